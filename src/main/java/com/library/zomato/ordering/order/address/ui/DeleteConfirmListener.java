/*
 * Acts on the address-delete confirmation dialog. Cancelling only cancels the dialog. Confirming
 * closes it, opens a fresh tracking session and logs a session event and the delete of the
 * converted address. It then shows the activity's progress overlay at half opacity and asks
 * UploadManager to delete the address by its id.
 */
package com.library.zomato.ordering.order.address.ui;

import android.view.View;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.LocationEvent;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DeleteConfirmListener implements ZCustomDialog.DialogButtonListener {

    public final UserAddressesActivity activity;
    public final UserAddress address;

    public DeleteConfirmListener(UserAddressesActivity activity, UserAddress address1) {
        this.activity = activity;
        this.address = address1;
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
        // Nothing is tracked or deleted on this path.
        zCustomDialog.cancel();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {

        // Attempt to delete
        zCustomDialog.dismiss();
        final UserAddressesActivity activity = this.activity;
        final UserAddress address = this.address;

        LocationSessionHandler.Companion.createSession();
        String sessionId = LocationSessionHandler.Companion.getNewSessionId();

        LocationSearchSource searchSource = LocationSearchSource.ADDRESS_BOOK;

        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder eventBuilder = ZTracker.createLocationEvent();
        eventBuilder.eventName = "AddressBookCreateSession";
        eventBuilder.var1 = sessionId; // a location event carries its session id in var1
        // This is the same session event as the edit path in AddressMenuListener, with the source
        // in slot 13.
        eventBuilder.setVar(13, searchSource.getSource());
        Jumbo.trackEvent(eventBuilder.build());

        ZTracker.trackSavedLocationDelete(sessionId, ZomatoLocationDataMapper.Companion.toZomatoLocation(address), searchSource.getSource());
        // The overlay is made half transparent before it is shown, so the list stays visible
        // beneath it.
        activity.findViewById(R.id.progress_container).setAlpha(0.5f);
        activity.findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        UploadManager.getInstance().deleteAddress(address.getId(), "");
    }

}
