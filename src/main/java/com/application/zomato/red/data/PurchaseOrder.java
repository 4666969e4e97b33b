/*
 * Holds a purchase response read by Gson. Container maps the top-level "response" key to a
 * PurchaseOrder, whose fields take the status, message, code, transaction, tracking, URL and
 * subscription values, plus a success action and a thank-you page model. Most fields are public,
 * so the getters and setters read and write the same values that callers can also touch directly.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.Serializable;

public class PurchaseOrder implements Serializable{

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("status")
    @Expose
    public String status;

    public String getStatus(){
        return status;
    }
    public String getMessage(){
        return message;
    }

    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("transaction_id")
    @Expose
    public String transactionId;
    @SerializedName("track_id")
    @Expose
    public String trackID;
    @SerializedName("checkout_url")
    @Expose
    public String checkoutURL;
    @SerializedName("response_url")
    @Expose
    public String responseURL;
    @SerializedName("subscription_id")
    @Expose
    public String subscriptionId;

    @SerializedName("success_action")
    @Expose
    private ActionItemData successAction;

    @SerializedName("thank_you_page")
    private GoldThankYouModel thankYouPage;

    public String getSubscriptionId(){
        return subscriptionId;
    }

    public int getCode(){
        return code;
    }

    public ActionItemData getSuccessAction() {
        return successAction;
    }

    public GoldThankYouModel getThankYouPage() {
        return thankYouPage;
    }

    public String getTransactionID(){
        return transactionId;
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setStatus(String status){
        this.status = status;
    }

    /**
     * Wraps the payload: for {"response": {"code": 1}}, getPurchaseOrder returns an order with
     * code 1, and if the key is absent it returns null.
     */
    public static class Container implements Serializable {
        @SerializedName("response")
        @Expose
        public PurchaseOrder purchaseOrder;

        public PurchaseOrder getPurchaseOrder(){
            return  purchaseOrder;
        }

    }
}
