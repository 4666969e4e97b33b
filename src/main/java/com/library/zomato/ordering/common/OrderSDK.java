package com.library.zomato.ordering.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.ordering.db.SavedCartEntity;
import com.library.zomato.ordering.db.SavedCartIdentifier;
import com.library.zomato.ordering.listeners.ActivityMessageListener;
import com.library.zomato.ordering.offlineSearchManager.alias.data.GlobalMenuSearchAliasesData;
import com.zomato.android.zcommons.aerobar.LocalAerobarData;
import com.zomato.ui.android.restaurantCarousel.BaseCarouselViewModel;
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener;

import java.util.Map;

/**
 * Process-wide entry point of the ordering SDK. The host fills in the context and its listeners;
 * the menu is opened through the host's ActivityMessageListener.buildIntent, since the menu screen
 * lives in the host app.
 */
public class OrderSDK {

    /**
     * Created on the first getInstance call and never reset here, so the fields below keep their
     * values for the rest of the process.
     */
    private static OrderSDK sInstance;

    public Context context;
    public Context applicationContext;
    public ClientType clientType;
    public boolean skipOtpAutoRead;
    public Boolean sdkFlag;
    public int brandIconResId;
    public boolean isLogged;
    public GlobalMenuSearchAliasesData globalMenuSearchAliasesData;

    /**
     * Of the listeners, only activityMessageListener is called within this class.
     */
    public Communicator communicator;
    public Communicator sdkCommunicator;
    public OrderingListener orderingListener;
    public OrderingListener orderSdkListener;
    public OrderingListener listener;
    public HostActivityListener activityMessageListener;
    public DineEventBus eventBusDine;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances.
     */
    public static synchronized OrderSDK getInstance() {
        if (sInstance == null) {
            sInstance = new OrderSDK();
        }
        return sInstance;
    }

    /**
     * Another name for getInstance.
     */
    public static OrderSDK instance() {
        return getInstance();
    }

    public HostActivityListener getActivityMessageListener() {
        return activityMessageListener;
    }

    /**
     * The search aliases fetched by AliasConfigCallback; null until that call succeeds.
     */
    public GlobalMenuSearchAliasesData getSearchConfig() {
        return globalMenuSearchAliasesData;
    }

    /**
     * False while no host listener is set, without asking the host.
     */
    public boolean isProMember() {
        return activityMessageListener != null && activityMessageListener.isProUser();
    }

    public boolean isGoldUser() {
        return activityMessageListener != null && activityMessageListener.isGoldActive();
    }

    /**
     * The gold state sent with gold tracking events.
     */
    public boolean getTrackingInfo() {
        return isGoldUser();
    }

    /**
     * Returns the same gold state as isGoldUser, as getCurrentOption also does.
     */
    public boolean getTrackingId() {
        return isGoldUser();
    }

    public boolean getCurrentOption() {
        return isGoldUser();
    }

