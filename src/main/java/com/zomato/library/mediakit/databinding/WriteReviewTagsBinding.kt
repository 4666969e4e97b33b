/*
 * Binds the review tag selection layout to a ReviewTagViewModel through androidx data binding,
 * driving a title, a tag input, suggested tags, a shimmer, an error hint and a retry action.
 * mDirtyFlags, guarded by synchronized(this), holds one bit per observed model property (0x2 to
 * 0x800), bit 0x1 for a new or wholly changed model and bit 0x1000 for a full rebind.
 * onChangeViewModel and setViewModel set these bits. executeBindings snapshots them and updates
 * only the views whose masks match. Clicks on the retry container and on tagAction reach
 * _internalCallbackOnClick, which either refetches tags or submits the query.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.zomato.library.mediakit.generated.callback.ClickCallback
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView

class WriteReviewTagsBinding : ReviewTagSelectionItemLayoutBinding, ClickCallback.Listener {
    val mCallback2: ClickCallback
    val mCallback1: ClickCallback
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1000.
     */
    var mDirtyFlags: Long = -1
    val hintContainer: LinearLayout
    val retryContainer: LinearLayout
    val selectedTagsContainer: LinearLayout
    val shimmerView: ShimmerView
    /**
     * mapBindings fills 11 slots; slots 9 and 10 come from the untagged ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    /**
     * Slots 7, 8, 1 and 2 are handed to the superclass constructor; slots 9 and 10 are only cast
     * here.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[7] as ZTag, bindings[8] as ClickableTagsLayout, bindings[1] as ZTextView, bindings[2] as TagInputLayout) {
        val _inputDivider = bindings[9] as View
        val retryButton = bindings[10] as ZTextView
        tagAction!!.tag = null
        tagsLayout!!.tag = null
        val _container = bindings[0] as ConstraintLayout
        _container!!.tag = null
        shimmerView = bindings[3] as ShimmerView
        shimmerView!!.tag = null
        hintContainer = bindings[4] as LinearLayout
        hintContainer!!.tag = null
        retryContainer = bindings[5] as LinearLayout
        retryContainer!!.tag = null
        selectedTagsContainer = bindings[6] as LinearLayout
        selectedTagsContainer!!.tag = null
        titleView!!.tag = null
        tagInput!!.tag = null
        setRootTag(root)
        // Source ids 2 and 1 select the branches in _internalCallbackOnClick; executeBindings
        // attaches mCallback2 to tagAction and mCallback1 to retryContainer.
        mCallback2 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0.toLong()) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // 4096 is 0x1000, the full-rebind bit; every update mask in executeBindings contains it,
        // so all views are rebound and both click listeners are attached.
        synchronized(this) { mDirtyFlags = 4096 }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as ReviewTagViewModel?, fieldId)
        }
        return false
    }

    // Each observable property of the view model marks its own dirty bit
    private fun onChangeViewModel(viewModel: ReviewTagViewModel?, fieldId: Int): Boolean {
        // fieldId 0 sets 0x1, which every update mask contains, so a whole-object change refreshes
        // all views; an unlisted id returns false and triggers no rebind.
        var viewModelChange = true
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        } else if (fieldId == 417) {
            // Each bit pairs with one mask in executeBindings; for example, 0x2 pairs with 0x1003
            // for the title and 0x20 with 0x1021 for the shimmer.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
        } else if (fieldId == 230) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4 }
        } else if (fieldId == 305) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8 }
        } else if (fieldId == 506) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10 }
        } else if (fieldId == 523) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20 }
        } else if (fieldId == 538) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40 }
        } else if (fieldId == 549) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80 }
        } else if (fieldId == 336) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100 }
        } else if (fieldId == 566) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200 }
        } else if (fieldId == 304) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400 }
        } else if (fieldId == 500) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800 }
        } else {
            viewModelChange = false
        }
        return viewModelChange
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 702, the id setViewModel notifies, is accepted; others return false
        // without touching state.
        if (702 == variableId) {
            setViewModel(
                    variable as ReviewTagViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: ReviewTagViewModel?) {
        // Observation slot 0 moves to the new model before the field changes; bit 0x1 then makes
        // every view re-read it on the next pass.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            // Source 1 is the retry container. It refetches with the current searchQuery and the
            // selection's tagSearchApi, and does nothing if the model, selectionData, tagSearchApi
            // or searchQuery is null.
            1 -> {
                // localize variables for thread safety
                val viewModel = this.viewModel
                // viewModel != null
                if (viewModel != null) {
                    // viewModel.selectionData
                    val viewModelSelectionData = viewModel.selectionData
                    // viewModel.selectionData != null
                    if (viewModelSelectionData != null) {
                        // viewModel.selectionData.tagSearchApi
                        val viewModelSelectionDataTagSearchApi = viewModelSelectionData.tagSearchApi
                        if (viewModelSelectionDataTagSearchApi != null) {
                            // viewModel.tagQuery
                            val viewModelTagQuery = viewModel.searchQuery
                            if (viewModelTagQuery != null) {
                                viewModel.fetcher.fetch(viewModelTagQuery, viewModelSelectionDataTagSearchApi)
                            }
                        }
                    }
                }
            }
            // Source 2 is tagAction; it calls submitQuery only when a model is bound.
            2 -> {
                // viewModel != null
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // viewModel.submitQuery()
                    viewModel.submitQuery()
                }
            }
        }
    }

    /**
     * Each local keeps its null, 0 or false-derived default unless computed, and is written to a
     * view only under the same mask that computes it. So a default never overwrites a view whose
     * bit is clear.
     */
    public override fun executeBindings() {
        var viewModelShimmerVisible: Boolean
        var viewModelHintVisible: Boolean
        var viewModelMaxTagLength = 0
        var viewModelTags: ArrayList<ReviewTagItemData>? = null
        var boolViewModelHintVisible1ViewVISIBLEViewGONE = 0
        var viewModelMaxLines = 0
        var viewModelShimmerVisible0ViewVISIBLEViewGONE = 0
        var viewModelSelectedTags: ArrayList<ReviewTagItemData>? = null
        var selectionDataTitle: String? = null
        var viewModelSelectedTagsVisible0ViewVISIBLEViewGONE = 0
        var viewModelTagQuery: String? = null
        var viewModelTagsLayoutVisible0ViewVISIBLEViewGONE = 0
        var viewModelHintText: String? = null
        var viewModelSelectedTagsVisible: Boolean
        var viewModelTagsLayoutVisible: Boolean
        var dirtyFlags: Long
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // 0x1FFF covers bits 0x1 to 0x1000; each check below combines 0x1000, 0x1 and one property
        // bit. For example, a change to fieldId 523 leaves 0x20 here, so only the 0x1021 checks
        // pass and only the shimmer visibility is recomputed and applied.
        val dirtyFlagsViewModel = dirtyFlags and 0x1FFF
        if (dirtyFlagsViewModel != 0L) {
            if ((dirtyFlagsViewModel and 0x1009) != 0L && viewModel != null) {
                // read viewModel.maxTagLength
                viewModelMaxTagLength = viewModel.maxTagLength
            }
            if ((dirtyFlagsViewModel and 0x1801) != 0L && viewModel != null) {
                // read viewModel.suggestions
                viewModelTags = viewModel.suggestions
            }
            // Visibility reads fall back to false for a null model, so the shimmer, tags layout,
            // hint and selected-tags containers become GONE; other reads keep their defaults.
            if ((dirtyFlagsViewModel and 0x1021) != 0L) {
                // read viewModel.shimmerVisible
                viewModelShimmerVisible = viewModel?.loading ?: false
                if ((dirtyFlagsViewModel and 0x1021) != 0L) {
                    dirtyFlags = if (viewModelShimmerVisible) {
                        dirtyFlags or 0x10000
                    } else {
                        dirtyFlags or 0x8000
                    }
                }
                // read viewModel.shimmerVisible ? View.VISIBLE : View.GONE
                viewModelShimmerVisible0ViewVISIBLEViewGONE = if (viewModelShimmerVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlagsViewModel and 0x1401) != 0L && viewModel != null) {
                // read viewModel.maxLines
                viewModelMaxLines = viewModel.maxLines
            }
            if ((dirtyFlagsViewModel and 0x1011) != 0L && viewModel != null) {
                // read viewModel.selectedTags
                viewModelSelectedTags = viewModel.selectedTags
            }
            if ((dirtyFlagsViewModel and 0x1003) != 0L && viewModel != null) {
                // read viewModel.selectionData != null ? viewModel.selectionData.title : ""
                val viewModelSelectionData = viewModel.selectionData
                // Uses an empty string when the model has no selectionData or its title is null;
                // if the model itself is null, the title stays null.
                selectionDataTitle = if (viewModelSelectionData != null) viewModelSelectionData.title ?: "" else ""
            }
            if ((dirtyFlagsViewModel and 0x1081) != 0L) {
                // read viewModel.selectedTagsVisible
                viewModelSelectedTagsVisible = viewModel?.showAddOption ?: false
                if ((dirtyFlagsViewModel and 0x1081) != 0L) {
                    dirtyFlags = if (viewModelSelectedTagsVisible) {
                        dirtyFlags or 0x40000
                    } else {
                        dirtyFlags or 0x20000
                    }
                }

                // read viewModel.selectedTagsVisible ? View.VISIBLE : View.GONE
                viewModelSelectedTagsVisible0ViewVISIBLEViewGONE = if (viewModelSelectedTagsVisible) View.VISIBLE else View.GONE
            }

            if ((dirtyFlagsViewModel and 0x1101) != 0L && viewModel != null) {
                // read viewModel.tagQuery
                viewModelTagQuery = viewModel.searchQuery
            }
            if ((dirtyFlagsViewModel and 0x1201) != 0L) {
                // read viewModel.tagsLayoutVisible
                viewModelTagsLayoutVisible = viewModel?.loaded ?: false
                if ((dirtyFlagsViewModel and 0x1201) != 0L) {
                    dirtyFlags = if (viewModelTagsLayoutVisible) {
                        dirtyFlags or 0x4000
                    } else {
                        dirtyFlags or 0x2000
                    }
                }
                // read viewModel.tagsLayoutVisible ? View.VISIBLE : View.GONE
                viewModelTagsLayoutVisible0ViewVISIBLEViewGONE = if (viewModelTagsLayoutVisible) View.VISIBLE else View.GONE
            }

            // Hint container visibility follows the model's error flag.
            if ((dirtyFlagsViewModel and 0x1041) != 0L) {
                // read viewModel.hintVisible
                viewModelHintVisible = viewModel?.error ?: false
                if ((dirtyFlagsViewModel and 0x1041) != 0L) {
                    dirtyFlags = if (viewModelHintVisible) {
                        dirtyFlags or 0x100000
                    } else {
                        dirtyFlags or 0x80000
                    }
                }
                // read viewModel.hintVisible ? View.VISIBLE : View.GONE
                boolViewModelHintVisible1ViewVISIBLEViewGONE = if (viewModelHintVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlagsViewModel and 0x1005) != 0L && viewModel != null) {
                // read viewModel.hintText
                viewModelHintText = viewModel.hintText
            }
        }
        // Listeners are attached only on a full rebind, so model changes never re-register them.
        if ((dirtyFlagsViewModel and 0x1000) != 0L) {
            tagAction!!.setOnClickListener(mCallback2)
            retryContainer!!.setOnClickListener(mCallback1)
        }
        if ((dirtyFlagsViewModel and 0x1101) != 0L) {
            // tagAction's text is the model's searchQuery, refreshed by bit 0x100.
            TextViewBindingAdapter.setText(tagAction, viewModelTagQuery)
        }
        if ((dirtyFlagsViewModel and 0x1201) != 0L) {
            tagsLayout!!.visibility = viewModelTagsLayoutVisible0ViewVISIBLEViewGONE
        }
        if ((dirtyFlagsViewModel and 0x1401) != 0L) {
            tagsLayout!!.maxLines = viewModelMaxLines
        }
        if ((dirtyFlagsViewModel and 0x1801) != 0L) {
            // If the view model is null while this bit is set, viewModelTags stays null and an
            // empty list is passed here. The same happens with selectedTags at setSelectedTags.
            tagsLayout!!.fillTagsList(viewModelTags ?: ArrayList())
        }
        if ((dirtyFlagsViewModel and 0x1021) != 0L) {
            shimmerView!!.setVisibility(viewModelShimmerVisible0ViewVISIBLEViewGONE)
        }
        if ((dirtyFlagsViewModel and 0x1041) != 0L) {
            hintContainer!!.setVisibility(boolViewModelHintVisible1ViewVISIBLEViewGONE)
        }
        if ((dirtyFlagsViewModel and 0x1081) != 0L) {
            selectedTagsContainer!!.setVisibility(viewModelSelectedTagsVisible0ViewVISIBLEViewGONE)
        }
        if ((dirtyFlagsViewModel and 0x1003) != 0L) {
            TextViewBindingAdapter.setText(titleView, selectionDataTitle)
        }
        if ((dirtyFlagsViewModel and 0x1005) != 0L) {
            tagInput!!.setHint(viewModelHintText)
        }
        if ((dirtyFlagsViewModel and 0x1009) != 0L) {
            // With a null model, maxTagLength and maxLines are applied as 0 and the hint as null.
            tagInput!!.setMaxTagLength(viewModelMaxTagLength)
        }
        if ((dirtyFlagsViewModel and 0x1011) != 0L) {
            tagInput!!.setSelectedTags(viewModelSelectedTags ?: ArrayList())
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray
        /**
         * The input divider and retry button carry no binding tag, so their ids map to slots 9 and
         * 10 here.
         */
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.input_line, 9)
            sViewsWithIds.put(R.id.retryButton, 10)
        }
    }
}
