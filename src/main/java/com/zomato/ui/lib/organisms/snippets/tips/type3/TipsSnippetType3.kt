/*
 * Renders a tip-selection card and forwards every user action to an optional Interaction host.
 * setData stores the bound TipsSnippetDataType3, fills the top container, pills and texts, and
 * picks one of three setups for the save-tip checkbox row: hidden, a posted fade transition with a
 * checkbox lottie, or a static checkbox. Pill callbacks go either straight to the host or through
 * validateCustomTipAmount, which drives the host's save-button state and the inline error text.
 * State is shared through flags on snippetData and the host's shown-animation flag, which
 * showCheckbox sets once the lottie path ends. The fade transition must start before the views it
 * animates are changed.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.isFloatSafe
import com.zomato.ui.atomiclib.utils.isValidInteger
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TooltipPresenter
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipOptionViewHolder

/**
 * interaction can be null or replaced at any time. Callbacks look it up when they fire, so with no
 * host every user action is silently dropped.
 */
class TipsSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TipsSnippetDataType3> {
    /**
     * Holds the last bound data. Listeners read it when they fire, not when they are set, so they
     * always act on the most recent bind. setData and the pill listener also write flags into it.
     */
    var snippetData: TipsSnippetDataType3? = null
    /**
     * Fractions given to matchConstraintPercentWidth of the top-container title and subtitle. 0.7
     * is the default, and 1 is used when shouldSkipTextWrap is true.
     */
    private val textBiasDefault = 0.7f
    private val textBiasWrapped = 1f
    private val imageCornerRadius: Float = 4.4f
    /**
     * Reports every checked change together with the current click action. setCheckboxData
     * detaches it while setting the state from data, so a bind does not look like a user click.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            interaction?.onTipsSnippetType3CheckBoxClick(isChecked, snippetData?.tipCheckBoxData?.clickAction, snippetData)
        }
    /**
     * Resolved once at construction and used only for the right-edge gradient behind the pills.
     */
    private val whiteColor = AtomicLibGlobals.getColor(R.color.sushi_white)
    private val transparentColor = AtomicLibGlobals.getColor(R.color.color_transparent)

    private val titleText: ZTextView
    private val subtitleText: ZTextView
    val tipOptionView: TipOptionViewHolder
    private val checkboxTitleText: ZTextView
    val checkBox: ZCheckBox
    val checkboxLottie: ZLottieAnimationView
    private val saveTipBox: ConstraintLayout
    private val strokeView: View
    private val bottomSpace: Space
    private val errorText: ZTextView

    private val topImage: ZRoundedImageView
    private val bgImage: ZRoundedImageView
    private val bgLottie: ZLottieAnimationView
    private val topContainerTitle: ZTextView
    private val topContainerSubtitle: ZTextView
    private val rightGradient: View

    private val middleSpace: Space
    private val titleIcon: ZIconFontTextView
    private val resetButton: ZButton

    init {
        View.inflate(context, R.layout.tip_snippet_type_3, this)
        // Replaces any layout params given by the parent with full width and content height.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        titleText = findViewById(R.id.title)
        subtitleText = findViewById(R.id.subtitle1)
        tipOptionView = findViewById(R.id.cart_tip_options_view)
        checkboxTitleText = findViewById(R.id.checkbox_title)
        checkBox = findViewById(R.id.checkbox)
        checkboxLottie = findViewById(R.id.checkbox_lottie)
        saveTipBox = findViewById(R.id.saveTipBox)
        strokeView = findViewById(R.id.strokeView)
        bottomSpace = findViewById(R.id.space3)
        // Shows the checkbox again once the checkbox lottie stops
        checkboxLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                showCheckbox()
            }

