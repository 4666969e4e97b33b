/*
 * Extends the generic status/message reply with the fields sent back after a card is added: a
 * transaction block, the new card id and the user's default payment details. The nested container
 * maps the outer object whose "response" key holds this reply, the same way as the generic
 * container.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.paymentdetails.PaymentMethodsDetails;

public class GsonGenericAddCardResponse extends GSONGenericResponseObject {

    @Expose
    @SerializedName("transaction")
    public Transaction transaction = new Transaction();

    @Expose
    @SerializedName("card_id")
    public int cardId = 0;

    @Expose
    @SerializedName("user_default_payment_method")
    public PaymentMethodsDetails paymentMethodsDetails;

    public int getCardId() {
        return cardId;
    }

    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }


    public static class GsonGenericAddCardResponseContainer implements Serializable {

        @Expose
        @SerializedName("response")
        public GsonGenericAddCardResponse addCardResponse = new GsonGenericAddCardResponse();

        public GsonGenericAddCardResponse getAddCardResponse() {
            return addCardResponse;
        }

        public void setAddCardResponse(GsonGenericAddCardResponse addCardResponse) {
            this.addCardResponse = addCardResponse;
        }
    }
}
