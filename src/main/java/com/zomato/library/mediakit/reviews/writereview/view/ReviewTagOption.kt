/*
 * Builds a vertical review text field, optionally preceded by a separator, and binds it to a
 * ReviewTextViewModel. The edit text gets filters for control characters, line count and length,
 * and each touch on it reports this view through onSelection. setData pushes new ReviewTextData
 * into the view model, with a line limit of 5 when none is given. getSelectedTags and inputText
 * read the text that the view model holds.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.library.mediakit.databinding.ReviewTextEditBinding
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTextViewModel
import com.zomato.ui.atomiclib.utils.ControlCharFilter
import com.zomato.ui.atomiclib.utils.LineCounter
import com.zomato.ui.atomiclib.utils.LineLimitInputFilter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ReviewTagOption @JvmOverloads constructor(
    context: Context,
    isAddSeparator: Boolean = true,
    editTextViewInteraction: ReviewEventListener
) : LinearLayout(context), DataHolder<ReviewTextData?> {

    private val viewModel: ReviewTextViewModel = ReviewTextViewModel(editTextViewInteraction)

    init {
        orientation = VERTICAL
        val layoutInflater = LayoutInflater.from(context)
        if (isAddSeparator) {
            addView(
                layoutInflater.inflate(
                    R.layout.write_review_separator_layout,
                    this,
                    false
                )
            )
        }
        // The field is inflated without attaching, bound to the view model, and only then added,
        // so the binding is ready before the view joins this layout.
        layoutInflater.inflate(R.layout.review_textfield_item_layout, this, false).let {
            val textEditBinding = ReviewTextEditBinding.bind(it)
            textEditBinding.also { binding ->
                binding.setViewModel(viewModel)
                addView(it)
                val lineCounter = LineCounter(150, 5).apply { lineCount = 1 }
                // The length filter takes its limit from the same LineCounter that the line filter
                // uses, so both limits come from one object.
                binding.reviewEditText.binding.editText.filters = arrayOf<InputFilter>(
                    ControlCharFilter(),
                    LineLimitInputFilter(lineCounter),
                    InputFilter.LengthFilter(lineCounter.maxLength)
                )
                // Returning false leaves the touch unconsumed, so the edit text still takes focus
                // and places the cursor after the listener is told.
                binding.reviewEditText.binding.editText.setOnTouchListener { _, _ ->
                    editTextViewInteraction.onSelection(this@ReviewTagOption)
                    false
                }
            }
        }
    }

    val inputText: String?
        get() = viewModel.text

    override fun setData(data: ReviewTextData?) {
        viewModel.textData = data
        // Falls back to 5 when either the data or its maxLines is null.
        viewModel.maxLines = data?.maxLines ?: 5
        viewModel.notifyPropertyChanged(304)
        viewModel.notifyChange()
    }

    /**
     * Always returns exactly one tag, with id -1 and the current text, which may be null.
     */
    fun getSelectedTags(): ArrayList<ReviewTagItemData> {
        return arrayListOf(
            ReviewTagItemData(
                -1,
                viewModel.text,
                null
            )
        )
    }

    fun getType(): String {
        // Gives an empty string when no data or no type is set.
        return viewModel.textData?.type?: ""
    }


}
