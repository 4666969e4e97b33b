/*
 * Gson model for a cost entry, each field bound to its JSON key: display texts (cost text, its
 * search variant and extra text), a value string, a symbol string, a numeric flag, and a relative
 * value with its maximum.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZCFTObject implements Serializable{

    @Expose
    @SerializedName("cost_extra_text")
    private String costExtraText;
    @Expose
    @SerializedName("non_numberic_symbol")
    private String nonNumbericSymbol;
    @Expose
    @SerializedName("is_numeric")
    private int isNumeric;
    @Expose
    @SerializedName("relative_value")
    private int relativeValue;
    @Expose
    @SerializedName("max_relative_value")
    private int maxRelativeValue;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("cost_text")
    private String costText;
    @Expose
    @SerializedName("cost_text_search")
    private String costTextForSearch;

    public String getCostExtraText() {
        return costExtraText;
    }

    public String getCostText() {
        return costText;
    }

    public String getCostTextForSearch() {
        return costTextForSearch;
    }

    /**
     * Turns the int is_numeric into a boolean. Only 1 gives true, so a missing key (0) reads as
     * not numeric.
     */
    public boolean getIsNumeric() {
        return isNumeric == 1;
    }

    /**
     * Boxes the int field, so the Integer returned is never null; a missing key gives 0.
     */
    public Integer getMaxRelativeValue() {
        return maxRelativeValue;
    }

    public String getNonNumbericSymbol() {
        return nonNumbericSymbol;
    }

    public int getRelativeValue() {
        return relativeValue;
    }

    public String getValue() {
        return value;
    }

    public void setCostText(String costText) {
        this.costText = costText;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
