/*
 * A numeric amount-entry card view that inflates its own layout, formats typed amounts with the
 * data's currency formatter, sizes the amount text to fit the screen width, and switches between
 * an editable state and a collapsed read-only state. setData stores the data and then runs the
 * top, middle and bottom setup steps in that order; each step reads this.data, so the data must be
 * stored first. When the amount text changes, the companion's onAmountTextChanged rewrites it
 * through setCommas or setPlainText, normalizes it to a '.'-decimal string, stores that in the
 * middle container's input data and passes the container to the interaction. updateEditableState
 * either restores the editable layout or builds an AnimatorSet that moves the view height toward
 * getTargetHeightForContainer alongside collapse animators from getCollapseAnimator.
 * cancelAnimations runs before each new set is built and again on detach, and setPlainText
 * detaches the shared text watcher while it writes.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.application.zomato.login.IndicatorAnimatorListener
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationDataProvider
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.getDimensionPixelSize
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.applyGradientBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.getHeightWithMargins
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setViewMargins
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.lib.utils.getTextBounds
import com.zomato.ui.lib.utils.getTypefaceForType
import java.text.DecimalFormatSymbols

class ZInputTextType4 : ConstraintLayout, DataHolder<InputTextDataType4>, WindowAttachListener {

    /**
     * Explicit JVM names keep this property's generated accessors from clashing with the
     * hand-written getBottomButton and setBottomButton methods further down, which have the same
     * JVM signatures.
     */
    @get:JvmName("getBottomButtonValue") @set:JvmName("setBottomButtonValue")
    var bottomButton: ZButton? = null
    /**
     * Height captured the first time getTargetHeightForContainer runs with no cached value; later
     * target computations start from this value instead of the view's current height. Zero or less
     * means nothing has been captured yet.
     */
    private var cachedHeight: Int = 0
    private var confetti: ZLottieAnimationView? = null
    /**
     * Bound data, replaced only by setData, but its isEditable flag and input text are changed in
     * place by updateEditableState and onAmountTextChanged.
     */
    var data: InputTextDataType4? = null
        private set
    private var divider: ZSeparator? = null
    var amountText: ZTextView? = null
    private var interaction: ZInputType3VH.Interaction? = null
    private var topImage: ZRoundedImageView? = null
    /**
     * Top container list, stored at most once by setupTopContainer; while it is non-null,
     * setRvAdapter ignores its calls and later data does not replace the list.
     */
    private var items: List<UniversalRvData>? = null
    private var bottomImage: ZRoundedImageView? = null
    private var prefixText: ZTextView? = null
    private var adapter: UniversalAdapter? = null
    private var heightAnimator: ValueAnimator? = null
    private var inputTextContainer: View? = null
    private var outerContainer: ConstraintLayout? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var bottomText: ZTextView? = null
    private var topContainerTitle: ZTextView? = null
    private var animatorSet: AnimatorSet? = null
    private var topTag: ZTextView? = null
    private var topTextView: ZTextView? = null
    private var space: Space? = null
    private var separatorView: View? = null
    /**
     * Renderer list handed to UniversalAdapter; when it is null no adapter is created.
     */
    private var rvAdapterItems: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null
    private var rvSpacing: SpacingItemDecoration? = null
    var textInputField: ZTextInputField? = null
    private var middleContainerBox: ConstraintLayout? = null
    private var topLottie: ZLottieAnimationView? = null

    /**
     * Read once in the constructor from resources; cornerRadius is a float pixel size for drawable
     * radii, the others are integer pixel offsets.
     */
    private val cornerRadius: Float
    private val microSpacing: Int
    private val miniSpacing: Int
    private val macroSpacing: Int
    private val pageSideSpacing: Int
    /**
     * Used as the horizontal pill padding in setMidContainerPill; unlike the other spacings it is
     * readable from outside the class.
     */
    val extraSpacing: Int

    /**
     * Single watcher attached to the input field; setPlainText removes and reattaches this same
     * object, and does nothing when it is null.
     */
    private var textWatcher: BottomButtonTextWatcher? = null
    /**
     * Main-looper handler whose pending callbacks and messages are all dropped in
     * onDetachFromWindow.
     */
    private val handler: Handler

    constructor(ctx: Context): this(ctx, null, 0)

    constructor(ctx: Context, attrs: AttributeSet?): this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int): this(ctx, attrs, defStyle, null)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int, interaction: ZInputType3VH.Interaction?): this(ctx, attrs, defStyle, interaction, null)
    
    /**
     * Primary constructor; every shorter overload delegates here, ending with a null interaction
     * and a null renderer list when those are not given.
     */
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        interaction: ZInputType3VH.Interaction? = null,
        rvAdapterItems: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null
    ): super(ctx, attrs, defStyle) {
        this.interaction = interaction
        this.rvAdapterItems = rvAdapterItems
        
        // The locale decimal separator is added to the key listener's allowed characters, so a ','
        // separator can be typed as well as '.'.
        val decimalSep = DecimalFormatSymbols.getInstance().decimalSeparator

        // The spacing provider builds a fresh configuration for each item position, passing this
        // view together with that position.
        rvSpacing = SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
            override fun getSpacingConfiguration(
                position: Int,
                view: View,
                parent: RecyclerView
            ): SpacingConfiguration? {
                return ZInputTextType4SpacingConfiguration(this@ZInputTextType4, position)
            }
        })

        cornerRadius = ctx.resources.getDimension(R.dimen.sushi_spacing_extra)
        microSpacing = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        miniSpacing = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        macroSpacing = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        pageSideSpacing = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        extraSpacing = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

        // Inflates the layout with this view as parent, so all the views looked up below are
        // children of this view.
        val view = inflate(context, R.layout.z_input_type_4, this)

        topContainerTitle = view.findViewById(R.id.tv_top_container_title)
        topTextView = view.findViewById(R.id.tv_top)
        textInputField = view.findViewById(R.id.et_middle)
        bottomText = view.findViewById(R.id.tv_bottom)
        prefixText = view.findViewById(R.id.tv_prefix)
        outerContainer = view.findViewById(R.id.outer_container)
        bottomButton = view.findViewById(R.id.bottom_title)
        divider = view.findViewById(R.id.divider)
        separatorView = view.findViewById(R.id.separator)
        bottomImage = view.findViewById(R.id.bottom_image)
        inputTextContainer = view.findViewById(R.id.input_text_container)
        topImage = view.findViewById(R.id.image_top_tag)
        topLottie = view.findViewById(R.id.top_lottie)
        topTag = view.findViewById(R.id.top_tag)
        amountText = view.findViewById(R.id.amount)

        middleContainerBox = view.findViewById<ConstraintLayout>(R.id.middleContainerOuterBox)
        space = view.findViewById<Space>(R.id.space)
        confetti = view.findViewById(R.id.confetti)
        val rv: ZTouchInterceptRecyclerView? = view.findViewById(R.id.rv)

        // The recycler view field is assigned before the adapter is set up.
        recyclerView = rv
        // setRvAdapter creates an adapter only when the constructor's renderer list is non-null;
        // the spacing decoration is added whether or not an adapter exists.
        rv?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            setRvAdapter(this.rvAdapterItems)
            rvSpacing?.let { h -> it.addItemDecoration(h) }
        }
        recyclerView = rv

        textInputField?.apply {
            // The input type asks for a numeric keyboard with decimals, but it is the key listener
            // below that limits accepted characters to digits, '.' and the locale separator; the
            // background is removed so only the container styling shows.
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            val allowedChars = "0123456789.$decimalSep"
            editText.keyListener = DigitsKeyListener.getInstance(allowedChars)
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.gravity = Gravity.START
            editText.background = null
        }

        (topContainerTitle?.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = 0

        // One watcher instance per view, kept in textWatcher so setPlainText can detach and
        // reattach exactly this object.
        BottomButtonTextWatcher(this).let {
            textWatcher = it
            textInputField?.setTextWatcher(it)
        }
        
        // All eight radius values are equal, so every corner of the white outer container is
        // rounded by the same x and y radius.
        setCornerRadiiBackground(
            ContextCompat.getColor(view.context, R.color.sushi_white),
            outerContainer,
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        )

        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Switches the middle area to the read-only amount display: the button stops taking clicks,
     * the bottom and pill texts hide, the amount text appears and confetti starts from the middle
     * container's animation data.
     */
    fun showAmountWithConfetti() {
        bottomButton?.isClickable = false
        bottomText?.visibility = GONE
        topTextView?.visibility = GONE
        amountText?.visibility = VISIBLE
        setupConfetti(data?.middleContainer?.containerAnimation?.animationData)
    }

    /**
     * Picks the amount text size. It measures the prefix and suffix-icon widths, subtracts each
     * twice plus eight page-side spacings from the screen width, then binary-searches whole-pixel
     * sizes for the largest whose rendered width fits. Example: a 1080 px screen, 48 px page
     * spacing, a 40 px prefix and a 30 px icon leave 1080 - 384 - 140 = 556 px. The prefix is set
     * two mini spacings smaller; resetViews true also resets the animated views.
     */
    fun adjustTextSize(text: String?, resetViews: Boolean? = false) {
        val prefixData = ZTextData.Companion.create(
            sizeType = 36,
            text = data?.middleContainer?.inputData?.prefix,
            defaultTextColorRes = R.color.sushi_grey_400
        )
        val prefixString = data?.middleContainer?.inputData?.prefix?.text ?: ""
        // Size type 23 is used whenever the created prefix data has no type of its own.
        val prefixTextSize = getDimensionPixelSize(ZTextView.getTextSizeDimen(prefixData.type ?: 23)).toFloat()
        val prefixWidth = getTextBounds(
            prefixString,
            prefixTextSize,
            getTypefaceForType(context, prefixData.type ?: 23)
        ).width()

        val suffixIcon = data?.middleContainer?.inputData?.titleData?.suffixIcon
        val icon = ZIconData.Companion.create(suffixIcon).icon
        val iconWidth = getTextBounds(
            icon,
            ZIconData.Companion.create(suffixIcon).getSize()?.toFloat() ?: prefixTextSize,
            ResourcesCompat.getFont(context, R.font.wasabicons)
        ).width()

        val availableWidth = getScreenWidth(context) - pageSideSpacing * 8 - (prefixWidth + iconWidth) * 2

        val titleData = data?.middleContainer?.inputData?.titleData
        // The input's text type comes from the title data when it sets one, otherwise 39; the same
        // type picks the typeface used for measuring.
        val textType = ZTextData.Companion.create(sizeType = 39, text = titleData).type ?: 39
        textInputField?.setZTextViewType(textType)

        var textSize = getDimensionPixelSize(R.dimen.sushi_textsize_100).toFloat()
        // Upper bound of the search is the title's size dimension when it has a font, otherwise
        // 48sp in pixels; the lower bound is sushi_textsize_100.
        val maxTextSize = if (titleData?.font != null) {
            getDimensionPixelSize(
                ZTextView.getTextSizeDimen(ZTextData.Companion.create(sizeType = 39, text = titleData).type ?: 39)
            ).toFloat()
        } else {
            getDimensionPixelSize(R.dimen.text_size_48sp).toFloat()
        }

        // Binary search for the largest text size that still fits in the available width.
        var low = textSize.toInt()
        // Each fitting candidate is kept in textSize before the search moves up. Example with
        // bounds 20..40: mid 30 fits, so textSize becomes 30 and low 31; mid 35 is too wide, so
        // high becomes 34; this repeats until low passes high. If no size fits, textSize stays at
        // the lower bound.
        var high = maxTextSize.toInt()
        while (low <= high) {
            val mid = (low + high) / 2
            val candidate = mid.toFloat()
            if (getTextBounds(text ?: "", candidate, getTypefaceForType(context, textType)).width() > availableWidth) {
                high = mid - 1
            } else {
                low = mid + 1
                textSize = candidate
            }
        }

        // Example: a 60 px amount with an 8 px mini spacing gives a 44 px prefix.
        val prefixSize = textSize - miniSpacing * 2
        textInputField?.editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        prefixText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefixSize)
        if (resetViews == true) {
            resetAnimatedViews()
        }
    }
    
    /**
     * Computes the collapsed height: the baseline height minus the measured list, top title,
     * bottom text and bottom image heights (each only when its data exists), minus the input
     * field's shrink, plus the label and finalHeightOfCard extras, minus macro spacing. Without an
     * animated title it also removes a size_56 edit text allowance and page spacing, and adds back
     * the pill text height.
     */
    private fun getTargetHeightForContainer(): Int {
        val adjustedMiddleTextSize =
            textInputField?.editText?.textSize?.toInt() ?: resources.getDimensionPixelSize(R.dimen.size_27)
        val cappedMiddleTextSize = Math.min(resources.getDimensionPixelSize(R.dimen.size_27), adjustedMiddleTextSize)
        // Estimated height saved by capping the input text at size_27, scaled in proportion to the
        // text size. Example: a 100 px field with 54 px text capped to 27 px gives 100 - 27 * 100
        // / 54 = 50 px. When the text is already at or below the cap the reduction is 0.
        val reduction = textInputField?.height?.toFloat()?.let {
            (it - cappedMiddleTextSize * it / adjustedMiddleTextSize).toInt()
        } ?: 0
        val mainListHeight = recyclerView?.run { if (data?.topContainer?.items == null) 0 else getHeightWithMargins(this) } ?: 0
        val bottomHeaderHeight =
            topContainerTitle?.run { if (data?.topContainer?.title == null) 0 else getHeightWithMargins(this) } ?: 0
        val bottomTextHeight =
            bottomText?.run { if (data?.bottomContainer?.title == null) 0 else getHeightWithMargins(this) } ?: 0
        val bottomButtonHeight = if (data?.bottomContainer?.button != null) 0 else bottomTextHeight
        val bottomImageHeight =
            bottomImage?.run { if (data?.bottomContainer?.image == null) 0 else getHeightWithMargins(this) } ?: 0

        val labelExtra = getDimenPixelOffset(R.dimen.dimen_20, context)
        // dimen_20 is always added once below, and a second time when the pill has a title.
        val prefixOffset = if (data?.middleContainer?.pill1?.title != null) labelExtra else 0

        // The first call caches the current height and later calls reuse it, so every collapse is
        // computed from that same baseline rather than the height the view has now.
        return if (cachedHeight <= 0) {
            cachedHeight = height
            val initialTargetHeight = height - mainListHeight - bottomHeaderHeight - bottomTextHeight -
                    bottomImageHeight - bottomButtonHeight - reduction + prefixOffset + labelExtra + (data?.finalHeightOfCard ?: 0) - macroSpacing

            if (data?.middleContainer?.inputData?.animatedTitle == null) {
                val editTextHeight = getDimenPixelOffset(R.dimen.size_56, context)
                val topTitleHeight =
                    topTextView?.run { if (data?.middleContainer?.pill1?.title == null) 0 else getHeightWithMargins(this) } ?: 0
                val finalReduction = pageSideSpacing
                initialTargetHeight - editTextHeight + topTitleHeight - finalReduction
            } else {
                initialTargetHeight
            }
        } else {
            val initialTargetHeight = cachedHeight - mainListHeight - bottomHeaderHeight - bottomTextHeight -
                    bottomImageHeight - bottomButtonHeight - reduction + prefixOffset + labelExtra + (data?.finalHeightOfCard ?: 0) - macroSpacing

            if (data?.middleContainer?.inputData?.animatedTitle == null) {
                val editTextHeight = getDimenPixelOffset(R.dimen.size_56, context)
                val topTitleHeight =
                    topTextView?.run { if (data?.middleContainer?.pill1?.title == null) 0 else getHeightWithMargins(this) } ?: 0
                val finalReduction = pageSideSpacing
                initialTargetHeight - editTextHeight + topTitleHeight - finalReduction
            } else {
                initialTargetHeight
            }
        }
    }

    /**
     * Colours both the amount and its prefix; strike-through is set or cleared on the amount only,
     * by toggling STRIKE_THRU_TEXT_FLAG while keeping its other paint flags.
     */
    fun setTextColorWithStrike(color: Int, enableStrike: Boolean) {
        // Set the text color
        textInputField?.editText?.setTextColor(color)
        prefixText?.setTextColor(color)

        // Apply or remove strikethrough
        textInputField?.editText?.let {
            val flags = it.paintFlags
            val updatedFlags = if (enableStrike) {
                flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            it.paintFlags = updatedFlags
        }
    }

    /**
     * Puts the animated views back to their starting transform: the amount text 110 px up, the
     * input container unshifted at full scale, and the amount grey 900 without strike-through.
     */
    fun resetTranslations() {
        amountText?.translationY = -110f
        inputTextContainer?.translationY = 0f
        inputTextContainer?.scaleX =1f
        inputTextContainer?.scaleY =1f
        setTextColorWithStrike(ContextCompat.getColor(context, R.color.sushi_grey_900), false)
    }

    /**
     * Returns to the pre-animation state: transforms and visibilities are reset, any running
     * ViewPropertyAnimator on each animated view is cancelled, and then the middle and bottom
     * groups are hidden. adjustTextSize calls this when resetViews is true.
     */
    fun resetAnimatedViews() {
        resetTranslations()
        inputTextContainer?.visibility = VISIBLE
        amountText?.visibility = GONE
        confetti?.visibility = GONE


        amountText?.animate()?.cancel()
        inputTextContainer?.animate()?.cancel()
        topLottie?.animate()?.cancel()
        topImage?.animate()?.cancel()
        topTag?.animate()?.cancel()
        space?.animate()?.cancel()
        divider?.animate()?.cancel()
        middleContainerBox?.animate()?.cancel()
        bottomButton?.animate()?.cancel()

        setMiddleVisibility(GONE)
        setBottomVisibility(GONE)
    }

    /**
     * The two fallbacks differ, so a missing hash on either side always yields false, even when
     * both are missing.
     */
    fun isSameIdentification(newData: IdentificationDataProvider?): Boolean {
        return (data?.identificationData?.comparisonHash ?: "old_id") ==
                (newData?.identificationData?.comparisonHash ?: "new_id")
    }

    /**
     * Editable cards get no button click handler; read-only cards route button clicks through
     * MultiSnippetClickListener.
     */
    fun updateClickListener() {
        if (data?.isEditable == true) {
            bottomButton?.setOnClickListener(null)
        } else {
            bottomButton?.setOnClickListener(MultiSnippetClickListener(this, 6))
        }
    }

    /**
     * Writes the payload's editable flag into the data, then either rebuilds the editable layout
     * or runs the collapse. Input enabling is always passed GONE, so setInputEnabled hides the
     * middle and bottom groups in both states.
     */
    fun updateEditableState(colorChangePayload: AnimationPayloadBase.AnimationPayload) {
        data?.isEditable = colorChangePayload.isEditable
        setInputEnabled(colorChangePayload.isEditable, GONE)
        updateClickListener()
        if (colorChangePayload.isEditable) {
            // Stops any collapse that is still running before the layout is restored, so it does
            // not keep going over the restored views.
            cancelAnimations()
            
            inputTextContainer?.visibility = VISIBLE
            amountText?.visibility =GONE
            confetti?.visibility =GONE
            // The list comes back only if setupTopContainer stored items.
            recyclerView?.visibility = items?.let { VISIBLE } ?: GONE

            setBottomVisibility(GONE)
            setMiddleVisibility(GONE)

            // Height goes back to WRAP_CONTENT so the view measures itself to the restored
            // content.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()


            bottomText?.visibility = if (data?.bottomContainer?.title == null) GONE else VISIBLE
            separatorView?.visibility = if (data?.bottomContainer?.title == null) GONE else VISIBLE
            bottomImage?.visibility =
                if (data?.bottomContainer?.image == null) GONE else VISIBLE
            topContainerTitle?.visibility = if (data?.topContainer?.title == null) GONE else VISIBLE

            setMidContainerPill(data?.middleContainer?.pill1)
            topTextView?.visibility =VISIBLE
            // Re-measures the current amount text and resets the animated views' transforms and
            // visibilities.
            adjustTextSize(textInputField?.editText?.text?.toString(), resetViews = true)
            (topContainerTitle?.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = 0
        } else {
            bottomImage?.visibility =GONE
            recyclerView?.visibility = GONE
            bottomText?.visibility = GONE
            separatorView?.visibility =GONE
            topTextView?.visibility = GONE
            topContainerTitle?.visibility =GONE


            // Collapsed state: the list, texts and titles are hidden, the amount is centred, and
            // any earlier animation is cancelled before a new set is built.
            textInputField?.editText?.gravity = Gravity.CENTER
            cancelAnimations()
            animatorSet = AnimatorSet()
            // Animates from the current height to the computed target over 450 ms. The target is
            // computed before the next layout pass, so the views just hidden still report their
            // last laid-out heights.
            heightAnimator = ValueAnimator.ofInt(height, getTargetHeightForContainer()).apply {
                duration = 450L
                addUpdateListener(IndicatorAnimatorListener(this@ZInputTextType4, 9))
                addListener(DetailPageAnimationListener(this@ZInputTextType4))
            }

            // Each collapse animator is null when its view is absent.
            val bottomButtonAlpha = bottomButton?.let { getCollapseAnimator(it) }
            val dividerAlpha = divider?.let { getCollapseAnimator(it) }
            val topTagAlpha = topTag?.let { getCollapseAnimator(it) }
            val topImageAlpha = topImage?.let { getCollapseAnimator(it) }
            val topLottieAlpha = topLottie?.let { getCollapseAnimator(it) }
            val spaceAlpha = space?.let { getCollapseAnimator(it) }
            val middleContainerBoxAlpha = middleContainerBox?.let { getCollapseAnimator(it) }
            val torRightAnimation = data?.middleContainer?.inputData?.animatedTitle
            val bottomAnimation = data?.bottomContainer?.button
            // With an animated title the tag, image, Lottie, space and sticky box are animated as
            // well; the button and divider are animated only when a bottom button exists,
            // otherwise they are hidden at once. Example: no animated title and no button leaves
            // the height animator playing alone.
            if (torRightAnimation != null) {
                if (bottomAnimation != null) {
                    animatorSet?.play(heightAnimator)?.with(bottomButtonAlpha)?.with(dividerAlpha)
                        ?.with(topTagAlpha)?.with(topImageAlpha)?.with(topLottieAlpha)
                        ?.with(spaceAlpha)
                        ?.with(middleContainerBoxAlpha)
                } else {
                    setBottomVisibility(GONE)
                    animatorSet?.play(heightAnimator)?.with(topTagAlpha)?.with(topImageAlpha)
                        ?.with(topLottieAlpha)
                        ?.with(spaceAlpha)?.with(middleContainerBoxAlpha)
                }
            } else {
                if (bottomAnimation != null) {
                    animatorSet?.play(heightAnimator)?.with(bottomButtonAlpha)?.with(dividerAlpha)
                } else {
                    setBottomVisibility(GONE)
                    animatorSet?.play(heightAnimator)
                }
            }

            // The set's duration is applied to every child animation, matching the 450 ms used
            // above.
            animatorSet?.duration = 450L
            animatorSet?.start()

            (topContainerTitle?.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = pageSideSpacing
            // With an animated title the input container moves down by page spacing and the outer
            // container is pulled up by the negative base spacing; the two runnables are posted,
            // so they run in a later main-thread message after this call returns.
            if (data?.middleContainer?.inputData?.animatedTitle != null) {
                inputTextContainer?.let {
                    setViewMargins(it, 0, pageSideSpacing, 0, 0)
                }
                outerContainer?.let {
                    setViewMargins(
                        it,
                        pageSideSpacing,
                        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative),
                        pageSideSpacing,
                        0
                    )
                }

                inputTextContainer?.post(ActionRunnable(this, 16))
                amountText?.post(ViewActionRunnable(this, 16))

            } else {
                // Without an animated title the transforms are reset and the pill text shows the
                // pill's header instead of its title.
                resetTranslations()
                topTextView?.visibility =VISIBLE
                topTextView?.applyTextData(
                    ZTextData.Companion.create(
                        sizeType = 33,
                        text = data?.middleContainer?.pill1?.header,
                        defaultTextColorRes = R.color.sushi_grey_600
                    )
                )

                setMiddleVisibility(GONE)
                inputTextContainer?.let {
                    setViewMargins(it, 0, 0, 0, 0)
                }
                outerContainer?.let {
                    setViewMargins(it, pageSideSpacing, 0, pageSideSpacing, 0)
                }

            }

        }
    }

    /**
     * Turns displayed text into a plain number string: trims it, removes the formatter's grouping
     * separator (',' when there is none) unless grouping is disabled, keeps only digits, '.' and
     * ',', maps the formatter's decimal separator to '.', then removes a leading prefix text.
     * Example with '.' grouping and ',' decimal: '1.234,5' becomes '1234,5' and then '1234.5'.
     */
    fun normalizeNumber(value: String): String {
        // Trim the input and drop grouping separators unless grouping is disabled.
        val cleaned = value.trim().toString()
        val cleanedStr = if (data?.middleContainer?.inputData?.disableGrouping == true) cleaned else {
            cleaned.filter {
                it != (data?.middleContainer?.inputData?.currencyFormatter?.decimalFormatSymbols?.groupingSeparator ?: ',')
            }
        }

        // Keep only digits, commas and dots.
        val filteredStr = cleanedStr.replace("[^0-9.,]".toRegex(), "")

        // Use '.' as the decimal separator.
        val normalized = filteredStr.replace(
            data?.middleContainer?.inputData?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator ?: '.',
            '.'
        )

        val prefix = data?.middleContainer?.inputData?.prefix?.text
        return prefix?.let { normalized.removePrefix(it) } ?: normalized
    }

    /**
     * Reformats typed text with the currency formatter. Text ending in the formatter's decimal
     * separator is written unchanged so the fraction can still be typed. Example: '1234.0'
     * normalizes to '1234.0', keeps the suffix '.0', and is written as the formatter's output for
     * 1234.0 followed by '.0'. Unparseable text clears the field; with no formatter nothing is
     * written.
     */
    private fun setCommas(it: String?) {
        if (it.isNullOrEmpty()) return
        val decimalSeparator = it.last()
        // Leave the text unformatted when this character is the decimal separator
        if (decimalSeparator == (data?.middleContainer?.inputData?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator)) {
            setPlainText(it)
            return
        }
        try {
            // Step 2: normalize the string
            val normalized = normalizeNumber(it)
            // Keep a trailing decimal part that formatting would drop
            val suffixToAppend = when {
                // A trailing separator or a zero fraction is appended again after formatting; any
                // other fraction gets no suffix.
                normalized.endsWith(".", false) -> "."
                normalized.endsWith(".0", false) -> ".0"
                normalized.endsWith(".00", false) -> ".00"
                else -> ""
            }
            // Step 3: Format the normalized string and set it
            data?.middleContainer?.inputData?.currencyFormatter?.let { formatter ->
                setPlainText(formatter.format(normalized.toBigDecimal()) + suffixToAppend)
            }
        } catch (ignored: NumberFormatException) {
            // toBigDecimal throws this for text that is not a number, such as input with no
            // digits, which normalizes to an empty string.
            setPlainText("")
        }

    }


    /**
     * Styles the pill text above the input. A background colour gives it padded pill insets,
     * otherwise it gets only top padding. With pill data the text is shown on a rounded background
     * with a border, each colour falling back to transparent; without pill data it is hidden.
     */
    private fun setMidContainerPill(pillData: InputText4PillContainer?) {
        var hasDetail = false
        if (pillData != null) {
            if (pillData.bgColor != null) {
                topTextView?.setPadding(
                    extraSpacing,
                    macroSpacing,
                    extraSpacing,
                    macroSpacing
                )
                hasDetail = true
            }
        }
        if (!hasDetail) {
            topTextView?.setPadding(
                0,
                macroSpacing,
                0,
                0
            )
        }

        if (pillData != null) {
            topTextView?.visibility = VISIBLE
            topTextView?.applyTextData(
                ZTextData.Companion.create(
                    sizeType = 33,
                    text = pillData.title,
                    defaultTextColorRes = R.color.sushi_grey_600
                )
            )
            topTextView?.apply {
                setRoundedBackground(
                    this,
                    (resolveColor(
                        this@ZInputTextType4.context,
                        pillData.bgColor
                    ) ?: ContextCompat.getColor(this@ZInputTextType4.context, R.color.color_transparent)),
                    getDimenPixelOffset(R.dimen.dimen_300, this@ZInputTextType4.context).toFloat(),
                    (resolveColor(
                        this@ZInputTextType4.context,
                        pillData.borderColor
                    ) ?: ContextCompat.getColor(this@ZInputTextType4.context, R.color.color_transparent)),
                    getDimenPixelOffset(R.dimen.dimen_one_point_five, this@ZInputTextType4.context),
                    null
                )
            } ?: topTextView?.apply {
                background = null
            }
        } else {
            topTextView?.visibility =GONE
        }
    }

    /**
     * For non-editable cards, layout transitions are turned off while the bottom text and image
     * are applied and a new LayoutTransition is installed afterwards, so these changes are not
     * animated. The button receives its data but stays hidden until setInputEnabled sets its
     * visibility.
     */
    private fun setupBottomContainer(item: InputTextDataType4?) {
        if (data?.isEditable == true) {
        } else {
            layoutTransition = null
        }
        bottomText.applyTextData(
            ZTextData.Companion.create(
                sizeType = 31,
                text = item?.bottomContainer?.title,
                defaultTextColorRes = R.color.sushi_grey_400
            )
        )
        bottomButton?.setButtonData(data?.bottomContainer?.button)
        bottomButton?.visibility = GONE
        setImageData(
            bottomImage,
            item?.bottomContainer?.image,
            2f
        )
        if (data?.isEditable == true) {
        } else {
            layoutTransition = LayoutTransition()
        }
    }

    /** Starts the middle container's confetti animation (posted once the amount is shown). */
    fun prepareConfetti() {
        setupConfetti(data?.middleContainer?.containerAnimation?.animationData)
    }

    /**
     * Shows the confetti view and plays the animation from its URL; a missing repeat count means
     * 0, which is a single play.
     */
    private fun setupConfetti(animationData: AnimationData?) {
        confetti?.visibility = VISIBLE
        confetti?.setAnimationFromUrl(animationData?.url)
        confetti?.repeatCount = animationData?.repeatCount ?: 0
        confetti?.playAnimation()
    }

    /**
     * Cancels the collapse set and height animator, then removes their listeners so they make no
     * further callbacks into this view; view animations on the input container and amount are
     * cleared too.
     */
    fun cancelAnimations() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        heightAnimator?.cancel()
        heightAnimator?.removeAllListeners()
        inputTextContainer?.clearAnimation()
        amountText?.clearAnimation()
    }

    /**
     * The sticky middle group's Lottie, image, tag, space and box always change visibility
     * together.
     */
    fun setMiddleVisibility(visibility: Int) {
        topLottie?.visibility = visibility
        topImage?.visibility = visibility
        topTag?.visibility = visibility
        space?.visibility = visibility
        middleContainerBox?.visibility = visibility
    }

    /**
     * The bottom button and divider always change visibility together.
     */
    fun setBottomVisibility(visibility: Int) {
        bottomButton?.visibility = visibility
        divider?.visibility = visibility
    }

    /**
     * Writes text with the watcher detached, so this write is not reported to it. The text is then
     * resized and the caret moved to the end. If no watcher exists the call does nothing at all.
     */
    fun setPlainText(it: String?) {
        val tw = textWatcher ?: return
        textInputField?.let { field ->
            field.removeTextWatcher(tw)
            field.editText.setText(it)
            field.setTextWatcher(textWatcher!!)
        }

        adjustTextSize(it)
        textInputField?.editText?.setSelection(textInputField?.editText?.text?.length ?: 0)
    }

    /**
     * Stores the data before any setup step because each step reads this.data; a null value is
     * stored and nothing else changes. The middle step ends by enabling or disabling input and
     * setting the click listener.
     */
    override fun setData(data: InputTextDataType4?) {
        this.data = data
        if (data == null) return

        // An input filter from the data replaces every existing filter on the edit text.
        data.middleContainer?.inputData?.inputFilter?.let { filter ->
            textInputField?.editText?.filters = arrayOf(filter)
        }

        setupTopContainer(data.topContainer)
        setupMiddleContainer(data.middleContainer)
        setupBottomContainer(data)
    }

    /**
     * Applies the top title and list. The list is stored only the first time a non-empty list
     * arrives: one item wraps its width, several fill the width. An empty or null list clears the
     * adapter and hides the list. Non-editable cards then hide both the title and the list.
     */
    private fun setupTopContainer(item: InputText4TopContainer?) {
        if (data?.isEditable == true) {
        } else {
            layoutTransition = null
        }

        topContainerTitle.applyTextData(
            ZTextData.Companion.create(
                sizeType = 42,
                text = item?.title,
                defaultTextColorRes = R.color.sushi_grey_500
            )
        )

        if (items == null) {
            item?.items?.takeIf { it.isNotEmpty() }
                ?.let {
                    items = it
                    recyclerView?.layoutParams?.apply {
                        width = if (it.size == 1) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    recyclerView?.visibility = View.VISIBLE
                    adapter?.updateItems(it)
                } ?: run {
                adapter?.clearItems()
                recyclerView?.visibility = View.GONE
            }
        } else if (items?.isNotEmpty() == true) {
            recyclerView?.visibility = View.VISIBLE
        }
        if (data?.isEditable == true) {
        } else {
            topContainerTitle?.visibility = GONE
            recyclerView?.visibility = GONE
            layoutTransition = LayoutTransition()
        }
    }

    /**
     * Called through WindowAttachListener; drops every pending handler callback and message.
     */
    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Framework detach: stops the animations and, if the amount field still has focus, reports the
     * focus loss to the interaction.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
        if (textInputField?.editText?.isFocused == true) {
            interaction?.onFocusChange(false)
        }
    }

    override fun onAttachToWindow() {

    }

    /**
     * Sets up the pill, the sticky container and the input. The tag, amount, image or Lottie and
     * box styling are applied only when there are both an animated title and a sticky container;
     * otherwise the box loses its background. The middle group is hidden at the end, and
     * setInputEnabled, reached through setupInputField, decides whether it shows again.
     */
    private fun setupMiddleContainer(item: InputText4MiddleContainer?) {
        topTextView?.compoundDrawablePadding = microSpacing
        setMidContainerPill(item?.pill1)
        if (item?.inputData?.animatedTitle == null || item.stickyContainer == null) {
            middleContainerBox?.background = null
        } else {
            topTag?.applyTextData(
                ZTextData.Companion.create(
                    sizeType = 14,
                    text = data?.middleContainer?.stickyContainer?.stickyTitle,
                    defaultTextColorRes = R.color.sushi_blue_600
                )
            )
            amountText?.applyTextData(
                ZTextData.Companion.create(
                    sizeType = 48,
                    text = data?.middleContainer?.inputData?.animatedTitle,
                    defaultTextColorRes = R.color.sushi_grey_900
                )
            )

            var hasAnimation = false
            // A non-empty animation URL selects the looping Lottie over the static image.
            data?.middleContainer?.stickyContainer?.image?.let { image ->
                if (image.animationData?.url?.isNotEmpty() == true) {
                    hasAnimation = true
                    topImage?.visibility = GONE
                    topLottie?.visibility = View.VISIBLE
                    topLottie?.setAnimationFromUrl(image.animationData?.url)
                    topLottie?.playAnimation()
                    topLottie?.repeatCount = LottieDrawable.INFINITE
                }
            }
            if (!hasAnimation) {
                setImageData(
                    topImage,
                    data?.middleContainer?.stickyContainer?.image,
                    null
                )
                topLottie?.visibility = GONE
            }

            val gradient = data?.middleContainer?.stickyContainer?.gradientColorData
            var hasGradient = false
            if (gradient != null) {
                // Changes the gradient data in place to a grey 100 stroke with top-only rounding:
                // the first four radius values cover the top-left and top-right corners, and the
                // four zeros leave the bottom corners square.
                gradient.strokeColor = ZColorData.Companion.create(ColorData("grey", "100"))
                gradient.strokeWidth =
                    getDimenPixelOffset(R.dimen.sushi_spacing_pico, context)
                gradient.cornerRadiusArray = listOf(cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f, 0f, 0f, 0f)
                middleContainerBox?.let {
                    it.applyGradientBackground(
                        gradient,
                        ContextCompat.getColor(context, R.color.sushi_blue_200),
                        GradientDrawable.Orientation.LEFT_RIGHT
                    )
                    hasGradient = true
                }

            }

            // Used when no gradient was applied: a blue 200 fill with the same top-only corners
            // and a grey 100 stroke.
            if (!hasGradient) {
                ViewUtils2.setStrokedBackground(
                    middleContainerBox,
                    ContextCompat.getColor(context, R.color.sushi_blue_200),
                    floatArrayOf(cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        0f, 0f, 0f, 0f),
                    ContextCompat.getColor(context, R.color.sushi_grey_100),
                    getDimenPixelOffset(R.dimen.sushi_spacing_pico, context)
                )
            }
        }
        setMiddleVisibility(GONE)
        setupInputField(item?.inputData)
    }

    /**
     * Empty title text goes through setPlainText; any other text, including null, is set directly
     * with the watcher still attached and with '.' changed to the formatter's decimal separator,
     * so '12.5' becomes '12,5' for a ',' separator. The initial text size is measured on the
     * prefix string, not on the amount.
     */
    private fun setupInputField(field: InputText4FieldData?) {
        // Input Data
        if (field != null && field.titleData?.text?.isEmpty() == true) {
            setPlainText("")
        } else {
            textInputField?.editText?.setText(
                field?.titleData?.text?.replace(
                    '.',
                    data?.middleContainer?.inputData?.currencyFormatter?.decimalFormatSymbols?.decimalSeparator ?: '.'
                )
            )
        }
        if (field?.prefix != null) {
            prefixText?.visibility = VISIBLE
            prefixText.applyTextData(
                ZTextData.Companion.create(
                    sizeType = 39,
                    text = field.prefix,
                    defaultTextColorRes = R.color.sushi_grey_400
                )
            )
        } else {
            prefixText?.visibility = GONE
        }
        field?.hint?.let { hint -> textInputField?.editText?.hint = hint.text }
        adjustTextSize(data?.middleContainer?.inputData?.prefix?.text ?: "")
        // A missing isEditable flag counts as editable.
        setInputEnabled(data?.isEditable ?: true, null)
        updateClickListener()
    }

    /**
     * Enables or disables the amount field. Enabling focuses the field and shows the keyboard once
     * it is laid out (at once if it already is), and hides the middle and bottom groups unless a
     * visibility is given. Disabling reports focus loss if the field is focused, shows the middle
     * group, and shows the bottom group only when a bottom button exists; a given visibility
     * replaces VISIBLE.
     */
    fun setInputEnabled(isEnabled: Boolean, visibility: Int?) {
        val editText = textInputField?.editText
        editText?.isEnabled = isEnabled
        if (isEnabled) {
            // Focus the field and show the keyboard once it has been laid out
            textInputField?.doOnLayout {
                // The field is read through the getter when the callback runs, so a field replaced
                // by setZTextInputField in the meantime is the one that gets focus.
                getZTextInputField()?.requestFocus()
                getZTextInputField()?.editText?.let { edittext ->
                    val imm =
                        edittext.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            setMiddleVisibility(visibility ?: GONE)
            setBottomVisibility(visibility ?: GONE)
        } else {
            if (textInputField?.editText?.isFocused == true) {
                interaction?.onFocusChange(false)
            }
            setMiddleVisibility(visibility ?: VISIBLE)
            if (data?.bottomContainer?.button != null) {
                setBottomVisibility(visibility ?: VISIBLE)
            } else {
                setBottomVisibility(GONE)
            }
        }
    }

    fun getZTextInputField(): ZTextInputField? = textInputField

    /**
     * Replaces only the reference; the watcher, key listener and input settings from the
     * constructor are not applied to the new field.
     */
    fun setZTextInputField(textInputField: ZTextInputField?) {
        this.textInputField = textInputField
    }

    fun setBottomImage(bottomImage: ZRoundedImageView?) {
        this.bottomImage = bottomImage
    }

    fun getAdapter(): UniversalAdapter? = adapter

    fun getInteraction(): ZInputType3VH.Interaction? = interaction

    fun getRecyclerView(): ZTouchInterceptRecyclerView? = recyclerView

    fun setAdapter(adapter: UniversalAdapter?) {
        this.adapter = adapter
    }

    fun getBottomButton(): ZButton? = bottomButton

    fun getBottomImage(): ZRoundedImageView? = bottomImage

    fun setInteraction(interaction: ZInputType3VH.Interaction?) {
        this.interaction = interaction
    }

    fun setRecyclerView(recyclerView: ZTouchInterceptRecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setBottomButton(bottomButton: ZButton?) {
        this.bottomButton = bottomButton
    }
    /**
     * Builds the adapter only while no top list has been stored; after that, calls are ignored. A
     * null list leaves the recycler without an adapter.
     */
    fun setRvAdapter(items: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?) {
        if (this.items != null) return
        rvAdapterItems = items
        adapter = items?.let { UniversalAdapter(items) }
        recyclerView?.adapter = adapter
    }

    companion object {
        const val ZERO = 0

        /**
         * Handles a text change: it formats with grouping unless grouping is disabled, then
         * normalizes the field's resulting text, or the given text if the field has none, and
         * stores it in the input data before passing the middle container to the interaction.
         * Example: a field showing '1,234.5' stores '1234.5'.
         */
        @JvmStatic
        fun onAmountTextChanged(view: ZInputTextType4, text: String) {
            if (view.data?.middleContainer?.inputData?.disableGrouping != true) {
                view.setCommas(text)
            } else {
                view.setPlainText(text)
            }
            view.data?.middleContainer?.let { middleContainer ->
                val normalized = view.normalizeNumber(view.textInputField?.editText?.text?.toString() ?: text)
                middleContainer.inputData?.text = normalized
                view.interaction?.handleFormField(middleContainer)
            }
        }

        /**
         * Uses the same 450 ms as the collapse height animation, so both end together.
         */
        @JvmStatic
        fun getCollapseAnimator(view: View): ObjectAnimator? {
            return AnimatorUtil.fadeOut(view, 450L)
        }
    }
}
