/*
 * Adapts the presenter's rows to the recycler view. Header rows become a padded header view, and
 * country rows show the flag, the name and the code with a + prefix. Each bound country row gets a
 * click listener that returns the choice to the activity, which it reaches through the holder's
 * listener field and then chooserView.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.countrychooser.CountryChooserView;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public final class CountryAdapter extends SexyAdapter implements CountryAdapterContract {

    /**
     * These values must match the types the presenter sets on its data rows.
     */
    public static final int TYPE_COUNTRY = 1;
    public static final int TYPE_HEADER = 0;

    /**
     * Must be the CountryChooserActivity, since the click listener casts it to that to set the
     * result and finish.
     */
    public CountryChooserView chooserView;

    public CountryAdapter(CountryChooserView chooserView) {
        this.chooserView = chooserView;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        switch (viewType) {
            case TYPE_COUNTRY:
                View countryView = SexyAdapter.inflateView(parent, R.layout.item_country_chooser);
                return new CountryViewHolder(countryView, this);
            case TYPE_HEADER:
                View headerView = SexyAdapter.inflateView(parent, R.layout.item_header_layout);
                int padding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
                // Header gets horizontal padding from nitro_side_padding and none at the top or
                // bottom.
                headerView.setPadding(padding, 0, padding, 0);
                return new HeaderViewHolder(headerView);
            // An unknown type yields null; each row the presenter builds uses one of the two
            // types.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomRecyclerViewData data = (CustomRecyclerViewData) items.get(position);
        // getItemViewType must agree with the data class at this position, or the casts below
        // fail.
        switch (getItemViewType(position)) {
            case TYPE_COUNTRY:
                CountryItemData item = (CountryItemData) data;
                CountryViewHolder countryViewHolder = (CountryViewHolder) holder;

                ViewModelBindings.loadImagePlaceholder(item.getCountryFlagUrl(),
                        countryViewHolder.flagView);
                countryViewHolder.nameView.setText(item.getCountryName());
                // An ISD code of 91 is shown as +91.
                countryViewHolder.codeView.setText(new StringBuilder("+")
                        .append(item.getCountryCode()).toString());

                // Attach click listener
                countryViewHolder.rootView.setOnClickListener(new CountryItemClickListener(
                        (CountryViewHolder) holder, item));

                break;
            case TYPE_HEADER:
                HeaderRvData headerRvData = (HeaderRvData) data;
                ((HeaderViewHolder) holder).bind(headerRvData);
                break;
            default:
                break;
        }
    }
}
