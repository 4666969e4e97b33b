/*
 * Drives a media carousel snippet and the tag overlay in its corner. bindMediaCarousel builds the
 * pager data once from the media list. PageChangeListener then keeps the scroll state, the
 * committed page and the page about to land on the shared data object, and sends each change to
 * updateTopContainer. That method fills the tag from the matching media item, then calls
 * updateTopTagLayout to decide whether the right action container shows and how the tag is padded.
 * Pager positions can pass the list size, so both index helpers wrap them with rem before any
 * lookup.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.zomato.ui.lib.organisms.snippets.helper.mapRange
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewStubProxy
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3ClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.databinding.CarouselGalleryBaseBinding
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue

class V2ImageTextType57ViewHolder(
    val view: View,
    val image: ZRoundedImageView,
    val mediaStub: ViewStubProxy,
    val outerRightActionContainer: View
) {
    var interaction: RestaurantInteraction? = null
    var data: V2ImageTextSnippetDataType57? = null
    val resCardHelper = ZResCardBaseHelper(view)
    /**
     * Turned on once a backward drag moves the pending page below the reported one, and cleared in
     * onPageSelected. While it is false, backward scroll math starts from nextSelectedPage instead
     * of the reported position.
     */
    var isUserDragging: Boolean = false
    val context = view.context
    var binding: CarouselGalleryBaseBinding? = null
    /**
     * These four views are looked up once, at construction, inside outerRightActionContainer
     * rather than inside view.
     */
    val rightActionContainer =
        outerRightActionContainer.findViewById<FrameLayout>(R.id.rightActionContainer)
    val topTagContainer =
        outerRightActionContainer.findViewById<LinearLayout>(R.id.top_tag_container)
    val topContainerTitle =
        outerRightActionContainer.findViewById<ZStaticTextView>(R.id.top_tag_container_title)
    val topContainerSubtitle =
        outerRightActionContainer.findViewById<ZStaticTextView>(R.id.top_tag_container_subtitle)
    /**
     * One listener instance is reused across binds. It reads and writes page state on data, so it
     * works on whichever data object is set at the time.
     */
    val pageChangeListener = PageChangeListener()

    // Shows the right action container next to the top tag for every page but the first one
    // when a toggle button is present; otherwise only when the top tag is hidden.
    fun updateTopTagLayout(position: Int) {
        // Stays false unless the toggle branch below styles the container, so exactly one of the
        // two layouts is applied per call.
        var isFullBleedImageReplaced = false

        data?.rightToggleButton?.let {
            // The position is wrapped first, so with 3 items pager position 3 counts as page 0 and
            // keeps the default layout.
            if (toCarouselPosition(position) != 0) {
                isFullBleedImageReplaced = true
                rightActionContainer.visibility = View.VISIBLE
                ViewUtils2.setBackgroundWithStroke(
                    rightActionContainer,
                    ContextCompat.getColor(context, R.color.sushi_white),
                    ContextCompat.getColor(context, R.color.sushi_white),
                    context.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                )
                topContainerTitle.setPadding(
                    ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                    0,
                    ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_base, context),
                    0
                )
                topContainerSubtitle.setPadding(
                    ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                    0,
                    ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_base, context),
                    0
                )
                // In this layout the tag margin uses sushi_spacing_alone, against
                // sushi_spacing_femto in the default layout below.
                ViewUtils2.setMarginDimens(
                    topTagContainer,
                    null,
                    null,
                    R.dimen.sushi_spacing_alone,
                    null
                )
            }
        }

        if (!isFullBleedImageReplaced) {
            // Reads the tag visibility, so it must be set before this call; updateTopContainer
            // does so just above its call.
            rightActionContainer.visibility =
                if (topTagContainer.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            topContainerTitle.setPadding(
                ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                0,
                ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                0
            )
            topContainerSubtitle.setPadding(
                ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                0,
                ViewUtils2.dimenToPixel(R.dimen.sushi_spacing_micro, context),
                0
            )
            ViewUtils2.setMarginDimens(
                topTagContainer,
                null,
                null,
                R.dimen.sushi_spacing_femto,
                null
            )
        }
    }

    /**
     * Sets the swipe arrow backgrounds and click listeners. It is called once binding is
     * available, since binding is declared null and never assigned here.
     */
    private fun setupSwipeButtons() {
        binding?.leftSwipeButton?.let {
            ViewUtils2.setBackgroundWithStroke(
                it,
                ContextCompat.getColor(context, R.color.color_transluecent_icon_background),
                0,
                0
            )
        }
        binding?.leftSwipeButton?.setOnClickListener(
            RadioButtonType3ClickListener(this, 24)
        )
        binding?.rightSwipeButton?.let {
            ViewUtils2.setBackgroundWithStroke(
                it,
                ContextCompat.getColor(context, R.color.color_transluecent_icon_background),
                0,
                0
            )
        }
        binding?.rightSwipeButton?.setOnClickListener(
            SnippetClickListener(this, 18)
        )
    }

    /**
     * Wraps the committed page into list range, and coerceAtLeast(1) avoids dividing by zero on an
     * empty list. Example: page 7 with 3 items gives 1; a null page or null data gives 0.
     */
    fun getCurrentPageIndex(): Int =
        data?.currentSelectedPage?.rem((data?.mediaCarousel?.size ?: 1).coerceAtLeast(1)) ?: 0

    /**
     * Applies the same wrap to any position. rem keeps the sign, so -1 with 3 items stays -1
     * rather than becoming 2.
     */
    fun toCarouselPosition(position: Int) =
        position.rem((data?.mediaCarousel?.size ?: 1).coerceAtLeast(1))

    fun updateTopContainer(setLayoutTransition: Boolean, pos: Int?) {
        val page = pos ?: 0

        // Ignores pages more than one step from the committed page, so with committed page 4 a
        // request for 2 or 6 does nothing. A null pos is treated as page 0.
        if ((page - (data?.currentSelectedPage ?: 0)).absoluteValue > 1) {
            return
        }

        val currentItem = data?.mediaCarousel?.let {
            ListUtils2.getItemSafely(toCarouselPosition(page), it)
        }

        // With no matching item, the container and tag visibility are left as they were.
        if (currentItem != null) {
            outerRightActionContainer.visibility = View.VISIBLE
            currentItem.topRightContainer.let { horizontalInfoData ->
                if (horizontalInfoData != null) {
                    topTagContainer.visibility = View.VISIBLE
                    // Title and subtitle fall back to sushi_grey_900 when their data carries no
                    // color.
                    val titleData = ZTextData.create(32, horizontalInfoData.titleData, colorFallbackId = R.color.sushi_grey_900, clickable = null)
                    val subtitleData = ZTextData.create(21, horizontalInfoData.subtitleData, colorFallbackId = R.color.sushi_grey_900)
                    val radius =
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                            .toFloat()
                    // Uses bgColor when it resolves, else translucent white. The same radius fills
                    // all eight values, x and y for each of the four corners, and a thin grey
                    // stroke is added.
                    ViewUtils2.setRoundedBackgroundWithStroke(
                        topTagContainer,
                        ViewUtils2.getColorFromData(context, horizontalInfoData.bgColor)
                            ?: ContextCompat.getColor(context, R.color.color_white_with_alpha_eighty),
                        floatArrayOf(
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius
                        ),
                        ContextCompat.getColor(context, R.color.sushi_grey_300),
                        context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
                    )
                    ZStaticTextView.setTextData(topContainerTitle, titleData, false, 0, false, 30)
                    ZStaticTextView.setTextData(topContainerSubtitle, subtitleData, false, 0, false, 30)
                } else {
                    topTagContainer.visibility = View.GONE
                }
            }
        }
        // Runs after the tag visibility is set above, because updateTopTagLayout reads it.
        updateTopTagLayout(page)
        // With no media items, no current item is found above, so the tag is forced hidden and the
        // layout is recomputed as for page 0. This overrides the page layout applied just before.
        if (data?.mediaCarousel.isNullOrEmpty()) {
            outerRightActionContainer.visibility = View.VISIBLE
            topTagContainer.visibility = View.GONE
            updateTopTagLayout(0)
        }
        // Only onPageSelected passes true; updates made while scrolling skip the extra layout
        // pass.
        if (setLayoutTransition) {
            topTagContainer.requestLayout()
        }
    }

    fun bindMediaCarousel(mediaCarousel: List<MediaSnippetType1Data>) {
        // Nothing is bound until binding has been set from outside.
        if (binding == null) return
        setupSwipeButtons()
        mediaStub.root?.visibility = View.VISIBLE
        binding?.media?.setInteraction(WeakReference(CarouselInteraction(this)))
        // Carousel data is built only on the first bind. Later binds keep that object and only
        // copy the committed page into it, so a new mediaCarousel list is not mapped again once
        // carouselData exists.
        if (data?.carouselData == null) {
            val itemList = mediaCarousel.map {
                // The media type picks the item layout key: video and image map to their keys, and
                // any other or missing type gets null.
                ZCarouselGalleryRvDataItem(
                    when (it.mediaContent?.type) {
                        "video" -> "media_video_1"
                        "image" -> "media_image_1"
                        else -> null
                    },
                    it
                )
            }
            // Infinite paging is on here, so positions that reach the listener are wrapped with
            // toCarouselPosition before list lookups.
            data?.carouselData = ZCarouselGalleryRvData(
                itemList, false, 0, IndicatorPosition.none, shouldScaleAnimate = true,
                radiusDimenRes = R.dimen.dimen_0, marginPageSideDimenRes = R.dimen.dimen_0, currentSelectedPage = data?.currentSelectedPage ?: 0, smoothScroll = false, isInfinitePagerEnabled = true,
                initialAnimatedAutoScrollDelay = 1500L, autoScrollTime = 2500L, resCardRadius = R.dimen.sushi_corner_radius_large
            )
        } else {
            data?.carouselData?.currentSelectedPage = data?.currentSelectedPage
        }

        // The page index and listener are set before setData. Then the pager jumps to the wrapped
        // page without animation.
        binding?.media?.setCurrentPageValue(getCurrentPageIndex())
        binding?.media?.setOnPageChangeListener(pageChangeListener)
        binding?.media?.setData(data?.carouselData)
        binding?.media?.setDotsIndicatorVisibility(View.GONE)
        binding?.media?.viewPager?.setCurrentItem(getCurrentPageIndex(), false)
        updateNavigationArrows()
    }

    fun updateNavigationArrows() {
        val carouselSnippetList = data?.mediaCarousel
        // Arrows show only for two or more items; a null, empty or single-item list hides both.
        val showArrows = carouselSnippetList != null &&
            carouselSnippetList.isNotEmpty() && carouselSnippetList.size != 1
        if (showArrows) {
            binding?.leftSwipeButton?.visibility = View.VISIBLE
            binding?.rightSwipeButton?.visibility = View.VISIBLE
        } else {
            binding?.leftSwipeButton?.visibility = View.GONE
            binding?.rightSwipeButton?.visibility = View.GONE
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // While the pager is settling after a release, the tag and alpha are not tracked to
            // the finger. The block at the end resets the tag to the committed page instead.
            val scrolling = data?.pagerScrollState == ViewPager.SCROLL_STATE_SETTLING
            if (!scrolling) {
                updateActionAlpha(this@V2ImageTextType57ViewHolder, positionOffset)
                // This range holds a single value, so contains(x) is true only when x equals
                // nextSelectedPage. When nextSelectedPage is null, the checks below read as false
                // and always update.
                val currentNextLowerBound =
                    data?.nextSelectedPage?.rangeTo(data?.nextSelectedPage ?: 1)
                // When the reported pos equals the committed page, the finger is moving toward the
                // next page. Past half the offset the pending page becomes pos + 1, otherwise pos,
                // and the tag is refreshed only when the pending page changes.
                if (pos == (data?.currentSelectedPage ?: 0)) {
                    if (positionOffset > 0.5) {
                        if (!(currentNextLowerBound?.contains(pos + 1) ?: false)) {
                            data?.nextSelectedPage = (pos + 1)
                            updateTopContainer(false, data?.nextSelectedPage)
                        }
                    } else {
                        if (!(currentNextLowerBound?.contains(pos) ?: false)) {
                            data?.nextSelectedPage = pos
                            updateTopContainer(false, data?.nextSelectedPage)
                        }
                    }
                } else {
                    // Otherwise the pager reports the page to the left, so the drag is backward.
                    // Example: committed 4, pos 3, offset 0.3, not yet dragging. pos2 is the
                    // pending 4, so the pending page becomes 3, the tag shows page 3 and
                    // isUserDragging turns on.
                    val pos2 = if (!isUserDragging) (data?.nextSelectedPage ?: 0) else pos
                    if (positionOffset < 0.5) {
                        if (!(currentNextLowerBound?.contains(pos2 - 1) ?: false)) {
                            data?.nextSelectedPage = (pos2 - 1)
                            updateTopContainer(false, data?.nextSelectedPage)
                            isUserDragging = true
                        }
                    } else {
                        if (!(currentNextLowerBound?.contains(pos2) ?: false)) {
                            data?.nextSelectedPage = pos2
                            updateTopContainer(false, data?.nextSelectedPage)
                        } else {
                            // The pending page already matches, so the tag is set back to the
                            // committed page.
                            updateTopContainer(false, data?.currentSelectedPage)
                        }
                    }
                }
            }
            // In the settling or idle state the tag always shows the committed page, overriding
            // anything set above.
            if (data?.pagerScrollState in listOf(
                    ViewPager.SCROLL_STATE_SETTLING,
                    ViewPager.SCROLL_STATE_IDLE
                )
            ) {
                updateTopContainer(false, data?.currentSelectedPage)
            }
        }

        override fun onPageSelected(pos: Int) {
            // A selected page commits both the current and the pending page, which ends any drag
            // tracking.
            data?.currentSelectedPage = (pos)
            data?.nextSelectedPage = pos
            isUserDragging = false

            // Warm the image cache for the neighbouring pages.
            listOf(pos - 1, pos + 1).forEach { newPosition ->
                data?.mediaCarousel?.let { mediaCarousel ->
                    val itemData =
                        ListUtils2.getItemSafely(toCarouselPosition(newPosition), mediaCarousel)
                    // Only image media are prefetched; the safe cast skips any other media
                    // content.
                    val imageData = itemData?.mediaContent?.mediaData as? ImageData

                    if (imageData != null) {
                        ZImageLoader.prefetchImage(
                            imageData.url,
                            7,
                            ImageView.ScaleType.FIT_CENTER,
                            null
                        )
                    }
                }
            }
            // Offset 0 falls in the first full-opacity band, so the container ends fully visible.
            updateActionAlpha(this@V2ImageTextType57ViewHolder, 0f)
            binding?.media?.setDotsIndicatorVisibility(View.GONE)
            updateTopContainer(true, pos)
            updateNavigationArrows()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Stored on data so that onPageScrolled can read it on the next callback.
            data?.pagerScrollState = (state)
        }
    }

    companion object {
        // Fades the right action container out and back in while swiping between pages.
        fun updateActionAlpha(item: V2ImageTextType57ViewHolder, offset: Float) {
            val swipeVisibility = mapRange(
                offset,
                0.2f,
                0.45f,
                0.2f,
                1f
            )
            val titleVisibility = mapRange(
                offset,
                0.6f,
                0.85f,
                0f,
                0.85f
            )
            // Branches are checked in order, so 0.2 takes the fade-out band and 0.85 takes the
            // fade-in band. Offsets between 0.45 and 0.6 match no branch and keep the last alpha.
            when {
                offset in 0.2f..0.45f -> {
                    item.outerRightActionContainer.alpha = 1 - swipeVisibility
                }

                offset in 0.6f..0.85f -> {
                    item.outerRightActionContainer.alpha = (titleVisibility)
                }

                offset in 0f..0.2f -> {
                    item.outerRightActionContainer.alpha = (1f)
                }

                offset in 0.85f..1f -> {
                    item.outerRightActionContainer.alpha = 1f
                }
            }
        }
    }
}
