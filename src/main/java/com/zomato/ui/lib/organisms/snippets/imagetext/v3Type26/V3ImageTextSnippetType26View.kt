/*
 * Renders one snippet record on a card in one of two layouts. One is an overlay container showing
 * a single red subtitle. The other is the full card with left and right images, title, subtitle,
 * an optional tag and an optional bottom button. The layout is inflated first, then child views
 * are looked up, and their click listeners pass actions from the current `data` to the optional
 * listener at click time. setData stores the record, switches between the two layouts and binds
 * the visible views, then sizes the card from viewWidth and redraws its elevation and bordered
 * background for either layout.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.getTextSizeForType
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getTextType
import com.zomato.ui.atomiclib.utils.itemWidth
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setDimensAndLoadImage
import com.zomato.ui.atomiclib.utils.setHtmlText
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setLayoutConfig
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat

/**
 * interaction and viewWidth are public vars, so they can be replaced after construction. viewWidth
 * defaults to 1 and is read on every setData call to size the card.
 */
class V3ImageTextSnippetType26View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var interaction: V3ImageTextType26Listener? = null,
        var viewWidth: Int = 1
) : MaterialCardView(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType26> {

    /**
     * This init must stay above the view properties: Kotlin runs init blocks and property
     * initializers in declaration order, and the findViewById calls below need the inflated
     * layout.
     */
    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_26, this)
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_nano)
        radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
        // Shadow tint setters exist only from API 28, so older devices keep the platform's default
        // shadow colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        }
    }

    /**
     * Only setData writes this. The listeners read it when a click happens, so they always see the
     * most recently bound record, or null.
     */
    var data: V3ImageTextSnippetDataType26? = null
        private set

    private val rootView: View = findViewById(R.id.root)
    private val separatorView: View = findViewById(R.id.seperator)
    private val spaceView: Space = findViewById(R.id.space)
    private val overlayContainerView: View = findViewById(R.id.overlay_container)
    private val subtitle2View: ZTextView = findViewById(R.id.subtitle2TextView)
    private val subtitle1View: ZTextView = findViewById(R.id.subtitle1TextView)
    private val subtitleView: ZTextView = findViewById(R.id.subtitleTextView)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val imageContainerView: ZRoundedImageView = findViewById(R.id.imageContainer)
    /**
     * The bottom-button click sends the button's clickAction, which is null when no record or
     * button is bound.
     */
    private val centerButton: ZButton = findViewById<ZButton>(R.id.center_button).apply {
        setOnClickListener {
            interaction?.onV3ImageTextType26BottomButtonClicked(data?.bottomButton?.clickAction)
        }
    }
    private val rightImageView: ZRoundedImageView = findViewById(R.id.right_image)

    /**
     * This block comes after the view properties so the views it touches are already assigned.
     * Turning off clipChildren lets children draw past the card's bounds.
     */
    init {
        overlayContainerView.setOnClickListener {
            interaction?.onV3ImageTextType26AddIconClick(data?.overlayContainer?.clickAction)
        }
        rootView.setOnClickListener {
            interaction?.onV3ImageTextType26Click(data)
        }
        clipChildren = false
    }

    override fun setData(items: V3ImageTextSnippetDataType26?) {
        data = items
        // A null record is still stored, so later clicks report null, while the views keep
        // whatever they showed before.
        if (items == null) return
        // The overlay layout binds only subtitle2. Images, title, tag and button are not touched
        // here, but width, elevation and border below still apply.
        if (items.overlayContainer != null) {
            rootView.visibility = View.GONE
            overlayContainerView.visibility = View.VISIBLE
            subtitle2View.setTextData(
                    ZTextData.Companion.create(11, items.overlayContainer?.subtitleData, textColorRes = R.color.sushi_red_500)
            )
        } else {
            rootView.visibility = View.VISIBLE
            overlayContainerView.visibility = View.GONE

            // Each image is configured with ratio 1f and a dimension resource before loading, and
            // the same is done for the right image.
            imageContainerView.setImageData(items.imageData, 1f, R.dimen.dimen_16)
            imageContainerView.setDimensAndLoadImage(items.imageData, null)

            rightImageView.setImageData(items.rightImageData, 1f, R.dimen.size_30)
            rightImageView.setDimensAndLoadImage(items.rightImageData, null)

            // The HTML path is used only when the title has a prefix or suffix icon. For example,
            // with no prefix color and a suffix color set, the icon uses the suffix color. With
            // neither, it uses the title text color, which itself defaults to black.
            if (data?.titleData?.prefixIcon != null || data?.titleData?.suffixIcon != null) {
                titleView.visibility = View.VISIBLE
                val textColor = context.getColorFromData(items.titleData?.color) ?: ContextCompat.getColor(context, R.color.sushi_black)
                // Icon color falls back from the prefix icon to the suffix icon, then to the text color
                val iconColor = context.getColorFromData(data?.titleData?.prefixIcon?.color ?: data?.titleData?.suffixIcon?.color) ?: textColor

                titleView.setHtmlText(
                        ViewUtils2.parseMarkdownText(context, items.titleData?.text).toString(),
                        iconColor,
                        items.titleData?.suffixIcon?.code,
                        items.titleData?.prefixIcon?.code,
                        ZTextView.getTextSizeForType(data?.titleData?.font?.getTextType() ?: 14, context.resources).toFloat(),
                        gradientColors = intArrayOf(iconColor),
                        gradientPositions = FloatArray(0)
                )
                // setHtmlText receives only a size, so the text type and text color are applied
                // separately afterwards, both defaulting as in the call above.
                titleView.setTextViewType(data?.titleData?.font?.getTextType() ?: 14)
                titleView.setTextColor(textColor)
            } else {
                // Without icons the title goes through the plain text binder, with type 14 and
                // black as defaults.
                titleView.setTextData(
                        ZTextData.Companion.create(14, data?.titleData, textColorRes = R.color.sushi_black)
                )
            }

            subtitleView.setTextData(
                    ZTextData.Companion.create(22, items.subtitleData, textColorRes = R.color.sushi_grey_500)
            )

            // Tag text alone decides whether subtitle1 is bound or hidden. Tag color and alignment
            // are optional.
            val tagText = items.tag?.tagText
            if (tagText != null) {
                subtitle1View.setTextData(
                        ZTextData.Companion.create(10, tagText, textColorRes = R.color.sushi_white)
                )
                // Gravity is set only when the view sits in a LinearLayout, because other parent
                // params would fail the safe cast.
                val layoutParams = subtitle1View.layoutParams as? LinearLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.gravity = items.tag?.alignment.getGravityFromAlignment()
                }
                // One config, when present, drives both margins and padding. The defaults differ:
                // a micro margin, and padding that is micro on three sides with size_3 on the
                // left.
                subtitle1View.setLayoutConfig(
                        data?.subtitle1LayoutConfigData
                                ?: LayoutConfigData(R.dimen.sushi_spacing_micro)
                )
                ViewUtils2.setPaddingFromConfig(subtitle1View,
                        data?.subtitle1LayoutConfigData
                                ?: LayoutConfigData(
                                        leftPadding = R.dimen.size_3,
                                        topPadding = R.dimen.sushi_spacing_micro,
                                        rightPadding = R.dimen.sushi_spacing_micro,
                                        bottomPadding = R.dimen.sushi_spacing_micro
                                )
                )
            } else {
                subtitle1View.visibility = View.GONE
            }
            // The tag background is drawn even when the tag is hidden. Fill and border fall back
            // to black, and a tag corner radius in dp overrides the micro radius.
            subtitle1View.setBackgroundWithBorder(
                    color = subtitle1View.context?.getColorFromData(items.tag?.tagColorData) ?: resources.getColor(R.color.sushi_black),
                    cornerRadius = data?.tag?.cornerRadius?.dpToPxFloat() ?: resources.getDimension(R.dimen.corner_radius_micro),
                    borderColor = context?.getColorFromData(items.tag?.borderColor) ?: resources.getColor(R.color.sushi_black),
                    borderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )

            setBackgroundColor(
                    imageContainerView.context.getColorFromData(items.bgColor) ?: resources.getColor(R.color.z_color_background)
            )

            // Bottom button
            if (items.bottomButton != null) {
                centerButton.visibility = View.VISIBLE
                separatorView.visibility = View.VISIBLE
                spaceView.visibility = View.VISIBLE
                centerButton.setButtonData(items.bottomButton)
            } else {
                centerButton.visibility = View.GONE
                separatorView.visibility = View.GONE
                spaceView.visibility = View.GONE
            }
        }
        // With visibleCards set (for example, 2.5), the count goes to itemWidth as a float along
        // with viewWidth. Otherwise, an items-per-screen dimension resource is used with the same
        // width.
        val visibleCards = items.visibleCards
        if (visibleCards != null) {
            itemWidth(visibleCards.toFloat(), viewWidth, itemHeight = -1)
        } else {
            ViewUtils2.setItemsPerScreenWidth(this, R.dimen.items_per_screen_image_text_type_41, viewWidth)
        }

        // Only an explicit true selects femto elevation. Null or false keeps nano, the same value
        // set in init.
        elevation = if (data?.shouldHideShadow == true) {
            context.resources.getDimension(R.dimen.sushi_spacing_femto)
        } else {
            context.resources.getDimension(R.dimen.sushi_spacing_nano)
        }

        // The border color comes from the first entry of border colors. getSafely yields null for
        // an empty list, which falls back to grey_200. Width and radius are given in dp and
        // converted to pixels, with dimension resources as fallbacks.
        setBackgroundWithBorder(
                color = context?.getColorFromData(items.bgColor) ?: resources.getColor(R.color.sushi_white),
                cornerRadius = items.cornerRadius?.dpToPxFloat()
                        ?: resources.getDimension(R.dimen.v1_type10_corner_radius),
                borderColor = context?.getColorFromData(items.border?.colors?.let { getSafely(0, it) })
                        ?: resources.getColor(R.color.sushi_grey_200),
                borderWidth = items.border?.width?.dpToPx()
                        ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                null
        )
    }
}
