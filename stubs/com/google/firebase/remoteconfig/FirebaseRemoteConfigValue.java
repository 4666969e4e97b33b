// Stand-in for Firebase Remote Config's value type (firebase-config is not served by the registry):
// one config value as text with its source, converted on read.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public class FirebaseRemoteConfigValue {

    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private final String value;
    /** The source: FirebaseRemoteConfig.VALUE_SOURCE_STATIC or VALUE_SOURCE_DEFAULT. */
    public final int b;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.b = source;
    }

    public int getSource() {
        return b;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return TRUE_PATTERN.matcher(value.trim()).matches();
    }

    /** Short name of asBoolean. */
    public boolean d() {
        return asBoolean();
    }

    /** Text that is not a whole number reads as 0, as the static default does. */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
