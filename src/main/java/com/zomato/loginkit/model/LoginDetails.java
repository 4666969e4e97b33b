/*
 * Gson model for a login response, unwrapped from the "response" key by the nested Container. Gson
 * fills the fields through their SerializedName keys, and callers read them through plain getters
 * and setters. isSuccess is the only member with logic.
 */
package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of a login: the status, the user's tokens and profile basics, and the messages
 * to show on failure.
 */
public class LoginDetails implements Serializable {

    /**
     * A Boolean rather than a boolean, so a reply without "status" leaves it null instead of
     * false.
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

    /**
     * Nullable as well, so an absent "is_oauth_enabled" stays null.
     */
    @SerializedName("is_oauth_enabled")
    @Expose
    private Boolean oauthEnabled;

    /**
     * The top-level access token. The nested token object below carries its own separate
     * access_token.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * A primitive int, so a missing "user_id" reads as 0.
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
     * The JSON key is "token", but it maps to an OauthToken object, not a string.
     */
    @SerializedName("token")
    @Expose
    private OauthToken oauthToken;

    /**
     * The user object comes from the "user" key alongside the flat name, thumb and email fields,
     * and the two are kept independently.
     */
    @SerializedName("user")
    @Expose
    private User user;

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

    /**
     * Only an explicit true status is a success.
     */
    public boolean isSuccess() {
        // Calling equals on Boolean.TRUE avoids unboxing, so a null status returns false rather
        // than throwing.
        return Boolean.TRUE.equals(status);
    }

    /**
     * The envelope the login details arrive in.
     */
    public static class Container implements Serializable {

        /**
         * Gson reads the login details from the "response" key of the outer object.
         */
        @SerializedName("response")
        @Expose
        private LoginDetails loginDetails;

        public LoginDetails getLoginDetails() {
            return loginDetails;
        }

        public void setLoginDetails(LoginDetails loginDetails) {
            this.loginDetails = loginDetails;
        }
    }
}
