/*
 * Date-set callback for a DatePickerDialog. It writes the picked year, month and day into the
 * shared Calendar and then calls onComplete on the activity behind the context. The calendar's
 * other fields, such as the time of day, are kept.
 */
package com.zomato.android.zcommons.utils

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.zomato.android.zcommons.dateRangePicker.interfaces.OnCompleteListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerDateSetListener(
    val calendar: Calendar,
    val context: Context?,
    val dateFormat: SimpleDateFormat,
    fromPay: String?
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker and Calendar both count months from 0, so month is stored as received.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // The activity behind context must implement OnCompleteListener, or this cast throws.
        val frag: OnCompleteListener = ViewUtils2.getActivity(context) as OnCompleteListener
        dateFormat.format(calendar.getTime())
        frag.onComplete()
    }
}
