/*
 * Renders a list-item card with an optional left block (square image, title, icon), a centre title
 * and subtitles, an optional right block (image, title, subtitle, button, stepper, icon) and a
 * timer progress view. setData binds one V2ImageTextSnippetType79Data and decides visibility,
 * background, padding, click handling and selection style. startTimerIfNeeded reads that bound
 * data, so it must run after setData. It subscribes the view to a GlobalTimer keyed by the data
 * id, and onTick/onFinish then drive the progress view and text. User actions go to Interaction,
 * and stepper changes are also sent to the tracking provider. Several methods write back into the
 * bound data object (stepper count, isSelected, isTimerFinished).
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RectangularProgressView
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.getDimensionPixelSize
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBorderedBackground
import com.zomato.ui.atomiclib.utils.setClickTracking
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextSwitcherDuration
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.setAspectRatioSize
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * ZV2ImageTextSnippetType79
 *
 * A snippet with left image + title, right image, title, subtitle, stepper, and text switcher
 *
 *
 * @property data V2ImageTextSnippetType79Data
 * @property interaction Interaction?
 */
class ZV2ImageTextSnippetType79 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<V2ImageTextSnippetType79Data>, GlobalTimer.TickListener {
    /**
     * The object last passed to setData, readable from outside. Fields of this object are changed
     * in place by updateCountAndTitle, applySelectionStyle and onFinish, so anyone holding the
     * same object sees those changes.
     */
    var data: V2ImageTextSnippetType79Data? = null
        private set

    /**
     * The JvmName annotations rename the generated accessors so they do not clash on the JVM with
     * the explicit getInteraction()/setInteraction() functions below, which have the same
     * signatures.
     */
    @get:JvmName("getInteractionValue") @set:JvmName("setInteractionValue")
    var interaction: Interaction? = interaction


    // View declarations
    private var leftIconView: ZIconFontTextView? = null
    private var rightIconView: ZIconFontTextView? = null
    private var leftImageView: ZRoundedImageView? = null
    private var titleLeftView: ZTextView? = null
    private var titleView: ZTextView? = null
    private var topRightTitleView: ZTextView? = null
    private var subtitle1View: ZTextView? = null
    private var subtitle2View: ZTextView? = null
    private var rightTitleView: ZTextView? = null
    private var rightSubtitleView: ZTextView? = null
    private var rightImageView: ZRoundedImageView? = null
    /**
     * Public, like rightButtonLoader, so holders of the view can reach it; setData sets the loader
     * to GONE on every bind that has a right container.
     */
    var rightButton: ZButton? = null
    private var leftButton: ZButton? = null
    var rightButtonLoader: ProgressBar? = null
    private var stepper: ZStepper? = null
    private var stepperBottomText: ZTextView? = null
    private var leftContainerEndSpace: Space? = null
    private var rightContainerStartSpace: Space? = null
    /**
     * lateinit is safe to read only after init, which assigns it before any other code touches it.
     */
    private lateinit var textSwitcher: TextSwitcher

    /**
     * Non-null views bound in init. bottomBarrier's id is the anchor for the right button's bottom
     * in setData.
     */
    private val timerProgressView: RectangularProgressView
    val bottomBarrier: Barrier

    /**
     * Dimensions are read once at construction. spacingBase is the default corner radius and the
     * padding in selected or unselected state. spacingFemto is the padding and stroke used when
     * there is no selection state and no background colour.
     */
    private val spacingBase: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingFemto: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    /**
     * Default border stroke for the selected and unselected styles; data.strokeWidth overrides it.
     */
    private val strokeWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
    /**
     * Fallback wherever resolveColor returns null for a background or border colour.
     */
    private val transparentColor: Int = context.resources.getColor(R.color.color_transparent)

