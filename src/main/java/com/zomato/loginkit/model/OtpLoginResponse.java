package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply to an OTP request: whether the OTP went out, the error type when it did not (such as
 * "not_registered"), and the OTP screen's details.
 */
public class OtpLoginResponse implements Serializable {

    /**
     * "success" or "failed", true or false, or 1 or 0, depending on the endpoint.
     */
    @SerializedName("status")
    @Expose
    private Object status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("error_type")
    @Expose
    private String errorType;

    @SerializedName("is_oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    @SerializedName("meta_data")
    @Expose
    private LoginData metaData;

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

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public Boolean getOauthEnabled() {
        return oauthEnabled;
    }

    public void setOauthEnabled(Boolean oauthEnabled) {
        this.oauthEnabled = oauthEnabled;
    }

    public LoginData getMetaData() {
        return metaData;
    }

    public void setMetaData(LoginData metaData) {
        this.metaData = metaData;
    }

    public boolean isSuccess() {
        if (status instanceof String) {
            return "success".equalsIgnoreCase((String) status);
        }
        if (status instanceof Boolean) {
            return (Boolean) status;
        }
        if (status instanceof Number) {
            return ((Number) status).intValue() != 0;
        }
        return false;
    }
}
