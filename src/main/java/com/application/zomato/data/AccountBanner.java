package com.application.zomato.data;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

import java.io.Serializable;

/**
 * Gson model; fields are excluded from serialization only if Gson is built to honour the expose
 * annotation.
 */
public class AccountBanner implements Serializable{

    @a
    @c("title")
    public String banner_title;

    @a
    @c("sub_title")
    public String banner_sub_title;

    @a
    @c("bg_image")
    public String banner_bg_image;

    @a
    @c("deep_link")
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
     * Wraps the banner under the "recommendation" key.
     */
    public static class Container implements Serializable {
        @a
        @c("recommendation")
        public AccountBanner accountBanner;

        public AccountBanner getAccountBanner() {
            return accountBanner;
        }
    }
}
