/*
 * A Serializable card record filled by Gson from the server's card JSON. Every field is marked
 * @Expose, so it is still read and written when Gson is set to skip unexposed fields. The class
 * has only the implicit no-argument constructor, so Gson keeps the field initializers for keys
 * missing from the JSON. Flags that arrive as 0/1 integers are read through boolean getters that
 * treat only 1 as true. The popup text getters return an empty string when no popup data is
 * present.
 */
package payments.zomato.paymentkit.cards.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoCard implements Serializable {

    @Expose
    @SerializedName("status")
    private int status = 1;

    @Expose
    @SerializedName("card_id")
    public int cardId = 0;

    @Expose
    @SerializedName("card_name")
    public String cardName = "";

    @Expose
    @SerializedName("card_status")
    public String cardStatus = "";

    @Expose
    @SerializedName("type")
    public String type = "";

    @Expose
    @SerializedName("last_four_digits")
    public String lastFourDigits = "";

    @Expose
    @SerializedName("first_six_digits")
    public String firstSixDigits = "";

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("card_type")
    public String cardType = "";

    @Expose
    @SerializedName("card_expiry_month")
    public int cardExpiryMonth = 0;

    @Expose
    @SerializedName("card_expiry_year")
    public int cardExpiryYear = 0;

    @Expose
    @SerializedName("first_name")
    public String firstName = "";

    @Expose
    @SerializedName("last_name")
    public String lastName = "";

    @Expose
    @SerializedName("phone")
    public String phone = "";

    @Expose
    @SerializedName("is_favourite")
    public int isFavorite = 0;

    @Expose
    @SerializedName("card_token")
    public String cardToken = "";

    @Expose
    @SerializedName("_isSelected")
    private boolean isSelected = false;

    /**
     * Same 0/1 rule as the favourite flag: only 1 makes isValidForPayment() true.
     */
    @Expose
    @SerializedName("valid_for_payment")
    public int validForPayment = 0;

    /**
     * Read through isRecache(), which is true only for 1.
     */
    @Expose
    @SerializedName("recache")
    public int recache = 0;

    @Expose
    @SerializedName("vault")
    public String vault = "";

    @Expose
    @SerializedName("_all_digits")
    private String allDigits = "";

    @Expose
    @SerializedName("_cvv")
    private String cvv = "";

    @Expose
    @SerializedName("_retainCard")
    private int retainCard = 1;

    @Expose
    @SerializedName("_isCardSavedOnlyLocally")
    private boolean isCardSavedOnlyLocally = false;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("description_color")
    private String mDescriptionColor;

    @Expose
    @SerializedName("subtitle_color")
    private String mSubtitleColor;

    /**
     * Boxed Long, so it stays null when the key is absent instead of defaulting to 0.
     */
    @Expose
    @SerializedName("auth_validation")
    private Long mAuthValidation;

    @Expose
    @SerializedName("storage_state")
    private String mStorageState;

    @Expose
    @SerializedName("last_updated")
    private String mLastUpdated;

    @Expose
    @SerializedName("added_on")
    private String mAddedOn;

    /**
     * A primitive long, so a missing key leaves it at 0.
     */
    @Expose
    @SerializedName("timestamp_tokenization")
    private long timeStampOfTokenization;

    @Expose
    @SerializedName("cvv_length")
    private int cvvLength;

    @Expose
    @SerializedName("img_url")
    private String imageUrl;

    @Expose
    @SerializedName("popup_data")
    private ZomatoPopupData popupData;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        // A null or empty name returns the literal "Test Card", so callers never get an empty name
        // here even though the field itself may be empty.
        if (TextUtils.isEmpty(cardName)) {
            return "Test Card";
        }
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public void setFirstSixDigits(String firstSixDigits) {
        this.firstSixDigits = firstSixDigits;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public void setCardExpiryMonth(int cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public int getCardExpiryYear() {
        return cardExpiryYear;
    }

    public void setCardExpiryYear(int cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public void setIsFavorite(boolean isFavorite) {
        // Writes 1 or 0, so the value round-trips through isFavorite().
        this.isFavorite = isFavorite ? 1 : 0;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isValidForPayment() {
        return validForPayment == 1;
    }

    public void setValidForPayment(boolean validForPayment) {
        // Stores 1 for true and 0 for false, matching the check in isValidForPayment().
        this.validForPayment = validForPayment ? 1 : 0;
    }

    public boolean isRecache() {
        return recache == 1;
    }

    public void setRecache(boolean _recache) {
        // Normalizes the boolean to 1 or 0 so isRecache() reads it back unchanged.
        if(_recache) {
            this.recache = 1;
        } else {
            this.recache = 0;
        }
    }

    public String getVault() {
        return vault;
    }

    public void setVault(String vault) {
        this.vault = vault;
    }

    public int getCvvLength() { return cvvLength; }

    /**
     * Stores the value as given, with no range check.
     */
    public void setCvvLength(int cvvLength) { this.cvvLength = cvvLength; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /**
     * May return null; getDialogText and getPopUpTitle are the null-tolerant alternatives.
     */
    public ZomatoPopupData getPopupData() {
        return popupData;
    }

    public String getAllDigits() {
        return allDigits;
    }

    public void setAllDigits(String allDigits) {
        this.allDigits = allDigits;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Returns the stored integer, not a boolean, so callers compare it themselves; the default is
     * 1.
     */
    public int isRetainCard() { return retainCard; }

    public void setRetainCard(int retainCard) { this.retainCard = retainCard; }

    public boolean isCardSavedOnlyLocally() {
        return isCardSavedOnlyLocally;
    }

    public void setIsCardSavedOnlyLocally(boolean isCardSavedOnlyLocally) {
        this.isCardSavedOnlyLocally = isCardSavedOnlyLocally;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getCardNumber() {
        // Returns the subtitle field, the same value as getSubtitle().
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    public void setmDescriptionColor(String descriptionColor) {
        this.mDescriptionColor = descriptionColor;
    }

    public void setmSubtitleColor(String subtitleColor) {
        this.mSubtitleColor = subtitleColor;
    }

    public Long getmAuthValidation() {
        return mAuthValidation;
    }

    public String getmStorageState() {
        return mStorageState;
    }

    public String getmLastUpdated() {
        return mLastUpdated;
    }

    public String getmAddedOn() {
        return mAddedOn;
    }

    public void setmAuthValidation(Long authValidation) {
        this.mAuthValidation = authValidation;
    }

    public void setmStorageState(String storageState) {
        this.mStorageState = storageState;
    }

    public void setmLastUpdated(String lastUpdated) {
        this.mLastUpdated = lastUpdated;
    }

    public void setmAddedOn(String addedOn) {
        this.mAddedOn = addedOn;
    }

    public String getDialogText() {
        // Returns the popup message, or "" when there is no popup or its message is null or empty.
        return this.popupData != null && !TextUtils.isEmpty(this.popupData.getMessage())
                ? this.popupData.getMessage() : "";
    }

    public String getPopUpTitle() {
        // Same fallback as getDialogText, applied to the popup title.
        return this.popupData != null && !TextUtils.isEmpty(this.popupData.getTitle())
                ? this.popupData.getTitle() : "";
    }

    public void setTimeStampOfTokenization(long mTimeStampOfTokenization) {
        this.timeStampOfTokenization = mTimeStampOfTokenization;
    }

    public long getTimeStampOfTokenization() {
        return timeStampOfTokenization;
    }

    /**
     * Wrapper for JSON shaped as an object holding a single card key.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName(value = "card")
        public ZomatoCard card;

        public ZomatoCard getCard() {
            return card;
        }

        public void setCard(ZomatoCard card) {
            this.card = card;
        }
    }
}