    /**
     * Initializes the snippet, binds views, and sets up listeners.
     */
    init {
        // Must come before the findViewById calls; it inflates the layout directly into this
        // ConstraintLayout.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_79, this)

        leftIconView = findViewById(R.id.iftv_left)
        rightIconView = findViewById(R.id.iftv_right)
        leftImageView = findViewById(R.id.riv_left)
        titleLeftView = findViewById(R.id.tv_title_left)
        titleView = findViewById(R.id.tv_title)
        topRightTitleView = findViewById(R.id.top_right_title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        rightTitleView = findViewById(R.id.tv_title_right)
        rightSubtitleView = findViewById(R.id.tv_subtitle_right)
        rightImageView = findViewById(R.id.riv_right)
        rightButton = findViewById(R.id.btn_right)
        leftButton = findViewById(R.id.btn_left)
        rightButtonLoader = findViewById(R.id.btn_right_loader)
        stepper = findViewById(R.id.stepper_right)
        stepperBottomText = findViewById(R.id.tv_stepper_bottom)
        leftContainerEndSpace = findViewById(R.id.left_container_end_space)
        rightContainerStartSpace = findViewById(R.id.right_container_start_space)

        // New text slides in from the bottom and the old text slides out at the top when the
        // switcher changes text.
        textSwitcher = findViewById(R.id.text_switcher)
        textSwitcher.setInAnimation(context, R.anim.slide_in_bottom)
        textSwitcher.setOutAnimation(context, R.anim.slide_out_top)

        timerProgressView = findViewById(R.id.timer_progress_view)
        bottomBarrier = findViewById(R.id.bottom_barrier)

        // The dataProvider and listener lambdas read data when the click happens, not now (data is
        // still null during init), so they always use the latest setData binding.
        rightButton?.run {
            setClickTracking(
                view = this, dataProvider = { data?.rightContainer?.button },
                listener = { getInteraction()?.onV2ImageTextSnippetType79RightButtonClicked(data) },
            )
        }

        leftButton?.run {
            setClickTracking(
                view = this, dataProvider = { data?.buttonLeft },
                listener = { getInteraction()?.onV2ImageTextSnippetType79LeftButtonClicked(data) },
            )
        }

        rightIconView?.run {
            setClickTracking(view = this, dataProvider = { data?.rightContainer?.icon }, listener = { getInteraction()?.onV2ImageTextSnippetType79RightIconClicked(data) })
        }

        /* Stepper interface methods */
        stepper?.setStepperInterface(object : ZStepper.StepperListener {
            // Tracking runs before the host callback. The count it reports is whatever data
            // currently holds; this listener never writes the new count back, only
            // updateCountAndTitle does.
            override fun onDecrement() {
                trackStepperChange(this@ZV2ImageTextSnippetType79, false)
                getInteraction()?.onV2ImageTextSnippetType79StepperDecrement(data)
            }

            // A failed increment is passed to the host but not tracked.
            override fun onIncrementFail() {
                getInteraction()?.onV2ImageTextSnippetType79IncrementFail(data)
            }

            override fun onIncrement() {
                trackStepperChange(this@ZV2ImageTextSnippetType79, true)
                getInteraction()?.onV2ImageTextSnippetType79StepperIncrement(data)
            }

        })

        setTextSwitcherDuration(16, textSwitcher)
        // The factory creates the switcher's child text views. setData's setCurrentText needs
        // them, so the factory is installed at construction.
        textSwitcher.setFactory(TextViewFactory(context))
        // rightImageView is nullable here, unlike the safe-call blocks above; the click reports
        // the whole bound data.
        setClickTracking(
            view = rightImageView, dataProvider = { data?.rightContainer?.image },
            listener = { getInteraction()?.onV2ImageTextSnippetType79RightImageClicked(data) },
        )
    }

    companion object {
        /**
         * Fallback count reported when there is no data, right container or stepper.
         */
        private const val ZERO = 0

        /**
         * Builds an insertion-ordered map where var5 is 1 for increment and 2 for decrement, and
         * var6 is the stored stepper count. For example, a decrement with count 3 gives {var5=2,
         * var6=3}. The stepper data itself is the tracked object, and nothing is sent if the
         * provider or its tracking provider is null.
         */
        fun trackStepperChange(view: ZV2ImageTextSnippetType79, increment: Boolean) {
            val trackingData = linkedMapOf<String, Any>(
                "var5" to if (increment) 1 else 2,
                "var6" to (view.data?.rightContainer?.stepper?.count ?: ZERO)
            )
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                view.data?.rightContainer?.stepper,
                trackingData,
            )
        }
    }

