/*
 * Receives the date chosen in a DatePickerDialog, writes it into the shared Calendar, formats it
 * with the given pattern, and hands the text plus the tag to the hosting activity, which must
 * implement DatePickerNotifier or the cast fails.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.interfaces.DatePickerNotifier
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerDateListener(
    private val calendar: Calendar,
    private val context: Context,
    private val dateFormat: SimpleDateFormat,
    private val notifierTag: String
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        calendar.set(Calendar.YEAR, year)
        // The picker's month is zero-based, as Calendar expects, so choosing March arrives as 2
        // and needs no adjustment.
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val rootActivity: Activity? = ViewUtils2.getActivity(context)
        (rootActivity as DatePickerNotifier).onDatePicked(
            (dateFormat.format(calendar.time)),
            notifierTag
        )
    }

}
