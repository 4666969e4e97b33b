/*
 * Gson model for an unlock page response: the outer Container reads the "response" object, its
 * UnlockResponseContainer reads "unlock_page_data", and that inner object fills the fields of
 * UnlockedPageData. Every field is bound to its snake_case JSON key with @SerializedName and
 * marked @Expose, so a Gson instance that excludes fields without that annotation still reads all
 * of them. Callers read the page through getters. The two int flags each get a raw getter and a
 * boolean is-form, and some fields have setters so code can change the parsed object after it is
 * built.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;
import com.zomato.zdatakit.restaurantModals.GoldCardData;
import com.zomato.zdatakit.restaurantModals.RedUnlockNavigationData;
import com.zomato.zdatakit.restaurantModals.RedUnlockUserData;
import com.zomato.zdatakit.restaurantModals.ReferralBlock;
import com.zomato.zdatakit.restaurantModals.RenewalData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so the parsed page can go through Java serialization, which requires every
 * non-transient field type, nested model types included, to be serializable as well.
 */
public class UnlockedPageData implements Serializable {

    @Expose
    @SerializedName("renewal_data")
    private RenewalData renewalData;

    @Expose
    @SerializedName("visit_date_string")
    private String visitDateString;

    @Expose
    @SerializedName("greeting_text")
    private String greetingText;

    @Expose
    @SerializedName("visit_time_string")
    private String visitTimeString;

    @Expose
    @SerializedName("offer_text")
    private String offerText;

    @Expose
    @SerializedName("res_type_text")
    private String resTypeText;

    /**
     * Read from the "restaurant" key; the Java name differs from the JSON key, so the field can be
     * renamed as long as the annotation stays.
     */
    @Expose
    @SerializedName("restaurant")
    private RedRestaurantCompact restaurantCompact;

    @Expose
    @SerializedName("referral_block")
    private ReferralBlock referralBlock;

    @Expose
    @SerializedName("please_note")
    private String pleaseNote;

    @Expose
    @SerializedName("navigation_items")
    private List<RedUnlockNavigationData> navigationData;

    @Expose
    @SerializedName("card_data")
    private GoldCardData goldCardData;

    @Expose
    @SerializedName("separator_image")
    private String separatorImage;

    @Expose
    @SerializedName("user_details")
    private RedUnlockUserData userData;

    /**
     * Bound to "visit_time_date_string", a key separate from visitDateString and visitTimeString;
     * all three are kept as received, and nothing in this class formats them.
     */
    @Expose
    @SerializedName("visit_time_date_string")
    private String visitTimeDisplayString;

    @Expose
    @SerializedName("title_text")
    private String titleText;

    @Expose
    @SerializedName("offer_meaning_title")
    private String offerMeaningTitle;

    @Expose
    @SerializedName("offer_meaning_subtitle")
    private String offerMeaningSubtitle;

    @Expose
    @SerializedName("welcome_user_subtext")
    private String welcomeUserSubtext;

    @Expose
    @SerializedName("greeting_subtext")
    private String greetingSubText;

    /**
     * The Java name differs from the key "progress_bar_data"; the snippet model is stored as the
     * JSON gives it, with no conversion here.
     */
    @Expose
    @SerializedName("progress_bar_data")
    private ImageTextSnippetDataType15 goldUnlocksData;

    /**
     * Kept as an int because the JSON carries a number; isShowRequestCallback turns it into a
     * boolean.
     */
    @Expose
    @SerializedName("show_request_callback")
    private int showRequestCallback;

    @Expose
    @SerializedName("has_phone_number")
    private int hasPhoneNumber;

    /**
     * Declared as ArrayList rather than List, so its getter and setter use that concrete type; it
     * stays null when the key is absent, since no default is assigned.
     */
    @Expose
    @SerializedName("help_text")
    private ArrayList<String> helpTextList;

    @Expose
    @SerializedName("help_text_title")
    private String helpTextTitle;

    /**
     * Reads 0 when the key is missing, because an int field keeps Java's default value.
     */
    @Expose
    @SerializedName("visit_id")
    private int visitId;

