/*
 * A Serializable Gson wrapper holding one card under the "card" key. The key lives in the public
 * CARD constant, so the annotation and any caller use the same string.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoDefaultPaymentObject implements Serializable {
    public static final String CARD = "card";

    @Expose
    @SerializedName(value = CARD)
    private ZomatoCard card;

    public ZomatoCard getCard() {
        return card;
    }

    public void setCard(ZomatoCard card) {
        this.card = card;
    }
}
