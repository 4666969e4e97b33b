/*
 * Draws a scrollable calendar of month blocks into one vertical container and rebuilds that whole
 * tree on every change. init stores the bounds, time zone, locale and title format, drops any
 * selection and deactivated days, renders, and returns a FluentInitializer whose calls set the
 * mode, preselect dates and add deactivated days. Taps and selectDate both pass through
 * applySelection and then render. Dates are compared only by a day key built in the configured
 * time zone, so the time of day never matters.
 */
package com.zomato.android.zcommons.dateRangePicker.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Month-by-month calendar from the first date (inclusive) to the last (exclusive). A tap picks
 * the start, a later tap the end of the range; each tap tells the listener.
 */
class DateRangePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * In SINGLE mode applySelection always takes its else branch, so each pick replaces the start
     * and the end stays null.
     */
    enum class SelectionMode { SINGLE, RANGE }

    fun interface DateRangeListener {
        /**
         * endDate is null while only a start is picked, and in SINGLE mode.
         */
        fun onDateRangeSelected(startDate: Date, endDate: Date?)
    }

    /**
     * A ScrollView takes one direct child, so every title, header and row goes into this
     * container.
     */
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: DateRangeListener? = null
    private var selectionMode = SelectionMode.SINGLE
    /**
     * Before init both bounds fall on the same day, so isSelectable rejects every date.
     */
    private var minDate: Date = Date()
    private var maxDate: Date = Date()
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var locale: Locale = Locale.getDefault()
    private var titleFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    /**
     * Stores day keys, not dates, so a date at any time on a deactivated day matches.
     */
    private val deactivatedDays = HashSet<Long>()
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Maps each month key to its title view so selectDate can scroll to it; render rebuilds it
     * with new views.
     */
    private val monthViews = ArrayList<Pair<Long, TextView>>()

    init {
        addView(container)
    }

    fun setDateRangeSelectionListener(listener: DateRangeListener?) {
        this.listener = listener
    }

    fun init(minDate: Date, maxDate: Date, timeZone: TimeZone, locale: Locale, titleFormat: SimpleDateFormat): FluentInitializer {
        this.minDate = minDate
        this.maxDate = maxDate
        this.timeZone = timeZone
        this.locale = locale
        // The caller's format object itself gets this time zone, so titles agree with the zone
        // used for day keys.
        this.titleFormat = titleFormat.apply { this.timeZone = timeZone }
        startDate = null
        endDate = null
        deactivatedDays.clear()
        render()
        return FluentInitializer()
    }

    inner class FluentInitializer {
        /**
         * Does not re-render, and applySelection reads the mode, so call it before
         * withSelectedDates; with the default SINGLE, preselecting two dates leaves only the later
         * one as start.
         */
        fun withSelectionMode(mode: SelectionMode): FluentInitializer {
            selectionMode = mode
            return this
        }

        fun withSelectedDates(dates: Collection<Date>?): FluentInitializer {
            // Sorted so that, in RANGE mode, dates 1, 5 and 9 of a month give start 1 and end 5,
            // then 9 restarts the range as the lone start; dates that can't be picked are skipped.
            dates?.sorted()?.forEach { selectDate(it, false) }
            return this
        }

        fun withDeactivatedDates(dates: Collection<Date>?): FluentInitializer {
            // Already selected dates stay selected even if deactivated here; styleDay checks ends
            // first, so they still show as ends.
            dates?.forEach { deactivatedDays.add(dayKey(it)) }
            render()
            return this
        }
    }

    /** Selects the date as a tap would, without telling the listener; false if it can't be picked. */
    fun selectDate(date: Date, smoothScroll: Boolean): Boolean {
        if (!isSelectable(date)) return false
        applySelection(date)
        render()
        // Looked up after render, because render replaces the month views.
        val monthView = monthViews.firstOrNull { it.first == monthKey(date) }?.second
        // Posted so the title has been laid out and has a top; if no month matches, it scrolls to
        // 0.
        post {
            val monthTop = monthView?.top ?: 0
            if (smoothScroll) smoothScrollTo(0, monthTop) else scrollTo(0, monthTop)
        }
        return true
    }

    /**
     * The listener is not told.
     */
    fun resetSelection() {
        startDate = null
        endDate = null
        render()
    }

    private fun applySelection(date: Date) {
        val start = startDate
        // The end is taken only when a start exists, no end is set yet, and the day is strictly
        // later; a start on day 10 and a tap on day 8 makes 8 the new start.
        if (selectionMode == SelectionMode.RANGE && start != null && endDate == null && dayKey(date) > dayKey(start)) {
            endDate = date
        } else {
            startDate = date
            endDate = null
        }
    }

    private fun onDayTapped(date: Date) {
        if (!isSelectable(date)) return
        applySelection(date)
        render()
        // applySelection always leaves a start set, so every selectable tap reaches the listener
        // when one is set.
        startDate?.let { listener?.onDateRangeSelected(it, endDate) }
    }

    private fun isSelectable(date: Date): Boolean =
        dayKey(date) >= dayKey(minDate) && dayKey(date) < dayKey(maxDate) && dayKey(date) !in deactivatedDays

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance(timeZone, locale).apply { time = date }

    /**
     * For year Y, zero-based month M and day D the key is Y*10000 + M*100 + D; both M and D stay
     * under 100, so keys order like dates.
     */
    private fun dayKey(date: Date): Long = calendarOf(date).run {
        get(Calendar.YEAR) * 10000L + get(Calendar.MONTH) * 100L + get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Dropping the day digits leaves Y*100 + M, one key per month.
     */
    private fun monthKey(date: Date): Long = dayKey(date) / 100

    private fun render() {
        container.removeAllViews()
        monthViews.clear()
        // Starts at day 1 of the first date's month, keeping its time of day.
        val month = calendarOf(minDate).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val lastMonth = monthKey(maxDate)
        // Inclusive of the last date's month, so when the last date is a 1st its month is still
        // drawn, with every day greyed.
        while (monthKey(month.time) <= lastMonth) {
            val title = TextView(context).apply {
                text = titleFormat.format(month.time)
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
            }
            container.addView(title)
            monthViews.add(monthKey(month.time) to title)
            // A clone, because addMonthGrid moves the day of month while this calendar must stay
            // on day 1.
            addMonthGrid(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
    }

    private fun addMonthGrid(month: Calendar) {
        val firstDayOfWeek = month.firstDayOfWeek
        val header = newRow()
        val weekDay = month.clone() as Calendar
        // May land in the previous month; only the weekday names are read from it.
        weekDay.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        repeat(7) {
            header.addView(newCell(weekDay.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale)))
            weekDay.add(Calendar.DAY_OF_MONTH, 1)
        }
        container.addView(header)
        val daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row = newRow()
        // Blank cells before day 1: with the week starting Sunday (1) and day 1 a Wednesday (4),
        // (4 - 1 + 7) % 7 = 3; starting Monday (2) with day 1 a Sunday (1) gives 6.
        repeat((month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7) { row.addView(newCell(null)) }
        for (day in 1..daysInMonth) {
            month.set(Calendar.DAY_OF_MONTH, day)
            val date = month.time
            row.addView(newCell(day.toString()).apply { styleDay(this, date) })
            // Full rows are added as they fill; the last partial row is padded with blanks below.
            if (row.childCount == 7) {
                container.addView(row)
                row = newRow()
            }
        }
        if (row.childCount > 0) {
            while (row.childCount < 7) row.addView(newCell(null))
            container.addView(row)
        }
    }

    private fun styleDay(cell: TextView, date: Date) {
        val key = dayKey(date)
        val startKey = startDate?.let { dayKey(it) }
        val endKey = endDate?.let { dayKey(it) }
        // A start with no end yet is highlighted as an end too.
        val isEnd = key == startKey || key == endKey
        // Strictly between the two ends, so nothing is in range until both are set.
        val inRange = startKey != null && endKey != null && key > startKey && key < endKey
        // Ends and in-range days are checked first, so they keep their highlight even when not
        // selectable.
        when {
            isEnd -> {
                cell.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_red_500))
                cell.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
            }
            inRange -> cell.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_red_100))
            !isSelectable(date) -> cell.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_400))
            else -> cell.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        }
        // onDayTapped checks isSelectable again before acting.
        cell.isEnabled = isSelectable(date)
        cell.setOnClickListener { onDayTapped(date) }
    }

    private fun newRow(): LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    private fun newCell(text: String?): TextView = TextView(context).apply {
        this.text = text.orEmpty()
        gravity = Gravity.CENTER
        // 8dp converted to pixels.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // Zero width with weight 1 makes the seven cells share the row width equally.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }
}
