/*
 * Gson model for an account banner: title, subtitle, background image and deep link, read from
 * fields marked @Expose under the given JSON keys. The nested Container maps the wrapping object,
 * which holds the banner under the "recommendation" key. Both types implement Serializable.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBanner implements Serializable{

    @Expose
    @SerializedName("title")
    public String banner_title;

    @Expose
    @SerializedName("sub_title")
    public String banner_sub_title;

    @Expose
    @SerializedName("bg_image")
    public String banner_bg_image;

    @Expose
    @SerializedName("deep_link")
    public String banner_deep_link;

    /**
     * @return The banner_title
     */
    public String getBannerTitle() {
        return banner_title;
    }

    /**
     * @return The banner_sub_title
     */
    public String getBannerSubTitle() {
        return banner_sub_title;
    }

    /**
     * @return The banner_bg_image
     */
    public String getBannerBgImage() {
        return banner_bg_image;
    }

    /**
     * @return deep_link
     */
    public String getBannerDeepLink() {
        return banner_deep_link;
    }

    /**
     * Wrapper for a response that carries the banner under the recommendation key. If that key is
     * absent, the field stays null and getAccountBanner returns null.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("recommendation")
        public AccountBanner accountBanner;

        public AccountBanner getAccountBanner() {
            return accountBanner;
        }
    }
}
