/*
 * Gson model for an app update prompt: whether to show it, its title and description, the labels
 * of both buttons, the URL sent with the positive button, and whether it blocks further use. The
 * two flags arrive as integers. Their boolean accessors treat only the value 1 as true, so 0, any
 * other number or a missing key all read as false.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateDetails implements Serializable {

    /**
     * This public int shares its name with the boolean method isUpdateAvailable(); Java allows
     * this because one is a field and the other a method.
     */
    @Expose
    @SerializedName("show_prompt")
    public int isUpdateAvailable;

    @Expose
    @SerializedName("title")
    public String updatePromptTitle;

    @Expose
    @SerializedName("description")
    public String updatePromptMessage;

    @Expose
    @SerializedName("positive_button_label")
    public String positiveButtonLabel;

    @Expose
    @SerializedName("positive_button_url")
    public String updateUrl;

    @Expose
    @SerializedName("negative_button_label")
    public String negativeButtonLabel;

    /**
     * The int defaults to 0 when the key is missing, so shouldShowHardBlocker then returns false.
     */
    @Expose
    @SerializedName("is_hard_blocker")
    public int isHardBlocker;

    /**
     * @return The isUpdateAvailable
     */
    public boolean isUpdateAvailable() {
        return isUpdateAvailable == 1;
    }

    /**
     * @return The updatePromptTitle
     */
    public String getUpdatePromptTitle() {
        return updatePromptTitle;
    }

    /**
     * @return The updatePromptMessage
     */
    public String getUpdatePromptMessage() {
        return updatePromptMessage;
    }

    /**
     * @return The positive button label
     */
    public String getPositiveButtonLabel() {
        return positiveButtonLabel;
    }

    /**
     * @return The updateUrl
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * @return The negativeButtonLabel
     */
    public String getNegativeButtonLabel() {
        return negativeButtonLabel;
    }

    /**
     * @return The isHardBlocker
     */
    public boolean shouldShowHardBlocker() {
        return isHardBlocker == 1;
    }

}
