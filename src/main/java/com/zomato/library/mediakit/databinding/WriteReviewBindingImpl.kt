/*
 * Binds the views of a write-review screen to a WriteReviewViewModel and keeps them in step with
 * it. The view model is registered as an observable. onChangeViewModel turns each property change
 * it reports into one or more bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under a lock, reads from the view model only the properties whose
 * bits are set, and pushes those values into the matching views, finishing with the included
 * separator binding. invalidateAll sets a bit that every block checks, so a full pass runs once
 * after construction. A click on the back icon returns through _internalCallbackOnClick to the
 * view model's listener.
 */
package com.zomato.library.mediakit.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.generated.callback.ClickCallback
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

/**
 * Hands the superclass the views found at fixed positions of the bindings array, so each cast
 * index must match the position the mapping step gives that view. Implementing
 * ClickCallback.Listener lets a click on the back icon come back into _internalCallbackOnClick.
 */
class WriteReviewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : WriteReviewBinding(
    bindingComponent,
    root,
    bindings[17] as ConstraintLayout?,
    bindings[24] as LinearLayout?,
    bindings[21] as LinearLayout?,
    bindings[16] as ZTextView?,
    bindings[5] as ConstraintLayout?,
    bindings[18] as NitroTagEditText?,
    bindings[4] as LinearLayout?,
    bindings[9] as LinearLayout?,
    bindings[10] as ConstraintLayout?,
    bindings[11] as ZTextView?,
    bindings[12] as ZTextView?,
    bindings[13] as ZV2ImageTextSnippetType10?,
    bindings[6] as ZStarRatingBar?,
    bindings[7] as ZTextView?,
    bindings[19] as RecyclerView?,
    bindings[34] as ZTouchInterceptRecyclerView?,
    bindings[2] as ZTextView?,
    bindings[20] as ZV2ImageTextSnippetType10?,
    bindings[28] as ConstraintLayout?,
    bindings[30] as FrameLayout?,
    bindings[29] as ScrollView?,
    bindings[14] as ZTextView?,
    bindings[22] as ZButton?,
    bindings[8] as LinearLayout?,
    bindings[3] as IconFont?,
    bindings[31] as ZGalleryPhotoRow?,
    bindings[35] as FrameLayout?
), ClickCallback.Listener {

    /**
     * The number 36 is the total count of mapped views and must match the size of sIncludes and
     * the indices used in the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds)
    )

    /**
     * Holds one bit for each observed view model property, plus bit 0x400000000 for a full rebind.
     * Every read and write happens inside synchronized(this), so a change reported from another
     * thread is not lost between being set and being reset in executeBindings.
     */
    var mDirtyFlags: Long

    init {
        // Sets all bits. The next init block runs after this one, and its invalidateAll call
        // replaces this value with the full-rebind bit alone.
        mDirtyFlags = -1
    }

    /**
     * These views are not held by the superclass. The init block below takes them from the
     * bindings array, and executeBindings binds them, apart from the separator.
     */
    val titleTextView: ZTextView

    val counterTextView: ZTextView

    val progressContainer: FrameLayout

    val noContentView: NoContentView

    val separatorView: SeparatorBinding

    /**
     * The only click callback, with id 1. It is attached to the back icon only during a full
     * rebind, and its id is not checked when the click arrives.
     */
    val closeClickCallback: ClickCallback

    /**
     * Runs after the property initialisers, so the superclass fields are already set. This block
     * must stay after the one that sets mDirtyFlags to -1, because its invalidateAll call
     * overwrites that value.
     */
    init {
        writeReviewsInputLayout.setTag(null)
        bottomLayout.setTag(null)
        buttonsLayout.setTag(null)
        bottomButtonText.setTag(null)
        tagsLayout.setTag(null)
        writeReviewTagEditText.setTag(null)
        tagsContainer.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        titleTextView = bindings[1] as ZTextView
        titleTextView.setTag(null)
        counterTextView = bindings[15] as ZTextView
        counterTextView.setTag(null)
        progressContainer = bindings[23] as FrameLayout
        progressContainer.setTag(null)
        noContentView = bindings[25] as NoContentView
        noContentView.setTag(null)
        // Index 26 holds the binding of the included separator layout, not a view.
        // setContainedBinding registers it as a child of this binding, and the overrides below
        // forward the lifecycle owner, pending checks and invalidation to it.
        separatorView = bindings[26] as SeparatorBinding
        setContainedBinding(separatorView)
        contentLayout.setTag(null)
        footerLayout.setTag(null)
        reviewTitleText.setTag(null)
        subtitleText.setTag(null)
        snippetV2.setTag(null)
        starRatingBar.setTag(null)
        titleText.setTag(null)
        recyclerView.setTag(null)
        writeReviewTagEditTextTitle.setTag(null)
        bottomSnippet.setTag(null)
        writeReviewTagTitle.setTag(null)
        submitButton.setTag(null)
        headerLayout.setTag(null)
        backIcon.setTag(null)
        // Links the root view back to this binding object.
        setRootTag(root)
        closeClickCallback = ClickCallback(this, 1)
        // Sets the full-rebind bit and requests the first pass, so every view gets a value even
        // before any property change is reported.
        invalidateAll()
    }

    /**
     * Registers the view model as observable slot 0, which onFieldChange routes to
     * onChangeViewModel, then sets bit 0x1. That bit is part of every mask in executeBindings, so
     * swapping the view model rereads all of its properties. The notification uses 702, the same
     * variable id that setVariable accepts.
     */
    override fun setViewModel(viewModel: WriteReviewViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    /**
     * Returns true only for variable id 702, which it casts and hands to setViewModel; any other
     * id leaves the binding untouched and returns false. An object of another type passed with id
     * 702 fails at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (702 == variableId) {
            setViewModel(variable as WriteReviewViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Passes the owner on to the included separator binding too, so both bindings observe the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        separatorView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only slot 0, the view model registered in setViewModel, is observed. A change from any other
     * slot returns false and causes no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(`object` as WriteReviewViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Each observable field id maps to one dirty bit, or to two where one property feeds two
     * blocks (rating, tag text, review text section, reviews section); field id 0 means the whole
     * object changed and sets bit 0x1, which every block below also checks. Unknown ids return
     * false so no rebind is requested.
     */
    private fun onChangeViewModel(ViewModel: WriteReviewViewModel?, fieldId: Int): Boolean {
        // Example: field id 484 sets bit 0x2. Apart from 0x1 and the full-rebind bit, only the
        // title block tests 0x2, so the next pass rereads and sets only titleTextView.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 484) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 458) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 530) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 420) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 133) {
            // The rating also sets the rating text's colour (0x80).
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0xa0L
            }
            return true
        } else if (fieldId == 426) {
            // The tag text also decides the rating text's visibility (0x100).
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x140L
            }
            return true
        } else if (fieldId == 427) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        } else if (fieldId == 428) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        } else if (fieldId == 469) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        } else if (fieldId == 527) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        } else if (fieldId == 306) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        } else if (fieldId == 307) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        } else if (fieldId == 308) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        } else if (fieldId == 388) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        } else if (fieldId == 387) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        } else if (fieldId == 109) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        } else if (fieldId == 97) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            return true
        } else if (fieldId == 96) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            return true
        } else if (fieldId == 111) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            return true
        } else if (fieldId == 112) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            return true
        } else if (fieldId == 525) {
            // The review text section also shows the prompt layout (0x400).
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200400L
            }
            return true
        } else if (fieldId == 502) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000L
            }
            return true
        } else if (fieldId == 507) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000L
            }
            return true
        } else if (fieldId == 110) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000000L
            }
            return true
        } else if (fieldId == 474) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000000L
            }
            return true
        } else if (fieldId == 473) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000000L
            }
            return true
        } else if (fieldId == 604) {
            // The reviews section also shows the bottom layout (0x40000000).
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x48000000L
            }
            return true
        } else if (fieldId == 609) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000000L
            }
            return true
        } else if (fieldId == 603) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000000L
            }
            return true
        } else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000000L
            }
            return true
        } else if (fieldId == 161) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000000L
            }
            return true
        } else if (fieldId == 331) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000000L
            }
            return true
        } else if (fieldId == 353) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000000L
            }
            return true
        }
        // Any field id not listed above ends up here and leaves the flags unchanged.
        return false
    }

    /**
     * Works in two phases. It first computes each value whose bits are set, reading the view model
     * once for each block. It then writes each value to its view under the same mask, so a view is
     * touched only when one of its inputs changed or the whole binding was invalidated.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: WriteReviewViewModel? = this.viewModel
        // When the view model is null these defaults stand: texts and data stay null, ints 0 and
        // booleans false. Visibilities copied straight from the view model therefore stay 0, which
        // is View.VISIBLE, while those derived from a boolean become 8, View.GONE.
        var ratingText: String? = null
        var infoTextVisibility = 0
        var promptSubtitleVisibility = 0
        var infoText: String? = null
        var bottomLayoutVisibility = 0
        var reviewHint: String? = null
        var promptLayoutVisibility = 0
        var ratingTextVisible = false
        var draft: Draft? = null
        var queryChangeListener: NitroTagEditText.QueryChangeListener? = null
        var characterCountChangeListener: NitroTagEditText.CharacterCountListener? = null
        var selectedTag: UserTag? = null
        var submitLayoutVisibility = 0
        var bottomSnippetVisibility = 0
        var noContentVisible = false
        var counterVisibility = 0
        var counterText: String? = null
        var ratingTextColor = 0
        var subtitle: String? = null
        var refreshListener: ZStoryClickDispatcher? = null
        var ratingColor = 0
        var promptSubtitle: String? = null
        var rating = 0
        var sectionTitle: String? = null
        var submitEnabled = false
        var topSnippetData: V2ImageTextSnippetDataType10? = null
        var ratingLayoutVisibility = 0
        var noContentViewType = 0
        var title: String? = null
        var reviewInputVisibility = 0
        var progressVisibility = 0
        var contentVisibility = 0
        var bottomSnippetData: V2ImageTextSnippetDataType10? = null
        var topSnippetVisibility = 0
        var submitButtonText: String? = null
        var promptTitle: String? = null
        // The mask 0x7ffffffffL spans bits 0 to 34, that is, every property bit and the
        // full-rebind bit. When none of them is set, nothing is read from the view model.
        if ((dirtyFlags and 0x7ffffffffL) != 0L) {
            // Each mask below joins a property's own bit with 0x1 (view model replaced or all its
            // fields changed) and 0x400000000 (full rebind). For example, 0x400000041 reacts to
            // the tag-text bit 0x40.
            if ((dirtyFlags and 0x400000041L) != 0L && viewModel != null) {
                ratingText = viewModel.tagText
            }
            if ((dirtyFlags and 0x400100001L) != 0L && viewModel != null) {
                infoTextVisibility = viewModel.mediaVisibility
            }
            if ((dirtyFlags and 0x400002001L) != 0L && viewModel != null) {
                promptSubtitleVisibility = viewModel.reviewTextVisibility
            }
            if ((dirtyFlags and 0x400080001L) != 0L && viewModel != null) {
                infoText = viewModel.mediaSubtitle
            }
            // This block and the submit block below both read showReviewsSection, but under
            // different bits: 0x40000000 here (field ids 34 and 604) and 0x8000000 there (field id
            // 604 only). A false value or a null view model gives 8, which hides the view.
            if ((dirtyFlags and 0x440000001L) != 0L) {
                val isBottomLayoutVisible = viewModel != null && viewModel.showReviewsSection
                dirtyFlags = dirtyFlags or (if (isBottomLayoutVisible) 17592186044416L else 8796093022208L)
                bottomLayoutVisibility = if (!isBottomLayoutVisible) 8 else 0
            }
            if ((dirtyFlags and 0x401000001L) != 0L && viewModel != null) {
                reviewHint = viewModel.reviewHint
            }
            // hasReviewTextSection drives two views: the footer here under bit 0x400, and the
            // review input further down under 0x200000. Field id 525 sets both bits, while field
            // id 527 refreshes only the footer.
            if ((dirtyFlags and 0x400000401L) != 0L) {
                val isPromptVisible = viewModel != null && viewModel.hasReviewTextSection
                dirtyFlags = dirtyFlags or (if (isPromptVisible) 1099511627776L else 549755813888L)
                promptLayoutVisibility = if (!isPromptVisible) 8 else 0
            }
            if ((dirtyFlags and 0x400000101L) != 0L && viewModel != null) {
                // The rating text shows only when tagText is non-empty; null and empty both hide
                // it.
                ratingTextVisible = !TextUtils.isEmpty(viewModel.tagText)
            }
            if ((dirtyFlags and 0x400400001L) != 0L && viewModel != null) {
                draft = viewModel.draft
            }
            // The two edit-text listeners have no bit of their own. They are reread only when the
            // view model is replaced or the binding is fully invalidated.
            if ((dirtyFlags and 0x400000001L) != 0L && viewModel != null) {
                queryChangeListener = viewModel.queryChangeListener
                characterCountChangeListener = viewModel.characterCountChangeListener
            }
            if ((dirtyFlags and 0x400800001L) != 0L && viewModel != null) {
                selectedTag = viewModel.userTag
            }
            if ((dirtyFlags and 0x408000001L) != 0L) {
                val isSubmitLayoutVisible = viewModel != null && viewModel.showReviewsSection
                dirtyFlags = dirtyFlags or (if (isSubmitLayoutVisible) 4398046511104L else 2199023255552L)
                submitLayoutVisibility = if (!isSubmitLayoutVisible) 8 else 0
            }
            if ((dirtyFlags and 0x402000001L) != 0L && viewModel != null) {
                bottomSnippetVisibility = viewModel.photoSnippetVisibility
            }
            if ((dirtyFlags and 0x480000001L) != 0L && viewModel != null) {
                noContentVisible = viewModel.showNetworkError
            }
            if ((dirtyFlags and 0x400040001L) != 0L) {
                // The character counter shows only while the review is editable and submit is not
                // yet enabled. For example, an editable review with submit enabled gives 8 and
                // hides the counter, as does a null view model.
                val showCounter = viewModel != null && viewModel.isReviewEditable && !viewModel.isSubmitEnabled
                dirtyFlags = dirtyFlags or (if (showCounter) 1125899906842624L else 562949953421312L)
                counterVisibility = if (!showCounter) 8 else 0
            }
            if ((dirtyFlags and 0x400020001L) != 0L && viewModel != null) {
                // Example: a character count of 12 and a maximum of 500 give the text 12/500.
                counterText = viewModel.characterCount.toString() + "/" + viewModel.maxReviewLength
            }
            if ((dirtyFlags and 0x400000081L) != 0L && viewModel != null) {
                // Ratings 1 to 4 each pick their own colour; 5 and any other value, including 0
                // and negatives, fall to sushi_rating_5. The colour is recomputed only on bit 0x80
                // (field ids 427 and 133) or the shared bits.
                val ratingValue = viewModel.rating
                ratingTextColor = ResourceUtils.getColor(
                    when (ratingValue) {
                        1 -> R.color.sushi_rating_1
                        2 -> R.color.sushi_rating_2
                        3 -> R.color.sushi_rating_3
                        4 -> R.color.sushi_rating_4
                        else -> R.color.sushi_rating_5
                    }
                )
            }
            if ((dirtyFlags and 0x400000005L) != 0L && viewModel != null) {
                subtitle = viewModel.nameAddress
            }
            if ((dirtyFlags and 0x600000001L) != 0L && viewModel != null) {
                // Builds a new ZStoryClickDispatcher around the view model on each pass that
                // reaches this block. The apply phase sets it as the refresh listener of the
                // no-content view.
                refreshListener = ZStoryClickDispatcher(viewModel, 14)
            }
            if ((dirtyFlags and 0x400000011L) != 0L && viewModel != null) {
                ratingColor = viewModel.tagColor
            }
            if ((dirtyFlags and 0x400001001L) != 0L && viewModel != null) {
                promptSubtitle = viewModel.reviewTextSubtitle
            }
            if ((dirtyFlags and 0x400000021L) != 0L && viewModel != null) {
                rating = viewModel.rating
            }
            if ((dirtyFlags and 0x400010001L) != 0L && viewModel != null) {
                sectionTitle = viewModel.mediaTitle
            }
            if ((dirtyFlags and 0x410000001L) != 0L && viewModel != null) {
                submitEnabled = viewModel.isSubmitEnabled
            }
            if ((dirtyFlags and 0x400008001L) != 0L && viewModel != null) {
                topSnippetData = viewModel.reviewSnippet
            }
            if ((dirtyFlags and 0x400000009L) != 0L) {
                // hasTapToRate controls the tags layout and the separator's root together through
                // one visibility value.
                val isRatingSectionVisible = viewModel != null && viewModel.hasTapToRate
                dirtyFlags = dirtyFlags or (if (isRatingSectionVisible) 70368744177664L else 35184372088832L)
                ratingLayoutVisibility = if (!isRatingSectionVisible) 8 else 0
            }
            // Unlike the blocks around it, this assignment runs whenever the outer mask matched.
            // The type is 1 only when bit 0x100000000 (field id 331), 0x1 or the full-rebind bit
            // is set and a view model exists; otherwise it is 0. The apply phase uses it only
            // under the same mask.
            noContentViewType = if ((dirtyFlags and 0x500000001L) != 0L && viewModel != null) 1 else 0
            if ((dirtyFlags and 0x400000003L) != 0L && viewModel != null) {
                title = viewModel.title
            }
            if ((dirtyFlags and 0x400200001L) != 0L) {
                val isReviewInputVisible = viewModel != null && viewModel.hasReviewTextSection
                dirtyFlags = dirtyFlags or (if (isReviewInputVisible) 281474976710656L else 140737488355328L)
                reviewInputVisibility = if (!isReviewInputVisible) 8 else 0
            }
            if ((dirtyFlags and 0x400000201L) != 0L) {
                // While the review is being fetched, the progress container shows and both the
                // content and header layouts are gone; once fetching ends, the three swap. A null
                // view model gives the fetching layout, with progress showing.
                val isContentVisible = viewModel != null && !viewModel.isFetchingReview
                dirtyFlags = if (isContentVisible) {
                    (dirtyFlags or 0x1000000000L) or 274877906944L
                } else {
                    (dirtyFlags or 0x800000000L) or 137438953472L
                }
                progressVisibility = if (isContentVisible) 8 else 0
                contentVisibility = if (isContentVisible) 0 else 8
            }
            if ((dirtyFlags and 0x404000001L) != 0L && viewModel != null) {
                bottomSnippetData = viewModel.photoSnippet
            }
            if ((dirtyFlags and 0x400004001L) != 0L && viewModel != null) {
                topSnippetVisibility = viewModel.reviewSnippetVisibility
            }
            if ((dirtyFlags and 0x420000001L) != 0L && viewModel != null) {
                // A null submitButtonText falls back to the submit__review string resource, while
                // an empty string is kept as it is.
                submitButtonText = viewModel.submitButtonText ?: ResourceUtils.getString(R.string.submit__review)
            }
            if ((dirtyFlags and 0x400000801L) != 0L && viewModel != null) {
                promptTitle = viewModel.reviewText
            }
        }
        // Each block of the apply phase repeats the mask used to compute its value, so a value
        // left at its default above is never written unless its bits are set.
        if ((dirtyFlags and 0x400200001L) != 0L) {
            writeReviewsInputLayout.setVisibility(reviewInputVisibility)
        }
        if ((dirtyFlags and 0x440000001L) != 0L) {
            bottomLayout.setVisibility(bottomLayoutVisibility)
        }
        if ((dirtyFlags and 0x408000001L) != 0L) {
            buttonsLayout.setVisibility(submitLayoutVisibility)
        }
        if ((dirtyFlags and 0x400080001L) != 0L) {
            TextViewBindingAdapter.setText(bottomButtonText, infoText)
        }
        if ((dirtyFlags and 0x400100001L) != 0L) {
            bottomButtonText.setVisibility(infoTextVisibility)
        }
        if ((dirtyFlags and 0x400000009L) != 0L) {
            tagsLayout.setVisibility(ratingLayoutVisibility)
            separatorView.getRoot().setVisibility(ratingLayoutVisibility)
        }
        // When the view model is replaced or the binding is fully invalidated, this block rewires
        // both edit-text listeners and attaches the view model to the RecyclerView through
        // ViewModelBindings.
        if ((dirtyFlags and 0x400000001L) != 0L) {
            writeReviewTagEditText.setOnCharacterCountChangeListener(characterCountChangeListener)
            writeReviewTagEditText.setOnQueryChangeListener(queryChangeListener)
            ViewModelBindings.attachViewModel(recyclerView, viewModel)
        }
        if ((dirtyFlags and 0x400400001L) != 0L) {
            // The draft goes to setReviewText on bit 0x400000 (field id 502). Just below, the
            // selected user tag goes to setTag on bit 0x800000 (field id 507).
            writeReviewTagEditText.setReviewText(draft)
        }
        if ((dirtyFlags and 0x400800001L) != 0L) {
            writeReviewTagEditText.setTag(selectedTag)
        }
        if ((dirtyFlags and 0x401000001L) != 0L) {
            writeReviewTagEditText.setHint(reviewHint)
        }
        // Only a full rebind reaches this block, because no property bit is part of its mask. The
        // underline colours and the back-icon click callback are set then and not again when the
        // view model changes.
        if ((dirtyFlags and 0x400000000L) != 0L) {
            val editText: ZEditTextFinal = writeReviewTagEditText
            editText.setUnderlineColorInFocus(ViewDataBinding.getColorFromResource(editText, R.color.sushi_teal_500))
            val editTextNormal: ZEditTextFinal = writeReviewTagEditText
            editTextNormal.setUnderlineColorNormal(ViewDataBinding.getColorFromResource(editTextNormal, R.color.sushi_grey_400))
            backIcon.setOnClickListener(closeClickCallback)
        }
        if ((dirtyFlags and 0x400000003L) != 0L) {
            TextViewBindingAdapter.setText(titleTextView, title)
        }
        if ((dirtyFlags and 0x400020001L) != 0L) {
            TextViewBindingAdapter.setText(counterTextView, counterText)
        }
        if ((dirtyFlags and 0x400040001L) != 0L) {
            counterTextView.setVisibility(counterVisibility)
        }
        if ((dirtyFlags and 0x400000201L) != 0L) {
            progressContainer.setVisibility(progressVisibility)
            contentLayout.setVisibility(contentVisibility)
            headerLayout.setVisibility(contentVisibility)
        }
        if ((dirtyFlags and 0x480000001L) != 0L) {
            NoContentView.bindVisibility(noContentView, noContentVisible)
        }
        if ((dirtyFlags and 0x500000001L) != 0L) {
            noContentView.setNoContentViewType(noContentViewType)
        }
        if ((dirtyFlags and 0x600000001L) != 0L) {
            noContentView.setOnRefreshListener(refreshListener)
        }
        if ((dirtyFlags and 0x400000401L) != 0L) {
            footerLayout.setVisibility(promptLayoutVisibility)
        }
        if ((dirtyFlags and 0x400000801L) != 0L) {
            TextViewBindingAdapter.setText(reviewTitleText, promptTitle)
        }
        if ((dirtyFlags and 0x400001001L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, promptSubtitle)
        }
        if ((dirtyFlags and 0x400002001L) != 0L) {
            subtitleText.setVisibility(promptSubtitleVisibility)
        }
        // The top snippet's visibility and data refresh separately, on field ids 388 and 387. The
        // bottom snippet does the same on 474 and 473.
        if ((dirtyFlags and 0x400004001L) != 0L) {
            snippetV2.setVisibility(topSnippetVisibility)
        }
        if ((dirtyFlags and 0x400008001L) != 0L) {
            snippetV2.setData(topSnippetData)
        }
        if ((dirtyFlags and 0x400000011L) != 0L) {
            // The star bar takes its fill colour from tagColor under bit 0x10 and its value from
            // rating under 0x20. So a change to field id 420 recolours the bar without resetting
            // the rating.
            starRatingBar.filledColor = ratingColor
        }
        if ((dirtyFlags and 0x400000021L) != 0L) {
            starRatingBar.rating = rating
        }
        if ((dirtyFlags and 0x400000041L) != 0L) {
            TextViewBindingAdapter.setText(titleText, ratingText)
        }
        if ((dirtyFlags and 0x400000081L) != 0L) {
            titleText.setTextColor(ratingTextColor)
        }
        if ((dirtyFlags and 0x400000101L) != 0L) {
            BindingUtils.setVisible(titleText, ratingTextVisible)
        }
        if ((dirtyFlags and 0x400000005L) != 0L) {
            TextViewBindingAdapter.setText(writeReviewTagEditTextTitle, subtitle)
        }
        if ((dirtyFlags and 0x402000001L) != 0L) {
            bottomSnippet.setVisibility(bottomSnippetVisibility)
        }
        if ((dirtyFlags and 0x404000001L) != 0L) {
            bottomSnippet.setData(bottomSnippetData)
        }
        if ((dirtyFlags and 0x400010001L) != 0L) {
            TextViewBindingAdapter.setText(writeReviewTagTitle, sectionTitle)
        }
        // The submit button's enabled state and its label update under separate bits: 0x10000000
        // (field id 609) and 0x20000000 (field id 603).
        if ((dirtyFlags and 0x410000001L) != 0L) {
            submitButton.setEnabled(submitEnabled)
        }
        if ((dirtyFlags and 0x420000001L) != 0L) {
            TextViewBindingAdapter.setText(submitButton, submitButtonText)
        }
        // The included separator binding is flushed at the end of every pass, after its root's
        // visibility may have been set above.
        ViewDataBinding.executeBindingsOn(separatorView)
    }

    /**
     * Reports pending work when this binding has dirty bits or when the included separator binding
     * still has pending bindings of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (separatorView.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags with the full-rebind bit rather than adding to them. Every block in
     * executeBindings tests that bit, so the next pass recomputes and rewrites every view,
     * including the ones set only once. The separator binding is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400000000L
        }
        separatorView.invalidateAll()
        super.requestRebind()
    }

    /**
     * sourceId is not checked, because closeClickCallback is the only callback. A back-icon click
     * asks the view model's listener to handle a back press with false, and does nothing when the
     * view model or its listener is null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        val viewModel: WriteReviewViewModel? = this.viewModel
        if (viewModel != null) {
            val actionListener: WriteReviewFragment.Callbacks? = viewModel.listener
            if (actionListener != null) {
                actionListener.handleBackPress(false)
            }
        }
    }

    companion object {
        /**
         * The 36 slots match the count passed to mapBindings. Index 4 is declared to contain the
         * write_review_separator_layout include, whose binding is placed at index 26 and later
         * read as separatorView.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(36)
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                4, arrayOf("write_review_separator_layout"), intArrayOf(26),
                intArrayOf(R.layout.write_review_separator_layout)
            )
            // Lists views found by resource id, not by binding tag, each with the array index it
            // fills. Indices 28 to 31, 34 and 35 are among those the class passes to the
            // superclass.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar_write_review, 27)
            sViewsWithIds.put(R.id.rootContainerView, 28)
            sViewsWithIds.put(R.id.scroll_view, 29)
            sViewsWithIds.put(R.id.scroll_container, 30)
            sViewsWithIds.put(R.id.zgallery_photo_row, 31)
            sViewsWithIds.put(R.id.commentSectionContainer, 32)
            sViewsWithIds.put(R.id.shadowUp, 33)
            sViewsWithIds.put(R.id.recyclerViewItems, 34)
            sViewsWithIds.put(R.id.overlay_frame, 35)
        }
    }
}
