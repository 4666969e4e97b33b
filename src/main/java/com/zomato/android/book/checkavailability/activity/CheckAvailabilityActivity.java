/*
 * Hosts the table-availability flow for one restaurant passed in the launch intent. onCreate reads
 * the restaurant, mode flags, prior search id and table finder data from the extras and finishes
 * early if there is no restaurant. It then picks the availability fragment by id, medio support or
 * booking provider, and places it in the container under fragmentTag. The communicator interfaces
 * let that fragment set the toolbar, report results and close the screen. The activity also
 * toggles a phone-call sheet, handles its call permission result, resets booking data on a
 * successful request 3456 or a plain back, and logs a close event in bottom-sheet mode.
 */
package com.zomato.android.book.checkavailability.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.checkavailability.fragments.BookATableCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.DimmiCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.MedioCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.ShawmanCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.TableFinderFragment;
import com.zomato.android.book.checkavailability.fragments.ZBookCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.communicator.ActionCommunicator;
import com.zomato.android.book.checkavailability.fragments.communicator.ActivityCommunicator;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityView;
import com.zomato.android.book.checkavailability.fragments.communicator.ResultCommunicator;
import com.zomato.android.book.checkavailability.fragments.DimmiClickListener;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.fragments.BookRestaurantCallFragment;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.android.book.utils.PreferencesManager;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks;
import com.zomato.android.zcommons.baseClasses.BaseCallbacks;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.android.zcommons.permissions.PermissionCallback;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.atom.IconFont;

import org.jetbrains.annotations.NotNull;

public class CheckAvailabilityActivity extends ZBaseBackActivity implements CheckAvailabilityFragment.AvailabilityCallback, BaseCallbacks, ActivityCommunicator, CheckAvailabilityCommunicator, ResultCommunicator, ActionCommunicator, CheckAvailabilityView {
    /**
     * Sent as the screen label when the back press is tracked.
     */
    public static String screenName = "Add Booking V2- First View";
    public BookingDetails bookingDetails;
    public CheckAvailabilityFragment fragment = null;
    /**
     * Used both to add the availability fragment and to find it again in getCurrentFragment.
     */
    public String fragmentTag = "check_availability_fragment";
    /**
     * True only when the launch extra triggerIntent equals "Home", compared case-sensitively;
     * shouldHandleBack returns it and onRetryRequested clears it.
     */
    public boolean isFromHome = false;
    public boolean isModify;
    public boolean isReserveAgain;
    public boolean isTableFinderFlow = false;
    public boolean isTrChange = false;
    public String previousSearchId = "";
    public BookingItemModelData restaurantData;
    public TableFinderData tableFinderData;

    @Override
    public final void onPageLoaded() {
        finish();
    }

    @Override
    public final boolean shouldHandleBack() {
        return this.isFromHome;
    }

    @Override
    public final void hideToolbar() {
        onBackPressed();
    }

    @Override
    public final ActivityCallbacks getCurrentFragment() {
        // Returns null when nothing is registered under fragmentTag.
        return (ActivityCallbacks) getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
    }

    @Override
    public final boolean isBackHandled() {
        // Back counts as handled only when the tagged fragment exists and its handleBackPress
        // returns true; with no fragment the answer is false.
        return getCurrentFragment() != null && getCurrentFragment().handleBackPress();
    }

    @Override
    public final void onAvailabilityChanged() {
        // Marks the result OK without finishing; a later plain back press overwrites it with
        // RESULT_CANCELED.
        setResult(RESULT_OK);
    }

    @Override
    public final void onRefreshRequested() {
        finish();
    }

    @Override
    public final ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override
    public final void setToolbarTitle(@NotNull String title) {
        ((IconFont) findViewById(R.id.icon_back)).setText(title);
    }

    @Override
    public final void onCheckAvailabilityDone() {
        finish();
    }

    @Override
    public final void onDialogDismissed() {
        finish();
    }

    @Override
    public final void onResultReceived(int resultCode, @NotNull Intent intent) {
        // Passes the fragment's result code and intent through as this activity's result, which
        // the caller receives once the activity finishes.
        setResult(resultCode, intent);
    }

    @Override
    public final void onRetryRequested() {
        this.isFromHome = false;
    }

