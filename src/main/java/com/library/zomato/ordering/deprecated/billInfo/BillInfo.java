/*
 * Carries one bill line as plain mutable fields; each getter returns what its setter last stored,
 * with no parsing, checks or links between fields. BillItemData reads it through delegating
 * getters, and BillInfoView turns the colour strings into colours.
 */
package com.library.zomato.ordering.deprecated.billInfo;

import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.image.ImageData;

import java.io.Serializable;

/**
 * One line of a bill (name, type, display cost and its colours) as the order summary fills it
 * from an order item.
 */
public class BillInfo implements Serializable {
    private String itemName;
    /**
     * BillItemData.getBillItemType hands this on, and BillInfoListener.onBillItemClicked opens the
     * popup for that type.
     */
    private String type;
    private String displayCost;
    /**
     * Kept apart from displayCost: nothing here derives one from the other, so both setters must
     * be called when a price changes; unset it stays 0.0.
     */
    private double cost;
    /**
     * Hex strings such as "#2D2D2D"; BillInfoView.getColorOrDefault falls back to its default when
     * one is null, empty or does not parse.
     */
    private String displayCostColor;
    private String itemNameColor;
    private String bgColor;
    private String borderColor;
    private ImageData prefixImageData;
    /**
     * False until setIsClickable(true) is called; BillItemData.getIsClickable reads it from here.
     */
    private boolean isClickable;
    /**
     * Both subtitles start null and are passed as they are to BillInfoView.setSubtitle.
     */
    private TextData subtitle1;
    private TextData subtitle2;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayCost() {
        return displayCost;
    }

    public void setDisplayCost(String displayCost) {
        this.displayCost = displayCost;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getDisplayCostColor() {
        return displayCostColor;
    }

    public void setDisplayCostColor(String displayCostColor) {
        this.displayCostColor = displayCostColor;
    }

    public String getItemNameColor() {
        return itemNameColor;
    }

    public void setItemNameColor(String itemNameColor) {
        this.itemNameColor = itemNameColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public ImageData getPrefixImageData() {
        return prefixImageData;
    }

    public void setPrefixImageData(ImageData prefixImageData) {
        this.prefixImageData = prefixImageData;
    }

    public boolean getIsClickable() {
        return isClickable;
    }

    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    public TextData getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(TextData subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public TextData getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(TextData subtitle2) {
        this.subtitle2 = subtitle2;
    }
}
