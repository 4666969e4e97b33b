/*
 * Carries the display text and phone numbers for a call row in the order summary list, together
 * with a call masking flag.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class OrderSummaryCallData extends CustomRecyclerViewData {
    private String text;
    private String phoneNumbers;
    /**
     * This flag is set only in the constructor and has no setter, unlike the two text fields.
     */
    private boolean callMaskingEnabled;

    public OrderSummaryCallData(String text, String phoneNumbers, boolean callMaskingEnabled) {
        this.text = text;
        this.phoneNumbers = phoneNumbers;
        this.callMaskingEnabled = callMaskingEnabled;
    }

    public String getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCallMaskingEnabled() {
        return callMaskingEnabled;
    }
}
