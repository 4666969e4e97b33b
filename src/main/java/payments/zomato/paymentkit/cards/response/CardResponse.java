/*
 * Describes a card API response that Gson fills from JSON: each field is read from the key named
 * in its SerializedName annotation, and callers read the results through getters, with only the
 * card id writable afterwards.
 */
package payments.zomato.paymentkit.cards.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoPaymentMethodDetails;
import payments.zomato.paymentkit.cards.request.ZomatoTransaction;

public class CardResponse extends GenericResponse{

    @Expose
    @SerializedName("tokenize_card_object")
    private ZCard tokeniseCardObject;

    /**
     * Stays 0 when the card_id key is absent, since Gson leaves an unmapped primitive at its
     * default.
     */
    @Expose
    @SerializedName("card_id")
    private int cardId;

    @Expose
    @SerializedName("is_tokenization_flow")
    public boolean isTokenisationFlow;

    @Expose
    @SerializedName("transaction")
    public ZomatoTransaction transaction;

    public int getCardId() {
        return cardId;
    }

    @Expose
    @SerializedName("user_default_payment_method")
    private ZomatoPaymentMethodDetails paymentMethodsDetails;


    /**
     * Boxes the primitive flag, so the result is never null and a missing key reads as false.
     */
    public Boolean getIsTokenisationFlow() {
        return isTokenisationFlow;
    }

    public ZomatoPaymentMethodDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public ZCard getTokeniseCardObject() {
        return tokeniseCardObject;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public ZomatoTransaction getTransaction() {
        return transaction;
    }
}
