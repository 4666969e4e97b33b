/*
 * Declares two form-encoded Retrofit POST calls. One sends card details and gets a token back; the
 * other posts a CVV for a token given in the URL path.
 */
package payments.zomato.paymentkit.cards.winecellar.wincellarservices

import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface WineCellarService {
    /**
     * Expiry month and year are sent as strings here, while CardTokenizeRequest holds them as Int,
     * so callers must convert them first.
     */
    @FormUrlEncoded
    @POST("v1/cards/tokenize")
    fun tokenizeCard(
        @Field("first_name") firstName: String,
        @Field("pan") cardNumber: String,
        @Field("expiry_month") expiryMonth: String,
        @Field("expiry_year") expiryYear: String
    ): Call<CardTokenizeResponse>

    @FormUrlEncoded
    @POST("v1/cards/recache/{token}")
    fun recacheCard(
        @Path("token") token: String,
        @Field("cvv") cvv: String
    ): Call<CardRecacheResponse>
}
