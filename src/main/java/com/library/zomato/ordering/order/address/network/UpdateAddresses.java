/*
 * Background task that builds the user-address URL from the base URL, the address path and the
 * locale query string, then hands it to RequestWrapper.cacheUserData. It returns no result and
 * reports no progress.
 */
package com.library.zomato.ordering.order.address.network;

import android.os.AsyncTask;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.api.RequestWrapper;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;

public class UpdateAddresses extends AsyncTask<Void, Integer, Void> {

    @Override
    public final Void doInBackground(Void... arg0) {
        try {
            String userAddressFetchUrl = CommonsKitHelper.getBaseUrl() + "order/address/get_user_addresses.json?" +
                    NetworkUtils.getLocaleQueryString();
            RequestWrapper.cacheUserData(userAddressFetchUrl);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged, and the task still
            // ends with null.
            ExceptionLogger.logException(e);
        }
        return null;
    }
}
