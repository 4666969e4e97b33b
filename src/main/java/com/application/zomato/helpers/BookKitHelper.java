/*
 * Sets up the booking kit by building a BookKitInitializer with color, image-loading and toast
 * handlers that add no methods, so each keeps its interface defaults. The initializer is then
 * published through the static BookKitHandler.initializer field, and BasePreferencesManager is
 * initialized with the given context as the last step.
 */
package com.application.zomato.helpers;

import android.content.Context;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.book.init.BookKitHandler;
import com.zomato.android.book.init.BookKitInitializer;
import com.zomato.commons.helpers.BasePreferencesManager;

public class BookKitHelper {
    public static void initBookKit(Context context) {
        int   userId        = BasePreferencesManager.getInt("uid", 0);
        if (userId > 0){
            Integer.toString(userId);
        }

        BookKitInitializer initializer = new BookKitInitializer();

        BasePreferencesManager.getString("access_token", "");
        CommonsKitHelper.getBaseUrl();
        BasePreferencesManager.getString("app_id", "");

        initializer.colorProvider = new BookKitHandler.ColorProvider() {};

        initializer.imageLoader = new BookKitHandler.ImageLoaderInterface() {};

        initializer.toast = new BookKitHandler.ToastInterface() {
        };

        // A static field: calling initBookKit again replaces the initializer seen by every reader
        // of BookKitHandler.
        BookKitHandler.initializer = initializer;
        BasePreferencesManager.initialize(context);
    }
}
