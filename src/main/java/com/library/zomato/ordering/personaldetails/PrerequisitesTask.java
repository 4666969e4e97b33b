/*
 * Fetches the user addresses for resId off the main thread and hands the parsed OrderPrerequisites
 * to a subclass. Subclasses supply three hooks: showLoading runs before the work, prepareRequest
 * runs first on the background thread, and onPrerequisitesLoaded receives the result once the work
 * is done.
 */
package com.library.zomato.ordering.personaldetails;

import android.os.AsyncTask;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.api.RequestWrapper;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;

import java.io.InputStream;
import java.text.DecimalFormat;

public abstract class PrerequisitesTask extends AsyncTask<Void, Integer, Void> {
    public int resId;
    /**
     * Starts as an empty object, so onPrerequisitesLoaded still receives a non-null value when the
     * request throws; a parse that completes replaces it with whatever parseResponse returns.
     */
    public OrderPrerequisites prerequisites = new OrderPrerequisites();

    public abstract void onPrerequisitesLoaded(OrderPrerequisites orderPrerequisites);

    public abstract void prepareRequest();

    public abstract void showLoading();

    public PrerequisitesTask(int resId) {
        this.resId = resId;
    }

    @Override
    public final Void doInBackground(Void... params) {
        prepareRequest();
        try {
            // A preference chooses between the gateway endpoint on the API host and the JSON
            // endpoint on the base URL; both carry resId as a query parameter.
            String url = BasePreferencesManager.getBoolean("is_get_address_through_gateway", false) ? CommonsKitHelper.getApiHost() + "gw/address/get-user-addresses?res_id=" + this.resId : CommonsKitHelper.getBaseUrl() + "order/address/get_user_addresses_with_subzones.json?res_id=" + this.resId;
            DecimalFormat decimalFormat = ZUtil.DECIMAL_FORMAT;
            String requestUrl = url + NetworkUtils.getRequestParams();
            LocationHelper.Companion.getClass();
            double latitude = LocationHelper.Companion.getLatitude();
            double longitude = LocationHelper.Companion.getLongitude();
            // Coordinates are appended unless both are exactly 0, which is treated as no known
            // location.
            if (latitude != 0.0d || longitude != 0.0d) {
                requestUrl = requestUrl + "&lat=" + latitude + "&lon=" + longitude;
            }
            InputStream stream = RequestWrapper.fetchResponse(requestUrl);
            this.prerequisites = (OrderPrerequisites) RequestWrapper.parseResponse(stream, "ORDER_PREREQUISITES");
            if (stream != null) stream.close();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        onPrerequisitesLoaded(this.prerequisites);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }
}
