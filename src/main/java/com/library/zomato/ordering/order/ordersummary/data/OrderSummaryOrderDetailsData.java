/*
 * Groups an order's detail rows (order number, time, payment, delivery address, phone and
 * scheduling) as separate key/value pairs. It has only the default constructor, so each pair stays
 * null until its setter is called. Any code that reads a pair must therefore handle null or rely
 * on the pair having been set first.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class OrderSummaryOrderDetailsData extends CustomRecyclerViewData {
    /**
     * A long press on the order number passes this pair's value text to the listener. The pair
     * must be set before that press, or the listener throws NullPointerException.
     */
    private KeyValueStringPairData orderNumberKeyValue;
    private KeyValueStringPairData timeKeyValue;
    private KeyValueStringPairData paymentKeyValue;
    private KeyValueStringPairData deliveryAddressKeyValue;
    /**
     * Each pair keeps its own label, so a row can be relabelled through setKeyText without
     * replacing the pair.
     */
    private KeyValueStringPairData phoneKeyValue;
    private KeyValueStringPairData schedulingKeyValue;

    public KeyValueStringPairData getDeliveryAddressKeyValue() {
        return deliveryAddressKeyValue;
    }

    public KeyValueStringPairData getOrderNumberKeyValue() {
        return orderNumberKeyValue;
    }

    public KeyValueStringPairData getPaymentKeyValue() {
        return paymentKeyValue;
    }

    public KeyValueStringPairData getPhoneKeyValue() {
        return phoneKeyValue;
    }

    public KeyValueStringPairData getSchedulingKeyValue() {
        return schedulingKeyValue;
    }

    public KeyValueStringPairData getTimeKeyValue() {
        return timeKeyValue;
    }

    public void setDeliveryAddressKeyValue(KeyValueStringPairData deliveryAddressKeyValue) {
        this.deliveryAddressKeyValue = deliveryAddressKeyValue;
    }

    public void setOrderNumberKeyValue(KeyValueStringPairData orderNumberKeyValue) {
        this.orderNumberKeyValue = orderNumberKeyValue;
    }

    public void setPaymentKeyValue(KeyValueStringPairData paymentKeyValue) {
        this.paymentKeyValue = paymentKeyValue;
    }

    public void setPhoneKeyValue(KeyValueStringPairData phoneKeyValue) {
        this.phoneKeyValue = phoneKeyValue;
    }

    public void setSchedulingKeyValue(KeyValueStringPairData schedulingKeyValue) {
        this.schedulingKeyValue = schedulingKeyValue;
    }

    public void setTimeKeyValue(KeyValueStringPairData timeKeyValue) {
        this.timeKeyValue = timeKeyValue;
    }
}
