/*
 * Gson model of one wallet transaction, holding its display text, amount, currency, date, type and
 * reference ids, and wrapped by Container under the "transaction" key. Only getDisplayAmountColor
 * derives a value, turning a color string into an int, and every other getter returns a field as
 * stored.
 */
package payments.zomato.paymentkit.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.ui.android.utils.CommonLib;

public class ZTransaction implements Serializable{

    /**
     * This is a transaction_type value that callers can compare against getTransaction_type.
     */
    public static final String TYPE_PURCHASE = "Purchase";

    @Expose
    @SerializedName("added_on")
    private String added_on = "";

    @Expose
    @SerializedName("display_text")
    private String display_text = "";

    @Expose
    @SerializedName("display_amount")
    private String display_amount = "";

    /**
     * A primitive long, so it reads 0 when the key is absent.
     */
    @Expose
    @SerializedName("transaction_id")
    private long transactionId;

    @Expose
    @SerializedName("transaction_type")
    private String transaction_type = "";

    @SerializedName("amount")
    private String amount;

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency")
    private String currencySymbol;

    @SerializedName("display_amount_color")
    private String displayAmountColor = "";

    @SerializedName("transaction_reference_id")
    private String transactionReferenceId;

    @SerializedName("track_id")
    private String trackId;

    public String getAdded_on() {
        return added_on;
    }

    /**
     * Returns the raw amount text, which is null when the key was absent.
     */
    public String getAmountWithoutCurrency() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * A null or empty color string returns Integer.MIN_VALUE + 1 as a marker that callers can test
     * for. Any other value goes to CommonLib.parseColor.
     */
    public int getDisplayAmountColor() {
        if (TextUtils.isEmpty(displayAmountColor)) {
            return Integer.MIN_VALUE + 1;
        }

        return CommonLib.parseColor(displayAmountColor);
    }

    public String getDisplay_amount() {
        return display_amount;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public String getTrackId() {
        return trackId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public void setDisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    /**
     * The transaction starts as a default instance, so it is non-null when "transaction" is absent
     * from the JSON.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("transaction")
        private ZTransaction transaction = new ZTransaction();

        public ZTransaction getTransaction() {
            return transaction;
        }

        public void setTransaction(ZTransaction transaction) {
            this.transaction = transaction;
        }
    }
}
