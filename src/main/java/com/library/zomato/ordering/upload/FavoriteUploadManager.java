/*
 * Lazily created singleton upload manager. Its static notifyListeners turns a favorite-order
 * result array into either a toast or a tab update, then reports the outcome to each registered
 * listener.
 */
package com.library.zomato.ordering.upload;

import android.widget.Toast;

import com.library.zomato.ordering.data.ZTab;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.BaseUploadManager;

public final class FavoriteUploadManager extends BaseUploadManager {
    public static FavoriteUploadManager instance;

    public static void notifyListeners(FavoriteUploadManager favoriteUploadManager, Object[] results, ZTab tab, String source, int type) {
        // A status of "failed" shows the message in slot 1 as a short toast. Any other status
        // copies the favorite flag from slot 2 onto the given tab, but only when slot 2 holds a
        // ZTab.
        if (results[0].equals("failed")) {
            Toast.makeText(ResourceUtils.getAppContext(), (String) results[1], Toast.LENGTH_SHORT).show();
        } else {
            Object result = results[2];
            if (result != null && (result instanceof ZTab)) {
                tab.setFavorite(((ZTab) result).isFavorite());
            }
        }
        for (UploadResultListener uploadResultListener : favoriteUploadManager.listeners) {
            if (uploadResultListener != null) {
                // The success flag is the negation of the "failed" check, so any other status
                // counts as success. The user id comes from the "uid" preference, or 0 when it is
                // unset.
                uploadResultListener.onUploadResult(type, BasePreferencesManager.getInt("uid", 0), 0, tab, 0, !results[0].equals("failed"), source, "", null);
            }
        }
    }

    public static FavoriteUploadManager getInstance() {
        // Created on the first call and returned as is after that.
        if (instance == null) {
            instance = new FavoriteUploadManager();
        }
        return instance;
    }
}
