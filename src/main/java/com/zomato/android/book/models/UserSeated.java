package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A booking whose diner should be asked whether they were seated, with the prompt, the reasons
 * popup and the message to show afterwards.
 */
public class UserSeated implements Serializable {

    @Expose
    @SerializedName("order_id")
    private Integer orderId;

    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;

    @Expose
    @SerializedName("seated_prompt")
    private SeatedPrompt seatedPrompt;

    @Expose
    @SerializedName("reason_popup")
    private ReasonPopUp reasonPopUp;

    @Expose
    @SerializedName("seated_message")
    private String seatedMessage;

    public Integer getOrderId() {
        return orderId;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public SeatedPrompt getSeatedPrompt() {
        return seatedPrompt;
    }

    public ReasonPopUp getReasonPopUp() {
        return reasonPopUp;
    }

    public String getSeatedMessage() {
        return seatedMessage;
    }
}
