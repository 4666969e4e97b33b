/*
 * Hosts the personal-details fragment and turns a saved or verified phone number into stored
 * preferences and an activity result. onPhoneVerified and savePhoneVerification both store the
 * number and start a fresh resultBundle; only the first logs tracking events. When the screen was
 * opened with source 102, the user is sent to location selection, and that screen's extras are
 * merged into resultBundle in onActivityResult before finishWithResult returns them to the caller.
 * Results for request codes 1037 and 22 are passed on to the details fragment.
 */
package com.library.zomato.ordering.personaldetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig;
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity;
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.commons.common.AnalyticsEvent2;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;
import com.zomato.ui.android.tracker.ZAnalyticsUtil;

import com.library.zomato.ordering.init.OrderingActions;

public class PersonalDetailsActivity extends BasePersonalDetailsActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Collects the extras returned to the caller; it is rebuilt on each verification, so earlier
     * values are dropped.
     */
    public Bundle resultBundle;
    /**
     * The entry point this screen was opened from, read from the "source" extra (0 when absent).
     */
    public int source;

    // The details screen reports a saved phone number as a verified one.
    @Override
    public final void onDetailsSaved(String phone, String countryId) {
        onPhoneVerified(phone, countryId);
    }

    public final void onPhoneVerified(String phone, String countryId) {
        // A new bundle replaces any earlier one, so only this verification and a later location
        // result reach the caller.
        this.resultBundle = new Bundle();
        BasePreferencesManager.putBoolean("is_phone_verified", true);
        BasePreferencesManager.putString("phone", phone);
        // A countryId that is null or not an integer is logged and skipped, leaving the stored
        // phone and the verified flag in place.
        try {
            BasePreferencesManager.putInt(Integer.parseInt(countryId), "phone_country_id");
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        this.resultBundle.putBoolean("phone_verification_complete", true);
        int resId = this.resId;
        // An absent delivery alias is logged as an empty string.
        String deliveryAlias = BasePreferencesManager.getString("delivery_alias", "");
        EventRecord.EventRecordBuilder eventRecordBuilder = new EventRecord.EventRecordBuilder();
        eventRecordBuilder.eventName = "JumboEnameO2PhoneVerficationEnd";
        eventRecordBuilder.setFirstValue(String.valueOf(resId));
        eventRecordBuilder.setSecondValue(phone);
        eventRecordBuilder.setThirdValue(countryId);
        eventRecordBuilder.setFourthValue(deliveryAlias);
        Jumbo.logEvent(eventRecordBuilder.build());
        AnalyticsEvent2.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent2.AnalyticsEventBuilder();
        analyticsEventBuilder.eventName = "fb_mobile_rate";
        analyticsEventBuilder.enabled = true;
        ZAnalyticsUtil.track(new AnalyticsEvent2(analyticsEventBuilder));
        // Source 102 goes on to location selection instead of finishing here.
        if (this.source == 102) {
            openLocationSelection();
        } else {
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = this.resultBundle;
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The extras are attached only when a result bundle was built.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void openLocationSelection() {
        LocationHelper.Companion.getClass();
        ZomatoLocation location = LocationHelper.Companion.getCurrentLocation();
        // With no current location nothing is started, so the activity stays open and no result is
        // set yet.
        if (location != null) {
            // The preference chooses between the new-user location screen and the generic location
            // search. The new-user screen is seeded with the current location's coordinates and
            // entity fields. Both report back under request code 111.
            if (BasePreferencesManager.getBoolean("is_nu_add_address_flow_enabled", false)) {
                NewUserLocationActivity.Companion companion = NewUserLocationActivity.Companion;
                String entityName = location.getEntityName();
                String entityTitle = location.getEntityTitle();
                String entitySubtitle = location.getEntitySubtitle();
                String locationType = location.getLocationType();
                double longitude = 0.0d;
                double latitude = location.getLatitude();
                longitude = location.getLongitude();
                NewUserLocationInitConfig newUserLocationInitConfig = new NewUserLocationInitConfig(LocationSearchSource.ORDER_CART, this.resId, latitude, longitude, new NewUserLocationInitConfig.ChangeLocationConfig(Integer.valueOf(this.resId), LocationSearchSource.ORDER_CART, entityName), entityName, entityTitle, entitySubtitle, locationType);
                ZTracker.trackLocationSource("Personal_Details");
                startActivityForResult(companion.createIntent(this, newUserLocationInitConfig), 111);
                return;
            }
            OrderingActions.getInstance().startLocationSearchForResult(this, new LocationSearchActivityStarterConfig(Integer.valueOf(this.resId), LocationSearchSource.ORDER_CART), 111);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111) {
            // A cancelled or empty result still finishes and returns whatever resultBundle already
            // holds; returned extras overwrite any keys with the same names.
            if (resultCode == RESULT_OK && intent != null && intent.getExtras() != null) {
                // The null guard is needed because resultBundle is built only by the verification
                // methods.
                if (this.resultBundle == null) {
                    this.resultBundle = new Bundle();
                }
                this.resultBundle.putAll(intent.getExtras());
            }
            finishWithResult();
        } else if (requestCode != 1037 && requestCode != 22) {
        } else {
            // Only codes 1037 and 22 reach this branch, and the fragment receives them only while
            // it is attached; any other code gets no handling beyond the base class.
            Fragment fragment = this.detailsFragment;
            if (fragment != null && fragment.isAdded()) {
                this.detailsFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // intentExtras comes from the base activity; without extras, source stays 0 and no toolbar
        // title is shown.
        Bundle extras = this.intentExtras;
        if (extras == null) {
            return;
        }
        this.source = extras.getInt("source");
        VerifyPrimaryNumberActionData verifyPrimaryNumberActionData = (VerifyPrimaryNumberActionData) extras.getSerializable("verify_primary_number");
        // The toolbar title is shown only when every level of the header chain is present and the
        // text is non-empty.
        if (verifyPrimaryNumberActionData == null || verifyPrimaryNumberActionData.getHeader() == null || verifyPrimaryNumberActionData.getHeader().getTitle() == null || TextUtils.isEmpty(verifyPrimaryNumberActionData.getHeader().getTitle().getText())) {
            return;
        }
        showToolbar(verifyPrimaryNumberActionData.getHeader().getTitle().getText(), true, 0, null);
    }

    /**
     * Stores the number and builds the result the same way as onPhoneVerified but logs no events,
     * then routes by source.
     */
    public final void savePhoneVerification(String phone, String countryId) {
        this.resultBundle = new Bundle();
        BasePreferencesManager.putBoolean("is_phone_verified", true);
        BasePreferencesManager.putString("phone", phone);
        try {
            BasePreferencesManager.putInt(Integer.parseInt(countryId), "phone_country_id");
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        this.resultBundle.putBoolean("phone_verification_complete", true);
        if (this.source == 102) {
            openLocationSelection();
        } else {
            finishWithResult();
        }
    }

    @Override
    public final void createDetailsFragment() {
        // Supplies the fragment the base class hosts; onActivityResult forwards its request codes
        // to it.
        this.detailsFragment = new PersonalDetailsFragment();
    }
}
