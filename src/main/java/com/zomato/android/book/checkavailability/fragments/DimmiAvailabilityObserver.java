/*
 * Observes the dimmi availability request and turns its result into the next booking step. LOADING
 * shows the loader and SUCCESS only hides it. The branch that continues the booking runs on ERROR
 * when the body's status is "slotlocked". There it either stops with a toast when every returned
 * condition is unavailable, or stores the note and then sends the chosen date, party size and time
 * back to the caller (source "trChange") or calls reserveTable. Status "failed" toasts the server
 * message. A null resource shows the empty view for the TIME call type.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.Conditions;
import com.zomato.commons.network.Resource;

public final class DimmiAvailabilityObserver implements Observer {
    public final DimmiCheckAvailabilityFragment fragment;

    public DimmiAvailabilityObserver(DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment) {
        this.fragment = dimmiCheckAvailabilityFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource != null) {
            switch (resource.status) {
                case LOADING: {
                    this.fragment.setLoaderVisibility(View.VISIBLE);
                    DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment = this.fragment;
                    if (!dimmiCheckAvailabilityFragment.isModify) {
                        dimmiCheckAvailabilityFragment.loaderLayout.setBackgroundColor(dimmiCheckAvailabilityFragment.getResources().getColor(R.color.color_white_with_alpha));
                    }
                    this.fragment.noContentShown = false;
                    break;
                }
                case ERROR: {
                    this.fragment.setLoaderVisibility(View.GONE);
                    CheckAvailabilityResponse checkAvailabilityResponse = (CheckAvailabilityResponse) resource.data;
                    // An ERROR without a body or status only hides the loader and leaves
                    // noContentShown unchanged.
                    if (checkAvailabilityResponse != null && checkAvailabilityResponse.getStatus() != null) {
                        String status = checkAvailabilityResponse.getStatus();
                        if (status.equals("slotlocked")) {
                            if (checkAvailabilityResponse.getConditions() != null) {
                                // The returned list replaces whatever conditions the fragment held
                                // before.
                                this.fragment.conditions = checkAvailabilityResponse.getConditions();
                                // Counts conditions whose isAvailable is 0. Example: values 0, 0,
                                // 1 give 2, not all three, so the flow goes on. An empty list also
                                // goes on, because of the isEmpty check.
                                int unavailableCount = 0;
                                for (Conditions conditions : this.fragment.conditions) {
                                    if (conditions.getIsAvailable() == 0) {
                                        unavailableCount++;
                                    }
                                }
                                // Every slot is unavailable: tell the user and stop here
                                if (!this.fragment.conditions.isEmpty() && unavailableCount == this.fragment.conditions.size() && this.fragment.getContext() != null) {
                                    Toast.makeText(this.fragment.getContext(), R.string.book_slot_not_available, Toast.LENGTH_SHORT).show();
                                    // Leaving here skips storing the note and leaves
                                    // noContentShown unchanged.
                                    break;
                                }
                            }
                            // The note is stored only on the slotlocked path, before either
                            // continuation.
                            this.fragment.note = checkAvailabilityResponse.getNote();
                            // sourceName must be non-null, since equals is called on it.
                            if (this.fragment.sourceName.equals("trChange")) {
                                DimmiCheckAvailabilityFragment dimmiCheckAvailabilityFragment2 = this.fragment;
                                Intent intent = new Intent();
                                // The extras carry the fragment's current selection back through
                                // the communicator's result, and the screen is then finished.
                                intent.putExtra("tr_change_date", dimmiCheckAvailabilityFragment2.selectedDate);
                                intent.putExtra("tr_change_party_size", dimmiCheckAvailabilityFragment2.partySize);
                                intent.putExtra("tr_change_time", dimmiCheckAvailabilityFragment2.selectedTime);
                                intent.putExtra("tr_change_display_time", dimmiCheckAvailabilityFragment2.displayTime);
                                CheckAvailabilityCommunicator checkAvailabilityCommunicator = dimmiCheckAvailabilityFragment2.communicator2;
                                if (checkAvailabilityCommunicator != null) {
                                    // Nothing is returned or closed when
                                    // communicator2 is null.
                                    checkAvailabilityCommunicator.setResult(Activity.RESULT_OK, intent);
                                    dimmiCheckAvailabilityFragment2.communicator2.finish();
                                }
                            } else {
                                // Any other source goes straight on to reserving the table.
                                this.fragment.reserveTable();
                            }
                        } else if (status.equals("failed") && this.fragment.getContext() != null) {
                            Toast.makeText(this.fragment.getContext(), checkAvailabilityResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Set for every status that reaches here, including unknown ones, but not
                        // after the all-unavailable stop.
                        this.fragment.noContentShown = true;
                    }
                    break;
                }
                case SUCCESS:
                    this.fragment.setLoaderVisibility(View.GONE);
                    // SUCCESS does not move the booking forward; only the ERROR branch above does.
                    this.fragment.noContentShown = true;
                    break;
                default:
                    break;
            }
        } else {
            this.fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.TIME);
        }
    }
}
