/*
 * Renders one list card: a top row with an optional countdown, a framed image that becomes an
 * auto-advancing carousel when two or more images are given, several text rows, a button and a
 * quantity stepper. setData binds every region from the data object and also writes timer text and
 * tracking flags back into it, so rebinding the same data restores that state. While attached, the
 * view subscribes to the data's GlobalTimer, which feeds ticks into updateTimerText and the end
 * into onTimerFinished; that swaps the button and disables card clicks. Carousel auto-scroll is a
 * self-reposting main-thread Runnable, started and stopped by the list's full-visibility callback
 * and cancelled on detach.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MultiTouchListener
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Both interaction and lifecycleObserver are optional; without an interaction, clicks and
 * impressions are dropped. The implemented interfaces are how the list binds data and delivers
 * lifecycle events, timer ticks and full-visibility changes to this view.
 */
class ZV3ImageTextSnippetType33 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV3ImageTextType33Interaction? = null,
    val lifecycleObserver: ZLifecycleObserver? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType33>,
    LifecycleHandler, GlobalTimer.TickListener, CompletelyVisibleScrollListenerView {
    companion object {
        /**
         * Line count used for subtitle1 when shouldSetSubtitle1MaxNumberOfLines is set but
         * subtitle1Data gives no maxLines.
         */
        const val SUBTITLE_1_MAX_LINES = 2
    }
    /**
     * Last bound data; null until setData runs and after setData(null). Many callbacks read and
     * write it, so it also carries view state such as timer digits, the finished flag and the
     * tracked flag.
     */
    var currentData : ZV3ImageTextSnippetDataType33?=null
    /**
     * Timer this view is subscribed to while attached; taken from currentData in
     * onAttachedToWindow and cleared on detach, so a recycled view stops receiving ticks for old
     * data.
     */
    private var timerObjectSnippet : GlobalTimer? = null
    private val defaultImageBorderWidth = resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    private val snippetContainerCornerRadius = ViewUtils2.getDimensionFloat(R.dimen.size24, context)
    private val imageContainerCornerRadius =
        resources.getDimension(R.dimen.dimen_16)
    /**
     * Written between hours, minutes and seconds by both setData and updateTimerText.
     */
    private var timerDelimiter = ":"

    /**
     * Bound to the main looper, so each carousel advance runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Page transition length in milliseconds, handed to the ViewPager by setCustomScrollDuration.
     */
    private val scrollDuration = 300
    /**
     * Advances the carousel one page every 2000 ms and wraps from the last page to the first: with
     * 3 pages and currentItem 2 the next page is 0. It reposts itself only while hasPages() holds,
     * so the loop ends by itself once the adapter is empty.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (hasPages()) {
                var page = (viewPager?.currentItem ?: 0)
                if (page < (viewPagerAdapter?.getItemCount() ?: 0) - 1) {
                    page++
                } else {
                    page = 0
                }
                viewPager?.setCurrentItem(page, true)
                handler.postDelayed(this, 2000)
            }
        }
    }

    private var rootContainer : ConstraintLayout? = null
    private var topTitle : ZTextView? = null
    private var topSubtitle : ZTextView? = null
    private var topLeftIcon : ZIconFontTextView? = null
    private var imageContainer: FrameLayout? = null
    private var image : ZRoundedImageView? = null
    private var imageTag : ZTag? = null
    private var imagebottomTag : ZTag? = null
    /**
     * Assigned once in init, unlike the nullable views, and bound in setData whether or not
     * imageData is present.
     */
    private val image1 : ZRoundedImageView
    private val rightImage : ZRoundedImageView
    private var title : ZTextView? = null
    private var subtitle : ZTextView? = null
    private var subtitle1Icon : ZIconFontTextView? = null
    private var topRightIcon : ZIconFontTextView? = null
    private var subtitle1 : ZTextView? = null
    private var subtitle2 : ZTextView? = null
    private var subtitle6 : ZTextView? = null
    private var subtitle3 : ZTextView? = null
    private var subtitle4 : ZTextView? = null
    private var subtitle5 : ZTextView? = null
    var viewPager: EnhancedViewPager? = null
    private var viewPagerIndicator: OverflowPagerIndicatorV2? = null
    private var rightTitle3 : ZTextView? = null
    private var button : ZButton? = null
    private var timerContainer : ConstraintLayout? = null
    private var timerTitle : ZTextView?=null
    private var timerHour : ZTextView?=null
    private var timerMin : ZTextView?=null
    private var timerSec : ZTextView?=null
    private var timerSeparator1: ZTextView? = null
    private var timerSeparator2 : ZTextView? = null
    private var sampleTitle : ZTextView? = null
    private var bottomSeparator: ZSeparator? = null
    private var stepperView : ZStepper? = null
    /**
     * Created once in init with an empty list; setData replaces its imageList and sets it on
     * viewPager only in carousel mode.
     */
    var viewPagerAdapter : ZImageCarouselAdapter? = null

    /**
     * Inflates the layout into this frame and caches each child view, then installs click
     * tracking, the stepper listener and the carousel setup; nothing is shown with content until
     * setData runs.
     */
    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_33, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootContainer = findViewById(R.id.root_container)
        topTitle = findViewById(R.id.top_title)
        topSubtitle = findViewById(R.id.top_subtitle)
        topLeftIcon = findViewById(R.id.top_left_icon)
        imageContainer = findViewById(R.id.imageContainer)
        image = findViewById(R.id.image)
        imageTag = findViewById(R.id.imageTag)
        imagebottomTag = findViewById(R.id.bottomTag)
        image1 = findViewById(R.id.image1)
        rightImage = findViewById(R.id.right_image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle1Icon = findViewById(R.id.subtitle1_icon)
        topRightIcon = findViewById(R.id.top_right_icon)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle6 = findViewById(R.id.subtitle6)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        viewPager = findViewById(R.id.viewPager)
        viewPagerIndicator = findViewById(R.id.viewPagerIndicator)
        rightTitle3 = findViewById(R.id.right_title_3)
        button = findViewById(R.id.button)
        timerContainer = findViewById(R.id.timerContainer)
        timerTitle=findViewById(R.id.timerTitle)
        timerHour = findViewById(R.id.timerHour)
        timerMin = findViewById(R.id.timerMin)
        timerSec = findViewById(R.id.timerSec)
        timerSeparator1 = findViewById(R.id.timerSeparator1)
        timerSeparator2 = findViewById(R.id.timerSeparator2)
        sampleTitle = findViewById(R.id.sample_title)
        bottomSeparator = findViewById(R.id.item_container_divider)
        stepperView = findViewById(R.id.dish_stepper)
        // Runs after the views are found but before any data is bound.
        lifecycleObserver?.onAction(this)
        rootContainer?.setPadding(
        context.resources.getDimensionPixelSize(R.dimen.dimen_12),
        context.resources.getDimensionPixelSize(R.dimen.dimen_12),
        context.resources.getDimensionPixelSize(R.dimen.dimen_12),
        context.resources.getDimensionPixelSize(R.dimen.dimen_12))
        setBackgroundColor(resources.getColor(R.color.sushi_color_white))
        ViewUtils2.setGradientBackground (this, intArrayOf(R.color.sushi_grey_400,
                R.color.sushi_grey_600))
        elevation = resources.getDimensionPixelOffset(R.dimen.size_4).toFloat()
        // currentData is read lazily at click time, so rebinding needs no new listener.
        ViewUtils2.setClickTracking(this, { currentData }, ClickDispatcher(this, ClickDispatcher.Z_V3_IMAGE_TEXT_SNIPPET_TYPE_33))
        button?.let{
            // The button's own data is read at click time; setData and onTimerFinished bind it to
            // either button or button2.
            ViewUtils2.setClickTracking(it, { button?.currentData }, SnippetClickDispatcher(this, 0))
        }
        topRightIcon?.let{
            ViewUtils2.setClickTracking(it, { currentData }, SnippetClickListener(this, 24))
        }
        stepperView?.setStepperInterface(ZV3ImageTextType33StepperListener(this))
        // With swiping disabled, page changes come from the auto-scroll runnable.
        viewPager?.apply {
            setClipToPadding(false)
            swipeEnabled = false
        }
        ViewUtils2.setCornerRadius(ViewUtils2.getDimensionFloat(R.dimen.dimen_16, context), 0, viewPager)
        viewPagerAdapter = ZImageCarouselAdapter(ArrayList(), ZV3ImageTextType33ImageClickListener(this))
        setCustomScrollDuration()
        viewPager?.addOnPageChangeListener(ZV3ImageTextType33PageChangeListener(this))

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribes only when the timer is unfinished and still held in GlobalTimer's registry; a
        // timer missing from the registry is treated as expired and the finished state is applied
        // at once.
        if (currentData?.timerObject != null) {
            timerObjectSnippet = currentData?.timerObject
            if (currentData?.isTimerFinished != true) {
                if (GlobalTimer.registry.timers.containsValue(timerObjectSnippet)) {
                    timerObjectSnippet?.addSubscriber(this)
                } else {
                    onTimerFinished()
                }
            } else {
                onTimerFinished()
            }
        }

        // Reports the impression once per data object: isTracked is set after the callback, so
        // reattaching the same data while scrolling does not report again.
        if ((currentData as BaseTrackingData?) != null && !(currentData as BaseTrackingData).isTracked) {
            interaction?.onZV3ImageTextSnippetType33ItemViewed(currentData)
            currentData?.isTracked = true
        }
    }
    /**
     * Drops the timer subscription when the observed lifecycle ends, even if the view is never
     * detached.
     */
    override fun onDestroy() {
        timerObjectSnippet?.removeSubscriber(this)
    }
    /**
     * Clearing timerObjectSnippet means a later attach must take it again from currentData;
     * stopping auto-scroll keeps the handler from driving a detached ViewPager.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerObjectSnippet?.removeSubscriber(this)
        timerObjectSnippet = null
        stopAutoScroll()
    }

    override fun onFinish(timerData: TimerData) {
        onTimerFinished()
    }

    /**
     * Auto-scroll runs only while the list reports this card fully visible; cards without carousel
     * pages ignore the callback.
     */
    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        if(!hasPages()){
            return
        }
        if(payload.visible){
            startAutoScroll()
        }
        else{
            stopAutoScroll()
        }
    }

    override fun onTick(millis: Long, timerData: TimerData) {
        updateTimerText(millis)
    }

    /**
     * Forwards the click action of whichever button data is bound at the time, so after the timer
     * ends it comes from button2.
     */
    fun onButtonClick(){
        interaction?.onZV3ImageTextSnippetType33ButtonClick(button?.currentData?.clickAction)
    }

    fun onTopRightIconClick(){
        interaction?.onZV3ImageTextSnippetType33TopRightIconClick(currentData?.topRightIconData?.clickAction)
    }

    /**
     * A snippet click action wins; without one, an enabled stepper makes the card clickable and
     * the data object itself is passed. With neither, nothing is sent.
     */
    fun onSnippetClick(){
        if (currentData?.clickAction != null) {
            interaction?.onZV3ImageTextSnippetType33Click(currentData?.clickAction)
        } else if (currentData?.stepperData?.activeState == StepperState.EnabledState) {
            interaction?.onZV3ImageTextSnippetType33Click(currentData)
        }
    }

    /**
     * Returns false only when stepper data carries an active state other than EnabledState;
     * missing data, stepper or state all count as active.
     */
    fun isStepperActive(): Boolean {
        if (currentData?.stepperData?.activeState != null) {
            if (currentData?.stepperData?.activeState !is StepperState.EnabledState) {
                return false
            }
        }
        return true
    }

    /**
     * Sends var5 as the count stored in stepperData at call time (0 if absent) and var6 as the
     * given count, so a stored 2 and count 3 give {var5=2, var6=3}. Nothing is sent when no
     * tracking provider is set.
     */
    fun trackStepperAction(count: Int) {
        val map = linkedMapOf<String, Any>(
            "var5" to (currentData?.stepperData?.count ?: 0),
            "var6" to count
        )
        AtomicUiInit.provider?.trackingProvider?.trackClick(currentData?.stepperData, map)
    }

    private fun setCustomScrollDuration(duration: Int = scrollDuration) {
        viewPager?.setCustomScrollDuration(duration)
    }

    /**
     * True when the adapter has at least one item and currentItem lies in 0..itemCount inclusive;
     * with 3 items and currentItem 2 it is true, with an empty or missing adapter false.
     */
    fun hasPages(): Boolean {
        val currentPage = viewPager?.currentItem
        val itemCount = viewPagerAdapter?.getItemCount()
        return currentPage != null && itemCount != null && itemCount > 0 && currentPage in 0..itemCount
    }

    /**
     * Applies the expired state: marks the data finished so setData keeps it on rebind,
     * unsubscribes, disables card clicks, swaps to button2, may hide rightTitle3 and sets the
     * countdown to 00:00:00. Reached from onFinish and from onAttachedToWindow.
     */
    fun onTimerFinished(){
        if (currentData != null) {
            currentData?.isTimerFinished = true
        }
        if (timerObjectSnippet != null) {
            timerObjectSnippet?.removeSubscriber(this)
        }
        isClickable = false

        if(button !=  null) {
            button?.setButtonData(currentData?.button2, R.dimen.dimen_0)
        }
        if (currentData?.shouldHideRightTitle3 == true) {
            if (rightTitle3 != null) {
                rightTitle3?.visibility = GONE
            }
        }
        updateTimerText(0)
    }

    /**
     * Only the digit views pass shouldAddBg = true; separators get text only. The background color
     * comes from the timer text container's bgColor, falling back to grey 500; a null or false
     * shouldAddBg skips the background.
     */
    fun setTimerTextView(zTextView: ZTextView?, text: String?, shouldAddBg: Boolean? = false) {
        val context = context
        shouldAddBg?.takeIf { it && zTextView != null }?.let {
            val colorResource =
                ViewUtils2.resolveColor(context, currentData?.topContainer?.timer?.textContainer?.bgColor)
                    ?: context.resources.getColor(R.color.sushi_grey_500)
            ViewUtils2.setRoundedRectBackground(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                colorResource,
                zTextView
            )
        }
        // Text is styled as ZTextData type 44 with the timer's text gradient, if any.
        zTextView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    44,
                    TextData(text, gradientColorData = currentData?.topContainer?.timer?.textContainer?.textGradient)
                )
            )
        }
    }

    /**
     * Converts the remaining milliseconds to whole seconds, derives hours by integer division by
     * 3600 and minutes and seconds through StripStyleable, and pads each part below 10 with a
     * leading zero. For 3725000 ms, seconds is 3725 and hours 1, shown as "01". Hours are not
     * capped, so 100 hours shows three digits. The padded strings are stored in currentData, which
     * setData reads to restore the countdown after rebinding.
     */
    fun updateTimerText(millis: Long) {
        // Update UI components here
        val seconds = (millis / 1000)
        currentData?.hourLeft = (seconds / 3600).toString()
        currentData?.minLeft = StripStyleable.minutesOfHour(seconds).toString()
        currentData?.secLeft = StripStyleable.secondsOfMinute(seconds).toString()
        if ((currentData?.hourLeft?.toInt() ?: 0) < 10) {
            currentData?.hourLeft = "0" + currentData?.hourLeft
        }
        if ((currentData?.minLeft?.toInt() ?: 0) < 10) {
            currentData?.minLeft = "0" + currentData?.minLeft
        }
        if ((currentData?.secLeft?.toInt() ?: 0) < 10) {
            currentData?.secLeft = "0" + currentData?.secLeft
        }
        timerHour?.text = currentData?.hourLeft
        timerMin?.text = currentData?.minLeft
        timerSec?.text = currentData?.secLeft
        timerSeparator1?.text = timerDelimiter
        timerSeparator2?.text = timerDelimiter
    }

    /**
     * Schedules the first advance 2000 ms out; from then on the runnable reschedules itself.
     */
    fun startAutoScroll() {
        handler.postDelayed(runnable, 2000)
    }

    /**
     * Removes every pending post of the runnable, which ends the loop.
     */
    fun stopAutoScroll() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Pushes currentData.quantity, or 0, into both the stepper view and stepperData so the two
     * agree.
     */
    fun updateQuantity() {
        stepperView?.setCount(currentData?.quantity ?: 0)
        currentData?.stepperData?.count = currentData?.quantity ?: 0
    }
    /**
     * Binding null clears currentData and returns early, leaving the views showing the previous
     * data. Otherwise each region is filled, shown or hidden from the data.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType33?) {
        currentData = data
        if (data == null) {
            return
        }
        // Card corners use the data's cornerRadius converted to pixels, else the size24 dimension.
        ViewUtils2.setCornerRadius(currentData?.cornerRadius?.let { ViewUtils2.toCornerRadiusPx(it) } ?: snippetContainerCornerRadius, 0, this)
        // A gradient takes precedence over bgColor. Without one, bgColor gives rootContainer a
        // filled, bordered background with black fill and corn 100 border as fallbacks; with
        // neither, rootContainer's background is cleared.
        if (currentData?.bgGradient == null) {
            if (currentData?.bgColor != null) {
                rootContainer?.let {
                    val backgroundColor = ViewUtils2.resolveColor(context, currentData?.bgColor) ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_black
                    )
                    val radius = currentData?.cornerRadius?.let { ViewUtils2.toCornerRadiusPx(it) }
                        ?: context.resources.getDimension(R.dimen.size24)
                    val strokeColor = ViewUtils2.resolveColor(context, currentData?.borderColor) ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_corn_100
                    )

                    ViewUtils2.setBackgroundWithBorder(
                        it,
                        backgroundColor,
                        radius,
                        strokeColor,
                        ViewUtils2.getDimensionFloat(R.dimen.dimen_point_five, context),
                    )
                }
            } else {
                rootContainer?.background = null
            }
        } else {
            // The gradient object from the data is changed in place: its cornerRadius is
            // overwritten before the background is built, and the gradient border is set on the
            // card itself rather than on rootContainer.
            currentData?.bgGradient?.apply {
                val cornerRadius = currentData?.cornerRadius?.let { ViewUtils2.toCornerRadiusPx(it) } ?: snippetContainerCornerRadius
                this.cornerRadius = cornerRadius // Update radius here
                // Eight equal values, one x and one y radius for each of the four corners.
                val radii = floatArrayOf(this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius)
                val gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
                val borderColor = ViewUtils2.resolveColor(context, currentData?.borderColor) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_corn_100
                )
                // The width is truncated to Int when passed on, so a width of 0.5 px would become
                // 0.
                val borderWidth = ViewUtils2.getDimensionFloat(R.dimen.dimen_point_five, context)

                UiViewUtils.setGradientBorderBackground(
                    this@ZV3ImageTextSnippetType33,
                    this,
                    radii,
                    gradientOrientation,
                    borderColor,
                    borderWidth.toInt()
                )
            }
        }
        // Without a top container, the top title, subtitle, icon and timer are all hidden.
        if (currentData?.topContainer != null) {
            ViewUtils2.setTextDataWithOptions(topTitle, currentData?.topContainer?.titleData)
            ViewUtils2.setTextDataWithOptions(topSubtitle, currentData?.topContainer?.subtitleData)
            ViewUtils2.setIconData(topLeftIcon, currentData?.topContainer?.iconData)
            ViewUtils2.setIconColor(topLeftIcon, ViewUtils2.getColorFromData(context, currentData?.topContainer?.iconData?.bgColor) ?: context.resources.getColor(R.color.sushi_onion_100), null, null)
            // The timer row shows whenever timer data exists; its digits start from values
            // updateTimerText stored in currentData, or "00" on the first bind.
            if (currentData?.topContainer?.timer != null) {
                timerContainer?.visibility = VISIBLE
                timerContainer?.let {
                    val backgroundColor = ViewUtils2.resolveColor(context, currentData?.topContainer?.timer?.bgColor)
                        ?: context.resources.getColor(R.color.color_black)

                    ViewUtils2.setRoundedRectBackground(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        backgroundColor,
                        it
                    )
                }
                timerTitle?.let {
                    ViewUtils2.setTextDataWithOptions(
                        it,
                        ZTextData.Companion.create(
                            42,
                            currentData?.topContainer?.timer?.titleData,
                            colorRes = R.color.color_black
                        )
                    )
                }
                setTimerTextView(timerHour, currentData?.hourLeft ?: "00", true)
                setTimerTextView(timerMin, currentData?.minLeft ?: "00", true)
                setTimerTextView(timerSec, currentData?.secLeft ?: "00", true)
                setTimerTextView(timerSeparator1, timerDelimiter)
                setTimerTextView(timerSeparator2, timerDelimiter)
            }
            else
            {
                timerContainer?.visibility = GONE
            }
        }
        else
        {
            topTitle?.visibility = GONE
            topSubtitle?.visibility = GONE
            timerContainer?.visibility = GONE
            topLeftIcon?.visibility = GONE
        }
        // Border width from the data is in dp and converted to pixels; without it the default
        // dimension is used. The same value serves as padding and stroke, so the border is drawn
        // in the padding around the image.
        val borderWidth : Int? = currentData?.imageData?.border?.width?.let { ViewUtils2.dpToPx(it) }
        if (currentData?.imageData != null) {
            imageContainer?.visibility = VISIBLE
            imageContainer?.setPadding(borderWidth ?: defaultImageBorderWidth, borderWidth ?: defaultImageBorderWidth, borderWidth ?: defaultImageBorderWidth, borderWidth ?: defaultImageBorderWidth)
            imageContainer?.let {
                val strokeColor = context.resources.getColor(R.color.color_transparent)
                val strokeWidth = borderWidth ?: defaultImageBorderWidth
                val radius = imageContainerCornerRadius
                // Only the first border color is used, gold 500 when there is none; the fill is
                // transparent so just the ring shows.
                val borderColor = ViewUtils2.resolveColor(context, (currentData?.imageData?.border?.colors?.let { ListUtils2.getItemAt(0, it) }) as ColorData?)
                    ?: resources.getColor(R.color.sushi_gold_500)

                ViewUtils2.setBackgroundWithBorder(
                    it,
                    strokeColor,
                    radius,
                    borderColor,
                    strokeWidth.toFloat()
                )
            }
            // Carousel mode needs at least two images and a non-empty URL at index 1; a list [a,
            // b] whose b has an empty URL falls back to the single image.
            if ((currentData?.imageDataList?.size ?: 0) >= 2 && (currentData?.imageDataList?.let { ListUtils2.getItemAt(1, it) } as ImageData?)?.url?.isNotEmpty() == true) {
                // Case when the image data list contains a valid URL at index 1
                val list = currentData?.imageDataList?.toMutableList()
                list?.let { data ->
                    viewPagerAdapter?.apply {
                        imageList = data // Replace existing items
                        notifyDataSetChanged() // Refresh the adapter to reflect new data
                    }
                }
                // The adapter is set after its list is replaced, then the indicator is attached
                // and sized from the adapter's current position.
                viewPager?.adapter = viewPagerAdapter
                viewPager?.let {
                    viewPagerIndicator?.attachToViewPager(it)
                }
                viewPagerIndicator?.requestLayout()
                viewPagerIndicator?.onSizeChanged(viewPagerAdapter?.currentPosition ?: 0, false)
                viewPagerIndicator?.visibility = VISIBLE
                image?.visibility = GONE
                viewPager?.visibility = VISIBLE
                viewPager?.setOnTouchListener(MultiTouchListener(this@ZV3ImageTextSnippetType33, 5))
            } else {
                // Case when the image data list does not contain a valid URL at index 1
                viewPager?.visibility = GONE
                viewPagerIndicator?.visibility = GONE
                // Detaching keeps the indicator from following a pager that is now hidden.
                viewPagerIndicator?.detachFromViewPager()

                ViewUtils2.loadImage(image, currentData?.imageData, null)
            }
            imageTag?.let {
                // The top tag is bound with purple 500 and white color resources passed alongside
                // the tag data.
                it.bindTagData(currentData?.tagData, R.color.sushi_purple_500, R.color.sushi_white)
            }
            // The image container is hidden as well when the bottom tag view is absent
            imagebottomTag?.let {
                it.bindTagData(currentData?.bottomTagData, R.color.sushi_blue_500, R.color.sushi_white)
            } ?: run {
                imageContainer?.visibility = GONE
            }
        }
        else
        {
            imageContainer?.visibility = GONE
        }
       // image1 and rightImage are bound whether or not imageData exists; rightImage is sized with
       // ratio 1 and the size_80 dimension.
       ViewUtils2.loadImage(image1, currentData?.image1, null)
        ViewUtils2.setImageSize(rightImage, currentData?.rightImageData, 1F, R.dimen.size_80)
        ViewUtils2.loadImage(rightImage, currentData?.rightImageData, null)
        ViewUtils2.setTextDataWithOptions(title, currentData?.titleData)
        // INVISIBLE keeps the sample title's space in the layout, while GONE removes it.
        if (currentData?.shouldShowSampleTitleTextView == true) {
            sampleTitle?.visibility = INVISIBLE
        } else {
            sampleTitle?.visibility = GONE
        }
        // setLines fixes the height at exactly that many lines, so the flag reserves room for
        // maxLines or 2 even for shorter text; otherwise exactly one line.
        if (currentData?.shouldSetSubtitle1MaxNumberOfLines == true) {
            subtitle1?.let {
                it.setLines(currentData?.subtitle1Data?.maxLines ?: SUBTITLE_1_MAX_LINES)
            }
        } else {
            subtitle1?.setLines(1)
        }
        // With the sample flag set, INVISIBLE is passed as the visibility option to the text
        // binder.
        if (currentData?.shouldShowSampleSubtitle4TextView == true) {
            ViewUtils2.setTextDataWithOptions(subtitle4, currentData?.subtitle4Data, INVISIBLE)
        } else {
            ViewUtils2.setTextDataWithOptions(subtitle4, currentData?.subtitle4Data)
        }
        subtitle4?.let{
            it.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        }
        ViewUtils2.setTextDataWithOptions(subtitle, currentData?.subtitleData)
        ViewUtils2.setTextDataWithOptions(subtitle5, currentData?.subtitle5Data)
        ViewUtils2.setIconData(subtitle1Icon, currentData?.subtitle1IconData)
        ViewUtils2.setTextDataWithOptions(subtitle1, currentData?.subtitle1Data)
        ViewUtils2.setIconData(topRightIcon, currentData?.topRightIconData)
        ViewUtils2.setTextDataWithOptions(subtitle6, currentData?.subtitle6Data)
        ViewUtils2.setTextDataWithOptions(subtitle2, currentData?.subtitle2Data)
        ViewUtils2.setTextDataWithOptions(subtitle3, currentData?.subtitle3Data)
        ViewUtils2.setTextDataWithOptions(rightTitle3, currentData?.rightTitle3Data)
        // Bound here with whatever count stepperData already carries; it is bound again at the end
        // after the count is synced to quantity.
        ViewUtils2.setStepperData(stepperView, currentData?.stepperData)
        bottomSeparator?.let {
            ViewUtils2.setSeparatorData(
                it,
                currentData?.bottomSeparator,
                R.color.sushi_grey_200,
                2
            )
        }
        // Clickability and button choice mirror onTimerFinished: a finished timer, or no timer at
        // all, shows button2 and may hide rightTitle3; only a live timer shows the primary button.
        isClickable = currentData?.isTimerFinished != true
        if (currentData?.timerObject != null && currentData?.isTimerFinished != true) {
            button?.setButtonData(currentData?.button, R.dimen.dimen_0)
        } else {
            button?.setButtonData(currentData?.button2, R.dimen.dimen_0)
            if (currentData?.shouldHideRightTitle3 == true) {
                rightTitle3?.visibility = GONE
            }
        }
        // Overwrites the stepper count from quantity, 0 when absent, and rebinds so the view shows
        // it.
        currentData?.stepperData?.count = currentData?.quantity ?: 0
        ViewUtils2.setStepperData(stepperView, currentData?.stepperData)
    }

    /**
     * Lifecycle callbacks other than onDestroy do nothing here.
     */
    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

}
