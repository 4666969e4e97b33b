/*
 * Shows the user's saved addresses in a RecyclerView and keeps the list current. onCreate hands
 * the adapter the shared items list, registers with UploadManager and calls refreshAddresses. That
 * method shows the progress overlay and calls loadAddresses, whose AddressApi answer reaches the
 * UserAddressesListener. On success, setAddresses rebuilds the rows; on failure, the no-data view
 * is shown. Adding an address opens either the address form or location search, depending on a
 * preference flag, and an OK result from either screen runs refreshAddresses again, as does a
 * successful upload result for index 1801 or 2403. The upload listener added in onCreate is
 * removed in onDestroy.
 */
package com.library.zomato.ordering.order.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.init.OrderingActions;
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity;
import com.library.zomato.ordering.location.useraddress.AddressActions;
import com.library.zomato.ordering.location.useraddress.AddressActionsImpl;
import com.library.zomato.ordering.location.useraddress.AddressApi;
import com.library.zomato.ordering.location.useraddress.AddressesActivityCallback;
import com.library.zomato.ordering.location.useraddress.UserAddressesResponse;
import com.library.zomato.ordering.order.address.ui.items.FooterItem;
import com.library.zomato.ordering.order.address.ui.items.HeaderItem;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction;
import com.library.zomato.ordering.location.address.init.AddressFormSource;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.library.zomato.commonskit.CommonsKitHelper;

import java.util.ArrayList;

import androidx.camera.camera2.internal.f;

/**
 * Address book: lists the user's saved addresses with a header and an add-address footer. The list
 * is reloaded after an address is added, edited or deleted.
 */
public class UserAddressesActivity extends ZToolBarActivity implements AddressAdapter.UserAddressActionListener, UploadResultListener {

    /**
     * Result of the address list call; AddressesActivityCallback hands it the inner response.
     */
    public interface UserAddressesListener {
        void onSuccess(UserAddressesResponse response);

        void onFailure(Throwable throwable);
    }

    /**
     * Request code for the address form. onActivityResult reloads the list when the form returns
     * RESULT_OK, and onUploadResult also reacts to this same number as an index.
     */
    public final int addressFormRequestCode = 2403;
    /**
     * Request code for location search, handled in onActivityResult the same way as
     * addressFormRequestCode.
     */
    public final int locationSearchRequestCode = 111;

