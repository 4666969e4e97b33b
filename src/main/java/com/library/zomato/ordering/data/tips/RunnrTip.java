/*
 * Carries the tip section's parsed JSON: preset amounts and their pill buttons, a default amount,
 * currency placement, plain and rich text for titles, a popup, a clear button, tracking data and a
 * save-tip checkbox. Gson fills the fields by key and readers use the getters; the class holds no
 * logic of its own. Keys missing from the JSON leave the field initializers in place, because Gson
 * builds the object through its no-argument constructor.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData;

import java.util.List;

public class RunnrTip {

    /**
     * Stays null, not an empty list, when "tip_amount" is absent, so readers must check for null.
     */
    @Expose
    @SerializedName("tip_amount")
    private List<Integer> tipAmount = null;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("sub_title")
    private String subTitle;

    @Expose
    @SerializedName("header_title")
    private String headerTitle;

    @Expose
    @SerializedName("header_title_data")
    private TextData headerTitleData;

    @Expose
    @SerializedName("header_sub_title")
    private String headerSubTitle;

    /**
     * Primitive, so an absent key yields 0 rather than null.
     */
    @Expose
    @SerializedName("default_tip_amount")
    private int defaultTipAmount;

    /**
     * Stored as int but exposed and set as Integer: the getter never returns null, and passing
     * null to the setter throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("invalid_method")
    private int invalidMethod;

    @Expose
    @SerializedName("tip_image")
    private String image;

    @Expose
    @SerializedName("tip_popup")
    private TipPopup tipPopup;

    @Expose
    @SerializedName("tip_buttons")
    private List<ZTipPillViewData> tipButtons;

    /**
     * Parsed separately from tipAmount; nothing here ties the two lists to the same length or
     * order.
     */
    @Expose
    @SerializedName("clear_button")
    private ButtonData clearButton;

    @Expose
    @SerializedName("tracking")
    private TrackingObject tracking = null;

    /**
     * The *_obj TextData fields sit beside the plain String title and subtitle; both forms are
     * parsed, and nothing here picks one over the other.
     */
    @Expose
    @SerializedName("title_obj")
    private TextData titleObject;

    @Expose
    @SerializedName("subtitle1_obj")
    private TextData subtitle1;

    @Expose
    @SerializedName("subtitle2_obj")
    private TextData subtitle2;

    /**
     * Defaults to false and has no setter, so only a JSON true enables it; read through
     * shouldAllowIncrement().
     */
    @Expose
    @SerializedName("should_allow_increment")
    private boolean shouldAllowIncrement = false;

    @Expose
    @SerializedName("save_tip_checkbox")
    private SaveTipCheckBox saveTipCheckBox;

    public ButtonData getClearButton() {
        return clearButton;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getDefaultTipAmount() {
        return defaultTipAmount;
    }

    public String getHeaderSubTitle() {
        return headerSubTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public TextData getHeaderTitleData() {
        return headerTitleData;
    }

    public String getImage() {
        return image;
    }

    public Integer getInvalidMethod() {
        return invalidMethod;
    }

    public SaveTipCheckBox getSaveTipCheckBox() {
        return saveTipCheckBox;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public TextData getSubtitle1() {
        return subtitle1;
    }

    public TextData getSubtitle2() {
        return subtitle2;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Integer> getTipAmount() {
        return tipAmount;
    }

    public List<ZTipPillViewData> getTipButtons() {
        return tipButtons;
    }

    public TipPopup getTipPopup() {
        return tipPopup;
    }

    public String getTitle() {
        return title;
    }

    public TextData getTitleObject() {
        return titleObject;
    }

    public TrackingObject getTracking() {
        return tracking;
    }

    public void setClearButton(ButtonData clearButton) {
        this.clearButton = clearButton;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Despite the parameter name tip_amount, this sets the single default amount, not the
     * tipAmount list.
     */
    public void setDefaultTipAmount(int tip_amount) {
        this.defaultTipAmount = tip_amount;
    }

    public void setHeaderSubTitle(String headerSubTitle) {
        this.headerSubTitle = headerSubTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderTitleData(TextData headerTitleData) {
        this.headerTitleData = headerTitleData;
    }

    public void setInvalidMethod(Integer invalid_method) {
        this.invalidMethod = invalid_method;
    }

    public void setSaveTipCheckBox(SaveTipCheckBox saveTipCheckBox) {
        this.saveTipCheckBox = saveTipCheckBox;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubtitle1(TextData subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public void setSubtitle2(TextData subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public void setTipAmount(List<Integer> tip_amount) {
        this.tipAmount = tip_amount;
    }

    public void setTipPopup(TipPopup tipPopup) {
        this.tipPopup = tipPopup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleObject(TextData titleObject) {
        this.titleObject = titleObject;
    }

    public void setTracking(TrackingObject tracking) {
        this.tracking = tracking;
    }

    public boolean shouldAllowIncrement() {
        return shouldAllowIncrement;
    }
}