    fun getInteraction(): Interaction? = this.interaction

    /**
     * setInteraction and setSnippetInteraction write the same field as the property setter, so any
     * of them replaces the previous listener.
     */
    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /**
     * Sets the snippet interaction.
     *
     * @param interaction The interaction listener for handling user actions.
     */
    fun setSnippetInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /**
     * Sets up the timer for the snippet, updating the progress view as needed.
     *
     * @param timerData Timer configuration and state.
     */
    private fun setupTimer(timerData: TimerData) {
        // Only a non-null startTime sets up the progress range and registers a timer. Values from
        // the data are multiplied by 1000 to the same scale as the tick time used in onTick.
        if (timerData.startTime != null) {
            timerData.startTime?.let { duration ->
                val totalDuration = duration.toInt()
                // For example, startTime 90 and lastCurrentTime 30 give max 90000 and progress
                // 30000. A null lastCurrentTime leaves the current progress untouched.
                timerData.lastCurrentTime?.let { progress ->
                    timerProgressView.setProgress(progress.toFloat() * 1000)
                }
                timerProgressView.setMaxValue(totalDuration * 1000)
                updateTimerVisibility()
            } ?: run {
                timerProgressView.visibility = View.GONE
            }
            // Timers are keyed by data id, and getOrCreateTimer reuses an existing timer with that
            // key. Snippets with a null id all share the "no_id" key. This view is added as a
            // subscriber so it receives onTick/onFinish.
            val timerInterval = GlobalTimer.defaultInterval
            val timerId = data?.id ?: "no_id"
            GlobalTimer.registry.getOrCreateTimer(GlobalTimer.InitModel(timerData, timerInterval, timerId))?.addSubscriber(this)
        }
    }

    /**
     * Depends on data, so call it after setData. Once onFinish has set isTimerFinished, later
     * calls do nothing.
     */
    fun startTimerIfNeeded() {
        // True only when isTimerFinished is explicitly false; a null flag keeps the timer from
        // starting, the same as a finished one.
        val isTimerUnfinished = data?.rightContainer?.isTimerFinished == false
        val timerData = data?.rightContainer?.timerData
        if (timerData != null && isTimerUnfinished) {
            setupTimer(timerData)
        }
    }

    /**
     * Updates the title of the right container and the stepper count.
     *
     * @param count Stepper count.
     * @param rightTitle Right title text.
     */
    fun updateCountAndTitle(count: Int, rightTitle: String?) {
        // Keeps the styling from the stored right-container titleData but replaces its text,
        // capped at 2 lines. A null rightTitle is passed through to ZTextData.create as is.
        rightTitleView.setTextData(
            data = ZTextData.create(
                type = 24,
                defaultData = data?.rightContainer?.titleData,
                text = rightTitle,
                maxLines = 2,
            )
        )

        // The count is written back into data so later tracking (trackStepperChange) and
        // re-binding use the new value.
        stepper?.setCount(count)
        data?.rightContainer?.stepper?.count = count
    }

