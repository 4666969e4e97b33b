/*
 * Inflates a fixed layout and fills it from MultilineTextSnippetDataType9. The layout has an
 * optional top snippet above a rounded inner container, which holds one child snippet per item and
 * an optional bottom button. Each non-null setData call sets every visibility, margin and
 * background in both branches and rebuilds the item rows, so a reused view keeps nothing from
 * earlier data. The button's listener is installed once and reads the data field when clicked. One
 * interaction object serves both the button and every item snippet.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22

class MultilineTextSnippetType9 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: MultilineTextSnippetType9Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<MultilineTextSnippetDataType9> {

    /**
     * Public, and it is read lazily by the click lambdas, so a click always reports the button
     * from the most recent setData call.
     */
    @JvmField
    var data: MultilineTextSnippetDataType9? = null

    /**
     * Shared first argument of both setRoundedBackground calls, so the outer and inner backgrounds
     * get the same value.
     */
    private val spacing = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()

    private val topSnippet: ZV3ImageTextSnippetType22
    private val innerContainer: ConstraintLayout
    private val itemsContainer: LinearLayout
    private val separator: ZSeparator
    private val button: ZButton

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Extends the item snippet's interaction, so the same object can be passed to every
     * ZV3ImageTextSnippetType22 row and can also handle the bottom button.
     */
    interface MultilineTextSnippetType9Interaction : ZV3ImageTextSnippetType22.Interaction {
        fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?)
    }

    init {
        View.inflate(ctx, R.layout.layout_multiline_snippet_type_9, this)
        // Default params for use in a LinearLayout; a parent that adds the view with its own
        // params replaces them.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        topSnippet = findViewById(R.id.top_snippet)
        innerContainer = findViewById(R.id.inner_container)
        itemsContainer = findViewById(R.id.ll_items)
        separator = findViewById(R.id.separator)
        // The button is looked up inside innerContainer. Both tracking and click lambdas read data
        // at click time, so rebinding needs no new listener.
        button = (innerContainer.findViewById(R.id.button) as ZButton).apply {
            ViewUtils2.setClickListenerWithTracking(
                this,
                { data?.bottomContainer?.button },
                { interaction?.onMultilineTextSnippetType9ButtonClicked(data?.bottomContainer?.button) }
            )
        }

    }

    override fun setData(data: MultilineTextSnippetDataType9?) {
        this.data = data
        // On null, only the field is cleared, and the views keep whatever the previous data
        // showed.
        if (data == null) {
            return
        }

        // With a top container, the whole snippet gets a rounded background behind the inner container
        data.topContainer?.run {
            // The macro top margin separates the inner container from the top snippet; the else
            // branch resets it to 0.
            ViewUtils2.setMargins(
                innerContainer,
                null,
                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context),
                null,
                null
            )
            topSnippet.visibility = View.VISIBLE
            topSnippet.setData(this)
            // The outer background uses bgColor and falls back to sushi_blue_200. For example,
            // with a top container and a null bgColor, a blue_200 card holds a white inner card.
            ViewUtils2.setRoundedBackground(
                spacing,
                ViewUtils2.getColorFromColorData(context, data.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_200),
                this@MultilineTextSnippetType9
            )
        } ?: run {
            topSnippet.visibility = View.GONE
            ViewUtils2.setMargins(
                innerContainer,
                null, 0, null, null
            )
            // Without a top container the outer background is removed, so only the inner container
            // shows a color.
            background = null
        }

        // The inner container always gets a rounded background, with white as the fallback when
        // bgColor is null.
        ViewUtils2.setRoundedBackground(
            spacing,
            ViewUtils2.getColorFromColorData(context, data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            innerContainer
        )


        // Clearing first keeps rows from piling up. For example, binding 3 items and then 2 leaves
        // 2 rows, not 5.
        itemsContainer.removeAllViews()
        data.items?.forEach {
            // A fresh child view is built for every item on every bind, and the shared interaction
            // is passed to each one.
            val localResource = ZV3ImageTextSnippetType22(context, interaction = interaction)
            localResource.setData(it)
            itemsContainer.addView(localResource)
        }

        // Bottom button with separator, shown only when the bottom container has a button
        data.bottomContainer?.button?.run {
            // When a button is shown, the items get a femto bottom margin; otherwise they get a
            // macro one.
            ViewUtils2.setMarginDimens(
                itemsContainer,
                null,
                null,
                null,
                R.dimen.sushi_spacing_femto
            )

            separator.visibility = View.VISIBLE
            button.visibility = View.VISIBLE
            button.setButtonData(this)
            // Sets the gap between the icons and the label.
            button.compoundDrawablePadding =
                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
            // Sets the label again with icons. The text color falls back to black, and both icon
            // and text sizes use sushi_textsize_400. Only prefixIcon's color is supplied, falling
            // back to the themeColor500 attribute.
            ViewUtils2.setTextWithIcons(
                button,
                text,
                ViewUtils2.getColorFromColorData(context, color)
                    ?: ContextCompat.getColor(context, R.color.sushi_black),
                suffixIcon?.code,
                prefixIcon?.code,
                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_textsize_400, context).toFloat(),
                iconColors = intArrayOf(
                    ViewUtils2.getColorFromData(
                        context,
                        prefixIcon?.color
                    ) ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
                    ),
                iconSizes = floatArrayOf(
                    ViewUtils2.getDimensionPixelOffset(
                        R.dimen.sushi_textsize_400,
                        context
                    ).toFloat()
                )
            )
        } ?: run {
            ViewUtils2.setMarginDimens(
                itemsContainer,
                null,
                null,
                null,
                R.dimen.sushi_spacing_macro
            )
            // Both views are hidden whenever there is no button, whether or not topSeparator is
            // set.
            button.visibility = View.GONE
            separator.visibility = View.GONE
        }
    }
}
