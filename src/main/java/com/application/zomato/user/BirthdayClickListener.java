/*
 * Opens a date picker for the birthday field of EditProfileActivity that allows dates from about a
 * century ago up to today, and logs the tap through Jumbo. Picking a date writes it as
 * day/month/year and refreshes the birthday footer. It then resets the anniversary field's hint
 * from profileData and refreshes the anniversary footer too.
 */
package com.application.zomato.user;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;

import java.util.Calendar;

public final class BirthdayClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public BirthdayClickListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Calendar calendar = Calendar.getInstance();
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH);
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                activity.birthdateEditText.setText(day + "/" + (month + 1) + "/" + year);
                activity.updateBirthdayFooter();
                activity.anniversaryEditText.setHint(activity.profileData.getAnniversarySection().getHint());
                activity.updateAnniversaryFooter();

            }
        }, selectedYear, selectedMonth, selectedDay);
        // Earliest selectable date is 100 years back
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 3153600000000L);
        // The lower bound subtracts 36,500 days of 86,400,000 ms each, so leap days are not
        // counted. The upper bound, now, blocks future dates.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
        // The dialog buttons can be fetched only after show() has run, so their colors are set
        // after it.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.black));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black));
        Jumbo.trackEvent("edit_birthday_tapped", "edit_profile_page", "add_birthday","","button_tap");

    }
}
