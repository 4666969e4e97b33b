/*
 * A card view that inflates a fixed layout and binds a V2ImageTextSnippetDataType13 to an image,
 * title, optional subtitle, tag, right button and separator. The init block looks up the child
 * views once and sets click handlers that read snippetData when a tap happens, so taps reach the
 * InteractionListener only after setData has stored data. setData stores the data first and then
 * fills each part in turn. Each optional part is shown when its data is present and hidden when it
 * is absent, so a recycled view does not keep stale content. The root's spacing also changes
 * depending on whether a separator is present.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type13

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getTextSizePx
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setLayoutConfig
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextWithIcon
import com.zomato.ui.lib.snippets.SnippetConfigSeparatorTypeView

/**
 * The listener is fixed at construction; when it is null, taps on the card and the button call
 * nothing.
 */
class ZV2ImageTextSnippetType13 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType13> {
    /**
     * Stays null until the first non-null setData, and the click lambdas ignore taps while it is
     * null.
     */
    var snippetData: V2ImageTextSnippetDataType13? = null

    private val image: ZRoundedImageView
    private val tag: ZTag
    private val rootView: ConstraintLayout
    private val separator: SnippetConfigSeparatorTypeView
    private val rightButton: ZButton
    private val title: ZTextView
    private val subtitle: ZTextView
    val overlayView: View

    /**
     * Resolved to pixels once at construction; setData picks one of these for each side of the
     * right button's padding.
     */
    private val basePadding: Int =
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val femtoPadding: Int =
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_13, this)

        image = findViewById(R.id.image)
        tag = findViewById(R.id.tag)
        rootView = findViewById(R.id.pro_snippet_root_view)
        separator = findViewById(R.id.separator)
        rightButton = findViewById(R.id.rightAction)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        overlayView = findViewById(R.id.snippet_overlay_view)
        // Attached to the whole snippet, so the scale animation follows this view's state changes
        // rather than those of any single child.
        val stateListAnimator: StateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setStateListAnimator(stateListAnimator)
        context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)

        // Full width and content height; a parent that adds this view with its own params replaces
        // these.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The first lambda supplies the tracking data for the right button click.
        rightButton.setClickListenerWithTracking({ snippetData?.rightButton }, {
            // The button's own text is passed as the second argument, so the listener gets both
            // the data and its label.
            snippetData?.rightButton?.let { buttonData ->
                interaction?.onV2Type13RightButtonClicked(buttonData, buttonData.text)
            }
        })

        setOnClickListener {
            snippetData?.let { data -> interaction?.onV2Type13ItemClicked(data) }
        }

        // Clearing the listener and the clickable flag makes the overlay non-clickable again, so
        // taps on it fall through to the snippet's own click handler.
        overlayView.setOnClickListener(null)
        overlayView.isClickable = false
    }

    override fun setData(data: V2ImageTextSnippetDataType13?) {
        // A null argument returns before anything changes, leaving the previous binding and
        // snippetData in place.
        if (data == null) return
        snippetData = data

        title.setTextData(ZTextData.create(22, data.titleData))

        data.subtitleData?.let { subtitleData ->
            subtitle.visibility = View.VISIBLE
            // Plain styled text is used when neither icon is set; if either icon exists, the text
            // is built with an icon.
            if (subtitleData.prefixIcon == null && subtitleData.suffixIcon == null) {
                subtitle.applyTextData(
                    ZTextData.create(
                        12,
                        snippetData?.subtitleData,
                        textColorRes = R.color.sushi_black
                    )
                )

            } else {
                // The prefix is chosen only when its code is non-blank. For example, a prefix with
                // a blank code plus a suffix selects the suffix code, and orEmpty turns a missing
                // code into an empty string.
                val isPrefixIcon = subtitleData.prefixIcon?.code.isNullOrBlank().not()
                subtitle.setTextWithIcon(
                    isPrefixIcon = isPrefixIcon,
                    prefixSuffixIcon = if (isPrefixIcon)
                        subtitleData.prefixIcon?.code.orEmpty()
                    else
                        subtitleData.suffixIcon?.code.orEmpty(),
                    text = subtitleData.text.orEmpty(),
                    textSize = subtitleData.font?.let {
                        // Without a font, the text size falls back to the sushi_textsize_300
                        // dimension.
                        getTextSizePx(it)
                    } ?: context.resources.getDimension(R.dimen.sushi_textsize_300),
                    textColor = getColorFromData(context, subtitleData.color)
                        ?: ContextCompat.getColor(context, R.color.sushi_black),
                    iconSize = context.resources.getDimension(R.dimen.sushi_textsize_400),
                    iconTextGap = subtitleData.font?.let {
                        // The gap between icon and text reuses the font's text size, with 12f as
                        // the fallback when no font is set.
                        getTextSizePx(it)
                    } ?: 12f
                )

            }
        } ?: run {
            subtitle.visibility = View.GONE
        }

        // When shouldUseDecoration is true, the background is not touched here. Otherwise it is
        // set to the gradient, or cleared when there is none, so a reused view drops an old
        // gradient.
        if (snippetData?.shouldUseDecoration != true) {
            data.gradientColorData?.getLinearGradientColorDrawable(context)?.let {
                rootView.background = it
            } ?: run {
                rootView.background = null
            }
        }
        // An aspect ratio of 1 requests a square image.
        image.loadImage(data.imageData, aspectRatio = 1f)

        data.tag?.let {
            tag.visibility = VISIBLE
            tag.setTagData(it)
        } ?: run {
            tag.visibility = GONE
        }

        data.rightButton?.let {
            rightButton.visibility = VISIBLE
            rightButton.setButtonData(it)
            // Icon-only buttons get the larger padding on all sides except the end.
            if (it.text.isNullOrEmpty() && (it.prefixIcon != null || it.suffixIcon != null)) {
                rightButton.setPadding(basePadding, basePadding, femtoPadding, basePadding)
            } else {
                rightButton.setPadding(femtoPadding, femtoPadding, femtoPadding, femtoPadding)
            }
        } ?: kotlin.run {
            rightButton.visibility = GONE
        }

        data.separatorData?.snippetConfigSeparatorType?.let { separatorData ->
            separator.visibility = View.VISIBLE
            separator.setData(separatorData)
            // The two branches differ only in the sixth LayoutConfigData argument: dimen_0 here
            // when a separator shows, sushi_spacing_base when it is hidden.
            rootView.setLayoutConfig(
                LayoutConfigData(
                    0, 0, 0, 0,
                    R.dimen.sushi_spacing_base,
                    R.dimen.dimen_0,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
            )
        } ?: run {
            separator.visibility = View.GONE
            rootView.setLayoutConfig(
                LayoutConfigData(
                    0, 0, 0, 0,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
            )
        }

    }

    /**
     * Callbacks for the two tap targets; both are invoked only with non-null data from the init
     * block.
     */
    interface InteractionListener {
        fun onV2Type13RightButtonClicked(buttonData: ButtonData?, text: String?)
        fun onV2Type13ItemClicked(snippetData: V2ImageTextSnippetDataType13?)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
