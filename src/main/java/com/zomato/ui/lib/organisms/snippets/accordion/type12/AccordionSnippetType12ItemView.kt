/*
 * Draws one accordion snippet: a top card with left title, image, title, subtitle and right title
 * and subtitle, plus an optional bottom strip with an icon and a title. The child views are looked
 * up once in init; setData binds every text with its own type and default colour, then chooses the
 * top card's background and the bottom strip's visibility. The border colour and the pixel sizes
 * resolved at construction are shared by both containers. setData can run again on the same view,
 * and each call sets the top background, the elevation and the bottom visibility afresh.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12.AccordionSnippetDataType12Item
import com.zomato.ui.lib.utils.UiViewUtils

@Suppress("LeakingThis")
class AccordionSnippetType12ItemView(context: Context) : LinearLayout(context) {

    /**
     * These are resolved once per view and reused for every background drawn in setData.
     */
    private val cornerRadius = ViewUtils2.dimenToPixels(R.dimen.dimen_12, context).toFloat()
    private val strokeWidth = ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context)
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_color_white)

    private val leftTitleView: ZTextView
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val rightTitleView: ZTextView
    private val rightSubtitleView: ZTextView
    private val topContainer: ConstraintLayout
    private val bottomContainer: LinearLayout
    private val bottomImageView: ZRoundedImageView
    private val bottomTitleView: ZTextView

    /**
     * Inflation must happen before the lookups below, since every field is read from the inflated
     * layout.
     */
    init {
        View.inflate(
            context,
            R.layout.accordion_snippet_type_12_item,
            this,
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        leftTitleView = findViewById(R.id.left_title)
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightTitleView = findViewById(R.id.right_title)
        rightSubtitleView = findViewById(R.id.right_subtitle)
        topContainer = findViewById(R.id.top_container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomImageView = findViewById(R.id.bottom_image)
        bottomTitleView = findViewById(R.id.bottom_title)
    }

    fun setData(data: AccordionSnippetDataType12Item) {
        ViewUtils2.bindMarkdownTextWithDefaults(
            leftTitleView,
            ZTextData.create(
                typeInt = 11,
                textData = data.leftTitleData,
                defaultTextColor = R.color.sushi_grey_700,
            ),
        )

        // The image is sized to a 1:1 ratio with a size_34 base before it is loaded.
        UiViewUtils.setAspectRatioSize(
            imageView,
            data.imageData,
            1.0f,
            R.dimen.size_34,
        )
        ViewUtils2.loadImageOrHide(imageView, data.imageData, null)

        ViewUtils2.bindMarkdownTextWithDefaults(
            titleView,
            ZTextData.create(
                typeInt = 14,
                textData = data.titleData,
                defaultTextColor = R.color.sushi_black,
            ),
        )

        ViewUtils2.bindMarkdownTextWithDefaults(
            subtitleView,
            ZTextData.create(
                typeInt = 11,
                textData = data.subTitleData,
                defaultTextColor = R.color.sushi_grey_700,
            ),
        )

        ViewUtils2.bindMarkdownTextWithDefaults(
            rightTitleView,
            ZTextData.create(
                typeInt = 33,
                textData = data.rightTitleData,
                defaultTextColor = R.color.sushi_black,
            ),
        )

        ViewUtils2.bindMarkdownTextWithDefaults(
            rightSubtitleView,
            ZTextData.create(
                typeInt = 21,
                textData = data.rightSubTitleData,
                defaultTextColor = R.color.sushi_grey_700,
            ),
        )

        // borderColor is the stroke colour for the top card in both branches and for the bottom
        // strip, with white as the fallback.
        val borderColorResId = data.borderColor
        // The gradient branch writes corner, stroke colour and stroke width onto the bound data
        // object itself. If no drawable is returned, the top card keeps whatever background it had
        // before.
        data.bgGradient?.let { bgGradient: GradientColorData ->
            bgGradient.cornerRadius = cornerRadius
            bgGradient.strokeColor =
                ZColorData.create(borderColorResId, defaultColorRes = R.color.sushi_color_white)
            bgGradient.strokeWidth = strokeWidth

            bgGradient.getLinearGradientColorDrawable(
                context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            )?.let {
                topContainer.background = it
            }
        } ?: run {
            // With no gradient, the top card gets a solid white fill with the shared radius and
            // the border stroke.
            ViewUtils2.setBackgroundWithStrokeDefaults(
                view = topContainer,
                solidColor = defaultBackgroundColor,
                cornerRadius = cornerRadius,
                strokeColor =
                    ViewUtils2.getColorFromData(context, borderColorResId) ?: defaultBackgroundColor,
                strokeWidth = strokeWidth,
                null,
            )
        }

        // With bottom data, the strip gets a 16dp square icon, type 32 text defaulting to indigo
        // 500, and a fill from bgColor with white as the fallback.
        data.bottomContainerData?.let { bottomData ->
            UiViewUtils.setAspectRatioSize(
                bottomImageView,
                bottomData.imageData,
                1.0f,
                R.dimen.dimen_16,
            )

            ViewUtils2.loadImageOrHide(bottomImageView, bottomData.imageData, null)

            ViewUtils2.bindMarkdownTextWithDefaults(
                bottomTitleView,
                ZTextData.create(
                    typeInt = 32,
                    textData = bottomData.titleData,
                    defaultTextColor = R.color.sushi_indigo_500,
                ),
            )

            ViewUtils2.setBackgroundWithStrokeDefaults(
                view = bottomContainer,
                solidColor =
                    ViewUtils2.getColorFromData(bottomContainer.context, bottomData.bgColor)
                        ?: defaultBackgroundColor,
                cornerRadius = cornerRadius,
                strokeColor =
                    ViewUtils2.getColorFromData(bottomContainer.context, borderColorResId)
                        ?: defaultBackgroundColor,
                strokeWidth = strokeWidth,
                null,
            )

            // The top card is raised by the pico spacing when the strip is shown; without the
            // strip it uses the smaller femto spacing.
            topContainer.elevation =
                bottomContainer.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                    .toFloat()
            bottomContainer.visibility = View.VISIBLE
        } ?: run {
            topContainer.elevation =
                bottomContainer.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    .toFloat()
            bottomContainer.visibility = View.GONE
        }
    }
}
