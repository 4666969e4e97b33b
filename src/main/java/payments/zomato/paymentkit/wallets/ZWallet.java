/*
 * Gson model of one stored wallet used as a payment method, holding its balance, display texts and
 * colors, contact data, recharge limits and flags. A few getters turn raw JSON forms into typed
 * results: a boxed flag into a boolean, a numeric string into a double, and an affix string into a
 * suffix test. Container wraps a single wallet under the "wallet" key.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.common.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethodsv2.response.AutoPayBottomSheetData;

public class ZWallet extends PaymentMethodType {

    /**
     * A primitive double, so it reads 0.0 when "balance" is absent.
     */
    @Expose
    @SerializedName("balance")
    public double balance;

    @Expose
    @SerializedName("wallet_type")
    private String mWalletType;

    @Expose
    @SerializedName("country_id")
    public int country_id;

    @Expose
    @SerializedName("currency")
    public String wallet_currency;

    @Expose
    @SerializedName("img_url")
    public String walletImage;

    /**
     * This integer flag is returned unchanged by getRefreshWallet.
     */
    @Expose
    @SerializedName("refresh_wallet")
    private int refreshWallet;

    @Expose
    @SerializedName("last_updated")
    public String wallet_last_updated;

    @Expose
    @SerializedName("display_text")
    public String displayText;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("description_color")
    private String descriptionColor;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("subtitle_color")
    private String subtitleColor;

    @Expose
    @SerializedName("email")
    private String mEmail;

    @Expose
    @SerializedName("phone")
    private String mPhone;

    /**
     * It is boxed, so a missing ISD code stays null rather than 0.
     */
    @Expose
    @SerializedName("country_isd_code")
    private Long mCountryIsdCode;

    @Expose
    @SerializedName("storage_state")
    public String storage_state;

    @Expose
    @SerializedName("vault")
    public String vault;

    /**
     * Starts at 1, so an instance built through the constructor keeps 1 when the key is absent.
     */
    @Expose
    @SerializedName("recharge_available")
    private int rechargeAvailable = 1;


    /**
     * Like rechargeAvailable, this starts at 1 and is returned as stored.
     */
    @Expose
    @SerializedName("status")
    private int status = 1;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("user_id")
    public int user_id;

    @Expose
    @SerializedName("wallet_id")
    public int wallet_id;

    @Expose
    @SerializedName("display_text_with_balance")
    private String displayTextWithBalance;

    @Expose
    @SerializedName("balance_display")
    public String balance_display;

    /**
     * It is boxed, so an absent key stays null and the getter can treat null as false.
     */
    @Expose
    @SerializedName("wallet_app_invoke")
    private Boolean walletInvokeFlow;

    @Expose
    @SerializedName("cancellation_bottom_sheet")
    private AutoPayBottomSheetData autoPayBottomSheetData;

    public String getBalance_display() {
        return balance_display;
    }

    public double getBalance() {
        return balance;
    }

    @Expose
    @SerializedName("affix")
    public String affix;

    public AutoPayBottomSheetData getCancellationBottomSheetData() {
        return autoPayBottomSheetData;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplayTextWithBalance() {
        return displayTextWithBalance;
    }

    /**
     * A null or false flag gives false, and only an explicit true gives true.
     */
    public Boolean getIsWalletInvokeFlowEnabled() {
        return (walletInvokeFlow != null && walletInvokeFlow);
    }

    /**
     * The text is parsed on every call. For example, "250.5" gives 250.5, while null throws
     * NullPointerException and "abc" throws NumberFormatException, and both are caught so the
     * result is 0.
     */
    public double getMaxRechargeAmount() {
        try {
            return Double.parseDouble(maxRechargeAmount);
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    /**
     * The maximum is kept as text, and getMaxRechargeAmount does the numeric conversion.
     */
    @Expose
    @SerializedName("max_recharge_amount")
    public String maxRechargeAmount;

    public int getRechargeAvailable() {
        return rechargeAvailable;
    }

    public int getRefreshWallet() {
        return refreshWallet;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getType() {
        return type;
    }

    public String getWalletImage() {
        return walletImage;
    }

    public String getWallet_currency() {
        return wallet_currency;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public String getmWalletType() {
        return mWalletType;
    }

    /**
     * Exactly "suffix" gives true; null, "prefix" or "Suffix" gives false.
     */
    public boolean isCurrencySuffix() {
        return affix != null && affix.equals("suffix");
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDisplayTextWithBalance(String displayTextWithBalance) {
        this.displayTextWithBalance = displayTextWithBalance;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("wallet")
        public ZWallet wallet;

        public ZWallet getWallet() {
            return wallet;
        }
    }
}
