package com.application.zomato.collections;

import android.os.AsyncTask;

import com.application.zomato.app.GsonParser;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.UserCollectionWrapper;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the featured collections of the current city off the main thread, keeps them as cards and
 * reports the outcome to its listener.
 */
public final class CollectionsDataSource {

    /**
     * Load outcomes; every callback does nothing unless an implementer overrides it.
     */
    public interface DataSourceListener {

        /**
         * A load has started and nothing is shown yet.
         */
        default void onEmptyState() {}

        /**
         * The items were replaced by the loaded cards, which may be none.
         */
        default void onDataLoaded() {}

        default void onLoadFailed(String message) {}
    }

    public final DataSourceListener listener;

    public final ArrayList<RecyclerItemData> items = new ArrayList<>();

    public CollectionsDataSource(DataSourceListener listener) {
        this.listener = listener;
    }

    public ArrayList<RecyclerItemData> getItems() {
        return items;
    }

    public void loadCollections() {
        listener.onEmptyState();
        String url = CommonsKitHelper.getBaseUrl() + "usercollections.json?city_id=" + LocationHelper.getCityId()
                + "&type=featured" + NetworkUtils.getLocaleQueryString();
        new LoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Fetches and parses one response; a missing or unreadable response gives null.
     */
    public static final class LoadTask extends AsyncTask<String, Void, UserCollectionWrapper> {

        public final CollectionsDataSource dataSource;

        public LoadTask(CollectionsDataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public UserCollectionWrapper doInBackground(String... urls) {
            try {
                InputStream stream = RequestWrapper.fetchStream(urls[0]);
                return stream == null ? null : GsonParser.parseUserCollection(stream);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                return null;
            }
        }

        @Override
        public void onPostExecute(UserCollectionWrapper wrapper) {
            if (wrapper == null) {
                dataSource.listener.onLoadFailed(null);
                return;
            }
            dataSource.items.clear();
            for (UserCollection userCollection : wrapper.getUserCollections("featured")) {
                dataSource.items.add(new NitroCollectionCardData(userCollection));
            }
            dataSource.listener.onDataLoaded();
        }
    }
}
