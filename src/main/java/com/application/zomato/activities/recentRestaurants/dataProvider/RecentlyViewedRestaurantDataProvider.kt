/*
 * Supplies recently viewed restaurants to a restaurant list. It starts an asynchronous task that
 * reports back through the given load callback, and it takes the header text from a string
 * resource.
 */
package com.application.zomato.activities.recentRestaurants.dataProvider

import android.os.AsyncTask
import com.application.zomato.R
import com.application.zomato.activities.recentRestaurants.RestaurantDataProvider
import com.application.zomato.activities.recentRestaurants.RestaurantLoadCallback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger

class RecentlyViewedRestaurantDataProvider : RestaurantDataProvider.DataProviderCallback {

    override fun fetchRestaurants(loadCallback: RestaurantLoadCallback) {
        val task =
            RecentlyViewedRestaurantsTask(loadCallback)
        try {
            // A new task is created for each fetch and runs on the shared AsyncTask thread pool.
            // Any exception thrown while starting it is only logged, so the load callback gets
            // neither a result nor an error.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }

    }

    override fun getHeaderText(): String {
        return ResourceUtils.getString(R.string.settings_left_recent)
    }
}
