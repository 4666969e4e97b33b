/*
 * Binds a TranslationFeedbackViewModel to a layout made of a container, a progress bar, a feedback
 * title, a message area, an image and three buttons. The view model is registered as local field
 * 0, so each property change reaches onFieldChange, which sets one bit of mDirtyFlags.
 * requestRebind then leads to executeBindings, which takes and clears those bits and writes only
 * the views whose mask overlaps them. The three ClickCallbacks send taps back into
 * _internalCallbackOnClick by source id: 1 toggles the translation, 2 submits the positive
 * feedback button and 3 the negative one. Bit 0x800, set by invalidateAll, is in every mask, so it
 * forces a full refresh and is the only bit that installs the click listeners.
 */
package com.zomato.ui.android.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.generated.callback.ClickCallback
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zdatakit.userModals.FeedbackButton

/**
 * Four mapped slots go to the base class, which exposes them as primaryButton, secondaryButton,
 * tertiaryButton and imageView as used below; the remaining view slots become the fields assigned
 * in init.
 */
class ReviewTranslationFeedbackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BaseFeedbackBinding(bindingComponent, view, bindings[7] as ZButton?, bindings[6] as ZButton?, bindings[3] as ZRoundedImageView?, bindings[1] as ZButton?),
    ClickCallback.ClickCallbackListener {
    /**
     * Pending-update bits, read and written only inside synchronized(this). The initial all-ones
     * value is replaced by 0x800 when init calls invalidateAll, before any binding pass runs.
     */
    var mDirtyFlags = -1L
    val container: LinearLayout
    val progressBar: ProgressBar
    val feedbackLayout: LinearLayout
    val titleText: ZTextView
    val messageContainer: LinearLayout
    val messageText: ZTextView
    /**
     * Source ids 3, 1 and 2 are assigned in init and pick the matching branch of
     * _internalCallbackOnClick.
     */
    val negativeCallback: ClickCallback
    val toggleCallback: ClickCallback
    val positiveCallback: ClickCallback

    /**
     * updateRegistration(0, …) moves observation to the new model, so its later property changes
     * arrive with localFieldId 0. Bit 0x1 lies in every view mask, so a new model refreshes every
     * view except the click listeners.
     */
    override fun setSnippetData(viewModel: TranslationFeedbackViewModel?) {
        updateRegistration(0, viewModel)
        this.snippetData = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(129)
        super.requestRebind()
    }

    /**
     * Returns true while any bit is set, including the bits that only executeBindings clears.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    /**
     * Replaces the flags rather than OR-ing into them; 0x800 alone is enough because every mask
     * contains it.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x800L }
        requestRebind()
    }

    /**
     * Accepts only variable id 129. Any other id is left alone and reported as not handled by
     * returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (129 == variableId) {
            setSnippetData(variable as TranslationFeedbackViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Only local field 0, the registered view model, is observed; changes from any other source
     * are ignored.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as TranslationFeedbackViewModel?, fieldId)
        }
        return false
    }

    // Marks the bindings that depend on the changed view model property as dirty.
    private fun onChangeViewModel(viewModel: TranslationFeedbackViewModel?, fieldId: Int): Boolean {
        // Field id 0 sets 0x1, which refreshes everything. Each other id sets one bit that only
        // its own views read; for example, 184 sets 0x8, which only mask 0x809 (the progress bar)
        // contains. An unknown id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 577) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 671) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 184) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 569) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 539) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        } else if (fieldId == 182) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        } else if (fieldId == 397) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        } else if (fieldId == 334) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        } else if (fieldId == 540) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        } else if (fieldId == 181) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        val negativeButtonItem: FeedbackButton?
        val positiveButtonItem: FeedbackButton?

        when (sourceId) {
            // Toggle button. If the translation is showing, it hides it together with the feedback
            // response and buttons. Otherwise it shows a response it already holds, or requests a
            // new one.
            1 -> {
                val viewModelLocal = snippetData
                if (viewModelLocal != null) {
                    if (viewModelLocal.showTranslated) {
                        viewModelLocal.setShowTranslatedReview(false)
                        viewModelLocal.showFeedbackResponse = false
                        // Id 540 is routed back through onChangeViewModel to bit 0x200, so
                        // messageContainer visibility is recomputed on the next pass.
                        viewModelLocal.notifyPropertyChanged(540)

                        val translationData = viewModelLocal.translationData
                        translationData?.setShowFeedbackResponse(false)
                        viewModelLocal.setShowFeedbackButtons(false)
                        // The listener is reached through view?.get(); when either part is null,
                        // the rebind is skipped.
                        val translationFeedbackListener = viewModelLocal.view?.get()
                        translationFeedbackListener?.rebind()
                    } else {
                        val feedbackResponse = viewModelLocal.getTranslationResponse()
                        // Reusing a response it already holds avoids a second translateReview
                        // call; showedSuccess is null only when no response exists yet.
                        val showedSuccess = if (feedbackResponse != null) {
                            viewModelLocal.onTranslationReceived(feedbackResponse)
                            Unit
                        } else {
                            null
                        }
                        // The fetching flag stops repeated taps from starting duplicate requests
                        // while one is in progress.
                        if (showedSuccess == null && !viewModelLocal.getFetchingTranslation()) {
                            viewModelLocal.setFetchingTranslation(true)
                            val id = viewModelLocal.translationData?.id
                            // A request goes to the listener only when translationData has an id.
                            id?.let { ids ->
                                val translationFeedbackListener = viewModelLocal.view?.get()
                                translationFeedbackListener?.translateReview(ids, viewModelLocal)
                            }
                        }
                    }
                }
            }

            2 -> {
                val translationViewModel = snippetData
                // Ignored while a submission is in progress. When no response or feedback exists,
                // the button item passed on is null.
                if (translationViewModel != null && !translationViewModel.sendingFeedback) {
                    positiveButtonItem = translationViewModel.getTranslationResponse()?.feedback?.positiveButton
                    translationViewModel.submitFeedback(positiveButtonItem)
                }
            }

            3 -> {
                val translationViewModel = snippetData
                if (translationViewModel != null && !translationViewModel.sendingFeedback) {
                    negativeButtonItem = translationViewModel.getTranslationResponse()?.feedback?.negativeButton
                    translationViewModel.submitFeedback(negativeButtonItem)
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during this pass sets
     * fresh bits and schedules another pass rather than being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.snippetData
        var feedbackText: String? = null
        var progressBarVisibility = 0
        val positiveButtonText: String?
        val mainLayoutVisibility: Int
        val toggleText: String?
        val messageText: String?
        val messageVisibility: Int
        val imageVisibility: Int
        val negativeButtonText: String?
        val isMainLayoutExpanded: Boolean
        // With none of the low twelve bits set, every value takes the default in the else branch;
        // none of those defaults is written, because each write below is guarded by a mask.
        if (dirtyFlags and 0xfffL != 0L) {
            // Bits above 0xfff only record which way each flag resolved; they are not read below.
            if (dirtyFlags and 0xa01L != 0L) {
                val isMessageVisible = if (viewModel != null) viewModel.showFeedbackResponse else false
                if (dirtyFlags and 0xa01L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isMessageVisible) 0x20000L else 0x10000L)
                }
                messageVisibility = if (isMessageVisible) 0 else 8
            } else {
                messageVisibility = 0
            }
            // Falls back to empty text when the response, its feedback or the positive button is
            // missing; without a view model it stays null.
            positiveButtonText = if (dirtyFlags and 0x881L != 0L && viewModel != null) {
                viewModel.getTranslationResponse()?.feedback?.positiveButton?.text ?: ""
            } else {
                null
            }
            if (dirtyFlags and 0x803L != 0L) {
                // The container is visible (0) only when translationData is non-null; otherwise it
                // is gone (8).
                val isMainLayoutVisible = if (viewModel != null) viewModel.translationData != null else false
                if (dirtyFlags and 0x803L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isMainLayoutVisible) 0x80000L else 0x40000L)
                }
                mainLayoutVisibility = if (isMainLayoutVisible) 0 else 8
            } else {
                mainLayoutVisibility = 0
            }
            toggleText = if (dirtyFlags and 0x805L != 0L && viewModel != null) viewModel.displayText else null
            negativeButtonText = if (dirtyFlags and 0x901L != 0L && viewModel != null) {
                viewModel.getTranslationResponse()?.feedback?.negativeButton?.text ?: ""
            } else {
                null
            }
            // Uses the feedback response's message, or the app's thank-you string when there is
            // none.
            messageText = if (dirtyFlags and 0xc01L != 0L && viewModel != null) {
                viewModel.feedbackResponse?.message
                    ?: ResourceUtils.getString(R.string.app_thanks_for_feedback)
            } else {
                null
            }
            isMainLayoutExpanded =
                if (dirtyFlags and 0x821L != 0L && viewModel != null) viewModel.getShowFeedbackButtons() else false
            if (dirtyFlags and 0x811L != 0L) {
                val isFeedbackShown = if (viewModel != null) viewModel.showTranslated else false
                if (dirtyFlags and 0x811L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isFeedbackShown) 0x2000L else 0x1000L)
                }
                imageVisibility = if (isFeedbackShown) 0 else 8
            } else {
                imageVisibility = 0
            }
            // Example: field 184 sets 0x8, which matches mask 0x809. If getFetchingTranslation()
            // is false, the visibility becomes 8 (gone); if true, it keeps its initial 0
            // (visible).
            if (dirtyFlags and 0x809L != 0L) {
                val isLoading = if (viewModel != null) viewModel.getFetchingTranslation() else false
                if (dirtyFlags and 0x809L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isLoading) 0x8000L else 0x4000L)
                }
                if (!isLoading) {
                    progressBarVisibility = 8
                }
            }
            if (dirtyFlags and 0x841L != 0L && viewModel != null) {
                feedbackText = viewModel.getTranslationResponse()?.feedback?.feedbackText ?: ""
            }
        } else {
            feedbackText = null
            negativeButtonText = null
            positiveButtonText = null
            messageText = null
            toggleText = null
            progressBarVisibility = 0
            isMainLayoutExpanded = false
            messageVisibility = 0
            mainLayoutVisibility = 0
            imageVisibility = 0
        }
        // Each write uses the same mask that produced its value, so views whose bits are clear
        // keep their current state.
        if (dirtyFlags and 0x803L != 0L) {
            container.visibility = mainLayoutVisibility
        }
        if (dirtyFlags and 0x809L != 0L) {
            progressBar.visibility = progressBarVisibility
        }
        if (dirtyFlags and 0x821L != 0L) {
            BindingUtils.setVisible(feedbackLayout, isMainLayoutExpanded)
        }
        if (dirtyFlags and 0x841L != 0L) {
            TextViewBindingAdapter.setText(titleText, feedbackText)
        }
        if (dirtyFlags and 0xa01L != 0L) {
            messageContainer.visibility = messageVisibility
        }
        if (dirtyFlags and 0xc01L != 0L) {
            TextViewBindingAdapter.setText(this.messageText, messageText)
        }
        // Listeners are attached only on a full invalidation, which init triggers once.
        if (dirtyFlags and 0x800L != 0L) {
            primaryButton.setOnClickListener(negativeCallback)
            secondaryButton.setOnClickListener(positiveCallback)
            tertiaryButton.setOnClickListener(toggleCallback)
        }
        if (dirtyFlags and 0x901L != 0L) {
            // primaryButton carries the negative feedback text and negativeCallback;
            // secondaryButton carries the positive text and callback.
            TextViewBindingAdapter.setText(primaryButton, negativeButtonText)
        }
        if (dirtyFlags and 0x881L != 0L) {
            TextViewBindingAdapter.setText(secondaryButton, positiveButtonText)
        }
        if (dirtyFlags and 0x811L != 0L) {
            imageView.visibility = imageVisibility
        }
        if (dirtyFlags and 0x805L != 0L) {
            // tertiaryButton is the toggle: its text comes from displayText and its taps go to
            // toggleCallback.
            TextViewBindingAdapter.setText(tertiaryButton, toggleText)
        }
    }

    companion object {
        @JvmField
        val sViewIds = SparseIntArray()

        /**
         * Gives two views with no tag of their own slots 10 and 11 in the twelve-slot array; no
         * fields are kept for them.
         */
        init {
            sViewIds.put(R.id.translation_by_label, 10)
            sViewIds.put(R.id.iconfont, 11)
        }
    }

    /**
     * Maps the view tree into twelve slots, then hands the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewIds)
    )

    /**
     * Assigns the fields, clears the tag each view carried for lookup, and tags the root with this
     * binding. Calling invalidateAll last ensures the first pass writes every view and attaches
     * the listeners.
     */
    init {
        container = bindings[0] as LinearLayout
        container.setTag(null)
        progressBar = bindings[2] as ProgressBar
        progressBar.setTag(null)
        feedbackLayout = bindings[4] as LinearLayout
        feedbackLayout.setTag(null)
        titleText = bindings[5] as ZTextView
        titleText.setTag(null)
        messageContainer = bindings[8] as LinearLayout
        messageContainer.setTag(null)
        messageText = bindings[9] as ZTextView
        messageText.setTag(null)
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        imageView.setTag(null)
        tertiaryButton.setTag(null)
        setRootTag(view)
        negativeCallback = ClickCallback(this, 3)
        toggleCallback = ClickCallback(this, 1)
        positiveCallback = ClickCallback(this, 2)
        invalidateAll()
    }
}
