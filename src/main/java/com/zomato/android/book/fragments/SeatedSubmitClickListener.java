/*
 * Handles the seated fragment's submit. With a network it calls finishWithResult. Without one it
 * covers the screen with a translucent view and shows an indefinite Snackbar whose OK action backs
 * out.
 */
package com.zomato.android.book.fragments;

import android.view.View;

import com.application.zomato.R;
import com.google.android.material.snackbar.Snackbar;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;

public final class SeatedSubmitClickListener implements View.OnClickListener {
    public final SeatedBookFragment seatedFragment;

    public SeatedSubmitClickListener(SeatedBookFragment fragment) {
        this.seatedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(seatedFragment.activity);

        if (!isNetworkAvailable) {
            // The translucent view is made visible and clickable so it takes touches while the
            // Snackbar stays up. The Snackbar's action, a SeatedBackClickListener, is the only
            // exit it offers.
            seatedFragment.rootView.findViewById(R.id.translucent_view).setVisibility(View.VISIBLE);
            seatedFragment.rootView.findViewById(R.id.translucent_view).setClickable(true);
            Snackbar snackbar = Snackbar.make(seatedFragment.rootView, ResourceUtils.getString(R.string.crystal_no_internet), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(ResourceUtils.getString(R.string.ok_caps), new SeatedBackClickListener(seatedFragment));
            snackbar.show();
        } else {
            seatedFragment.finishWithResult();
        }
    }
}
