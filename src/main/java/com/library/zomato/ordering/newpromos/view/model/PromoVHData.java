/*
 * Wraps a Voucher as a promo list row of type 2. It adds a validity flag fixed at construction,
 * plus display and payment context that callers set afterward. Through PromoCardData2 it exposes
 * the voucher, the position and the loader flag.
 */
package com.library.zomato.ordering.newpromos.view.model;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2;
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher;

public class PromoVHData extends CustomRecyclerViewData implements PromoCardData2 {

    private Voucher voucher;
    private final boolean isValid;
    private int resID;
    /**
     * Boxed, so it stays null until setPosition is called.
     */
    private Integer position;
    private boolean isTracked;

    /**
     * These three strings start empty rather than null, so a getter called before its setter
     * returns an empty string.
     */
    private String paymentMethodID = "";
    private String paymentMethodType = "";
    private String mode = "";
    private boolean showLoader;

    public PromoVHData(Voucher voucher, boolean isValid) {
        this.voucher = voucher;
        this.isValid = isValid;
        setType(2);
        showLoader = false;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isValid() {
        return isValid;
    }

    @Override
    public Voucher getVoucher() {
        return voucher;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public String getPaymentMethodID() {
        return paymentMethodID;
    }

    public void setPaymentMethodID(String paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public boolean isPickupFlow() {
        // The literal is on the left of the comparison, so a null mode set through setMode returns
        // false instead of throwing.
        return "pickup".equals(mode);
    }

    @Override
    public void setShowLoader(Boolean itemviewloader) {
        // Passing null throws when the Boolean is unboxed into the primitive field.
        showLoader = itemviewloader;
    }

    public Boolean getShowLoader() {
        return showLoader;
    }
}
