/*
 * Shows a range-mode date picker in a bottom sheet and passes the chosen range to a host that
 * implements DateRangeChangeListener. newInstance stores the dates and options in fields, and
 * onCreateView sizes the sheet. onViewCreated binds the views, sends picker selections to
 * DateRangePickerViewModel and gives that view model a weak reference to this fragment as its
 * DateRangeSelectionListener. Those callbacks update the header texts, reset the picker or forward
 * the range to the host listener found in onAttach. onStart, onPause and onResume set the sheet's
 * peek height from the root view's height.
 */
package com.zomato.android.zcommons.dateRangePicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeChangeListener
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeSelectionListener
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zcommons.legacyViews.ZTextButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateRangePickerFragment :
    BaseBottomSheetProviderFragment(),
    DateRangeSelectionListener {

    private lateinit var rootView: View
    private lateinit var startDateView: NitroTextView
    private lateinit var endDateView: NitroTextView
    private lateinit var dashText: NitroTextView
    private lateinit var clearButton: ZTextButton
    private lateinit var applyButton: ZUKButton
    private lateinit var clearAllButton: ZButton
    private lateinit var arrowButton: IconFont
    private lateinit var pickerView: DateRangePickerView

    /**
     * When true, the red clear-all ZButton replaces the text clear button, and the loading
     * observer keeps the text button hidden.
     */
    private var showClearAll: Boolean = false

    lateinit var viewModel: DateRangePickerViewModel

    private var selectedDates: List<Date>? = null
    private var deactivatedDays: List<Date> = ArrayList()
    private var monthsToShow: Int = 1
    /**
     * The shown code only ever sets this to null, so onViewCreated falls back to the calendar's
     * time.
     */
    private var startingDate: Date? = null
    private var calendar = Calendar.getInstance()

    /**
     * Host callback found in onAttach and cleared in onDetach; it is null when the host lacks the
     * interface, and then the range callbacks do nothing.
     */
    private var listener: DateRangeChangeListener? = null

    companion object {
        fun newInstance(
            selectedDates: ArrayList<Date> = arrayListOf(Date()),
            deactivatedDays: List<Date> = ArrayList(),
            monthsToShow: Int = 3,
            showClearAll: Boolean = false
        ): DateRangePickerFragment = DateRangePickerFragment().apply {
            // Sorts the caller's own list in place, so the picker receives the dates in ascending
            // order; the default list holds one item, the current moment.
            selectedDates.sort()
            this.selectedDates = selectedDates
            this.deactivatedDays = deactivatedDays
            this.monthsToShow = monthsToShow
            this.startingDate = null
            this.showClearAll = showClearAll
        }
    }

    override fun onRangeSelected(startDate: Date?, endDate: Date?) {
        listener?.onRangeApplied(startDate, endDate)
    }

    override fun onRangeChanged(startDate: Date?, endDate: Date?) {
        listener?.onCancel()
    }

    override fun onCleared() {
        pickerView.resetSelection()
        // After a clear, the picker selection goes back to the current day.
        pickerView.selectDate(Date(), false)
    }

    override fun dismiss() {
        // Dismisses only while the activity is neither finishing nor destroyed and the dialog is
        // showing; in every other case the call does nothing.
        activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.takeIf { dialog?.isShowing == true }
            ?.let {
                super.dismiss()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the hosting context, and the safe cast leaves
        // listener null for a host without the interface.
        val target = parentFragment ?: context
        listener = target as? DateRangeChangeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(DateRangePickerViewModel::class.java)
        rootView = inflater.inflate(R.layout.fragment_date_range_picker, container, false)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The sheet is 70% of the screen height, truncated to an Int, so a screen height of 2000
        // gives 1400; onStart and onResume reuse this value as the peek height.
        rootView.layoutParams.height = (0.7f * ViewUtils.getScreenHeight()).toInt()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the view model holds this fragment only weakly, the reference does not by itself
        // keep a destroyed fragment alive.
        viewModel.listenerRef = WeakReference(this)
        pickerView = view.findViewById(R.id.date_range_picker_view)
        startDateView = view.findViewById(R.id.startDate)
        endDateView = view.findViewById(R.id.endDate)
        dashText = view.findViewById(R.id.dashText)
        arrowButton = view.findViewById(R.id.arrowIcon)
        applyButton = view.findViewById(R.id.applyButton)
        clearAllButton = view.findViewById(R.id.clearAll)
        clearButton = view.findViewById(R.id.clear_button)
        // Moves the calendar forward by monthsToShow months from the moment the field was created;
        // with 3, a calendar created in January now reads April.
        calendar.add(Calendar.MONTH, monthsToShow)

        applyButton.setTitle(ResourceUtils.getString(R.string.apply))
        clearButton.text = ResourceUtils.getString(R.string.clear)
        clearButton.setOnClickListener { pickerView.resetSelection() }

        arrowButton.setOnClickListener {
            dismiss()
        }

        applyButton.setOnClickListener { viewModel.onApplyClicked() }
        clearAllButton.setOnClickListener { pickerView.resetSelection() }

        if (showClearAll) {
            clearAllButton.visibility = View.VISIBLE
            clearButton.visibility = View.GONE

            val data = buildClearAllButtonData()
            clearAllButton.isAllCaps = false
            clearAllButton.setData(data)
        } else {
            clearAllButton.visibility = View.GONE
            clearButton.visibility = View.VISIBLE
        }

        // Picker selections go to the view model rather than straight to the host.
        pickerView.setDateRangeSelectionListener(viewModel::onDateRangeSelected)

        val today = Date()
        val startingDate = startingDate ?: calendar.time
        val titleFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

        // The with* calls chain on the value returned by init, setting range mode, the sorted
        // selected dates and the dates that cannot be picked.
        pickerView
            .init(today, startingDate, TimeZone.getDefault(), Locale.getDefault(), titleFormat)
            .withSelectionMode(DateRangePickerView.SelectionMode.RANGE)
            .withSelectedDates(selectedDates)
            .withDeactivatedDates(deactivatedDays)

        startObservingViewModel()
    }

    private fun startObservingViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            clearButton.visibility = if (isLoading) View.GONE else View.VISIBLE
            // Runs after the loading rule, so with showClearAll set the text button stays hidden
            // even when loading ends.
            if(showClearAll) clearButton.visibility = View.GONE
        }
    }

    private fun buildClearAllButtonData() = ButtonData().apply {
        font = TextSizeData("medium", "300")
        type = "text"
        size = "large"
        text = ResourceUtils.getString(R.string.clearAll)
        color = ColorData(
            "red",
            "500"
        )
    }


    override fun onOptionSelected(index: Int, startDateText: String, endDateText: String) {
        startDateView.text = startDateText
        endDateView.text = endDateText

        startDateView.setTextColorType(0)
        endDateView.setTextColorType(index)
        dashText.setTextColorType(index)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Sets the peek height to 0 while paused, and onResume restores it.
        // BottomSheetBehavior.from throws unless rootView's parent has CoordinatorLayout params
        // carrying a BottomSheetBehavior.
        if (dialog?.isShowing == true) {
            (rootView.parent as View).run {
                BottomSheetBehavior.from(this).setPeekHeight(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == true) {
            // Restores the peek height to the height set in onCreateView, for example 1400 on a
            // screen height of 2000.
            rootView.layoutParams.height.let { height ->
                (rootView.parent as View).run {
                    BottomSheetBehavior.from(this).setPeekHeight(height)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The hard cast throws ClassCastException if the dialog is not a BottomSheetDialog;
        // design_bottom_sheet is the id of the sheet container in the material library.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        val coordinatorLayout = bottomSheet?.parent as? CoordinatorLayout
        // Only a sheet hosted in a CoordinatorLayout gets the root view's height
        if (coordinatorLayout != null) {
            BottomSheetBehavior.from(bottomSheet!!).setPeekHeight(rootView.layoutParams.height)
        }
        coordinatorLayout?.also {
            // Posting defers the layout request to a later turn of the main thread's message
            // queue, after onStart has returned, so the new peek height is laid out.
            it.post { it.requestLayout() }
        }
    }
}
