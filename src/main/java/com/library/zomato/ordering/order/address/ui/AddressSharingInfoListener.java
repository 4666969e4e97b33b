/*
 * Handles interactions on the address-sharing info card created by AddressAdapter. A top-right
 * click whose action type is dismiss removes the card and gives the address row above it the base
 * left padding. Each impression increments a stored counter. Dismisses and impressions are counted
 * under separate BasePreferencesManager keys. The card body, deeplink and cross-button callbacks
 * do nothing.
 */
package com.library.zomato.ordering.order.address.ui;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.library.zomato.ordering.order.address.ui.viewholder.SimpleViewHolder;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction;

public final class AddressSharingInfoListener implements ImageTextSnippetType33Interaction {

    public final SimpleViewHolder viewHolder;
    public final AddressAdapter adapter;

    public AddressSharingInfoListener(AddressAdapter adapter, SimpleViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onImageTextSnippetType33Clicked(@NonNull ImageTextSnippetDataType33 item) {

    }

    @Override
    public final void onImageTextSnippetType33TopRightButtonClicked(@NonNull ImageTextSnippetDataType33 item) {
        // A missing icon, click action or action type ends the call with no change, and dismiss is
        // the only action type handled.
        if (item.getTopRightIcon() == null || item.getTopRightIcon().getClickAction() == null ||
                item.getTopRightIcon().getClickAction().getActionType() == null) {
            return;
        }

        final String actionType = item.getTopRightIcon().getClickAction().getActionType();
        switch (actionType) {
            case "dismiss": {
                // The position is read at click time because rows may have moved since binding. A
                // negative value means the holder is no longer in the adapter; then nothing is
                // removed, but the dismiss count still rises.
                int currentPosition = viewHolder.getAbsoluteAdapterPosition();
                if (currentPosition >= 0) {
                    adapter.items.remove(currentPosition);
                    adapter.notifyItemRemoved(currentPosition);
                    // The row just above the removed card is then checked, for example position 2
                    // after removing position 3. If it is a UserAddressItem, it gets leftPadding
                    // set to the base spacing and is rebound, and AddressAdapter uses leftPadding
                    // for that row's last four corner values.
                    currentPosition -= 1;
                    if (currentPosition >= 0) {
                        final CustomRecyclerViewData sharingItem = (CustomRecyclerViewData) adapter.items.get(currentPosition);
                        if(sharingItem instanceof UserAddressItem) {
                            ((UserAddressItem) sharingItem).leftPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base);
                            adapter.notifyItemChanged(currentPosition);
                        }
                    }
                }
                // Incremented on every dismiss click, even when no row was removed.
                int dismissCount = BasePreferencesManager.getInt("address_sharing_info_user_dismiss_count", 0);
                BasePreferencesManager.putInt(dismissCount + 1, "address_sharing_info_user_dismiss_count");
                break;
            }
        }
    }

    @Override
    public final void fireDeeplink(String deeplink) {

    }

    @Override
    public final void onImageTextSnippetType33CrossButtonClicked(@NonNull ImageTextSnippetDataType33 item) {

    }

    @Override
    public final void onImageTextSnippetType33Impression(@NonNull ImageTextSnippetDataType33 item) {
        // Counts every impression callback, with no cap or reset here.
        int impressionCount = BasePreferencesManager.getInt("address_sharing_info_impression_count", 0);
        BasePreferencesManager.putInt(impressionCount + 1, "address_sharing_info_impression_count");
    }
}
