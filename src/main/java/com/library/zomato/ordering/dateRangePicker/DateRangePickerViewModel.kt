package com.library.zomato.ordering.dateRangePicker

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeListener
import com.zomato.android.zcommons.utils.ValueHolder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class DateRangePickerViewModel : ViewModel() {
    var startDate: Date? = null
    var endDate: Date? = null
    var dateFormat: SimpleDateFormat = SimpleDateFormat("d MMM")
    var listenerRef: WeakReference<DateRangeListener?> = WeakReference(null)
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Intended delay for posting debouncer on mainHandler.
     */
    val debounceDelayMs = 300L
    var loading = ValueHolder(false)

    /**
     * One reusable Runnable is kept so it can be removed from and reposted to mainHandler. It
     * reads startDate and endDate only when it runs, so the latest values win.
     */
    val debouncer = DebounceNetworkCall()
    class DebounceNetworkCall : Runnable {
        var startDate: Date? = null
        var endDate: Date? = null
        var body: (startDate: Date?, endDate: Date?) -> Unit = { _, _ -> }
        override fun run() {
            body(startDate, endDate)
        }
    }
    init {
        // The listener is held weakly. If it has been collected, the call is silently skipped.
        debouncer.body = { startDate, endDate ->
            listenerRef.get()?.onDateRangeChanged(startDate, endDate)
        }
    }
    public override fun onCleared() {
        super.onCleared()
    }
}
