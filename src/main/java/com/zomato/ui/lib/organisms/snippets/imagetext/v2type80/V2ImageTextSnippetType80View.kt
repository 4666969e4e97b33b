/*
 * Renders V2ImageTextSnippetType80Data as a card with a tag, title, subtitle, vertical subtitles
 * and a rounded left image. Construction inflates the layout, looks up the child views once and
 * applies sizing, spacing, the state animator, the click listener and the image border. setData
 * then fills those cached views from one data object, so a recycled view can be bound again. Parts
 * whose data is absent are hidden with GONE where this code handles it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type80

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView

class V2ImageTextSnippetType80View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    clickCallback: ClickCallback? = null,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<V2ImageTextSnippetType80Data> {

    /**
     * Child views are looked up once in init and reused on every setData call.
     */
    val titleView: ZTextView
    val subtitleView: ZTextView
    val leftImageView: ZRoundedImageView
    val topTagView: ZTag

    val verticalSubtitleView: VerticalSubtitleView
    val verticalSubtitlesLayout: LinearLayout
    val verticalSpacingMode = 1

    init {
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout.
        // The findViewById calls below depend on this.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_80, this, true)
        // The card fills its parent's width and takes the height of its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        val spacing = R.dimen.dimen_10
        // The same dimension is passed for all four spacing arguments, so every side gets equal
        // spacing.
        ViewUtils.setSpacingDimens(
            this,
            spacing,
            spacing,
            spacing,
            spacing,
        )

        // A state-list animator runs the scale_animator resource as the view's state changes, for
        // example when it is pressed.
        val animator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setStateListAnimator(animator)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        leftImageView = findViewById(R.id.left_image)
        topTagView = findViewById(R.id.top_tag)

        val verticalSubtitle: ZTextView = findViewById(R.id.vertical_subtitle)
        verticalSubtitleView = findViewById(R.id.vertical_subtitle_view)

        verticalSubtitlesLayout = findViewById(R.id.vertical_subtitles_ll)
        val verticalSubtitleContainer: LinearLayout = findViewById(R.id.vertical_subtitles_container)

        // Clicks on the whole card go through CrystalSnippetType5ClickListener, which is built
        // with this view.
        setOnClickListener(CrystalSnippetType5ClickListener(this, 23))

        // cornerRadii needs eight values, an x and a y radius for each of the four corners.
        // Repeating one value gives every corner the same rounding. The white fill and grey stroke
        // are set once here, not per bind.
        val leftImageRadius = ViewUtils.getDimension(R.dimen.sushi_spacing_base, context)
        ViewUtils.setRoundedBackgroundWithStroke(
            leftImageView,
            backgroundColor = ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadii =
                floatArrayOf(
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                    leftImageRadius,
                ),
            strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_200),
            strokeWidth = ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context),
        )
    }

    /**
     * Null data returns before any setter runs, so the views keep whatever they showed last.
     * Otherwise the tag, text, vertical subtitles and image are bound in this order.
     */
    override fun setData(data: V2ImageTextSnippetType80Data?) {
        data ?: return
        setTopTag(data)
        setTitleSubTitle(data)
        setVerticalSubtitlesData(data)
        setLeftImage(data)
    }


    /**
     * A null imageData is still wrapped by ZImageData.create and passed to ViewUtils.setImageData.
     */
    private fun setLeftImage(data: V2ImageTextSnippetType80Data?) {
        val imageData = ZImageData.Companion.create(
            data?.imageData,
        )
        ViewUtils.setImageData(leftImageView, imageData, null)
    }

    /**
     * The title is one line in black and the subtitle up to two lines in grey. Each text style is
     * chosen by the first number passed to ZTextData.create.
     */
    private fun setTitleSubTitle(data: V2ImageTextSnippetType80Data?) {
        ViewUtils.setTextData(
            titleView,
            ZTextData.Companion.create(
                44,
                data?.titleData,
                colorResId = R.color.sushi_black,
                maxLines = 1,
            ),
        )
        ViewUtils.setTextData(
            subtitleView,
            ZTextData.Companion.create(
                13,
                data?.subtitleData,
                colorResId = R.color.sushi_grey_600,
                maxLines = 2,
            ),
        )
    }

    /**
     * The tag is checked down to the text string itself. GONE, rather than INVISIBLE, removes the
     * tag's space when there is no text.
     */
    private fun setTopTag(data: V2ImageTextSnippetType80Data?) {
        if (data?.tagData?.tagText?.text != null) {
            topTagView.visibility = VISIBLE
            topTagView.setZTagData(
                ZTagData.Companion.create(data.tagData),
            )
        } else {
            topTagView.visibility = GONE
        }
    }

    /**
     * For non-null data the as? cast always succeeds, because the data class implements
     * VerticalSubtitleCardData. Null data gives a null list and takes the hiding branch.
     */
    private fun setVerticalSubtitlesData(data: V2ImageTextSnippetType80Data?) {
        val verticalSubtitlesData = (data as? VerticalSubtitleCardData)?.verticalSubtitles
        if (verticalSubtitlesData != null) {
            UiViewUtils.renderVerticalSubtitles(
                context = verticalSubtitlesLayout.context,
                subtitlesData = verticalSubtitlesData,
                subtitlesContainer = verticalSubtitlesLayout,
                textSizeType = 23,
                verticalSubtitleView = verticalSubtitleView,
                textColorId = R.color.sushi_grey_800,
                subtitleBottomMarginDimen = R.dimen.sushi_spacing_micro,
            )
        } else {
            // Both the container and verticalSubtitleView are hidden, so a recycled card shows
            // nothing left over from earlier data.
            verticalSubtitlesLayout.visibility = GONE
            verticalSubtitleView.visibility = GONE
        }
    }


    interface ClickCallback {
        fun onClick()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
