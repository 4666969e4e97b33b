/*
 * Shows up to three buttons side by side from TextButtonSnippetType5Data, using a three-button
 * layout inflated when the view is built. setData takes items 0, 1 and 2 from
 * buttonLayoutData.items and passes each to bindButton. A divider is shown before the second and
 * third buttons only when that item exists. setData then sets each button's horizontal weight from
 * the weights list. Every button sends its own clickAction to the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.getDimen
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.databinding.AbstractThreeButtonBinding

class TextButtonSnippetType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: TextButtonSnippetType5Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<TextButtonSnippetType5Data> {

    /**
     * Inflated with attachToParent true, so the three buttons and two dividers become children of
     * this layout as soon as the view is built.
     */
    val binding =
        AbstractThreeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the button and fills it from data, or sets it to GONE when data is null; each call
     * replaces the earlier click listener.
     */
    fun bindButton(
        button: ZButton,
        data: ButtonData?
    ) {
        data?.let { buttonData ->
            button.visibility = View.VISIBLE
            button.setButtonData(buttonData)
            context.apply {
                button.compoundDrawablePadding = getDimen(R.dimen.sushi_spacing_macro, this)
                // A null text becomes an empty string, so the text call below always gets a value.
                val text = buttonData.text ?: ""
                // Falls back to sushi_black when the data's colour resolves to null.
                val color = getColorFromColorData(this, buttonData.color)
                    ?: ContextCompat.getColor(this, R.color.sushi_black)
                val suffixIcon = buttonData.suffixIcon?.code
                val prefixIcon = buttonData.prefixIcon?.code
                // size uses textsize_300, while the textSize array below uses the larger
                // textsize_500; each is passed to setTextWithIcons as its own argument.
                val size = getDimen(R.dimen.sushi_textsize_300, this).toFloat()
                // Prefix icon tint, falling back to the theme colour
                val colorStates = intArrayOf(
                    context?.let { resolveColorData(it, buttonData.prefixIcon?.color) }
                        ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, this)
                )
                // A one-element array, passed beside the one-element colorStates.
                val textSize = floatArrayOf(getDimen(R.dimen.sushi_textsize_500, this).toFloat())
                ViewUtils2.setTextWithIcons(
                    button,
                    text,
                    color,
                    suffixIcon,
                    prefixIcon,
                    size,
                    true,
                    colorStates,
                    textSize
                )
                // With no interaction, the tap does nothing.
                button.setOnClickListener {
                    interaction?.onTextButtonSnippetType5Clicked(buttonData.clickAction)
                }
            }
        } ?: run { button.visibility = View.GONE }
    }

    override fun setData(data: TextButtonSnippetType5Data?) {
        // Null data leaves the view as it was last bound.
        data ?: return
        // If items is null or has no index 0, the primary button gets null and is hidden.
        bindButton(
            binding.primaryButton,
            data.buttonLayoutData?.items?.let { getItemSafely(0, it) }
        )

        // The first divider shows only when a second item exists.
        data.buttonLayoutData?.items?.let { getItemSafely(1, it) }?.let {
            binding.firstDivider.visibility = View.VISIBLE
            bindButton(
                binding.secondaryButton,
                it
            )
        } ?: run { binding.firstDivider.visibility = View.GONE }

        // The second divider shows only when a third item exists.
        data.buttonLayoutData?.items?.let { getItemSafely(2, it) }?.let {
            binding.secondDivider.visibility = View.VISIBLE
            bindButton(
                binding.tertiaryButton,
                it
            )
        } ?: run { binding.secondDivider.visibility = View.GONE }

        // The default weights are 0.5, 0.25 and 0.25, so with no weights list the row splits
        // 2:1:1. With weights [0.6], the primary gets 0.6 and the other two keep 0.25. The params
        // are assigned back so the new weight takes effect.
        binding.primaryButton.let {
            // The cast holds because the binding inflates each button into this ConstraintLayout.
            val oldParams = it.layoutParams as ConstraintLayout.LayoutParams
            oldParams
                .horizontalWeight = data.buttonLayoutData?.weights?.let { weights -> getItemSafely(0, weights) } ?: 0.5F
            it.layoutParams = oldParams
        }
        binding.secondaryButton.let {
            val oldParams = it.layoutParams as ConstraintLayout.LayoutParams
            oldParams
                .horizontalWeight = data.buttonLayoutData?.weights?.let { weights -> getItemSafely(1, weights) } ?: 0.25F
            it.layoutParams = oldParams
        }
        binding.tertiaryButton.let {
            val oldParams = it.layoutParams as ConstraintLayout.LayoutParams
            oldParams
                .horizontalWeight = data.buttonLayoutData?.weights?.let { weights -> getItemSafely(2, weights) } ?: 0.25F
            it.layoutParams = oldParams
        }

    }

    /**
     * Gets the clickAction of whichever button was tapped, which may be null.
     */
    interface TextButtonSnippetType5Interaction {
        fun onTextButtonSnippetType5Clicked(actionItemData: ActionItemData?)
    }

    companion object {
        /**
         * Style attribute 0 is passed to ConstraintLayout when the caller gives none.
         */
        const val DEFAULT_VALUE = 0
    }
}
