/*
 * Renders ImageTextSnippetDataType32 as a CardView. The constructor inflates a fixed layout and
 * looks up its child views once, wiring the two buttons to click handlers that receive this view.
 * Each setData call then pushes one data object onto those views: click and press animation,
 * margins chosen by whether a content config is present, image, subtitle, title, buttons and icon.
 * The card's elevation, radius, padding and background come from one of three branches: card UI
 * data, a background or border colour, or neither. Because every call reassigns most properties,
 * one instance can be rebound to new data repeatedly.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3ClickListener
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.UiViewUtils

import kotlin.math.roundToInt

/**
 * interaction is only stored; the click handlers set up below are given this view itself.
 */
class ImageTextSnippetType32 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ImageTextSnippetType32Listener? = null
) : CardView(ctx, attrs, defStyle), DataHolder<ImageTextSnippetDataType32> {

    /**
     * Used as the content padding on all four sides when the data carries cardUIData.
     */
    val pageSidePadding: Int = AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
    /**
     * Serves as the top margin of the image and title when a content config exists, and as the
     * fallback elevation and radius.
     */
    val femtoPadding: Int = AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_femto, context)

    private val bottomButton: ZButton
    private val bottomRightButton: ZButton
    val image: ZRoundedImageView
    private val imageContainer: FrameLayout
    private val subtitle: ZTextView
    private val title: ZTextView
    private val rightIcon: ZIconFontTextView
    private val root: ConstraintLayout

    /**
     * The layout is inflated into this card, so every findViewById below resolves against it;
     * setData relies on these lookups having run.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_32, this)
        bottomButton = findViewById(R.id.bottomButton)
        bottomRightButton = findViewById(R.id.bottomRightButton)
        image = findViewById(R.id.image)
        imageContainer = findViewById(R.id.image_container)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        // The number passed to each handler is forwarded as given; its meaning lives in the
        // handler class.
        bottomButton.setOnClickListener(
            SnippetClickListener(
                this,
                10
            )
        )
        rightIcon = findViewById(R.id.right_icon)
        bottomRightButton.setOnClickListener(
            SnippetClickHandler(
                this,
                5
            )
        )

        root = findViewById(R.id.root)
    }

    /**
     * Declared after init but still set during construction, so it is ready before setData can
     * run.
     */
    val picoPadding: Int = AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_pico, context)

    /**
     * Assigned before the null check, so binding null clears it even though the views keep their
     * previous content.
     */
    var currentData: ImageTextSnippetDataType32? = null

    override fun setData(data: ImageTextSnippetDataType32?) {
        currentData = data
        data ?: return

        // Both branches assign the animator and the listener, so a card rebound from clickable to
        // non-clickable data loses its press scale and its click handler.
        data.clickAction?.let {
            // click listener block
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setOnClickListener(
                RadioButtonType3ClickListener(
                    this,
                    15
                )
            )
        } ?: kotlin.run {
            // no click listener block
            stateListAnimator = null
            setOnClickListener(null)
        }

        // Margins on root change only when spacing is given; otherwise they stay as they were.
        data.spacingConfiguration?.run { 
            AtomicViewUtils.applyMargins(root, leftSpacing, topSpacing, rightSpacing, bottomSpacing)
        }

        // The left margins are the same in both cases (pico for the image, size_9 for the title).
        // Only the top margins switch: femto with a content config, size_3 for the image and
        // size_4 for the title without one.
        if(data.contentConfigData != null){
            AtomicViewUtils.applyMargins(imageContainer, picoPadding,femtoPadding,picoPadding,picoPadding)
            AtomicViewUtils.applyMargins(title, AtomicViewUtils.dimenToPixels(R.dimen.size_9,context),femtoPadding,femtoPadding, femtoPadding)
        }else {
            AtomicViewUtils.applyMargins(imageContainer, picoPadding,AtomicViewUtils.dimenToPixels(R.dimen.size_3,context),picoPadding,picoPadding)
            AtomicViewUtils.applyMargins(title, AtomicViewUtils.dimenToPixels(R.dimen.size_9,context),AtomicViewUtils.dimenToPixels(R.dimen.size_4,context),femtoPadding, femtoPadding)
        }

        ZResCardBaseHelper.applyBackground(
            image,
            data.imageData
        )

        // With buildContinousText true, a null subtitleData gives null text data for the subtitle.
        // When the styled string cannot be built, the raw text is used. Otherwise the subtitle is
        // bound as text type 21.
        val subtitleTextData = if (data.buildContinousText == true) {
            data.subtitleData?.let {
                val text = it.text
                val color: ColorData? = it.color

                val colorValue = AtomicViewUtils.resolveColorWithTransparency(context, color)
                // A colour that is missing or cannot be resolved falls back to red 500.
                val textColor = colorValue ?: ContextCompat.getColor(context, R.color.sushi_red_500)
                val suffix = it.suffixIcon?.code
                val prefix = it.prefixIcon?.code
                // The icon size is taken from the size resource of text type 23, the same type the
                // styled subtitle is created with.
                val iconFontSize = context.resources.getDimension(ZTextView.getTextSizeRes(23)).toFloat()
                // checkNotNull throws IllegalStateException if red 500 cannot be resolved.
                val fontColors = intArrayOf(
                    checkNotNull(AtomicViewUtils.resolveColorWithTransparency(context, ColorData("red", "500")))
                )

                val styledText = AtomicViewUtils.createStyledString(
                    context,
                    text,
                    textColor,
                    suffix,
                    prefix,
                    iconFontSize,
                    fontColors,
                    null
                )
                // maxLines caps the styled subtitle at three lines.
                ZTextData.create(type = 23, text = styledText ?: it.text, maxLines = 3)
            }
        } else {
            ZTextData.create(21, data.subtitleData)
        }
        AtomicViewUtils.setTextData(subtitle, subtitleTextData)

        UiViewUtils.applyImageBorderContainer(
            image,
            imageContainer,
            data.imageData,
            R.dimen.size_32
        )

        // The title is always bound as text type 23.
        AtomicViewUtils.setTextData(title, ZTextData.create(23, data.titleData))
        // setDataAndVisibility is given the button data along with a spacing dimen, nano for this
        // button and mini for the right one.
        bottomButton.setDataAndVisibility(data.bottomButton,R.dimen.sushi_spacing_nano)
        bottomRightButton.setDataAndVisibility(
            data.bottomRightButton, R.dimen.sushi_spacing_mini
        )
        ViewUtils2.setIconData(rightIcon, data.rightIcon)
        // Applied after setIconData, so this pixel size is the one left on the icon.
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat())

        // In this branch borderColor and cornerRadiusData are ignored. The elevation and radius
        // default to the femto dimension, and bgColor is used with white as the fallback.
        if (data.cardUIData != null) {
            val cardUIData = data.cardUIData!!
            val customBgColor = AtomicViewUtils.getColorFromData(context, data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            setCardElevation(
                cardUIData.elevation ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            )
            radius = cardUIData.radius ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            setContentPadding(
                pageSidePadding,
                pageSidePadding,
                pageSidePadding,
                pageSidePadding
            )
            setCardBackgroundColor(customBgColor)
        } else {
            // Without card UI data, the elevation and radius are always femto, whichever
            // sub-branch runs next.
            cardElevation = femtoPadding.toFloat()
            radius = femtoPadding.toFloat()

            // Either colour alone is enough to take this branch; a missing one is drawn as white.
            if (data.bgColor != null || data.borderColor != null) {
                setContentPadding(
                    AtomicViewUtils.dimenToPixels(R.dimen.dimen_11, context),
                    AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_macro, context),
                    AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_page_side, context),
                    AtomicViewUtils.dimenToPixels(R.dimen.sushi_spacing_macro, context)
                )
                // The corner radius is cornerRadiusData passed through dpToPxTruncated, or dimen_0
                // when it is absent. The stroke width is the dimen_point_five dimension rounded to
                // whole pixels.
                AtomicViewUtils.setBackgroundWithStrokeDefaults(
                    this,
                    AtomicViewUtils.getColorFromData(context, data.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    ((data.cornerRadiusData?.let { AtomicViewUtils.dpToPxTruncated(it) }
                        ?: AtomicViewUtils.dimenToPixels(R.dimen.dimen_0, context))).toFloat(),
                    AtomicViewUtils.getColorFromData(context, data.borderColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    context.resources.getDimension(R.dimen.dimen_point_five).roundToInt()
                )
            } else {
                // With no colours at all, the card is cleared of padding, card colour and
                // background so that nothing from an earlier binding shows.
                setContentPadding(DEFAULT_INT, DEFAULT_INT, DEFAULT_INT, DEFAULT_INT)
                setCardBackgroundColor(null)
                background = null
            }
        }
    }

    companion object {
        /**
         * Zero, used as the cleared content padding.
         */
        const val DEFAULT_INT = 0
    }
}
