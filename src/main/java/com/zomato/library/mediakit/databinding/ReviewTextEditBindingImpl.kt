/*
 * Binds a ReviewTextViewModel to a review editing layout with a title, an edit field and a shimmer
 * view. Each change notification from the view model sets one dirty bit. Setting the view model or
 * calling invalidateAll sets a bit that every output depends on. executeBindings takes and clears
 * the bits under the object lock, then updates each view only if its own mask overlaps them, so a
 * notification for one property rebinds only the view that reads it.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTextViewModel
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTextWatcher
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView

class ReviewTextEditBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ReviewTextEditBinding(bindingComponent, root, bindings[2] as ZEditTextFinal, bindings[1] as ZTextView) {
    /**
     * Bit 1 means the view model was replaced or all its properties changed, bits 2, 4, 8, 16 and
     * 32 are single field notifications, and 64 is a full invalidation. The initial -1 keeps every
     * bit set until the init block's invalidateAll.
     */
    private var mDirtyFlags: Long
    private val shimmerView: ShimmerView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            null as ViewDataBinding.IncludedLayouts?,
            null as SparseIntArray?
        )
    )

    init {
        mDirtyFlags = -1
        this.reviewEditText.setTag(null as Any?)
        (bindings[0] as ConstraintLayout).setTag(null as Any?)
        this.shimmerView = bindings[3] as ShimmerView
        this.shimmerView.setTag(null as Any?)
        this.titleText.setTag(null as Any?)
        this.setRootTag(root)
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L
        }

        this.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        // Each field id maps to a bit read by one output. For example, fieldId 417 sets bit 2,
        // which only the title mask 67 (64|2|1) contains, so only the title is rebound.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
            }
            417 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
            }
            262 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                }
            }
            304 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 8L
                }
            }
            156 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 16L
                }
            }
            523 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 32L
                }
            }
            else -> return false
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = if (702 == variableId) {
            this.setViewModel(variable as ReviewTextViewModel?)
            true
        } else {
            false
        }

        return variableSet
    }

    override fun setViewModel(Viewmodel: ReviewTextViewModel?) {
        this.updateRegistration(0, Viewmodel)
        this.viewModel = Viewmodel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        this.notifyPropertyChanged(702)
        super.requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModelLocal: ReviewTextViewModel? = this.viewModel
        var title: String? = null
        var visibility = 0
        var data: ReviewTextWatcher? = null
        var maxLines = 0
        var text: String? = null
        // The masks are 67 for title, 69 for text, 73 for maxLines, 81 for the text watcher and 97
        // for shimmer visibility. Each is the property's own bit plus 1 and 64, and 127 is their
        // union.
        if ((dirtyFlags and 127L) != 0L) {
            // The title becomes an empty string when textData or its title is null, but stays null
            // when there is no view model.
            if ((dirtyFlags and 67L) != 0L && viewModelLocal != null) {
                val reviewData: ReviewTextData? = viewModelLocal.textData
                if (reviewData != null) {
                    title = reviewData.title
                    if (title == null) {
                        title = ""
                    }
                } else {
                    title = ""
                }
            }

            // Visibility is 8 (View.GONE) whenever this mask is hit, whatever the view model
            // holds.
            if ((dirtyFlags and 97L) != 0L) {
                dirtyFlags = dirtyFlags or 128L
                visibility = 8
            }

            if ((dirtyFlags and 69L) != 0L) {
                text = if (viewModelLocal != null) viewModelLocal.text else null
            }

            // Without a view model, maxLines stays 0 and the text and watcher stay null.
            if ((dirtyFlags and 73L) != 0L && viewModelLocal != null) {
                maxLines = viewModelLocal.maxLines
            }

            if ((dirtyFlags and 81L) != 0L) {
                // A new ReviewTextWatcher wrapping the view model is built on every rebind under
                // this mask and handed to setTextWatcher.
                data = if (viewModelLocal != null) ReviewTextWatcher(viewModelLocal) else null
            }
        }
        if ((dirtyFlags and 69L) != 0L) {
            this.reviewEditText.setText(text)
        }

        if ((dirtyFlags and 73L) != 0L) {
            this.reviewEditText.setMaxLines(maxLines)
        }

        if ((dirtyFlags and 81L) != 0L) {
            this.reviewEditText.setTextWatcher(data)
        }

        if ((dirtyFlags and 97L) != 0L) {
            this.shimmerView.visibility = visibility
        }

        if ((dirtyFlags and 67L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title)
        }
    }
}
