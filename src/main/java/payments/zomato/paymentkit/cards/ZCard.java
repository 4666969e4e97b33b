/*
 * Gson model of a saved payment card. Each field is bound to the JSON key named in its
 * @SerializedName, and @Expose lets Gson include it when unexposed fields are excluded. Several
 * server flags arrive as ints and are turned into booleans by comparing with 1. Container is a
 * Serializable, mutable wrapper that holds one card under the "card" key.
 */
package payments.zomato.paymentkit.cards;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.cards.response.cvvscreen.CardDetailsObjectResponse;
import payments.zomato.paymentkit.common.PaymentMethodType;
import payments.zomato.paymentkit.models.NoCvvDetailsData;
import payments.zomato.paymentkit.models.TokenisationInfoData;

public class ZCard extends PaymentMethodType {

	@SerializedName("is_favourite")
	@Expose
	public int isFavorite;

	@SerializedName("recache")
	@Expose
	public int recache;

	@SerializedName("card_id")
	@Expose
	public int cardId;

	@SerializedName("card_token")
	@Expose
	public String cardToken;

	@SerializedName("_all_digits")
	@Expose
	private String allDigits;

	@SerializedName("card_name")
	@Expose
	public String cardName;

	@SerializedName("first_six_digits")
	@Expose
	public String firstSixDigits;

	@SerializedName("card_type")
	@Expose
	public String cardType;

	@SerializedName("card_expiry_year")
	@Expose
	public int cardExpiryYear;

	@SerializedName("card_expiry_month")
	@Expose
	public int cardExpiryMonth;

	@SerializedName("last_four_digits")
	@Expose
	public String lastFourDigits;

	@SerializedName("first_name")
	@Expose
	public String firstName;

	@SerializedName("last_name")
	@Expose
	public String lastName;

	@SerializedName("phone")
	@Expose
	public String phone;

	@SerializedName("vault")
	@Expose
	public String vault;

	@SerializedName("type")
	@Expose
	public String type;

	@SerializedName("card_status")
	@Expose
	public String cardStatus;

	@SerializedName("valid_for_payment")
	@Expose
	public int validForPayment;

	@SerializedName("subtitle")
	@Expose
	private String subtitle;

	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("added_on")
	@Expose
	private String mAddedOn;

	@SerializedName("description_color")
	@Expose
	private String mDescriptionColor;

	@SerializedName("subtitle_color")
	@Expose
	private String mSubtitleColor;

	@SerializedName("pas_user_id")
	@Expose
	private String paymentsUserId;

	@SerializedName("storage_state")
	@Expose
	private String mStorageState;

	@SerializedName("_isSelected")
	@Expose
	private boolean isSelected;

	@SerializedName("_retainCard")
	@Expose
	private int retainCard;

	@SerializedName("_isCardSavedOnlyLocally")
	@Expose
	private boolean isCardSavedOnlyLocally;

	@SerializedName("_cvv")
	@Expose
	private String cvv;

	/**
	 * The initializer gives 1 to instances made through a constructor. A parsed "status" value
	 * overwrites it.
	 */
	@SerializedName("status")
	@Expose
	private int status = 1;

	@SerializedName("cvv_length")
	@Expose
	private int cvvLength;

	@SerializedName("img_url")
	@Expose
	private String imageUrl;

	/**
	 * Boxed, so it stays null when the key is absent, unlike the primitive timestamp below, which
	 * stays 0.
	 */
	@SerializedName("auth_validation")
	@Expose
	private Long mAuthValidation;

	@SerializedName("cvv_specific_details")
	@Expose
	private CardDetailsObjectResponse cardCvvDetails;

	@SerializedName("last_updated")
	@Expose
	private String mLastUpdated;

	@SerializedName("no_cvv_page_details")
	@Expose
	private NoCvvDetailsData noCvvDetailsData;

	@SerializedName("is_touchpoint_eligible")
	@Expose
	private int isTouchPointEligible;

	@SerializedName("timestamp_tokenization")
	@Expose
	private long timeStampOfTokenization;

	@SerializedName("tokenization_info")
	@Expose
	private TokenisationInfoData tokenisationInfoData;

	public int getRetainCard() {
		return retainCard;
	}

	public CardDetailsObjectResponse getCardCvvDetails() {
		return cardCvvDetails;
	}

	/**
	 * The only setter on the card itself. The other private fields have no setters here and keep
	 * their parsed values.
	 */
	public void setCardCvvDetails(CardDetailsObjectResponse cardCvvDetails) {
		this.cardCvvDetails = cardCvvDetails;
	}

	public NoCvvDetailsData getNoCvvDetailsData() {
		return noCvvDetailsData;
	}

	public String getVault() {
		return vault;
	}

	/**
	 * Only the value 1 counts as eligible, so 0, 2 or a missing key all give false.
	 */
	public boolean isTouchPointEligible() {
		return isTouchPointEligible == 1;
	}

	/**
	 * Same rule as the touchpoint flag: true only when recache is exactly 1.
	 */
	public boolean isRecache() {
		return recache == 1;
	}

	public String getCardToken() {
		return cardToken;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return description;
	}

	public String getSubtitleColor() {
		return mSubtitleColor;
	}

	public String getDescriptionColor() {
		return mDescriptionColor;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getCardId() {
		return cardId;
	}

	public int getStatus() {
		return status;
	}

	public String getPaymentsUserId() {
		return paymentsUserId;
	}

	public int getCvvLength() {
		return cvvLength;
	}

	public String getCardName() {
		return TextUtils.isEmpty(cardName) ? "Test Card" : cardName;
	}

	public String getLastFourDigits() {
		return lastFourDigits;
	}

	public String getFirstSixDigits() {
		return firstSixDigits;
	}

	/**
	 * Named without the get prefix, unlike the other accessors. It returns null when
	 * "tokenization_info" was absent.
	 */
	public TokenisationInfoData tokenisationInfoData() {
		return tokenisationInfoData;
	}

	/**
	 * Unlike ZBank.Container, this wrapper has a public field and a setter, so the held card can
	 * be replaced after parsing.
	 */
	public static class Container implements Serializable {

		@SerializedName("card")
		@Expose
		public ZCard card;

		public ZCard getCard() {
			return card;
		}

		public void setCard(ZCard card) {
			this.card = card;
		}

	}

}
