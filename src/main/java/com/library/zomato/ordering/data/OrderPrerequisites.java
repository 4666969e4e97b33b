/*
 * Holds the user and the delivery subzones needed before an order is placed, with the subzones
 * read from "delivery_subzones" as ZLocation.OrderContainer wrappers.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class responsible for holding details required to place order.
 */

public class OrderPrerequisites implements Serializable {

    @Expose
    @SerializedName("user")
    public User user = new User();

    @Expose
    @SerializedName("delivery_subzones")
    public ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers = new ArrayList<ZLocation.OrderContainer>();

    /**
     * Plain ZLocation list with no Gson annotations, kept apart from the wrapped list and assigned
     * through setDeliverySubzonesList; it starts empty rather than null.
     */
    public ArrayList<ZLocation> deliverySubzonesList = new ArrayList<>();

    public ArrayList<ZLocation.OrderContainer> getDeliverySubzoneContainers() {
        return deliverySubzoneContainers;
    }

    public User getUser() {
        return user;
    }

    public void setDeliverySubzonesList(ArrayList<ZLocation> deliverySubzonesList) {
        this.deliverySubzonesList = deliverySubzonesList;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