    /**
     * Applies selection style to the snippet.
     *
     * @param isSelected Whether the snippet is selected.
     */
    private fun applySelectionStyle(isSelected: Boolean?) {
        // The corner radius comes from data.cornerRadius, falling back to spacingBase. isSelected
        // has three states: true, false, and null for no selection styling.
        val dataRadius = data?.cornerRadius ?: spacingBase
        val dataCornerRadius = dataRadius.toFloat()
        // Both selection states use spacingBase padding and write the flag back into data. Each
        // falls back to its own default border colour (red when selected, light grey when not) and
        // the strokeWidth field.
        if (isSelected != null) {
            setPadding(spacingBase, spacingBase, spacingBase, spacingBase)
            if (isSelected) {
                data?.isSelected = true
                val appCompatKey = resolveColor(context, data?.selectedBgColor) ?: transparentColor
                val colorInt = resolveColor(context, data?.selectedBorderColor) ?: context.resources.getColor(
                    R.color.sushi_red_500,
                )
                setBorderedBackground(
                    this,
                    appCompatKey,
                    dataCornerRadius,
                    colorInt,
                    data?.strokeWidth ?: strokeWidth,
                )
            } else {
                data?.isSelected = false
                val appCompatKey = resolveColor(context, data?.unSelectedBgColor) ?: transparentColor
                val colorInt = resolveColor(context, data?.unSelectedBorderColor) ?: context.resources.getColor(
                    R.color.sushi_grey_100,
                )
                setBorderedBackground(
                    this,
                    appCompatKey,
                    dataCornerRadius,
                    colorInt,
                    data?.strokeWidth ?: strokeWidth,
                )
            }
        } else {
            // With no selection state, padding depends on the background colour. For example,
            // snippetBGColor set gives spacingBase on all sides, and null gives spacingFemto. The
            // stroke then falls back to spacingFemto rather than strokeWidth, and an unresolved
            // border colour falls back to transparent.
            data?.isSelected = null
            if (data?.snippetBGColor != null) {
                setPadding(spacingBase, spacingBase, spacingBase, spacingBase)
            } else {
                setPadding(spacingFemto, spacingFemto, spacingFemto, spacingFemto)

            }
            val appCompatKey = resolveColor(context, data?.snippetBGColor) ?: transparentColor
            val resolvedBorderColor = resolveColor(context, data?.borderColor) ?: transparentColor
            setBorderedBackground(
                this,
                appCompatKey,
                dataCornerRadius,
                resolvedBorderColor,
                data?.strokeWidth ?: spacingFemto,
            )
        }

    }

