/*
 * Renders a rail card from InfoRailType8Data with a title, subtitle, background, optional Lottie
 * animation, progress bar, countdown or static timer tag, bottom button and two tappable side
 * images. setData picks the active state by matching data.currentState against each entry's type,
 * and every helper reads that state through the currentState getter. The two images act as an
 * either-or choice: taps rewrite each container's defaultState string inside the bound data. Later
 * binds, the selection getters and setLoading all read those strings back, so the selection is
 * held in the data objects rather than in view fields. Listeners and clipping are set once in
 * init, before any data is bound.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.library.zomato.jumbo2.ActionRunnable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.snippets.ZImageTagView

class InfoRailType8View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType8ClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<InfoRailType8Data> {

    /**
     * Only setData writes this, and a null argument leaves the earlier value in place.
     */
    var data: InfoRailType8Data? = null
        private set
    /**
     * Each setUpTimerTagData call cancels and replaces this, so at most one timer started from
     * this view keeps running across rebinds.
     */
    var countDownTimer: CountDownTimer? = null
    var buttonAnimator: ObjectAnimator? = null
    var progressAnimator: ObjectAnimator? = null

    /**
     * The backslash escapes Kotlin string templating, so the value is the literal five characters
     * dollar, brace, t, r, brace.
     */
    val TIME_REPLACE = "\${tr}"
    /**
     * These exact strings are compared with container defaultState and ImageState.type,
     * case-sensitively; toggling and state lookups only work for data that uses them verbatim.
     */
    private val selectedState = "selected"
    private val unselectedState = "unselected"

    private val bottomButton: ZButton
    private val progressIndicator: CircularProgressIndicator
    private val centricText: ZTextView
    val leftIcon: ZIconFontTextView
    private val leftImage: ZRoundedImageView
    private val leftImageText: ZTextView
    private val bottomContainer: LinearLayout
    private val leftSubtitle: ZTextView
    private val leftImageContainer: FrameLayout
    private val lottieView: ZLottieAnimationView
    private val progressBarLeft: View
    private val progressBarRight: View
    private val progressContainer: FrameLayout
    private val rightImageContainer: FrameLayout
    val rightIcon: ZIconFontTextView
    private val rightImage: ZRoundedImageView
    private val rightImageText: ZTextView
    private val rightSubtitle: ZTextView
    private val textContainer: ZTextView
    private val timerContainer: FrameLayout
    val timerTag: ZImageTagView
    private val title: ZTextView
    private val subtitle: ZTextView

    interface InfoRailType8ClickListener {
        fun onInfoRailType8ButtonClick(buttonData: ButtonData?, postbackParams: String?)
    }

    companion object {
        const val initialValue = 0
    }

    init {
        // Inflating attaches the layout as children of this view, so it must run before the
        // findViewById calls below, which search this view's own subtree.
        View.inflate(ctx, R.layout.layout_info_rail_type_8, this)
        // Full width and wrap-content height by default; a parent that adds the view with its own
        // params replaces these.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Each lookup expects its id in the inflated layout, because the properties are declared
        // non-null.
        bottomButton = findViewById(R.id.buttonRail)
        progressIndicator = findViewById(R.id.button_progres)
        centricText = findViewById(R.id.centric_text)
        leftIcon = findViewById(R.id.left_icon)
        leftImage = findViewById(R.id.left_image)
        leftImageText = findViewById(R.id.left_image_text)
        bottomContainer = findViewById(R.id.ll_bottom_container)
        leftSubtitle = findViewById(R.id.left_subtitle)
        leftImageContainer = findViewById(R.id.leftimageContainer)
        lottieView = findViewById(R.id.lottieView)
        progressBarLeft = findViewById(R.id.progress1)
        progressBarRight = findViewById(R.id.progress2)
        progressContainer = findViewById(R.id.progressv2)
        rightImageContainer = findViewById(R.id.rightImageContainer)
        rightIcon = findViewById(com.appsflyer.R.id.right_icon)
        rightImage = findViewById(R.id.right_image)
        rightImageText = findViewById(R.id.right_image_text)
        rightSubtitle = findViewById(R.id.right_subtitle)
        textContainer = findViewById(R.id.text_container)
        timerContainer = findViewById(R.id.fl_timer_container)
        timerTag = findViewById(R.id.timerTag)
        title = findViewById(com.appsflyer.R.id.title)
        subtitle = findViewById(R.id.subtitle)

        bottomButton.setOnClickListener(InfoRailType8ClickListener(this))
        // Image taps go to the selection handlers; setData later turns clickability off for
        // containers whose isActionDisabled is 1.
        leftImage.setOnClickListener { onLeftImageClick() }
        rightImage.setOnClickListener { onRightImageClick() }

        // Turning clipping off lets child views and their animations draw outside this view's
        // bounds.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        // During construction the view has no parent yet, so this call returns at its first check;
        // the clip flags on this view come from the lines above.
        disableClipOnParents(this)

        // A 1:1 ratio keeps both side images square, whatever size their image data has.
        leftImage.setAspectRatio(1.0f)
        rightImage.setAspectRatio(1.0f)
    }

    // Selects the left image; if both end up selected, the right one is toggled back
    fun onLeftImageClick() {
        // performHapticFeedback respects isHapticFeedbackEnabled, so the flag is set first to make
        // the vibration fire.
        leftImage.isHapticFeedbackEnabled = true
        leftImage.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        // equals with ignoreCase false is case-sensitive and is false for a null defaultState.
        // Only an unselected image flips, so tapping an already selected image does not deselect
        // it.
        if (currentState?.leftInforRailTyppe8ImageContainer?.defaultState.equals(unselectedState, false)) {
            toggleImageState(
                currentState?.leftInforRailTyppe8ImageContainer,
                currentState?.imageStates,
                leftImage,
                leftIcon
            )
        }
        // After the flip, a selected right image is toggled back, which leaves at most one image
        // selected. Example: left "unselected", right "selected"; tapping left makes left
        // "selected", then right becomes "unselected".
        if (currentState?.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            if (currentState?.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
                toggleImageState(
                    currentState?.rightInforRailTyppe8ImageContainer,
                    currentState?.imageStates,
                    rightImage,
                    rightIcon
                )
            }
        }
        // The label comes from the left container whether or not the toggle above ran, and falls
        // back to the base button data text when that container has no bottomButtonText.
        currentState?.leftInforRailTyppe8ImageContainer?.bottomButtonText?.let {
            bottomButton.text = it
        } ?: run {
            bottomButton.text = currentState?.infoRailType8BottomContainer?.buttonData?.text
        }
    }

    // Selects the right image; if both end up selected, the left one is toggled back
    private fun onRightImageClick() {
        rightImage.isHapticFeedbackEnabled = true
        rightImage.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        if (currentState?.rightInforRailTyppe8ImageContainer?.defaultState.equals(unselectedState, false)) {
            toggleImageState(
                currentState?.rightInforRailTyppe8ImageContainer,
                currentState?.imageStates,
                rightImage,
                rightIcon
            )
        }
        // Mirror of the left handler: once right is selected, a selected left image is flipped
        // back to "unselected".
        if (currentState?.rightInforRailTyppe8ImageContainer?.defaultState == selectedState) {
            if (currentState?.leftInforRailTyppe8ImageContainer?.defaultState == selectedState) {
                toggleImageState(
                    currentState?.leftInforRailTyppe8ImageContainer,
                    currentState?.imageStates,
                    leftImage,
                    leftIcon
                )
            }
        }
        // The label comes from the right container's text, falling back to the bottom container's
        // button data text.
        currentState?.rightInforRailTyppe8ImageContainer?.bottomButtonText?.let {
            bottomButton.text = it
        } ?: run {
            bottomButton.text = currentState?.infoRailType8BottomContainer?.buttonData?.text
        }
    }

    /**
     * ofFloat with a single value animates from the view's current translationX to -16 px.
     * CycleInterpolator(2) maps time t to sin(4πt), so the view swings back and forth twice in 500
     * ms and ends where it started. For example, at t = 0.125 the offset is the full -16 px. The
     * caller has to start the animator.
     */
    fun getShakeAnimator(view: ZIconFontTextView): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", -16.0f)
        animator.duration = 500L
        animator.interpolator = CycleInterpolator(2.0f)
        return animator
    }

    // True when neither image is selected
    val buttonState: Boolean
        get() = currentState?.leftInforRailTyppe8ImageContainer?.defaultState == unselectedState &&
                currentState?.rightInforRailTyppe8ImageContainer?.defaultState == unselectedState

    /**
     * The left container is checked first; the result is the selected container's postbackParams,
     * or null when there is no current state or neither side is "selected".
     */
    val currentSelectedState: String?
        get() {
            val state = currentState ?: return null
            if (state.leftInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                return state.leftInforRailTyppe8ImageContainer?.postbackParams
            }
            if (state.rightInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                return state.rightInforRailTyppe8ImageContainer?.postbackParams
            }
            return null
        }

    /**
     * Uses the same left-first order as currentSelectedState but returns the label;
     * setupBottomContainer uses it to override the button data text.
     */
    private val currentSelectedStateButtonText: String?
        get() {
            val state = currentState ?: return null
            if (state.leftInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                return state.leftInforRailTyppe8ImageContainer?.bottomButtonText
            }
            if (state.rightInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                return state.rightInforRailTyppe8ImageContainer?.bottomButtonText
            }
            return null
        }

    /**
     * This is recomputed on every access by scanning data.states for the first entry whose type
     * equals data.currentState. If both are null they count as equal. Because each access returns
     * the same data objects, changes such as defaultState and isLottiePlayed persist across
     * rebinds of the same data.
     */
    val currentState: InfoRailType8SnippetStateData?
        get() = data?.states?.firstOrNull {
            (data?.currentState).equals(it.type, false)
        }?.infoRailType8SnippetStateData

    /**
     * The animation plays at most once per state object: a null or true isLottiePlayed skips
     * playback and leaves the view's visibility unchanged.
     */
    private fun setUpLottieView(animationData: AnimationData?) {
        animationData?.let {
            if (currentState?.isLottiePlayed == false) {
                lottieView.visibility = View.VISIBLE
                lottieView.setAnimationFromUrl(it.url)
                // -1 is ValueAnimator.INFINITE, so without a repeatCount the animation loops and
                // the end listener below never hides the view.
                lottieView.repeatCount = it.repeatCount ?: -1
                lottieView.playAnimation()
                lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lottieView.visibility = View.GONE
                    }
                })
                // Marking the state as played stops a later setData with the same data from
                // replaying the animation.
                currentState?.isLottiePlayed = true
            }
        } ?: run {
            lottieView.visibility = View.GONE
        }
    }

    /**
     * The two bars split the row by layout weight. Left takes index 0 of progressColors or the
     * theme color, and right takes index 1 or grey.
     */
    private fun setUpProgressBar(progressBarData: ProgressBarData?) {
        progressBarData?.let {
            progressBarLeft.setBackgroundColor(
                ViewUtils2.getColorFromData(context, ListUtils2.getOrNull(0, it.progressColors))
                    ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
            )
            progressBarRight.setBackgroundColor(
                ViewUtils2.getColorFromData(context, ListUtils2.getOrNull(1, it.progressColors))
                    ?: resources.getColor(R.color.sushi_grey_500)
            )
            it.totalProgress?.let { totalProgress ->
                val progress = totalProgress.toInt()
                ViewUtils2.setLayoutWeight(progressBarRight, progress.toFloat())
                ViewUtils2.setLayoutWeight(progressBarLeft, (100 - progress).toFloat())
            }
            // Rounding only the outer corners makes the two bars read as a single pill.
            ViewUtils2.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.size_3), ViewUtils2.CORNERS_RIGHT, progressBarRight)
            ViewUtils2.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.size_3), ViewUtils2.CORNERS_LEFT, progressBarLeft)
            progressContainer.visibility = View.VISIBLE
        } ?: run {
            progressContainer.visibility = View.GONE
        }
    }

    /**
     * Binding, hiding and cancelling happen on every call, so a rebind never leaves an older
     * countdown running or an older tag showing.
     */
    private fun setUpTimerTagData(timerData: TimerData?) {
        timerTag.bindTag(timerData)
        timerTag.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = null
        timerData?.let {
            timerContainer.visibility = View.VISIBLE
            // Without any time values the tag is static: one line of text with an end ellipsis,
            // femto minimum width, and mini horizontal and nano vertical padding.
            if (it.startTime == null && it.lastCurrentTime == null) {
                timerTag.bindTag(it)
                timerTag.text.maxLines = 1
                timerTag.text.ellipsize = TextUtils.TruncateAt.END
                timerTag.minimumWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                timerTag.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                )
            } else {
                timerTag.visibility = View.GONE
                // lastCurrentTime is already in milliseconds and wins when present; otherwise
                // startTime is taken as seconds, so 90 becomes 90000 ms. The !! holds because this
                // branch means at least one of the two values is non-null.
                val startMillis = it.lastCurrentTime ?: (it.startTime!! * 1000)
                // start() returns the timer itself, and that reference is kept so the next bind
                // can cancel it.
                countDownTimer = InfoRailType8CountDownTimer(this, it, startMillis).start()
            }
        } ?: run {
            timerTag.visibility = View.GONE
            timerContainer.visibility = View.GONE
        }
    }

    /**
     * The button label is resolved last so that a selected container's bottomButtonText can
     * override the text set by ZButton.setButtonData.
     */
    private fun setupBottomContainer(bottomContainerData: InfoRailType8BottomContainer?) {
        setUpProgressBar(bottomContainerData?.progressBar)
        bottomContainerData?.infoRailType8TitleContainer?.let { titleContainer ->
            ViewUtils2.setTextData(
                textContainer,
                ZTextData.Companion.create(14, titleContainer.titleData, textColorAttr = R.attr.themeColor600)
            )
            // The rounded background is applied only when the color resolves; a missing top or
            // bottom radius becomes 0 px, and a given one is converted from dp.
            ViewUtils2.getColorFromData(context, titleContainer.bgColorData)?.let { bgColor ->
                ViewUtils2.setRoundedCornerBackground(
                    titleContainer.topRadius?.let { ViewUtils2.dpToPx(it) } ?: 0.0f,
                    titleContainer.bottomRadius?.let { ViewUtils2.dpToPx(it) } ?: 0.0f,
                    bgColor,
                    textContainer
                )
            }
        } ?: run {
            // Without a title container the text strip is hidden.
            textContainer.visibility = View.GONE
        }
        ViewUtils2.setTextData(
            leftSubtitle,
            ZTextData.Companion.create(14, bottomContainerData?.leftTextData, textColorRes = R.color.sushi_white)
        )
        ViewUtils2.setTextData(
            rightSubtitle,
            ZTextData.Companion.create(14, bottomContainerData?.rightTextData, textColorRes = R.color.sushi_white)
        )
        // The white subtitle row shows if either side has text, and is hidden only when both are
        // null.
        if (bottomContainerData?.leftTextData == null && bottomContainerData?.rightTextData == null) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
        }
        // Clears any spinner left over from setLoading(true) before a rebind.
        progressIndicator.visibility = View.GONE
        ZButton.setButtonData(bottomButton, bottomContainerData?.buttonData)
        // An empty or null label keeps the button data text, so a selected container without
        // bottomButtonText does not blank the button.
        val buttonText = currentSelectedStateButtonText
        if (!buttonText.isNullOrEmpty()) {
            bottomButton.text = currentSelectedStateButtonText
        }
    }

    /**
     * Walks up the view tree turning off clipChildren on every ViewGroup, starting with the given
     * view. It stops when the parent is not a View, such as the root's ViewRootImpl; a view with
     * no parent is returned from without being changed.
     */
    fun disableClipOnParents(view: View) {
        if (view.parent == null) {
            return
        }
        if (view is ViewGroup) {
            view.clipChildren = false
        }
        if (view.parent is View) {
            disableClipOnParents(view.parent as View)
        }
    }

    // Flips the container between selected and unselected and applies the matching image state
    fun toggleImageState(
        container: InforRailTyppe8ImageContainer?,
        imageStates: ArrayList<ImageState>?,
        imageView: ZRoundedImageView,
        iconView: ZIconFontTextView
    ) {
        // Only the two known strings act. A null or other defaultState changes nothing, and
        // without a matching ImageState only the string flips while the visuals stay as they were.
        if (container?.defaultState.equals(selectedState, false)) {
            val state = imageStates?.firstOrNull { it.type.equals(unselectedState, false) }
            container?.defaultState = unselectedState
            state?.let {
                // The unselected look uses a white fill with the state's border, micro spacing
                // wide, or clears the background when the state has no border.
                if (it.borderColor != null) {
                    ViewUtils2.setBackgroundWithBorder(
                        imageView,
                        resources.getColor(R.color.sushi_white),
                        ViewUtils2.getColorFromData(context, it.borderColor),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                } else {
                    imageView.background = null
                }
                val iconData = it.iconData
                if (iconData != null) {
                    ViewUtils2.setIconData(iconView, iconData)
                    ViewUtils2.getColorFromData(context, iconData.bgColor)?.let { bgColor ->
                        ViewUtils2.setBackgroundWithBorder(iconView, bgColor, null, null)
                    }
                }
            }
        } else if (container?.defaultState.equals(unselectedState, false)) {
            val state = imageStates?.firstOrNull { it.type.equals(selectedState, false) }
            container?.defaultState = selectedState
            state?.let {
                // In the selecting branch a state without borderColor leaves the existing
                // background as it is rather than clearing it.
                if (it.borderColor != null) {
                    ViewUtils2.setBackgroundWithBorder(
                        imageView,
                        resources.getColor(R.color.sushi_white),
                        ViewUtils2.getColorFromData(context, it.borderColor),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    )
                }
                val iconData = it.iconData
                if (iconData != null) {
                    ViewUtils2.setIconData(iconView, iconData)
                    ViewUtils2.getColorFromData(context, iconData.bgColor)?.let { bgColor ->
                        ViewUtils2.setBackgroundWithBorder(iconView, bgColor, null, null)
                    }
                }
                // Tracking fires only when an image becomes selected and a "selected" ImageState
                // exists, with the container as the tracked object; a null provider skips it.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(container)
            }
        }
    }

    /**
     * Applies a state's visuals without changing defaultState, which is what setData needs on
     * bind. Unlike toggleImageState, it hides the icon when the state has no iconData. The posted
     * runnable runs later on the image view's message queue, after the current code has set up the
     * icon.
     */
    fun setImageState(imageState: ImageState, imageView: ZRoundedImageView, iconView: ZIconFontTextView) {
        if (imageState.borderColor != null) {
            ViewUtils2.setBackgroundWithBorder(
                imageView,
                resources.getColor(R.color.sushi_white),
                ViewUtils2.getColorFromData(context, imageState.borderColor),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        } else {
            imageView.background = null
        }
        val iconData = imageState.iconData
        if (iconData != null) {
            ViewUtils2.setIconData(iconView, iconData)
            ViewUtils2.getColorFromData(context, iconData.bgColor)?.let { bgColor ->
                ViewUtils2.setBackgroundWithBorder(iconView, bgColor, null, null)
            }
            imageView.post(ActionRunnable(17, iconView, imageView))
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * While loading, the label is cleared to make room for the spinner and taps are blocked. On
     * finish the label is restored in the order left selected, right selected, then button data
     * text. A selected container with null bottomButtonText yields null text here, where
     * setupBottomContainer would keep the button data text.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            bottomButton.text = null
            progressIndicator.visibility = View.VISIBLE
            bottomButton.isClickable = false
        } else {
            progressIndicator.visibility = View.GONE
            currentState?.let { state ->
                if (state.leftInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                    bottomButton.text = state.leftInforRailTyppe8ImageContainer?.bottomButtonText
                } else if (state.rightInforRailTyppe8ImageContainer?.defaultState.equals(selectedState, false)) {
                    bottomButton.text = state.rightInforRailTyppe8ImageContainer?.bottomButtonText
                } else {
                    bottomButton.text = state.infoRailType8BottomContainer?.buttonData?.text
                }
            }
            bottomButton.isClickable = true
        }
    }

    /**
     * Only the animator references are dropped here; the countdown timer is cancelled by
     * setUpTimerTagData on the next bind.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        buttonAnimator = null
        progressAnimator = null
    }

    /**
     * A null argument keeps the previous data. When no state matches currentState, the data is
     * stored but the views keep their previous content.
     */
    override fun setData(data: InfoRailType8Data?) {
        if (data == null) {
            return
        }
        this.data = data
        val state = currentState ?: return
        // The background is white with a white border by default, rounded by the extra spacing
        // dimension and bordered by the pico spacing dimension.
        setUpLottieView(state.animationData)
        val bgColor = ViewUtils2.getColorFromData(context, state.bgColorData)
            ?: resources.getColor(R.color.sushi_white)
        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
        ViewUtils2.setRoundedBackgroundWithBorder(
            this,
            bgColor,
            cornerRadius,
            ViewUtils2.getColorFromData(context, state.borderColor) ?: resources.getColor(R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        ViewUtils2.setTextData(
            title,
            ZTextData.Companion.create(36, state.titleData, textColorRes = R.color.sushi_white)
        )
        // Text alignment from each text's data is mapped to gravity, so titles can be left,
        // centered or right aligned independently.
        title.gravity = ViewUtils2.getTextAlignmentGravity(state.titleData?.alignment)
        ViewUtils2.setTextData(subtitle, ZTextData.Companion.create(25, state.subTitleData))
        subtitle.gravity = ViewUtils2.getTextAlignmentGravity(state.subTitleData?.alignment)
        // The button label reads the containers' defaultState strings from the data, so it is
        // correct before the image visuals below are applied.
        setupBottomContainer(state.infoRailType8BottomContainer)
        setUpTimerTagData(state.timerData)

        state.leftInforRailTyppe8ImageContainer?.let { leftContainer ->
            leftImageContainer.visibility = View.VISIBLE
            ViewUtils2.setImageData(leftImage, leftContainer.imageData, null)
            ViewUtils2.setTextData(
                leftImageText,
                ZTextData.Companion.create(24, leftContainer.titleData, textColorRes = R.color.sushi_grey_600)
            )
            // A left title adds a size_38 bottom margin under the image; without one, all four
            // sides use femto spacing.
            if (leftContainer.titleData == null) {
                ViewUtils2.setMargins(
                    leftImage,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            } else {
                ViewUtils2.setMargins(
                    leftImage,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.size_38)
                )
            }
            // Only the value 1 disables taps; null or any other value keeps the image clickable.
            leftImage.isClickable = leftContainer.isActionDisabled != 1
        } ?: run {
            leftImageContainer.visibility = View.GONE
        }

        state.rightInforRailTyppe8ImageContainer?.let { rightContainer ->
            rightImageContainer.visibility = View.VISIBLE
            ViewUtils2.setImageData(rightImage, rightContainer.imageData, null)
            ViewUtils2.setTextData(
                rightImageText,
                ZTextData.Companion.create(24, rightContainer.titleData, textColorRes = R.color.sushi_grey_600)
            )
            if (rightContainer.titleData == null) {
                ViewUtils2.setMargins(
                    rightImage,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
                // The centric text's bottom margin follows the right container's title, so it
                // lines up with the right image and ignores the left title.
                ViewUtils2.setMargins(
                    centricText,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            } else {
                ViewUtils2.setMargins(
                    rightImage,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.size_38)
                )
                ViewUtils2.setMargins(
                    centricText,
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.size_38)
                )
            }
            // Same rule as the left side: isActionDisabled equal to 1 disables taps.
            rightImage.isClickable = rightContainer.isActionDisabled != 1
        } ?: run {
            rightImageContainer.visibility = View.GONE
        }

        // Each image shows the ImageState whose type equals its container's current defaultState.
        // With no match, including a missing container, its icon is hidden and its background
        // cleared.
        state.imageStates?.firstOrNull {
            it.type != null && it.type == state.rightInforRailTyppe8ImageContainer?.defaultState
        }?.let {
            setImageState(it, rightImage, rightIcon)
        } ?: run {
            rightIcon.visibility = View.GONE
            rightImage.background = null
        }

        state.imageStates?.firstOrNull {
            it.type != null && it.type == state.leftInforRailTyppe8ImageContainer?.defaultState
        }?.let {
            setImageState(it, leftImage, leftIcon)
        } ?: run {
            leftIcon.visibility = View.GONE
            leftImage.background = null
        }

        // The centric text is always bound, even when both image containers are absent.
        ViewUtils2.setTextData(
            centricText,
            ZTextData.Companion.create(24, state.imageCentricText, textColorRes = R.color.sushi_grey_500)
        )
    }
}
