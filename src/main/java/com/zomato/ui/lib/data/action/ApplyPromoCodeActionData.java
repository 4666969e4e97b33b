/*
 * Holds the voucher code of an apply-promo click action, which Gson fills from the server's
 * "voucher_code" key.
 */
package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Applies the voucher code to the cart.
 */
public class ApplyPromoCodeActionData implements ActionData, Serializable {

    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;

    /**
     * Returns null when the action JSON has no voucher code.
     */
    public String getVoucherCode() {
        return voucherCode;
    }
}
