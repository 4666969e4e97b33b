/*
 * Binds a CurrentLocationItemVM to a current-location row made of a container, title, subtitle,
 * trailing icon and separator, all looked up from the inflated layout. Setting the viewmodel, or a
 * whole-object change reported by it, sets dirty bits and asks for a rebind. executeBindings later
 * takes and clears those bits, derives both texts from loading and location-permission state, and
 * writes them onto the views along with click and visibility state. mDirtyFlags is the only state
 * shared by the setter, the change callback and the binding pass, and every read or write of it
 * happens inside synchronized(this).
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemDataV2
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemVM
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import payments.zomato.PaymentsBindingAdapters

class LocationItemCurrentLocationV2BindingImpl : LocationItemCurrentLocationV2Binding {
    /**
     * Bit 1 marks a viewmodel change and bit 2 a full invalidation; any nonzero value means a bind
     * is pending, so starting at -1 reports pending until invalidateAll narrows it to 2.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings collects 6 views: the 5 tagged ones, plus location_icon, which sViewsWithIds
     * assigns to slot 5.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds) as Array<Any?>)

    /**
     * The 1 passed up is the count of observed local fields, matching the single registration slot
     * 0 used for the viewmodel.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view, 1, bindings[0] as ConstraintLayout, bindings[5] as ZIconFontTextView, bindings[1] as ZTextView, bindings[2] as ZTextView, bindings[3] as ZIconFontTextView, bindings[4] as NitroZSeparator) {
        // The layout tags are cleared once the views are found, and the root is tagged with this
        // binding instead.
        this.currentLocationParentContainer.setTag(null)
        this.locationItem.setTag(null)
        this.locationSubtitle.setTag(null)
        this.nextIcon.setTag(null)
        this.seperator.setTag(null)
        this.setRootTag(view)
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than OR-ing into them, so earlier bits are dropped;
            // bit 2 alone still passes the mask-3 check in executeBindings.
            mDirtyFlags = 2
        }
        this.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewmodel(`object` as CurrentLocationItemVM?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewmodel(Viewmodel: CurrentLocationItemVM?, fieldId: Int): Boolean {
        // Only fieldId 0, a change to the whole observable, marks the row dirty; notifications for
        // single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Only variable id 702 is handled; any other id returns false so the caller knows the
        // value was not taken.
        if (702 == variableId) {
            this.setViewmodel(value as CurrentLocationItemVM?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewmodel(Viewmodel: CurrentLocationItemVM?) {
        // Registering slot 0 routes this viewmodel's changes back through onFieldChange with
        // localFieldId 0; a null value drops the registration.
        this.updateRegistration(0, Viewmodel)
        this.mViewmodel = Viewmodel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        this.notifyPropertyChanged(702)
        super.requestRebind()
    }

    override fun executeBindings() {
        var mDirtyFlags = 0L
        // Reading and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and schedules another bind instead of being lost.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewmodel = this.mViewmodel
        // The container is clickable only while a viewmodel is bound
        var clickable = false
        var clickListener: View.OnClickListener? = null
        var subtitle: String? = null
        var title: String? = null
        var nextIconVisibility = 0
        var seperatorVisibility = 0
        // With no viewmodel these defaults remain: no listener, null title and subtitle, the next
        // icon GONE and the separator INVISIBLE.
        if ((mDirtyFlags and 3L) != 0L) {
            var showNextIcon = false
            var currentLocationItemData: CurrentLocationItemDataV2? = null
            if (viewmodel != null) {
                clickListener = viewmodel.onClickListener
                // Defaults to true when the viewmodel has no currentLocationData.
                showNextIcon = viewmodel.currentLocationData?.showNextIcon ?: true
                // The checks run in a fixed order: loading, then permission, then precise
                // permission, then device location. The first one that fails picks both texts; for
                // example, a loaded row with permission but no fine permission shows the
                // precise-location title and subtitle. Only when all checks pass does the data's
                // own title appear as the subtitle.
                subtitle = if (viewmodel.currentLocationData?.loading == true) {
                    null
                } else if (!LocationHelper.isLocationPermissionGranted()) {
                    ResourceUtils.getString(R.string.tap_here_to_enable_permission_for_a_better_experience)
                } else if (!LocationHelper.hasFineLocationPermission()) {
                    ResourceUtils.getString(R.string.tap_here_to_enable_precise_location_for_a_better_delivery_experience)
                } else if (!LocationHelper.isLocationServiceEnabled()) {
                    ResourceUtils.getString(R.string.tap_here_to_enable_your_device_location_for_a_better_experience)
                } else {
                    viewmodel.currentLocationData?.title
                }
                title = if (viewmodel.currentLocationData?.loading == true) {
                    ResourceUtils.getString(R.string.detecting_location)
                } else if (!LocationHelper.isLocationPermissionGranted()) {
                    ResourceUtils.getString(R.string.location_permission_not_enabled)
                } else if (!LocationHelper.hasFineLocationPermission()) {
                    ResourceUtils.getString(R.string.precise_location_not_enabled)
                } else if (!LocationHelper.isLocationServiceEnabled()) {
                    ResourceUtils.getString(R.string.device_location_not_enabled)
                } else {
                    ResourceUtils.getString(R.string.uikit_use_current_location)
                }
                currentLocationItemData = viewmodel.currentLocationData
                clickable = true
            }
            mDirtyFlags = mDirtyFlags or if (showNextIcon) 32L else 16L
            // 0 and 8 are View.VISIBLE and View.GONE; the separator below uses View.INVISIBLE (4),
            // so a hidden separator still keeps its space.
            nextIconVisibility = if (showNextIcon) 0 else 8
            val showBottomSeparator = currentLocationItemData?.showBottomSeparator ?: false
            mDirtyFlags = mDirtyFlags or if (showBottomSeparator) 8L else 4L
            seperatorVisibility = if (showBottomSeparator) 0 else 4
        }
        if ((mDirtyFlags and 3L) != 0L) {
            // Sets the listener and the clickable state together, so a null viewmodel leaves the
            // container non-clickable.
            ViewBindingAdapter.setOnClick(this.currentLocationParentContainer, clickListener, clickable)
            PaymentsBindingAdapters.setTextData(this.locationItem, title, null)
            this.locationSubtitle.text = subtitle
            this.nextIcon.visibility = nextIconVisibility
            this.seperator.visibility = seperatorVisibility
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            // location_icon carries no binding tag, so it is found by id and stored in slot 5.
            sViewsWithIds.put(R.id.location_icon, 5)
        }
    }
}
