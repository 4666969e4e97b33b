/*
 * Receives the result of an address-share request from the address book and logs each outcome with
 * the request id and the address-book source. On success it clears the sharing-info preference and
 * hands the returned message to the share helper. On failure it shows a retry toast.
 */
package com.library.zomato.ordering.order.address.ui;

import android.widget.Toast;

import com.application.zomato.R;
import com.library.zomato.ordering.location.useraddress.AddressShareResponse;
import com.library.zomato.ordering.utils.ZTracker;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ResourceCallback;

public final class AddressShareCallback implements ResourceCallback {
    public final UserAddressesActivity activity;
    public final int requestId;

    public AddressShareCallback(UserAddressesActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A null throwable skips the failure log, but the toast below is still shown.
        if (throwable != null) {
            ZTracker.trackShareAddressResult(Integer.toString(requestId), LocationSearchSource.ADDRESS_BOOK.getSource(), throwable.getMessage());
        }
        // The result can arrive after the screen has closed, so UI work is skipped for a finishing
        // or destroyed activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        AddressShareResponse response = (AddressShareResponse) obj;
        // A null error argument marks the logged result as a success.
        ZTracker.trackShareAddressResult(Integer.toString(requestId), LocationSearchSource.ADDRESS_BOOK.getSource(), null);
        AddressShareCallback addressShareCallback = this;
        if (!addressShareCallback.activity.isFinishing() && !addressShareCallback.activity.isDestroyed()) {
            // The preference is cleared only when the share text is actually handed on.
            BasePreferencesManager.putBoolean("address_sharing_info_enabled", false);
            ZUtil.shareText(addressShareCallback.activity, response.getSharingMsg());
        }
    }
}
