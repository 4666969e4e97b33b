/*
 * Forwards the click action of a menu branding button to the listener of the order summary
 * adapter.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.library.zomato.ordering.deprecated.menuBranding.MenuBrandingCallback;
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData;

public final class MenuBrandingClickListener implements MenuBrandingCallback.MenuBrandingInteraction {
    public final OrderSummaryAdapter adapter;

    public MenuBrandingClickListener(OrderSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClickMenuBrandingButton(MenuBrandingData menuBrandingData) {
        // Each link of the chain is checked, so a branding entry without a button or click action
        // is ignored. adapter.listener itself is not checked and must already be set.
        if (menuBrandingData != null &&
                menuBrandingData.getButton() != null &&
                menuBrandingData.getButton().getClickAction() != null) {
            adapter.listener.onIntlActionClicked(menuBrandingData.getButton().getClickAction());
        }
    }
}
