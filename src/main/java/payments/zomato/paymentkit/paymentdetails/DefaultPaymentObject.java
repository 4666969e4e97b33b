/*
 * Gson-mapped holder of a default payment option, with one field for each kind: bank, wallet,
 * card, bank transfer, pay on delivery, UPI collect and UPI option. A field is filled only when
 * its key is in the JSON; the rest stay null. Callers therefore test the getters for null to learn
 * which kinds were sent.
 */
package payments.zomato.paymentkit.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.banks.ZBank;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi;
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery;
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect;
import payments.zomato.paymentkit.wallets.ZWallet;

public class DefaultPaymentObject implements Serializable {

    @Expose
    @SerializedName("bank")
    private ZBank bank;

    @Expose
    @SerializedName("wallet")
    private ZWallet wallet;

    @Expose
    @SerializedName("card")
    private ZCard card;

    /**
     * Also a ZBank, so a bank entry and a bank-transfer entry can be told apart only by the key
     * they were read from.
     */
    @Expose
    @SerializedName("bank_transfer")
    private ZBank bankTransferOption;

    @Expose
    @SerializedName("pay_on_delivery")
    private ZPayOnDelivery payOnDelivery;

    @Expose
    @SerializedName("upi_collect")
    private ZUPICollect upiCollect;

    @Expose
    @SerializedName("upi_option")
    private ZUpi upiOption;

    public ZBank getBank() {
        return bank;
    }

    public ZBank getBankTransferOption() {
        return bankTransferOption;
    }

    public ZCard getCard() {
        return card;
    }

    public ZPayOnDelivery getPayOnDelivery() {
        return payOnDelivery;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    public ZUpi getUpiOption() {
        return upiOption;
    }

    public ZWallet getWallet() {
        return wallet;
    }
}
