/*
 * Background task that loads the user's recently viewed restaurants. It tries a cached copy first
 * and falls back to the network. It then hands the list to the subclass on the main thread through
 * onRestaurantsFetched, which is the only method subclasses supply.
 */
package com.application.zomato.app;

import android.os.AsyncTask;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;

import java.util.ArrayList;

public abstract class GetRecentlyViewedRestaurants extends AsyncTask<Void, Void, ArrayList<Restaurant>> {

    @Override
    public final ArrayList<Restaurant> doInBackground(Void[] voidArr) {
        ArrayList<Restaurant> arrayList = new ArrayList<>();
        try {
            String baseUrl = CommonsKitHelper.getBaseUrl();
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl);
            sb.append("lastviewedrestaurants.json");
            sb.append("?user_id=");
            // A missing uid yields user_id=0, and the locale query string is appended directly
            // after it.
            sb.append(BasePreferencesManager.getInt("uid", 0));
            sb.append(NetworkUtils.getLocaleQueryString());

            String sb2 = sb.toString();
            // Cached copy first, then the network; non-empty network results are cached for a week.
            arrayList = (ArrayList<Restaurant>) RequestWrapper.getFromCache(sb2, "RECENTLY_VIEWED_RESTAURANTS");
            // An empty cached list is treated like a miss, so an empty result is never served from
            // the cache.
            if (arrayList == null || arrayList.isEmpty()) {

                arrayList = (ArrayList<Restaurant>) RequestWrapper.fetch(sb2, "RECENTLY_VIEWED_RESTAURANTS");
                if (arrayList != null && !arrayList.isEmpty()) {
                    RequestWrapper.saveToCache(sb2, arrayList, 604800, "RECENTLY_VIEWED_RESTAURANTS");
                }
            }
            return arrayList;
        } catch (Exception e) {
            // On failure, the list as last assigned is returned: the initial empty list if the
            // cache read threw, or the cache result if the fetch threw.
            ExceptionLogger.logException(e);
            return arrayList;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<Restaurant> arrayList) {
        // Can receive null when both the cache and the fetch return null without throwing.
        onRestaurantsFetched(arrayList);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    public abstract void onRestaurantsFetched(ArrayList<Restaurant> restaurants);
}
