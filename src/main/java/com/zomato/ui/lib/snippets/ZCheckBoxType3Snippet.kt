/*
 * Renders one checkbox row from ImageTextCheckBox3Data: a leading image or icon, a title and
 * subtitle, a checkbox that can first play a Lottie animation, optional top and bottom separators,
 * an optional bottom button and a background. setData stores the argument in currentData and picks
 * the checked or unchecked variant as selectedData. Each private setter reads its field from that
 * variant and falls back to the same field on currentData. Taps, checkbox changes, button clicks
 * and animation bookkeeping all go to the Interaction, which also decides whether the animation
 * may play. The animator listener and the checkbox change listener read currentData when they
 * fire, so they follow whichever data was bound last.
 */
package com.zomato.ui.lib.snippets

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargins
import com.zomato.ui.atomiclib.utils.bindSnippetData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.floatDpToPx
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class ZCheckBoxType3Snippet @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributes, defStyle), DataBindable<ImageTextCheckBox3Data> {

    /**
     * Holds the last non-null data passed to setData, since a null argument leaves it unchanged.
     * The animation listener also writes isCheckboxAnimated back into this object.
     */
    var currentData: ImageTextCheckBox3Data? = null
        private set

    private val resources = context.resources

    private val bottomSeparator: ZSeparator
    private val bottomButton: ZButton
    /**
     * Visible outside the class. setData clears and re-sets its change listener on every bind, so
     * a listener attached from outside is dropped at the next bind.
     */
    val checkBox: ZCheckBox
    /**
     * Shown in place of checkBox while the animation plays. finishCheckboxAnimation swaps the two
     * back.
     */
    private val checkboxLottie: ZLottieAnimationView
    private val leftIcon: ZIconFontTextView
    private val leftImage: ZRoundedImageView
    private val subtitle: ZTextView
    private val title: ZTextView
    private val topSeparator: ZSeparator
    private val topGuideline : Guideline
    private val bottomGuideline : Guideline

    /**
     * Every call through this is null-safe. With no interaction, events are dropped and the
     * animation never starts, because playback needs shouldAnimateCheckboxAnimation to return
     * true.
     */
    var interaction: Interaction? = null

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout. The findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.checkbox_type3, this, true)
        bottomSeparator = findViewById(R.id.bottomSeparator)
        bottomButton = findViewById(R.id.bottom_button)
        checkBox = findViewById(R.id.checkbox)
        checkboxLottie = findViewById(R.id.checkbox_lottie)
        leftIcon = findViewById(R.id.leftIcon)
        leftImage = findViewById(R.id.leftImage)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        topSeparator = findViewById(R.id.topSeparator)
        topGuideline = findViewById(R.id.guidelineTop)
        bottomGuideline = findViewById(R.id.guidelineBottom)
        // Added once for the life of the view. End and cancel both run the same cleanup, so a
        // cancelled animation still restores the plain checkbox.
        checkboxLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                try {
                    // An animation that already ran once is skipped
                    if (currentData?.checkBoxData?.isCheckboxAnimated == true) {
                        // Cancelling makes the animator report a cancel, which runs
                        // finishCheckboxAnimation and shows the static checkbox at once.
                        animation.cancel()
                    }
                } catch (e: Exception) {
                    // Exceptions are handed to the interaction instead of escaping the animator
                    // callback. With no interaction they are dropped.
                    interaction?.logAndPrintException(e)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                finishCheckboxAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                finishCheckboxAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Has the same effect as assigning the interaction property directly.
     */
    fun setSnippetInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    // Swaps the lottie back for the plain checkbox and marks the animation as done
    private fun finishCheckboxAnimation() {
        try {
            checkBox.visibility = VISIBLE
            checkboxLottie.visibility = GONE
            // The flag is written into the bound data object. If the same object is bound again
            // and the animation starts, onAnimationStart cancels it.
            currentData?.checkBoxData?.isCheckboxAnimated = true
            // Passes the bound id to the interaction after the views are swapped. The id may be
            // null.
            interaction?.setCheckboxAnimationComplete(currentData?.id)
        } catch (e: Exception) {
            interaction?.logAndPrintException(e)
        }
    }

    /**
     * A null argument is ignored, and the previous binding stays on screen.
     */
    override fun setData(data: ImageTextCheckBox3Data?) {
        if (data == null) {
            return
        }
        currentData = data
        val isChecked = data.checkBoxData?.isChecked == true
        // When checked, selectedData is checkedData, which may be null. When unchecked, it is
        // uncheckedData, or the whole data if that is missing. For example, a checked row with no
        // checkedData gives selectedData null, so every setter below falls back to currentData's
        // own fields.
        val selectedData = if (isChecked) {
            currentData?.checkedData
        } else {
            currentData?.uncheckedData ?: currentData
        }
        // Tracking fires once per data object because isTracked is set on the data itself. A null
        // isTracked is never tracked, since only an explicit false passes this check.
        if (currentData?.isTracked == false) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                it.track(BaseTrackingData.fromTrackingDataList(currentData?.trackingDataList))
            }
            currentData?.isTracked = true
        }

        // Variant fields win over base fields. An image, when present, takes precedence over the
        // icon.
        val leftImageData = selectedData?.leftImage ?: currentData?.leftImage
        val leftIconData = selectedData?.leftIcon ?: currentData?.leftIcon

        if (leftImageData != null) {
            leftIcon.visibility = View.GONE
            leftImage.loadImage(leftImageData, aspectRatio = 1.0f)
            // Both dimensions must be non-null and non-zero to be used. Otherwise the size_32
            // dimension applies to both sides; for example, width 40 with height 0 falls back to
            // that default square.
            val sizedImageData = leftImageData.takeIf {
                it.width != null && it.width != 0 && it.height != null && it.height != 0
            }
            if (sizedImageData != null) {
                // Width and height are treated as dp and converted to pixels.
                val width = sizedImageData.width!!.dpToPx()
                val height = sizedImageData.height!!.dpToPx()
                leftImage.layoutParams.width = width
                leftImage.layoutParams.height = height
            } else {
                leftImage.layoutParams.width = getDimenPx(R.dimen.size_32, context)
                leftImage.layoutParams.height = getDimenPx(R.dimen.size_32, context)
            }
            leftImage.requestLayout()
        } else {
            // Only leftImage is hidden here. The icon's appearance is left to setIconData,
            // including for a null icon.
            leftImage.visibility = View.GONE
            leftIcon.setIconData(leftIconData)
        }

        // Elvis binds tighter than ==, so a non-null variant flag wins even when it is false.
        // Nothing undoes these constraint changes, so they stay on the view through later setData
        // calls.
        if (selectedData?.shouldCenterAlignImages ?: currentData?.shouldCenterAlignImages == true) {
            // Constraint fields of ConstraintLayout.LayoutParams
            leftImage.layoutParams = (leftImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDimenPx(R.dimen.sushi_spacing_femto, context)
                verticalBias = 0.5f
                bottomToBottom = subtitle.id
                topToTop = title.id
                bottomToTop = -1
                topToBottom = -1
            }
            // The icon gets the very same LayoutParams instance as the image, so a later edit to
            // one also affects the other.
            leftIcon.layoutParams = leftImage.layoutParams
            checkBox.layoutParams = (checkBox.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = getDimenPx(R.dimen.sushi_spacing_femto, context)
                bottomToBottom = subtitle.id
            }
            checkboxLottie.layoutParams = (checkboxLottie.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = -1
                topMargin = getDimenPx(R.dimen.sushi_spacing_femto, context)
                bottomToBottom = subtitle.id
            }
        }

        // setTextData may install a root click listener through setSuffixClick. The
        // setOnClickListener(null) below then clears it, so the checkbox block decides the root
        // handler.
        setTextData(selectedData)

        // The old listener is removed before isChecked is restored below, so that binding does not
        // report a tap to the interaction.
        checkBox.setOnCheckedChangeListener(null)
        setOnClickListener(null)
        if (currentData?.checkBoxData != null) {
            val shouldAnimateCheckbox = currentData?.checkBoxData?.shouldAnimateCheckbox == true
            // The animation plays only when all three hold: the data asks for it, the interaction
            // agrees for this id, and the URL is non-empty. If any one fails, the static checkbox
            // is shown.
            val showCheckBoxAnimation = shouldAnimateCheckbox
                    && interaction?.shouldAnimateCheckboxAnimation(currentData?.id) == true
                    && !currentData?.checkBoxData?.animationData?.url.isNullOrEmpty()
            if (showCheckBoxAnimation) {
                checkBox.visibility = GONE
                checkboxLottie.visibility = VISIBLE
                // A missing repeat count means the animation plays once.
                checkboxLottie.repeatCount = currentData?.checkBoxData?.animationData?.repeatCount ?: 0
                checkboxLottie.setAnimationFromUrl(currentData?.checkBoxData?.animationData?.url)
                checkboxLottie.playAnimation()
            } else {
                checkboxLottie.visibility = GONE
                checkBox.visibility = VISIBLE
            }
            // grey_600 is used both when no colour is given and when the given colour cannot be
            // resolved.
            val checkBoxColor = currentData?.checkBoxData?.color?.let {
                context.resolveColor(it)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_600)
            } ?: ContextCompat.getColor(context, R.color.sushi_grey_600)
            // A state list with one empty state set matches every state. The tint is therefore the
            // same whether the box is checked, unchecked or disabled.
            checkBox.setButtonTintList(ColorStateList(arrayOf<IntArray>(IntArray(0)), intArrayOf(checkBoxColor)))
            checkBox.setOnCheckedChangeListener(null)
            // The checkbox's own action wins over the row's clickAction. The listener is installed
            // even when both are null, and the interaction then receives null.
            setRootItemClickListener(currentData?.checkBoxData?.clickActionData ?: currentData?.clickAction)
            val isDisabled = currentData?.checkBoxData?.isDisabled == true
            checkBox.isEnabled = !isDisabled
            checkBox.isFocusable = !isDisabled
            checkBox.isClickable = !isDisabled
            // Set while no change listener is attached, so restoring state does not call
            // onCheckBox3Tapped.
            checkBox.isChecked = currentData?.checkBoxData?.isChecked == true
            if (checkBox.isEnabled) {
                // A disabled checkbox gets no change listener at all. The listener passes the new
                // checked value and the currentData of tap time, and it does not update
                // checkBoxData.isChecked itself.
                checkBox.setOnCheckedChangeListener { _, checked ->
                    interaction?.onCheckBox3Tapped(checked, currentData)
                }
            }
        } else {
            // Without checkbox data, both checkbox views are hidden and this method installs no
            // root click listener.
            checkBox.visibility = View.GONE
            checkboxLottie.visibility = GONE
        }

        setBottomSeparator(selectedData)

        setTopSeparator(selectedData)

        setBottomButton(selectedData)

        // Runs after the checkbox block because its no-colour branch uses checkBoxData to choose
        // between a blank background and a ripple.
        setBackground(selectedData)

        bindSnippetData(data)

        // Margins depend on the base data only, not on the selected variant. With neither image
        // nor icon, the first margin argument is base spacing; otherwise femto spacing is used
        // throughout.
        if (currentData?.leftImage == null && currentData?.leftIcon == null) {
            title.setMarginsFromDimens(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            subtitle.setMarginsFromDimens(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        } else {
            title.setMarginsFromDimens(R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
            subtitle.setMarginsFromDimens(R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        }
        if (currentData?.shouldReduceVerticalSpacing == true) {
            // guidelineSpacing is in dp and is truncated to whole pixels, with micro spacing as
            // the fallback. Both guidelines get the same inset, the top one from the start and the
            // bottom one from the end.
            val guidelineVerticalSpacing = currentData?.guidelineSpacing?.floatDpToPx()?.toInt() ?: getDimenPx(R.dimen.sushi_spacing_micro, context)
            topGuideline.setGuidelineBegin(guidelineVerticalSpacing)
            bottomGuideline.setGuidelineEnd(guidelineVerticalSpacing)
        } else {
            val guidelineVerticalSpacing = getDimenPx(R.dimen.sushi_spacing_extra, context)
            topGuideline.setGuidelineBegin(guidelineVerticalSpacing)
            bottomGuideline.setGuidelineEnd(guidelineVerticalSpacing)
        }
    }

    /**
     * Clears any background first, then draws either a rounded coloured box or the no-colour
     * fallback. Fill, border colour and layout config come from the variant or the base data, but
     * corner radius and border width always come from the base data.
     */
    private fun setBackground(data: ImageTextCheckBox3Data?) {
        setBackground(null as Drawable?)
        val bgColorData = data?.bgColor ?: currentData?.bgColor
        val border = data?.borderColor ?: currentData?.borderColor
        if (bgColorData != null) {
            // The default config passes zero for the first four values and macro spacing for the
            // last two.
            val layoutConfigData = data?.layoutConfigData ?: currentData?.layoutConfigData
            ?: LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro)

            applyLayoutConfig(layoutConfigData)

            // A fill or border colour that cannot be resolved becomes white. The radius falls back
            // to femto spacing, and the border width falls back to the dimen_point_five dimension
            // truncated to an int.
            this.setRoundedBackground(
                context.resolveColor(bgColorData) ?: ContextCompat.getColor(context, R.color.sushi_white),
                (currentData?.cornerRadius?.dpToPx() ?: resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)).toFloat(),
                context.resolveColor(border) ?: ContextCompat.getColor(context, R.color.sushi_white),
                currentData?.borderWidth?.dpToPx() ?: resources.getDimension(R.dimen.dimen_point_five).toInt(),
                null
            )
        } else {
            // With no colour and no checkbox, the background stays blank. With no colour but a
            // checkbox, the theme's selectableItemBackground is applied, unless
            // shouldForceHideRipple is true, in which case the cleared background stays.
            if (currentData?.checkBoxData == null) {
                setBackground(null as Drawable?)
            } else if (currentData?.shouldForceHideRipple != true) {
                val typedValue = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
                setBackgroundResource(typedValue.resourceId)
            }
            setPadding(0, 0, 0, 0)
        }
    }

    private fun setBottomButton(data: ImageTextCheckBox3Data?) {
        var bottomButtonData = data?.bottomButtonData ?: currentData?.bottomButtonData

        // Without button data the button is hidden. With button data, this method never sets its
        // visibility and leaves it to bindButtonData.
        bottomButtonData?.apply {
            ZButton.bindButtonData(bottomButton, this)
            // The underlined type keeps font padding and uses nano spacing for the last padding
            // value. Every other type, including null, drops font padding and uses femto spacing
            // on all sides.
            if (this.type == "underlined") {
                bottomButton.setIncludeFontPadding(true)
                bottomButton.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
            } else {
                bottomButton.setIncludeFontPadding(false)
                bottomButton.setPadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
            }

            // The click passes the action from the button data resolved at bind time.
            bottomButton.setOnClickListener {
                interaction?.onZCheckBoxType3BottomButtonClicked(bottomButtonData?.clickAction)
            }
        } ?: run { bottomButton.visibility = View.GONE }
    }

    private fun setBottomSeparator(data: ImageTextCheckBox3Data?) {
        val separatorData = data?.bottomSeparator ?: currentData?.bottomSeparator
        // Margins come from the shared separatorConfigData, or else from a default whose first
        // value is base spacing. The top separator reads the same config but has its own default.
        val layoutConfigData = currentData?.separatorConfigData ?: LayoutConfigData(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        bottomSeparator.applyLayoutConfigMargins(layoutConfigData)
        // grey_100 is used when resolveColorData yields null, including when the separator has no
        // colour data.
        val separatorColor = context?.let {
            it.resolveColorData(separatorData?.colorData)
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        bottomSeparator.setSeparatorColor(separatorColor)

        var isBottomSeparatorVisible = View.GONE

        // The separator is shown only when a separator type object exists. "dashed" and "thick"
        // map to their own type codes, and any other string maps to 0.
        separatorData?.snippetConfigSeparatorType?.let {
            isBottomSeparatorVisible = View.VISIBLE
            bottomSeparator.setZSeparatorType(
                when (it.type) {
                    "dashed" -> 4
                    "thick" -> 5
                    else -> 0
                }
            )
        }

        bottomSeparator.visibility = isBottomSeparatorVisible
    }

    /**
     * The action is captured when this is called, so it stays fixed until a later call replaces
     * the listener.
     */
    private fun setRootItemClickListener(clickAction: ActionItemData?) {
        setOnClickListener {
            interaction?.onZCheckBoxType3SnippetClicked(clickAction)
        }
    }

    /**
     * Makes the suffix button's text inside the subtitle tappable. This needs a click action,
     * non-empty suffix text, and that text appearing in the subtitle already set. The first
     * occurrence is coloured grey_800 and made clickable without an underline. For example,
     * subtitle "Read terms here" with suffix "terms" spans indices 5 to 10.
     */
    private fun setSuffixClick(data: ImageTextCheckBox3Data?) {
        val subtitleData = data?.subtitleData ?: currentData?.subtitleData
        val hyperLinkText = subtitleData?.suffixButton?.text
        val isSuffixClickable = subtitleData?.suffixButton?.clickAction?.let {
            val dataClickable = if (!hyperLinkText.isNullOrEmpty()) {
                subtitle.text.contains(hyperLinkText)
            } else {
                false
            }
            if (dataClickable) {
                val spanStartIndex =
                    subtitle.text.indexOf(
                        hyperLinkText.orEmpty(),
                        ignoreCase = false
                    ) + 0
                val spannableStringBuilder =
                    SpannableStringBuilder(subtitle.text)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.sushi_grey_800)),
                    spanStartIndex,
                    spanStartIndex + hyperLinkText.orEmpty().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // When a link is made, the root click listener is cleared here.
                setOnClickListener(null)
                spannableStringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            interaction?.onZCheckBoxType3SnippetClicked(subtitleData?.suffixButton?.clickAction)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    },
                    spanStartIndex,
                    spanStartIndex + hyperLinkText.orEmpty().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                subtitle.setText(
                    spannableStringBuilder,
                    TextView.BufferType.SPANNABLE
                )
                // LinkMovementMethod is required for the ClickableSpan to receive taps. The
                // transparent highlight keeps the pressed link from showing a coloured background.
                subtitle.movementMethod = LinkMovementMethod.getInstance()
                subtitle.highlightColor = Color.TRANSPARENT
            }
            dataClickable
        } == true

        // When no link was made, subtitle link handling is turned off. The root click then goes to
        // the suffix action, or to the checkbox's action when there is none.
        if (!isSuffixClickable) {
            subtitle.movementMethod = null
            subtitle.isClickable = false
            setRootItemClickListener(subtitleData?.suffixButton?.clickAction?:currentData?.checkBoxData?.clickActionData)
        }
    }


    private fun setTextData(data: ImageTextCheckBox3Data?) {

        // The flag on either the variant or the base data is enough, unlike most fields here,
        // where the variant's value replaces the base one.
        val shouldWrapContent = data?.shouldTitleSubtitleLayoutWrapContent == true ||
                currentData?.shouldTitleSubtitleLayoutWrapContent == true

        if (shouldWrapContent) {
            title.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            subtitle.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            title.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            subtitle.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        } else {
            title.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            subtitle.layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            title.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            subtitle.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }

        // The title falls back to the checkbox text when neither the variant nor the base data has
        // title data, and it uses GONE as the default visibility.
        title.setZTextData(
            ZTextData.create(
                23,
                data?.titleData ?: currentData?.titleData ?: data?.checkBoxData?.text
                ?: currentData?.checkBoxData?.text,
                defaultTextColor = R.color.sushi_grey_900,
                defaultVisibility = View.GONE
            )
        )

        subtitle.setZTextData(
            ZTextData.create(
                22,
                data?.subtitleData ?: currentData?.subtitleData,
                defaultTextColor = R.color.sushi_grey_900,
                defaultVisibility = View.GONE
            )
        )

        // Must run after the subtitle text is set, because it searches the rendered subtitle for
        // the suffix text.
        setSuffixClick(data)
        // The suffix icon action is read from the base data only. When it is absent, the
        // subtitle's click listener is removed.
        currentData?.subtitleData?.suffixIcon?.clickAction?.let { clickAction ->
            subtitle.setOnClickListener {
                interaction?.onSubtitleIconClicked(clickAction)
            }
        } ?: subtitle.setOnClickListener(null)
    }

    private fun setTopSeparator(data: ImageTextCheckBox3Data?) {
        val separatorData = data?.topSeparator ?: currentData?.topSeparator
        // Same steps as setBottomSeparator, except that the default config puts base spacing in
        // the second value instead of the first.
        val layoutConfigData = currentData?.separatorConfigData ?: LayoutConfigData(R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto)
        topSeparator.applyLayoutConfigMargins(layoutConfigData)
        val separatorColor = context?.let {
            it.resolveColorData(separatorData?.colorData)
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        topSeparator.setSeparatorColor(separatorColor)

        var isTopSeparatorVisible = View.GONE

        separatorData?.snippetConfigSeparatorType?.let {
            isTopSeparatorVisible = View.VISIBLE
            topSeparator.setZSeparatorType(
                when (it.type) {
                    "dashed" -> 4
                    "thick" -> 5
                    else -> 0
                }
            )
        }

        topSeparator.visibility = isTopSeparatorVisible
    }

    /**
     * Every call into this interface is made only when interaction is non-null.
     * shouldAnimateCheckboxAnimation gates playback per id, and setCheckboxAnimationComplete is
     * called once the animation view has been swapped back for the checkbox.
     */
    interface Interaction {
        fun onCheckBox3Tapped(
            isChecked: Boolean,
            data: ImageTextCheckBox3Data?
        )
        fun onSubtitleIconClicked(actionItemData: ActionItemData?)

        fun onZCheckBoxType3SnippetClicked(actionItemData: ActionItemData?)

        fun onZCheckBoxType3BottomButtonClicked(actionItemData: ActionItemData?)

        fun shouldAnimateCheckboxAnimation(id: String?): Boolean
        fun setCheckboxAnimationComplete(id: String?)
        fun logAndPrintException(e : Exception)
    }

    sealed class State2 {
        object EmptyState: State2()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
