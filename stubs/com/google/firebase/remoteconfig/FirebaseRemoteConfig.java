// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by the registry).
// There is no server here: every value is answered from the defaults the app sets, or from the static
// defaults (false, 0, "") for a key that has none. Fetches complete at once with nothing new to activate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseRemoteConfig {

    /** A value that no default holds. */
    public static final int VALUE_SOURCE_STATIC = 0;
    /** A value taken from the defaults the app set. */
    public static final int VALUE_SOURCE_DEFAULT = 1;

    private static volatile FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = key == null ? null : defaults.get(key);
        if (value == null) {
            return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
        }
        return new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** Short name of getValue. */
    public FirebaseRemoteConfigValue g(String key) {
        return getValue(key);
    }

    /** Short name of getBoolean. */
    public boolean c(String key) {
        return getBoolean(key);
    }

    /** Short name of getLong. */
    public long e(String key) {
        return getLong(key);
    }

    /** Short name of getString. */
    public String f(String key) {
        return getString(key);
    }

    /** Short name of activate: nothing was fetched, so nothing new is activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Keeps each default as its text, as values are read back through FirebaseRemoteConfigValue. */
    public Task<Void> setDefaultsAsync(Map<String, ?> defaultsMap) {
        defaults.clear();
        if (defaultsMap != null) {
            for (Map.Entry<String, ?> entry : defaultsMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Listeners are kept; with no server no update ever arrives for them. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        if (listener != null) {
            updateListeners.add(listener);
        }
    }
}
