/*
 * Builds the pages of a ViewPager carousel from a list of typed items. instantiateItem reads each
 * item's itemType string and casts itemData to the matching snippet data class. It then builds
 * that snippet view, adds it to the pager container and tags it with the item's index. Most
 * branches fall back to a blank View when the cast fails. Clicks reach listener, either directly
 * or through interaction objects built from this adapter and the item. The companion's
 * bindTagContainer fills the leading and trailing tag badges of type_19 pages, and getItemPosition
 * forces every page to be rebuilt on a data change.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.viewpager.widget.PagerAdapter

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.overflowindicator.CustomIndicatorTypeProvider
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorStateProvider
import com.zomato.ui.atomiclib.init.ResourceUtils
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.setMarginsWithDimens
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetType16View
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.V3ImageTextSnippetType53View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1ContainerData
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.utils.UiViewUtils
import kotlin.math.abs

/**
 * Pager adapter whose pages are built fresh on every instantiateItem call, with no view recycling.
 * The constructor flags tune how pages look: corner radius, side margin, edge-to-edge, and the
 * video mute and autoplay modes. items is a var, but a new list only shows after
 * notifyDataSetChanged, because getItemPosition then drops every existing page.
 */
class CarouselGalleryPagerAdapter(
    var items: List<ZCarouselGalleryRvDataItem>,
    val listener: CarouselGalleryView.CarouselGalleryInteraction?,
    private val videoVmCallback: MediaSnippetType1VideoVM.PlaybackListener? = null,
    private val useZeroCornerRadius: Boolean? = false,
    private val isInfinite: Boolean = false,
    @DimenRes private val cornerRadiusResId: Int = R.dimen.sushi_corner_radius_large,
    @DimenRes private val marginResId: Int = R.dimen.sushi_spacing_page_side,
    private val isEdgeToEdge: Boolean? = false,
    private val showMuteMode: Int? = null,
    private val autoplayMode: Int? = null,
    private val parentInteraction: CarouselParentChildInteraction? = null
) : PagerAdapter(), IndicatorStateProvider {

    companion object {
        const val INITIAL_POSITION = 0

        @JvmStatic
        fun bindTagContainer(
            imageView: ZRoundedImageView?,
            zTextView: ZTextView?,
            triangleView: View?,
            container: ImageTagBottomContainer?,
            isLeading: Boolean
        ) {
            // The whole badge is bound only when the container has at least one item. If container
            // is null or its list is empty, the image and text are hidden in the else branch, and
            // the triangle view is left as it was.
            if (!container?.items.isNullOrEmpty()) {
                // safeGet is used for both indices, so a one-item list gives a null secondItem
                // rather than throwing.
                val firstItem = container?.items?.let { safeGet(0, it) }
                val secondItem = container?.items?.let { safeGet(1, it) }
                // The image comes from the first item when it has one, otherwise from the second
                val imageItem = if (firstItem?.imageData != null) firstItem else secondItem
                // With a one-item list whose entry has no image, imageItem becomes the null
                // secondItem, so loadImageData receives null image data.
                imageView?.loadImageData(imageItem?.imageData, null)
                imageView?.setImageDimensions(imageItem?.imageData, 2.23f, R.dimen.dimen_18)
                // The offset comes from the image's imageLeadingOffset converted from dp to px, or
                // the micro spacing dimension when there is none, or 0 when the image view has no
                // context.
                val leadingOffset = imageItem?.imageData?.imageLeadingOffset?.let { it.dpToPx() }
                    ?: imageView?.context?.let { getDimenPixelSize(R.dimen.sushi_spacing_micro, it) }
                    ?: 0
                // abs() makes the sign of the configured offset irrelevant; the margin is always
                // reduced.
                val offset = abs(leadingOffset)
                // Reducing the margin pulls the badge image outward by the offset. With a start
                // margin of 8px and an offset of 4px, a leading badge ends up with a start margin
                // of 4px. A trailing badge changes its end margin instead.
                if (isLeading) {
                    imageView.updateMargins(startMargin = (imageView?.marginStart ?: 0) - offset)
                } else {
                    imageView.updateMargins(endMargin = (imageView?.marginEnd ?: 0) - offset)
                }
                // The text comes from the first item when its title is not blank, otherwise from the second
                val textItem = if (!firstItem?.titleData?.text.isNullOrBlank()) firstItem else secondItem
                // Horizontal padding uses the macro spacing, and the micro spacing serves both as
                // the icon-to-text gap and as the default corner radius. Both fall back to 0 when
                // there is no text view.
                val horizontalPadding = zTextView?.context?.let {
                    getDimenPixelSize(R.dimen.sushi_spacing_macro, it).toFloat()
                } ?: 0.0f
                val microPadding = zTextView?.context?.let {
                    getDimenPixelSize(R.dimen.sushi_spacing_micro, it).toFloat()
                } ?: 0.0f
                // A blank title on the chosen item hides the text view. The triangle follows that
                // visibility further down.
                if (textItem?.titleData?.text.isNullOrBlank()) {
                    zTextView?.visibility = View.GONE
                } else {
                    zTextView?.visibility = View.VISIBLE
                    // The item's cornerRadius is in dp and is converted to px. Without it, the
                    // micro spacing is used.
                    val cornerRadius = textItem?.cornerRadius?.dpToPx()?.toFloat() ?: microPadding
                    if (zTextView != null) {
                        zTextView.compoundDrawablePadding = microPadding.toInt()
                        val context = zTextView.context
                        val iconData = textItem?.iconData
                        val titleData = textItem?.titleData
                        // The text may take up half the screen width, minus the horizontal padding
                        // on both sides. On a 1080px screen with 8px padding, that is 540 - 16 =
                        // 524px before the icon is subtracted.
                        val maxTextWidth: Float? = getScreenWidth() / 2 - 2 * horizontalPadding
                        if (titleData?.text != null && maxTextWidth != null) {
                            // Room left for the icon: the size_20 dimension when iconData has no
                            // code, otherwise size24. The icon width is subtracted from the
                            // half-screen budget.
                            val iconSize = if (iconData?.code.isNullOrEmpty()) {
                                context.resources.getDimensionPixelSize(R.dimen.size_20)
                            } else {
                                context.resources.getDimensionPixelSize(R.dimen.size24)
                            }
                            val availableWidth = maxTextWidth - iconSize
                            // The item's icon is copied into the title data only when the title
                            // has no prefix icon yet, so applyTextData draws the icon before the
                            // title. This change is made on the data object itself.
                            if (titleData.prefixIcon == null) {
                                titleData.prefixIcon = iconData
                            }
                            // The measuring paint uses the same bold font and text size
                            // (sushi_textsize_200) that the title is expected to render with.
                            // Otherwise the line split would not match what is drawn.
                            val typeface = ResourcesCompat.getFont(context, R.font.okra_bold)
                            val paint: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                            paint.typeface = typeface
                            paint.textSize = context.resources.getDimension(R.dimen.sushi_textsize_200)
                            // Truncate the title to a single line that fits next to the icon
                            val textList = ViewUtils2.splitTextIntoLines(titleData.text ?: "", availableWidth, paint)
                            // When the split returns two or more lines, only the first line is
                            // kept and "..." is appended. The truncated text is written back into
                            // titleData.
                            if (textList.size > 1) {
                                titleData.text = textList[0] + "..."
                            }
                        }
                        // The title is always drawn in white over the gradient background built
                        // next.
                        zTextView.applyTextData(ZTextData.create(42, titleData, color = R.color.sushi_white))
                        // The gradient is built only when the item has gradientColorData;
                        // otherwise the background is set to null. The first four radius values
                        // are always the corner radius. The next pair is the radius only for a
                        // leading badge, and the last pair only for a trailing one. The gradient
                        // runs left to right for leading badges and right to left for trailing
                        // ones.
                        val gradientDrawable = textItem?.gradientColorData?.let {
                            UiViewUtils.createGradientDrawable(
                                it,
                                zTextView.context,
                                floatArrayOf(
                                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                                    if (isLeading) cornerRadius else 0.0f, if (isLeading) cornerRadius else 0.0f,
                                    if (!isLeading) cornerRadius else 0.0f, if (!isLeading) cornerRadius else 0.0f
                                ),
                                if (isLeading) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.RIGHT_LEFT
                            )
                        }
                        zTextView.background = gradientDrawable
                    }
                }
                // The small triangle shows exactly when the text label shows. If there is no text
                // view, the triangle is hidden.
                triangleView?.visibility = zTextView?.visibility ?: View.GONE
            } else {
                imageView?.visibility = View.GONE
                zTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the custom indicator type for a page only when its data implements
     * CustomIndicatorTypeProvider. A non-implementing item or an out-of-range position gives null
     * via getOrNull.
     */
    override fun getIndicatorState(position: Int): Int? {
        val itemData = items.getOrNull(position)?.itemData
        return (itemData as? CustomIndicatorTypeProvider)?.getCustomIndicatorType()
    }

    /**
     * Pages are the views themselves, so destroying a page just removes that view from the pager.
     * A non-View object is cast to null and passed on to removeView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    /**
     * In infinite mode with two or more items, the pager reports 1000 pages so the user can keep
     * swiping. instantiateItem wraps each position back into the list. With fewer than two items,
     * the real size (0 or 1) is returned, so a single item does not repeat.
     */
    override fun getCount(): Int {
        return if (isInfinite) {
            if (items.size < 2) items.size else 1000
        } else {
            items.size
        }
    }

    /**
     * instantiateItem returns the page view itself as its key object, so the identity check here
     * is a plain equality test.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate every page whenever
     * notifyDataSetChanged is called. This is what lets a replaced items list take effect.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the pager position into the list. With 3 items, position 7 maps to 7 % 3 = 1.
        // getCount returns 0 for an empty list, so the pager does not call this with items.size of
        // 0.
        val actualPosition = position % items.size
        val item = items[actualPosition]
        val itemType = item.itemType
        val itemData = item.itemData

        // Each branch must both add its view to container and return it. The returned object is
        // what destroyItem later removes and what isViewFromObject compares.
        val view: View = when (itemType) {
            "timer_type_1" -> {
                // safeGet fetches the same entry as item, using the wrapped index.
                val timerItem = safeGet(actualPosition, items)
                (timerItem?.itemData as? ImageTimerSnippetType1ContainerData)?.let {
                    ImageTimerSnippetType1Container(
                        container.context,
                        interaction = TimerSnippetInteraction(this, timerItem))
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            setData(it)
                            container.addView(this)
                        }
                } ?: View(container.context)
            }

            "media_video_1" -> {
                // Only a NetworkVideoData payload is used; any other media type leaves mediaData
                // null. In that case an empty MediaSnippetType1VideoData is still bound.
                val mediaData = (itemData as? MediaSnippetType1Data)
                    ?.mediaContent
                    ?.mediaData as? NetworkVideoData
                val videoData = MediaSnippetType1VideoData().apply {
                    // Video pages in the carousel neither keep the screen on nor request audio
                    // focus.
                    this.shouldKeepScreenOn = false
                    this.shouldTakeAudioFocus = false
                    if (mediaData != null) {
                        val videoConfig = mediaData.snippetVideoConfig
                        // The adapter's mute and autoplay modes are written into the payload's
                        // video config. This happens before setFrom reads from the same payload
                        // object.
                        videoConfig?.showMute = showMuteMode
                        videoConfig?.autoplay = autoplayMode
                    }
                    mediaData?.let { setFrom(it) }
                }
                MediaSnippetType1VideoView(
                    context = container.context,
                    radiusDimenRes = marginResId,
                    marginPageSideDimenRes = marginResId).apply {
                    // Mute controls at the bottom left show only when showMuteMode is exactly 1. A
                    // null mode or any other value hides them.
                    binding.leftBottomControlsContainer.visibility = if (showMuteMode == 1) View.VISIBLE else View.GONE
                    // The view model is wired to this view's player and binding. It reports
                    // playback through videoVmCallback and forwards taps to the carousel listener.
                    val videoViewModel = MediaSnippetType1VideoVM(playerView, videoData, binding, videoVmCallback)
                    videoViewModel.autoPlayEnabled = false
                    videoViewModel.tapDispatcher = { listener?.onCarouselGalleryItemClicked(item) }
                    videoViewModel.setItem(videoData)
                    binding.setViewModel(videoViewModel)
                    this.videoVM = videoViewModel
                    // Automatic playback is switched off on the view model. When autoplayMode is
                    // 1, the page starts in the pause-state UI instead.
                    if (autoplayMode == 1) {
                        videoVM?.showPauseState()
                    }
                    container.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
            }

            "crystal_type_9" ->
                (itemData as? CrystalSnippetDataType9)?.let {
                    CrystalSnippetType9(
                        context = container.context,
                        interaction = CrystalSnippetType9Interaction(it, this, item)).apply {
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                        // This padding is set on the pager container, not on the page, so it
                        // applies to all pages shown in the pager.
                        container.setPadding(0, 0, 0, 0)
                    }
                } ?: View(container.context)

            "crystal_video_type_1" ->
                (safeGet(actualPosition, items)?.itemData as? CrystalVideoSnippetDataType1)?.let {
                    CrystalVideoSnippetType1(
                        ctx = container.context,
                        interaction = CrystalVideoSnippetType1Interaction(it, this)).apply {
                        // The video page is sized by the items_per_screen_crystal_video_type_1
                        // resource. Page-side padding on both sides lets neighbouring pages peek
                        // in.
                        setItemsPerScreenWidth(R.dimen.items_per_screen_crystal_video_type_1, 1)
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                        val horizontalPaddingForPeek = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                        setPadding(horizontalPaddingForPeek, 0, horizontalPaddingForPeek, 0)

                        setData(it)
                        container.addView(this)
                    }
                } ?: View(container.context)

            "crystal_header_banner_type_1" ->
                (itemData as? CrystalHeaderBannerDataType1)?.let {
                    CrystalHeaderBannerSnippetType1(
                        context = container.context,
                        interaction = CrystalHeaderBannerInteraction(this, item)).apply {
                        // As with crystal_type_9, this horizontal padding of size_12 is set on the
                        // shared pager container rather than on the page.
                        val paddingHorizontal = getDimenPixelSize(R.dimen.size_12, container.context)
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                        container.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                    }
                } ?: View(container.context)

            "v3_type_42" -> {
                // The v3 helpers only build the view, so adding it to the container happens here.
                // The fallback blank View is added too.
                val v3View = createV3Type42View(container, itemData, item)
                container.addView(v3View)
                v3View
            }

            "v3_type_53" -> {
                val v3View = createV3Type53View(container, itemData, item)
                container.addView(v3View)
                v3View
            }

            "type_8_info_rail" ->
                (itemData as? InfoRailType8Data)?.let {
                    InfoRailType8View(
                        ctx = container.context,
                        interaction = InfoRailType8Interaction(this, item)
                    ).apply {
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                    }
                } ?: View(container.context)

            "type_12" ->
                (itemData as? ImageTextSnippetDataType12)?.let {
                    ImageTextSnippetType12View(
                        ctx = container.context).apply {
                        setInteraction(ImageTextSnippetType12Interaction(this@CarouselGalleryPagerAdapter, item))
                        // Page-side padding on the left and right, and femto padding on the top
                        // and bottom, inset the snippet inside the full-width page. type_31,
                        // type_16 and type_48 use the same insets.
                        val paddingSide = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                        val paddingFemto = getDimenPixelSize(R.dimen.sushi_spacing_femto, container.context)
                        setPadding(paddingSide, paddingFemto, paddingSide, paddingFemto)
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                    }
                } ?: View(container.context)

            "type_13" -> {
                // type_13 reuses the type_19 layout, but only the image is shown. Every text, tag,
                // side-image and button view below is hidden.
                val imageTextSnippetDataType13 = itemData as? ImageTextSnippetDataType13
                (LayoutInflater.from(container.context).inflate(R.layout.layout_image_text_snippet_type_19, container, false)).apply {
                    // A tap anywhere on the page reports the item to the listener, even when the
                    // cast failed and no image is loaded.
                    setOnClickListener { listener?.onCarouselGalleryItemClicked(item) }
                    val imageView = findViewById<ZRoundedImageView>(R.id.image)
                    val bottomTagContainer = findViewById<ZTag>(R.id.bottomTag)
                    val imageContainer = findViewById<ConstraintLayout>(R.id.imageContainer)
                    val imageTag = findViewById<LinearLayout>(R.id.image_tag)
                    val imageTagText = findViewById<ZTextView>(R.id.image_tag_text)
                    val leftImage = findViewById<ZRoundedImageView>(R.id.leftImage)
                    val leftContainer = findViewById<View>(R.id.left_container)
                    val textContainer = findViewById<LinearLayout>(R.id.linearLayout)
                    val ratingsContainer = findViewById<RatingSnippetItem>(R.id.ratingBar)
                    val rightActionView = findViewById<ZButton>(R.id.rightAction)
                    val rightImage = findViewById<ZRoundedImageView>(R.id.rightImage)
                    val subtitle1TextView = findViewById<ZTextView>(R.id.subtitle1)
                    val subtitle2TextView = findViewById<ZTextView>(R.id.subtitle2)
                    val subTitle3Container = findViewById<ZTextView>(R.id.subtitle3)
                    val tagTriangle = findViewById<View>(R.id.tag_triangle_view)
                    val title = findViewById<ZTextView>(R.id.title)
                    val rightContainer = findViewById<View>(R.id.right_container)
                    bottomTagContainer.visibility = View.GONE
                    rightImage.visibility = View.GONE
                    imageTag?.visibility = View.GONE
                    imageTagText?.visibility = View.GONE
                    leftImage?.visibility = View.GONE
                    textContainer?.visibility = View.GONE
                    leftContainer?.visibility = View.GONE
                    ratingsContainer?.visibility = View.GONE
                    rightActionView?.visibility = View.GONE
                    subtitle2TextView?.visibility = View.GONE
                    subtitle1TextView?.visibility = View.GONE
                    subTitle3Container?.visibility = View.GONE
                    tagTriangle?.visibility = View.GONE
                    title?.visibility = View.GONE
                    rightContainer?.visibility = View.GONE
                    // Styling and the image load happen only when the cast to
                    // ImageTextSnippetDataType13 succeeds. Otherwise the page is the inflated
                    // layout with its parts hidden.
                    if (imageTextSnippetDataType13 != null) {
                        imageContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                        // Side margins come from marginResId; the top and bottom are passed as
                        // null.
                        imageContainer?.setMarginsWithDimens(marginResId, null, marginResId, null)
                        imageView.loadImage(imageTextSnippetDataType13.imageData)
                    }
                    container.addView(this)
                }
            }

            "type_31" ->
                (itemData as? ImageTextSnippetDataType31)?.let {
                    ImageTextSnippetType31View(
                        ctx = container.context, interaction = ImageTextSnippetType31Interaction(this, item)).apply {
                        val paddingSide = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                        val paddingFemto = getDimenPixelSize(R.dimen.sushi_spacing_femto, container.context)
                        setPadding(paddingSide, paddingFemto, paddingSide, paddingFemto)
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                    }
                } ?: View(container.context)

            "type_16" -> {
                val type16View = (itemData as? ImageTextSnippetDataType16)?.let {
                    ImageTextSnippetType16View(
                        ctx = container.context,
                        interaction = ImageTextSnippetType16Interaction(this, item)).apply {
                        val paddingSide = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                        val paddingFemto = getDimenPixelSize(R.dimen.sushi_spacing_femto, container.context)
                        setPadding(paddingSide, paddingFemto, paddingSide, paddingFemto)
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                    }
                } ?: View(container.context)
                // Unlike the sibling branches, this one adds the view after it is built. So the
                // blank fallback View is also added to the container.
                container.addView(type16View)
                type16View
            }

            "type_48" ->
                (itemData as? ImageTextSnippetDataType48)?.let {
                    ImageTextSnippetType48(
                        context = container.context)
                        .apply {
                            setInteraction(ImageTextSnippetType48Interaction(this@CarouselGalleryPagerAdapter, item))
                            val paddingSide = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                            val paddingFemto = getDimenPixelSize(R.dimen.sushi_spacing_femto, container.context)
                            setPadding(paddingSide, paddingFemto, paddingSide, paddingFemto)
                            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            setData(it)
                            container.addView(this)
                        }
                } ?: View(container.context)

            "type_32" ->
                (itemData as? ImageTextSnippetDataType32)?.let {
                    ImageTextSnippetType32(
                        ctx = container.context,
                        interaction = ImageTextSnippetType32Interaction(this@CarouselGalleryPagerAdapter, item)
                    ).apply {
                        // Data is bound first. Default page insets are applied only when the data
                        // sets no background colour, card UI or content config. With any of those
                        // present, the snippet keeps its own padding.
                        setData(it)
                        if (it.bgColor == null && it.cardUIData == null && it.contentConfigData == null) {
                            val paddingSide = getDimenPixelSize(R.dimen.sushi_spacing_page_side, container.context)
                            val paddingFemto = getDimenPixelSize(R.dimen.sushi_spacing_femto, container.context)
                            setPadding(paddingSide, paddingFemto, paddingSide, paddingFemto)
                        }
                        container.addView(this)
                    }
                } ?: View(container.context)

            "type_19" -> {
                // All of the type_19 binding below runs only when the cast succeeds. If it fails,
                // the page is the inflated layout with its default visibility and only the click
                // listener set.
                val imageTextSnippetDataType19 = itemData as? ImageTextSnippetDataType19
                (LayoutInflater.from(container.context).inflate(R.layout.layout_image_text_snippet_type_19, container, false)).apply {
                    val mTitleData = imageTextSnippetDataType19?.titleData
                    val subtitleData = imageTextSnippetDataType19?.subtitleData

                    setOnClickListener { listener?.onCarouselGalleryItemClicked(item) }
                    val bottomTagContainer = findViewById<ZTag>(R.id.bottomTag)
                    val imageView = findViewById<ZRoundedImageView>(R.id.image)
                    val imageContainer = findViewById<ConstraintLayout>(R.id.imageContainer)
                    val imageTag = findViewById<LinearLayout>(R.id.image_tag)
                    val imageTagText = findViewById<ZTextView>(R.id.image_tag_text)
                    val leftImage = findViewById<ZRoundedImageView>(R.id.leftImage)
                    val leftContainer = findViewById<View>(R.id.left_container)
                    val textContainer = findViewById<LinearLayout>(R.id.linearLayout)
                    val ratingsContainer = findViewById<RatingSnippetItem>(R.id.ratingBar)
                    val rightActionView = findViewById<ZButton>(R.id.rightAction)
                    val rightImage = findViewById<ZRoundedImageView>(R.id.rightImage)
                    val subtitle1TextView = findViewById<ZTextView>(R.id.subtitle1)
                    val subtitle2TextView = findViewById<ZTextView>(R.id.subtitle2)
                    val subTitle3Container = findViewById<ZTextView>(R.id.subtitle3)
                    val tagTriangle = findViewById<View>(R.id.tag_triangle_view)
                    val title = findViewById<ZTextView>(R.id.title)
                    val rightContainer = findViewById<View>(R.id.right_container)
                    imageTextSnippetDataType19?.apply {
                        // A true useZeroCornerRadius gives square corners. A false or null value
                        // uses cornerRadiusResId, or 0 when the view has no context.
                        if (useZeroCornerRadius == true) {
                            imageView?.cornerRadius = imageView.context.resources.getDimension(R.dimen.dimen_0)
                        } else {
                            imageView?.cornerRadius =
                                imageView.context?.resources?.getDimension(cornerRadiusResId) ?: 0.0f
                        }
                        // Edge-to-edge pages drop the side margins entirely. Otherwise both sides
                        // use marginResId.
                        if (isEdgeToEdge == true) {
                            imageContainer.setMarginsWithDimens(R.dimen.dimen_0, null, R.dimen.dimen_0, null)
                        } else {
                            imageContainer.setMarginsWithDimens(marginResId, null, marginResId, null)
                        }
                        imageView.loadImage(imageData)
                        // Without an aspect ratio in the image data, the image uses 1.75 (width to
                        // height).
                        imageView.setAspectRatio(imageData?.aspectRatio ?: 1.75f)
                        // Setting a foreground on a plain view needs API 23 (M) or later, so older
                        // devices get no bottom gradient. The gradient is added when the title
                        // text is non-empty, or else when the subtitle text is non-empty;
                        // otherwise any foreground is cleared.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            var isTitleTextSet = false
                            if (imageTextSnippetDataType19.titleData != null && !mTitleData?.text.isNullOrEmpty()) {
                                imageView.foreground =
                                    imageView.context.getDrawable(R.drawable.gradient_bottom_rounded)
                                isTitleTextSet = true
                            }
                            if (!isTitleTextSet) {
                                if (imageTextSnippetDataType19.subtitleData != null &&
                                    !subtitleData?.text.isNullOrEmpty()) {
                                    imageView.foreground =
                                        imageView.context.getDrawable(R.drawable.gradient_bottom_rounded)
                                } else {
                                    imageView.foreground = null
                                }
                            }
                        }

                        // The text block is hidden only when all four text fields are null. If any
                        // of them is set, title and all three subtitles are bound, even those with
                        // null data.
                        if (imageTextSnippetDataType19.titleData == null && imageTextSnippetDataType19.subtitleData == null &&
                            imageTextSnippetDataType19.subtitle2Data == null && imageTextSnippetDataType19.subtitle3Data == null) {
                            textContainer.visibility = View.GONE
                        } else {
                            textContainer.visibility = View.VISIBLE
                            title.setTextData(ZTextData.create(25, imageTextSnippetDataType19.titleData, color = R.color.sushi_black))
                            val ratingSnippetItemData = imageTextSnippetDataType19.ratingSnippetItemData
                            // The rating row shows only when rating data is present.
                            if (ratingSnippetItemData != null) {
                                ratingsContainer.visibility = View.VISIBLE
                                ratingsContainer.setRatingSnippetData(null, ratingSnippetItemData)
                            } else {
                                ratingsContainer.visibility = View.GONE
                            }
                            subtitle1TextView.setTextData(ZTextData.create(22, imageTextSnippetDataType19.subtitleData, color = R.color.sushi_grey_800))
                            subtitle2TextView.setTextData(ZTextData.create(12, imageTextSnippetDataType19.subtitle2Data, color = R.color.sushi_grey_300))
                            subTitle3Container.setTextData(ZTextData.create(11, imageTextSnippetDataType19.subtitle3Data, color = R.color.sushi_grey_300))
                        }
                        // A tag counts only if its text is non-empty; a tag with blank or missing
                        // text is treated as absent.
                        val tagData =
                            imageTextSnippetDataType19.tagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }
                        if (tagData != null) {
                            // The visible tag is shifted left by the mini spacing so it sits over
                            // the image's start edge. Without a tag, the shift is reset to 0.
                            imageTag.translationX = -imageTag.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()
                            imageTag.visibility = View.VISIBLE
                            imageTagText?.text = tagData.tagText?.text ?: ""
                        } else {
                            imageTag.translationX = 0f
                            imageTag.visibility = View.GONE
                        }

                        // Falls back to hiding when there is no left image view to load into
                        imageTextSnippetDataType19.leftImageData?.url?.takeIf { it.isNotEmpty() }?.let {
                            imageTag.visibility = View.VISIBLE
                            imageTagText.visibility = View.GONE
                            tagTriangle.visibility = View.GONE
                            leftImage?.visibility = View.VISIBLE
                            leftImage?.loadImage(imageTextSnippetDataType19.leftImageData)
                        } ?: run {
                            // Without a left image, the tag container stays visible only if
                            // tagData was found above.
                            if (tagData == null) imageTag.visibility = View.GONE
                            leftImage?.visibility = View.GONE
                        }

                        if (imageTextSnippetDataType19.rightImageData?.url.isNullOrEmpty()) {
                            rightImage.visibility = View.GONE
                        } else {
                            rightImage.visibility = View.VISIBLE
                            rightImage.loadImage(imageTextSnippetDataType19.rightImageData)
                        }

                        val bottomTagData = imageTextSnippetDataType19.bottomTagData
                        // The bottom tag shows only when bottomTagData exists and its text is
                        // non-empty.
                        if (bottomTagData != null && !bottomTagData.tagText?.text.isNullOrEmpty()) {
                            bottomTagContainer.visibility = View.VISIBLE
                            // The tag colour (white by default) gets alpha 165 out of 255, about
                            // 65% opaque. The text colour defaults to black when the data has
                            // none.
                            val tagColor = ColorUtils.setAlphaComponent(
                                getColorFromData(bottomTagContainer.context, bottomTagData.tagColorData)
                                    ?: ContextCompat.getColor(bottomTagContainer.context, R.color.sushi_white),
                                165
                            )
                            val textColor = getColorFromData(bottomTagContainer.context, bottomTagData.tagText?.color)
                                ?: ContextCompat.getColor(bottomTagContainer.context, R.color.sushi_black)
                            bottomTagContainer.setZTagData(
                                ZTagData.fromTagData(bottomTagData)
                            )
                            bottomTagContainer.setTagColor(tagColor)
                            bottomTagContainer.setTextColor(textColor)
                        } else {
                            bottomTagContainer.visibility = View.GONE
                        }
                        val rightActionData = imageTextSnippetDataType19.rightToggleButton
                        // The toggle button gets listener only if it also implements
                        // SnippetInteraction2; otherwise it is given null.
                        SnippetHelper.bindToggleButton(rightActionView, rightActionData, listener as? SnippetInteraction2)
                        // The leading and trailing badges are views nested inside the left and
                        // right containers. Each is filled by bindTagContainer with its own tags
                        // container and side flag.
                        val lImage = leftContainer.findViewById<ZRoundedImageView>(R.id.left_container_image)
                        val lTagText = leftContainer.findViewById<ZTextView>(R.id.left_container_tag)
                        val lTag = leftContainer.findViewById<View>(R.id.left_tag_triangle_view)
                        val rImage = rightContainer.findViewById<ZRoundedImageView>(R.id.right_container_image)
                        val rTagText = rightContainer.findViewById<ZTextView>(R.id.right_container_tag)
                        val rTag = rightContainer.findViewById<View>(R.id.right_tag_triangle_view)
                        bindTagContainer(lImage, lTagText, lTag, imageTextSnippetDataType19.leadingTagsContainer, true)
                        bindTagContainer(rImage, rTagText, rTag, imageTextSnippetDataType19.trailingTagsContainer, false)
                    }
                    container.addView(this)
                }
            }

            "type_37" ->
                (itemData as? ImageTextSnippetDataType37)?.let {
                    ImageTextSnippetType37View(
                        ctx = container.context).apply {
                        // The fixed inset resource ids are written into the data's layoutConfig
                        // before setData, replacing any config the data carried. The view then
                        // applies that padding itself.
                        setInteraction(ImageTextSnippetType37Interaction(it, this@CarouselGalleryPagerAdapter, item))
                        val layoutConfig = LayoutConfigData().apply {
                            paddingStart = R.dimen.sushi_spacing_page_side
                            paddingTop = R.dimen.sushi_spacing_femto
                            paddingEnd = R.dimen.sushi_spacing_page_side
                            paddingBottom = R.dimen.sushi_spacing_femto
                        }
                        it.layoutConfig = layoutConfig
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        setData(it)
                        container.addView(this)
                    }
                } ?: View(container.context)

            "media_image_1" -> {
                // Only an ImageData payload is used. For any other media type, imageData is null
                // and the image view is created but loads nothing.
                val imageData = (itemData as? MediaSnippetType1Data)
                    ?.mediaContent
                    ?.mediaData as? ImageData
                val imageView = ZRoundedImageView(container.context)
                // The image's corner radius comes from cornerRadiusResId. Its start and end
                // margins both come from marginResId, placed on its FrameLayout params.
                val cornerRadius = getDimenPixelSize(cornerRadiusResId, container.context)
                val marginStartEnd = getDimenPixelSize(marginResId, container.context)
                val margin = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                imageView.cornerRadius = cornerRadius.toFloat()
                imageView.setAspectRatio(imageData?.aspectRatio ?: 1.75f)
                margin.marginStart = marginStartEnd
                margin.marginEnd = marginStartEnd
                imageView.loadImageData(imageData, null)
                // The image is wrapped in a FrameLayout so the margins have a parent to apply in.
                // The wrapper takes the click and fills the page.
                val imageViewContainer = FrameLayout(container.context).apply {
                    addView(imageView, margin)
                    setOnClickListener { listener?.onCarouselGalleryItemClicked(item) }
                    container.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
                imageViewContainer
            }

            else -> View(container.context)
        }
        // The tag uses the wrapped index, so in infinite mode every repeat of the same item
        // carries the same tag. With 3 items, pages 1 and 4 are both tagged "carousal1".
        view.tag = "carousal$actualPosition"
        return view
    }

    /**
     * Builds, but does not add, a v3 type 42 page. A card click reports the item to listener, and
     * a tag click does nothing. Data of any other type gives a blank View.
     */
    fun createV3Type42View(container: ViewGroup, itemData: Any?, item: ZCarouselGalleryRvDataItem): View {
        return (itemData as? ZV3ImageTextSnippetDataType42)
            ?.let {
                ZV3ImageTextSnippetType42(
                    container.context,
                    interaction = object : ZV3ImageTextSnippetType42ClickListener {
                        override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
                            listener?.onCarouselGalleryItemClicked(item)
                        }
                        override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {
                        }
                    })
                    .apply {
                        setData(it)
                    }
            }
            ?: View(container.context)
    }

    /**
     * Builds, but does not add, a v3 type 53 page. A click reports the item to listener, and data
     * of any other type gives a blank View.
     */
    fun createV3Type53View(container: ViewGroup, itemData: Any?, item: ZCarouselGalleryRvDataItem): View {
        return (itemData as? ZV3ImageTextSnippetDataType53)
            ?.let {
                V3ImageTextSnippetType53View(
                    container.context,
                    interaction = object : V3ImageTextSnippetType53View.Interaction {
                        override fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?) {
                            listener?.onCarouselGalleryItemClicked(item)
                        }
                    }
                )
                    .apply {
                        setData(it)
                    }
            }
            ?: View(container.context)
    }
}
