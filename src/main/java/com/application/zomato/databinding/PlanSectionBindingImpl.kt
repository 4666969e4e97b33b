/*
 * Binds an observable SearchItemViewModel to a selectable plan row: a container layout, an
 * icon-font glyph and three text views. setViewModel registers the model in observed slot 0;
 * onFieldChange maps each of six field ids to one bit of mDirtyFlags, and executeBindings clears
 * those bits, recomputes only the values behind dirty masks and writes them to the matching views.
 * Selection decides the background, icon color and glyph, and the text color, while the plan item
 * supplies the texts, each falling back to an empty string when null. Bit 0x40 is the
 * full-invalidate bit and is part of every mask.
 */
package com.application.zomato.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchItemClick
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchItemViewModel
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.android.nitro.tablecell.ZListItemData
import com.zomato.ui.android.nitro.textViewNew.ResizableTextView
import com.zomato.ui.atomiclib.atom.IconFont
import payments.zomato.PaymentsBindingAdapters

/**
 * Passes the mapped slots to the superclass in its argument order; slot 0 is the container layout.
 */
class PlanSectionBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ResizableTextBinding(
    bindingComponent,
    root,
    bindings[4] as ResizableTextView,
    bindings[1] as IconFont,
    bindings[3] as NitroTextView,
    bindings[2] as ResizableTextView,
    bindings[0] as RelativeLayout
) {

    /**
     * Bits 0x1 to 0x20 mark the model and its five observed fields, 0x40 a full invalidate; -1
     * lasts only until init runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        primaryText.setTag(null)
        icon.setTag(null)
        descriptionText.setTag(null)
        subtitleText.setTag(null)
        container.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills 6 slots: five bound views plus the separator, which sViewsWithIds places
     * at index 5.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    /**
     * 64 is 0x40, present in every mask below, so the next pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Only id 699 is handled, and it goes through setViewModel so both entry points share the same
     * registration and dirty-bit logic.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (699 == variableId) {
            setViewModel((variable as SearchItemViewModel?))
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Re-registers slot 0 on the new model (null unregisters), sets bit 1, which every mask
     * contains, notifies observers of this binding and schedules a rebind.
     */
    override fun setViewModel(ViewModel: SearchItemViewModel?) {
        updateRegistration(0, ViewModel)
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    /**
     * Example: field 653 sets bit 0x8; only mask 0x49 contains it, so just the description and
     * subtitle text colors are reapplied. Field 0 sets bit 0x1, which every mask has; unknown ids
     * return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        `object` as SearchItemViewModel?
        when (fieldId) {
            0 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            124 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
            655 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
            653 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
            595 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            401 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            else -> return false
        }
        return true
    }

    public override fun executeBindings() {
        // Taken and cleared under the lock; bits set during binding wait for the next pass.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model: SearchItemViewModel? = mViewModel
        var iconColor: Int = 0
        var title: String? = null
        var textColor: Int = 0
        var formattedBuyAmount: String? = null
        var clickListener: OnClickListenerAdapter? = null
        var background: Drawable? = null
        var subtitle: String? = null
        var iconText: String? = null
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x45L) != 0L && model != null) {
                title = model.planItem?.title ?: ""
            }
            // Unselected or null models leave textColor at 0.
            if ((dirtyFlags and 0x49L) != 0L && model != null && model.selected) {
                textColor = 9
            }
            if ((dirtyFlags and 0x61L) != 0L && model != null) {
                formattedBuyAmount = model.planItem?.formattedBuyAmount ?: ""
            }
            // Mask 0x41 covers a full invalidate or any whole-model change; selection picks the
            // gold or grey background and the gold or default icon color, and the click listener
            // is built in the same step.
            val selectionFlags = dirtyFlags and 0x41L
            if (selectionFlags != 0L) {
                val isSelected: Boolean
                if (model != null) {
                    isSelected = model.selected
                    clickListener = OnClickListenerAdapter(SearchItemClick(model))
                } else {
                    isSelected = false
                }
                if (selectionFlags != 0L) {
                    dirtyFlags = if (isSelected) {
                        dirtyFlags or 0x100L or 0x400L
                    } else {
                        dirtyFlags or 0x80L or 0x200L
                    }
                }
                background = AppCompatResources.getDrawable(
                    container.getContext(),
                    if (isSelected) R.drawable.rounded_rect_gold_filled_border_large else R.drawable.rounded_rect_grey_filled_border_large
                )
                iconColor = ViewDataBinding.getColorFromResource(
                    icon,
                    if (isSelected) R.color.z_gold_text_color else R.color.z_text_color
                )
            }
            if ((dirtyFlags and 0x51L) != 0L && model != null) {
                subtitle = model.planItem?.subtitle ?: ""
            }
            // Recomputed on bit 0x2 (field 124); unselected rows show the empty radio glyph.
            if ((dirtyFlags and 0x43L) != 0L && model != null) {
                if (model.selected) {
                    val ctaIcon: String? = model.planItem?.ctaIcon
                    // A non-empty icon code that is not an HTML entity is read as a hex code point
                    val iconCode: String? = if (ctaIcon != null && ctaIcon.length > 0 && !ctaIcon.startsWith("&#x")) ctaIcon else null
                    // Example: ctaIcon "e90f" parses to code point 0xE90F and becomes that
                    // one-character glyph; null, empty or "&#x"-prefixed values fall back to the
                    // calendar glyph, and a non-hex value is logged and shown as "0".
                    iconText = if (iconCode != null) {
                        try {
                            Integer.parseInt(iconCode, 16).toChar().toString()
                        } catch (e: NumberFormatException) {
                            ExceptionLogger.logException(e)
                            "0"
                        }
                    } else {
                        ResourceUtils.getString(R.string.iconfont_calendar)
                    }
                } else {
                    iconText = ResourceUtils.getString(R.string.zicon_unselected_radio_button)
                }
            }
        }
        // Apply phase: each view is written only when its mask matches; with a null model the
        // locals keep defaults, so texts become null, colors 0 and the click listener is cleared.
        if ((dirtyFlags and 0x61L) != 0L) {
            PaymentsBindingAdapters.setText(primaryText, formattedBuyAmount, null)
        }
        if ((dirtyFlags and 0x43L) != 0L) {
            TextViewBindingAdapter.setText(icon, iconText)
        }
        if ((dirtyFlags and 0x41L) != 0L) {
            icon.setTextColor(iconColor)
            container.setBackground(background)
            container.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x49L) != 0L) {
            ZListItemData.ztextview_color(descriptionText, textColor)
            ZListItemData.ztextview_color(subtitleText, textColor)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            PaymentsBindingAdapters.setText(descriptionText, subtitle, null)
        }
        if ((dirtyFlags and 0x45L) != 0L) {
            PaymentsBindingAdapters.setText(subtitleText, title, null)
        }
    }

    /**
     * Views that have an id but no binding expression, mapped to their slot in the mapBindings
     * array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.separator, 5)
        }
    }
}
