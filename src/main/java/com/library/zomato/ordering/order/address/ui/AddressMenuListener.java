/*
 * Handles taps on an address row's popup menu, choosing one of three paths from the menu item id.
 * Edit starts a location-tracking session and logs it. It then opens either the newer address form
 * or the location search screen, passing the activity's request codes so the activity can match
 * the result. Delete shows a yes/no dialog whose positive button is handled by
 * DeleteConfirmListener. Any other id is used as an index into the row's action buttons, whose
 * click action opens delivery instructions or a generic bottom sheet.
 */
package com.library.zomato.ordering.order.address.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.LocationEvent;
import com.library.zomato.ordering.location.address.init.AddressFormSource;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.library.zomato.ordering.utils.ZTracker;
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData;
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction;

import com.library.zomato.ordering.init.OrderingActions;

public final class AddressMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final UserAddressesActivity activity;
    public final UserAddress address;
    public final UserAddressItem item;

    public AddressMenuListener(UserAddressesActivity activity, UserAddress address, UserAddressItem item) {
        this.activity = activity;
        this.address = address;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final UserAddressItem userAddressItem = this.item;

        final UserAddressesActivity activity = this.activity;
        final UserAddress address = this.address;

        // Handle item selection
        int i = item.getItemId();
        if (i == R.id.action_edit) {

            // Create session id for tracking
            LocationSessionHandler.Companion.createSession();
            // The id is read right after createSession so the logged session event and the edit
            // tracking share the new session.
            String sessionId = LocationSessionHandler.Companion.getNewSessionId();

            LocationSearchSource searchSource = LocationSearchSource.ADDRESS_BOOK;

            com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder eventBuilder = ZTracker.createLocationEvent();
            eventBuilder.eventName = "AddressBookCreateSession";
            eventBuilder.var1 = sessionId; // a location event carries its session id in var1
            // Slot 13 carries the search source string, here the address-book source.
            eventBuilder.setVar(13, searchSource.getSource());
            Jumbo.trackEvent(eventBuilder.build());

            ZTracker.trackSavedLocationEdit(sessionId, ZomatoLocationDataMapper.Companion.toZomatoLocation(address), searchSource.getSource());

            // The flag defaults to false, so when no value is stored the older location search
            // flow is used.
            if (BasePreferencesManager.getBoolean("is_add_address_v3_enabled", false)) {
                // Opens the form by address id alone, passing addressFormRequestCode so the
                // activity can recognise the result.
                OrderingActions.getInstance().openAddress(
                        activity,
                        AddressFormSource.ADDRESS_BOOK,
                        activity.addressFormRequestCode,
                        null,
                        address.getId()
                );
            } else {
                // Unlike the form path, this passes the whole address in the config and uses
                // locationSearchRequestCode.
                OrderingActions.getInstance().startLocationSearchForResult(
                        activity,
                        new LocationSearchActivityStarterConfig(
                                address,
                                null,
                                searchSource,
                                null,
                                false
                        ),
                        activity.locationSearchRequestCode
                );
            }

        } else if (i == R.id.action_delete) {

            final UserAddressesActivity activity1 = activity;
            final UserAddress address1 = address;
            ZCustomDialog.ZCustomDialogBuilder dialogBuilder = new ZCustomDialog.ZCustomDialogBuilder(activity1);
            dialogBuilder.setMessageText(ResourceUtils.getString(R.string.address_delete_ask));
            dialogBuilder.setPositiveText(ResourceUtils.getString(R.string.yes));
            dialogBuilder.setNegativeText(ResourceUtils.getString(R.string.no));
            // Deletion happens only in DeleteConfirmListener, after the user confirms.
            dialogBuilder.setButtonListener(new DeleteConfirmListener(activity1, address1));
            // setCancelable(true) lets the back key close the dialog without deleting anything.
            dialogBuilder.show().setCancelable(true);

        } else if (userAddressItem.getActionButtons() != null
                && userAddressItem.getActionButtons().size() > i) {
            // Menu item ids reaching this branch are used directly as list positions, so
            // action-button menu ids must match their order in getActionButtons; an id at or past
            // the list size does nothing.
            ButtonData data = userAddressItem.getActionButtons().get(i);
            if (data != null) {
                if (data.getClickAction() != null) {
                    // A click action with no action data, or with action data of any other type,
                    // is ignored.
                    if (data.getClickAction().getActionData() != null && data.getClickAction().getActionData() instanceof DeliveryInstructionAction) {
                        activity.openDeliveryInstructions((DeliveryInstructionAction) data.getClickAction().getActionData());
                    } else if (data.getClickAction().getActionData() instanceof GenericBottomSheetData) {
                        GenericBottomSheetV2.Companion.newInstance((GenericBottomSheetData) data.getClickAction().getActionData()).show(activity.getSupportFragmentManager(), "GenericBottomSheetV2");
                    }
                }
            }

        }

        // Every path returns false, so PopupMenu is told the click was not consumed.
        return false;
    }
}
