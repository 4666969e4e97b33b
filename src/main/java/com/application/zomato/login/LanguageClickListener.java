/*
 * On click, opens a language-picker bottom sheet titled with the change-language string. The sheet
 * is filled with the languages held in LoginFlowState.languagesLiveData.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.language.LanguageBottomSheet;
import com.application.zomato.language.LanguageBottomSheetData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.utils.Utils;

public final class LanguageClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public LanguageClickListener(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until the languages LiveData has a value. The value is read again
        // below to build the sheet data.
        if (LoginFlowState.languagesLiveData.getValue() != null) {
            // Skips the fragment transaction when the activity is reported invalid.
            if (!Utils.isActivityInvalid(activity)){
                LanguageBottomSheetData data = new LanguageBottomSheetData(ResourceUtils.getString(R.string.change_language), LoginFlowState.languagesLiveData.getValue());
                LanguageBottomSheet bottomSheet = LanguageBottomSheet.Companion.newInstance(data, false, ZomatoActivity.languageSheetId);
                // The tag lets the fragment manager find this sheet later.
                bottomSheet.show(activity.getSupportFragmentManager(), "LanguageBottomSheet");
            }

        }
    }
}
