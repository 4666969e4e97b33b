/*
 * Inflates the type 42 layout and binds an ImageTextSnippetDataType42 into it. setData stores the
 * data, resizes the image, binds the image and texts, reserves an optional subtitle line, and then
 * paints the card with either a gradient or a solid fill with a stroke. A tap anywhere on the view
 * sends the current snippetData to interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextType42ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    var interaction: ImageTextType42Listener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType42> {

    /**
     * Read once from a dimen, and used as the pixel width and the pixel height whenever the image
     * data gives none.
     */
    private var imageHeight: Int
    /**
     * Read when the view is tapped, so the listener always reports the latest bind, including a
     * null bind.
     */
    var snippetData: ImageTextSnippetDataType42? = null
    private val cardContainerView: CardView
    /**
     * Never given text; it only takes up space when it is invisible and is set to two minimum
     * lines.
     */
    private val dummySubtitleView: ZTextView
    private val imageView: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        imageHeight = context.resources.getDimensionPixelSize(R.dimen.snippet_type_42_image_height)
        View.inflate(context, R.layout.layout_image_text_snippet_type_42, this)
        cardContainerView = findViewById(R.id.cardContainerView)
        dummySubtitleView = findViewById(R.id.dummySubtitle)
        imageView = findViewById(R.id.image)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        // Does nothing if interaction is null. The listener reads snippetData only at tap time, so
        // rebinding needs no new listener.
        setOnClickListener { interaction?.onImageTextType42Click(snippetData) }
        // Lets child views draw beyond this layout's bounds.
        clipChildren = false
    }

    override fun setData(data: ImageTextSnippetDataType42?) {
        // Stored before the null check, so a null bind changes what a tap reports but leaves the
        // old content on screen.
        snippetData = data
        if (data == null) return
        // If the params are not LinearLayout.LayoutParams, the cast gives null and the resize is
        // skipped.
        var layoutParams = imageView.layoutParams as? LinearLayout.LayoutParams
        // Params are changed only when the target size differs. For example, an image with no
        // width and no height becomes an imageHeight by imageHeight square.
        layoutParams?.takeIf {
            val width = snippetData?.imageData?.width?.let {
                ViewUtils2.scaleByDensity(it)
            } ?: imageHeight
            val height = snippetData?.imageData?.height?.let {
                ViewUtils2.scaleByDensity(it)
            } ?: imageHeight
            it.width != width || it.height != height
        }?.apply {
            width = snippetData?.imageData?.width?.let {
                ViewUtils2.scaleByDensity(it)
            } ?: imageHeight
            height = snippetData?.imageData?.height?.let {
                ViewUtils2.scaleByDensity(it)
            } ?: imageHeight
        }

        ViewUtils2.loadImageOrHide(imageView, data.imageData, 1.0f);

        ViewUtils2.bindTextOrHide(titleView, ZTextData.create(21, data.titleData, colorResId = R.color.sushi_grey_500));

        ViewUtils2.bindTextOrHide(subtitleView, ZTextData.create(24, data.subtitleData, colorResId = R.color.sushi_grey_800, maxLines = 2));

        // A non-empty subtitle with subtitleMinLines 2 makes the spacer invisible at two lines.
        // The same happens at 3, because minLines is fixed at 2. The default of 1, or an empty
        // subtitle, removes the spacer.
        if ((!data.subtitleData?.text.isNullOrEmpty()) && (data.subtitleMinLines > 1)) {
            dummySubtitleView.visibility = INVISIBLE;
            dummySubtitleView.minLines = 2;
        } else {
            dummySubtitleView.visibility = GONE;
        }

        // Overwrites the radius on the data object itself with the tag corner radius, which
        // discards any radius it carried.
        if (data.gradientColor != null) {
            data.gradientColor?.cornerRadius =
                ViewUtils2.dimenToPixels(R.dimen.sushi_tag_rounded_corner_radius, cardContainerView.context).toFloat()
            ViewUtils2.applyGradientBackground(cardContainerView, data.gradientColor)
        } else {
            // cornerRadius from the data is used as raw pixels. When a value is missing, the fill
            // falls back to white, the radius to the base dimen, and the stroke to grey 200.
            ViewUtils2.setBackgroundWithStrokeDefaults(
                view = cardContainerView,
                solidColor = ViewUtils2.getColorFromData(context, data.backgroundColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = data.cornerRadius?.toFloat()
                    ?: ViewUtils2.dimenToPixels(R.dimen.corner_radius_base, context).toFloat(),
                strokeColor = ViewUtils2.getColorFromData(context, data.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                strokeWidth = ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context),
            )
        }
    }

    /**
     * 0 passed as defStyleAttr means no default style attribute.
     */
    companion object {
        const val DEFAULT_INT = 0
    }
}
