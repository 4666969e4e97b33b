/*
 * A Serializable holder for one transaction's identifiers, URLs and server message, filled by Gson
 * from snake_case keys. The fields are public and also have getters and setters, so both routes
 * reach the same values. No field has an initializer, so any key missing from the JSON reads as
 * null.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoTransaction implements Serializable {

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

    /**
     * Keeps the JSON key's underscore in the Java name, so its accessors are getResponse_message
     * and setResponse_message.
     */
    @Expose
    @SerializedName("response_message")
    public String response_message;

    public String getTrackID() {
        return trackID;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

    public String getCheckoutURL() {
        return checkoutURL;
    }

    public void setCheckoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
    }

    public String getResponseURL() {
        return responseURL;
    }

    public void setResponseURL(String responseURL) {
        this.responseURL = responseURL;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

}
