/*
 * Wraps one OrderPrerequisites found under the JSON "response" key; the field starts as an empty
 * instance, so getOrderPrerequisites returns an object even before one is read or set.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class represents response of user and delivery subzone details
 */

public class OrderPrerequisitesResponse implements Serializable{
    @Expose
    @SerializedName("response")
    private OrderPrerequisites orderPrerequisites = new OrderPrerequisites();

    public OrderPrerequisites getOrderPrerequisites() {
        return orderPrerequisites;
    }

    public void setOrderPrerequisites(OrderPrerequisites orderPrerequisites) {
        this.orderPrerequisites = orderPrerequisites;
    }
}
