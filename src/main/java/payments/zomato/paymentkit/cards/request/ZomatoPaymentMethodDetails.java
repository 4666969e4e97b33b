/*
 * A Serializable wrapper for the user's preferred-payment block. Gson maps it only from the exact
 * key user_prefferred_payment, so the annotation's spelling has to match the JSON for the field to
 * be filled.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoPaymentMethodDetails implements Serializable {

    @Expose
    @SerializedName("user_prefferred_payment")
    private ZomatoUserPreferredPayment userPreferredPayment;

    public ZomatoUserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public void setUserPreferredPayment(ZomatoUserPreferredPayment userPreferredPayment) {
        this.userPreferredPayment = userPreferredPayment;
    }
}
