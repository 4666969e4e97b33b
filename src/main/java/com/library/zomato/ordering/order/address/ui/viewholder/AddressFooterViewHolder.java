/*
 * Holds the footer row of the address list, which has a container and an add-address action view.
 * Both get a white rounded background whose radius is the base spacing dimension. A tap on the add
 * button is forwarded to the adapter's action listener through a ClickDispatcher, so the footer
 * itself keeps no state beyond its two view references.
 */
package com.library.zomato.ordering.order.address.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher;
import com.library.zomato.ordering.order.address.ui.AddressAdapter.UserAddressActionListener;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

public final class AddressFooterViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_FOOTER;

    static {
        TYPE_FOOTER = 0;
    }

    public LinearLayout footerContainer;

    public ZActionView addButton;

    public AddressFooterViewHolder(View itemView, UserAddressActionListener listener) {

        super(itemView);

        footerContainer = itemView.findViewById(R.id.address_recycleview_footer_container);
        addButton = itemView.findViewById(R.id.zav_add_an_address);

        // The container and the button get identical backgrounds, so the button blends into the
        // footer card.
        ViewUtils2.setRoundedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), ResourceUtils.getColor(R.color.sushi_white), footerContainer);
        ViewUtils2.setRoundedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), ResourceUtils.getColor(R.color.sushi_white), addButton);

        // The dispatcher is tagged 19, the same tag value the address row passes for its proceed
        // and share clicks.
        itemView.findViewById(R.id.zav_add_an_address).setOnClickListener(new ClickDispatcher(listener, 19));

    }

}
