/*
 * Binds a ReviewTagViewModel to a row made of an icon, a label and a flow of tag pills. The
 * binding keeps one dirty bit per input in dirtyFlags. setVariable and onFieldChange set the bit
 * for what changed, and invalidateAll sets a bit that every check includes. executeBindings takes
 * and clears the flags under a lock, recomputes only the values whose mask matches, and then
 * writes them to the views. The constructor maps the views out of the root before asking for a
 * first full pass.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewTagViewModel
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * The view in slot 3 of the mapped array is handed to the superclass and is reached here as
 * flowLayout.
 */
class ReviewTagLayoutBinding private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _bindings: Array<out Any?>) : FlowLayoutBinding(_bindingComponent, _root, _bindings[3] as FlowLayout) {

    /**
     * The bits are 1 for the viewmodel itself, 2, 4, 8 and 16 for its fields, and 0x20 for a full
     * refresh. Starting at -1 sets every bit, so hasPendingBindings reports true before the first
     * pass.
     */
    var dirtyFlags: Long = -1L

    /**
     * Indicates whether [invalidateAll] has been called and the next [executeBindings] call will
     * update the field values.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Invalidates all binding expressions. This will schedule a new pass on the
     * [ViewDataBinding.executePendingBindings] method.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Only 0x20 is set, but every mask below includes it, so every value is recomputed.
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Evaluates the binding expressions and applies the results to the views.
     */
    override fun executeBindings() {
        // Reading and clearing under the same lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        val dirtyFlags0 = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        var iconColor = 0
        val currentViewModel: ReviewTagViewModel? = viewModel
        var iconText: String? = null
        var typeLabel: String? = null
        var tagPills: ArrayList<ReviewTagPillViewModel>? = null
        // 0x3f covers all six bits.
        if ((0x3fL and dirtyFlags0) != 0L) {
            // For example, field 674 sets bit 8. Since 8 and 0x29 is non-zero, only the label is
            // recomputed, because 0x23, 0x25 and 0x31 miss bit 8.
            if ((dirtyFlags0 and 0x29L) != 0L && currentViewModel != null) {
                // A null item or type falls to the else branch.
                val type: String = currentViewModel.item?.type ?: ""
                typeLabel = when (type) {
                    "positive" -> ResourceUtils.getString(R.string.positive)
                    "negative" -> ResourceUtils.getString(R.string.negative)
                    else -> ResourceUtils.getString(R.string.other)
                }
            }
            if ((dirtyFlags0 and 0x25L) != 0L && currentViewModel != null) {
                val type: String = currentViewModel.item?.type ?: ""
                iconColor = when (type) {
                    "positive" -> ResourceUtils.getColor(R.color.sushi_green_500)
                    "negative" -> ResourceUtils.getColor(R.color.sushi_red_500)
                    else -> ResourceUtils.getColor(R.color.sushi_blue_500)
                }
            }
            if ((dirtyFlags0 and 0x31L) != 0L && currentViewModel != null) {
                // A new list is built each time. Null tags give an empty list, while a null
                // viewmodel leaves the list null.
                tagPills = ArrayList()
                val _tags = currentViewModel.item?.tags
                if (_tags != null) {
                    for (tag in _tags) {
                        // Each pill copies text, tagId and postKey from its tag and shares the
                        // viewmodel's interaction.
                        val _pill: ReviewTag = TagPill()
                        _pill.text = tag.text
                        _pill.tagId = tag.tagId
                        _pill.postKey = tag.postKey
                        tagPills.add(ReviewTagPillViewModel(_pill, currentViewModel.interaction))
                    }
                }
            }
            if ((dirtyFlags0 and 0x23L) != 0L && currentViewModel != null) {
                val type: String = currentViewModel.item?.type ?: ""
                iconText = when (type) {
                    "positive" -> ResourceUtils.getString(R.string.icon_font_thumb_up_fill)
                    "negative" -> ResourceUtils.getString(R.string.icon_font_thumb_down_fill)
                    else -> ResourceUtils.getString(R.string.icon_font_info_line)
                }
            }
        }
        // With a null viewmodel the views receive the defaults: null text and color 0.
        if ((dirtyFlags0 and 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.iconView, iconText)
        }
        if ((dirtyFlags0 and 0x25L) != 0L) {
            // The icon and the label always get the same color.
            this.iconView.setTextColor(iconColor)
            this.labelView.setTextColor(iconColor)
        }
        if ((dirtyFlags0 and 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, typeLabel)
        }
        if ((dirtyFlags0 and 0x31L) != 0L) {
            ViewModelBindings.bindItemViews(this.flowLayout, tagPills, R.layout.review_tag_pill)
        }
    }

    /**
     * Local id 0 is the observer slot that setVariable registers the viewmodel under.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return this.onChangeViewModel((`object` as ReviewTagViewModel?), fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModel(ReviewTagViewModel: ReviewTagViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // Field 0 sets bit 1, which every mask includes, so all the views refresh.
            0 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 1L
                }
                return true
            }
            673 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 2L
                }
                return true
            }
            672 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 4L
                }
                return true
            }
            674 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 8L
                }
                return true
            }
            471 -> {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 16L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets the given variable to the given value.
     *
     * @param variable The variable to set.
     * @param value The new value, may be null.
     * @return Whether the variable was set in this binding.
     */
    override fun setVariable(variable: Int, value: Any?): Boolean {
        when (variable) {
            // Only variable 129 is accepted, and any other id returns false.
            129 -> {
                val newViewModel = value as ReviewTagViewModel?
                updateRegistration(0, newViewModel)
                viewModel = newViewModel
                synchronized(this@ReviewTagLayoutBinding) {
                    this@ReviewTagLayoutBinding.dirtyFlags = this@ReviewTagLayoutBinding.dirtyFlags or 1L
                }
                notifyPropertyChanged(129)
                super.requestRebind()
            }
            else -> return false
        }
        return true
    }

    val iconView: ZIconFontTextView
    val labelView: ZTextView


    /**
     * Five slots are mapped, with sViewsWithIds supplying the id-based entry.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)) {
    }

    init {
        val typeHeader = _bindings[4] as LinearLayout
        (_bindings[0] as LinearLayout).setTag(null)
        iconView = _bindings[1] as ZIconFontTextView
        iconView.setTag(null)
        labelView = _bindings[2] as ZTextView
        labelView.setTag(null)
        flowLayout.setTag(null)
        setRootTag(_root)

        // invalidate all to evaluate all expressions
        invalidateAll()
    }
    companion object {

        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The view with id type_header is placed in slot 4 of the mapped array.
            sViewsWithIds.put(R.id.type_header, 4)
        }
    }

}
