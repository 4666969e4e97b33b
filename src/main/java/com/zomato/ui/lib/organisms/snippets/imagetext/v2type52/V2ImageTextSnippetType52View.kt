/*
 * Binds a V2ImageTextSnippetDataType52 into a rounded card with an icon, title, rating, subtitle,
 * a horizontal tag strip, a truncated description and a row of preview images, and supplies a
 * shimmer placeholder for loading. onChildAdded looks up the child views and sets up the card-wide
 * click, and setData then fills them on each bind and stores the data in currentData. Both click
 * handlers read currentData at tap time and pass its actions to the optional
 * V2ImageTextType52ClickListener, so they always follow the latest bind. sideSpacing and the
 * data's visibleCards set the width used to truncate the description.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setStaticTextData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * sideSpacing goes only to ViewUtils2.getItemWidth for the description width; defStyleRes is
 * accepted but not passed to the superclass.
 */
class V2ImageTextSnippetType52View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val sideSpacing: Int = 1,
    val clickListener: V2ImageTextType52ClickListener? = null
) : ShimmerInflateLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType52> {

    /**
     * These references stay null until onChildAdded runs; setData reaches them only through safe
     * calls or nullable receivers, so a bind before that touches no views.
     */
    private var iconImage: ZCircularImageView? = null
    private var titleText: StaticTextView? = null
    private var ratingView: RatingSnippetItem? = null
    private var subtitleText: StaticTextView? = null
    private var tagsScrollView: HorizontalScrollView? = null
    private var tagsLayout: LinearLayout? = null
    private var descriptionText: ZTruncatedTextView? = null
    private var imagesLayout: LinearLayout? = null
    /**
     * miniSpacing is the end margin of each preview image; baseSpacing is added twice to the
     * description width and is the corner radius of the "+N" tile.
     */
    private val miniSpacing: Int = ViewUtils.getDimenPx(R.dimen.sushi_spacing_mini, context)
    private val baseSpacing: Int = ViewUtils.getDimenPx(R.dimen.sushi_spacing_base, context)
    /**
     * Set on every bind, even to null, so a later tap passes null actions rather than stale ones.
     */
    var currentData: V2ImageTextSnippetDataType52? = null

    /**
     * Looks up the bound views inside the added child and styles this container itself, so it must
     * run before setData can show anything.
     */
    override fun onChildAdded(child: View) {
        iconImage = child.findViewById(R.id.iv_icon)
        val titleLayout: ConstraintLayout? = child.findViewById(R.id.title_layout)
        titleText = child.findViewById(R.id.title)
        ratingView = child.findViewById(R.id.ratingSnippet)
        subtitleText = child.findViewById(R.id.subtitle)
        tagsScrollView = child.findViewById(R.id.tags_hsv)
        tagsLayout = child.findViewById(R.id.tagsLayout)
        descriptionText = child.findViewById(R.id.description)
        imagesLayout = child.findViewById(R.id.ll_images)

        // White fill with sushi_spacing_base corner radius and a sushi_grey_300 stroke of
        // corner_stroke_one width.
        background = ViewUtils.getRoundedRectDrawable(
            resources.getColor(R.color.sushi_white),
            resources.getDimension(R.dimen.sushi_spacing_base),
            resources.getColor(R.color.sushi_grey_300),
            resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
        )
        val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        isClickable = true
        // The action is read from currentData when tapped, not captured here, so rebinding needs
        // no new listener.
        setOnClickListener {
            clickListener?.onZV2ImageTextType52Click(currentData?.clickAction)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_v2_image_text_snippet_type_52
    }

    /**
     * Inflated with attachToRoot false, so the caller decides where it goes; its height is 80% of
     * device width, e.g. 1080 px gives 864 px.
     */
    override fun getShimmerView(): View {
        val shimmerView = LayoutInflater.from(context).inflate(
            R.layout.dummy_res_card_shimmer,
            this,
            false
        )

        shimmerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ViewUtils.getDeviceWidth() * 0.80).toInt()
        )
        ViewUtils.applyCornerRadius(shimmerView.resources.getDimension(R.dimen.size_20), 0, shimmerView)
        ViewUtils.setShimmerColors(
            shimmerView,
            ContextCompat.getColor(shimmerView.context, R.color.sushi_grey_100),
            ContextCompat.getColor(shimmerView.context, R.color.sushi_grey_400)
        )
        shimmerView.setBackgroundColor(
            ContextCompat.getColor(
                shimmerView.context,
                R.color.sushi_white
            )
        )

        return shimmerView
    }

    /**
     * Binds in a fixed order: height, icon and texts, description truncation, rating, image row,
     * then tags.
     */
    override fun setData(data: V2ImageTextSnippetDataType52?) {
        currentData = data
        if (data == null) return
        val layoutParams = layoutParams
        // totalContainerHeight, when given, fixes the card height; otherwise it wraps its content.
        val height = currentData?.totalContainerHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // Params are reassigned only when the height changes, avoiding a needless layout update on
        // rebinds with the same height.
        if (layoutParams?.height != height) {
            layoutParams?.height = height
            this.layoutParams = layoutParams
        }

        ViewUtils.loadZImage(iconImage, ZImageData.fromImageData(data.imageData), null)
        titleText.setTextData(
            ZTextData.create(
                textSize = 34,
                textData = data.titleData
            )
        )
        subtitleText.setTextData(
            ZTextData.create(
                textSize = 23,
                textData = data.subtitleData
            )
        )
        ViewUtils.setTextData(
            descriptionText,
            ZTextData.create(
                textSize = 22,
                textData = data.descriptionData
            )
        )
        // Truncation and the description click are set up only for non-empty text.
        data.descriptionData?.text?.takeIf { it.isNotEmpty() }?.let { text ->
            descriptionText?.apply {
                this.showFullTextOnClick = false
                // Without visibleCards the width is computed as if one card fills the carousel.
                val visibleCards = data.visibleCards ?: 1f
                // Text width: screen width minus the carousel item width, plus the snippet's side paddings
                val width = ViewUtils.getScreenWidth(context) -
                    ViewUtils2.getItemWidth(context, sideSpacing, visibleCards) +
                    (2 * baseSpacing)
                setTextTruncatedToLines(
                    text,
                    data.descriptionLineCount,
                    width.toFloat()
                )
                // Replaces the card-wide click for taps on the description, which report
                // descLinkClickAction instead of clickAction.
                setOnClickListener {
                    clickListener?.onZV2ImageTextType52Click(this@V2ImageTextSnippetType52View.currentData?.descLinkClickAction)
                }
            }
        }
        ratingView?.setRatingSnippetItemWithVisibility(data.ratingData)
        // Cleared first so images from the previous bind never stack up.
        imagesLayout?.removeAllViews()
        data.images?.let {
            // At most two full images are shown; weightSum 2.5 fits two weight-1 images plus the
            // 0.5-weight tile.
            val displayImagesCount = if (2 > it.size) it.size else 2
            imagesLayout?.weightSum = 2.5f
            for (count in 0 until displayImagesCount) {
                val imageView = ZRoundedImageView(context)
                imageView.setCornerRadius(
                    imageView.context.resources.getDimension(R.dimen.sushi_corner_radius_large)
                )
                imageView.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
                )
                ViewUtils.loadImage(
                    imageView,
                    ListUtils.getItemSafely(count, it),
                    aspectRatio = 1.25f
                )
                ViewUtils.setMargins(
                    imageView,
                    endMargin = miniSpacing
                )
                imagesLayout?.addView(imageView)
            }
            // Remaining images are summarised by a "+N" tile over the next image
            val imagesLeftLayout = if (it.size > (imagesLayout?.childCount ?: 0))
                imagesLayout else null
            val textWithImageLayout =
                if (imagesLeftLayout != null)
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_text_above_image,
                        imagesLayout,
                        false
                    )
                else
                    null

            if (imagesLeftLayout != null && textWithImageLayout != null) {
                textWithImageLayout.layoutParams = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f
                )
                val textView = textWithImageLayout.findViewById<ZTextView>(R.id.textView)
                ViewUtils.setTextData(
                    textView,
                    ZTextData.create(
                        textSize = 34,
                        textData = TextData(
                            String.format(
                                "+%d",
                                it.size - imagesLeftLayout.childCount
                            )
                        ),
                        colorResId = R.color.sushi_white
                    )
                )
                val v = textWithImageLayout.findViewById<View>(R.id.view)
                v?.background = ContextCompat.getDrawable(
                    textWithImageLayout.context,
                    R.color.color_black_alpha_twenty_five
                )
                val imageView = textWithImageLayout.findViewById<ZRoundedImageView>(R.id.imageView)
                imageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The tile's background is the first image not shown, at index childCount, e.g.
                // index 2.
                ViewUtils.loadImage(imageView, ListUtils.getItemSafely(imagesLeftLayout.childCount, it), null)
                ViewUtils.applyCornerRadius(baseSpacing.toFloat(), 0, textWithImageLayout)
                imagesLeftLayout.addView(textWithImageLayout)
            }
            // A non-null list shows the row even when empty, leaving it without children; a null
            // list hides it.
            imagesLayout?.visibility = View.VISIBLE
        } ?: kotlin.run {
            imagesLayout?.visibility = View.GONE
        }

        // Tags are shown only when tags is non-null; newTagList, when also non-null, is drawn in
        // its place, and a null tags hides the strip even if newTagList is set.
        var isQualifiedForTagsBinding = false
        currentData?.let { currentData ->
            currentData.tags?.let {
                currentData.newTagList?.let { newTagList ->
                    addTags(tagsLayout, newTagList, context)
                    isQualifiedForTagsBinding = true
                }
                if (!isQualifiedForTagsBinding)
                    addTags(tagsLayout, it, context)
                tagsLayout?.visibility = View.VISIBLE
                tagsScrollView?.visibility = View.VISIBLE
                isQualifiedForTagsBinding = true
            }
        }
        if (!isQualifiedForTagsBinding) {
            tagsLayout?.visibility = View.GONE
            tagsScrollView?.visibility = View.GONE
        }
    }

    /**
     * Clears the strip, then adds one tag view per item, each with the same micro vertical and
     * mini horizontal padding and page-side margins.
     */
    private fun addTags(
        tagLayout: LinearLayout?,
        tagList: List<TagData>,
        context: Context
    ) {
        tagLayout?.removeAllViews()
        tagList.forEach {
            tagLayout?.addView(
                ViewUtils.createTagView(
                    context,
                    it,
                    LayoutConfigData(
                        paddingTopResId = R.dimen.sushi_spacing_micro,
                        paddingBottomResId = R.dimen.sushi_spacing_micro,
                        paddingHorizontalResId = R.dimen.sushi_spacing_mini,
                        paddingVerticalResId = R.dimen.sushi_spacing_mini,
                        marginHorizontalResId = R.dimen.sushi_spacing_page_side,
                        marginVerticalResId = R.dimen.sushi_spacing_page_side
                    )
                )
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
