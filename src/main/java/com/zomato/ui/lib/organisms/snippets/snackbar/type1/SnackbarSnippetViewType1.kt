/*
 * Renders a type-1 snackbar. Construction inflates the layout and looks up its child views, then
 * setData binds a SnackbarSnippetDataType1 to text, icon, image, tag, button, background, margins
 * and icon padding. The bound data is kept in currentData, so the click listeners set at
 * construction read the latest bind and route to the SnackbarInteraction passed in. The tag is
 * drawn either in a custom container for one fixed prefix icon code or in the general ZTag, with a
 * solid colour or a gradient depending on its colour count.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type1

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.applyImageData
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getRoundedDrawable
import com.zomato.ui.atomiclib.utils.getDimenPixels
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.resolveColorOrNull
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class SnackbarSnippetViewType1 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                                                       defStyleAttr: Int = 0, val interaction: SnackbarInteraction? = null
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<SnackbarSnippetDataType1> {

    /**
     * Last non-null data passed to setData. It is null until the first bind, so the snackbar and
     * button clicks do nothing before then.
     */
    var currentData: SnackbarSnippetDataType1? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface SnackbarInteraction {
        fun onSnackbarClicked(data: SnackbarSnippetDataType1?)
        fun onPrimaryAction(actionItemData: ActionItemData?)
        fun onSecondaryAction(actionItemData: ActionItemData?)
    }

    init {
        // Inflation must come first: the property initializers below run after this block and look
        // the child views up in the inflated layout.
        inflate(getContext(), R.layout.snack_snippet_type_1, this)
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
    }

    override fun setData(data: SnackbarSnippetDataType1?) {
        // A null bind is ignored, so the views and currentData keep whatever the previous bind
        // set.
        data ?: return
        currentData = data
        titleView.applyTextData(ZTextData.Companion.create(21, data.titleData,colorResId = R.color.sushi_blue_500))
        subtitleView.applyTextData(ZTextData.Companion.create(21, data.subtitleData,colorResId = R.color.sushi_grey_700))
        icon.applyIconData(ZIconData.create(data.iconData))
        image.applyImageData(data.imageData)
        data.run {
            val tagData = data.tagData
            // There are three cases. If showOfferTag is false, both tag views are hidden. If the
            // prefix icon has the fixed code, the custom container shows the tag's text and icon.
            // Anything else, including a null tag, goes to the general ZTag.
            when {
                showOfferTag == false -> {
                    tagContainer.visibility = View.GONE
                    ztag.visibility = View.GONE
                }
                data.tagData?.tagText?.prefixIcon?.code == "e89a" -> {
                    tagContainer.visibility = View.VISIBLE
                    ztag.visibility = View.GONE
                    tagViewText.text = data.tagData?.tagText?.text
                    tagViewIcon.text = data.tagData?.tagText?.prefixIcon?.code
                    // The corner radius is written into the tag's gradient data before
                    // setUpProTagView builds the gradient drawable from that same object.
                    data.tagData?.gradientColorData?.cornerRadius = getDimenPixels(R.dimen.sushi_tag_rounded_corner_radius, context).toFloat()
                    setUpProTagView(data.tagData)
                    // On screens at or below 400 dpi, the icon text is set to the dimen_11 size in
                    // pixels; denser screens keep the layout's size.
                    if (tagContainer.context.resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_400) {
                        tagViewIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagContainer.context.resources.getDimension(R.dimen.dimen_11))
                    }
                }
                else -> {
                    tagContainer.visibility = View.GONE
                    ztag.visibility = View.VISIBLE
                    setUpGeneralTagView(data.tagData)
                }
            }
            // The tag container forwards the tag's click action as a secondary action; a null
            // action or a null interaction does nothing.
            if (showOfferTag != false) {
                containerTagView.setOnClickListener {
                    tagData?.clickAction?.let { interaction?.onSecondaryAction(it) }
                }
            }
        }
        actionButton.setButtonData(data.button)
        context?.let { context ->
            resolveColorOrNull(context, data.bgColor)?.toInt()?.let {
                setBackgroundColor(it)
            }
        }
        // The background ends as the resolved bgColor, or sushi_blue_050 when bgColor is missing
        // or resolves to null.
        setBackgroundColor(context?.let {
            resolveColorOrNull(it,(data.bgColor))?.toInt() ?: ContextCompat.getColor(context,R.color.sushi_blue_050)
        } ?: ContextCompat.getColor(context, R.color.sushi_blue_050))

        // Because && binds before ||, a tag counts only when showOfferTag isn't false, while an
        // icon or image alone is enough. For example, a tag with showOfferTag false and no icon or
        // image gives CENTER.
        if(data.tagData!=null && data.showOfferTag!=false || data.iconData != null || data.imageData != null){
            // Text starts at the leading edge when anything sits beside it.
            titleView.gravity = Gravity.START
        }
        else{
            titleView.gravity = Gravity.CENTER
        }
        // Used only when the data has no layout config. margin_top drops to zero when showOfferTag
        // is null or false and an image is set; for example, an image with showOfferTag null gets
        // a zero top margin.
        val layoutConfigData = data.layoutConfigData ?: LayoutConfigData(
            margin_left = R.dimen.sushi_spacing_macro,
            margin_right = R.dimen.sushi_spacing_macro,
            margin_bottom = R.dimen.sushi_spacing_macro,
                margin_top = if (data.showOfferTag != true && data.imageData != null) R.dimen.dimen_0 else R.dimen.sushi_spacing_macro
        )
        this.applyLayoutConfig(layoutConfigData)
        // An icon without a tag gets femto start padding; otherwise the start padding is macro,
        // and the other three sides are the same in both cases.
        if (data.iconData != null && data.tagData == null) {
            icon.setPaddingDimens(R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_between, R.dimen.sushi_spacing_femto)
        } else {
            icon.setPaddingDimens(R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_between, R.dimen.sushi_spacing_femto)
        }
    }
    private val containerTagView: FrameLayout = findViewById(R.id.containerTagView)
    private val actionButton: ZButton = findViewById(R.id.actionButton)
    private val icon: ZIconFontTextView = findViewById(R.id.icon)
    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val subtitleView: ZTextView = findViewById(R.id.subitle)
    private val tagContainer: LinearLayout = findViewById(R.id.tagContainer)
    private val ztag : ZTag = findViewById(R.id.ztag)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val tagViewIcon: ZIconFontTextView = tagContainer.findViewById(R.id.tagViewIcon)
    private val tagViewText: ZTextView = tagContainer.findViewById(R.id.tagViewText)

    // Listeners are attached only after all child views have been looked up
    init {
        setOnClickListener {
            currentData?.let { interaction?.onSnackbarClicked(it) }
        }
        actionButton.setOnClickListener {
            currentData?.button?.clickAction?.let { interaction?.onPrimaryAction(it) }
        }
    }

    private fun setUpProTagView(tagData: TagData?) {
        // Fewer than two gradient colours, including none, gives a flat drawable with radius 0 in
        // the first colour, or in sushi_blue_500 if there is none. Two or more colours give a
        // top-to-bottom gradient.
        if ((tagData?.gradientColorData?.colors?.size ?: 0) < 2) {
            val defaultColor = ContextCompat.getColor(context, R.color.sushi_blue_500)
            val color: ColorData? = tagData?.gradientColorData?.colors?.let { getItemOrNull(0, it) }

            val resultColor = color?.let {
                resolveColor(tagContainer.context, tagData?.gradientColorData?.colors?.let { colors -> getItemOrNull(DEFAULT_INDEX, colors) })
            } ?: defaultColor

            tagContainer.background = getRoundedDrawable(resultColor, 0f)
        } else {
            tagContainer.background = tagData?.gradientColorData?.getLinearGradientColorDrawable(
                tagContainer.context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }

    private fun setUpGeneralTagView(tagData: TagData?) {
        if ((tagData?.gradientColorData?.colors?.size ?: 0) < 2) {
            // Overwrites tagColorData on the passed tag object itself with the first gradient
            // colour, or null when there is none, before ZTagData is built from it.
            tagData?.tagColorData = tagData?.gradientColorData?.colors?.let { getItemOrNull(DEFAULT_INDEX, it) }
            val data = ZTagData.create(tagData, R.color.sushi_blue_500)
            ztag.setZTagDataWithVisibility(data)
        } else {
            val data = ZTagData.create(tagData, R.color.sushi_blue_500)
            ztag.setZTagDataWithVisibility(data)
            // In the gradient case, the radius is set and the ZTag background is replaced after
            // ZTagData is applied, so the gradient drawable is the last background set.
            tagData?.gradientColorData?.cornerRadius = getDimenPixels(R.dimen.sushi_tag_rounded_corner_radius, context).toFloat()
            ztag.background = tagData?.gradientColorData?.getLinearGradientColorDrawable(
                tagContainer.context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }

}
