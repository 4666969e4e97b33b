/*
 * Binds an UnlockFlowViewModel2 to the unlock screen. Each observed property of the model has its
 * own dirty bit, and executeBindings compares those bits with a mask for each view group. Only the
 * groups whose inputs changed are recomputed and pushed. setViewModel registers the model,
 * onChangeViewModel turns the model's property-change ids into bits, and invalidateAll sets one
 * bit that every mask contains.
 */
package com.application.zomato.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse
import com.zomato.ui.android.internal.bottomsheet.internal.BottomSheetLayout
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.zimageloader.ZImageLoader

/**
 * Binds the unlock screen (bottom sheet, banner image, overlay, list and toolbar badge) to an
 * UnlockFlowViewModel2. Each group of views reacts only to its own flags.
 */
class UnlockPageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : GoldUnlockActivityBinding(bindingComponent, root, bindings[7] as AppBarLayout, bindings[0] as ZBottomSheetHouse, bindings[6] as View, bindings[4] as RecyclerView, bindings[3] as FrameLayout, bindings[2] as Toolbar) {
    /**
     * Bits are 0x1 for the whole model, 0x2 for field 522, 0x4 for field 57, 0x8 for field 453,
     * 0x10 for field 362 and 0x20 for a full invalidate. The initial value of -1 sets all of them.
     */
    var dirtyFlags: Long = -1

    val bannerImage: ImageView

