/*
 * Satisfies the base presenter's `createModel` by delegating to the abstract `buildModel`.
 * Building, submitting and updating the model are left to subclasses. The view is handed to the
 * base class.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public abstract class PersonalDetailsPresenter extends BasePersonalDetailsPresenter {

    public PersonalDetailsPresenter(PersonalDetailsView personalDetailsView) {
        super(personalDetailsView);
    }

    public abstract PersonalDetailsModel buildModel(Bundle bundle);

    public abstract void submitDetails(PersonalDetailsModel personalDetailsModel, String name, String phone);

    public abstract void updateDetails(PersonalDetailsModel personalDetailsModel, String name, String phone);

    @Override
    public PersonalDetailsModel createModel(Bundle bundle) {
        return buildModel(bundle);
    }
}
