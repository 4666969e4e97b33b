/*
 * Binds an ItemRecommendedByVM to a card with a markdown title and up to three rounded images, and
 * hides the container when all three list entries are empty. Each observed view model field sets
 * its own bit in mDirtyFlags. executeBindings refreshes only the views whose mask shares a set
 * bit. Bit 0x1 (a new view model or field 0) and bit 0x40 (invalidateAll) appear in every mask, so
 * either one refreshes every view. The images come from getListItemAt(0), (1) and (2) through
 * BindingUtils.loadImageWithVisibility, and the title is markdown parsed from the data's
 * description.
 */
package com.zomato.restaurantkit.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.appsflyer.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRecommendedByVM
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.atomiclib.markdown.MarkdownParser

class ItemResRecommendedByCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    mapBindings: Array<Any?>
) : ItemRecommendedByBinding(
    bindingComponent,
    view,
    mapBindings[5] as NitroTextView?,
    mapBindings[2] as RoundedImageView?,
    mapBindings[3] as RoundedImageView?,
    mapBindings[4] as RoundedImageView?,
    mapBindings[1] as ConstraintLayout?
) {
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds)
    )

    init {
        titleView.tag = null
        imageFirst.tag = null
        imageSecond.tag = null
        imageThird.tag = null
        (mapBindings[0] as ConstraintLayout).tag = null
        container.tag = null
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var android_visibilityViewModelIsEmpty = 0
        var viewModelGetListItemAt1: String? = null
        var viewModelGetListItemAt3: String? = null
        var viewModelGetListItemAt5: String? = null
        var spannedViewModelDataDescription: CharSequence? = null
        val viewModel = this.viewModel
        // 0x7f is the union of all seven bits, so this block runs whenever anything is dirty. Each
        // value inside it is still gated by its own mask.
        if (dirtyFlags and 0x7fL != 0L) {
            // Mask 0x45 is 0x40, 0x4 and 0x1. For example, a change to field 186 sets 0x4, so only
            // imageFirst reloads, while imageSecond (0x49) and imageThird (0x51) keep their
            // images.
            viewModelGetListItemAt1 =
                if (dirtyFlags and 0x45L != 0L && viewModel != null) viewModel.getListItemAt(0) else null
            viewModelGetListItemAt5 =
                if (dirtyFlags and 0x51L != 0L && viewModel != null) viewModel.getListItemAt(2) else null
            // the card is hidden when none of the three images is set
            android_visibilityViewModelIsEmpty =
                if (dirtyFlags and 0x43L != 0L && viewModel != null &&
                    TextUtils.isEmpty(viewModel.getListItemAt(0)) &&
                    TextUtils.isEmpty(viewModel.getListItemAt(1)) &&
                    TextUtils.isEmpty(viewModel.getListItemAt(2))
                ) View.GONE else View.VISIBLE
            // Mask 0x61 ties the title to field 136 (bit 0x20). A null data object or a null
            // description is parsed as an empty string rather than skipped.
            if (dirtyFlags and 0x61L != 0L && viewModel != null) {
                val ItemRecommendedByVMData = viewModel.data
                spannedViewModelDataDescription =
                    MarkdownParser.parse(ItemRecommendedByVMData?.description ?: "", false)
            }
            viewModelGetListItemAt3 =
                if (dirtyFlags and 0x49L != 0L && viewModel != null) viewModel.getListItemAt(1) else null
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(titleView, spannedViewModelDataDescription)
        }
        if (dirtyFlags and 0x45L != 0L) {
            BindingUtils.loadImageWithVisibility(
                imageFirst,
                viewModelGetListItemAt1,
                true
            )
        }
        if (dirtyFlags and 0x49L != 0L) {
            BindingUtils.loadImageWithVisibility(
                imageSecond,
                viewModelGetListItemAt3,
                true
            )
        }
        if (dirtyFlags and 0x51L != 0L) {
            BindingUtils.loadImageWithVisibility(
                imageThird,
                viewModelGetListItemAt5,
                true
            )
        }
        // Only field 254 (bit 0x2), a new view model or invalidateAll re-evaluate visibility. When
        // the view model is null, the value computed above is VISIBLE.
        if (dirtyFlags and 0x43L != 0L) {
            container.setVisibility(android_visibilityViewModelIsEmpty)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the -1 start value with only 0x40. Because that bit sits in every mask, the
            // first pass binds all views.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = false
        if (699 == variableId) {
            val ViewModel = variable as ItemRecommendedByVM?
            updateRegistration(0, ViewModel)
            viewModel = ViewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(699)
            super.requestRebind()
            variableSet = true
        }
        return variableSet
    }

    /**
     * The view model is the only observable registered, at local id 0, so any other local id is
     * ignored.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModel(`object` as ItemRecommendedByVM?, fieldId)
    }

    /**
     * Field id 0 marks the whole view model dirty. Ids not listed return false and leave the flags
     * unchanged.
     */
    private fun onChangeViewModel(ViewModel: ItemRecommendedByVM?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            254 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            186 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            493 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            640 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            136 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 6)
            sViewsWithIds.put(com.application.zomato.R.id.firstGuideline, 7)
            sViewsWithIds.put(com.application.zomato.R.id.secondGuideline, 8)
        }
    }
}
