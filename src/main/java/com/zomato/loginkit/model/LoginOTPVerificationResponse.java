/*
 * Gson model for the reply to OTP verification and user creation. Its first eleven keys match
 * LoginDetails one for one, so the same JSON fields land in getters of the same names. It adds
 * redirect_url, should_verify_email and login_case for choosing the next step. Only isSuccess has
 * logic; the rest are plain accessors.
 */
package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of verifying a login OTP or creating a user: the login details, and where the
 * flow goes next (a redirect url, email verification, or the login case).
 */
public class LoginOTPVerificationResponse implements Serializable {

    /**
     * Nullable, so a reply without "status" leaves it null and makes isSuccess false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("display_message")
    @Expose
    private String displayMessage;

    @SerializedName("is_oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * A primitive int: an absent "user_id" reads as 0, unlike loginCase, which stays null.
     */
    @SerializedName("user_id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Maps the "token" object, whose own access_token is separate from the top-level one above.
     */
    @SerializedName("token")
    @Expose
    private OauthToken oauthToken;

    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Stays null when the reply carries no "redirect_url".
     */
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;

    /**
     * A Boolean, so callers must handle null when the key is absent; unboxing it directly would
     * throw.
     */
    @SerializedName("should_verify_email")
    @Expose
    private Boolean shouldVerifyEmail;

    /**
     * An Integer rather than an int, so a missing login case (null) stays distinct from a case of
     * 0.
     */
    @SerializedName("login_case")
    @Expose
    private Integer loginCase;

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

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public Boolean getOauthEnabled() {
        return oauthEnabled;
    }

    public void setOauthEnabled(Boolean oauthEnabled) {
        this.oauthEnabled = oauthEnabled;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public OauthToken getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(OauthToken oauthToken) {
        this.oauthToken = oauthToken;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Boolean getShouldVerifyEmail() {
        return shouldVerifyEmail;
    }

    public void setShouldVerifyEmail(Boolean shouldVerifyEmail) {
        this.shouldVerifyEmail = shouldVerifyEmail;
    }

    /**
     * Returns the boxed value. Comparing it with == against another Integer compares references
     * outside the small cached range, so compare with equals.
     */
    public Integer getLoginCase() {
        return loginCase;
    }

    public void setLoginCase(Integer loginCase) {
        this.loginCase = loginCase;
    }

    /**
     * Only an explicit true status is a success.
     */
    public boolean isSuccess() {
        // Comparing against Boolean.TRUE means a null status gives false without unboxing.
        return Boolean.TRUE.equals(status);
    }
}
