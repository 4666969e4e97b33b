/*
 * Gson-mapped payment details for the user: a wallet, two boolean flags and the preferred payment
 * entry. The flags are false when their keys are absent, and the object fields are null.
 */
package payments.zomato.paymentkit.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.wallets.ZWallet;

public class PaymentMethodsDetails implements Serializable {

    @Expose
    @SerializedName("zomato_wallet")
    private ZWallet zomatoWallet;

    /**
     * Filled from the JSON key "is_direct_payment", and read back through
     * getShowLoaderBeforeOrder.
     */
    @Expose
    @SerializedName("is_direct_payment")
    private boolean showLoaderBeforeOrder;

    @Expose
    @SerializedName("should_change_payment_method")
    private boolean shouldChangePaymentMethod;

    @Expose
    @SerializedName("user_preferred_payment")
    private UserPreferredPayment userPreferredPayment;

    public boolean getShouldChangePaymentMethod() {
        return shouldChangePaymentMethod;
    }

    public boolean getShowLoaderBeforeOrder() {
        return showLoaderBeforeOrder;
    }

    public UserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public ZWallet getZomatoWallet() {
        return zomatoWallet;
    }
}
