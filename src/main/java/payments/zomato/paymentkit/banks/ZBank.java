/*
 * Gson model of one bank payment option. Each field is bound to the JSON key named in its
 * @SerializedName, and @Expose lets Gson include it when unexposed fields are excluded. Callers
 * read the parsed values through plain getters. Container is a Serializable wrapper that holds a
 * single bank under the "bank" key.
 */
package payments.zomato.paymentkit.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.common.PaymentMethodType;

public class ZBank extends PaymentMethodType {

	@SerializedName("bank_code")
	@Expose
	public String code;

	@SerializedName("bank_id")
	@Expose
	public int id;

	@SerializedName("img_url")
	@Expose
	public String imageUrl;

	@SerializedName("bank_name")
	@Expose
	public String name;

	@SerializedName("status")
	@Expose
	public int status;

	@SerializedName("featured")
	@Expose
	public int featured;

	@SerializedName("subtitle")
	@Expose
	private String subtitle;

	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("last_updated")
	@Expose
	private String mLastUpdated;

	@SerializedName("type")
	@Expose
	public String type;

	@SerializedName("description_color")
	@Expose
	private String mDescriptionColor;

	@SerializedName("subtitle_color")
	@Expose
	private String mSubtitleColor;

	@SerializedName("offer_text")
	@Expose
	private String mOfferText;

	@SerializedName("offer_text_color")
	@Expose
	private String mOfferTextColor;

	/**
	 * A nested bank parsed from the same "bank" key that Container uses. No getter in this class
	 * reads it.
	 */
	@SerializedName("bank")
	@Expose
	private ZBank mBank;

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

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Wrapper for a response whose bank sits under a "bank" key. Its getter returns null when that
	 * key was absent.
	 */
	public static class Container implements Serializable {

		@SerializedName("bank")
		@Expose
		private ZBank bank;

		public ZBank getBank() {
			return bank;
		}

	}

}
