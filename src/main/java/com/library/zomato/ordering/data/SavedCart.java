/*
 * Keeps a cart saved for one restaurant. It holds the restaurant's name, address, thumbnail and
 * id, the Order with its dishes, a pickup flag, a timestamp, a delivery address, an order type and
 * several tracking flags. It carries no Gson annotations and implements Serializable.
 * getSavedCartCount derives the number of units in the cart from the order's dishes; everything
 * else is plain state set and read through accessors.
 */
package com.library.zomato.ordering.data;

import com.library.zomato.ordering.menucart.models.OrderType;
import com.zomato.android.locationkit.data.UserAddress;

import java.io.Serializable;

/**
 * Saved cart object
 */

public class SavedCart implements Serializable {
    public String resName = "";
    public String resAddress = "";
    public String resThumbImage = "";
    public int resId;
    public boolean isPickup = false;
    /**
     * Starts at 0 until setTimestamp is called; its unit is whatever the caller passes.
     */
    public long timestamp;
    /**
     * The order and the user address start as fresh empty objects, but setOrder accepts null, and
     * getSavedCartCount answers 0 for a null order.
     */
    public Order order = new Order();
    public boolean isDefaultTipTracked ;
    /**
     * Starts false and changes only through setShouldShowSavedCart.
     */
    private boolean shouldShowSavedCart = false;
    public boolean isAutoZCreditTracked;
    public UserAddress userAddress = new UserAddress();
    /**
     * The order type, like goldState, starts null until it is set.
     */
    private OrderType orderType;

    public boolean isPorItemsAdded() {
        return porItemsAdded;
    }

    public void setPorItemsAdded(boolean porItemsAdded) {
        this.porItemsAdded = porItemsAdded;
    }

    public boolean porItemsAdded = false;

    public String getGoldState() {
        return goldState;
    }

    public void setGoldState(String goldState) {
        this.goldState = goldState;
    }

    private String goldState;

    public String getResAddress() {
        return resAddress;
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getResThumbImage() {
        return resThumbImage;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResThumbImage(String resThumbImage) {
        this.resThumbImage = resThumbImage;
    }

    public int getSavedCartCount() {
        int count = 0;
        // A null order, a null dish list or an empty list all give 0 before the loop runs.
        if (order == null || order.getDishes() == null || order.getDishes().size() == 0) {
            return count;
        }

        // Counts units, not lines: each dish adds its quantity and null entries are skipped; for
        // example, dishes with quantities 2 and 3 plus a null entry give 5.
        for (OrderItem orderItem : order.getDishes()) {
            if (orderItem != null)
                count += orderItem.getQuantity();
        }

        return count;
    }

    public Order getOrder() {
        return order;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAutoZCreditTracked() {
        return isAutoZCreditTracked;
    }

    public void setAutoZCreditTracked(boolean autoZCreditTracked) {
        isAutoZCreditTracked = autoZCreditTracked;
    }

    public boolean isDefaultTipTracked() {
        return isDefaultTipTracked;
    }

    public void setDefaultTipTracked(boolean defaultTipTracked) {
        isDefaultTipTracked = defaultTipTracked;
    }

    public boolean isShouldShowSavedCart() {
        return shouldShowSavedCart;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setResAddress(String resAddress) {
        this.resAddress = resAddress;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShouldShowSavedCart(boolean shouldShowSavedCart) {
        this.shouldShowSavedCart = shouldShowSavedCart;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isPickup() {
        return isPickup;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }
}
