/*
 * Wraps one BillInfo for a recycler list: each bill getter reads the wrapped BillInfo on every
 * call, so later changes to it show through, while the discount text and the three row flags live
 * only here.
 */
package com.library.zomato.ordering.deprecated.billInfo;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.image.ImageData;

/**
 * A bill line as a recycler item: the bill info plus the discounted value shown beside the struck
 * full value.
 */
public class BillItemData extends CustomRecyclerViewData {
    /**
     * Read by every delegating getter without a null check, so a null BillInfo makes them throw
     * NullPointerException.
     */
    private final BillInfo billInfo;
    /**
     * Set once at construction and not taken from billInfo; it may be null, as nothing checks it.
     */
    private final String billDiscountItemValue;
    /**
     * BillInfoView.setItemPadding drops the row's top padding when this is true; false by default.
     */
    private boolean separatorShown;
    /**
     * Starts false and changes only through setImpressionTracked; nothing in this class resets it.
     */
    private boolean impressionTracked;
    /**
     * False unless setCart(true) is called.
     */
    private boolean cart;

    public BillItemData(BillInfo billInfo, String billDiscountItemValue) {
        this.billInfo = billInfo;
        this.billDiscountItemValue = billDiscountItemValue;
    }

    public String getBillItemName() {
        return billInfo.getItemName();
    }

    public String getBillItemValue() {
        return billInfo.getDisplayCost();
    }

    public String getBillItemType() {
        return billInfo.getType();
    }

    public String getBillDiscountItemValue() {
        return billDiscountItemValue;
    }

    public boolean getIsClickable() {
        return billInfo.getIsClickable();
    }

    public String getItemNameColor() {
        return billInfo.getItemNameColor();
    }

    public String getDisplayCostColor() {
        return billInfo.getDisplayCostColor();
    }

    public String getBgColor() {
        return billInfo.getBgColor();
    }

    public String getBorderColor() {
        return billInfo.getBorderColor();
    }

    public ImageData getPrefixImageData() {
        return billInfo.getPrefixImageData();
    }

    public TextData getSubtitle1() {
        return billInfo.getSubtitle1();
    }

    public TextData getSubtitle2() {
        return billInfo.getSubtitle2();
    }

    public boolean isSeparatorShown() {
        return separatorShown;
    }

    public void setSeparatorShown(boolean separatorShown) {
        this.separatorShown = separatorShown;
    }

    public boolean isImpressionTracked() {
        return impressionTracked;
    }

    public void setImpressionTracked(boolean impressionTracked) {
        this.impressionTracked = impressionTracked;
    }

    public boolean isCart() {
        return cart;
    }

    public void setCart(boolean cart) {
        this.cart = cart;
    }
}
