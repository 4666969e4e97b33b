// Stand-in for the Amazon Pay SDK's APayAuthResponse (com.amazon.apay hardened is not served by the registry):
// the answer of an authorization flow, read from the result intent's extras.
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayAuthResponse {

    private static final String EXTRA_STATUS = "com.amazon.apay.hardened.APAY_AUTH_STATUS";
    private static final String EXTRA_AUTH_CODE = "com.amazon.apay.hardened.APAY_AUTH_CODE";
    private static final String EXTRA_CLIENT_ID = "com.amazon.apay.hardened.APAY_CLIENT_ID";
    private static final String EXTRA_REDIRECT_URI = "com.amazon.apay.hardened.APAY_REDIRECT_URI";

    public enum Status {
        GRANTED,
        DENIED,
        SUCCESS,
        CANCEL,
        FAILURE
    }

    private final Status status;
    private final String authCode;
    private final String clientId;
    private final String redirectUri;

    private APayAuthResponse(Status status, String authCode, String clientId, String redirectUri) {
        this.status = status;
        this.authCode = authCode;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    /** The response that the result intent carries, or null when it carries none. */
    public static APayAuthResponse fromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        Status status;
        try {
            status = Status.valueOf(data.getStringExtra(EXTRA_STATUS));
        } catch (IllegalArgumentException | NullPointerException e) {
            status = Status.FAILURE;
        }
        return new APayAuthResponse(status, data.getStringExtra(EXTRA_AUTH_CODE),
                data.getStringExtra(EXTRA_CLIENT_ID), data.getStringExtra(EXTRA_REDIRECT_URI));
    }

    public Status getStatus() {
        return status;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
