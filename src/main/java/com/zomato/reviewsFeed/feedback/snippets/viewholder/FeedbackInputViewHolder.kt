/*
 * Binds a text review field: bind copies a snippet's header, corners, hint and length filter into
 * the field and restores its saved text, then one TextWatcher writes every edit back into the
 * snippet. Each edit is stored in the bound data first, because the validity check, character
 * counter and text size all read it from there rather than from the field. The optional listener
 * hears validity after each edit and gets the snippet's tracking provider when the field gains
 * focus.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Fallback text type when the field is empty and the placeholder gives no type.
 */
private const val DEFAULT_TEXT_SIZE = 12

class FeedbackInputViewHolder(
    view: View,
    private val listener: FeedbackReviewInputActionListener? = null
) : FeedbackJourneyViewHolder(view) {

    interface FeedbackReviewInputActionListener {
        fun onInputValidityChanged(text: String, isValid: Boolean)
        fun setTrackingDataProvider(trackingDataProvider: ClickTrackable)
    }

    val inputField: ZTextInputField? = view.findViewById(R.id.inputLayout)
    private val charCountView: ZTextView? = view.findViewById(R.id.charCountTv)
    private val headerView: ZTextView? = view.findViewById(R.id.header)
    private var reviewData: FeedbackReviewInputSnippetData? = null

    /** The bound data, read by InputTextBottomSheet's submit for the typed text. */
    val snippetData: FeedbackReviewInputSnippetData?
        get() = reviewData
    /**
     * Read once per holder and applied to all four corners on each bind.
     */
    private val cornerRadius = view.resources.getDimension(R.dimen.sushi_corner_radius)

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Must run first: hasValidText and updateCharCount read reviewData.text, not the
            // field.
            reviewData?.text = s.toString()
            listener?.onInputValidityChanged(s.toString(), hasValidText())
            updateCharCount()
        }

    }

    init {
        val spacing = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, view.context)
        // Gaining focus clears the error; losing it sets a non-empty error only when hasValidText
        // fails, and clears it otherwise.
        inputField?.setEditTextFocusListener { _, hasFocus ->
            if(hasFocus) {
                inputField?.error = ""
                reviewData?.trackingDataProvider?.let {
                    listener?.setTrackingDataProvider(it)
                }
            } else {
                if(!hasValidText()) {
                    inputField?.error = "\u200B"
                } else {
                    inputField?.error = ""
                }
            }
        }
        inputField?.setTextWatcher(textWatcher)
        inputField?.editText?.setPadding(spacing, spacing, spacing, spacing)
    }

    fun bind(data: FeedbackReviewInputSnippetData) {
        reviewData = data
        bindData(data)
        topLine?.visibility = if (data.journeyConfig?.showTopLine == true) View.VISIBLE else View.INVISIBLE
        bottomLine?.visibility = if (data.journeyConfig?.showBottomLine == true) View.VISIBLE else View.INVISIBLE

        ViewUtils2.bindTextOrHide(headerView, data.heading)
        updateTextSize()
        inputField?.setBoxCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        inputField?.editText?.apply {
            hint = data.placeHolder?.text ?: "\n"
            gravity = Gravity.TOP or Gravity.START
            // Int.MIN_VALUE means no maximum; the filters are then emptied so a recycled holder
            // drops the previous snippet's limit.
            data.maxCharLength.takeIf { it != Int.MIN_VALUE }?.let {
                filters = arrayOf(InputFilter.LengthFilter(it))
            } ?: run {
                filters = arrayOf()
            }
        }
        val text = reviewData?.text ?: ""
        // Detach the watcher so restoring the text does not notify the listener
        inputField?.removeTextWatcher(textWatcher)
        inputField?.editText?.setText(text)
        inputField?.setTextWatcher(textWatcher)
        // Needed because the detached watcher did not refresh the counter or text size during
        // setText.
        updateCharCount()
    }

    /**
     * False with no data or null text. A set maximum wins: text must be non-empty and within it
     * (max 5: "abc" passes, "" fails). Otherwise a set minimum allows empty text or at least that
     * many characters (min 10: "" passes, "abc" fails). With neither set, any text passes.
     */
    private fun hasValidText(): Boolean {
        reviewData?.apply {
            this.text?.let {
               if(this.maxCharLength != Int.MIN_VALUE) {
                   return it.isNotEmpty() && it.length <= maxCharLength
               } else if(this.minCharLimit != Int.MIN_VALUE) {
                   return it.isEmpty() || it.length >= minCharLimit
               } else {
                   return true
               }
            }
        }
        return false
    }

    /**
     * Non-empty text takes etFontSize; empty text takes the placeholder's type, else
     * DEFAULT_TEXT_SIZE.
     */
    private fun updateTextSize() {
        reviewData?.let { data ->
            var size = DEFAULT_TEXT_SIZE
            val text = data.text
            if (text != null && text.isNotEmpty()) {
                size = data.etFontSize
            } else if (data.placeHolder?.type != null) {
                size = data.placeHolder?.type ?: DEFAULT_TEXT_SIZE
            }
            inputField?.setZTextViewType(size)
        }
    }

    private fun updateCharCount() {
        val text = reviewData?.text ?: ""
        reviewData?.apply {
            val maxLength = if(this.maxCharLength == Int.MIN_VALUE) this.minCharLimit else this.maxCharLength
            val currentLength = text.length
            // With a maximum: "count/max", e.g. "3/200". With only a minimum and the length at or
            // below it: "count/min" plus warning text, e.g. "5/20 (...)". Otherwise the counter is
            // emptied.
            if(this.maxCharLength != Int.MIN_VALUE) {
                charCountView?.text = "${currentLength}/${maxLength}"
            } else if(this.minCharLimit != Int.MIN_VALUE && currentLength <= this.minCharLimit) {
                charCountView?.text = "${currentLength}/${maxLength} (${rootView.context.getString(R.string.inputtext_min_char_warning_text)})"
            } else {
                charCountView?.text = ""
            }
        }
        updateTextSize()
    }
}
