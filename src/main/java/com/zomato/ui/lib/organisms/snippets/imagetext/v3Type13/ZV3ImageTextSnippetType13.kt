/*
 * Renders a card-style snippet that shows titles, an optional bordered image with tags, a second
 * image, right-side texts, a button and an optional countdown, all inflated from one layout into
 * this FrameLayout. setData binds every view from the data object and uses the timer state to
 * choose between the button and button2 data and to set clickability. The countdown is driven by a
 * shared GlobalTimer. onAttachedToWindow subscribes this view to data.timerObject, onTick rewrites
 * the digits, and onFinish or a stale timer routes to finishTimer. Subscription happens only in
 * onAttachedToWindow, so data must already be bound when the view is attached for the countdown to
 * run. Detaching removes the subscription.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.UiViewUtils

class ZV3ImageTextSnippetType13 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_INDEX,
    val interaction: ZV3ImageTextSnippetType13Interaction? = null,
    val lifecycleObserver: ZLifecycleObserver? = null
) : FrameLayout(context, attributeSet, defStyle), DataHolder<ZV3ImageTextSnippetDataType13>, LifecycleHandler, GlobalTimer.TickListener {

    /**
     * The view keeps the same object the caller passed to setData. finishTimer later writes
     * isTimerFinished onto it, so the finished state stays with the item across rebinds.
     */
    var data: ZV3ImageTextSnippetDataType13? = null
        private set
    /**
     * Holds the timer this view is subscribed to. It is set in onAttachedToWindow and cleared in
     * onDetachedFromWindow.
     */
    private var timer: GlobalTimer? = null
    /**
     * Fallback for both the image container padding and its border stroke when the image data
     * carries no border width.
     */
    private val imagePadding: Int = resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    private val defaultCornerRadius: Float = ViewUtils2.getDimenFloat(R.dimen.size24, context)
    private val imageCornerRadius: Float = resources.getDimension(R.dimen.dimen_16)
    /**
     * These hold the last formatted countdown values and start at "00", so a timer bound before
     * any tick shows 00:00:00.
     */
    private var hours: String = "00"
    private var minutes: String = "00"
    private var seconds: String = "00"
    private var separator: String = ":"
    private var rootContainer: ConstraintLayout? = null
    private var topTitle: ZTextView? = null
    private var topSubtitle: ZTextView? = null
    private var imageContainer: FrameLayout? = null
    private var image: ZRoundedImageView? = null
    private var imageTag: ZTag? = null
    private var bottomTag: ZTag? = null
    private val image1: ZRoundedImageView
    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var subtitle1Icon: ZIconFontTextView? = null
    private var subtitle1: ZTextView? = null
    private var rightTitle1: ZTextView? = null
    private var rightTitle2: ZTextView? = null
    private var rightTitle3: ZTextView? = null
    var button: ZButton? = null
    private var timerContainer: ConstraintLayout? = null
    private var timerTitle: ZTextView? = null
    private var timerHour: ZTextView? = null
    private var timerMin: ZTextView? = null
    private var timerSec: ZTextView? = null
    private var timerSeparator1: ZTextView? = null
    private var timerSeparator2: ZTextView? = null

    /**
     * The value is stored before the null check, so a null value clears data but leaves the views
     * showing the previous bind.
     */
    override fun setData(value: ZV3ImageTextSnippetDataType13?) {
        data = value
        if (value == null) return
        // The corner radius comes from value.cornerRadius converted to pixels when present,
        // otherwise from defaultCornerRadius. The gradient branch below uses the same choice.
        ViewUtils2.setCornerRadius(value.cornerRadius?.let { ViewUtils2.toCornerRadiusPx(it) } ?: defaultCornerRadius, 0, this)
        // A gradient takes priority over bgColor. The gradient is painted on this view, while
        // bgColor goes to rootContainer. With neither set, rootContainer's background is cleared.
        if (value.bgGradient != null) {
            value.bgGradient?.let {
                // This writes the resolved radius into the gradient object itself, then repeats it
                // eight times because the array holds an x and a y radius for each of the four
                // corners.
                it.cornerRadius = value.cornerRadius?.let { radius -> ViewUtils2.toCornerRadiusPx(radius) } ?: defaultCornerRadius
                UiViewUtils.setGradientBorderBackground(
                    this,
                    it,
                    floatArrayOf(it.cornerRadius, it.cornerRadius, it.cornerRadius, it.cornerRadius,
                        it.cornerRadius, it.cornerRadius, it.cornerRadius, it.cornerRadius),
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    ViewUtils2.resolveColor(context, value.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_corn_100),
                    ViewUtils2.getDimenPixelOffset(R.dimen.dimen_point_five, context)
                )
            }
        } else {
            if (value.bgColor != null) {
                rootContainer?.let {
                    ViewUtils2.setBorderedBackground(
                        it,
                        ViewUtils2.resolveColor(context, value.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_black),
                        value.cornerRadius?.let { radius -> ViewUtils2.toCornerRadiusPx(radius) }
                            ?: getContext().resources.getDimension(R.dimen.size24),
                        ViewUtils2.resolveColor(context, value.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_corn_100),
                        ViewUtils2.getDimenFloat(R.dimen.dimen_point_five, getContext())
                    )
                }
            } else {
                rootContainer?.background = null
            }
        }
        // Top texts are bound only when topContainer exists. Within it, the timer block is shown
        // only when timer data is present.
        value.topContainer?.let {
            ViewUtils2.bindTextData(topTitle, value.topContainer?.titleData)
            ViewUtils2.bindTextData(topSubtitle, value.topContainer?.subtitleData)
            value.topContainer?.timer?.let {
                timerContainer?.visibility = View.VISIBLE
                timerContainer?.let { container ->
                    ViewUtils2.setRoundedRectBackground(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ViewUtils2.resolveColor(context, value.topContainer?.timer?.bgColor)
                            ?: ContextCompat.getColor(context, R.color.color_black),
                        container
                    )
                }
                timerTitle?.let { titleView ->
                    ViewUtils2.setTextData(
                        titleView,
                        ZTextData.create(42, value.topContainer?.timer?.titleData, colorResId = R.color.color_black)
                    )
                }
                // The hour, minute and second views get a rounded background, while the separators
                // pass false and receive text only. All of them use the current hours, minutes and
                // seconds strings.
                styleTimerText(timerHour, hours, true)
                styleTimerText(timerMin, minutes, true)
                styleTimerText(timerSec, seconds, true)
                styleTimerText(timerSeparator1, separator, false)
                styleTimerText(timerSeparator2, separator, false)
            } ?: run {
                timerContainer?.visibility = View.GONE
            }
        } ?: run {
            // With no topContainer, the top texts and the timer are hidden together.
            topTitle?.visibility = View.GONE
            topSubtitle?.visibility = View.GONE
            timerContainer?.visibility = View.GONE
        }

        // The border width is converted from dp to pixels. If any link in the chain is null this
        // is null, and imagePadding is used instead for all four paddings and the stroke width.
        val padding = value.imageData?.border?.width?.let { ViewUtils2.dpToPx(it) }
        value.imageData?.let {
            imageContainer?.visibility = View.VISIBLE
            imageContainer?.setPadding(padding ?: imagePadding, padding ?: imagePadding,
                padding ?: imagePadding, padding ?: imagePadding)
            // A transparent fill means only the border ring shows around the image. The ring uses
            // the first color in the border list, otherwise gold.
            imageContainer?.let { container ->
                ViewUtils2.setBorderedBackground(
                    container,
                    getContext().resources.getColor(R.color.color_transparent),
                    imageCornerRadius,
                    ViewUtils2.resolveColor(
                        context,
                        value.imageData?.border?.colors?.let { colors -> ListUtils2.getOrNull(0, colors) }
                    ) ?: resources.getColor(R.color.sushi_gold_500),
                    padding ?: imagePadding
                )
            }
            ViewUtils2.loadImageData(image, value.imageData, null)
            // Both tags are updated only inside this branch, so with imageData null they keep
            // whatever was set in an earlier bind.
            imageTag?.let {
                it.setTagData(
                    value.tagData,
                    R.color.sushi_purple_500,
                    R.color.sushi_white
                )
            }
            // A missing bottom tag also hides the image container.
            bottomTag?.let {
                it.setTagData(
                    value.bottomTagData,
                    R.color.sushi_blue_500,
                    R.color.sushi_white
                )
            }
        } ?: run {
            imageContainer?.visibility = View.GONE
        }
        // The second image and all text fields are bound whether or not imageData exists.
        ViewUtils2.loadImageData(image1, value.image1, null)
        ViewUtils2.setTextData(
            title,
            value.titleData
        )
        ViewUtils2.setTextData(
            subtitle,
            value.subtitleData
        )
        ViewUtils2.setIconData(
            subtitle1Icon,
            value.subtitle1IconData
        )
        ViewUtils2.setTextData(
            subtitle1,
            value.subtitle1Data
        )
        ViewUtils2.setTextData(rightTitle1, value.rightTitle1Data)
        ViewUtils2.setTextData(rightTitle2, value.rightTitle2Data)
        ViewUtils2.setTextData(rightTitle3, value.rightTitle3Data)
        // A running timer means timerObject is present and not finished, which makes the view
        // clickable and shows button. A finished timer shows button2 and is not clickable. No
        // timer at all shows button2 and is clickable.
        if (data?.timerObject != null && data?.isTimerFinished != true) {
            isClickable = true
            button?.setButtonData(data?.button, R.dimen.dimen_0)
        } else {
            isClickable = data?.timerObject == null
            button?.setButtonData(data?.button2, R.dimen.dimen_0)
            // In this file rightTitle3 is hidden only here and in finishTimer, and only when the
            // flag is true.
            if (data?.shouldHideRightTitle3 == true) {
                rightTitle3?.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * This is the default defStyle passed to FrameLayout.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    init {
        // The layout is inflated into this view first, because every findViewById below depends on
        // it.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_13, this)
        rootContainer = findViewById(R.id.root_container)
        topTitle = findViewById(R.id.top_title)
        topSubtitle = findViewById(R.id.top_subtitle)
        imageContainer = findViewById(R.id.imageContainer)
        image = findViewById(R.id.image)
        imageTag = findViewById(R.id.imageTag)
        bottomTag = findViewById(R.id.bottomTag)
        image1 = findViewById(R.id.image1)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle1Icon = findViewById(R.id.subtitle1_icon)
        subtitle1 = findViewById(R.id.subtitle1)
        rightTitle1 = findViewById(R.id.right_title_1)
        rightTitle2 = findViewById(R.id.right_title_2)
        rightTitle3 = findViewById(R.id.right_title_3)
        button = findViewById(R.id.button)
        timerContainer = findViewById(R.id.timerContainer)
        timerTitle = findViewById(R.id.timerTitle)
        timerHour = findViewById(R.id.timerHour)
        timerMin = findViewById(R.id.timerMin)
        timerSec = findViewById(R.id.timerSec)
        timerSeparator1 = findViewById(R.id.timerSeparator1)
        timerSeparator2 = findViewById(R.id.timerSeparator2)

        // Once all views are found, this view is passed to the optional lifecycle observer.
        lifecycleObserver?.onAction(this)
        // The top padding uses size_20, and the other three sides use dimen_12.
        rootContainer?.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.dimen_12),
            context.resources.getDimensionPixelSize(R.dimen.size_20),
            context.resources.getDimensionPixelSize(R.dimen.dimen_12),
            context.resources.getDimensionPixelSize(R.dimen.dimen_12)
        )
        setBackgroundColor(resources.getColor(R.color.sushi_color_white))
        ViewUtils2.setGradientBackground(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        elevation = resources.getDimensionPixelOffset(R.dimen.size_4).toFloat()

        // The lambdas read data at click time, so listeners registered once here follow later
        // setData calls. Tracking for the button uses button.currentData, while the interaction
        // receives the snippet data.
        ViewUtils2.setClickListenerWithTracking(this, { data }, View.OnClickListener { interaction?.onV3ImageTextSnippetType13Clicked(data) })
        button?.let {
            ViewUtils2.setClickListenerWithTracking(it, { button?.currentData }, View.OnClickListener { interaction?.onV3ImageTextSnippetType13ButtonClicked(data) })
        }
    }

    /**
     * Finished timers, and timers no longer in GlobalTimer.registry, fall through to finishTimer
     * right away. That sets 00:00:00, shows button2 and disables clicks.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (data?.timerObject != null) {
            timer = data?.timerObject
            if (data?.isTimerFinished != true) {
                // Only subscribe while the timer is still registered globally.
                if (GlobalTimer.registry.timers.containsValue(timer)) {
                    timer?.addSubscriber(this)
                    return
                }
            }
            finishTimer()
        }
    }

    /**
     * This unsubscribes but keeps the timer reference. onDetachedFromWindow also nulls it.
     */
    override fun onDestroy() {
        timer?.removeSubscriber(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.removeSubscriber(this)
        timer = null
    }

    /**
     * This runs from onFinish or from attach. Marking the data finished makes a later setData of
     * the same item take the button2 path.
     */
    fun finishTimer() {
        data?.isTimerFinished = true
        timer?.removeSubscriber(this)
        // After the timer ends, the whole snippet stops taking clicks. A later `setData` sets
        // clickability again from the newly bound item's timer state.
        isClickable = false
        button?.setButtonData(data?.button2, R.dimen.dimen_0)
        if (data?.shouldHideRightTitle3 == true) {
            rightTitle3?.visibility = View.GONE
        }
        // Passing 0 gives t = 0, so all three fields become "00".
        updateTimerText(0)
    }

    override fun onFinish(timerData: TimerData) {
        finishTimer()
    }

    /**
     * This is called by GlobalTimer with the remaining milliseconds, and only the digit text
     * changes per tick.
     */
    override fun onTick(
        millisUntilFinished: Long,
        timerData: TimerData
    ) {
        updateTimerText(millisUntilFinished)
    }

    fun updateTimerText(timeLeft: Long) {
        // Integer division truncates to whole seconds, so 3,725,999 ms gives t = 3725. Hours are
        // 3725 / 3600 = 1, padded to "01".
        val t: Long = timeLeft / 1000
        // Hours are not wrapped at 24. For example, 90,000 s gives "25", and 100 hours or more
        // gives three digits.
        hours = (t / 3600).toString()
        minutes = (StripStyleable.minutesOfHour(t)).toString()
        seconds = (StripStyleable.secondsOfMinute(t)).toString()
        // Each field is parsed back to an int and gets a leading zero when it is below 10, so 7
        // becomes "07".
        if (hours.toInt() < 10) hours = "0" + hours
        if (minutes.toInt() < 10) minutes = "0" + minutes
        if (seconds.toInt() < 10) seconds = "0" + seconds

        // Only the text is replaced here. The rounded backgrounds from styleTimerText in setData
        // are not reapplied.
        timerHour?.text = hours
        timerMin?.text = minutes
        timerSec?.text = seconds
        timerSeparator1?.text = separator
        timerSeparator2?.text = separator
    }

    /**
     * This styles one timer view. The background is applied only when setBackground is true, using
     * the timer's textContainer color or grey_500. The text is built with type 44 and the text
     * gradient from the bound data.
     */
    fun styleTimerText(
        view: ZTextView?,
        text: String,
        setBackground: Boolean?
    ) {
        if (view != null && setBackground == true) {
            ViewUtils2.setRoundedRectBackground(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                ViewUtils2.resolveColor(context, data?.topContainer?.timer?.textContainer?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_500),
                view
            )
        }
        if (view != null) {
            ViewUtils2.setTextData(view, ZTextData.create(
                type = 44,
                textData = TextData(
                    text = text,
                    gradientColorData = data?.topContainer?.timer?.textContainer?.textGradient
                )))
        }
    }

    /**
     * These lifecycle callbacks do nothing, and onDestroy is the only lifecycle hook in this view
     * that acts.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}
}
