package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply to a phone OTP request.
 */
public class PhoneVerificationBaseResponse implements Serializable {

    /**
     * "success" or "failed", or true or false.
     */
    @SerializedName("status")
    @Expose
    private Object status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("is_oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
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

    public boolean isSuccess() {
        if (status instanceof String) {
            return "success".equalsIgnoreCase((String) status);
        }
        if (status instanceof Boolean) {
            return (Boolean) status;
        }
        return false;
    }
}
