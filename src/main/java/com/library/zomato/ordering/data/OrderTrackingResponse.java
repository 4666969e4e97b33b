/*
 * Carries the result of an order tracking request: a status string, a message, a trackability
 * flag, and the delivery person's position, name and phone. The nested
 * OrderTrackingResponseContainer holds one response under the "response" key and starts with an
 * empty one. Status is stored as text but read and written as a boolean through isStatus and
 * setStatus.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class represents order tracking response
 */

public class OrderTrackingResponse implements  Serializable{
    /**
     * Defaults to "failed", so isStatus stays false until a success value is read or
     * setStatus(true) is called.
     */
    @Expose
    @SerializedName("status")
    private String status = "failed";

    @Expose
    @SerializedName("message")
    private String message = "";

    /**
     * Raw trackability value as it arrives in JSON; nothing here turns it into isOrderTrackable,
     * which changes only through setOrderTrackable.
     */
    @Expose
    @SerializedName("is_order_trackable")
    public String isOrderTrackableString;

    private boolean isOrderTrackable = false;

    /**
     * Both coordinates start at 0.0 until a value is read or set.
     */
    @Expose
    @SerializedName("delivery_boy_latitude")
    private double deliveryBoyLatitude = 0.0;

    @Expose
    @SerializedName("delivery_boy_longitude")
    private double deliveryBoyLongitude = 0.0;

    @Expose
    @SerializedName("delivery_boy_name")
    private String deliveryBoyName = "";

    @Expose
    @SerializedName("delivery_boy_phone")
    private String deliveryBoyPhone = "";


    public static class OrderTrackingResponseContainer implements Serializable{

        @Expose
        @SerializedName("response")
        public OrderTrackingResponse response = new OrderTrackingResponse();

        public OrderTrackingResponse getResponse() {
            return response;
        }

        public void setResponse(OrderTrackingResponse response) {
            this.response = response;
        }
    }

    public double getDeliveryBoyLatitude() {
        return deliveryBoyLatitude;
    }

    public double getDeliveryBoyLongitude() {
        return deliveryBoyLongitude;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public String getDeliveryBoyPhone() {
        return deliveryBoyPhone;
    }

    public String getIsOrderTrackableString() {
        return isOrderTrackableString;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOrderTrackable() {
        return isOrderTrackable;
    }

    public boolean isStatus() {
        // The status is lowercased before comparing, so "Success" and "SUCCESS" both count as
        // success, while the default "failed" or any other text gives false.
        return status.toLowerCase().equals("success");
    }

    public void setDeliveryBoyLatitude(double deliveryBoyLatitude) {
        this.deliveryBoyLatitude = deliveryBoyLatitude;
    }

    public void setDeliveryBoyLongitude(double deliveryBoyLongitude) {
        this.deliveryBoyLongitude = deliveryBoyLongitude;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public void setDeliveryBoyPhone(String deliveryBoyPhone) {
        this.deliveryBoyPhone = deliveryBoyPhone;
    }

    public void setIsOrderTrackableString(String isOrderTrackableString) {
        this.isOrderTrackableString = isOrderTrackableString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderTrackable(boolean orderTrackable) {
        isOrderTrackable = orderTrackable;
    }

    /**
     * Writes only "success" or "failed", so a value set here always reads back the same from
     * isStatus.
     */
    public void setStatus(boolean status) {
        if(status){
            this.status = "success";
        }else{
            this.status = "failed";
        }
    }


}