    val overlay: NitroOverlay<NitroOverlayData>

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdsMap) as Array<Any?>)

    init {
        val collapsingLayout: CollapsingToolbarLayout =
            bindings[8] as CollapsingToolbarLayout
        bottomSheet.setTag(null)
        bannerImage = bindings[1] as ImageView
        bannerImage.setTag(null)
        overlay = bindings[5] as NitroOverlay<NitroOverlayData>
        overlay.setTag(null)
        recyclerView.setTag(null)
        frameLayout.setTag(null)
        toolbar.setTag(null)
        setRootTag(root)
        // This is requested only after the banner and overlay fields are assigned, because the
        // first pass uses both.
        invalidateAll()
    }

    override fun setViewModel(viewModel: UnlockFlowViewModel2?) {
        // Local field 0 is the model, which is how its property ids reach onChangeViewModel below.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // localize variables for thread safety
        var viewModelCartItemCount = 0
        var viewModelShowRequestCallback = false
        var viewModelBottomSheetView: View? = null
        // viewModel.overlayData
        var viewModelOverlayData: NitroOverlayData? = null
        // viewModel
        val viewModel: UnlockFlowViewModel2? = this.viewModel
        var viewModelBackgroundImageUrl: String? = null
        var viewModelBackgroundPlaceHolderImage = 0
        // 0x3f is the union of every bit, so a pass with no relevant bits skips all the reads.
        if (dirtyFlags and 0x3fL != 0L) {
            // 0x29 is whole model, field 453 or invalidate. For example, a field 453 change sets
            // 0x8, and this block and the image load run while the bottom sheet, overlay and list
            // are left alone.
            if (dirtyFlags and 0x29L != 0L && viewModel != null) {
                // the restaurant image comes from the unlock page data, else from the unlocked page data
                val viewModelRepository = viewModel.repository
                val viewModelRepositoryUnlockPageData = viewModelRepository.unlockPageData
                // If unlock page data has a restaurant, its featured image is used, or an empty
                // string when that image is blank, with no fallback. Only when that data or its
                // restaurant is missing is the unlocked page data tried, again giving an empty
                // string when it has no usable image.
                if (viewModelRepositoryUnlockPageData != null && viewModelRepositoryUnlockPageData.restaurantCompact != null) {
                    viewModelBackgroundImageUrl =
                        if (!TextUtils.isEmpty(viewModelRepository.unlockPageData!!.restaurantCompact!!.featuredImage)) {
                            viewModelRepository.unlockPageData!!.restaurantCompact!!.featuredImage
                        } else {
                            ""
                        }
                } else {
                    val viewModelRepositoryUnlockedPageData = viewModelRepository.unlockedPageData
                    viewModelBackgroundImageUrl =
                        if (viewModelRepositoryUnlockedPageData != null && viewModelRepositoryUnlockedPageData.restaurantCompact != null &&
                            !TextUtils.isEmpty(viewModelRepository.unlockedPageData!!.restaurantCompact!!.featuredImage)
                        ) {
                            viewModelRepository.unlockedPageData!!.restaurantCompact!!.featuredImage
                        } else {
                            ""
                        }
                }
                // The same drawable is passed to both drawable arguments of the image load below.
                viewModelBackgroundPlaceHolderImage = R.drawable.ic_bg
            }
            if (dirtyFlags and 0x21L != 0L && viewModel != null) {
                // This is read only for the 0x21 group, which is whole model or invalidate, so a
                // property-level change never refreshes the cart badge.
                viewModelCartItemCount = viewModel.interaction.getCartItemCount()
            }
            // 0x27 is whole model, field 522, field 57 or invalidate. Both the sheet view and the
            // show flag are read together, so either property change re-evaluates the sheet.
            if (dirtyFlags and 0x27L != 0L && viewModel != null) {
                viewModelBottomSheetView = viewModel.interaction.getBottomSheetView()
                // read viewModel.showRequestCallback
                viewModelShowRequestCallback = viewModel.showRequestCallback
            }
            // 0x31 is whole model, field 362 or invalidate.
            if (dirtyFlags and 0x31L != 0L && viewModel != null) {
                // read viewModel.overlayData
                viewModelOverlayData = viewModel.overlayData
            }
        }
        if (dirtyFlags and 0x27L != 0L) {
            val bottomSheetLayout: BottomSheetLayout = bottomSheet
            // With a null model the flag stays false, so the sheet is dismissed.
            if (viewModelShowRequestCallback) {
                try {
                    bottomSheetLayout.showWithSheetView(viewModelBottomSheetView)
                } catch (e: Exception) {
                    // A failure while showing the sheet is logged and swallowed, so binding goes
                    // on to the image, overlay and list.
                    ExceptionLogger.logException(e)
                }
            } else {
                bottomSheetLayout.dismissSheet()
            }
        }
        if (dirtyFlags and 0x29L != 0L) {
            // With a null model, the URL is null and the placeholder id is 0.
            ZImageLoader.loadImageWithSize(bannerImage, viewModelBackgroundImageUrl, 0, null, viewModelBackgroundPlaceHolderImage, viewModelBackgroundPlaceHolderImage, null, null)
        }
        if (dirtyFlags and 0x31L != 0L) {
            overlay.setItem(viewModelOverlayData)
        }
        if (dirtyFlags and 0x21L != 0L) {
            // The list is re-attached to the current model, which may be null, and the toolbar
            // badge gets the cart count. That count is 0 when no model is set.
            ViewModelBindings.attachViewModel(recyclerView, viewModel)
            com.zomato.ui.lib.utils.ViewModelBindings.setBadgeCount(toolbar, viewModelCartItemCount)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so it forces every view group to
            // rebind.
            dirtyFlags = 0x20
        }
        requestRebind()
    }

    override fun onFieldChange(`localFieldId_`: Int, `object_`: Any?, fieldId: Int): Boolean {
        // Only local field 0, the registered model, is observed.
        when (`localFieldId_`) {
            0 -> {
                return onChangeViewModel(`object_` as UnlockFlowViewModel2?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModel(viewModel: UnlockFlowViewModel2?, fieldId: Int): Boolean {
        // Each known property id maps to the bit that gates its view group, and id 0 means all
        // properties changed. Unknown ids return false and trigger no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            522 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            57 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            453 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            362 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Other ids return false to signal that this binding does not own the variable.
            699 -> setViewModel(variable as UnlockFlowViewModel2?)
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * Maps untagged view ids to their slots in the 9-slot bindings array.
         */
        val viewIdsMap: SparseIntArray

        init {
            viewIdsMap = SparseIntArray()
            viewIdsMap.put(R.id.progressContainer, 6)
            viewIdsMap.put(R.id.appbar, 7)
            viewIdsMap.put(R.id.collapsingLayout, 8)
        }
    }
}
