/*
 * Builds promo list rows from four view types and binds data only to header and promo rows. The
 * bind methods cast items.get(position) to PromoHeaderData for type 1 or PromoVHData for type 2,
 * and those classes set exactly these types, so an item's class must match its type. Types 3 and 4
 * are separators that are inflated but never bound.
 */
package com.library.zomato.ordering.newpromos.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.newpromos.view.model.PromoHeaderData;
import com.library.zomato.ordering.newpromos.view.model.PromoVHData;
import com.library.zomato.ordering.newpromos.view.viewrender.PromoHeaderViewHolder;
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.List;

public final class PromoListAdapter extends SexyAdapter {

    /**
     * Read only when a promo row holder is created, so replacing it later affects only holders
     * made afterward.
     */
    public PromoViewRenderer.PromoActionListener listener;

    public PromoListAdapter(PromoViewRenderer.PromoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        switch (viewType) {
            case 1:
                return new PromoHeaderViewHolder(inflateView(parent, R.layout.item_promo_header));

            case 2:
                return new PromoViewRenderer(inflateView(parent, R.layout.item_promo_new), listener);

            case 3:
                return new SidePaddingViewHolder(inflateView(parent, R.layout.item_separator_side_padding));

            case 4:
                return new BroadSeparatorViewHolder(inflateView(parent, R.layout.item_broad_separator));

        }
        // Any view type other than 1 to 4 yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomRecyclerViewData data = (CustomRecyclerViewData) items.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                PromoHeaderData promoHeaderData = (PromoHeaderData) data;
                ((PromoHeaderViewHolder) holder).bind(promoHeaderData);
                break;

            case 2:
                PromoVHData promoVHData = (PromoVHData) data;
                ((PromoViewRenderer) holder).bindVoucher(promoVHData);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With a payload, the first payload object is used as the bind data in place of the stored
        // item, so an item-change notification must pass a PromoHeaderData or PromoVHData that
        // matches the row's type; extra payloads are ignored.
        if (payloads.size() > 0) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    PromoHeaderData promoHeaderData = (PromoHeaderData) payloads.get(0);
                    ((PromoHeaderViewHolder) holder).bind(promoHeaderData);
                    break;

                case 2:
                    PromoVHData promoVHData = (PromoVHData) payloads.get(0);
                    ((PromoViewRenderer) holder).bindVoucher(promoVHData);
                    break;
            }
        } else {
            // With no payload, the row is fully rebound from the adapter's own item list.
            onBindViewHolder(holder, position);
        }
    }
}