            override fun onAnimationEnd(animation: Animator) {
                showCheckbox()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        errorText = findViewById(R.id.error_text)

        // Top container
        topImage = findViewById(R.id.top_image)
        bgImage = findViewById(R.id.bg_image)
        bgLottie = findViewById(R.id.bg_lottie)
        topContainerTitle = findViewById(R.id.top_container_title)
        topContainerSubtitle = findViewById(R.id.top_container_subtitle1)
        rightGradient = findViewById(R.id.right_gradient)
        middleSpace = findViewById(R.id.space2)
        titleIcon = findViewById(R.id.title_icon)

        resetButton = findViewById(R.id.reset_button)

        // Default pill colours, overridden by the states in setData
        tipOptionView.selectedBgColor = ColorData("red", "050")
        tipOptionView.selectedBgBorderColour = ColorData("red", "400")
        tipOptionView.defaultBgColor = ColorData("white", "500")
        tipOptionView.defaultBorderColor = ColorData("grey", "200")

        // Clicks within 300 ms of the previous one are ignored. Only a TooltipActionData click
        // action does anything, and the icon view is passed as the tooltip anchor.
        titleIcon.setOnClickListener(object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View) {
                v?.also {
                    val actionData = snippetData?.topContainerData?.rightIconData?.clickAction?.actionData
                    if (actionData is TooltipActionData) {
                        interaction?.showTooltip(actionData, it.id, it)
                    }
                }
            }
        })

        // The lambda supplies the reset button data lazily, so tracking uses whatever was bound
        // most recently.
        ViewUtils.setClickListenerWithTracking(resetButton, { snippetData?.resetButton }) {
            interaction?.onResetTipButtonClicked(snippetData)
        }
    }

    /**
     * Host callbacks. haveShownSaveTipCheckboxAnimation and setShownSaveTipCheckboxAnimation keep
     * the "lottie already played" flag outside this view, so the flag survives rebinding and
     * recycling.
     */
    interface Interaction : TooltipPresenter {
        fun haveShownSaveTipCheckboxAnimation(): Boolean

        fun onCustomCardTipAmountFocusChanged(hasFocus: Boolean, data: ZTipPillViewData?, snippetData: TipsSnippetDataType3?)

        fun onResetTipButtonClicked(snippetData: TipsSnippetDataType3?)

        fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, clickAction: ActionItemData?, snippetData: TipsSnippetDataType3?)

        fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?)

        fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isSelected: Boolean)

        fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean)

        fun onTipsSnippetType3ToggleKeyboard(isKeyboardVisible: Boolean, view: View, snippetData: TipsSnippetDataType3?)

        fun saveButtonState(isEnabled: Boolean, data: ZTipPillViewData?, isCustomTipSelected: Boolean, isCustomTipShown: Boolean)

        fun setShownSaveTipCheckboxAnimation(shown: Boolean)
    }

    /**
     * Plays the checkbox lottie when the transition starts and shows the checkbox once it ends.
     */
    private fun getFadeInTransitionListener(): Transition.TransitionListener {
        return object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // Prevents restarting a lottie that is already running if the transition starts
                // again.
                if (!checkboxLottie.isAnimating()) {
                    checkboxLottie.playAnimation()
                }
            }

            override fun onTransitionEnd(transition: Transition) {
                showCheckbox()
            }

            /**
             * A cancelled transition does nothing here; the lottie's own end and cancel callbacks
             * still restore the checkbox.
             */
            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        }
    }

    /**
     * A null error or empty text hides both the error and its spacer. Otherwise the spacer is
     * shown and the text is styled at type 11 with the theme colour.
     */
    private fun setErrorText(error: TextData?) {
        if (error?.text.isNullOrEmpty()) {
            errorText.visibility = View.GONE
            middleSpace.visibility = View.GONE
        } else {
            middleSpace.visibility = View.VISIBLE
            ViewUtils.setTextData(
                errorText,
                ZTextData.Companion.create(11, error, colorAttr = R.attr.themeColor500)
            )
        }
    }

    /**
     * Loads the composition asynchronously from the URL. On success the composition is only
     * attached; playback starts from the transition listener. On failure the plain checkbox is
     * shown, so the row is not left empty.
     */
    private fun setLottieWithFailureListener(animationUrl: String?) {
        val lottieTask: LottieTask<LottieComposition> = LottieCompositionFactory.fromUrl(checkboxLottie.context, animationUrl)
        val lottieListener = LottieListener<LottieComposition> { composition ->
            checkboxLottie.setComposition(composition)
        }
        lottieTask.addFailureListener(LottieListener<Throwable> { showCheckbox() })
        lottieTask.addListener(lottieListener)
    }

    override fun setData(data: TipsSnippetDataType3?) {
        snippetData = data
        // A null bind clears snippetData but leaves the views showing the previous content.
        if (data == null) return
        errorText.visibility = View.GONE
        // Reset on every bind. It becomes true again below only if a custom-card pill carries a
        // positive amount.
        snippetData?.isCustomTipCurrentlySelected = false

        ViewUtils.setImageDimensions(topImage, data.topImageData, 1f, R.dimen.dimen_12)
        ViewUtils.setImageData(topImage, data.topImageData, null)
        ViewUtils.setTextData(
            titleText,
            ZTextData.Companion.create(24, data.titleData, color = R.color.sushi_black)
        )
        ViewUtils.setTextData(
            subtitleText,
            ZTextData.Companion.create(12, data.subtitleData, color = R.color.sushi_grey_600)
        )
        // The snippet-level checkboxTitle wins over the checkbox data's own title. The checked
        // state defaults to true when no checkbox data exists.
        val checkBoxTitle = data.checkboxTitle ?: data.tipCheckBoxData?.title
        val isChecked = data.tipCheckBoxData?.isChecked ?: true
        // With no title the checkbox pieces are hidden, but the reset button and save box are
        // still set up, since the reset button may still need the box.
        if (checkBoxTitle?.text.isNullOrEmpty()) {
            checkboxTitleText.visibility = View.GONE
            checkBox.visibility = View.GONE
            checkboxLottie.visibility = View.GONE
            resetButton.setButtonData(
                snippetData?.resetButton,
                R.dimen.dimen_0
            )
            setupSaveTipBox()
        } else if (data.bottomContainer?.animationData != null && snippetData?.hasShownBottomContainerAnimation == false) {
            // Posting defers the transition until after this bind, when the parent is available to
            // beginDelayedTransition.
            post { runFadeTransition(this, isChecked, checkBoxTitle) }
        } else {
            setupCheckboxLottie(false, isChecked)
            setCheckboxData(isChecked, checkBoxTitle)
            setupSaveTipBox()
        }
        // Pill colours from the first and second state containers, falling back to the current ones
        val selectedTipState =
            data.states?.let { getSafely(0, it) }?.selected
        val unSelectedTipState =
            data.states?.let { getSafely(1, it) }?.unselected

        // Each missing state colour falls back to the pill view's current value. That value may
        // come from an earlier bind, not only from the init defaults.
        tipOptionView.apply {
            defaultBgColor =
                unSelectedTipState?.bgColor ?: defaultBgColor
            defaultBorderColor =
                unSelectedTipState?.borderColor ?: defaultBorderColor
            selectedBgColor =
                selectedTipState?.bgColor ?: selectedBgColor
            selectedBgBorderColour =
                selectedTipState?.borderColor
                    ?: selectedBgBorderColour
        }
        // Each pill gets the snippet currency. A custom card with a positive amount, for example
        // 49.9, gets customTipAmount "49" from toInt, and updateAmountFromCustomTip then turns
        // that string back into the amount 49.0.
        data.pillButtons?.let { pillButtons ->
            tipOptionView.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE
            tipOptionView.apply {
                pillButtons.forEach {
                    it.currency = data.currency
                    if (it.customTipCard == true && it.amount != null && it.amount!! > 0.0) {
                        it.customTipAmount = it.amount?.toInt()?.toString() ?: ""
                        snippetData?.isCustomTipCurrentlySelected = true
                        updateAmountFromCustomTip(it)
                    }
                }
                // disableDeselect defaults to true when absent.
                TipOptionViewHolder.setTipOptions(this, pillButtons, data.disableDeselect ?: true)
            }
            // Runs from opaque white on the right to transparent on the left, fading pills that
            // scroll under the right edge.
            rightGradient.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    whiteColor,
                    transparentColor
                )
            )
        } ?: run {
            tipOptionView.visibility = View.GONE
            rightGradient.visibility = View.GONE
        }

        // Rebuilt on every bind. The callbacks read snippetData rather than the captured data
        // argument.
        setTipOptionViewListener(data)

        // Text wrapping can be skipped to let the title and subtitle use the full width (1f);
        // otherwise they use 70% (0.7f).
        if (snippetData?.topContainerData?.shouldSkipTextWrap == true) {
            (topContainerTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintPercentWidth = textBiasWrapped
            }
            (topContainerSubtitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintPercentWidth = textBiasWrapped
            }
        } else {
            (topContainerTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintPercentWidth = textBiasDefault
            }
            (topContainerSubtitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintPercentWidth = textBiasDefault
            }
        }

        ViewUtils.setIconData(
            titleIcon,
            snippetData?.topContainerData?.rightIconData
        )

        ViewUtils.setTextData(
            topContainerTitle,
            ZTextData.Companion.create(45, snippetData?.topContainerData?.titleData, color = R.color.sushi_grey_900)
        )
        ViewUtils.setTextData(
            topContainerSubtitle,
            ZTextData.Companion.create(22, snippetData?.topContainerData?.subtitle1Data, color = R.color.sushi_grey_600)
        )

        // With no image data both background views are hidden. Otherwise the lottie and the still
        // image are each shown only when their own URL is non-empty, so both, either or neither
        // may appear.
        snippetData?.topContainerData?.imageData.also {
            if (it == null) {
                bgLottie.visibility = View.GONE
                bgImage.visibility = View.GONE
            } else {
                if (!snippetData?.topContainerData?.imageData?.animationData?.url.isNullOrEmpty()) {
                    bgLottie.visibility = View.VISIBLE
                    bgLottie.setAnimationFromUrl(snippetData?.topContainerData?.imageData?.animationData?.url)
                    bgLottie.playAnimation()
                } else {
                    bgLottie.visibility = View.GONE
                }

                if (!snippetData?.topContainerData?.imageData?.url.isNullOrEmpty()) {
                    bgImage.visibility = View.VISIBLE
                    ViewUtils.loadImage(
                        bgImage,
                        snippetData?.topContainerData?.imageData,
                        aspectRatio = imageCornerRadius
                    )
                } else {
                    bgImage.visibility = View.GONE
                }
                // The top corners of both background views are rounded by topRadius, or 0 when it
                // is absent; clipToOutline makes the rounding clip the content.
                val topRadius = snippetData?.topRadius?.toFloat() ?: 0f
                bgImage.clipToOutline = true
                bgLottie.clipToOutline = true
                ViewUtils.setTopCornerRadius(topRadius, ZERO, bgImage)
                ViewUtils.setTopCornerRadius(topRadius, ZERO, bgLottie)
            }
        }

        // Runs last, so it overrides the save box that setupSaveTipBox made visible in the
        // no-title branch. When there is neither a checkbox title nor reset text, the whole box is
        // hidden and the host is told the animation has not been shown.
        if (checkBoxTitle?.text.isNullOrEmpty() && snippetData?.resetButton?.text.isNullOrEmpty()) {
            checkBox.visibility = View.INVISIBLE
            checkboxLottie.visibility = View.GONE
            saveTipBox.visibility = View.GONE
            interaction?.setShownSaveTipCheckboxAnimation(false)
        }
    }

    /**
     * Applies bottomRadius, or 0 when it is absent, then shows the box.
     */
    fun setupSaveTipBox() {
        var isBgSet = false
        snippetData?.bottomRadius?.let {
            ViewUtils.applyCornerRadius(saveTipBox, it.toFloat())
        } ?: ViewUtils.applyCornerRadius(saveTipBox, 0f)
        saveTipBox.visibility = View.VISIBLE
        // A separator colour that cannot be resolved counts as no border, so the stroke and its
        // spacer are hidden.
        val isBorderSet = snippetData?.bottomSeparator?.colorData?.let { ViewUtils.getColor(context, it) }?.run {
            strokeView.visibility = View.VISIBLE
            strokeView.setBackgroundColor(this)
            bottomSpace.visibility = View.VISIBLE
            true
        } ?: false
        if (!isBorderSet) {
            strokeView.visibility = View.GONE
            bottomSpace.visibility = View.GONE
        }
        context?.let {
            snippetData?.bottomContainer?.bgColor.also { colorData ->
                ViewUtils.getColor(it, colorData)?.let { bgColor ->
                    saveTipBox.setBackgroundColor(bgColor)
                    isBgSet = true
                }
            }
        }
        // Clearing the background matters on rebind: without it, a colour from earlier data would
        // stay on the box.
        if (!isBgSet) {
            saveTipBox.background = null
        }
    }

    /**
     * Binds the checkbox title, state and click handlers plus the reset button, and marks the
     * bottom animation as shown, so later binds take the static path.
     */
    fun setCheckboxData(isChecked: Boolean, checkBoxTitle: TextData?) {
        checkboxTitleText.visibility = View.VISIBLE
        ViewUtils.setTextData(
            checkboxTitleText,
            ZTextData.Companion.create(12, checkBoxTitle, color = R.color.sushi_grey_600)
        )

        checkBox.apply {
            setOnCheckedChangeListener(null)
            this.isChecked = isChecked
            setOnCheckedChangeListener(checkedChangeListener)
        }

        // Tapping the title toggles the checkbox, which fires checkedChangeListener, and asks the
        // host to hide the keyboard.
        checkboxTitleText.setOnClickListener {
            checkBox.toggle()
            interaction?.onTipsSnippetType3ToggleKeyboard(
                false,
                tipOptionView,
                snippetData
            )
        }
        // Tapping the lottie only hides the keyboard; it does not toggle the checked state.
        checkboxLottie.setOnClickListener {
            interaction?.onTipsSnippetType3ToggleKeyboard(
                false,
                tipOptionView,
                snippetData
            )
        }

        resetButton.setButtonData(
            snippetData?.resetButton,
            R.dimen.dimen_0
        )

        snippetData?.hasShownBottomContainerAnimation = true
    }

    /**
     * The lottie replaces the checkbox only if setVisibility is true, an animation URL exists, the
     * host reports the animation has not been shown, and the box is checked. A null interaction
     * makes the comparison fail, so the plain checkbox is used.
     */
    fun setupCheckboxLottie(setVisibility: Boolean, isChecked: Boolean) {
        if (setVisibility) {
            if (snippetData?.tipCheckBoxData?.animationData?.url != null &&
                (interaction?.haveShownSaveTipCheckboxAnimation() == false) &&
                isChecked
            ) {
                // INVISIBLE rather than GONE keeps the checkbox's space in the layout while the
                // lottie is shown.
                checkBox.visibility = View.INVISIBLE
                ViewUtils.setStrokedBackground(
                    checkboxLottie,
                    ThemeUtils.getColorFromAttr(R.attr.themeColor050, context),
                    context.resources.getDimension(R.dimen.sushi_spacing_nano),
                    resources.getColor(R.color.sushi_grey_200),
                    context.resources.getDimension(R.dimen.sushi_spacing_pico).toInt()
                )
                checkboxLottie.visibility = View.VISIBLE
                // Rewinds to the first frame, so a reused view does not show a finished frame from
                // an earlier play.
                checkboxLottie.setFrame(0)
                val animationUrl = snippetData?.tipCheckBoxData?.animationData?.url
                setLottieWithFailureListener(animationUrl)
            } else {
                checkboxLottie.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
            }
        } else {
            checkboxLottie.visibility = View.GONE
            checkBox.visibility = View.VISIBLE
        }
    }

    private fun setTipOptionViewListener(data: TipsSnippetDataType3) {
        tipOptionView.listener = object : TipOptionViewHolder.TipOptionListener {
            override fun onCustomViewVisibilityChanged(pill: View, isKeyboardVisible: Boolean) {
                interaction?.onTipsSnippetType3ToggleKeyboard(isKeyboardVisible, pill, snippetData)
            }

            override fun onTipSelectionChanged(data: ZTipPillViewData?, isSelected: Boolean) {
                // Deselecting re-arms the bottom-container fade for the next bind.
                if (!isSelected) {
                    snippetData?.hasShownBottomContainerAnimation = false
                }
                if (data?.customTipCard == true) {
                    interaction?.onTipsSnippetType3CustomCardTipClicked(data, isSelected)
                } else {
                    interaction?.onTipsSnippetType3TipClicked(data, isSelected)
                }
            }

            override fun onTipDismissed(data: ZTipPillViewData?) {}
            override fun onTipToggled(data: ZTipPillViewData?, hasFocus: Boolean) {
                interaction?.onCustomCardTipAmountFocusChanged(hasFocus, data, snippetData)
            }

            // A submit validates with isCustomTipShown false, and a long press validates with
            // true. That flag is passed through to saveButtonState.
            override fun onCustomTipSubmitted(data: ZTipPillViewData?) {
                validateCustomTipAmount(data, false)
            }

            override fun onTipLongPressed(data: ZTipPillViewData?) {
                validateCustomTipAmount(data, true)
            }
        }
    }

    /**
     * Ends the lottie path. Reached from lottie end or cancel, transition end, or a load failure.
     * jumpDrawablesToCurrentState shows the check in its final state without animating. Recording
     * the animation as shown makes later setupCheckboxLottie calls keep the plain checkbox.
     */
    fun showCheckbox() {
        checkBox.jumpDrawablesToCurrentState()
        checkBox.visibility = View.VISIBLE
        checkboxLottie.visibility = View.GONE
        interaction?.setShownSaveTipCheckboxAnimation(true)
    }

    /**
     * Does nothing unless the pill has both a textfield and a customTipAmount. The limits come
     * from the limit data, then the plain limit, then a default of 1 or Int.MAX_VALUE.
     */
    fun validateCustomTipAmount(
        data: ZTipPillViewData?,
        isCustomTipShown: Boolean
    ) {
        val customData = data?.textfield
        val customTipAmount = data?.customTipAmount
        if (customTipAmount != null && customData != null) {
            val minTipValue = customData.minTipLimitData?.amount
                ?: customData.minTipLimit ?: 1
            val maxTipValue = customData.maxTipLimitData?.amount
                ?: customData.maxTipLimit ?: Int.MAX_VALUE
            // An empty entry disables save and clears any error.
            if (customTipAmount.isEmpty()) {
                interaction?.saveButtonState(false, data, snippetData?.isCustomTipCurrentlySelected ?: false, isCustomTipShown)
                setErrorText(null)
            } else {
                if (customTipAmount.isValidInteger() && customTipAmount.toDouble().isFloatSafe()) {
                    val customTipAmountValue = customTipAmount.toDouble()
                    // Both bounds are inclusive. With min 10 and max 500, "500" enables save,
                    // while "5" and "501" disable it.
                    val isCustomAmountValid =
                        (customTipAmountValue >= minTipValue && customTipAmountValue <= maxTipValue)
                    interaction?.saveButtonState(isCustomAmountValid, data, snippetData?.isCustomTipCurrentlySelected ?: false, isCustomTipShown)
                    setErrorText(null)
                    // The error shows only if limit-specific or generic error text exists, and the
                    // limit-specific text is preferred. The return keeps the shaken error on
                    // screen instead of clearing it below.
                    if (customTipAmountValue < minTipValue && (!customData.minTipLimitData?.errorText?.text.isNullOrEmpty() || !customData.errorText?.text.isNullOrEmpty())) {
                        setErrorText(customData.minTipLimitData?.errorText ?: customData.errorText)
                        AnimatorUtil.shake(errorText).start()
                        return
                    }
                    if (customTipAmountValue > maxTipValue && (!customData.maxTipLimitData?.errorText?.text.isNullOrEmpty() || !customData.errorText?.text.isNullOrEmpty())) {
                        setErrorText(customData.maxTipLimitData?.errorText ?: customData.errorText)
                        AnimatorUtil.shake(errorText).start()
                        return
                    }
                    errorText.run {
                        setErrorText(null)
                    }
                } else {
                    // Input that is not a valid integer, or not float-safe, disables save without
                    // showing an error.
                    errorText.run {
                        setErrorText(null)
                    }
                    interaction?.saveButtonState(false, data, snippetData?.isCustomTipCurrentlySelected ?: false, isCustomTipShown)
                }
            }
        }
    }

    companion object {
        /**
         * Passed as the second argument to setTopCornerRadius for the background views.
         */
        const val ZERO = 0

        // Fades and resizes the save-tip container into view while the checkbox lottie plays
        fun runFadeTransition(
            snippet: TipsSnippetType3,
            isChecked: Boolean,
            checkBoxTitle: TextData?
        ) {
            val duration =
                snippet.snippetData?.bottomContainer?.animationData?.containerAnimationConfig?.duration?.toLong() ?: 1000L
            val xmlTransition = TransitionSet().apply {
                addTransition(Fade())
                addTransition(ChangeBounds())
                setOrdering(0)
                setInterpolator(FastOutSlowInInterpolator())
                duration.also { setDuration(it) }
                addListener(snippet.getFadeInTransitionListener())
            }
            (snippet.parent as? ViewGroup)?.let {
                TransitionManager.beginDelayedTransition(it, xmlTransition)
            }
            snippet.setupCheckboxLottie(true, isChecked)
            snippet.setCheckboxData(isChecked, checkBoxTitle)
            snippet.setupSaveTipBox()
        }

        /**
         * The suffix icon is set even when the amount is invalid. A customTipAmount of "120" gives
         * an amount of 120.0, while an empty or non-integer string clears the amount to null.
         */
        fun updateAmountFromCustomTip(zTipPillViewData: ZTipPillViewData) {
            zTipPillViewData.suffixIconData = IconData("e98f", null, null, ColorData("grey", "900"))
            val customTipAmount = zTipPillViewData.customTipAmount
            if (!customTipAmount.isNullOrEmpty() && customTipAmount.isValidInteger()) {
                zTipPillViewData.amount = zTipPillViewData.customTipAmount?.toDouble()
                return
            }
            zTipPillViewData.amount = null
        }
    }
}
