/*
 * Lays out a row of rating choices in a flow layout, with one child per item: a tag, a rating tag,
 * an emoji image or a feedback image, chosen by the item's data type. setData keeps the list and
 * rebuilds every child from it. Clicks come back through selectItem, which flips the item's
 * selected flag, redraws each child in its selected or unselected style, reports the click to the
 * tracking provider and then to the registered interaction. Selection is single unless
 * multiSelection is set, and setData must run before selectItem so that children and items line
 * up.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.library.zomato.ordering.home.HomeTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.SwitchingTouchListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.snippets.RatingTypeTagView
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmojiData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackImageItem
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.crystal.data.getImageId
import com.zomato.zimageloader.ZImageLoader

class FeedbackRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlowLayout(context, attrs, defStyle) {

    /**
     * Receives the tapped item after its selected flag has flipped.
     */
    interface FeedbackRateInteraction {
        fun onRateItemSelected(item: FeedbackRateItem)
    }

    /**
     * Items from the last setData; selectItem walks this list by index, so its order must match
     * the child order.
     */
    var currentRateItems: List<FeedbackRateItem>? = null

    /**
     * When false, choosing an unselected item first clears every other selection.
     */
    var multiSelection: Boolean = false
    private var interaction: FeedbackRateInteraction? = null
    /**
     * Fallback side length in pixels for image children whose data gives no size.
     */
    var imageWidth: Int = resources.getDimensionPixelOffset(R.dimen.size_36)
    /**
     * Padding around each image child; the first image child loses its start padding.
     */
    private val itemSpacing: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    /**
     * Colours for an unselected V2TagRatingData: grey text and icon, a grey border and a white
     * background.
     */
    val greyColor = ColorData("grey", "500")
    val borderColor = ColorData("grey", "500")
    val bgColor = ColorData("white", "200")

    fun selectItem(item: FeedbackRateItem) {
        // Example with multiSelection false, A selected and B not: tapping B clears A and then
        // selects B, while tapping A again skips the clearing and just unselects A, leaving
        // nothing chosen.
        if (!item.selected && !multiSelection) {
            currentRateItems?.forEach {
                it.selected = false
            }
        }
        item.selected = !item.selected
        // Every child is redrawn, not only the tapped one, since a single-choice tap can unselect
        // another. getChildAt(index) assumes one child per item; an item whose type matched no
        // branch in setData, or an emoji without an image id, adds no child and shifts the later
        // indices.
        currentRateItems?.forEachIndexed { index, rateItem ->
            when (rateItem.data) {
                is TagData -> {
                    (getChildAt(index) as? ZTag)?.let { tagView ->
                        (rateItem.data as? TagData)?.let { tagData ->
                            bindTagData(
                                tagData,
                                rateItem,
                                tagView
                            )
                        }
                    }
                }
                is V2TagRatingData -> {
                    (getChildAt(index) as? RatingTypeTagView)?.let { ratingView ->
                        (rateItem.data as? V2TagRatingData)?.let { ratingData ->
                            bindRatingData(ratingData, rateItem, ratingView)
                        }
                    }
                }
                is EmojiData -> {
                    (getChildAt(index) as? ImageView)?.let { emojiView ->
                        (rateItem.data as? EmojiData)?.isEnabled = rateItem.selected
                        (rateItem.data as? EmojiData)?.getImageId()?.let { id ->
                            emojiView.setImageResource(id)
                        }
                    }
                }
                is FeedbackImageItem -> {
                    (getChildAt(index) as? ImageView)?.let { imageView ->
                        val imageData = if (rateItem.selected) {
                            (rateItem.data as? FeedbackImageItem)?.selectedData
                        } else {
                            (rateItem.data as? FeedbackImageItem)?.unSelectedData
                        }
                        // Swaps between the item's two images; the one not shown at bind time was
                        // preloaded in setData.
                        imageView.setImageData(imageData)
                    }
                }
            }
        }
        // Tracking runs before the interaction, and both get the tapped item with its new selected
        // flag.
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(item)
        interaction?.onRateItemSelected(item)
    }

    /**
     * Used for tag and rating-tag children; image children get other click and touch listeners in
     * setData.
     */
    fun attachListeners(view: View, item: FeedbackRateItem) {
        view.isHapticFeedbackEnabled = true
        view.setOnClickListener(SwitchClickListener(29, this, item))
        view.setOnTouchListener(SwitchingTouchListener(view, 4))
    }

    /**
     * Width and height come from the image data in dp converted to pixels, and each falls back to
     * imageWidth on its own. Data with only a width therefore gives a box that is that width by
     * imageWidth.
     */
    fun createImageView(data: ImageData?, context: Context): ImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                data?.width?.dpToPx() ?: imageWidth,
                data?.height?.dpToPx() ?: imageWidth
            )
            // FIT_XY stretches the image to the padded box without keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing)
        }
    }

    /**
     * Selected items show their own rating data. Unselected ones show a new object that keeps only
     * the title text and icon code, drawn in the grey, white and border colours from the fields.
     * The passed rating data itself is left unchanged.
     */
    fun bindRatingData(
        ratingItem: V2TagRatingData,
        item: FeedbackRateItem,
        ratingView: RatingTypeTagView
    ) {
        if (item.selected) {
            if (item.selected) {
                ratingView.setRatingData(ratingItem)
            }
        } else {
            val newItem = V2TagRatingData()
            newItem.titleData = TextData(
                ratingItem.titleData?.text,
                greyColor
            )
            newItem.iconData = IconData(ratingItem.iconData?._code, borderColor = greyColor)
            newItem.bgColor = bgColor
            newItem.borderColor = borderColor
            ratingView.setRatingData(newItem)
        }
    }

    /**
     * Selected tags keep the tag's own styling. Unselected ones get a white fill, light grey text,
     * a grey border and stroke width 3. Page-side start and end margins are applied on every bind.
     */
    fun bindTagData(tagItem: TagData, item: FeedbackRateItem, tagView: ZTag) {
        tagView.apply {
            setZTagData(
                if (item.selected) {
                    ZTagData.create(tagItem)
                } else {
                    ZTagData.create(
                        tagData = tagItem,
                        tagColorRes = R.color.sushi_white,
                        textColorRes = R.color.sushi_grey_400,
                        borderColor = R.color.sushi_grey_200,
                        strokeWidth = 3
                    )
                }
            )
            setMarginsFromDimens(
                start = R.dimen.sushi_spacing_page_side,
                end = R.dimen.sushi_spacing_page_side
            )
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setInteraction(interaction: FeedbackRateInteraction) {
        this.interaction = interaction
    }

    /**
     * A null list hides the view, while an empty list leaves it visible with no children. Previous
     * children are always removed first.
     */
    fun setData(items: List<FeedbackRateItem>?) {
        currentRateItems = items
        removeAllViews()
        items?.let { rateItems ->
            visibility = View.VISIBLE
            var ratingWidget: View? = null
            for (item in rateItems) {
                // Reset for each item so that a branch which builds no view cannot add the
                // previous item's view again.
                ratingWidget = null
                when (item.data) {
                    is TagData -> {
                        (item.data as? TagData)?.let { tagData ->
                            context?.let {
                                val tagView = ZTag(it)
                                ratingWidget = tagView
                                tagView.layoutParams =
                                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                tagView.setTagSize(2)
                                bindTagData(tagData, item, tagView)
                                attachListeners(tagView, item)
                            }
                            ratingWidget?.let { this.addView(it) }
                        }
                    }
                    is EmojiData -> {
                        (item.data as? EmojiData)?.let { emojiData ->
                            context?.let {
                                // An emoji item whose image id is null gets no child.
                                emojiData.getImageId()?.let { resource ->
                                    val emoji = createImageView(null, it).apply {
                                        setImageResource(resource)
                                    }
                                    ratingWidget = emoji
                                    emoji.setOnClickListener(ViewHolderClickDispatcher(4, this, item))
                                    emoji.setOnTouchListener(HomeTouchListener(emoji, 2))
                                }
                            }
                            ratingWidget?.let { this.addView(it) }
                        }
                    }
                    is FeedbackImageItem -> {
                        (item.data as? FeedbackImageItem)?.let { feedbackItem ->
                            context?.let {
                                // The view is sized from selectedData even when it starts
                                // unselected, so both states share one size.
                                createImageView(feedbackItem.selectedData, it).apply {
                                    setImageData(
                                        if (item.selected) feedbackItem.selectedData else feedbackItem.unSelectedData
                                    )
                                    // Preload the image of the other state so toggling shows it at once
                                    ZImageLoader.loadUrlWithCallback(
                                        it,
                                        if (item.selected) feedbackItem.unSelectedData?.url else feedbackItem.selectedData?.url,
                                        null,
                                        null
                                    )
                                    setOnClickListener(ViewHolderClickDispatcher(4, this@FeedbackRateView, item))
                                    setOnTouchListener(HomeTouchListener(this, 2))

                                    ratingWidget = this
                                }
                            }
                            ratingWidget?.let { this.addView(it) }
                        }
                    }
                    is V2TagRatingData -> {
                        (item.data as? V2TagRatingData)?.let { ratingData ->
                            context?.let {
                                // Rating tags are built at the medium rating size.
                                val ratingView = RatingTypeTagView(it, null, 0, 0, RATING_DIMEN_TYPES.MEDIUM)
                                ratingWidget = ratingView
                                ratingView.layoutParams = LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                bindRatingData(ratingData, item, ratingView)
                                attachListeners(ratingView, item)
                            }
                            ratingWidget?.let { this.addView(it) }
                        }
                    }
                }
            }
            // The first image item drops its leading spacing
            getChildAt(0)?.let { each ->
                ratingWidget = if (each !is ZTag && each !is RatingTypeTagView) {
                    each
                } else null
                ratingWidget?.apply {
                    // Example: with imageWidth 108px and itemSpacing 6px, the first image becomes
                    // 102px wide with no start padding, while later images keep 6px of padding on
                    // every side. A first child that is a tag or rating tag is left unchanged.
                    layoutParams =
                        LayoutParams(this.layoutParams.width - itemSpacing, this.layoutParams.height)
                    setPadding(0, itemSpacing, itemSpacing, itemSpacing)
                }
            }
        } ?: run { visibility = View.GONE }
    }
}
