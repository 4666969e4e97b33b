/*
 * Binds a ReviewTranslationViewModel to a review translation layout made of a translate toggle
 * button, a progress bar, a feedback prompt with positive and negative buttons, an image and a
 * thanks message. Changes are tracked as bits in mDirtyFlags: setViewModel, invalidateAll and
 * onChangeViewModel set them. executeBindings takes and clears them under the same lock,
 * recomputes only the values whose masks match, and then writes those values to the views. Three
 * ClickCallback objects, each with its own source id, send button clicks back to
 * _internalCallbackOnClick, which calls the view model.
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
import com.zomato.ui.android.snippets.ReviewTranslationViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Takes the view array produced by mapBindings. Slots 0 to 9 are the views bound here and in the
 * superclass, and slots 10 and 11 come from sViewsWithIds. The array must be non-null, since init
 * dereferences it with !!.
 */
class ReviewTranslationViewBinding private constructor(
    b: DataBindingComponent?,
    view: View,
    os: Array<Any?>?
) : ZButtonsImageBinding(b, view,
    os?.get(7) as ZButton?, os?.get(6) as ZButton?, os?.get(3) as ZRoundedImageView?, os?.get(1) as ZButton?), com.zomato.ui.android.generated.callback.ClickCallback.ClickCallbackListener {

    /**
     * Pending-update bits, read and written only inside synchronized(this). Bit 0x1 marks a view
     * model change, each bit from 0x2 to 0x400 marks one of its fields, and 0x800 marks a full
     * rebind. The initial -1 is replaced by invalidateAll at the end of init.
     */
    var mDirtyFlags: Long = -1.toLong()
    val feedbackLayout: LinearLayout?
    val progressBar: ProgressBar?
    val hintContainer: LinearLayout?
    val feedbackText: ZTextView?
    val thanksLayout: LinearLayout?
    val thanksMessage: ZTextView?

    val positiveCallback: com.zomato.ui.android.generated.callback.ClickCallback
    val closeCallback: com.zomato.ui.android.generated.callback.ClickCallback
    val negativeCallback: com.zomato.ui.android.generated.callback.ClickCallback

    /**
     * Pulls each view out of the mapped array and clears its tag once it has been picked up. It
     * then creates the click callbacks and schedules the first full bind.
     */
    init {
        this.feedbackLayout = os!!.get(0) as LinearLayout?
        this.feedbackLayout!!.setTag(null)
        this.progressBar = os!!.get(2) as ProgressBar?
        this.progressBar!!.setTag(null)
        this.hintContainer = os!!.get(4) as LinearLayout?
        this.hintContainer!!.setTag(null)
        this.feedbackText = os!!.get(5) as ZTextView?
        this.feedbackText!!.setTag(null)
        this.thanksLayout = os!!.get(8) as LinearLayout?
        this.thanksLayout!!.setTag(null)
        this.thanksMessage = os!!.get(9) as ZTextView?
        this.thanksMessage!!.setTag(null)
        this.leftButton.setTag(null)
        this.middleButton.setTag(null)
        this.image.setTag(null)
        this.rightButton.setTag(null)
        setRootTag(view)
        // listeners
        positiveCallback = com.zomato.ui.android.generated.callback.ClickCallback(this, 2)
        // Source ids tie each callback to a branch of _internalCallbackOnClick: 1 toggles
        // translation, while 2 and 3 submit positive and negative feedback.
        closeCallback = com.zomato.ui.android.generated.callback.ClickCallback(this, 1)
        negativeCallback = com.zomato.ui.android.generated.callback.ClickCallback(this, 3)
        // Sets only bit 0x800, which every mask in executeBindings contains, so the first pass
        // computes all values and also attaches the click listeners.
        invalidateAll()
    }

    /**
     * Maps 12 view slots from the layout, with sViewsWithIds supplying slots for views that have
     * ids but no bindings.
     */
    constructor(b: DataBindingComponent?, view: View) : this(b, view, ViewDataBinding.mapBindings(b, view, 12, null, sViewsWithIds))

    /**
     * Overwrites the pending bits with 0x800 instead of ORing them in; that bit alone already
     * selects every block of executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * True whenever any bit is pending, including before the first executeBindings run clears
     * them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 129 is accepted and routed to setViewModel, where a value of another type
     * fails the cast. Any other id returns false, so the caller knows this binding ignored it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (129 == variableId) {
            setViewModel(variable as ReviewTranslationViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: ReviewTranslationViewModel?) {
        // Registers the view model as observed field 0, which is why onFieldChange handles only
        // localFieldId 0.
        updateRegistration(0, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x1 is in every value mask but not in the listener mask, so all values are
            // recomputed while the existing click listeners are kept.
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(129)
        super.requestRebind()
    }

    /**
     * Returning true asks data binding to schedule a rebind; false leaves the bindings untouched.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(obj as ReviewTranslationViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Maps each changed field id to one dirty bit. For example, fieldId 577 sets 0x2, and in
     * executeBindings only the 0x803 masks match 0x2, so only translateButtonVisible is read and
     * only feedbackLayout visibility is rewritten.
     */
    private fun onChangeViewModel(ViewModel: ReviewTranslationViewModel?, fieldId: Int): Boolean {
        // Field id 0 stands for a change of the whole object and sets 0x1, which refreshes every
        // value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        if (fieldId == 577) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        if (fieldId == 671) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        if (fieldId == 184) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        if (fieldId == 569) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        if (fieldId == 539) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        if (fieldId == 182) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        if (fieldId == 397) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        if (fieldId == 334) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        if (fieldId == 540) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        if (fieldId == 181) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        // Unrecognised field ids mark nothing and return false, so no rebind follows.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var feedbackResponseMessage: String? = null
        var translatedReviewFeedbackFeedbackText: String? = null
        var visibilityViewModelTranslateButtonVisibleViewVisible = 0
        var translatedReviewFeedbackPositiveButtonText: String? = null
        var viewModelFetchingTranslationViewVisibi = 0
        var visibilityViewModelShowFeedbackResponseViewGone = 0
        var visibilityViewModelShowTranslatedReviewViewGone = 0
        var viewModelShowFeedbackButtons = false
        var viewModelToggleText: String? = null
        var translatedReviewFeedbackNegativeButtonText: String? = null
        // Copies and clears the bits in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.mViewModel

        // 0xfff covers all twelve tracked bits. Each inner mask is 0x800 plus 0x1 plus one field
        // bit, so a block runs on a full rebind, on a new view model, or on its own field's
        // change.
        if ((dirtyFlags and 0xfffL) != 0L) {


            // With a null view model every boolean reads as false, so the visibilities computed
            // here become GONE.
            if ((dirtyFlags and 0xa01L) != 0L) {

                    //read viewModel.showFeedbackResponse
                    var viewModelShowFeedbackResponse = if (viewModel != null) viewModel.getShowFeedbackResponse() else false
                if ((dirtyFlags and 0xa01L) != 0L) {
                    if (viewModelShowFeedbackResponse) {
                            dirtyFlags = dirtyFlags or 0x20000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x10000L
                    }
                }


                    // read viewModel.showFeedbackResponse ? View.VISIBLE : View.GONE
                visibilityViewModelShowFeedbackResponseViewGone = if (viewModelShowFeedbackResponse) View.VISIBLE else View.GONE
            }
            // Button and feedback texts read the translation for the view model's deviceLanguage.
            // A missing translation, feedback or button gives an empty string, while a null view
            // model gives null.
            if ((dirtyFlags and 0x881L) != 0L) {



                    // read viewModel.translations[viewModel.deviceLanguage].feedback.positiveButton.text, empty when missing
                translatedReviewFeedbackPositiveButtonText = if (viewModel != null) viewModel.translations[viewModel.deviceLanguage]?.feedback?.positiveButton?.text ?: "" else null
            }
            // translateButtonVisible sets feedbackLayout's visibility, which is written under the
            // same 0x803 mask further down.
            if ((dirtyFlags and 0x803L) != 0L) {

                    //read viewModel.translateButtonVisible
                    var viewModelTranslateButtonVisible = if (viewModel != null) viewModel.translateButtonVisible else false
                if ((dirtyFlags and 0x803L) != 0L) {
                    if (viewModelTranslateButtonVisible) {
                            dirtyFlags = dirtyFlags or 0x80000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x40000L
                    }
                }


                    // read viewModel.translateButtonVisible ? View.VISIBLE : View.GONE
                visibilityViewModelTranslateButtonVisibleViewVisible = if (viewModelTranslateButtonVisible) View.VISIBLE else View.GONE
            }
            // toggleText becomes rightButton's label and stays null when there is no view model.
            if ((dirtyFlags and 0x805L) != 0L) {


                    // read viewModel.toggleText
                    viewModelToggleText = if (viewModel != null) viewModel.toggleText else null
            }
            if ((dirtyFlags and 0x901L) != 0L) {


                    //read viewModel.translations[viewModel.deviceLanguage].feedback.negativeButton.text, empty when missing
                translatedReviewFeedbackNegativeButtonText = if (viewModel != null) viewModel.translations[viewModel.deviceLanguage]?.feedback?.negativeButton?.text ?: "" else null
            }
            // A null feedbackResponse or message falls back to the app_thanks_for_feedback string
            // resource, but with no view model the message is null.
            if ((dirtyFlags and 0xc01L) != 0L) {


                    // read viewModel.feedbackResponse
                    var viewModelFeedbackResponse = if (viewModel != null) viewModel.feedbackResponse else null


                    // read viewModel.feedbackResponse.message, falling back to the thanks text
                feedbackResponseMessage = if (viewModel != null) viewModelFeedbackResponse?.message ?: ResourceUtils.getString(R.string.app_thanks_for_feedback) else null
            }
            // showTranslatedReview sets the image's visibility.
            if ((dirtyFlags and 0x811L) != 0L) {

                    //read viewModel.showTranslatedReview
                    var ViewModelShowTranslatedReview = if (viewModel != null) viewModel.getShowTranslatedReview() else false
                if ((dirtyFlags and 0x811L) != 0L) {
                    if (ViewModelShowTranslatedReview) {
                            dirtyFlags = dirtyFlags or 0x2000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x1000L
                    }
                }


                    // read viewModel.showTranslatedReview ? View.VISIBLE : View.GONE
                visibilityViewModelShowTranslatedReviewViewGone = if (ViewModelShowTranslatedReview) View.VISIBLE else View.GONE
            }
            // The boolean is handed to BindingUtils.setVisible for hintContainer.
            if ((dirtyFlags and 0x821L) != 0L) {


                    // read viewModel.showFeedbackButtons
                    viewModelShowFeedbackButtons = if (viewModel != null) viewModel.getShowFeedbackButtons() else false
            }
            // fetchingTranslation switches progressBar between VISIBLE and GONE.
            if ((dirtyFlags and 0x809L) != 0L) {

                    //read viewModel.fetchingTranslation
                    var ViewModelFetchingTranslation = if (viewModel != null) viewModel.fetchingTranslation else false
                if ((dirtyFlags and 0x809L) != 0L) {
                    if (ViewModelFetchingTranslation) {
                            dirtyFlags = dirtyFlags or 0x8000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x4000L
                    }
                }


                    // read viewModel.fetchingTranslation ? View.VISIBLE : View.GONE
                viewModelFetchingTranslationViewVisibi = if (ViewModelFetchingTranslation) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x841L) != 0L) {


                    // read viewModel.translations[viewModel.deviceLanguage].feedback
                    var translatedReviewFeedback = if (viewModel != null) viewModel.translations[viewModel.deviceLanguage]?.feedback else null


                    // read its feedbackText, empty when missing
                translatedReviewFeedbackFeedbackText = if (viewModel != null) translatedReviewFeedback?.feedbackText ?: "" else null
            }
        }

        // Each write repeats the mask of the block that computed its value, so a view is touched
        // only when its value was freshly read. Locals of skipped blocks keep their defaults and
        // are never written out.
        if ((dirtyFlags and 0x803L) != 0L) {
            this.feedbackLayout!!.setVisibility(visibilityViewModelTranslateButtonVisibleViewVisible)
        }
        if ((dirtyFlags and 0x809L) != 0L) {
            this.progressBar!!.setVisibility(viewModelFetchingTranslationViewVisibi)
        }
        if ((dirtyFlags and 0x821L) != 0L) {
            BindingUtils.setVisible(this.hintContainer, viewModelShowFeedbackButtons)
        }
        if ((dirtyFlags and 0x841L) != 0L) {
            TextViewBindingAdapter.setText(this.feedbackText, translatedReviewFeedbackFeedbackText)
        }
        if ((dirtyFlags and 0xa01L) != 0L) {
            this.thanksLayout!!.setVisibility(visibilityViewModelShowFeedbackResponseViewGone)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.thanksMessage, feedbackResponseMessage)
        }
        // Listeners are attached only when 0x800 is set, that is, after invalidateAll. A new view
        // model sets only 0x1 and reuses the listeners, which read mViewModel at click time.
        if ((dirtyFlags and 0x800L) != 0L) {
            this.leftButton.setOnClickListener(this.negativeCallback)
            this.middleButton.setOnClickListener(this.positiveCallback)
            this.rightButton.setOnClickListener(this.closeCallback)
        }
        if ((dirtyFlags and 0x901L) != 0L) {
            TextViewBindingAdapter.setText(this.leftButton, translatedReviewFeedbackNegativeButtonText)
        }
        if ((dirtyFlags and 0x881L) != 0L) {
            TextViewBindingAdapter.setText(this.middleButton, translatedReviewFeedbackPositiveButtonText)
        }
        if ((dirtyFlags and 0x811L) != 0L) {
            this.image.setVisibility(visibilityViewModelShowTranslatedReviewViewGone)
        }
        // rightButton shows toggleText and, through closeCallback, triggers onTranslateBtnTapped.
        if ((dirtyFlags and 0x805L) != 0L) {
            TextViewBindingAdapter.setText(this.rightButton, viewModelToggleText)
        }
    }

    /**
     * Dispatches by the source id given when each ClickCallback was built. With no view model set
     * every click is ignored, and unknown ids do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                // viewModel
                val viewModel = this.mViewModel
                // viewModel != null
                if (viewModel != null) {



                    viewModel.onTranslateBtnTapped()
                }
            }
            2 -> {
                // viewModel
                val viewModel = this.mViewModel
                // viewModel != null
                if (viewModel != null) {
                    // viewModel.sendingFeedback
                    val viewModelSendingFeedback = viewModel.getSendingFeedback()

                    // Taps are dropped while getSendingFeedback is true, so a second tap cannot
                    // submit again before the first finishes. The button passed is null when the
                    // device language has no translation.
                    if (!viewModelSendingFeedback) {
                        // viewModel.submitFeedback(viewModel.translations[viewModel.deviceLanguage].feedback.positiveButton)
                        viewModel.submitFeedback(viewModel.translations[viewModel.deviceLanguage]?.feedback?.positiveButton)
                    }
                }
            }
            3 -> {
                // viewModel
                val viewModel = this.mViewModel
                // viewModel != null
                if (viewModel != null) {
                    // viewModel.sendingFeedback
                    val viewModelSendingFeedback = viewModel.getSendingFeedback()

                    // Uses the same guard as the positive branch but submits the negative button
                    // instead.
                    if (!viewModelSendingFeedback) {
                        // viewModel.submitFeedback(viewModel.translations[viewModel.deviceLanguage].feedback.negativeButton)
                        viewModel.submitFeedback(viewModel.translations[viewModel.deviceLanguage]?.feedback?.negativeButton)
                    }
                }
            }
        }
    }

    /**
     * Views that have ids but no bound expressions are placed in slots 10 and 11 of the mapped
     * array, which no field here reads.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.translation_by_label, 10)
            sViewsWithIds.put(R.id.iconfont, 11)
        }
    }


}
