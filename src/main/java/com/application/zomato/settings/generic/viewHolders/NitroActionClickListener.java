/*
 * A click listener bound to one nitro list item. Each click hands that same item to the
 * NitroItemListener, and clicks are ignored when no listener was given.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.interfaces.NitroItemListener;

public final class NitroActionClickListener implements View.OnClickListener {

    public final NitroItemListener listener;

    public final NitroListItemData item;

    public NitroActionClickListener(NitroItemListener listener, NitroListItemData item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onItemClicked(item);
        }
    }
}
