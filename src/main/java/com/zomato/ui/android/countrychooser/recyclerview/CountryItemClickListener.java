/*
 * Returns the tapped country to the screen that started the picker. It puts the country id and ISD
 * code in a result intent, sets it with RESULT_OK, hides the keyboard and finishes the activity.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

public final class CountryItemClickListener implements View.OnClickListener {

    public final CountryViewHolder holder;
    public final CountryItemData item;

    public CountryItemClickListener(CountryViewHolder holder, CountryItemData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // Reached through holder.listener, so that field must be the CountryAdapter whose
        // chooserView is the picker activity.
        Activity activity = (CountryChooserActivity) ((CountryAdapter) holder.listener).chooserView;
        Intent intent = new Intent();
        intent.putExtra("country_id", item.getmCountryId());
        intent.putExtra("country_isd_code", item.getCountryCode());
        activity.setResult(Activity.RESULT_OK, intent);
        KeyboardUtils.hideKeyboard(activity);
        activity.finish();
    }
}
