package com.zomato.loginkit.model;

/**
 * The query parameter read from the url a redirect ended at, with the message to show when the
 * redirect did not carry it.
 */
public class OauthRedirectBaseResponse {

    private final String paramValue;

    private final String message;

    public OauthRedirectBaseResponse(String paramValue, String message) {
        this.paramValue = paramValue;
        this.message = message;
    }

    public String getParamValue() {
        return paramValue;
    }

    /**
     * The parameter value; null when the redirect did not carry it, which callers treat as the
     * failed case.
     */
    public String getError() {
        return paramValue;
    }

    public String getMessage() {
        return message;
    }
}
