/*
 * Tracks a picked date range and reports each pick at once, as formatted text, to a weakly held
 * DateRangeSelectionListener. The range itself is sent through a 300 ms debounce on the main
 * thread. onApplyClicked passes the last stored range on demand.
 */
package com.library.zomato.ordering.dateRangePicker

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeSelectionListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.android.zcommons.utils.ValueHolder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class DateRangePickerViewModel : ViewModel() {
    var startDate: Date? = null
    var endDate: Date? = null
    var dateFormat: SimpleDateFormat = SimpleDateFormat("d MMM")
    /**
     * Held weakly, so once the listener is garbage-collected every call through it does nothing.
     */
    var listenerRef: WeakReference<DateRangeSelectionListener?> = WeakReference(null)
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val debounceDelayMs = 300L
    var loading = ValueHolder(false)

    val debouncer = DebounceNetworkCall()
    /**
     * A single reusable Runnable; reusing the same instance lets removeCallbacks cancel the
     * pending post before a new one is queued.
     */
    class DebounceNetworkCall : Runnable {
        var startDate: Date? = null
        var endDate: Date? = null
        var body: (startDate: Date?, endDate: Date?) -> Unit = { _, _ -> }
        override fun run() {
            body(startDate, endDate)
        }
    }
    init {
        // The lambda reads listenerRef when it runs, so a listener set after construction still
        // receives the debounced range.
        debouncer.body = { startDate, endDate ->
            listenerRef.get()?.onRangeChanged(startDate, endDate)
        }
    }
    /**
     * Shows the picked range and posts the debounced change; only the last pick within the delay
     * reaches the listener.
     */
    fun onDateRangeSelected(startDate: Date, endDate: Date?) {
        this.startDate = startDate
        this.endDate = endDate
        // A closed range sends 0 with both dates formatted like "5 Mar"; an open range sends 12
        // with the endDate placeholder string.
        if (endDate != null) {
            listenerRef.get()?.onOptionSelected(0, dateFormat.format(startDate), dateFormat.format(endDate))
        } else {
            listenerRef.get()?.onOptionSelected(12, dateFormat.format(startDate), ResourceUtils.getString(R.string.endDate))
        }
        mainHandler.removeCallbacks(debouncer)
        // Copied onto the runnable so the delayed call carries this pick, not whatever the fields
        // hold later.
        debouncer.startDate = startDate
        debouncer.endDate = endDate
        mainHandler.postDelayed(debouncer, debounceDelayMs)
    }

    fun onApplyClicked() {
        listenerRef.get()?.onRangeSelected(startDate, endDate)
    }

    public override fun onCleared() {
        super.onCleared()
    }
}
