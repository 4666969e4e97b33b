package com.application.zomato.activities.addplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

/**
 *
 * A simple TextWatcher impl. for change the text in rightActionText of locationEditText
 * if there is some text in the locationEditText.
 *
 */
public final class LocationTextWatcher implements TextWatcher {

    public final AddPlaceActivity activity;

    public LocationTextWatcher(AddPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final text matters, so the earlier two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // The change action appears only while the field holds text. An empty field sets the
        // action text to "" so no label shows.
        if(s.toString().length() > 0) {
            activity.infoHolder.locationEditText.setRightActionText(ResourceUtils.getString(R.string.change));
        } else {
            activity.infoHolder.locationEditText.setRightActionText("");
        }
    }
}
