/*
 * Gson model for the oauth token object that login responses carry under "token". It holds the
 * access and refresh tokens, the expiry and the token type as plain strings with getters and
 * setters.
 */
package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The oauth token pair with its expiry and type.
 */
public class OauthToken implements Serializable {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    /**
     * Kept as the raw string from the reply; nothing here parses it into a time.
     */
    @SerializedName("expires_at")
    @Expose
    private String expiresAt;

    /**
     * Read from "token_type"; the field name differs from the key.
     */
    @SerializedName("token_type")
    @Expose
    private String type;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
