/*
 * Holds the suggested-name, phone and location edit texts plus the location container, each looked
 * up once by id under the given root view. Any id missing from that root leaves its field null,
 * because findViewById returns null then.
 */
package com.application.zomato.activities.addplace;

import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 *
 * Contains the views for the form: the name of the restaurant, phone number and location.
 *
 */
public final class AddPlaceViews {
    public ZEditTextFinal suggestNameEditText;
    public ZEditTextFinal restPhoneEditText;
    public ZEditTextFinal locationEditText;
    public View locationContainer;

    public AddPlaceViews(View view) {
        suggestNameEditText = (ZEditTextFinal) view.findViewById(R.id.suggest_name);
        restPhoneEditText = (ZEditTextFinal) view.findViewById(R.id.rest_phone);
        locationContainer = view.findViewById(R.id.location_container);
        locationEditText = (ZEditTextFinal) view.findViewById(R.id.location_et);
    }
}
