/*
 * Binds a SectionHeaderRvVM to a header layout of an avatar image, a container, two text views and
 * a divider, using dirty bits. setVariable stores the view model and registers it at slot 0, so
 * its property changes arrive in onFieldChange, which maps each field id to one bit of
 * mDirtyFlags; invalidateAll sets bit 0x100. executeBindings later takes a snapshot of these bits
 * and clears them under the object lock. It then updates only the views whose mask intersects the
 * snapshot. Every read and write of mDirtyFlags goes through that same lock.
 */
package payments.zomato.ui.android.databinding

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

import payments.zomato.PaymentsBindingAdapters
import payments.zomato.ui.android.nitro.header.mvvm.data.SectionHeaderRvData
import payments.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM

/**
 * Slots 0 to 4 of the mapped bindings array are cast to the concrete view types and passed by
 * position to the parent binding.
 */
class SectionHeaderRvBindingImpl private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : SectionHeaderLayoutBinding(bindingComponent, view, bindings[1] as ZRoundedImageView, bindings[0] as LinearLayout, bindings[3] as ZTextView, bindings[4] as ZSeparator, bindings[2] as ZTextView) {

    /**
     * mapBindings collects the five views; their tags are then cleared and the whole layout is
     * marked dirty, so the first pass binds everything.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null)) {
        // Overwritten at once by invalidateAll, which leaves only bit 0x100 set.
        mDirtyFlags = -1L

        avatarImage.setTag(null)
        container.setTag(null)
        titleView.setTag(null)
        divider.setTag(null)
        subtitleView.setTag(null)
        setRootTag(view)
        invalidateAll()

    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x100 appears in every mask tested in executeBindings, so a full invalidation
            // refreshes all views.
            mDirtyFlags = 0x100L
        }
        requestRebind()

    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, so any recorded change or
            // invalidation reports as pending.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet: Boolean = true
        // Only variable id 702 is accepted; any other id leaves state untouched and returns false.
        if (702 == variableId) {
            val viewModel1 = variable as SectionHeaderRvVM<*>?
            updateRegistration(0, viewModel1)
            this.viewModel = viewModel1
            synchronized(this) {
                // Bit 0x1 is in every mask, so replacing the view model rebinds all views, as a
                // full invalidation does.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(702)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the only registration, made by setVariable.
            0 -> {
                return onChangeViewModel((obj as SectionHeaderRvVM<*>?), fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModel(ViewModel: SectionHeaderRvVM<*>?, fieldId: Int): Boolean {
        // Field id 0 marks the whole model changed (bit 0x1); each other listed id sets its own
        // single bit, and unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        else if (fieldId == 544) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        else if (fieldId == 652) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        else if (fieldId == 594) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        else if (fieldId == 597) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        else if (fieldId == 563) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Worked example: a change to field 652 sets only bit 0x10, which appears only in mask 0x111,
     * so the pass sets just the subtitleView text and leaves every other view as it is.
     */
    public override fun executeBindings()  {
        var viewModelShowAvatarVISIBLEGONE: Int = 0
        var viewModelShowSubtitleVISIBLEGONE: Int = 0
        var viewModelShowSeparatorVISIBLEGONE: Int = 0
        var viewModelAvatarurl: String? = null
        var viewModelDataSubtitle: String? = null
        var viewModelDataTitle: String? = null

        var dirtyFlags: Long = 0L
        // The snapshot and clear happen under the lock, so a change raised during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel1: SectionHeaderRvVM<*>? = viewModel

        // 0x1ff covers all nine input bits, so values are computed only when something is dirty.
        if ((dirtyFlags and 0x1ffL) != 0L) {

            // 0x105 combines the view model bit (0x1), the bit from field 544 (0x4) and full
            // invalidation (0x100).
            if ((dirtyFlags and 0x105L) != 0L) {
                var viewModelShowAvatar: Boolean = false
                if (viewModel1 != null && viewModel1.data != null) {
                    // the avatar url is always null, so the avatar stays hidden
                    viewModelShowAvatar = !TextUtils.isEmpty(null)
                }
                // The 0x200 to 0x4000 bits added here and below fall outside every mask tested
                // afterwards, so they don't change which views are updated.
                dirtyFlags = if (viewModelShowAvatar) dirtyFlags or 0x400L else dirtyFlags or 0x200L

                viewModelShowAvatarVISIBLEGONE = if (viewModelShowAvatar) View.VISIBLE else View.GONE
            }

            if ((dirtyFlags and 0x141L) != 0L) {
                var viewModelShowSubtitle: Boolean = false
                if (viewModel1 != null) {
                    // Null data gives no subtitle, so the subtitle stays hidden.
                    viewModelShowSubtitle = !TextUtils.isEmpty(viewModel1.data?.subtitle)
                }
                dirtyFlags = if (viewModelShowSubtitle) dirtyFlags or 0x4000L else dirtyFlags or 0x2000L

                viewModelShowSubtitleVISIBLEGONE = if (viewModelShowSubtitle) View.VISIBLE else View.GONE
            }

            // With no view model the title stays null; with a model but null data it becomes the
            // empty string.
            if ((dirtyFlags and 0x111L) != 0L && viewModel1 != null) {
                val viewModelData: SectionHeaderRvData? = viewModel1.data
                viewModelDataTitle = if (viewModelData != null) viewModelData.title else ""
            }

            if ((dirtyFlags and 0x181L) != 0L) {
                var viewModelShowSeparator: Boolean = false
                val viewModelData: SectionHeaderRvData? = viewModel1?.data
                if (viewModelData != null) {
                    viewModelShowSeparator = viewModelData.showSeparator
                }
                dirtyFlags = if (viewModelShowSeparator) dirtyFlags or 0x1000L else dirtyFlags or 0x800L

                viewModelShowSeparatorVISIBLEGONE = if (viewModelShowSeparator) View.VISIBLE else View.GONE
            }

            // Otherwise the URL stays null; either value is passed to loadImageOrHide below.
            if ((dirtyFlags and 0x109L) != 0L && viewModel1 != null && viewModel1.data == null) {
                viewModelAvatarurl = ""
            }

            if ((dirtyFlags and 0x121L) != 0L && viewModel1 != null) {
                val viewModelData: SectionHeaderRvData? = viewModel1.data
                viewModelDataSubtitle = if (viewModelData != null) viewModelData.subtitle else ""
            }
        }
        // Each apply block tests the same mask as the block that computed its value, so a view is
        // never set from a value skipped in this pass.
        if ((dirtyFlags and 0x105L) != 0L) {
            this.avatarImage.setVisibility(viewModelShowAvatarVISIBLEGONE)
        }
        if ((dirtyFlags and 0x109L) != 0L) {
            PaymentsBindingAdapters.loadImageOrHide(this.avatarImage, viewModelAvatarurl)
        }
        // Runs on the view model bit, the bit from field 51 (0x2) or full invalidation, and resets
        // only the bottom margin to 0, keeping the other three.
        if ((dirtyFlags and 0x103L) != 0L) {
            // bottom margin of the container is reset to zero
            val containerView: View = this.container
            val bottomMargin = 0f
            // Skipped when the container's layout params carry no margins.
            val params = containerView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(bottomMargin))
            // Assigning the params back makes the view apply the changed margin.
            if (params != null) {
                containerView.layoutParams = params
            }
        }
        if ((dirtyFlags and 0x141L) != 0L) {
            this.titleView.setVisibility(viewModelShowSubtitleVISIBLEGONE)
        }
        if ((dirtyFlags and 0x121L) != 0L) {
            PaymentsBindingAdapters.bindTextAndColor(this.titleView, viewModelDataSubtitle, null)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            this.divider.setVisibility(viewModelShowSeparatorVISIBLEGONE)
        }
        if ((dirtyFlags and 0x111L) != 0L) {
            PaymentsBindingAdapters.bindTextAndColor(this.subtitleView, viewModelDataTitle, null)
        }
    }
    // dirty flag
    private var mDirtyFlags: Long = 0x0L
}
