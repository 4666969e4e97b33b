/*
 * Gson model for the phone OTP reply: the status, the message, and which resend channels (message,
 * call, WhatsApp) still have attempts left or buttons shown. The attempt and button fields have
 * getters only, so only Gson sets them. isSuccess turns the loosely typed status into a boolean.
 */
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

    @SerializedName("message_uuid")
    @Expose
    private String messageUuid;

    /**
     * A Boolean, so a missing key reads as null rather than false; the same holds for the call,
     * WhatsApp and button flags below.
     */
    @SerializedName("are_message_attempts_left")
    @Expose
    private Boolean areMessageAttemptsLeft;

    @SerializedName("are_call_attempts_left")
    @Expose
    private Boolean areCallAttemptsLeft;

    @SerializedName("are_whatsapp_attempts_left")
    @Expose
    private Boolean areWhatsappAttemptsLeft;

    @SerializedName("show_call_button")
    @Expose
    private Boolean isCallButtonShown;

    @SerializedName("show_whatsapp_button")
    @Expose
    private Boolean isWhatsappButtonShown;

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

    public String getMessageUuid() {
        return messageUuid;
    }

    public Boolean getAreMessageAttemptsLeft() {
        return areMessageAttemptsLeft;
    }

    public Boolean getAreCallAttemptsLeft() {
        return areCallAttemptsLeft;
    }

    public Boolean getAreWhatsappAttemptsLeft() {
        return areWhatsappAttemptsLeft;
    }

    /**
     * Returns the boxed flag; a null from an absent "show_call_button" throws if it is unboxed in
     * a plain if.
     */
    public Boolean isCallButtonShown() {
        return isCallButtonShown;
    }

    public Boolean isWhatsappButtonShown() {
        return isWhatsappButtonShown;
    }

    public boolean isSuccess() {
        // The comparison ignores case, so "SUCCESS" or "Success" counts as success, while "failed"
        // gives false.
        if (status instanceof String) {
            return "success".equalsIgnoreCase((String) status);
        }
        if (status instanceof Boolean) {
            return (Boolean) status;
        }
        // Any other status, including null or a number such as 1, gives false.
        return false;
    }
}
