/*
 * Builds the personal-details model for the booking verification flow from the screen's argument
 * bundle. It also keeps the booking item that SubmitClickListener later reads for its context id.
 * The submitDetails and updateDetails methods have empty bodies; the fragment sends the OTP
 * request itself.
 */
package com.zomato.android.book.nitro.verification;

import android.os.Bundle;

import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsPresenter;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

public final class NitroBookPersonalDetailsPresenter extends PersonalDetailsPresenter {

    /**
     * Set only when the bundle holds "res"; otherwise it stays null and SubmitClickListener sends
     * an empty context id.
     */
    public BookingItemModelData bookingItem;


    public NitroBookPersonalDetailsPresenter(PersonalDetailsView view) {
        super(view);
    }

    @Override
    public final PersonalDetailsModel buildModel(Bundle params) {
        PersonalDetailsModel model = new PersonalDetailsModel();
        if (params != null) {
            model.countryId = params.getInt("country_id");
            if (params.containsKey("res")) {
                bookingItem = (BookingItemModelData) params.getSerializable("res");
            }
            // getInt returns 0 for an absent key, and getString falls back to an empty string, so
            // the model never holds a null name or phone from here.
            model.countryIsdCode = params.getInt("country_isd_code");
            params.getBoolean("display_phone_no", false);
            model.phone = params.getString("phone_number", "");
            if (params.containsKey("country_id")) {
                model.countryId = params.getInt("country_id", 1);
            }
            model.name = params.getString("user_name", "");
        }
        // Guarantees countryId is at least 1: with a null bundle or no country_id, getInt gives 0,
        // and this check turns it into 1.
        if (model.countryId < 1) {
            model.countryId = 1;
        }
        return model;
    }

    @Override
    public final void submitDetails(PersonalDetailsModel model, String name, String phone) {
    }


    @Override
    public final void updateDetails(PersonalDetailsModel model, String name, String phone) {
    }

}
