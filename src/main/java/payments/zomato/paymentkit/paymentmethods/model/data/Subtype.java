/*
 * Gson data model for one payment method subtype. It holds display text, colours, an image URL,
 * status flags and optional wallet or UPI-collect linking data. Each field maps to the JSON key in
 * its @SerializedName and is marked @Expose, so it is kept even when Gson is built to skip fields
 * without that annotation. Callers read the parsed values through getters. Only the wallet-linking
 * and UPI-collect-linking objects can be replaced afterwards, through their setters.
 */
package payments.zomato.paymentkit.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;
import payments.zomato.paymentkit.wallets.ZWallet;

/**
 * Inherits from PaymentMethodType whatever that type declares; the fields below are the ones
 * specific to a subtype.
 */
public class Subtype extends PaymentMethodType {

    /**
     * Boxed Long, so getId returns null rather than 0 when the JSON has no "id" key.
     */
    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("visible")
    private Long mVisible;
    /**
     * Primitive int, so an absent "status" key leaves it at 0 and cannot be told apart from an
     * explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int mStatus;
    @Expose
    @SerializedName("type")
    private String mType;
    @Expose
    @SerializedName("display_text")
    private String mDisplayText;
    @Expose
    @SerializedName("payment_category")
    private String mPaymentCategory;
    @Expose
    @SerializedName("recharge_available")
    private int mRechargeAvailable;
    @Expose
    @SerializedName("image_url")
    private String mImageUrl;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("version")
    private String mVersion;
    @Expose
    @SerializedName("subtitle")
    private String mSubtitle;
    @Expose
    @SerializedName("subtitle_color")
    private String mSubtitleColor;
    @Expose
    @SerializedName("subtext")
    private String mSubtext;
    @Expose
    @SerializedName("subtext_color")
    private String mSubtextColor;
    @Expose
    @SerializedName("description_color")
    private String mDescriptionColor;
    @Expose
    @SerializedName("offer_text")
    private String mOfferText;
    @Expose
    @SerializedName("offer_text_color")
    private String mOfferTextColor;
    @Expose
    @SerializedName("linked_wallet")
    private ZWallet mLinkedWallet;
    /**
     * Read from "wallet_linking_info", and setWalletLinkingData can overwrite it after parsing.
     */
    @Expose
    @SerializedName("wallet_linking_info")
    private WalletLinkingData walletLinkingData;

    /**
     * Public and without a getter, so callers read and write this string directly.
     */
    @Expose
    @SerializedName("add_wallet_data")
    public String addWalletData;

    /**
     * Filled from "upi_collect_linking_data" when present; setUpiCollectLinkingData replaces it,
     * so it may be null if neither happened.
     */
    @SerializedName("upi_collect_linking_data")
    @Expose
    private UpiCollectLinkingData upiCollectLinkingData;


    public String getDisplayText() {
        return mDisplayText;
    }

    public void setWalletLinkingData(WalletLinkingData walletLinkingData) {
        this.walletLinkingData = walletLinkingData;
    }

    public Long getId() {
        return mId;
    }

    public String getPaymentCategory() {
        return mPaymentCategory;
    }

    public String getType() {
        return mType;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public WalletLinkingData getWalletLinkingData() {
        return walletLinkingData;
    }

    public void setUpiCollectLinkingData(UpiCollectLinkingData upiCollectLinkingData) {
        this.upiCollectLinkingData = upiCollectLinkingData;
    }

    public UpiCollectLinkingData getUpiCollectLinkingData() {
        return upiCollectLinkingData;
    }
}
