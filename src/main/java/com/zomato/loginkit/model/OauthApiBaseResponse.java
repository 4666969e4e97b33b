package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every oauth API response carries: the status flag, an optional message and the
 * server's oauth-enabled switch.
 */
public class OauthApiBaseResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("is_oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getOauthEnabled() {
        return oauthEnabled;
    }

    public void setOauthEnabled(Boolean oauthEnabled) {
        this.oauthEnabled = oauthEnabled;
    }

    /**
     * Only an explicit true status is a success.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(status);
    }
}