    @Override
    public final void showToolbar() {
        findViewById(R.id.icon_back_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void attachPresenter(@NotNull DimmiClickListener dimmiClickListener) {
        // The back container's clicks go to the given listener, replacing any click listener set
        // on it before.
        findViewById(R.id.icon_back_container).setOnClickListener(dimmiClickListener);
    }

    public final void trackTap(String eventName, String eventValue) {
        // Every tap event is sent with page check_availability_page, an empty extra field and type
        // button_tap.
        Jumbo.trackEvent(eventName, "check_availability_page", eventValue, "", "button_tap");
    }

    @Override
    public final void onSelectionChanged() {
        try {
            // Works as a toggle: an existing call sheet is removed, and otherwise a new one is
            // added only when the restaurant has at least one phone number. A sheet hidden by back
            // is still found here and removed.
            Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
            if (callFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Shrunk u(..)/f() read as remove(..) and commit().
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(callFragment);
                transaction.commit();
            } else if (this.restaurantData != null && this.restaurantData.getPhoneList() != null && this.restaurantData.getPhoneList().size() >= 1) {
                // Open the call sheet only when the restaurant has a phone number
                Fragment bookRestaurantCallFragment = new BookRestaurantCallFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("restaurant", this.restaurantData);
                bookRestaurantCallFragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                // The sheet slides in from and out to the bottom; pop animations are left unset.
                transaction2.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
                // Added over the availability fragment in the same container rather than replacing
                // it, under the tag that back and the permission handler look up.
                transaction2.add(R.id.container, bookRestaurantCallFragment, "BookRestaurantCallFragment");
                transaction2.commit();
            }
        } catch (IllegalStateException e) {
            // Commit failures, such as a commit after state is saved, are logged rather than
            // thrown, so the sheet simply stays as it was.
            ExceptionLogger.logException(e);
        } catch (Exception e2) {
            ExceptionLogger.logException(e2);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 3456 with RESULT_OK counts as a completed booking; any other result
        // leaves the screen open.
        if (requestCode == 3456 && resultCode == RESULT_OK) {
            // Clears the stored and cached booking data and records that a booking now exists. It
            // then sends the BookingReceiver and UpdateAccountFragment local broadcasts before
            // finishing with RESULT_OK.
            PreferencesManager.resetBookingData();
            ZBaseBackActivity.cachedBookingData = null;
            BasePreferencesManager.putBoolean("mezzo_exist", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BookingReceiver"));
            Intent accountIntent = new Intent("UpdateAccountFragment");
            accountIntent.putExtra("bundle", (Bundle) null);
            LocalBroadcastManager.getInstance(this).sendBroadcast(accountIntent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
        // With no call sheet, or a hidden one, back leaves the screen. It clears the cached
        // booking and returns `RESULT_CANCELED`.
        if (callFragment == null || !callFragment.isVisible()) {
            ZBaseBackActivity.cachedBookingData = null;
            PreferencesManager.resetBookingData();
            TrackerUtils.trackBookingEvent(this.restaurantData, "backButton", screenName);
            setResult(RESULT_CANCELED);
            super.onBackPressed();
            return;
        }
        // A visible call sheet is hidden instead of leaving the screen, and the dismissal is
        // tracked, so the activity stays open.
        trackTap("res_call_page_dismiss", "Call_TableReservation");
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Shrunk j(..)/f() read as hide(..) and commit().
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
            // Hidden, not removed, so the fragment stays attached and the next onSelectionChanged
            // finds it and removes it.
            transaction.hide(callFragment);
            transaction.commit();
        } catch (IllegalStateException e) {
            ExceptionLogger.logException(e);
        } catch (Exception e2) {
            ExceptionLogger.logException(e2);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int providerIndex;
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_availability);
        setUpActionBar("", false, 0, null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing or null res extra calls finish, but parsing goes on; the null check after
            // this block then returns before any fragment is built.
            if (extras.containsKey("res") && extras.getSerializable("res") != null) {
                this.restaurantData = (BookingItemModelData) extras.getSerializable("res");
                if (this.restaurantData == null) {
                    finish();
                }
            } else {
                finish();
            }
            if (extras.containsKey("flowName")) {
                extras.getString("flowName");
            }
            this.isFromHome = extras.containsKey("triggerIntent") && extras.getString("triggerIntent").equals("Home");
            if (extras.containsKey("source") && extras.getString("source") != null) {
                String string = extras.getString("source");
                // Only modify also reads booking_details; reserve_again and tr_change set only
                // their own flag, and any other source leaves all three false.
                if ("modify".equals(string)) {
                    this.isModify = true;
                    this.bookingDetails = (BookingDetails) extras.getSerializable("booking_details");
                } else if (string.equals("reserve_again")) {
                    this.isReserveAgain = true;
                } else if (string.equals("tr_change")) {
                    this.isTrChange = true;
                }
            }
            if (extras.containsKey("previous_search_id")) {
                this.previousSearchId = extras.getString("previous_search_id");
            }
            if (extras.containsKey("table_finder_data") && extras.getSerializable("table_finder_data") != null) {
                this.tableFinderData = (TableFinderData) extras.getSerializable("table_finder_data");
            }
            // getBoolean gives false when table_finder_flow is absent.
            this.isTableFinderFlow = extras.getBoolean("table_finder_flow");
        }
        // Covers every path where no restaurant was read, including absent extras, so nothing
        // below runs without restaurantData.
        if (this.restaurantData == null) {
            finish();
            return;
        }
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("res", this.restaurantData);
        fragmentArgs.putBoolean("modify", this.isModify);
        fragmentArgs.putBoolean("reserve_again", this.isReserveAgain);
        // Put even when null, which is the case unless the source was modify.
        fragmentArgs.putSerializable("booking_details", this.bookingDetails);
        fragmentArgs.putBoolean("table_finder_flow", this.isTableFinderFlow);
        fragmentArgs.putString("previous_search_id", this.previousSearchId);
        // Extras are read again so that IS_BOTTOM_SHEET_MODE can be copied; it defaults to false
        // when missing.
        extras = getIntent().getExtras();
        if (extras != null) {
            fragmentArgs.putBoolean("IS_BOTTOM_SHEET_MODE", extras.getBoolean("IS_BOTTOM_SHEET_MODE"));
        }
        // The fragment's source is tr_change only for that launch source; modify, reserve_again
        // and all other sources are passed as Home.
        if (!this.isTrChange) {
            fragmentArgs.putString("source", "Home");
        } else {
            fragmentArgs.putString("source", "tr_change");
        }
        if (this.tableFinderData != null) {
            fragmentArgs.putSerializable("table_finder_data", this.tableFinderData);
        }
        // A restaurant id of 0 selects the table finder fragment before any provider check, and
        // medio support then wins over the provider string.
        if (this.restaurantData.getId() == 0) {
            this.fragment = new TableFinderFragment();
        } else if (this.restaurantData.isMedioSupport()) {
            this.fragment = new MedioCheckAvailabilityFragment();
        } else {
            // Pick the availability screen for the restaurant's booking provider
            String mezzoProvider = this.restaurantData.getMezzoProvider();
            // Each of the four known provider strings maps to an index from 0 to 3 in case order,
            // and anything else maps to -1. The second switch turns the index into a fragment, so
            // an unknown provider gets ShawmanCheckAvailabilityFragment, the same as index 1.
            switch (mezzoProvider) {
                case "ZOMATO_BOOK":
                    providerIndex = 0;
                    break;
                case "SHAWMAN":
                    providerIndex = 1;
                    break;
                case "BOOKATABLE":
                    providerIndex = 2;
                    break;
                case "DIMMI":
                    providerIndex = 3;
                    break;
                default:
                    providerIndex = -1;
                    break;
            }
            switch (providerIndex) {
                case 0:
                    this.fragment = new ZBookCheckAvailabilityFragment();
                    break;
                case 1:
                    this.fragment = new ShawmanCheckAvailabilityFragment();
                    break;
                case 2:
                    this.fragment = new BookATableCheckAvailabilityFragment();
                    break;
                case 3:
                    this.fragment = new DimmiCheckAvailabilityFragment();
                    break;
                default:
                    this.fragment = new ShawmanCheckAvailabilityFragment();
                    break;
            }
        }
        // The same argument bundle goes to whichever fragment was chosen.
        this.fragment.setArguments(fragmentArgs);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Shrunk k(..)/o() read as replace(R.id.container, ..) and commitAllowingStateLoss().
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever was in the container before adding the new fragment under
        // fragmentTag. commitAllowingStateLoss lets the commit go through even after state is
        // saved, at the cost of losing it on restore.
        transaction.replace(R.id.container, this.fragment, this.fragmentTag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6 is handled here; any other code stops after the superclass call.
        if (requestCode != 6) {
            return;
        }
        Fragment callFragment = getSupportFragmentManager().findFragmentByTag("BookRestaurantCallFragment");
        // The result is ignored unless the call sheet is present, of the expected type and
        // attached.
        if (callFragment != null && (callFragment instanceof BookRestaurantCallFragment) && callFragment.isAdded()) {
            BookRestaurantCallFragment bookRestaurantCallFragment = (BookRestaurantCallFragment) callFragment;
            // Only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (bookRestaurantCallFragment.isAdded()) {
                    trackTap("allow_call_permission", "");
                    bookRestaurantCallFragment.onCallPermissionGranted();
                }
            } else if (permissions.length > 0) {
                // A denial with at least one permission is tracked and opens the permission dialog
                // for the first permission under the same request code. The dialog's callbacks
                // only log taps while the sheet is still attached, and onDenied does nothing.
                trackTap("deny_call_permission", "");
                PermissionDialogHelper.showPermissionDialog(new PermissionRequest(permissions[0], this), this, requestCode, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                            CheckAvailabilityActivity.this.trackTap("tapped_go_to_settings", "call_permission");
                        }
                    }

                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onRetryClicked() {
                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                            CheckAvailabilityActivity.this.trackTap("tapped_retry", "call_permission");
                        }
                    }

                    @Override
                    public void onDismissed() {
                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                            CheckAvailabilityActivity.this.trackTap("tapped_sure", "call_permission");
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Bundle extras = getIntent().getExtras();
        // Every stop in bottom-sheet mode, not only the final close, sends a ResFeaturesClosed
        // event with the restaurant id as text for the entity id, so an id of 42 becomes "42".
        if (extras != null && extras.getBoolean("IS_BOTTOM_SHEET_MODE") && this.restaurantData != null) {
            EventRecord.EventRecordBuilder builder = EventRecord.builder();
            builder.eventName = "ResFeaturesClosed";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(this.restaurantData.getId());
            builder.entityId = stringBuilder.toString();
            builder.entityType = "RES_TABLE_RESERVATION";
            builder.send();
        }
    }
}
