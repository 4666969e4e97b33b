/*
 * Opens the place search screen from the add-place activity. It passes the current location text
 * and the selected coordinates as extras, and asks for a result back.
 */
package com.application.zomato.activities.addplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.application.zomato.activities.searchplace.SearchPlaceActivity;
import com.zomato.commons.ZLatLng;

public final class SearchPlaceClickListener implements View.OnClickListener {

    public final AddPlaceActivity activity;

    public SearchPlaceClickListener(AddPlaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        ZLatLng latlng = activity.selectedLatLng;
        String address = activity.infoHolder.locationEditText.getText();

        Intent intent = new Intent(activity, SearchPlaceActivity.class);
        Bundle b = new Bundle();
        b.putString("address", address);
        b.putParcelable("latlng", latlng);
        intent.putExtras(b);
        // The result comes back to this activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
