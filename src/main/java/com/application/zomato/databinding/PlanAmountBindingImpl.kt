/*
 * Binds one observable SearchFilterViewModel to a row of seven views: a clickable container, an
 * icon-font glyph and several text views. Setting the model through setVariable registers it as
 * observed slot 0, so its property changes reach onFieldChange, which turns each known field id
 * into one bit of mDirtyFlags. executeBindings later takes and clears those bits under the lock,
 * re-reads only the model values whose masks are dirty, and writes just the affected views. Bit
 * 0x800 is the full-invalidate bit and is part of every mask, so invalidateAll rebinds everything.
 */
package com.application.zomato.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchFilterClick
import com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchFilterViewModel
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.PaymentsBindingAdapters

/**
 * Casts each slot of the mapBindings array to the view type the superclass expects; the slot order
 * differs from the argument order, e.g. slot 6 is passed right after the root layout in slot 0.
 */
class PlanAmountBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SearchItemBinding(
    bindingComponent,
    root,
    bindings[0] as RelativeLayout,
    bindings[6] as ZTextView,
    bindings[4] as ZIconFontTextView,
    bindings[5] as NitroTextView,
    bindings[3] as ZTextView,
    bindings[2] as ZTextView,
    bindings[1] as ZTextView
) {

    /**
     * Pending-change bits: 0x1 marks the whole model, 0x2 to 0x400 mark ten single fields, and
     * 0x800 marks a full invalidate; -1 lasts only until init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Clears the tags mapBindings used to find each view, tags the root with this binding, then
     * schedules the first full bind.
     */
    init {
        mboundView1.setTag(null)
        textName.setTag(null)
        textPrefix.setTag(null)
        textType.setTag(null)
        textAmount.setTag(null)
        textRate.setTag(null)
        textExclusiveOffer.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills a 7-slot array, with no included layouts and no extra
     * id-only views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null))

    /**
     * Replaces rather than ORs the flags: 2048 is 0x800, which every mask in executeBindings
     * contains, so the next pass touches every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Only variable id 699 is accepted; any other id returns false. Registering the new model in
     * slot 0 moves the listener off the previous model, and bit 1 matches every per-view mask.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = false
        if (699 == variableId) {
            val newViewModel = variable as SearchFilterViewModel?
            updateRegistration(0, newViewModel)
            viewModel = newViewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(699)
            super.requestRebind()
            variableSet = true
        }
        return variableSet
    }

    /**
     * Only slot 0, the view model, is observed. Example: field 655 sets bit 0x2; of the masks in
     * executeBindings only 0x803 contains it, so just the title is re-read and textExclusiveOffer
     * rewritten. Field 0 sets bit 0x1, which every mask contains. Unknown ids return false and
     * cause no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        `object` as SearchFilterViewModel?
        when (fieldId) {
            0 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            655 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
            595 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
            590 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
            592 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            501 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            124 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
            553 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
            555 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
            554 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
            401 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
            else -> return false
        }
        return true
    }

    public override fun executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits and
        // schedules another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // With a null model the locals keep their defaults, so views get null text, color 0 and no
        // click listener, and visibilities stay 0, which equals View.VISIBLE.
        val model: SearchFilterViewModel? = viewModel
        var title: String? = null
        var formattedBuyAmount: String? = null
        var prefixColor: Int = 0
        var amountColor: Int = 0
        var clickListener: OnClickListenerAdapter? = null
        var showAmount: String? = null
        var amountText: String? = null
        var amountVisibility: Int = 0
        var subtitle: String? = null
        var showAmountColor: Int = 0
        var prefixIcon: String? = null
        var showAmountVisibility: Int = 0
        if ((dirtyFlags and 0xfffL) != 0L) {
            if ((dirtyFlags and 0x803L) != 0L && model != null) {
                title = model.planData.data.title
            }
            if ((dirtyFlags and 0xc01L) != 0L && model != null) {
                formattedBuyAmount = model.planData.data.formattedBuyAmount
            }
            // Mask 0x821 means a full invalidate, a whole-model change or field 501 (bit 0x20);
            // expansion then picks gold or grey for both the prefix and amount colors.
            val selectionFlags = dirtyFlags and 0x821L
            if (selectionFlags != 0L) {
                val isSelected: Boolean = if (model != null) model.planData.expanded else false
                if (selectionFlags != 0L) {
                    dirtyFlags = if (isSelected) {
                        dirtyFlags or 0x2000L or 0x8000L
                    } else {
                        dirtyFlags or 0x1000L or 0x4000L
                    }
                }
                prefixColor = if (isSelected) {
                    ViewDataBinding.getColorFromResource(textPrefix, R.color.z_gold_text_color)
                } else {
                    ViewDataBinding.getColorFromResource(textPrefix, R.color.z_color_grey)
                }
                amountColor = if (isSelected) {
                    ViewDataBinding.getColorFromResource(textAmount, R.color.z_gold_text_color)
                } else {
                    ViewDataBinding.getColorFromResource(textAmount, R.color.z_color_grey)
                }
            }
            if ((dirtyFlags and 0x801L) != 0L && model != null) {
                clickListener = OnClickListenerAdapter(SearchFilterClick(model))
            }
            if ((dirtyFlags and 0x881L) != 0L && model != null) {
                showAmount = model.planData.data.formattedShowAmount
            }
            if ((dirtyFlags and 0x809L) != 0L && model != null) {
                amountText = ""
            }
            if ((dirtyFlags and 0x811L) != 0L && model != null) {
                // The amount text is always empty, so this view stays hidden
                amountVisibility = if ("".isEmpty()) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x805L) != 0L && model != null) {
                subtitle = model.planData.data.subtitle
            }
            if ((dirtyFlags and 0xa01L) != 0L && model != null) {
                showAmountColor = ResourceUtils.getColor(R.color.sushi_grey_400)
            }
            // Recomputed on bit 0x40 (field 124): expanded rows get the filled check-circle glyph,
            // others the outline one.
            if ((dirtyFlags and 0x841L) != 0L && model != null) {
                prefixIcon = if (model.planData.expanded) {
                    ResourceUtils.getString(R.string.icon_font_check_circle_fill)
                } else {
                    ResourceUtils.getString(R.string.icon_font_check_circle)
                }
            }
            // A null or blank show amount hides textType; e.g. "  " gives View.GONE.
            if ((dirtyFlags and 0x901L) != 0L && model != null) {
                val formattedShowAmount: String? = model.planData.data.formattedShowAmount
                showAmountVisibility = if (formattedShowAmount == null || formattedShowAmount.isBlank()) View.GONE else View.VISIBLE
            }
        }
        // Apply phase: each view is written only when its own mask matches, using the values
        // computed above.
        if ((dirtyFlags and 0x801L) != 0L) {
            mboundView1.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            PaymentsBindingAdapters.setText(textName, formattedBuyAmount, null)
        }
        if ((dirtyFlags and 0x841L) != 0L) {
            TextViewBindingAdapter.setText(textPrefix, prefixIcon)
        }
        if ((dirtyFlags and 0x821L) != 0L) {
            textPrefix.setTextColor(prefixColor)
            textAmount.setTextColor(amountColor)
        }
        if ((dirtyFlags and 0x881L) != 0L) {
            TextViewBindingAdapter.setText(textType, showAmount)
        }
        if ((dirtyFlags and 0x901L) != 0L) {
            textType.setVisibility(showAmountVisibility)
        }
        // This mask holds only the full-invalidate bit, because the paint flag never depends on
        // the model.
        if ((dirtyFlags and 0x800L) != 0L) {
            // Strike-through on the original amount
            textType.setAdditionalPaintFlags(16)
        }
        if ((dirtyFlags and 0xa01L) != 0L) {
            textType.setTextColor(showAmountColor)
        }
        if ((dirtyFlags and 0x809L) != 0L) {
            TextViewBindingAdapter.setText(textAmount, amountText)
        }
        if ((dirtyFlags and 0x811L) != 0L) {
            textAmount.setVisibility(amountVisibility)
        }
        if ((dirtyFlags and 0x805L) != 0L) {
            PaymentsBindingAdapters.setText(textRate, subtitle, null)
        }
        if ((dirtyFlags and 0x803L) != 0L) {
            PaymentsBindingAdapters.setText(textExclusiveOffer, title, null)
        }
    }
}
