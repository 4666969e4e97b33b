/*
 * Gson model of one action-bar button. Gson fills each annotated field from the JSON key in its
 * @SerializedName, and the page reads the values through the getters. Only title, badge and color
 * have setters, so every other value stays as parsed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;

import java.io.Serializable;

/**
 * Data of one button of the restaurant page's action bar. The subclasses carry the state of the
 * buttons that have one (bookmark, review, vote, call); color is set on the page, not read from
 * the response.
 */
public class BaseUserActionButtonData extends BaseTrackingData implements Serializable {

    @Expose @SerializedName("title") private TextData title;
    @Expose @SerializedName("subtitle") private TextData subTitle;
    @Expose @SerializedName("code") private String code;
    @Expose @SerializedName("bg_color") private ColorData bgColor;
    @Expose @SerializedName("click_action") private ActionItemData clickAction;
    /**
     * is_enabled is read as a boxed number, not a boolean. It stays null when the key is absent,
     * and unboxing that null into an int throws NullPointerException.
     */
    @Expose @SerializedName("is_enabled") private Integer isEnabled;
    @Expose @SerializedName("badge") private String badge;
    /**
     * These three flags are boxed Booleans, so each is null when its key is missing. Callers must
     * check for null before using one as a primitive boolean.
     */
    @Expose @SerializedName("should_show_text") private Boolean shouldShowText;
    @Expose @SerializedName("show_title_vertically") private Boolean showTitleVertically;
    @Expose @SerializedName("should_show_round_border") private Boolean shouldShowRoundBorder;

    /**
     * Boxed with no Gson annotations, so null means setColor has not been called yet.
     */
    private Integer color;

    public TextData getTitle() {
        return title;
    }

    public void setTitle(TextData title) {
        this.title = title;
    }

    public TextData getSubTitle() {
        return subTitle;
    }

    public String getCode() {
        return code;
    }

    public ColorData getBgColor() {
        return bgColor;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public String getBadge() {
        return badge;
    }

    /**
     * This field and title are writable, so the page can change them after parsing.
     */
    public void setBadge(String badge) {
        this.badge = badge;
    }

    public Boolean getShouldShowText() {
        return shouldShowText;
    }

    public Boolean getShowTitleVertically() {
        return showTitleVertically;
    }

    public Boolean getShouldShowRoundBorder() {
        return shouldShowRoundBorder;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
