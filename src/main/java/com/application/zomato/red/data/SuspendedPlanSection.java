/*
 * Models a plan-page section, a Sections subtype, built by Gson from a payload with title,
 * subtitle, heading, subheading, heading colour and image text, plus nested objects for a timer,
 * an action button, a country, popup data and user data. Every field is public and has a matching
 * getter and setter, so both routes reach the same value. Nothing here links the fields; each
 * comes straight from its own key.
 */
package com.application.zomato.red.data;

import com.application.zomato.nitro.home.data.timer.TimerConfig;
import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.ui.android.helpers.Country;

public class SuspendedPlanSection extends Sections {

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Read from "timer_data", whose JSON object is parsed into TimerConfig; a missing key leaves
     * null.
     */
    @Expose
    @SerializedName("timer_data")
    public TimerConfig timerConfig;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("action_button")
    public ActionButton actionButton;

    @Expose
    @SerializedName("heading")
    public String heading;

    @Expose
    @SerializedName("subheading")
    public String subheading;

    /**
     * Parsed into the Country type from the "country" object, and null if the key is absent.
     */
    @Expose
    @SerializedName("country")
    public Country country;

    /**
     * Read from "popup_data" even though the field and its accessors call it
     * planSectionBottomSheetData.
     */
    @Expose
    @SerializedName("popup_data")
    public PlanSectionBottomSheetData planSectionBottomSheetData;

    /**
     * Kept as the raw string sent under "heading_color"; it is not parsed or checked here.
     */
    @Expose
    @SerializedName("heading_color")
    public String headingColor;

    /**
     * Read from "user_data" into a User object.
     */
    @Expose
    @SerializedName("user_data")
    public User user;

    @Expose
    @SerializedName("image")
    public String image;

    public ActionButton getActionButton() {
        return actionButton;
    }

    public Country getCountry() {
        return country;
    }

    public String getHeading() {
        return heading;
    }

    public String getHeadingColor() {
        return headingColor;
    }

    public String getImage() {
        return image;
    }

    public PlanSectionBottomSheetData getPlanSectionBottomSheetData() {
        return planSectionBottomSheetData;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TimerConfig getTimerConfig() {
        return timerConfig;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public void setActionButton(ActionButton actionButton) {
        this.actionButton = actionButton;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadingColor(String headingColor) {
        this.headingColor = headingColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPlanSectionBottomSheetData(PlanSectionBottomSheetData planSectionBottomSheetData) {
        this.planSectionBottomSheetData = planSectionBottomSheetData;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimerConfig(TimerConfig timerConfig) {
        this.timerConfig = timerConfig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
