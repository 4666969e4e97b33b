/*
 * Carries the reply for an unlocked page: a status, a message, a redirect URL, the page data and a
 * progress bar snippet. Each is read from its JSON key and can be replaced through a setter.
 * Container nests the reply under "response" and offers only a getter for it.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;

import java.io.Serializable;

public class UnlockedPageWrapper implements Serializable {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;
    @Expose
    @SerializedName("unlock_page_data")
    private UnlockedPageData unlockedPageData;
    /**
     * Read from the progress_bar_data key even though the field and its accessors carry a
     * different name.
     */
    @Expose
    @SerializedName("progress_bar_data")
    private ImageTextSnippetDataType15 goldUnlocksData;
    @Expose
    @SerializedName("status")
    private String status;

    public ImageTextSnippetDataType15 getGoldUnlocksData() {
        return goldUnlocksData;
    }

    public void setGoldUnlocksData(ImageTextSnippetDataType15 goldUnlocksData) {
        this.goldUnlocksData = goldUnlocksData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UnlockedPageData getUnlockedPageData() {
        return unlockedPageData;
    }

    public void setUnlockedPageData(UnlockedPageData unlockedPageData) {
        this.unlockedPageData = unlockedPageData;
    }

    /**
     * Container is an inner class rather than a static one, so creating it with new needs an
     * enclosing UnlockedPageWrapper instance. Its constructor sets nothing, so getResponse returns
     * null unless wrapper is filled from a "response" key.
     */
    public class Container implements Serializable{

        @Expose
        @SerializedName("response")
        private UnlockedPageWrapper wrapper;

        public Container() {
        }

        public UnlockedPageWrapper getResponse() {
            return wrapper;
        }
    }

}
