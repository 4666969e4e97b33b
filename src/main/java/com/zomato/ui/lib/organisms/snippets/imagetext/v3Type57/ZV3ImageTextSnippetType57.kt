/*
 * Renders one card from a single data object: a bordered image or a paged image carousel, a second
 * image, a right-side image, a tag, a title, six subtitle lines, a separator and a quantity
 * stepper. The constructor inflates the layout, finds the child views and installs the click,
 * stepper, carousel and page-change listeners once. After that, setData only fills those views and
 * shows or hides them. Every click lambda reads currentData when the tap happens, so it always
 * reports the data bound last. Auto-scroll is a runnable posted on the view's handler that reposts
 * itself every 2 seconds while canAutoScroll holds. It starts when a completely-visible payload
 * arrives and stops on a not-visible payload, on a touch through handleTouch, or on detach.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setData
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager

class ZV3ImageTextSnippetType57 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV3ImageTextSnippetType57Interaction? = null,
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType57>,
    CompletelyVisibleScrollListenerView {
    /**
     * Padding on all four sides of the image container when the image data gives no border width.
     */
    private val defaultImageBorderWidth =
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    /**
     * dimen18 and dimen20 are the fallback corner radii for the images and for the card outline
     * when no cornerRadius is set. dimen12 is a spacing that getSubtitle4Padding counts twice.
     */
    private val dimen18: Float = resources.getDimension(R.dimen.dimen_18)
    private val dimen12: Float = resources.getDimension(R.dimen.sushi_spacing_base)
    private val dimen20: Float = resources.getDimension(R.dimen.dimen_20)
    private val scrollDuration = 300

    /**
     * Gives the horizontal space that subtitle4's truncation must subtract from the width. It is
     * two dimen12 spacings plus the title's start margin and the stepper's end margin, and
     * non-margin layout params count as 0. For example, with dimen12 at 12px, a title margin of 16
     * and a stepper margin of 8, the result is 24 + 16 + 8 = 48.
     */
    private fun getSubtitle4Padding(): Float {
        val marginTitle = if (title?.layoutParams is ViewGroup.MarginLayoutParams) {
            (title?.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        } else {
            0
        }
        val marginStepper = if (stepperView?.layoutParams is ViewGroup.MarginLayoutParams) {
            (stepperView?.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        } else {
            0
        }
        return dimen12 * 2 + marginTitle + marginStepper
    }

    private fun setCustomScrollDuration(duration: Int = scrollDuration) {
        viewPager?.setCustomScrollDuration(duration)
    }

    // Advances the carousel by one page, wrapping to the first one, every 2 seconds
    private val autoScrollRunnable: Runnable = Runnable {
        if (canAutoScroll()) {
            // With 3 items the pages go 0, 1, 2, 0. With a null adapter the count is 0, so the
            // next page is 0. Once canAutoScroll turns false the runnable stops reposting, and the
            // loop ends until something posts it again.
            val currPos = viewPager?.currentItem ?: 0
            val nextPos =
                if (currPos < (viewPagerAdapter?.getItemCount() ?: 0) - 1) currPos + 1 else 0
            viewPager?.setCurrentItem(nextPos, true)
            handler.postDelayed(autoScrollRunnable, 2000)
        }
    }

    /**
     * Public, and read lazily by every listener. It is null after setData(null), and then the
     * click handlers do nothing.
     */
    var currentData: ZV3ImageTextSnippetDataType57? = null

    private var imageContainer: FrameLayout? = null
    private var image: ZRoundedImageView? = null
    /**
     * These two images are found in init and never reassigned, so they are non-null. The other
     * child views stay nullable.
     */
    private val image1: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private var tag: ZTag? = null
    private var topRightIcon: ZIconFontTextView? = null
    private var title: StaticTextView? = null
    private var subtitle: StaticTextView? = null
    private var subtitle2: StaticTextView? = null
    private var subtitle3: StaticTextView? = null
    private var subtitle4: ZTruncatedTextView? = null
    private var subtitle5: StaticTextView? = null
    private var subtitle6: StaticTextView? = null
    var viewPager: EnhancedViewPager? = null
    private var viewPagerIndicator: OverflowPagerIndicatorV2? = null
    private var bottomSeparator: ZSeparator? = null
    private var stepperView: ZStepper? = null
    var viewPagerAdapter: ZImageCarouselAdapter? = null

    init {
        // Inflating with this as the root puts the layout's children directly inside this
        // ConstraintLayout.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_57, this)

        // Default params of full width and wrapped height. A parent that adds this view with its
        // own params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        imageContainer = findViewById(R.id.imageContainer)
        image = findViewById(R.id.image)
        image1 = findViewById(R.id.image1)
        rightImage = findViewById(R.id.right_image)
        tag = findViewById(R.id.tag)
        topRightIcon = findViewById(R.id.top_right_icon)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle6 = findViewById(R.id.subtitle6)
        viewPager = findViewById(R.id.viewPager)
        viewPagerIndicator = findViewById(R.id.viewPagerIndicator)
        bottomSeparator = findViewById(R.id.separator)
        stepperView = findViewById(R.id.dish_stepper)

        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()

        // A tap on the card sends clickAction when it is present. Otherwise it sends the whole
        // data, but only while the stepper is enabled. In any other case the tap does nothing.
        // This is the same rule as the companion onClick.
        ViewUtils.setTrackedClickListener(this, { currentData }) {
            if (currentData?.clickAction != null) {
                interaction?.onZV3ImageTextSnippetType57Click(currentData?.clickAction)
            } else if (currentData?.stepperData?.activeState == StepperState.EnabledState) {
                interaction?.onZV3ImageTextSnippetType57Click(currentData)
            }
        }

        topRightIcon?.also {
            ViewUtils.setTrackedClickListener(it, { currentData }) {
                interaction?.onZV3ImageTextSnippetType57TopRightIconClick(
                    currentData?.metadata,
                    currentData?.shareButton
                )
            }
        }

        // subtitle4 shows a grey "read more" tail but never expands itself, because
        // showFullTextOnClick is false and the tail has no listener. A tap is handled by the
        // view's click listener, which forwards the data only when it is a BaseTrackingData.
        subtitle4?.apply {
            val viewAllText = resources.getString(R.string.read_more_all_small)
            tailText = viewAllText
            tailColor = resources.getColor(R.color.sushi_grey_600)
            showFullTextOnClick = false
            tailClickListener = null

            ViewUtils.setTrackedClickListener(this, { currentData }) {
                (currentData as? BaseTrackingData)?.let { data ->
                    interaction?.onZV3ImageTextSnippetType57Subtitle4Click(
                        data
                    )
                }
            }
        }
        stepperView?.setStepperInterface(
            ZV3ImageTextSnippetType57StepperListener(
                this
            )
        )
        // Swiping is disabled, so pages change only through setCurrentItem, as in the auto-scroll
        // runnable. clipToPadding false lets the pages draw into the pager's padding.
        viewPager?.clipToPadding = false
        viewPager?.swipeEnabled = false
        // The adapter is created once with an empty list. setData swaps in a new list and attaches
        // the adapter to the pager.
        viewPagerAdapter =
            ZImageCarouselAdapter(
                ArrayList(),
                ZV3ImageTextSnippetType57ImageCarouselListener(this)
            )
        setCustomScrollDuration()
        viewPager?.addOnPageChangeListener(
            ZV3ImageTextSnippetType57PageChangeListener(
                this
            )
        )
    }

    /**
     * A null item is stored and nothing else changes, so the views keep their previous content.
     * After this check, every currentData read in the call sees the same non-null t.
     */
    override fun setData(t: ZV3ImageTextSnippetDataType57?) {
        currentData = t
        if (t == null) {
            return
        }

        context?.let { ctx ->
            ViewUtils.getColorFromData(ctx, currentData?.cardBgColor)?.toInt()?.also {
                val radiusPx = currentData?.cornerRadius?.let { radius -> ViewUtils.dpToPxFloat(radius) }
                    ?: getContext().resources.getDimension(R.dimen.sushi_spacing_extra)
                ViewUtils.setRoundedBackground(
                    radiusPx,
                    it, this
                )
            }
        } ?: run { background = null }

        // The border width in px serves twice: as the container padding and as the amount by which
        // the image corner radius shrinks further down.
        val image1Border = currentData?.imageData?.border?.width?.let { ViewUtils.toPx(it) }
        currentData?.imageData?.let {
            imageContainer?.visibility = VISIBLE
            imageContainer?.setPadding(
                image1Border ?: defaultImageBorderWidth,
                image1Border ?: defaultImageBorderWidth,
                image1Border ?: defaultImageBorderWidth,
                image1Border ?: defaultImageBorderWidth
            )
            // The carousel is used only when the image data exists, the list has at least 2
            // entries and the second entry has a non-empty url. For example, a list [a, b] where b
            // has an empty url falls back to the single image.
            val imgList = currentData?.imageDataList?.size ?: 0
            if (imgList < 2 || currentData?.imageDataList?.let { ListUtils2.getItemAt(1, it) }?.url.isNullOrEmpty()) {
                viewPager?.visibility = GONE
                viewPagerIndicator?.visibility = GONE
                viewPagerIndicator?.detachFromViewPager()
                ViewUtils.loadImage(image, currentData?.imageData, null)
            } else {
                viewPagerAdapter?.apply {
                    // ArrayList(it) gives the adapter its own list, so the data's list is not
                    // shared with it.
                    currentData?.imageDataList?.let { ArrayList(it) }?.let {
                        imageList = it
                        notifyDataSetChanged()
                    }
                }
                viewPager?.adapter = viewPagerAdapter
                // The indicator is attached and then told the adapter's current position, so the
                // highlighted dot matches the page shown.
                viewPager?.let { viewPagerIndicator?.attachToViewPager(it) }
                viewPagerIndicator?.requestLayout()
                viewPagerIndicator?.pageChangeListener?.onPageSelected(viewPagerAdapter?.currentPosition ?: 0)
                viewPagerIndicator?.visibility = VISIBLE
                image?.visibility = GONE
                viewPager?.visibility = VISIBLE
                // On finger lift the listener reports the tap with the current page index. It
                // returns false so the pager still receives the touch.
                viewPager?.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        val position = viewPager?.currentItem ?: 0
                        interaction?.onZV3ImageTextSnippetType57ItemImageTappedAtPosition(
                            currentData?.metadata,
                            position
                        )
                    }
                    return@setOnTouchListener false
                }
            }
        } ?: run { imageContainer?.visibility = GONE }

        // image1 and the right image are bound on every call. Their fallback sizes are
        // sushi_spacing_extra and size_80.
        ViewUtils.setImageDimensions(image1, currentData?.image1, 1f, R.dimen.sushi_spacing_extra)
        ViewUtils.loadImage(image1, currentData?.image1, null)

        ViewUtils.setImageDimensions(rightImage, currentData?.rightImageData, 1f, R.dimen.size_80)
        ViewUtils.loadImage(rightImage, currentData?.rightImageData, null)

        title.setData(currentData?.titleData)
        subtitle.setData(currentData?.subtitleData)
        subtitle2.setData(currentData?.subtitle2Data)
        subtitle3.setData(currentData?.subtitle3Data)
        ViewUtils.setTextData(subtitle4, currentData?.subtitle4Data)
        // Truncates to truncationMaxLineCount lines, or to 2 when that is null. The width
        // available is reduced by getSubtitle4Padding.
        subtitle4?.setTextTruncatedToLines(
            text = currentData?.subtitle4Data?.text.toString(),
            maxLines = currentData?.subtitle4Data?.truncationMaxLineCount ?: 2,
            horizontalInsets = getSubtitle4Padding(),
        )
        subtitle5.setData(currentData?.subtitle5Data)
        subtitle6.setData(currentData?.subtitle6Data)

        bottomSeparator?.run {
            ViewUtils.setSeparatorData(this, currentData?.bottomSeparator, R.color.sushi_grey_200, 2)
        }
        // The stepper count is set from quantity before rendering, with a missing quantity
        // becoming 0, so the stepper shows the item's quantity.
        currentData?.stepperData?.count = currentData?.quantity ?: 0
        stepperView?.let { ViewUtils.setStepperData(it, currentData?.stepperData) }
        topRightIcon?.visibility = if (currentData?.shareButton != null) VISIBLE else GONE

        tag?.setData(currentData?.tagData)

        // With a corner radius, the images are clipped to the card radius minus the border, so the
        // inner corner follows the outer one. For example, a 36px radius with a 3px border gives
        // 33px. Without a corner radius, the fixed dimen18 and dimen20 values are used.
        val radiusPx = currentData?.cornerRadius?.let { ViewUtils.dpToPxFloat(it) }
        if (radiusPx != null) {
            val imageRadius: Float = radiusPx - (image1Border ?: defaultImageBorderWidth)
            ViewUtils.clipToRoundedCorners(imageRadius, 0, viewPager)
            ViewUtils.clipToRoundedCorners(imageRadius, 0, image)
            ViewUtils.setRoundedOutline(radiusPx, 0, this)
        } else {
            ViewUtils.clipToRoundedCorners(dimen18, 0, viewPager)
            ViewUtils.clipToRoundedCorners(dimen18, 0, image)
            ViewUtils.setRoundedOutline(dimen20, 0, this)
        }
    }

    /**
     * Returns true only when the pager and adapter exist, there is at least one item and the
     * current index is inside [0, itemCount). With one item it is true, and each tick moves back
     * to page 0.
     */
    fun canAutoScroll(): Boolean {
        val currPos = viewPager?.currentItem
        val itemCount = viewPagerAdapter?.getItemCount()
        return currPos != null && itemCount != null && itemCount > 0 && currPos >= 0 && currPos < itemCount
    }

    fun stopAutoScroll() {
        // Removes every pending post of the runnable, which ends the 2-second loop.
        handler.removeCallbacks(autoScrollRunnable)
    }

    // A touch on the snippet stops the carousel's auto-scroll, so the page does not move under the finger.
    fun handleTouch() {
        stopAutoScroll()
    }

    // True when there is no stepper state or the stepper is enabled
    fun isStepperActive(): Boolean {
        return currentData?.stepperData?.activeState == null ||
            currentData?.stepperData?.activeState is StepperState.EnabledState
    }

    /**
     * var5 carries the stepper's stored count and var6 the new count. The stored count is read
     * before updateQuantity syncs it, so the two show the change.
     */
    fun trackStepperAction(count: Int) {
        val map = mutableMapOf<String, Any>(
            "var5" to (currentData?.stepperData?.count ?: 0),
            "var6" to count
        )
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(currentData?.stepperData, map)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fires the view event once per data object. Data with isTracked true, isTracked null or a
        // null currentData sends nothing.
        if (currentData?.isTracked == false) {
            interaction?.onZV3ImageTextSnippetType57ItemViewed(currentData)
            currentData?.isTracked = true
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super stops the runnable from advancing the pager after the view leaves
        // the window.
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        // When canAutoScroll is false, visibility changes neither start nor stop the loop. A
        // visible payload schedules the first page move 2 seconds later.
        if (!canAutoScroll()) {
            return
        }
        if (payload.visible) {
            handler.postDelayed(autoScrollRunnable, 2000)
        } else {
            stopAutoScroll()
        }
    }

    fun updateMaxQuantity(maxQuantity: Int) {
        // The maximum goes to the stepper only and is not stored in currentData.
        stepperView?.setMaxCount(maxQuantity)
    }

    fun updateQuantity() {
        // This shows the current quantity and then copies it into stepperData.count.
        // trackStepperAction later reads that count as var5.
        stepperView?.setCount(currentData?.quantity ?: 0)
        currentData?.stepperData?.count = currentData?.quantity ?: 0
    }

    companion object {
        /** A tap on the card: its click action, else its data while the stepper is enabled. */
        fun onClick(view: ZV3ImageTextSnippetType57) = with(view) {
            if (currentData?.clickAction != null) {
                interaction?.onZV3ImageTextSnippetType57Click(currentData?.clickAction)
            } else if (currentData?.stepperData?.activeState == StepperState.EnabledState) {
                interaction?.onZV3ImageTextSnippetType57Click(currentData)
            }
        }
    }
}
