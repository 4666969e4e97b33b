/*
 * Holds one saved-address row and wires its clicks to the adapter's action listener. The
 * constructor looks up the list item, share button and containers. It then sets three click
 * listeners on the list item's data: proceed, share and bottom button. Each listener is given this
 * holder and the listener, and the list item re-reads its bindings after each one is set.
 */
package com.library.zomato.ordering.order.address.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener;
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener;
import com.library.zomato.ordering.order.address.ui.AddressAdapter.UserAddressActionListener;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public final class UserAddressViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout rightContainer;
    public ZIconFontTextView shareButton;
    public RelativeLayout parentContainer;

    public ZListItem listItem;
    /**
     * The holder starts with no address item, and the constructor does not set one.
     */
    public UserAddressItem addressItem = null;

    public UserAddressViewHolder(View itemView, UserAddressActionListener listener) {
        super(itemView);
        // Initialize all views
        this.listItem = itemView.findViewById(R.id.zli_user_address);
        this.shareButton = itemView.findViewById(R.id.btn_share);
        this.rightContainer = itemView.findViewById(R.id.right_container);
        this.parentContainer = itemView.findViewById(R.id.address_row_parent_container);

        // Set on-click listeners, refreshing the list item after each
        listItem.itemData.setProceedOnClickListener(new MultiTypeClickListener(19, this, listener));
        // Bindings are refreshed after each change so the view picks up the listener just set on
        // its data.
        listItem.refreshBindings();
        listItem.itemData.setShareBtnClickListener(new DispatchClickListener(19, this, listener));
        listItem.refreshBindings();
        // The bottom button uses a third listener class, tagged 22 rather than 19.
        listItem.itemData.setBottomButtonClickListener(new com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener(22, this, listener));
        listItem.refreshBindings();
    }
}
