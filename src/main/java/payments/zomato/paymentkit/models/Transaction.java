/*
 * Gson-mapped transaction block holding a tracking id, a transaction token, a checkout URL, a
 * response URL and a response message, each read and written through plain getters and setters.
 * Every field starts as null and stays null when its key is absent from the JSON.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must be Serializable because GsonGenericAddCardResponse, which is itself Serializable, holds an
 * instance; Java serialization of that reply would otherwise throw NotSerializableException.
 */
public class Transaction implements Serializable {

    @Expose
    @SerializedName("track_id")
    public String trackID;

    @Expose
    @SerializedName("transaction_token")
    public String transactionToken;

    @Expose
    @SerializedName("checkout_url")
    public String checkoutURL;

    @Expose
    @SerializedName("response_url")
    public String responseURL;

    @Expose
    @SerializedName("response_message")
    public String response_message;

    public String getCheckoutURL() {
        return checkoutURL;
    }

    public String getResponseURL() {
        return responseURL;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getTrackID() {
        return trackID;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setCheckoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
    }

    public void setResponseURL(String responseURL) {
        this.responseURL = responseURL;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }
}
