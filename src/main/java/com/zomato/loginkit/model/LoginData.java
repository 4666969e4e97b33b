package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The login id (email or phone) with the OTP or token that goes with it, and the OTP screen's
 * details that the server sends along when it issues an OTP.
 */
public class LoginData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("disclaimer_text")
    @Expose
    private String disclaimerText;

    @SerializedName("otp_message")
    @Expose
    private String otpMessage;

    @SerializedName("retry_interval")
    @Expose
    private int retryInterval;

    public LoginData() {
    }

    public LoginData(String id, String otp) {
        this.id = id;
        this.otp = otp;
    }

    /**
     * Takes over the OTP screen details of another instance; a null one leaves these as they are.
     */
    public void copy(LoginData other) {
        if (other == null) {
            return;
        }
        this.userName = other.userName;
        this.disclaimerText = other.disclaimerText;
        this.otpMessage = other.otpMessage;
        this.retryInterval = other.retryInterval;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public String getOtpMessage() {
        return otpMessage;
    }

    public void setOtpMessage(String otpMessage) {
        this.otpMessage = otpMessage;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }
}
