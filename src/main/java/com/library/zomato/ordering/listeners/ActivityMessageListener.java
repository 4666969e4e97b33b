/*
 * Declares the host-side operations the ordering code calls: user and cart state queries,
 * navigation to pages, deeplinks and web URLs, and location permission, refresh and search flows.
 * Because it extends LocationFetcherListener, an implementer also receives that interface's
 * callbacks. The interface holds no state, and every behavior comes from the implementer.
 */
package com.library.zomato.ordering.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment;
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData;
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener;
import com.zomato.android.locationkit.fetcher.LocationFetcherListener;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RestaurantPhotosViewModel;
import com.zomato.zdatakit.restaurantModals.Review;

import org.jetbrains.annotations.NotNull;

public interface ActivityMessageListener extends LocationFetcherListener {
    boolean isLoginRequired();

    void startLoginFlow(Context context, Bundle bundle);

    boolean isProUser();

    boolean isGoldActive();

    void openUrl(String url);

    void showGoldPlanDialog(FragmentActivity fragmentActivity);

    void openOrderTrackingPage(int orderId);

    void openWebPage(Activity activity, String url);

    /**
     * Returns a fragment built from the given plan action data instead of opening anything, so the
     * caller decides how to show it.
     */
    ProPlanPageV2Fragment createProPlanFragment(GoldPlanPageActionData goldPlanPageActionData);

    void openPaymentPage(Activity activity, String deeplink);

    void openReviewEditor(FragmentActivity fragmentActivity, int resId, Review review);

    void openRestaurantPage(Activity activity, String deeplink, int resId);

    void openSearchPage(FragmentActivity fragmentActivity, String deeplink);

    boolean isLocationPermissionGranted();

    void refreshLocation();

    /**
     * Four location search entry points differ by caller and result: this one starts from an
     * activity, createLocationSearchIntent returns the intent for the caller to launch,
     * startLocationSearchForResult passes a request code to match the result, and
     * openLocationSearchFromFragment starts from a fragment.
     */
    void openLocationSearch(@NotNull Activity activity, @NotNull LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    Intent buildIntent(int resId, Context context);

    @NotNull
    Intent createLocationSearchIntent(@NotNull Activity activity, @NotNull LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    void showLocationRequiredDialog(Activity activity);

    void startLocationSearchForResult(@NotNull Activity activity, @NotNull LocationSearchActivityStarterConfig locationSearchActivityStarterConfig, int requestCode);

    void openAddressBook(Activity activity);

    RestaurantPhotosViewModel createRestaurantViewModel(CarouselInteractionListener carouselInteractionListener);

    void startActivityWithIntent(Activity activity, Intent intent);

    void openSignupActivity(Activity activity, Bundle bundle);

    /**
     * Takes a context, unlike the other state queries, which take no arguments.
     */
    boolean isNetworkAvailable(Context context);

    void openDeepLink(Activity activity, String deepLink, Bundle bundle);

    boolean isUserVerified();

    boolean isCartEmpty();

    void openLocationSearchFromFragment(@NotNull Fragment fragment, @NotNull LocationSearchActivityStarterConfig locationSearchActivityStarterConfig);

    void openSavedAddresses(Context context, Bundle bundle);
}
