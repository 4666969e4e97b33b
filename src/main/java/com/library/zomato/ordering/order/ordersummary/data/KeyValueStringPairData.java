/*
 * Holds a label and its value as one item for the order summary list. Both are mutable through
 * setters, and OrderNumberLongClickListener reads the value text of the order number pair.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class KeyValueStringPairData extends CustomRecyclerViewData {
    private String keyText;
    private String valueText;

    public KeyValueStringPairData(String keyText, String valueText) {
        this.keyText = keyText;
        this.valueText = valueText;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
