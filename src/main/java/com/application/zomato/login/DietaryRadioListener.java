/*
 * Logs a tracking event for the dietary option picked in a radio group, using the option's own
 * tracking data from DietaryPreferenceData.
 */
package com.application.zomato.login;

import android.widget.RadioGroup;

import com.application.zomato.data.DietaryPreferenceData;
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;

public final class DietaryRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final int optionCount;
    public final DietaryPreferenceData data;

    public DietaryRadioListener(int optionCount, DietaryPreferenceData data) {
        this.optionCount = optionCount;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Radio ids are read as one-based positions. Id 1 maps to option 0 and id 3 to option 2.
        // Ids outside 1..optionCount are ignored.
        int index = checkedId - 1;
        if (index >= 0 && index < optionCount) {
            BaseTrackingData trackingData = data.getOptions().get(index);
            UIKitTrackingDispatcher.INSTANCE.trackEventWithAttributes(
                    trackingData, null, null, null);
        }
    }
}