    /**
     * Hidden only when shouldShowTimer is explicitly false; a null flag or null timer data shows
     * the view.
     */
    private fun updateTimerVisibility() {
        val timerData = data?.rightContainer?.timerData
        timerProgressView.visibility = if (timerData?.shouldShowTimer == false) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        // Only snippets with a non-empty id or timer data re-subscribe on attach; this pairs with
        // the removal on detach so a recycled or detached view stops receiving ticks and the timer
        // does not keep it alive.
        if (data?.id.isNullOrEmpty().not() || data?.rightContainer?.timerData != null) {
            // getTimer does not create a timer, so this only re-subscribes to one that setupTimer
            // registered earlier. An empty but non-null id is used as the key as is, not replaced
            // by "no_id".
            val timerId = data?.id ?: "no_id"
            GlobalTimer.registry.getTimer(timerId)?.addSubscriber(this)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (data?.id.isNullOrEmpty().not() || data?.rightContainer?.timerData != null) {
            val timerId = data?.id ?: "no_id"
            // Mirrors the attach step with the same key rule, so subscription is removed before
            // the view leaves the window.
            GlobalTimer.registry.getTimer(timerId)?.removeSubscriber(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * The parameter shadows the property, hence this.data. Setting isTimerFinished makes later
     * startTimerIfNeeded calls skip setup.
     */
    override fun onFinish(data: TimerData) {
        this.data?.rightContainer?.isTimerFinished = true
        timerProgressView.visibility = View.GONE
        interaction?.onV2ImageTextSnippetType79TimerEnd()
    }

    /**
     * Ticks are handled only while time is at least endTime × 1000; a null endTime counts as 0, so
     * every non-negative tick passes. time is split into hours (taken modulo 24), minutes and
     * seconds.
     */
    override fun onTick(time: Long, data: TimerData) {
        if (time >= (data.endTime ?: 0L) * 1000) {
            timerProgressView.setProgress(time.toFloat())
            val hours = time / 3600000 % 24
            val minutes = time / 60000 % 60
            val seconds = time / 1000 % 60
            val twoDigitFormat: NumberFormat = DecimalFormat("00")
            val singleDigitFormat: NumberFormat = DecimalFormat("0")
            // Hours are shown only when present; minutes below ten drop the leading zero then
            val timerText = if (hours > 0L) {
                twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds)
            } else {
                (if (minutes < 10L) singleDigitFormat.format(minutes) else twoDigitFormat.format(minutes)) + ":" +
                    twoDigitFormat.format(seconds)
            }
            timerProgressView.setCircleTextData(
                ZTextData.create(
                    type = 32,
                    defaultData = TextData(timerText),
                )
            )
            // The host is told only when the bound data has an id. The state id comes from the
            // view's bound data, not from the TimerData passed to this tick.
            this.data?.id?.let { id ->
                interaction?.onV2ImageTextSnippetType79TimerTick(
                    id = id,
                    time = time,
                    timerStateId = this.data?.rightContainer?.timerData?.currentTimerStateId
                )
            }
        }
    }

    /**
     * Binds the data to the views and sets up the snippet.
     *
     * @param data The V2ImageTextSnippetType79Data instance.
     */
    override fun setData(data: V2ImageTextSnippetType79Data?) {
        // A null argument leaves the previous binding and all view state unchanged.
        if (data == null) return
        this.data = data
        if (data.leftContainer != null) {
            leftContainerEndSpace?.visibility = View.VISIBLE
            // One bgColor is shared by the left title and the left icon as a rounded background. A
            // null bgColor clears both backgrounds so a reused view does not keep the previous
            // colours.
            val bgColor = data.leftContainer.bgColor
            bgColor?.let { colorData ->
                titleLeftView?.let { titleLeftView ->
                    setRoundedBackground(
                        radius = context.resources.getDimension(R.dimen.size_200),
                        color = ZColorData.create(colorData).getColor(context),
                        view = titleLeftView,
                    )
                }

                leftIconView?.let { leftIconView ->
                    setRoundedBackground(
                        radius = context.resources.getDimension(R.dimen.size_200),
                        color = ZColorData.create(colorData).getColor(context),
                        view = leftIconView,
                    )
                }
            } ?: run {
                titleLeftView?.background = null
                leftIconView?.background = null
            }

            // Sizes the left image as a square, with size_40 passed as the default size, before
            // loading it at a 1:1 aspect. The right image below is sized the same way but loaded
            // with a null aspect.
            setAspectRatioSize(
                view = leftImageView,
                imageData = data.leftContainer.imageData,
                aspectRatio = 1f,
                defaultSize = R.dimen.size_40,
            )
            leftImageView.loadImageWithAspect(data.leftContainer.imageData, 1f)
            leftImageView.applyLayoutConfig(data.leftContainer.imageLayoutConfigData)

            titleLeftView.setTextData(
                ZTextData.create(
                    type = 24,
                    defaultData = data.leftContainer.titleData,
                )
            )

            leftIconView?.setIconData(data.leftContainer.icon)


        } else {
            leftContainerEndSpace?.visibility = View.GONE
            leftImageView?.visibility = View.GONE
            titleLeftView?.visibility = View.GONE
            leftIconView?.visibility = View.GONE
        }

        val rightContainerData = data.rightContainer
        if (rightContainerData != null) {
            rightContainerStartSpace?.visibility = View.VISIBLE

            setAspectRatioSize(
                view = rightImageView,
                imageData = rightContainerData.image,
                aspectRatio = 1f,
                defaultSize = R.dimen.size_40,
            )

            rightImageView.loadImageWithAspect(rightContainerData.image, null)

            rightTitleView.setTextData(
                data = ZTextData.create(
                    type = 24,
                    defaultData = rightContainerData.titleData,
                )
            )

            rightSubtitleView.setTextData(
                data = ZTextData.create(
                    type = 24,
                    defaultData = rightContainerData.subtitleData
                )
            )

            // Button data is applied and the loader is hidden on each bind, so a loading state
            // from an earlier binding does not carry over.
            rightButton?.setButtonData(rightContainerData.button, R.dimen.dimen_0)
            rightButtonLoader?.visibility = View.GONE

            // An explicit padding from data wins; otherwise the micro spacing is used.
            rightButton?.compoundDrawablePadding = data.rightButtonDrawablePadding
                ?: getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)

            // Only an explicit true takes the top-aligned branch. Null or false anchors the
            // button's bottom to bottomBarrier. Assigning layoutParams again makes the view lay
            // out with the new constraint.
            if (data.shouldTopAlignRightButton == true) {
                rightButton?.layoutParams = (rightButton?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = Int.MIN_VALUE
                }
            } else {
                rightButton?.layoutParams = (rightButton?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = bottomBarrier.id
                }
            }

            // Stepper data is always set, even from a null stepper. The grey bottom text is bound
            // only when a stepper exists and is hidden otherwise.
            stepper.setStepperData(ZStepperData.fromStepperDataDefault(rightContainerData.stepper))
            if (rightContainerData.stepper != null) {
                stepperBottomText.setTextData(
                    data = ZTextData.create(
                        type = 20,
                        defaultData = rightContainerData.stepper?.bottomText,
                        colorResId = R.color.sushi_grey_500,
                    )
                )
            } else {
                stepperBottomText?.visibility = View.GONE
            }
            rightIconView?.setIconData(rightContainerData.icon)

        } else {
            rightContainerStartSpace?.visibility = View.GONE
            rightImageView?.visibility = View.GONE
            rightTitleView?.visibility = View.GONE
            rightSubtitleView?.visibility = View.GONE
            rightButton?.visibility = View.GONE
            stepper?.visibility = View.GONE
            stepperBottomText?.visibility = View.GONE
            rightIconView?.visibility = View.GONE
        }

        // With timer data, the title goes into the text switcher and titleView is not updated.
        // setCurrentText replaces the shown text without running the slide animations. Without
        // timer data, the switcher is hidden and titleView gets the title.
        val timerData = data.rightContainer?.timerData
        if (timerData != null) {
            textSwitcher.setCurrentText(data.titleData?.text)
            textSwitcher.visibility = View.VISIBLE
        } else {
            textSwitcher.visibility = View.GONE
            titleView.setTextData(
                data = ZTextData.create(
                    type = 24,
                    defaultData = data.titleData,
                )
            )
        }

        subtitle1View.setTextData(
            data = ZTextData.create(
                type = 24,
                defaultData = data.subtitleData,
            )
        )

        subtitle2View.setTextData(
            data = ZTextData.create(
                type = 24,
                defaultData = data.subtitle2Data,
            )
        )

        topRightTitleView.setTextData(
            data = ZTextData.create(
                type = 24,
                defaultData = data.rightTitle,
            )
        )

        // The gradient is applied only when gradient data is present and shouldUseDecoration is
        // not true; otherwise the background is cleared. The selection step at the end of setData
        // runs after this and writes the background again, either to null or through
        // setBorderedBackground.
        data.gradientColorData?.let {
            if (data.shouldUseDecoration != true) {
                setGradientBackground(
                    gradientData = it,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                )
            } else {
                background = null
            }
        } ?: run {
            background = null
        }

        leftButton?.setButtonData(data.buttonLeft, R.dimen.dimen_0)

        // The whole card is clickable only when clickAction is set. The listener reads this.data
        // at click time; otherwise both the listener and the clickable/focusable flags are
        // cleared.
        if (data.clickAction != null) {
            isClickable = true
            isFocusable = true
            setOnClickListener { getInteraction()?.onV2ImageTextSnippetType79Clicked(this.data) }
        } else {
            setOnClickListener(null)
            isClickable = false
            isFocusable = false
        }

        // Without layout config, padding is reassigned to its current values. applySelectionStyle
        // below sets padding again in every branch it takes.
        if (data.layoutConfigData != null) {
            applyLayoutConfig(data.layoutConfigData)
        } else {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }


        // Selection styling is skipped only when isSelectionDisabled is explicitly true, in which
        // case the background is cleared.
        if (data.isSelectionDisabled != true) {
            applySelectionStyle(data.isSelected)
        } else {
            background = null
        }
    }

    /**
     * Interaction interface for handling user actions.
     */
    interface Interaction {
        /**
         * Called when the snippet is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the snippet's right image is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the right icon is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the right button is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the left button is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the stepper's increment is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the stepper's decrement is clicked.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)

        /**
         * Called when the stepper's increment fails.
         *
         * @param data The V2ImageTextSnippetType79Data for the snippet.
         */
        fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)
        /**
         * Sent from onTick with the bound data's id, the tick time and the bound timer data's
         * state id.
         */
        fun onV2ImageTextSnippetType79TimerTick(id: String, time: Long, timerStateId: String?)
        /**
         * Sent once the subscribed timer reports it has finished, after the progress view is
         * hidden.
         */
        fun onV2ImageTextSnippetType79TimerEnd()
    }
}
