/*
 * Binds a V2ImageTextSnippetDataType2 onto an inflated layout of images, tags, rating, title,
 * subtitles, separator and background, and passes taps to a ZV2ImageTextSnippetType2Listener. The
 * views are looked up once during construction. setData can then run many times, as in a recycled
 * list, and each call re-applies every part from the new data. Subtitles take one of two paths: a
 * layout rendered by UiViewUtils when some horizontal subtitle has a prefix image, or else a
 * single text built in a reused SpannableStringBuilder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.UiViewUtils

class ZV2ImageTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,

    interaction: ZV2ImageTextSnippetType2Listener? = null
) : LinearLayout(context, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType2> {

    /**
     * This block must stay above the findViewById property initializers, because Kotlin runs
     * initializers and init blocks in declaration order; placed lower, the lookups would run
     * before the layout is inflated.
     */
    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_v2_image_text_snippet_type_2, this)
    }

    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)
    private val imageView: ZRoundedImageView = findViewById(R.id.image_view)
    private val leftImage: ZRoundedImageView = findViewById(R.id.left_image)
    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.ratingSnippet)
    private val titleText: ZTextView = findViewById(R.id.title)
    private val topTag: ZTag = findViewById(R.id.topTag)
    private val bottomTag: ZTag = findViewById(R.id.bottom_tag)
    private val verticalSubtitle: ZTextView = findViewById(R.id.vertical_subtitle)
    private val verticalSubtitlesLayout: LinearLayout = findViewById(R.id.verticalSubtitlesLL)
    private val verticalSubtitleView: VerticalSubtitleView = findViewById(R.id.verticalSubtitleView)
    private val imageBorder: FrameLayout = findViewById(R.id.image_border)
    private val bottomSeparator: ZSeparator = findViewById(R.id.bottomSeperator)

    /**
     * Only setData writes this, and a null bind returns before changing it.
     */
    var snippetData: V2ImageTextSnippetDataType2? = null
        private set
    var interaction: ZV2ImageTextSnippetType2Listener? = null

    /**
     * This block sits below the interaction property so that the constructor argument replaces the
     * property's null initializer instead of being overwritten by it.
     */
    init {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipChildren = false
        this.interaction = interaction
    }

    override fun setData(data: V2ImageTextSnippetDataType2?) {
        // A null bind returns at once, so every view keeps whatever the previous bind showed.
        if (data == null) {
            return
        }
        snippetData = data
        imageBorder?.apply {
            ViewUtils.setBackgroundWithStrokeDefaults(
                this,
                ContextCompat.getColor(context, R.color.color_transparent),
                ViewUtils.dimenToPixels(R.dimen.sushi_corner_radius_large, context),
                ContextCompat.getColor(context, R.color.sushi_grey_300),
                ViewUtils.dimenToPixels(R.dimen.dimen_point_five, context)
            )
        }
        imageView?.let {
            ViewUtils.loadImageOrHide(it, snippetData?.imageData, null)
        }
        leftImage?.let {
            ViewUtils.loadImageOrHide(it, snippetData?.imageData2, null)
        }

        topTag?.let {
            it.setTagData(snippetData?.tag1)
        }
        // This runs after setTagData on every bind, so it is the last text size set on the top
        // tag.
        topTag?.setTextSize(9f)
        bottomTag?.let {
            it.setTagData(snippetData?.tag2)
        }

        snippetData?.ratingData?.let { rating ->
            ratingSnippet?.visibility = VISIBLE
            ratingSnippet?.setRating("100", rating)
        } ?: run {
            ratingSnippet?.visibility = GONE
        }

        ViewUtils.bindTextOrHide(
            titleText,
            ZTextData.create(
                34,
                snippetData?.titleData,
                textColorRes = R.color.sushi_black
            )
        )

        // The builder is shared across binds, so it is cleared first; otherwise subtitles from
        // earlier data would be appended to the new text.
        verticalSubtitleBuilder.clear()
        // The horizontal subtitle layout is used only when some subtitle carries a prefix image
        val hasHorizontalPrefixImage = snippetData?.verticalSubtitles?.firstOrNull { verticalSubtitle ->
            verticalSubtitle?.horizontalSubtitles?.any {
                it?.prefixImage != null
            } ?: false
        }?.horizontalSubtitles?.firstOrNull { it?.prefixImage != null }
        // The search above yields the first horizontal subtitle that has a prefix image, or null.
        // For example, with subtitle A having no prefix images and subtitle B whose second item
        // has one, it yields that item of B and the layout path is taken.
        if (hasHorizontalPrefixImage != null){
            verticalSubtitlesLayout?.visibility = VISIBLE
            verticalSubtitle?.visibility = GONE
            val verticalSubtitles = snippetData?.verticalSubtitles ?: listOf()
            UiViewUtils.renderVerticalSubtitles(
                context,
                verticalSubtitles,
                verticalSubtitlesLayout,
                21,
                R.color.sushi_grey_500,
                verticalSubtitleView = verticalSubtitleView
            )
        } else {
            // On this path the text is shown only when the data also implements
            // VerticalSubtitleCardData and its list is non-empty; a failed cast or an empty list
            // hides the text view.
            verticalSubtitleView?.visibility = GONE
            verticalSubtitlesLayout?.visibility = GONE
            (snippetData as? VerticalSubtitleCardData)?.verticalSubtitles?.takeIf {
                it.isNotEmpty()
            }?.let {
                verticalSubtitle.visibility = VISIBLE
                UiViewUtils.appendSubtitles(verticalSubtitleBuilder, context, it, separator = " ")
                verticalSubtitle.text = verticalSubtitleBuilder
            } ?: run {
                verticalSubtitle.visibility = GONE
            }
        }

        // A bgColor that cannot be resolved gives a transparent background, while a missing
        // bgColor gives the default background colour.
        if (snippetData?.bgColor != null) {
            val color = ViewUtils.getColorFromData(context, snippetData?.bgColor)
            color?.let {
                this@ZV2ImageTextSnippetType2.setBackgroundColor(it)
            } ?: run {
                this@ZV2ImageTextSnippetType2.setBackgroundColor(ContextCompat.getColor(imageContainer.context, R.color.color_transparent))
            }
        } else {
            val fallbackColor = ContextCompat.getColor(imageContainer.context, R.color.z_color_background)
            this@ZV2ImageTextSnippetType2.setBackgroundColor(fallbackColor)
        }
        if (snippetData?.shouldShowSeparator == true) {
            bottomSeparator?.visibility = VISIBLE
        } else {
            bottomSeparator?.visibility = GONE
        }
        // The listener reads snippetData and interaction at tap time, so it reports the latest
        // bound data; without action data the view is only marked unclickable.
        if(data.actionitemData != null) {
            setOnClickListener {
                interaction?.onImageTextType2V2Click(snippetData)
            }
        } else {
            setClickable(false)
        }
    }

    /**
     * This is initialised after the init blocks but before setData can be called, and every bind
     * reuses it as the subtitle text.
     */
    private val verticalSubtitleBuilder = SpannableStringBuilder()

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
