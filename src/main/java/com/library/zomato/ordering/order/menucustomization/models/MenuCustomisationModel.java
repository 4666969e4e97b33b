package com.library.zomato.ordering.order.menucustomization.models;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

/**
 * Wraps one menu option of a group so a check label can show its name, price and selection.
 */
public final class MenuCustomisationModel implements ZCheckLabel.CheckableItem {

    public ZMenuItem menuItem;
    public ZMenuGroup menuGroup;
    public String currencySymbol;
    public boolean showCurrencySymbol;
    public boolean isEnabled;
    /** Whether the item was already selected when this model was built (callers pass its isSelected). */
    public boolean isPreSelected;

    /***
     * Constructor for MenuCustomisationModel
     * @param menuItem
     * @param menuGroup
     * @param currencySymbol
     * @param showCurrencySymbol
     * @param isCancelOrderEnabled
     * @param isEnabled
     */
    public MenuCustomisationModel(ZMenuItem menuItem, ZMenuGroup menuGroup, String currencySymbol,
                                  boolean showCurrencySymbol, boolean isCancelOrderEnabled, boolean isEnabled) {
        this.menuItem = menuItem;
        this.menuGroup = menuGroup;
        this.currencySymbol = currencySymbol;
        this.showCurrencySymbol = showCurrencySymbol;
        this.isEnabled = isEnabled;
        this.isPreSelected = isCancelOrderEnabled;
    }

    public final CharSequence getPriceText() {
        double price = menuItem.getPrice();
        // A price of exactly zero gives empty price text instead of a formatted zero amount.
        if(price == 0){
            return "";
        } else {
            return ZUtil.formatPrice(currencySymbol, price, showCurrencySymbol);
        }
    }

    @Override
    public final CharSequence getTitle() {
        return menuItem.getName();
    }

    @Override
    public final boolean isChecked() {
        // Checked state is read from the menu item, so the selection lives on the item and not on
        // this model.
        return menuItem.getIsSelected();
    }

    @Override
    public final void setChecked(boolean checked) {

    }

    public final boolean isDisabled() {
        return false;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    // The check label shows the price as its subtitle, and the subtitle while the item is enabled.
    @Override
    public final CharSequence getDescription() {
        return getPriceText();
    }

    @Override
    public final boolean isActive() {
        return !isDisabled();
    }

    public ZMenuItem getzMenuItem() {
        return menuItem;
    }

    public ZMenuGroup getzMenuGroup() {
        return menuGroup;
    }
}
