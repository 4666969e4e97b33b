/*
 * Finishes the place search screen with a result when Done is clicked, carrying the text in the
 * search box and the stored position. Nothing happens if the view model has no callback, because
 * the activity is reached only through it.
 */
package com.application.zomato.activities.searchplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public final SearchPlaceViewModel viewModel;

    public DoneClickListener(SearchPlaceViewModel searchPlaceViewModel) {
        this.viewModel = searchPlaceViewModel;
    }

    @Override
    public final void onClick(View view) {
        SearchPlaceViewModel.SearchPlaceCallback callback = this.viewModel.callback;
        if (callback != null) {
            // The callback is assumed to be the activity's own callback type.
            SearchPlaceActivity searchPlaceActivity = ((SearchPlaceActivity.SearchPlaceActivityCallback) callback).activity;
            Intent intent = new Intent();
            // Returns the shown address and the last stored position with RESULT_OK. The position
            // is null if none was ever stored.
            intent.putExtra("address", searchPlaceActivity.binding.searchEditText.getText());
            intent.putExtra("latlng", (android.os.Parcelable) searchPlaceActivity.viewModel.repository.lastLatLng);
            searchPlaceActivity.setResult(Activity.RESULT_OK, intent);
            searchPlaceActivity.finish();
        }
    }
}
