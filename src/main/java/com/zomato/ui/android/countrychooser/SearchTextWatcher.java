/*
 * Filters the country list again on every edit of the search field. After each change it asks the
 * presenter for filtered rows and toggles between the list and a no-match message. It then
 * replaces the adapter's items and refreshes it.
 */
package com.zomato.ui.android.countrychooser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final CountryChooserActivity activity;

    public SearchTextWatcher(CountryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        ArrayList<CustomRecyclerViewData> filteredCountries = activity.presenter.filterCountries(editable.toString());
        boolean hasMatchingResult = false;
        // The header row is always in the result, so a match is found by looking for a
        // CountryItemData row rather than checking the list size.
        for (CustomRecyclerViewData item : filteredCountries) {
            if (item instanceof CountryItemData) {
                hasMatchingResult = true;
                break;
            }
        }
        if (!hasMatchingResult) {
            String query = editable.toString();
            activity.views.errorText.setVisibility(View.VISIBLE);
            // The typed query fills the format slot of the no-match string; typing xyz shows that
            // message with xyz inserted.
            activity.views.errorText.setText(String.format(ResourceUtils.getString(R.string.order_no_matching_results), query));
            activity.views.recyclerView.setVisibility(View.GONE);
        } else {
            activity.views.recyclerView.setVisibility(View.VISIBLE);
            activity.views.errorText.setVisibility(View.GONE);
        }

        // The adapter is updated even when nothing matches, leaving it with only the header while
        // the hidden list waits for the next match.
        activity.adapter.setItems(activity.presenter.filterCountries(editable.toString()));
        activity.adapter.notifyDataSetChanged();
    }
}
