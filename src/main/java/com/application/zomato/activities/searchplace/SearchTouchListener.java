/*
 * Hides the soft keyboard when the watched view is touched, using the activity from the view
 * model's callback. It returns false, so the touch is not consumed and the view still handles it.
 */
package com.application.zomato.activities.searchplace;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;

public final class SearchTouchListener implements View.OnTouchListener {
    public final SearchPlaceViewModel viewModel;

    public SearchTouchListener(SearchPlaceViewModel searchPlaceViewModel) {
        this.viewModel = searchPlaceViewModel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchPlaceViewModel.SearchPlaceCallback callback = this.viewModel.callback;
        if (callback != null) {
            KeyboardUtils.hideKeyboard(((SearchPlaceActivity.SearchPlaceActivityCallback) callback).activity);
        }
        return false;
    }
}
