/*
 * Binds an ActionButtonViewModel's buttonData to a row with a container, an image, a title, a
 * subtitle and a CTA icon-font text. onFieldChange turns view-model property changes into bits
 * 0x1–0x10, and executeBindings writes only the views whose mask overlaps those bits. Bit 0x20,
 * set by invalidateAll, appears in every mask and also attaches the single click listener. A tap
 * on the container passes the button's deeplink, tracking data, title and click action to the view
 * model's listener.
 */
package com.zomato.ui.android.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.generated.callback.ClickCallback
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class UniversalActionItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BaseActionItemBinding(bindingComponent, view, bindings[4] as ZIconFontTextView?, bindings[0] as RelativeLayout?, bindings[1] as ImageView?, bindings[3] as ZTextView?, bindings[2] as ZTextView?),
    ClickCallback.ClickCallbackListener {
    /**
     * Guarded by synchronized(this); init's invalidateAll replaces the initial all-ones value with
     * 0x20.
     */
    var mDirtyFlags = -1L
    val clickCallback: ClickCallback

    /**
     * Registers the model as local field 0 and sets 0x1, which every view mask contains, so all
     * views refresh except the click listener.
     */
    override fun setViewModel(viewModel: ActionButtonViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    /**
     * 0x20 is in every mask, so this one bit triggers a full refresh including the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x20L }
        requestRebind()
    }

    /**
     * Only variable id 699 is accepted; false tells the caller that any other id was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (699 == variableId) {
            setViewModel(variable as ActionButtonViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as ActionButtonViewModel?, fieldId)
        }
        return false
    }

    // Marks the bindings that depend on the changed view model property as dirty.
    private fun onChangeViewModel(viewModel: ActionButtonViewModel?, fieldId: Int): Boolean {
        // Field 0 sets 0x1, which refreshes everything. Ids 214, 655, 124 and 125 set 0x2, 0x4,
        // 0x8 and 0x10, which drive the image load, the title, the CTA icon text and the CTA icon
        // color. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 214) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 655) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 124) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 125) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Nothing happens without a view model or without a listener; all four values come from
     * buttonData at the time of the tap.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        val viewModel = this.viewModel
        if (viewModel == null) {
            return
        }
        val buttonData = viewModel.buttonData
        val listener = viewModel.listener
        listener?.onActionButtonClicked(
            buttonData.deeplink,
            ListUtils2.orEmpty(buttonData.trackingData),
            buttonData.title,
            buttonData.clickAction
        )
    }

    /**
     * The flags are copied and cleared under the lock, so changes made during this pass schedule
     * another pass.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var ctaIconColor = 0
        val imageVisibility: Int
        val ctaIconVisibility: Int
        val subtitle: String?
        val title: String?
        val imageUrl: String?
        val ctaIconText: String?
        var subtitleVisibility: Int
        if (dirtyFlags and 0x3fL != 0L) {
            subtitleVisibility = 8
            // Mask 0x21 covers only a view-model swap or a full invalidation. Image and CTA
            // visibility, the subtitle text and the subtitle's visibility are recomputed only
            // then.
            if (dirtyFlags and 0x21L != 0L && viewModel != null) {
                val image = viewModel.buttonData.image
                imageVisibility = if (image.isNullOrBlank()) 8 else 0
                ctaIconVisibility = if (viewModel.buttonData.shouldShowCtaIcon) 0 else 8
                subtitle = ListUtils2.orEmpty(viewModel.buttonData.subtitle)
                val rawSubtitle = viewModel.buttonData.subtitle
                // The subtitle is shown (0) only when it is non-blank; otherwise it stays at the
                // default of 8 (gone).
                if (!rawSubtitle.isNullOrBlank()) {
                    subtitleVisibility = 0
                }
            } else {
                imageVisibility = 0
                ctaIconVisibility = 0
                subtitle = null
                subtitleVisibility = 0
            }
            title = if (dirtyFlags and 0x25L != 0L && viewModel != null) {
                ListUtils2.orEmpty(viewModel.buttonData.title)
            } else {
                null
            }
            imageUrl = if (dirtyFlags and 0x23L != 0L && viewModel != null) {
                ListUtils2.orEmpty(viewModel.buttonData.image)
            } else {
                null
            }
            // The icon color and the icon text are fixed resources; only the view model's presence
            // decides whether they are set, and otherwise they stay 0 and null.
            if (dirtyFlags and 0x31L != 0L && viewModel != null) {
                ctaIconColor = ResourceUtils.getColor(R.color.sushi_grey_400)
            }
            ctaIconText = if (dirtyFlags and 0x29L != 0L && viewModel != null) {
                ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            } else {
                null
            }
        } else {
            ctaIconText = null
            imageVisibility = 0
            ctaIconVisibility = 0
            title = null
            imageUrl = null
            subtitle = null
            subtitleVisibility = 0
            ctaIconColor = 0
        }
        // Visibility comes from the image being blank and is set here; the image itself is loaded
        // under mask 0x23.
        if (dirtyFlags and 0x21L != 0L) {
            ctaIcon.visibility = ctaIconVisibility
            imageView.visibility = imageVisibility
            TextViewBindingAdapter.setText(subtitleText, subtitle)
            subtitleText.visibility = subtitleVisibility
        }
        if (dirtyFlags and 0x29L != 0L) {
            TextViewBindingAdapter.setText(ctaIcon, ctaIconText)
        }
        if (dirtyFlags and 0x31L != 0L) {
            ctaIcon.setTextColor(ctaIconColor)
        }
        // The listener is attached only on full invalidation; its callback reads the current view
        // model at tap time.
        if (dirtyFlags and 0x20L != 0L) {
            container.setOnClickListener(clickCallback)
        }
        if (dirtyFlags and 0x23L != 0L) {
            BindingUtils.loadImageOrHide(imageUrl, imageView)
        }
        if (dirtyFlags and 0x25L != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
        }
    }

    companion object {
        @JvmField
        val sViewIds = SparseIntArray()

        /**
         * Places the untagged textContainer view in slot 5 of the six-slot array without keeping a
         * field for it.
         */
        init {
            sViewIds.put(R.id.textContainer, 5)
        }
    }

    /**
     * Maps the view tree into six slots, then hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds)
    )

    /**
     * Clears each view's lookup tag and tags the root with this binding. Calling invalidateAll
     * last makes the first pass bind every view and attach the click listener.
     */
    init {
        ctaIcon.setTag(null)
        container.setTag(null)
        imageView.setTag(null)
        subtitleText.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        clickCallback = ClickCallback(this, 1)
        invalidateAll()
    }
}
