/*
 * Watches the dimmi check-availability request and drives the fragment's loader, Next button and
 * notes text view from each emitted Resource. A null resource disables Next and shows the empty
 * view for the TIMESLOTS call type. LOADING shows the loader and disables Next. ERROR only hides
 * the loader. SUCCESS stores the response note on the fragment, shows or hides the notes view and
 * enables Next. All state it touches lives on the fragment passed to the constructor.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.network.Resource;

public final class CheckAvailabilityNotesObserver implements Observer {
    public final DimmiCheckAvailabilityFragment fragment;

    public CheckAvailabilityNotesObserver(DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment) {
        this.fragment = dimmiCheckAvailabilityFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource == null) {
            this.fragment.setNextEnabled(false);
            this.fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.TIMESLOTS);
            return;
        }
        switch (resource.status) {
            case LOADING: {
                this.fragment.setLoaderVisibility(View.VISIBLE);
                DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment = this.fragment;
                if (!dimmiCheckAvailabilityFragment.isModify) {
                    // Only a new booking gets the translucent white loader backdrop; in modify
                    // mode the loader keeps its existing background.
                    dimmiCheckAvailabilityFragment.loaderLayout.setBackgroundColor(dimmiCheckAvailabilityFragment.getResources().getColor(R.color.color_white_with_alpha));
                }
                // Reset while a request is in flight so the fragment's noContentShown flag does
                // not stay set from an earlier result.
                this.fragment.noContentShown = false;
                this.fragment.setNextEnabled(false);
                return;
            }
            case ERROR:
                this.fragment.setLoaderVisibility(View.GONE);
                return;
            case SUCCESS: {
                this.fragment.setLoaderVisibility(View.GONE);
                CheckAvailabilityResponse checkAvailabilityResponse = (CheckAvailabilityResponse) resource.data;
                if (checkAvailabilityResponse != null) {
                    // A null response body leaves the fragment's previous note in place, so the
                    // view below may still show that older note.
                    this.fragment.note = checkAvailabilityResponse.getNote();
                }
                DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment2 = this.fragment;
                NitroTextView nitroTextView = (NitroTextView) dimmiCheckAvailabilityFragment2.rootView.findViewById(R.id.dimmi_notes);
                // TextUtils.isEmpty is true for both null and zero-length text, so either case
                // hides the notes view.
                if (TextUtils.isEmpty(dimmiCheckAvailabilityFragment2.note)) {
                    nitroTextView.setVisibility(View.GONE);
                } else {
                    nitroTextView.setText(dimmiCheckAvailabilityFragment2.note);
                    nitroTextView.setVisibility(View.VISIBLE);
                }
                // Next is enabled on every SUCCESS, even one whose body was null.
                this.fragment.setNextEnabled(true);
                return;
            }
            default:
                return;
        }
    }
}