    /**
     * Does nothing without a host listener or an activity; the source reaches the host under the
     * bundle key "source".
     */
    public void openLogin(Activity activity, String source) {
        if (activityMessageListener == null || activity == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        activityMessageListener.startLoginFlow(activity, bundle);
    }

    /**
     * openLoginFlow and openLoginPage behave exactly as openLogin.
     */
    public void openLoginFlow(Activity activity, String source) {
        openLogin(activity, source);
    }

    public void openLoginPage(Activity activity, String source) {
        openLogin(activity, source);
    }

    /**
     * Lets tab listeners know that the order of this tab changed, as the cart does after placing
     * an order.
     */
    public void updateOrdersFromNotification(Context context, String tabId) {
        // A null context or an empty tab id sends nothing. The broadcast stays inside this app, so
        // only receivers registered with LocalBroadcastManager for this action get it.
        if (context == null || TextUtils.isEmpty(tabId)) return;
        Intent intent = new Intent("gcm-push-tab-notification");
        intent.putExtra("tab_id", tabId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // region menu launchers

    private static Intent buildMenuIntent(int resId, Context context, Bundle bundle, Integer flags, String source) {
        // Returns null when the host listener or the context is missing, or when the host builds
        // no intent; every caller then does nothing.
        HostActivityListener host = getInstance().activityMessageListener;
        if (host == null || context == null) return null;
        Intent intent = host.buildIntent(resId, context);
        if (intent == null) return null;
        // Bundle extras go in first, so the res_id and "Source" put after them replace same-named
        // bundle keys: a bundle holding res_id 5, opened with resId 7, carries 7.
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra("res_id", resId);
        intent.putExtra("Source", source);
        // A null flags adds nothing; otherwise the value is OR-ed into the flags the host's intent
        // already has.
        if (flags != null) intent.addFlags(flags);
        return intent;
    }

    public static void openMenu(int resId, Context context, Bundle bundle, Integer flags, String source) {
        Intent intent = buildMenuIntent(resId, context, bundle, flags, source);
        if (intent == null) return;
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs NEW_TASK; an Activity keeps the launch in its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The restaurant id is read from the bundle's "res_id".
     */
    public static void openMenu(Activity activity, Bundle bundle, String source) {
        // A null bundle, or one without res_id, opens with restaurant id 0.
        openMenu(bundle != null ? bundle.getInt("res_id", 0) : 0, activity, bundle, null, source);
    }

    /**
     * openMenuPage and openRestaurant launch exactly as openMenu does.
     */
    public static void openMenuPage(int resId, Context context, Bundle bundle, Integer flags, String source) {
        openMenu(resId, context, bundle, flags, source);
    }

    public static void openRestaurant(int resId, Context context, Bundle bundle, Integer flags, String source) {
        openMenu(resId, context, bundle, flags, source);
    }

    /**
     * This and the next two bundle forms all route to openMenu(Activity, Bundle, String).
     */
    public static void openRestaurantPage(Activity activity, Bundle bundle, String source) {
        openMenu(activity, bundle, source);
    }

    public static void launch(Activity activity, Bundle bundle, String source) {
        openMenu(activity, bundle, source);
    }

    public static void openFromBundle(Activity activity, Bundle bundle, String source) {
        openMenu(activity, bundle, source);
    }

    /**
     * Unlike openMenu, the restaurant id comes from the bundle and no NEW_TASK flag is added,
     * since the result has to come back to this activity.
     */
    public static void openForRequest(int requestCode, Activity activity, Bundle bundle, Integer flags, String source) {
        Intent intent = buildMenuIntent(bundle != null ? bundle.getInt("res_id", 0) : 0, activity, bundle, flags, source);
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    // endregion

    // region deeplinks (the forms DeepLinkRouter.openMenuFromUri reads)

    public static String getMenuDeeplink(boolean isPickup, int resId, SavedCartIdentifier identifier, String source, String deliveryMode) {
        StringBuilder builder = new StringBuilder(isPickup ? "zomato://takeaway/" : "zomato://order/").append(resId);
        // A null source becomes an empty value, so page_source is always the first parameter and
        // the later ones can start with &.
        builder.append("?page_source=").append(source == null ? "" : source);
        // The identifier is written by its enum constant name.
        if (identifier != null) builder.append("&cart_identifier=").append(identifier.name());
        if (!TextUtils.isEmpty(deliveryMode)) builder.append("&delivery_mode=").append(deliveryMode);
        return builder.toString();
    }

    public static String getCartDeeplink(int resId, String source) {
        // A null source is handled as in the menu deeplink.
        return "zomato://order_cart?res_id=" + resId + "&page_source=" + (source == null ? "" : source);
    }

    /**
     * The left action of the saved-cart bar opens the cart; the bar itself opens the menu.
     */
    public static String getSavedCartDeeplink(SavedCartEntity savedCartEntity, LocalAerobarData aerobarData, boolean isLeftAction) {
        // No saved cart gives no link.
        if (savedCartEntity == null) return null;
        if (isLeftAction) return getCartDeeplink(savedCartEntity.resId, "aerobar");
        // The saved cart's pickup flag and identifier choose between the takeaway and order forms;
        // no delivery mode is added.
        return getMenuDeeplink(savedCartEntity.isPickup, savedCartEntity.resId, savedCartEntity.cartIdentifier, "aerobar", null);
    }

    // endregion

    public enum ClientType {
        /**
         * The only client type defined.
         */
        TYPE_SINGLE_RESTAURANT
    }

    /**
     * Host callbacks for the menu cart, order tracking and content uploads.
     */
    public interface Communicator {
        void openMenuCart(Activity activity, Map<String, ?> sourceMap);

        void openOrderTracking(Activity activity, String orderId);

        void onLowMemory();

        void onContentUploaded(int type);

        BaseCarouselViewModel getCarouselViewModel(CarouselInteractionListener listener);
    }

    /**
     * Host navigation the ordering screens hand off to.
     */
    public interface OrderingListener {
        void openSearch(Activity activity, Bundle bundle);

        void openPhotoViewer(FragmentActivity activity, Bundle bundle);

        void openDeeplink(Activity activity, String url);

        void openDeeplinkForResult(Activity activity, String url, int requestCode);

        void showAppRating(Activity activity);

        void handleActivity(Activity activity);
    }

    /**
     * Adds restaurant page, search and photo navigation; buildIntent, isProUser, isGoldActive and
     * startLoginFlow, called above, are inherited from ActivityMessageListener.
     */
    public interface HostActivityListener extends ActivityMessageListener {
        void openRestaurantPage(Activity activity, String deeplink);

        void openRestaurantPageWithId(Activity activity, String deeplink, int resId);

        void openRestaurantSearch(Activity activity, Bundle bundle);

        void openIndividualPhoto(Activity activity, Bundle bundle);
    }

    public interface DineEventBus {
        void onActivityClosed(Activity activity);
    }
}
