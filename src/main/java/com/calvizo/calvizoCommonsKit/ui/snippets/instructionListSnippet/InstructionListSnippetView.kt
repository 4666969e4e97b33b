/*
 * Custom view that inflates the instruction list layout once and rebinds it on each setData call.
 * A bind sets the heading text and image and rebuilds one horizontal row per item from scratch. It
 * then shows or hides the bottom button along with its click handling, and paints a rounded,
 * stroked background when a color is given. Bottom button clicks go to the interaction supplied at
 * construction, if there is one.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.InstructionListSnippetBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Because interaction comes after attrs and defStyleAttr, the renderer passes it as a named
 * argument.
 */
class InstructionListSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InstructionListInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<InstructionListSnippetData> {

    val binding: InstructionListSnippetBinding

    init {
        val theInflater = LayoutInflater.from(context)
        // The layout is attached to this view, and the binding is created once and reused across
        // every bind.
        binding = InstructionListSnippetBinding.inflate(theInflater, this, true)
    }

    override fun setData(data: InstructionListSnippetData?) {
        // Null data leaves everything from the previous bind in place.
        if (data == null) return
        with(binding) {
            heading.apply {
                // Visibility 8 is View.GONE, so the heading hides when its title is empty.
                ViewUtils2.setTextData(this, ZTextData.create(
                    22,
                    data.heading?.title,
                    colorRes = R.color.sushi_grey_400,
                    visibilityIfEmpty = 8
                ))
            }

            // A null image is passed through so the heading image from an earlier bind is hidden.
            ViewUtils2.setImageData(
                headingImage,
                data.heading?.leftImage,
            )


            // Rows from the previous bind are removed first. Without this step, rebinding a
            // recycled view would append duplicate rows.
            itemListContainer.removeAllViews()
            // A null list hides the container. An empty list keeps it visible but with no rows.
            data.items?.let { items ->
                itemListContainer.visibility = View.VISIBLE
                // For example, three items give three rows, and only index 0 gets no top padding.
                items.forEachIndexed { index, itemData ->

                    val row = createItemLayoutParams(context, index == DEFAULT_INDEX)

                    // The icon is added only when the item has an image, so a title-only row
                    // starts with its text.
                    itemData.leftImage?.let {
                        row.addView(
                            createIcon(context).apply {
                                ViewUtils2.setImageData(
                                    this,
                                    it,
                                )
                            }
                        )
                    }

                    itemData.title?.let {
                        row.addView(
                            ZTextView(context).apply {
                                ViewUtils2.bindTextData(
                                    this,
                                    textData = ZTextData.create(
                                        21,
                                        it,
                                        colorRes = R.color.sushi_grey_900
                                    ),
                                )
                                layoutParams = createTextView()
                                // The margin is dimen_12 when an icon precedes the text and 0
                                // otherwise.
                                ViewUtils2.setMargins(
                                    this,
                                    if (itemData.leftImage != null) resources.getDimensionPixelOffset(R.dimen.dimen_12) else 0
                                )
                            }
                        )
                    }
                    // A row is added even when both image and title are null. It is then empty but
                    // keeps its minimum height and top padding.
                    itemListContainer.addView(row)
                }
            } ?: kotlin.run {
                itemListContainer.visibility = View.GONE
            }


            data.button?.let {
                bottomButtonContainer.visibility = View.VISIBLE
                // This sets the type on the data's own button object before binding it.
                it.type = "text"
                bottomButton.setData(it)
                // This value is in raw pixels, not a dimension resource.
                bottomButton.compoundDrawablePadding = 12
            } ?: kotlin.run {
                bottomButtonContainer.visibility = View.GONE
            }
            
            // Both listeners are set only when a click action exists. If it is missing, listeners
            // from an earlier bind are cleared.
            data.button?.clickAction?.let { clickAction ->
                bottomButtonContainer.setOnClickListener { bottomButton.performClick() }
                // clickAction is captured at bind time, so the callback reports the action of the
                // data bound most recently.
                bottomButton.setOnClickListener {
                    interaction?.onInstructionListingBottomButtonClicked(clickAction)
                }
            } ?: kotlin.run {
                // Both listeners are cleared so a recycled view does not report an action from
                // earlier data.
                bottomButtonContainer.setOnClickListener(null)
                bottomButton.setOnClickListener(null)
            }

            // The background is set only when bgColor exists. The stroke takes the first border
            // color, and falls back to green 300 when the border, its colors or the first entry is
            // missing or resolves to no color.
            data.bgColor?.let { bgColor->
                ViewUtils2.setRoundedBackgroundWithStroke(
                    this@InstructionListSnippetView,
                    backgroundColor = ZColorData.create(bgColor).getColor(context),
                    cornerRadius = 24f,
                    strokeColor = ViewUtils2.getColorOrNull(context, data.border?.colors?.let { ListUtils2.getOrNull(0, it) }) ?: ResourceUtils.getColor(R.color.sushi_green_300),
                    strokeWidth = 2
                )
            }

        }
    }

    /**
     * Icons are a fixed 20 by 20 size and centered vertically in their row.
     */
    private fun createIcon(context: Context): ZRoundedImageView {
        return ZRoundedImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelOffset(R.dimen.size_20),
                context.resources.getDimensionPixelOffset(R.dimen.size_20)
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

        }
    }

    /**
     * Text wraps its content and is centered in its slot.
     */
    private fun createTextView(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * Builds one horizontal row whose children are centered vertically. Its minimum height comes
     * from sushi_spacing_loose, and it wraps its content.
     */
    private fun createItemLayoutParams(context: Context, isTop: Boolean) : LinearLayout {
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_loose, context)
            // Only rows after the first get a top gap
            setPadding(0, if (isTop) 0 else resources.getDimensionPixelOffset(R.dimen.dimen_12), 0, 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        return row
    }

    companion object {
        /**
         * Index of the first row, the only row built without top padding.
         */
        private const val DEFAULT_INDEX = 0
    }

}
