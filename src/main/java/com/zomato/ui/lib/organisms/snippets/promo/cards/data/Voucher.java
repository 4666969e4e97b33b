/*
 * Holds one promo voucher parsed by Gson from JSON, with each @Expose field tied to its key by
 * @SerializedName, and exposes it through getters and setters. Beyond display data such as texts,
 * images, tags, buttons and terms, it carries state flags that callers read and flip. These flags
 * say whether extra info should be fetched, whether it already was, and whether a savings fetch
 * has started. Three nested types model the applicability result, the bottom container and the
 * know-more button.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.snippets.ZIconWithTextData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Voucher extends BaseTrackingData {

    @Expose
    @SerializedName("is_additional_info_fetched")
    private boolean isAdditionalInfoFetched;

    /**
     * Read through shouldFetchAdditionalInfo() and paired with is_additional_info_fetched; the
     * class keeps the two flags independent, so changing one does not touch the other.
     */
    @Expose
    @SerializedName("should_fetch_additional_info")
    private boolean shouldFetchAdditionalInfo;

    private boolean isSavingsInfoFetchStarted = false;

    @Expose
    @SerializedName("applicability")
    private Applicability applicability;
    @Expose
    @SerializedName("offer_type")
    private String offerType;
    /**
     * Starts as an empty list and has no setter; getPhotos hands out this same list object, so
     * edits made by a caller change the voucher.
     */
    @Expose
    @SerializedName("images")
    private final List<ImageData> photos = new ArrayList<>();
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("know_more_text")
    private String knowMoreText;
    @Expose
    @SerializedName("sub_title")
    private String subTitle;
    /**
     * Unlike sub_title, which is a plain string, subtitles_list holds icon-with-text entries.
     */
    @Expose
    @SerializedName("subtitles_list")
    private List<ZIconWithTextData> verticalSubTitles;
    @Expose
    @SerializedName("sub_title2")
    private TextData subTitle2;
    @Expose
    @SerializedName("sub_title3")
    private TextData subTitle3;
    @Expose
    @SerializedName("apply_text")
    private String applyText;
    @Expose
    @SerializedName("voucher_code")
    private String voucherCode;
    /**
     * Boxed, so a missing saving_amount leaves it null and getSavings returns null; callers must
     * check it before unboxing.
     */
    @Expose
    @SerializedName("saving_amount")
    private Double savings;
    /**
     * Primitive, so a missing offer_id reads as 0.
     */
    @Expose
    @SerializedName("offer_id")
    private int offerId;
    @Expose
    @SerializedName("top_tag")
    private TagData tag;
    @Expose
    @SerializedName("apply_button")
    private ButtonData applyButton;
    @Expose
    @SerializedName("bottom_container")
    private BottomContainer bottomContainer;
    /**
     * A second TagData besides top_tag, read from display_code; either one is null when its key is
     * absent.
     */
    @Expose
    @SerializedName("display_code")
    private TagData displayCodeTextData;


    /**
     * Stays null when the JSON has no terms key and setTerms is not called.
     */
    @Expose
    @SerializedName("terms")
    private List<String> terms = null;
    @Expose
    @SerializedName("payment_flow_data")
    private PromoPaymentInfoContainer promoPaymentMethodInfo;

    /**
     * Boxed to tell an absent is_enabled apart from an explicit false; see isEnabled().
     */
    @Expose
    @SerializedName("is_enabled")
    private Boolean isEnabled;

    @Expose
    @SerializedName("know_more_data")
    private PromoKnowMoreData promoKnowMoreData;

    @Expose
    @SerializedName("accessibility_info")
    private AccessibilityVoiceOverData contentDescription;

    public AccessibilityVoiceOverData getContentDescription() {
        return contentDescription;
    }

    public Applicability getApplicability() {
        return applicability;
    }

    public ButtonData getApplyButton() {
        return applyButton;
    }

    public String getApplyText() {
        return applyText;
    }

    public BottomContainer getBottomContainer() {
        return bottomContainer;
    }

    public TagData getDisplayCodeTextData() {
        return displayCodeTextData;
    }

    public String getImage() {
        return image;
    }

    public String getKnowMoreText() {
        return knowMoreText;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public List<ImageData> getPhotos() {
        return photos;
    }

    public PromoKnowMoreData getPromoKnowMoreData() {
        return promoKnowMoreData;
    }

    public PromoPaymentInfoContainer getPromoPaymentMethodInfo() {
        return promoPaymentMethodInfo;
    }

    public Double getSavings() {
        return savings;
    }

    public boolean getSavingsInfoFetchStarted() {
        return isSavingsInfoFetchStarted;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public TextData getSubTitle2() {
        return subTitle2;
    }

    public TextData getSubTitle3() {
        return subTitle3;
    }

    public TagData getTag() {
        return tag;
    }

    public List<String> getTerms() {
        return terms;
    }

    public String getTitle() {
        return title;
    }

    public List<ZIconWithTextData> getVerticalSubTitles() {
        return verticalSubTitles;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * Defaults to false when the key is absent; setAdditionalInfoFetched lets callers flip it at
     * runtime.
     */
    public boolean isAdditionalInfoFetched() {
        return isAdditionalInfoFetched;
    }

    public boolean isEnabled() {
        // An absent flag means enabled: null gives true, Boolean.FALSE gives false, and
        // Boolean.TRUE gives true.
        if (isEnabled == null) {
            return true;
        }
        return isEnabled;
    }

    public void setAdditionalInfoFetched(boolean additionalInfoFetched) {
        isAdditionalInfoFetched = additionalInfoFetched;
    }

    public void setApplicability(Applicability applicability) {
        this.applicability = applicability;
    }

    public void setApplyButton(ButtonData applyButton) {
        this.applyButton = applyButton;
    }

    public void setApplyText(String applyText) {
        this.applyText = applyText;
    }

    public void setBottomContainer(BottomContainer bottomContainer) {
        this.bottomContainer = bottomContainer;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setSavingsInfoFetchStarted(boolean savingsInfoFetchStarted) {
        isSavingsInfoFetchStarted = savingsInfoFetchStarted;
    }

    public void setShouldFetchAdditionalInfo(boolean shouldFetchAdditionalInfo) {
        this.shouldFetchAdditionalInfo = shouldFetchAdditionalInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public boolean shouldFetchAdditionalInfo() {
        return shouldFetchAdditionalInfo;
    }

    /**
     * A setter named like the getter; passing null returns the voucher to the enabled default that
     * isEnabled() reads.
     */
    public void isEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Voucher; it pairs an
     * applicability flag with an error message.
     */
    public class Applicability implements Serializable {

        @Expose
        @SerializedName("error_message")
        private String errorMessage;
        @Expose
        @SerializedName("is_applicable_promo")
        private boolean isApplicablePromo;

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * Returns false when is_applicable_promo is absent, the primitive default.
         */
        public boolean isIsApplicablePromo() {
            return isApplicablePromo;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public void setIsApplicablePromo(boolean isApplicablePromo) {
            this.isApplicablePromo = isApplicablePromo;
        }
    }

    /**
     * Has getters only, so its colours and texts come solely from deserialization; like the other
     * nested types, it is an inner class of Voucher.
     */
    public class BottomContainer implements Serializable {

        @Expose
        @SerializedName("bg_color")
        private ColorData bgColor;
        @Expose
        @SerializedName("title")
        private TextData title;
        @Expose
        @SerializedName("subtitle")
        private TextData subtitle;


        @Expose
        @SerializedName("border_color")
        private ColorData borderColor;

        public ColorData getBgColor() {
            return bgColor;
        }

        public ColorData getBorderColor() {
            return borderColor;
        }

        public TextData getSubtitle() {
            return subtitle;
        }

        public TextData getTitle() {
            return title;
        }

    }

    /**
     * Wraps the single right_button of the know_more_data object.
     */
    public class PromoKnowMoreData implements Serializable {
        @Expose
        @SerializedName("right_button")
        private ButtonData rightButton;

        public ButtonData getRightButton() {
            return rightButton;
        }

        public void setRightButton(ButtonData rightButton) {
            this.rightButton = rightButton;
        }
    }

}
