/*
 * Custom ConstraintLayout that inflates the type-27 layout once and then fills its views from an
 * ImageTextSnippetDataType27 on each setData call. It sizes and loads the main image and uses its
 * border radius for the image corners and for a gradient overlay. That overlay appears only when a
 * top-left image is present. Title, subtitle, rating and button are bound last, and clicks on the
 * whole view or on the button are passed to the optional listener with the stored snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type27

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * JvmOverloads generates the Java constructors that XML inflation calls. defStyleAttr defaults to
 * DEFAULT_INDEX, which is 0, meaning no default style attribute.
 */
class ImageTextSnippetViewType27 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INDEX,
    listener: ImageTextSnippetInteractionListener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType27> {

    /**
     * Both callbacks receive the view's current snippetData, which is null if a click happens
     * before setData has stored any data.
     */
    interface ImageTextSnippetInteractionListener {
        fun onType27ItemClicked(data: ImageTextSnippetDataType27?)

        fun onType27ButtonClicked(data: ImageTextSnippetDataType27?)
    }

    /**
     * The scale is used only on the setImageData path, taken when the image data lacks a width or
     * height.
     */
    val imageScale = 1F
    /**
     * This is a dimension resource ID, not a pixel value; it is passed as both the width and
     * height fallback.
     */
    val imageSize = R.dimen.size_60
    val borderStrokeWidth: Int =
        AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width)
    /**
     * Seven colour stops with only the first two tinted, so under the TL_BR orientation set in
     * setData the shading is confined to the top-left part of the overlay.
     */
    val gradientColors = intArrayOf(
        AtomicLibGlobals.getColor(R.color.color_black_alpha_twenty_five),
        AtomicLibGlobals.getColor(R.color.color_black_alpha_ten),
        AtomicLibGlobals.getColor(R.color.color_transparent),
        AtomicLibGlobals.getColor(R.color.color_transparent),
        AtomicLibGlobals.getColor(R.color.color_transparent),
        AtomicLibGlobals.getColor(R.color.color_transparent),
        AtomicLibGlobals.getColor(R.color.color_transparent)
    )
    val subtitleView: ZTextView
    val imageView: ZRoundedImageView
    val titleView: ZTextView
    val buttonView: ZButton
    val ratingView: RatingSnippetItem
    val gradientView: View
    val topLeftImageView: ZRoundedImageView

    val listener: ImageTextSnippetInteractionListener?
    var snippetData: ImageTextSnippetDataType27? = null

    init {
        this.listener = listener
        // Inflation must come before the findViewById calls below, because the child views only
        // exist after the layout is inflated into this view.
        View.inflate(context, R.layout.layout_image_text_snippet_type_27, this)
        subtitleView = findViewById(R.id.subtitle1)
        imageView = findViewById(com.appsflyer.R.id.image)
        titleView = findViewById(com.appsflyer.R.id.title)
        buttonView = findViewById(R.id.button)
        ratingView = findViewById(R.id.rating_snippet)
        gradientView = findViewById<View>(R.id.imageGradient)
        topLeftImageView = findViewById(R.id.top_left_image)
        // snippetData is still null when these are set, so the data argument is null here; the
        // lambdas read the field when clicked and so report whatever setData last stored.
        ViewUtils2.setClickListenerWithData(this, snippetData) { this.listener?.onType27ItemClicked(snippetData) }
        ViewUtils2.setClickListenerWithData(buttonView, snippetData?.buttonData) { this.listener?.onType27ButtonClicked(snippetData) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * A null argument returns at once, leaving the previous snippetData and all views unchanged.
     */
    override fun setData(data: ImageTextSnippetDataType27?) {
        if (data == null) return
        this.snippetData = data
        // When both width and height are given, the view is sized from the image data; otherwise
        // setImageData applies imageScale with the same size resource.
        if (data.imageData?.height != null && data.imageData?.width != null) {
            UiViewUtils.setImageViewSize(
                imageView,
                data.imageData,
                imageSize,
                imageSize
            )
        } else {
            ViewUtils2.setImageData(
                imageView,
                data.imageData,
                imageScale,
                imageSize
            )
        }
        ViewUtils2.loadImage(imageView, data.imageData, null)
        // A missing image, border or radius gives 0F. The same pixel value is used for the image
        // corners and for the gradient's top-left corner, so the two stay aligned.
        val radius = data.imageData?.border?.radius?.let {
            ViewUtils2.dpToPx(it).toFloat()
        } ?: 0F
        imageView.setCornerRadius(radius)
        // Without a top-left image the overlay is GONE, so it neither draws nor takes up layout
        // space.
        if (snippetData?.topLeftImageData == null) {
            gradientView.visibility = View.GONE
        } else {
            UiViewUtils.setGradientBackground(
                view = gradientView,
                gradColorsList = gradientColors,
                fillStrokeColor = AtomicLibGlobals.getColor(R.color.sushi_grey_100),
                LLorientation = GradientDrawable.Orientation.TL_BR,
                topLeftRadius = radius,
                borderStrokeWidth = borderStrokeWidth
            )
            gradientView.visibility = View.VISIBLE
        }
        ViewUtils2.loadImage(topLeftImageView, snippetData?.topLeftImageData, null)
        // Title and subtitle are styled through ZTextData with fixed type codes and the given
        // default colour resources.
        ViewUtils2.setZTextData(
            titleView,
            ZTextData.Companion.create(
                type = 37,
                data = data.titleData,
                colorResource = R.color.sushi_black
            )
        )
        // The rating view is shown only when rating data exists and is set to GONE otherwise, so a
        // view reused for new data does not keep a rating from an earlier snippet.
        data.ratingData?.let {
            ratingView.visibility = View.VISIBLE
            ratingView.setRatingSnippetItem(it)
        } ?: run { ratingView.visibility = View.GONE }
        ViewUtils2.setZTextData(
            subtitleView,
            ZTextData.Companion.create(
                type = 22,
                data = data.subtitleData,
                colorResource = R.color.sushi_grey_700
            )
        )
        // The button is always bound, even when buttonData is null, with the micro spacing
        // dimension as its extra argument.
        buttonView.bindButtonData(data.buttonData, R.dimen.sushi_spacing_micro)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
