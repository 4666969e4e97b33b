/*
 * Builds the personal-details model from a Bundle and logs phone-verification starts and detail
 * changes to Jumbo; verification starts are also sent to CleverTap. These methods override the
 * base presenter's hooks, and the model fields set in createModel are the ones
 * trackVerificationStart and trackDetailsChange read.
 */
package com.library.zomato.ordering.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.library.zomato.commonskit.commons.CleverTapEvent;
import com.library.zomato.commonskit.commons.CleverTapHelper;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.utils.TrackerHelper;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsPresenter;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

public final class PersonalDetailsPresenter extends BasePersonalDetailsPresenter {
    public PersonalDetailsPresenter(PersonalDetailsView personalDetailsView) {
        super(personalDetailsView);
    }

    @Override
    public final void trackVerificationStart(PersonalDetailsModel personalDetailsModel, String verificationMethod, String phone) {
        // countryId is the model value, which is 0 when the bundle lacked country_id. It is sent
        // as text to Jumbo and as a number to CleverTap.
        int countryId = personalDetailsModel.countryId;
        EventRecord.EventRecordBuilder eventRecordBuilder = new EventRecord.EventRecordBuilder();
        eventRecordBuilder.eventName = "JumboEnameO2PhoneVerficationStart";
        eventRecordBuilder.setFirstValue(phone);
        eventRecordBuilder.setSecondValue(String.valueOf(countryId));
        eventRecordBuilder.setThirdValue(verificationMethod);
        Jumbo.logEvent(eventRecordBuilder.build());
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        // The CleverTap event is built through TrackerHelper and sent through CleverTapHelper,
        // with the country and phone as properties.
        CleverTapEvent event = TrackerHelper.createCleverTapEvent("O2_Phone_Verification_Started");
        event.putProperty(countryId, "Country_ID");
        event.putProperty(phone, "Phone");
        CleverTapHelper.sendEvent(event);
    }

    @Override
    public final PersonalDetailsModel createModel(Bundle bundle) {
        PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel();
        // A null bundle returns a model with default field values. Missing keys default to 0,
        // false or empty strings, so deliveryAlias and phone are non-null whenever a bundle was
        // given.
        if (bundle != null) {
            personalDetailsModel.countryId = bundle.getInt("country_id");
            personalDetailsModel.resId = bundle.getInt("res_id");
            personalDetailsModel.countryIsdCode = bundle.getInt("country_isd_code", 0);
            bundle.getBoolean("display_phone_no", false);
            personalDetailsModel.ivrVerificationFlag = bundle.getBoolean("ivr_verification_flag", false);
            personalDetailsModel.deliveryAlias = bundle.getString("delivery_alias", "");
            personalDetailsModel.phone = bundle.getString("phone", "");
            personalDetailsModel.isPhoneVerified = bundle.getBoolean("is_phone_verified", false);
        }
        return personalDetailsModel;
    }

    @Override
    public final void trackDetailsChange(PersonalDetailsModel personalDetailsModel, String deliveryAlias, String phone) {
        // Logs only when the model exists, both new values are non-empty, and at least one differs
        // from the model. For example, alias Home with phone 123 against a model holding Home and
        // 456 is logged, while identical values return early.
        if (personalDetailsModel == null || TextUtils.isEmpty(deliveryAlias) || TextUtils.isEmpty(phone) || (personalDetailsModel.deliveryAlias.equals(deliveryAlias) && personalDetailsModel.phone.equals(phone))) {
            return;
        }
        int resId = personalDetailsModel.resId;
        OrderSDK.getInstance().getClass();
        EventRecord.EventRecordBuilder eventRecordBuilder = EventRecord.builder();
        eventRecordBuilder.eventName = "JumboEnameO2ChangePersonalDetails";
        eventRecordBuilder.setFirstValue(String.valueOf(resId));
        eventRecordBuilder.setSecondValue(deliveryAlias);
        eventRecordBuilder.setThirdValue(phone);
        Jumbo.logEvent(eventRecordBuilder.build());
    }
}
