/*
 * Mirrors an edit field's text into reviewData and resizes the text on every edit. No bind is
 * defined here, so reviewData must be assigned from outside; while it is null, edits are neither
 * stored nor change the text size.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.atomiclib.atom.ZTextView

class FeedbackReviewInputV2ViewHolder(
    view: View
) : FeedbackJourneyViewHolder(view) {

    var reviewData: FeedbackReviewInputV2SnippetData? = null
    val editTextView: ZEditTextFinal? = view.findViewById(R.id.etView)

    init {
        editTextView?.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Stored before updateTextSize, which picks the size from reviewData.text.
                reviewData?.text = s.toString()
                updateTextSize()
            }

        })
    }

    fun updateTextSize() {
        reviewData?.let {
            // Text type 14 is used while the field has text; an empty field takes the placeholder's type
            var size = 14
            if (it.text.isNullOrEmpty() && it.placeHolder?.type != null) {
                size = it.placeHolder?.type ?: size
            }
            // Nothing happens if the editor's binding or its inner EditText is absent.
            editTextView?.let { zEditTextFinal ->
                zEditTextFinal.binding?.editText?.let { etView ->
                    etView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZTextView.sizeHelper.getTextViewDimensionOffset(size, etView.resources))
                    zEditTextFinal.setEditTextFontFace(1)
                }

            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
