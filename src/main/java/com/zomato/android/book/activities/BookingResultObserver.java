/*
 * Observes booking Resource updates for an AddBookingDetails screen and drives its UI. LOADING
 * shows the busy state. SUCCESS tracks the event, sets RESULT_OK, opens the booking summary and
 * closes the screen. ERROR tracks the failure and shows a blocking dialog. A null resource
 * restores the button and shows a no-content view with a retry action.
 */
package com.zomato.android.book.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.android.book.utils.CommonLib;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.beacon.BeaconUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.Objects;

public final class BookingResultObserver implements Observer {
    public final AddBookingDetails details;

    @Override
    public final void onChanged(Object o) {
        // Any non-Resource value fails this cast with ClassCastException.
        Resource resource = (Resource) o;
        if (resource != null) {
            // The response may be null, which the ERROR branch allows for.
            AddBookingResponse response = (AddBookingResponse) resource.data;
            switch (resource.status) {
                case LOADING:
                    // The dummy overlay and the button spinner stay until success closes the
                    // screen or an error or null path resets them.
                    AddBookingDetails.setDummyVisibility(this.details, true);
                    this.details.bookButton.setLoading(true);
                    break;
                case SUCCESS: {
                    // Modify and new bookings log different tracker event names, and only modify
                    // also sends a view-model event.
                    if (this.details.isModify) {
                        TrackerUtils.trackBookingEvent(this.details.bookingItem, "modifyBookingSuccess", this.details.screenName);
                        AddBookingDetails addBookingDetails = this.details;
                        BookingViewModel.sendModifyBookingSuccessEvent(addBookingDetails.orderId, addBookingDetails.restaurantId, addBookingDetails.bookingItem.isMedioSupport());
                    } else {
                        TrackerUtils.trackBookingEvent(this.details.bookingItem, "bookingSuccess", this.details.screenName);
                    }
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    this.details.setResult(Activity.RESULT_OK);
                    AddBookingDetails addBookingDetails2 = this.details;
                    Objects.toString(addBookingDetails2.bookingItem);
                    String versionQuery = CommonLib.versionQuery;
                    Intent intent = new Intent(BeaconUtils.application, NitroBookingSummaryActivity.class);
                    // SINGLE_TOP reuses a summary activity that is already on top instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("source", "AddBooking");
                    // "from_tr" is added only for the table-finder flow, so the summary sees the
                    // key missing in other flows.
                    if (addBookingDetails2.isTableFinderFlow) {
                        intent.putExtra("from_tr", true);
                    }
                    intent.putExtra("res", addBookingDetails2.bookingItem);
                    intent.putExtra("response", response);
                    intent.putExtra("modify", addBookingDetails2.isModify);
                    addBookingDetails2.startActivity(intent);
                    addBookingDetails2.finish();
                    // The static current-activity reference is cleared after this screen finishes.
                    ZBaseBackActivity.currentActivity = null;
                    break;
                }
                case ERROR: {
                    if (this.details.isModify) {
                        TrackerUtils.trackBookingEvent(this.details.bookingItem, "modifyBookingFailed", this.details.screenName);
                        AddBookingDetails addBookingDetails3 = this.details;
                        BookingViewModel.sendModifyBookingFailedEvent(addBookingDetails3.orderId, addBookingDetails3.restaurantId, addBookingDetails3.bookingItem.isMedioSupport());
                    } else {
                        TrackerUtils.trackBookingEvent(this.details.bookingItem, "bookingFailed", this.details.screenName);
                    }
                    // A missing or empty server message falls back to the generic retry string.
                    String message = response != null ? response.getMessage() : null;
                    if (TextUtils.isEmpty(message)) {
                        message = ResourceUtils.getString(R.string.error_try_again);
                    }
                    String okText = ResourceUtils.getString(R.string.ok);
                    ZCustomDialog.ZCustomDialogBuilder zCustomDialogBuilder = new ZCustomDialog.ZCustomDialogBuilder(this.details);
                    zCustomDialogBuilder.setMessageText(message);
                    zCustomDialogBuilder.setPositiveText(okText);
                    zCustomDialogBuilder.setButtonListener(new DialogClickListener(this));
                    // The dialog cannot be cancelled, so only its OK button, handled by
                    // DialogClickListener, clears the busy state.
                    zCustomDialogBuilder.show().setCancelable(false);
                    break;
                }
                default:
                    break;
            }
        } else {
            // A null resource undoes the loading state before the no-content view appears.
            AddBookingDetails.setDummyVisibility(this.details, false);
            this.details.resetBookButton();
            NoContentView noContentView = (NoContentView) this.details.findViewById(R.id.no_content);
            if (!NetworkUtils.isNetworkAvailable(this.details)) {
                noContentView.setVisibility(View.VISIBLE);
                // Type 0 with a retry listener is used when there is no network; the other path
                // uses type 1.
                noContentView.setNoContentViewType(0);
                noContentView.setOnRefreshClickListener(new RetryRefreshListener(this, noContentView));
                // The return keeps the offline setup from being overwritten by the type-1 setup
                // below.
                return;
            }
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setNoContentViewType(1);
            // This listener and the retry one each resubmit the booking and hide this view.
            noContentView.setOnRefreshClickListener(new ReloadRefreshListener(this, noContentView));
        }
    }

    public BookingResultObserver(AddBookingDetails addBookingDetails) {
        this.details = addBookingDetails;
    }
}
