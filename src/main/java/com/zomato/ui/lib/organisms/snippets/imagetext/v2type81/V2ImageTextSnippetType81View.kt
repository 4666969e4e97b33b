/*
 * Renders a rounded white card with a one-line title, a left image, an optional bordered subtitle
 * chip with its own image, and up to two tag chips. The constructor inflates the layout, styles
 * the card and caches every child view, so setData can be called again on the same instance to
 * rebind it. setData binds the title block first and then the two tag slots, each slot taking the
 * item at its index in rightTags. Each optional part is switched between VISIBLE and GONE on every
 * bind, so nothing from earlier data lingers.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type81

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType81View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    clickListener: ClickListener? = null,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetType81Data> {

    private val titleText: ZTextView
    private val leftImage: ZRoundedImageView

    private val subtitleText: ZTextView
    private val subtitleImage: ZRoundedImageView
    private val subtitleContainer: LinearLayout

    private val tagTitle1: ZTextView
    private val tagSubtitle1: ZTextView
    private val tagImage1: ZRoundedImageView
    private val tagContainer1: LinearLayout

    private val tagTitle2: ZTextView
    private val tagSubtitle2: ZTextView
    private val tagImage2: ZRoundedImageView
    private val tagContainer2: LinearLayout

    /**
     * Small radius in pixels for the subtitle chip, read once at construction; the card itself
     * uses the larger sushi_spacing_base radius set in init.
     */
    private val cornerRadius = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_micro, context).toFloat()

    init {
        // Attaching to this view makes the inflated children direct content of this
        // ConstraintLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_81, this, true)

        // Full width of the parent and only as tall as the content.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setPadding(
            ViewUtils2.getDimenPx(R.dimen.dimen_10, context),
            ViewUtils2.getDimenPx(R.dimen.dimen_10, context),
            ViewUtils2.getDimenPx(R.dimen.dimen_10, context),
            ViewUtils2.getDimenPx(R.dimen.dimen_10, context),
        )

        ViewUtils2.setMargins(this, R.dimen.sushi_spacing_base, R.dimen.size22, R.dimen.sushi_spacing_base)

        // Ties the view's press and other state changes to the scale_animator resource.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        titleText = findViewById(R.id.title)
        leftImage = findViewById(R.id.left_image)

        subtitleText = findViewById(R.id.subtitle)
        subtitleImage = findViewById(R.id.subtitle_image)
        subtitleContainer = findViewById(R.id.subtitle_container)

        tagTitle1 = findViewById(R.id.tag_title_1)
        tagSubtitle1 = findViewById(R.id.tag_subtitle_1)
        tagImage1 = findViewById(R.id.tag_image_1)
        tagContainer1 = findViewById(R.id.tag_container_1)

        tagTitle2 = findViewById(R.id.tag_title_2)
        tagSubtitle2 = findViewById(R.id.tag_subtitle_2)
        tagImage2 = findViewById(R.id.tag_image_2)
        tagContainer2 = findViewById(R.id.tag_container_2)

        // The same radius in all eight entries gives the card four equal rounded corners, drawn
        // over white with a thin grey_200 stroke.
        val cornerRadiusModel = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_base, context).toFloat()
        ViewUtils2.setRoundedBackgroundWithStroke(
            this,
            ContextCompat.getColor(context, R.color.sushi_white),
            floatArrayOf(
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
                cornerRadiusModel,
            ),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context),
        )

        // The view passes itself and a fixed number to the shared crystal click listener, which
        // then handles taps on the card.
        setOnClickListener(CrystalSnippetClickListener(this, 26))
    }


    /**
     * The title is forced black and to one line; the left image is bound last, whether or not a
     * subtitle exists.
     */
    private fun setTitleSubtitle(data: V2ImageTextSnippetType81Data) {
        ViewUtils2.setTextData(
            titleText,
            ZTextData.Companion.create(
                34,
                data.titleData,
                textColor = R.color.sushi_black,
                maxLines = 1,
            ),
        )
        // A null subtitle hides the whole chip, image included, so subtitleImage never shows on
        // its own.
        if (data.subtitleData != null) {
            subtitleContainer.visibility = VISIBLE
            val background = ContextCompat.getColor(context, R.color.sushi_grey_100)
            // Eight equal entries, so every corner of the chip uses cornerRadius.
            val radii = FloatArray(8) { cornerRadius }
            val strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
            val strokeWidth = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_pico, context)
            ViewUtils2.setRoundedBackgroundWithStroke(
                subtitleContainer,
                background,
                radii,
                strokeColor,
                strokeWidth,
            )
            ViewUtils2.setImageData(
                subtitleImage,
                ZImageData.Companion.create(data.subtitleImage),
                null,
            )
            ViewUtils2.setTextData(
                subtitleText,
                ZTextData.Companion.create(
                    16,
                    data.subtitleData,
                    maxLines = 1,
                ),
            )
        } else {
            subtitleContainer.visibility = GONE
        }
        ViewUtils2.setImageData(
            leftImage,
            ZImageData.Companion.create(data.imageData),
            null,
        )
    }

    /**
     * Null data returns without touching the views, so a reused view keeps whatever it showed
     * before.
     */
    override fun setData(data: V2ImageTextSnippetType81Data?) {
        data ?: return
        setTitleSubtitle(data)
        setRightTagGroups(data)
    }

    /** UI Update Methods **/

    private fun setRightTagGroups(data: V2ImageTextSnippetType81Data) {
        // A null rightTags list passes null to both slots, which hides both containers; index 0
        // feeds the first group and index 1 the second.
        bindRightTagGroup(data.rightTags?.let { ListUtils2.getItemSafe(0, it) }, tagTitle1, tagSubtitle1, tagImage1, tagContainer1)
        bindRightTagGroup(data.rightTags?.let { ListUtils2.getItemSafe(1, it) }, tagTitle2, tagSubtitle2, tagImage2, tagContainer2)
    }

    // The container stays visible only when the tag has a title and a resolvable background color.
    fun bindRightTagGroup(
        tag: RightTags?,
        titleTextView: ZTextView,
        subtitleTextView: ZTextView,
        imageView: ZRoundedImageView,
        container: LinearLayout,

    ) {
        // The if expression yields the visibility result; the container is made visible up front
        // and hidden again at the end if a later check fails.
        val isVisible = if (tag?.titleData == null) {
            false
        } else {
            // Set before binding because this container may have been hidden by an earlier bind of
            // different data.
            container.visibility = VISIBLE

            ViewUtils2.setTextData(
                titleTextView,
                ZTextData.Companion.create(35, tag.titleData),
            )
            ViewUtils2.setTextData(
                subtitleTextView,
                ZTextData.Companion.create(21, tag.subtitleData),
            )
            // Sizes the tag icon from its image data, with dimen_18 supplied for both width and
            // height.
            UiViewUtils.setImageSize(
                imageView,
                tag.imageData,
                R.dimen.dimen_18,
                R.dimen.dimen_18,
            )
            ViewUtils2.setImageData(
                imageView,
                ZImageData.Companion.create(tag.imageData),
                null,
            )
            // Null either when the tag has no bgColor or when ViewUtils2 cannot resolve it to a
            // color; in both cases the text and image are already bound, but the container still
            // ends up GONE.
            val bgColor = tag.bgColor?.let { ViewUtils2.getColorFromData(context, it) }
            if (bgColor != null) {
                // A tag radius in dp is converted to pixels, so a radius of 12 becomes dpToPx(12);
                // with no tag radius, the size_50 dimension is used instead.
                val radius = tag.getCornerRadius()?.let { ViewUtils2.dpToPx(it) }
                    ?: ViewUtils2.getDimenPx(R.dimen.size_50, context)

                val corners = FloatArray(8) { radius.toFloat() }

                ViewUtils2.setRoundedBackground(
                    bgColor,
                    container,
                    corners,
                )
                true
            } else {
                false
            }
        }
        // Hiding in this one place covers both failure paths: a missing title and an unresolved
        // background.
        if (!isVisible) {
            container.visibility = GONE
        }
    }

    companion object {
        const val NO_VALUE = 0
    }

    interface ClickListener {
        fun onAction()
    }

}
