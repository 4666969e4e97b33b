/*
 * Opens a date picker for the anniversary field of EditProfileActivity that allows dates from
 * about a century ago up to today. A picked date is written into anniversaryEditText as
 * day/month/year and the activity's anniversary footer is refreshed. The tap is also logged
 * through Jumbo.
 */
package com.application.zomato.user;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;

import java.util.Calendar;

public final class AnniversaryClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public AnniversaryClickListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picker opens on today's date, and this same calendar instant sets both ends of the
        // allowed range.
        final Calendar calendar = Calendar.getInstance();
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH);
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so March 5, 2020 arrives as month 2 and is
                // written as 5/3/2020, with no zero padding.
                activity.anniversaryEditText.setText(day + "/" + (month + 1) + "/" + year);
                activity.updateAnniversaryFooter();
            }
        }, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.show();
        // Earliest selectable date is 100 years back
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 3153600000000L);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // getButton works only once the dialog has been shown, so the button colors are set after
        // show().
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.black));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black));
        Jumbo.trackEvent("edit_anniversary_tapped", "edit_profile_page", "add_anniversary", "", "button_tap");

    }

}
