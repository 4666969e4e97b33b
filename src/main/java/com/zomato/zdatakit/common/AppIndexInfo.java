package com.zomato.zdatakit.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a page gives for app indexing: its title, description and web url.
 */
public class AppIndexInfo implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("web_url")
    @Expose
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * The envelope the index info of a section arrives in.
     */
    public static class AppIndexInfoSection implements Serializable {

        @SerializedName("app_index_info")
        @Expose
        private AppIndexInfo appIndexInfo;

        public AppIndexInfo getAppIndexInfo() {
            return appIndexInfo;
        }
    }
}
