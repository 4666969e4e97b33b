/*
 * Shows a card with an icon, image, title and subtitle in a rounded top area above two buttons,
 * all filled from a V3ImageTextSnippetDataType29. setData stores the data and styles every child
 * view, with resource fallbacks wherever a field is missing. Click listeners read the stored data
 * when tapped, so they follow the latest setData call. Button taps may first give an
 * "update_snippet" action the snippet's rv item. Then the tap is passed to the optional
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.action.UpdateSnippetActionData

/**
 * The interaction is a constructor parameter, so a host that inflates this view from XML gets a
 * null interaction, and clicks then reach no callback.
 */
class V3ImageTextSnippetType29View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextSnippetType29Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType29> {

    /**
     * Used as the fallback corner radius for both the top container and the outer border.
     */
    private val extraSpacing = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    /**
     * Kept so the click listeners, which run after setData, can look up the button and icon data
     * behind each tap.
     */
    var snippetData: V3ImageTextSnippetDataType29? = null

    private val nanoSpacing = resources.getDimension(R.dimen.sushi_spacing_nano)
    private val microSpacing = resources.getDimension(R.dimen.sushi_spacing_micro)

    val titleView: ZTextView
    val subtitleView: ZTextView
    val rightIconView: ZIconFontTextView
    val topIconView: ZIconFontTextView
    val topImageView: ZRoundedImageView
    val primaryButton: ZButton
    val secondaryButton: ZButton
    val topContainerView: View

    init {
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_29, this)
        val dimen = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
        setPadding(dimen, dimen, dimen, dimen)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        primaryButton = findViewById(R.id.button1)
        secondaryButton = findViewById(R.id.button2)
        rightIconView = findViewById(R.id.right_icon)
        topIconView = findViewById(R.id.top_icon)
        topImageView = findViewById(R.id.top_image)
        topContainerView = findViewById(R.id.top_container)

        primaryButton.setOnClickListener {
            handleButtonClick(snippetData?.bottomContainer?.button)
        }

        secondaryButton.setOnClickListener {
            handleButtonClick(snippetData?.bottomContainer?.button2)
        }

        rightIconView.setOnClickListener {
            interaction?.onV3ImageTextSnippetType29IconClicked(snippetData?.topContainer?.rightIcon)
        }
    }

    // Attaches the snippet's rv item to an "update_snippet" action (direct or as an API call's success action)
    fun handleButtonClick(buttonData: ButtonData?) {
        // A null button or clickAction skips this block, but the interaction below is still
        // called.
        buttonData?.clickAction?.let {
            // The action is used when it is an "update_snippet" itself. Otherwise, when it is an
            // API call whose success action is "update_snippet", that success action's data is
            // used. Any other shape gives null.
            val actionData = if (it.actionType == "update_snippet") {
                it.actionData
            } else {
                (it.actionData as? ApiCallActionData)
                    ?.successAction
                    ?.takeIf { it.actionType == "update_snippet" }
                    ?.actionData
            } as? UpdateSnippetActionData
            // This sets the item on the shared action object itself, so whoever later runs the
            // action knows which row to update.
            actionData?.rvItemData = snippetData?.getRvItemData()
        }

        interaction?.onV3ImageTextSnippetType29BottomButtonClicked(buttonData)
    }

    override fun setData(data: V3ImageTextSnippetDataType29?) {
        snippetData = data
        // Null data clears the stored snippet but leaves the views showing the previous content.
        if (data == null) return

        ViewUtils.setIconData(
            rightIconView,
            data.topContainer?.rightIcon,
            colorCode = ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        ViewUtils.setIconData(
            topIconView,
            data.topContainer?.icon,
            colorCode = ContextCompat.getColor(context, R.color.sushi_red_500)
        )
        ViewUtils.setImageData(topImageView, data.topContainer?.image, null)

        ViewUtils.setZTextData(
            titleView, ZTextData.create(
                35,
                data.topContainer?.titleData,
                defaultTextColor = R.color.color_black
            )
        )
        ViewUtils.setZTextData(
            subtitleView, ZTextData.create(
                13,
                data.topContainer?.subtitleData,
                defaultTextColor = R.color.color_black
            )
        )

        primaryButton.setButtonData(
            data.bottomContainer?.button?.also {
                // The default type is written into the data object, so it stays set on later binds
                // of the same data.
                it.type = it.type ?: "outline"
            },
            R.dimen.sushi_spacing_mini
        )
        // A missing size uses dimension index 1. A present size is mapped by
        // ViewUtils2.sizeNameToIndex.
        primaryButton.setButtonDimension(data.bottomContainer?.button?.size?.let { ViewUtils2.sizeNameToIndex(it) }
            ?: 1)

        secondaryButton.setButtonData(
            data.bottomContainer?.button2?.also {
                it.type = it.type ?: "solid"
            },
            R.dimen.sushi_spacing_mini
        )
        secondaryButton.setButtonDimension(
            data.bottomContainer?.button2?.size?.let { ViewUtils2.sizeNameToIndex(it) } ?: 1)

        // The same radius is given for both corner arguments. For example, a cornerRadius of 8
        // goes through dpToPx, and a missing one uses extraSpacing. The fill falls back to -1 when
        // no color resolves.
        ViewUtils.setRoundedBackground(
            data.topContainer?.cornerRadius?.let { ViewUtils.dpToPx(it).toFloat() } ?: extraSpacing,
            data.topContainer?.cornerRadius?.let { ViewUtils.dpToPx(it).toFloat() } ?: extraSpacing,
            ViewUtils.getColorFromData(
                context,
                data.topContainer?.bgColor
            ) ?: -1,
            topContainerView
        )

        // Only the first border color is used, and the card falls back to grey_100 fill and a
        // grey_300 stroke of corner_stroke_one width.
        ViewUtils.setBorderedBackground(
            this,
            ViewUtils.getColorFromData(
                context,
                data.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
            data.border?.radius?.let { ViewUtils.floatDpToPx(it).toFloat() } ?: extraSpacing,
            ViewUtils.getColorFromData(
                context,
                data.border?.colors?.firstOrNull()
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_300),
            data.border?.width?.let { ViewUtils.floatDpToPx(it) } ?: ViewUtils.getDimensionPixelOffset(
                R.dimen.corner_stroke_one,
                context
            ),
            nanoSpacing,
            microSpacing
        )
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Lets the host handle right-icon taps and taps on both bottom buttons, which receive the
     * tapped button's data.
     */
    interface V3ImageTextSnippetType29Interaction {
        fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?)
        fun onV3ImageTextSnippetType29BottomButtonClicked(buttonData: ButtonData?)
    }
}
