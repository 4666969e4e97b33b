// Stand-in for the Amazon Pay SDK's APayError (com.amazon.apay hardened is not served by the registry):
// the error a flow answered with, carried in the result intent's extras.
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayError {

    private static final String EXTRA_CODE = "com.amazon.apay.hardened.APAY_ERROR_CODE";
    private static final String EXTRA_MESSAGE = "com.amazon.apay.hardened.APAY_ERROR_MESSAGE";

    private final String code;
    private final String message;

    private APayError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer of the stand-in: Amazon Pay cannot be used in this build. */
    public static APayError notAvailable() {
        return new APayError("APAY_NOT_AVAILABLE", "Amazon Pay is not available");
    }

    /** The error that the result intent carries, or null when it carries none. */
    public static APayError fromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_CODE)) {
            return null;
        }
        return new APayError(data.getStringExtra(EXTRA_CODE), data.getStringExtra(EXTRA_MESSAGE));
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_CODE, code).putExtra(EXTRA_MESSAGE, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
