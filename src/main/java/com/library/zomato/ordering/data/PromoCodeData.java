/*
 * Describes a promo code entry for display. It holds code and state strings; title, subtitle and
 * right title as TextData; two ButtonData buttons; an icon; popups for applying and removing; and
 * a click action. Unlike OrderGroup or PromoCodeDetails, it does not implement Serializable. Every
 * field starts null and is filled by JSON reading; only code, state, subtitle and title can also
 * be changed through setters.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;

public class PromoCodeData {

    @Expose
    @SerializedName("title")
    private TextData title;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("subtitle")
    private TextData subtitle;

    @Expose
    @SerializedName("right_button")
    private ButtonData rightButton;

    @Expose
    @SerializedName("bottom_button")
    private ButtonData bottomButton;

    @Expose
    @SerializedName("right_icon")
    private IconData rightIcon;

    /**
     * State is kept as a raw string with no check on its value, so whatever text is read is stored
     * as is.
     */
    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("right_title")
    private TextData rightTitle;

    /**
     * The apply and remove popups share the PopupObject type, are read from separate keys and have
     * getters only.
     */
    @Expose
    @SerializedName("apply_popup_obj")
    private PopupObject applyPopupObj;

    @Expose
    @SerializedName("remove_popup_obj")
    private PopupObject removePopupObj;

    @Expose
    @SerializedName("click_action")
    private ActionItemData clickAction;

    public PopupObject getApplyPopupObj() {
        return applyPopupObj;
    }

    public ButtonData getBottomButton() {
        return bottomButton;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public String getCode() {
        return code;
    }

    public PopupObject getRemovePopupObj() {
        return removePopupObj;
    }

    public ButtonData getRightButton() {
        return rightButton;
    }

    public IconData getRightIcon() {
        return rightIcon;
    }

    public TextData getRightTitle() {
        return rightTitle;
    }

    public String getState() {
        return state;
    }

    public TextData getSubtitle() {
        return subtitle;
    }

    public TextData getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubtitle(TextData subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(TextData title) {
        this.title = title;
    }
}