    public final AddressActions addressViewModel = new AddressActionsImpl(false);
    public final AddressAdapter adapter = new AddressAdapter(this);
    /** The adapter's rows: the same list object that the adapter draws. */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds the last fetched addresses; setAddresses clears and refills it before building one row
     * per entry.
     */
    public final ArrayList<UserAddress> addresses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_addresses);
        showToolbar("", true, 0, null);
        // The adapter gets the items list object itself, so the rows that setAddresses writes into
        // items are the ones the adapter draws after notifyDataSetChanged.
        adapter.items = items;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.orders_no_data_container).setOnClickListener(new f(this, 3));
        // Paired with removeListener in onDestroy; while registered, onUploadResult reloads the
        // list after delete and add results.
        UploadManager.getInstance().addListener(this);
        refreshAddresses();
    }

    @Override
    protected void onDestroy() {
        UploadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Shows the progress overlay fully opaque and fetches the list again.
     */
    public void refreshAddresses() {
        View progress = findViewById(R.id.progress_container);
        progress.setAlpha(1f);
        progress.setVisibility(View.VISIBLE);
        // The no-data view is hidden while loading so that a retry after a failure does not leave
        // it under the overlay; setAddresses or onFailure shows it again when needed.
        findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
        loadAddresses();
    }

    public void loadAddresses() {
        // The request is queued rather than run in place, so by the time the listener runs the
        // activity may already be finishing, which setAddresses and onFailure both check before
        // touching views.
        CommonsKitHelper.createService(AddressApi.class).fetchUserAddressesList(NetworkUtils.getVersionMap())
                .enqueue(new AddressesActivityCallback(new UserAddressesListener() {
                    @Override
                    public void onSuccess(UserAddressesResponse response) {
                        User user = response.getUser();
                        // A missing user or a missing address list counts as an empty list, so
                        // setAddresses shows the no-data view instead of failing on null.
                        setAddresses(user != null && user.getAddresses() != null ? user.getAddresses() : new ArrayList<UserAddress>());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The answer can arrive after the activity has finished; the views are
                        // left alone then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        findViewById(R.id.progress_container).setVisibility(View.GONE);
                        findViewById(R.id.orders_no_data_container).setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Rows are the header, one row per address and the add-address footer; an empty list shows the
     * no-data view instead.
     */
    private void setAddresses(java.util.List<UserAddress> list) {
        // Same guard as in onFailure, needed because onSuccess calls this method without checking
        // first.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        findViewById(R.id.progress_container).setVisibility(View.GONE);
        addresses.clear();
        addresses.addAll(list);
        items.clear();
        // An empty list adds neither a header nor a footer, so the cleared items leave the list
        // blank behind the no-data view; in the other branch that view stays as refreshAddresses
        // left it, hidden.
        if (addresses.isEmpty()) {
            findViewById(R.id.orders_no_data_container).setVisibility(View.VISIBLE);
        } else {
            items.add(new HeaderItem(ResourceUtils.getString(R.string.saved_addresses)));
            for (UserAddress address : addresses) {
                items.add(new UserAddressItem(address, false, false));
            }
            items.add(new FooterItem());
        }
        // A full refresh is used because every row was rebuilt.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddAddressClicked() {
        // The preference picks between the address form and location search. Each screen returns
        // through onActivityResult with its own request code. When the key is unset, location
        // search opens.
        if (BasePreferencesManager.getBoolean("is_add_address_v3_enabled", false)) {
            OrderingActions.getInstance().openAddress(this, AddressFormSource.ADDRESS_BOOK, null, null, addressFormRequestCode);
        } else {
            LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig(null, LocationSearchSource.ADDRESS_BOOK);
            OrderingActions.getInstance().startLocationSearchForResult(this, config, locationSearchRequestCode);
        }
    }

    /**
     * Opens the delivery instructions screen for one address; missing ids and postback params go as
     * empty strings, as in GenericBottomSheetV2.
     */
    public void openDeliveryInstructions(DeliveryInstructionAction action) {
        Intent intent = new Intent(this, DeliveryInstructionActivity.class);
        intent.putExtra("address_id", action.getAddressId() != null ? action.getAddressId() : "");
        intent.putExtra("tab_id", action.getTabId() != null ? action.getTabId() : "");
        // Unlike the other extras, a missing source is sent as null rather than as an empty
        // string.
        intent.putExtra("source", action.getSource() != null ? action.getSource().getValue() : null);
        intent.putExtra("delivery_postback_params", action.getDeliveryInstructionPostBackParams() != null ? action.getDeliveryInstructionPostBackParams() : "");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from one of the two screens started here reloads the list; a cancelled
        // form leaves it as it was.
        if (resultCode == Activity.RESULT_OK && (requestCode == addressFormRequestCode || requestCode == locationSearchRequestCode)) {
            refreshAddresses();
        }
    }

    /**
     * 1801 is the delete-address result and 2403 the add-address result; a successful one reloads the
     * list, which also hides the progress overlay that the delete dialog showed.
     */
    @Override
    public void onUploadResult(int index, int requestId, int status, Object imageObject, int error, boolean success, String responseString, String origPath, Object serverResponseData) {
        if (index == 1801 || index == 2403) {
            if (success) {
                refreshAddresses();
            } else {
                // On failure the current list is kept and only the overlay is removed.
                findViewById(R.id.progress_container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Progress is ignored; only the final result in onUploadResult changes this screen.
     */
    @Override
    public void onUploadProgress(int requestId, int uploadedPercentage, Object imageObject) {
    }
}
