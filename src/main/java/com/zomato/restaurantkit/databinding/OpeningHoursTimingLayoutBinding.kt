/*
 * Binds a TimingViewModel's timing object to two ZTextViews: titleView shows the hours and
 * descriptionView shows the days, and each is hidden when its source is missing. There are only
 * two dirty bits, 0x1 for a new or changed view model and 0x2 for invalidateAll. Every bind pass
 * that runs therefore rebuilds both texts and both visibilities together. For each text, the
 * daysData or timingData field is preferred over the plain days or timing string. The chosen
 * source goes into ZTextData.create, and ViewModelBindings.setTextData applies the result to its
 * view.
 */
package com.zomato.restaurantkit.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

class OpeningHoursTimingLayoutBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    mapBindings: Array<Any?>
) : ResPageTextBinding(
    bindingComponent,
    view,
    mapBindings[2] as ZTextView?,
    mapBindings[1] as ZTextView?
) {
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null)
    )

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var descriptionViewVisibility = 0
        var titleViewVisibility = 0
        var viewModelTimingObjectTimingData: ZTextData? = null
        var viewModelTimingObjectDaysData: ZTextData? = null
        val viewModel = this.viewModel
        if (dirtyFlags and 0x3L != 0L) {
            // Both flags start false, so a null view model or a null timing object hides both
            // views and sends null text data to each.
            var hasDays = false
            var hasTiming = false
            if (viewModel != null) {
                val timingObject = viewModel.timing
                if (timingObject != null) {
                    val daysData = timingObject.daysData
                    // daysData wins over days when both are set. When daysData is null and days is
                    // null or empty, the description text data stays null.
                    if (daysData != null) {
                        // The ready daysData object goes in the second argument, while the days
                        // branch below passes its string in the third.
                        viewModelTimingObjectDaysData = ZTextData.create(
                            13,
                            daysData,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_color_black,
                            "",
                            0,
                            0,
                            null,
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    } else if (!timingObject.days.isNullOrEmpty()) {
                        // Only this plain-days branch uses sushi_blue_500. The other three texts
                        // use sushi_color_black, so the days line changes colour depending on
                        // which field supplies it.
                        viewModelTimingObjectDaysData = ZTextData.create(
                            13,
                            null,
                            timingObject.days,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_blue_500,
                            "",
                            0,
                            0,
                            null,
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    // The hours follow the same precedence: timingData first, then a non-empty
                    // timing string, both in sushi_color_black.
                    if (timingObject.timingData != null) {
                        viewModelTimingObjectTimingData = ZTextData.create(
                            13,
                            timingObject.timingData,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_color_black,
                            "",
                            0,
                            0,
                            null,
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    } else if (!timingObject.timing.isNullOrEmpty()) {
                        viewModelTimingObjectTimingData = ZTextData.create(
                            13,
                            null,
                            timingObject.timing,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_color_black,
                            "",
                            0,
                            0,
                            null,
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    // These checks match the text choices above, so each view is shown exactly
                    // when text data was built for it. For example, timing null and timingData
                    // null give hasTiming false, and titleView becomes GONE with null text.
                    hasTiming = !timingObject.timing.isNullOrEmpty() || timingObject.timingData != null
                    hasDays = !timingObject.days.isNullOrEmpty() || timingObject.daysData != null
                }
            }
            dirtyFlags = if (hasTiming) {
                dirtyFlags or 0x20L
            } else {
                dirtyFlags or 0x10L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = if (hasDays) {
                    dirtyFlags or 0x8L
                } else {
                    dirtyFlags or 0x4L
                }
            }
            titleViewVisibility = if (hasTiming) View.VISIBLE else View.GONE
            descriptionViewVisibility = if (hasDays) View.VISIBLE else View.GONE
        }
        // Runs on any pass with 0x1 or 0x2 set and writes both visibilities and both texts,
        // including null text data when a source was missing.
        if (dirtyFlags and 0x3L != 0L) {
            titleView.setVisibility(titleViewVisibility)
            ViewModelBindings.setTextData(titleView, viewModelTimingObjectTimingData)
            ViewModelBindings.setTextData(descriptionView, viewModelTimingObjectDaysData)
            descriptionView.setVisibility(descriptionViewVisibility)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x2 lies inside the 0x3 mask, so the first pass binds both views even before a
            // view model is set, leaving both GONE.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = false
        // Any other id returns false. Registering at local id 0 is what lets onFieldChange route
        // view model changes to onChangeViewModel.
        if (129 == variableId) {
            val ViewModel = variable as TimingViewModel?
            updateRegistration(0, ViewModel)
            viewModel = ViewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(129)
            super.requestRebind()
            variableSet = true
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModel(`object` as TimingViewModel?, fieldId)
    }

    /**
     * Only field id 0 is handled. Any other property change on the view model returns false and
     * sets no bit.
     */
    private fun onChangeViewModel(ViewModel: TimingViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    init {
        (mapBindings[0] as ConstraintLayout).setTag(null)
        titleView.tag = null
        descriptionView.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