    /**
     * Middle layer of the envelope: Container.getResponse returns it, and getUnlockedPageData
     * returns the page itself, or null when "unlock_page_data" is absent.
     */
    public class UnlockResponseContainer implements Serializable{

        @Expose
        @SerializedName("unlock_page_data")
        private UnlockedPageData unlockedPageData;

        public UnlockedPageData getUnlockedPageData() {
            return unlockedPageData;
        }
    }

    /**
     * Outermost wrapper for a body shaped {"response": {"unlock_page_data": {...}}}; callers parse
     * into it and call getResponse().getUnlockedPageData(), which throws a NullPointerException
     * when "response" is missing.
     */
    public class Container implements Serializable{

        @Expose
        @SerializedName("response")
        private UnlockResponseContainer responseContainer;

        public UnlockResponseContainer getResponse() {
            return responseContainer;
        }
    }

    public GoldCardData getGoldCardData() {
        return goldCardData;
    }

    public ImageTextSnippetDataType15 getGoldUnlocksData() {
        return goldUnlocksData;
    }

    public String getGreetingSubText() {
        return greetingSubText;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public int getHasPhoneNumber() {
        return hasPhoneNumber;
    }

    public ArrayList<String> getHelpTextList() {
        return helpTextList;
    }

    public String getHelpTextTitle() {
        return helpTextTitle;
    }

    public List<RedUnlockNavigationData> getNavigationData() {
        return navigationData;
    }

    public String getOfferMeaningSubtitle() {
        return offerMeaningSubtitle;
    }

    public String getOfferMeaningTitle() {
        return offerMeaningTitle;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getPleaseNote() {
        return pleaseNote;
    }

    public ReferralBlock getReferralBlock() {
        return referralBlock;
    }

    public RenewalData getRenewalData() {
        return renewalData;
    }

    public String getResTypeText() {
        return resTypeText;
    }

    public RedRestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public String getSeparatorImage() {
        return separatorImage;
    }

    public int getShowRequestCallback() {
        return showRequestCallback;
    }

    public String getTitleText() {
        return titleText;
    }

    public RedUnlockUserData getUserData() {
        return userData;
    }

    public String getVisitDateString() {
        return visitDateString;
    }

    public int getVisitId() {
        return visitId;
    }

    public String getVisitTimeDisplayString() {
        return visitTimeDisplayString;
    }

    public String getVisitTimeString() {
        return visitTimeString;
    }

    public String getWelcomeUserSubtext() {
        return welcomeUserSubtext;
    }

    /**
     * True only for exactly 1. Zero, a missing key (default 0) and any other number, such as 2,
     * all give false.
     */
    public boolean isHasPhoneNumber() {
        return hasPhoneNumber == 1;
    }

    /**
     * Same rule as isHasPhoneNumber: only 1 gives true, so a value of 2 reads as false.
     */
    public boolean isShowRequestCallback() {
        return showRequestCallback == 1;
    }

    public void setGoldUnlocksData(ImageTextSnippetDataType15 goldUnlocksData) {
        this.goldUnlocksData = goldUnlocksData;
    }

    public void setGreetingText(String greetingText) {
        this.greetingText = greetingText;
    }

    public void setHasPhoneNumber(int hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public void setHelpTextList(ArrayList<String> helpTextList) {
        this.helpTextList = helpTextList;
    }

    public void setHelpTextTitle(String helpTextTitle) {
        this.helpTextTitle = helpTextTitle;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setReferralBlock(ReferralBlock referralBlock) {
        this.referralBlock = referralBlock;
    }

    public void setRenewalData(RenewalData renewalData) {
        this.renewalData = renewalData;
    }

    public void setRestaurantCompact(RedRestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public void setShowRequestCallback(int showRequestCallback) {
        this.showRequestCallback = showRequestCallback;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUserData(RedUnlockUserData userData) {
        this.userData = userData;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public void setVisitTimeDisplayString(String visitTimeDisplayString) {
        this.visitTimeDisplayString = visitTimeDisplayString;
    }

    public void setVisitTimeString(String visitTimeString) {
        this.visitTimeString = visitTimeString;
    }
}
