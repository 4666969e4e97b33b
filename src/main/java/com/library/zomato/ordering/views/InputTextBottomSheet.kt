/*
 * Shows a dialog-styled bottom sheet that collects a text input, configured from an
 * InputBottomSheetData read from the "model_data" argument. onCreate sets the dialog style,
 * onCreateView inflates the layout and adjusts window dim and animation, and onViewCreated looks
 * up views, builds the feedback input block, binds header, button and field data and wires the
 * close header. The FeedbackInputViewHolder reports validity back through onInputValidityChanged,
 * which enables or disables the bottom button. dismiss also hides the soft keyboard.
 */
package com.library.zomato.ordering.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.application.zomato.newRestaurant.bottomsheet.BottomSheetShowListener
import com.library.zomato.ordering.location.search.ui.ViewActionRunnable
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.views.UiActionRunnable
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackInputViewHolder
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.InputBottomSheetData

class InputTextBottomSheet : BaseBottomSheetProviderFragment(), FeedbackInputViewHolder.FeedbackReviewInputActionListener {

    companion object {}

    private lateinit var bottomButton: ZButton
    private lateinit var crossButton: ZIconFontTextView
    private lateinit var crossButtonContainer: FrameLayout
    var inputData: InputBottomSheetData? = null
    private lateinit var inputRoot: LinearLayout
    var overlay: NitroOverlay<NitroOverlayData>? = null
    val dimFraction = 0.4f
    private lateinit var title: ZTextView
    var feedbackViewHolder: FeedbackInputViewHolder? = null

    /**
     * Callback from the feedback view holder; the bottom button is enabled only while the holder
     * reports the text as valid. It touches the lateinit bottomButton, which is assigned in
     * onViewCreated before the holder is created.
     */
    override fun onInputValidityChanged(text: String, isValid: Boolean) {
        bottomButton.isEnabled = isValid
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is hidden only when a view exists; view?.let skips this if dismiss runs
        // before the view is created.
        view?.let { KeyboardUtils.hideKeyboard(context, it) }
    }

    override fun setTrackingDataProvider(trackingDataProvider: ClickTrackable) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the EditTextBottomSheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedinstancestate: Bundle?
    ): View? {
        // The superclass result is discarded; this fragment returns its own inflated layout.
        super.onCreateView(layoutInflater, viewGroup, savedinstancestate)
        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_inputtext_bottomsheet, viewGroup, false)

        // The attributes are read, changed and assigned back, because edits take effect on the
        // window only once set again.
        dialog?.window?.let {
            val params = it.attributes
            params.dimAmount = 0.7f
            params.windowAnimations = R.style.DialogAnimationCart
            it.attributes = params
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomButton = view.findViewById(R.id.bottom_button)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        inputRoot = view.findViewById(R.id.input_root)

        val headerLayout: View = view.findViewById(R.id.header_layout)
        title = headerLayout.findViewById(R.id.title)

        // A missing or differently typed argument yields null through as?, so the sheet dismisses
        // at once and returns before binding anything.
        inputData = arguments?.getSerializable("model_data") as? InputBottomSheetData

        if (inputData == null) {
            dismiss()
            return
        }

        view.post(UiActionRunnable(view, this))

        overlay = view.findViewById(R.id.overlay)
        overlay?.let {
            val data = NitroOverlayData().apply {
                overlayType = 0
                progressBarType = 1
                sizeType = 5
            }
            it.setItem(data)
        }

        // The input block is built by inflating the base container unattached, putting the review
        // input layout into its child container, and then wrapping the container in the view
        // holder with this fragment as listener.
        val layoutInflater = LayoutInflater.from(context)
        val reviewInputViewContainer = layoutInflater.inflate(
            R.layout.feedback_journey_base_view,
            inputRoot,
            false
        )

        val child = reviewInputViewContainer.findViewById<FrameLayout>(R.id.child_container)
        child.addView(
            LayoutInflater.from(context).inflate(
                R.layout.feedback_review_input_layout,
                child,
                false
            )
        )

        feedbackViewHolder = FeedbackInputViewHolder(reviewInputViewContainer, this)

        feedbackViewHolder?.inputField?.post(ViewActionRunnable(this, 4))

        reviewInputViewContainer.setPaddingDimens(
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_extra,
            R.dimen.sushi_spacing_between_large
        )

        // Inserted at index 2, so inputRoot must already hold at least two children from its
        // layout; a larger index than the child count makes addView throw.
        inputRoot.addView(reviewInputViewContainer, 2)

        dialog?.setOnShowListener(BottomSheetShowListener(1))

        inputData?.header?.let { header ->
            title.setTextData(ZTextData.create(27, header.title))
        }

        // With no bottom button data, the button shows empty text.
        val buttonText = inputData?.bottomButton?.text ?: ""
        bottomButton.text = buttonText
        bottomButton.setOnClickListener(CartClickListener(this, 21))

        val inputFieldData = inputData?.textFieldData
        // The field is bound only when textFieldData exists and starts as valid. A null
        // maxTextLength is passed on as Int.MIN_VALUE, so null gives -2147483648 while 200 gives
        // 200.
        if (inputFieldData != null) {
            feedbackViewHolder?.bind(
                FeedbackReviewInputSnippetData(
                    placeholderText = ZTextData.create(14, inputFieldData.placeholder),
                    isValid = true,
                    textLimit = inputFieldData.maxTextLength ?: Int.MIN_VALUE
                )
            )
        }

        // The close action dismisses only while the fragment is added and its activity is neither
        // finishing nor destroyed.
        BottomSheetUtils.setupBottomSheetHeader(dialog, inputRoot, crossButtonContainer, crossButton) {
            if (isAdded && activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                dismiss()
            }
        }
    }

}
