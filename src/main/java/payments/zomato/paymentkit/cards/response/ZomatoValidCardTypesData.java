/*
 * Gson model that reads one nested card type object from the card_type_data key and returns it
 * through a getter.
 */
package payments.zomato.paymentkit.cards.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData;

public class ZomatoValidCardTypesData {

    @Expose
    @SerializedName("card_type_data")
    private ZomatoCardTypeData cardTypeData;

    public final ZomatoCardTypeData getCardTypeData() {
        return this.cardTypeData;
    }
}
