/*
 * A quantity stepper view that inflates its own layout and redraws all of it from a few state
 * fields: count, maxCount, size, type, active state, disabled text and three colour configs.
 * Nearly every public setter stores its value and then calls updateView, which rebuilds margins,
 * visibility, text sizes, click listeners, title text and colours in a fixed order, each step
 * building on the last. Taps never change count themselves; they are turned into StepperListener
 * calls (onAdd, onMaxCountReached, onRemove, onClear), and the listener is expected to assign
 * count back, which redraws the view. setShouldUpdateView(false) lets a caller change several
 * fields and pay for a single redraw when it is turned back on.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimenInPixels
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setMarginParams
import com.zomato.ui.atomiclib.utils.setPadding0
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke

/**
 * The JvmOverloads constructors pass attrs, defStyleAttr and defStyleRes to FrameLayout and to the
 * size attribute lookup in the second init block.
 */
class ZStepperV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives the taps that the click listeners below forward; count is left alone, so the
     * implementer decides whether to assign a new count.
     */
    interface StepperListener {
        fun onAdd()
        fun onRemove()
        fun onClear()
        fun onUpdate()

        /** A tap on add when count has reached maxCount; nothing happens unless the listener acts. */
        fun onMaxCountReached() {}
    }

    /**
     * Asked on each tap of a ZStepper it is set on; the answer says whether the change is accepted
     * (false refuses it).
     */
    interface StepperInterface : ZStepper.StepperInterface {
        /**
         * Only reached through onIncrement here, which discards the returned Boolean.
         */
        fun incrementQuantityClicked(): Boolean

        fun decrementQuantityClicked(): Boolean

        /**
         * Overrides the parent interface's callback, so an implementer supplies only the two
         * Boolean methods.
         */
        override fun onIncrement() {
            incrementQuantityClicked()
        }

        override fun onDecrement() {
            decrementQuantityClicked()
        }
    }

    enum class StepperSize {
        SMALL, NORMAL, MEDIUM, LARGE
    }

    /**
     * BINARY turns the stepper into an add and remove toggle: setStepperType and setMaxCount force
     * maxCount to 1 for it.
     */
    enum class StepperType {
        NORMAL, BINARY
    }

    /**
     * Derived from count on every updateView: only 0 is ZERO, so any other value, negative ones
     * included, is NON_ZERO.
     */
    enum class StepperCountState {
        ZERO, NON_ZERO
    }

    enum class StepperActiveState {
        ENABLED, DISABLED
    }

    /**
     * Set from the XML attribute at construction or from setStepperSize; it drives widths,
     * heights, text sizes, paddings and corner radius.
     */
    private var stepperSize: StepperSize = StepperSize.NORMAL
    /**
     * JvmName gives the property setter a JVM name that does not clash with
     * setStepperType(StepperType); assigning the property directly skips the maxCount rule and the
     * redraw.
     */
    @set:JvmName("assignStepperType")
    var stepperType: StepperType = StepperType.NORMAL
    /**
     * Written only by updateView, before its early return, so it is current even while redraws are
     * paused.
     */
    private var countState: StepperCountState = StepperCountState.ZERO
    /**
     * Together with disabledText this picks between the enabled layouts, the plain disabled look
     * with an add icon and a text-only disabled message.
     */
    private var activeState: StepperActiveState = StepperActiveState.ENABLED

    private var stepperDefaultTitle: CharSequence? = null
    /**
     * Non-null only while disabled; setActiveState clears it when the stepper is enabled again.
     */
    private var disabledText: ZTextData? = null

    /**
     * Read from the theme once at construction; the colour configs below copy it when they are
     * first built.
     */
    private var primaryColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
    private var lightPrimaryColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor050, context)

    /**
     * Lazy, so resources are read only when a colour config that uses them is first built.
     */
    private val whiteColor by lazy { context.resources.getColor(R.color.sushi_white) }
    private val blackColor by lazy { context.resources.getColor(R.color.sushi_black) }
    private val red400Color by lazy { ThemeUtils.getColorFromAttr(R.attr.themeColor400, context) }
    private val grey100Color by lazy { context.resources.getColor(R.color.sushi_grey_100) }
    private val grey300Color by lazy { context.resources.getColor(R.color.sushi_grey_300) }
    private val grey400Color by lazy { context.resources.getColor(R.color.sushi_grey_400) }
    private val grey500Color by lazy { context.resources.getColor(R.color.sushi_grey_500) }
    private val grey700Color by lazy { context.resources.getColor(R.color.sushi_grey_700) }

    /**
     * Every assignment triggers a full updateView(), even when the value has not changed. The
     * value is not clamped to maxCount here; maxCount changes the colour of the add button and
     * what a tap on it reports.
     */
    var count: Int = 0
        set(value) {
            // Stores before redrawing, because updateView and setColorConfig read count to choose
            // the state and the add button colour.
            field = value
            updateView()
        }

    /**
     * Assigning this property directly does not redraw; setMaxCount does, and it also applies the
     * BINARY rule.
     */
    @set:JvmName("assignMaxCount")
    var maxCount: Int = Int.MAX_VALUE
    /**
     * When false, updateView still refreshes countState and then returns before touching any view.
     */
    private var shouldUpdateView = true

    /**
     * One palette for one stepper state; when maxCountPositiveActionButtonColor is null the add
     * button keeps positiveActionButtonColor even at the limit.
     */
    data class ColorConfig(
        var textColor: Int,
        var positiveActionButtonColor: Int,
        var negativeActionButtonColor: Int,
        var borderColor: Int,
        var bgColor: Int,
        var maxCountPositiveActionButtonColor: Int? = null
    )

    /**
     * The same colours named by the part of the stepper they paint: the right icon is the add
     * (positive) button and the left icon the remove (negative) button.
     */
    data class ColorConfig2(
        var mainBackgroundColor: Int,
        var strokeColor: Int,
        var textColor: Int,
        var rightIconColor: Int,
        var leftIconColor: Int,
        var maxCountRightIconColor: Int? = null
    ) {
        /**
         * Maps field for field, so ColorConfig2(mainBackgroundColor = a, strokeColor = b, ...)
         * becomes ColorConfig(bgColor = a, borderColor = b, ...) with the same maxCount colour.
         */
        fun toColorConfig() = ColorConfig(
            textColor = textColor,
            positiveActionButtonColor = rightIconColor,
            negativeActionButtonColor = leftIconColor,
            borderColor = strokeColor,
            bgColor = mainBackgroundColor,
            maxCountPositiveActionButtonColor = maxCountRightIconColor
        )
    }

    /**
     * Used as the title's text view type when the disabled ZTextData has a null type.
     */
    val DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE = 11
    val DISABLED_MESSAGE_DEFAULT_MAX_LINES = 2

    /**
     * Default disabled palette: grey text, icons, border and background; the second variant
     * differs only in its darker text.
     */
    val DISABLED_COLOR_CONFIG_1 by lazy {
        ColorConfig(
            textColor = grey500Color,
            positiveActionButtonColor = grey400Color,
            negativeActionButtonColor = grey400Color,
            borderColor = grey300Color,
            bgColor = grey100Color,
        )
    }

    val DISABLED_COLOR_CONFIG_2 by lazy {
        ColorConfig(
            textColor = grey700Color,
            positiveActionButtonColor = grey400Color,
            negativeActionButtonColor = grey400Color,
            borderColor = grey300Color,
            bgColor = grey100Color,
        )
    }

    /**
     * Default palette once count is non-zero: primary background and border with white text and
     * icons.
     */
    val ENABLED_NON_ZERO_COLOR_CONFIG_1 by lazy {
        ColorConfig(
            textColor = whiteColor,
            positiveActionButtonColor = whiteColor,
            negativeActionButtonColor = whiteColor,
            borderColor = primaryColor,
            bgColor = primaryColor,
        )
    }

    /**
     * Alternative non-zero palette on the light primary background; unlike the first it is not
     * assigned by default.
     */
    val ENABLED_NON_ZERO_COLOR_CONFIG_2 by lazy {
        ColorConfig(
            textColor = blackColor,
            positiveActionButtonColor = primaryColor,
            negativeActionButtonColor = primaryColor,
            borderColor = primaryColor,
            bgColor = lightPrimaryColor,
        )
    }

    /**
     * Default palette at count 0, with primary text and icons on the light primary background.
     */
    val ENABLED_ZERO_COLOR_CONFIG_1 by lazy {
        ColorConfig(
            textColor = primaryColor,
            positiveActionButtonColor = primaryColor,
            negativeActionButtonColor = primaryColor,
            borderColor = primaryColor,
            bgColor = lightPrimaryColor,
        )
    }

    // Customizable Color Configs
    private var disabledColorConfig = DISABLED_COLOR_CONFIG_1
    /**
     * Reading the lazy configs here builds them during construction, so they hold the theme
     * colours of that moment.
     */
    private var enabledNonZeroColorConfig = ENABLED_NON_ZERO_COLOR_CONFIG_1
    private var enabledZeroColorConfig = ENABLED_ZERO_COLOR_CONFIG_1

    /**
     * The limit test uses the current count, e.g. maxCount 1 and count 1 gives onMaxCountReached,
     * while count 0 gives onAdd.
     */
    private val clickListener = View.OnClickListener {
        if (count >= maxCount) stepperInterface?.onMaxCountReached() else stepperInterface?.onAdd()
    }
    /**
     * Wired to the remove button in NORMAL and to the title, add and remove buttons once a BINARY
     * stepper holds a value.
     */
    private val countClickListener = View.OnClickListener { stepperInterface?.onRemove() }
    /**
     * Public and replaceable; updateView attaches whatever it holds to the title and both buttons
     * while disabled.
     */
    var disabledClickListener: View.OnClickListener = View.OnClickListener { stepperInterface?.onClear() }
    /**
     * Every listener above calls this through a null-safe call, so taps are silently dropped while
     * it is null.
     */
    var stepperInterface: StepperListener? = null

    /**
     * Above this count, e.g. 100, the NON_ZERO NORMAL layout passes smaller margin values so the
     * three-digit count has room.
     */
    private val countThreshold = 99

    /**
     * Kotlin runs initialisers in declaration order, so the layout must be inflated here, before
     * the view lookups below run; moving them above this block would make the casts fail on null.
     */
    init {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.v2_stepper_layout, this, true)
    }

    /**
     * Found once and reused by every updateView; the casts require the inflated layout to hold
     * these exact view types.
     */
    private val addButton = findViewById<View>(R.id.button_add) as ZIconFontTextView
    private val removeButton = findViewById<View>(R.id.button_remove) as ZIconFontTextView
    private val rootLayout = findViewById<View>(R.id.ll_root) as LinearLayout
    private val titleView = findViewById<View>(R.id.text_view_title) as ZTextView
    /**
     * Public so callers can reach it directly; nothing in this class changes it.
     */
    val shine: View = findViewById(R.id.shine)
    private val stepperContainer = findViewById<View>(R.id.stepper_and_shine_container) as FrameLayout

    /**
     * Runs after the views exist, since updateView at its end writes to all of them.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StripStyleable.stepperSizeAttrs,
            defStyleAttr,
            defStyleRes
        )
        // Attribute index 0 with a default of 2, so a missing attribute gives NORMAL; here 1 to 4
        // map to SMALL, NORMAL, MEDIUM and LARGE in that order.
        val sizeInt = typedArray.getInt(0, 2)
        stepperSize = when (sizeInt) {
            1 -> StepperSize.SMALL
            2 -> StepperSize.NORMAL
            3 -> StepperSize.MEDIUM
            4 -> StepperSize.LARGE
            else -> StepperSize.NORMAL
        }
        // The TypedArray is recycled before updateView, as the size has already been read out of
        // it.
        typedArray.recycle()

        updateView()
    }

    /**
     * Paints the title, both icons and the container from one palette; called last in updateView,
     * after count and maxCount are settled.
     */
    private fun setColorConfig(colorConfig: ColorConfig) {
        titleView.setTextColor(colorConfig.textColor)
        // At the limit a configured maxCount colour replaces the add colour, e.g. count 5 with
        // maxCount 5.
        if (count >= maxCount) {
            addButton.setTextColor(colorConfig.maxCountPositiveActionButtonColor
                    ?: colorConfig.positiveActionButtonColor)
        } else {
            addButton.setTextColor(colorConfig.positiveActionButtonColor)
        }
        removeButton.setTextColor(colorConfig.negativeActionButtonColor)
        // SMALL steppers get the mini corner radius and every other size the macro one; the stroke
        // width is the same for all sizes.
        setRoundedBackgroundWithStroke(
            stepperContainer,
            colorConfig.bgColor,
            if (stepperSize == StepperSize.SMALL) {
                getDimenInPixels(
                    R.dimen.sushi_spacing_mini,
                    context
                ).toFloat()
            } else {
                getDimenInPixels(
                    R.dimen.sushi_spacing_macro,
                    context
                ).toFloat()
            },
            colorConfig.borderColor,
            context.getResources()
                .getDimensionPixelSize(R.dimen.dimen_point_seven)
        )

        // Clips the container's children to its outline, so content drawn inside it does not spill
        // past the edges.
        stepperContainer.setClipToOutline(true)
    }

    fun setStepperDefaultTitle(title: CharSequence?) {
        stepperDefaultTitle = title
    }

    /**
     * Null and empty titles both fall back to the stepper_add string, since isEmpty() on null
     * gives null and null != false.
     */
    fun getDefaultTextForStepper(): CharSequence {
        return if (stepperDefaultTitle?.isEmpty() != false) {
            context.getString(R.string.stepper_add)
        } else {
            stepperDefaultTitle!!
        }
    }

    /**
     * This mapping differs from the XML one in the second init block: here 1 is NORMAL, 2 and 3
     * are both SMALL, 4 MEDIUM, 5 LARGE, and anything else NORMAL.
     */
    fun setStepperSize(stepperSizeValue: Int) {
        this.stepperSize = when (stepperSizeValue) {
            1 -> StepperSize.NORMAL
            2 -> StepperSize.SMALL
            3 -> StepperSize.SMALL
            4 -> StepperSize.MEDIUM
            5 -> StepperSize.LARGE
            else -> StepperSize.NORMAL
        }
        updateView()
    }


    /**
     * Only 0 selects BINARY; every other value, negatives included, selects NORMAL.
     */
    fun setStepperType(stepperTypeValue: Int) {
        when (stepperTypeValue) {
            0 -> setStepperType(StepperType.BINARY)
            else -> setStepperType(StepperType.NORMAL)
        }
    }

    fun setStepperType(stepperType: StepperType) {
        this.stepperType = stepperType
        // Switching back to NORMAL leaves maxCount at 1, so a caller that wants a higher limit
        // must set it again.
        if (stepperType == StepperType.BINARY) maxCount = 1
        updateView()
    }


    /**
     * The text is kept only when disabling; a disabled stepper with null text shows the add icon,
     * while one with text shows only that text.
     */
    fun setActiveState(zTextData: ZTextData?, enabled: Boolean) {
        if (enabled) {
            this.activeState = StepperActiveState.ENABLED
            this.disabledText = null
        } else {
            this.activeState = StepperActiveState.DISABLED
            this.disabledText = zTextData
        }
        updateView()
    }

    /**
     * Order matters throughout: sizing, visibility, layout params, listeners, icon sizes, title,
     * text size, icons and colours, with later steps overriding earlier ones on the same views.
     */
    fun updateView() {
        countState = if (count == 0) StepperCountState.ZERO else StepperCountState.NON_ZERO

        // Paused redraws leave every view as it was; setShouldUpdateView(true) catches up with one
        // full call.
        if (!shouldUpdateView) {
            return
        }

        addButton.setPadding0(
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0
        )
        addButton.gravity = Gravity.CENTER

        titleView.gravity = Gravity.CENTER

        // Each branch caps title autosizing at the size's dimension converted to whole dp, e.g. 42
        // px at density 3 gives 14, with a 4 dp minimum and 1 dp steps.
        when (stepperSize) {
            StepperSize.LARGE -> {
                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                    4, (resources.getDimension(R.dimen.stepper_v2_text_size_large)
                            / resources.displayMetrics.density).toInt(), 1, TypedValue.COMPLEX_UNIT_DIP
                )
            }
            StepperSize.SMALL -> {
                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                    4, (resources.getDimension(R.dimen.stepper_v2_text_size_small)
                            / resources.displayMetrics.density).toInt(), 1, TypedValue.COMPLEX_UNIT_DIP
                )
            }
            StepperSize.MEDIUM -> {
                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                    4, (resources.getDimension(R.dimen.stepper_v2_text_size_medium)
                            / resources.displayMetrics.density).toInt(), 1, TypedValue.COMPLEX_UNIT_DIP
                )
            }
            else -> {
                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                    4, (resources.getDimension(R.dimen.stepper_v2_text_size_default)
                            / resources.displayMetrics.density).toInt(), 1, TypedValue.COMPLEX_UNIT_DIP
                )
            }
        }
        // Margin values reset on every call, so the smaller values set for large counts or BINARY
        // do not linger.
        addButton.setMarginParams(1F)
        // The title gets 2.5 when it shows default or disabled text and 1 when it shows a count.
        titleView.setMarginParams(if (count == 0 || activeState == StepperActiveState.DISABLED) 2.5F else 1F)
        removeButton.setMarginParams(1F)

        // Visibility uses INVISIBLE for the remove button where it should keep its space and GONE
        // only for the disabled message.
        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (countState) {
                    StepperCountState.ZERO -> {
                        titleView.visibility = View.VISIBLE
                        addButton.visibility = View.VISIBLE
                        removeButton.visibility = View.INVISIBLE
                        // At count 0 only the add icon shows, pushed to the top end beside the
                        // default title.
                        addButton.gravity = Gravity.TOP or Gravity.END
                        if (stepperSize == StepperSize.SMALL) {
                            addButton.setAutoSizeTextTypeUniformWithConfiguration(
                                4, 10, 1, TypedValue.COMPLEX_UNIT_DIP
                            )
                        } else {
                            addButton.setAutoSizeTextTypeUniformWithConfiguration(
                                4, 13, 1, TypedValue.COMPLEX_UNIT_DIP
                            )
                        }
                        if (stepperSize == StepperSize.SMALL) {
                            addButton.setPaddingRelative(4, 2, 8, 2)
                        }
                        addButton.setPadding0(
                            R.dimen.dimen_0,
                            if (stepperSize == StepperSize.SMALL)
                                R.dimen.sushi_spacing_nano
                            else
                                R.dimen.sushi_spacing_micro,
                            if (stepperSize == StepperSize.SMALL)
                                R.dimen.dimen_0
                            else
                                R.dimen.sushi_spacing_nano,
                            R.dimen.dimen_0
                        )
                    }
                    StepperCountState.NON_ZERO -> {
                        when (stepperType) {
                            StepperType.NORMAL -> {
                                titleView.visibility = View.VISIBLE
                                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                                    4, 16, 1, TypedValue.COMPLEX_UNIT_DIP
                                )
                                // Turns off the add button autosizing that the ZERO branch may
                                // have set on an earlier call, since the same views persist
                                // between calls.
                                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(addButton, androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                                if (stepperSize == StepperSize.SMALL) {
                                    addButton.setPaddingRelative(4, 2, 2, 2)
                                }
                                addButton.visibility = View.VISIBLE
                                removeButton.visibility = View.VISIBLE
                                // Counts of 100 and above shrink the buttons' margin values to
                                // 0.75 and the title's to 1.5.
                                if (count > countThreshold) {
                                    titleView.setMarginParams(1.5F)
                                    addButton.setMarginParams(0.75F)
                                    removeButton.setMarginParams(0.75F)
                                }
                            }
                            // A BINARY stepper with a value shows the title and the add button,
                            // which later gets the cross icon, and hides the remove button while
                            // keeping its space.
                            StepperType.BINARY -> {
                                titleView.visibility = View.VISIBLE
                                titleView.setAutoSizeTextTypeUniformWithConfiguration(
                                    4, 16, 1, TypedValue.COMPLEX_UNIT_DIP
                                )
                                addButton.visibility = View.VISIBLE
                                removeButton.visibility = View.INVISIBLE
                                titleView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                addButton.gravity = Gravity.START or Gravity.CENTER_VERTICAL

                                titleView.setMarginParams(2F)
                                addButton.setMarginParams(0.75F)
                                removeButton.setMarginParams(0.25F)
                            }
                        }
                    }
                }
            }
            StepperActiveState.DISABLED -> {
                // apply returns its non-null receiver, so the run block runs only when
                // disabledText is null.
                disabledText?.apply {
                    titleView.visibility = View.VISIBLE
                    addButton.visibility = View.GONE
                    removeButton.visibility = View.GONE
                } ?: run {
                    titleView.visibility = View.VISIBLE
                    addButton.visibility = View.VISIBLE
                    removeButton.visibility = View.INVISIBLE
                    addButton.gravity = Gravity.TOP or Gravity.END

                    addButton.setPadding0(
                        R.dimen.dimen_0,
                        if (stepperSize == StepperSize.SMALL)
                            R.dimen.sushi_spacing_nano
                        else
                            R.dimen.sushi_spacing_micro,
                        if (stepperSize == StepperSize.SMALL)
                            R.dimen.dimen_0
                        else
                            R.dimen.sushi_spacing_nano,
                        R.dimen.dimen_0
                    )
                }
            }
        }


        // One LayoutParams instance is shared by rootLayout and stepperContainer, so both take the
        // size-based width and height.
        val params = FrameLayout.LayoutParams(getStepperWidth(), getStepperHeight())
        rootLayout.setLayoutParams(params)
        stepperContainer.setLayoutParams(params)


        // Listeners are reassigned on every call, and null clears a listener so taps on that view
        // are ignored.
        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (stepperType) {
                    StepperType.NORMAL -> {
                        when (countState) {
                            StepperCountState.ZERO -> {
                                rootLayout.setOnClickListener(clickListener)
                                titleView.setOnClickListener(clickListener)
                                addButton.setOnClickListener(clickListener)
                                removeButton.setOnClickListener(clickListener)
                            }

                            // With a value, taps on the title and root do nothing; add goes
                            // through the maxCount check and remove asks for onRemove.
                            StepperCountState.NON_ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleView.setOnClickListener(null)
                                addButton.setOnClickListener(clickListener)
                                removeButton.setOnClickListener(countClickListener)
                            }
                        }

                    }
                    StepperType.BINARY -> {
                        when (countState) {
                            StepperCountState.ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleView.setOnClickListener(clickListener)
                                addButton.setOnClickListener(clickListener)
                                removeButton.setOnClickListener(clickListener)
                            }
                            // Once a BINARY stepper holds a value, a tap on the title or either
                            // button asks for removal.
                            StepperCountState.NON_ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleView.setOnClickListener(countClickListener)
                                addButton.setOnClickListener(countClickListener)
                                removeButton.setOnClickListener(countClickListener)
                            }
                        }
                    }
                }
            }
            // rootLayout has its listener cleared here.
            StepperActiveState.DISABLED -> {
                rootLayout.setOnClickListener(null)
                titleView.setOnClickListener(disabledClickListener)
                addButton.setOnClickListener(disabledClickListener)
                removeButton.setOnClickListener(disabledClickListener)
            }
        }

        // A var because a BINARY stepper with a value swaps the plus for a cross.
        var addIconText: String = context.getString(R.string.icon_font_plus)
        val removeIconText: String = context.getString(R.string.icon_font_remove)

        // SMALL and MEDIUM share the same icon size; only LARGE and NORMAL differ.
        val iconTextSize: Float = when (stepperSize) {
            StepperSize.LARGE -> context.resources.getDimension(R.dimen.sushi_textsize_500)
            StepperSize.SMALL -> context.resources.getDimension(R.dimen.sushi_textsize_100)
            StepperSize.MEDIUM -> context.resources.getDimension(R.dimen.sushi_textsize_100)
            else -> context.resources.getDimension(R.dimen.sushi_textsize_300)
        }

        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)
        removeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)


        // Default is empty, but every branch below assigns a value.
        var textTitle: CharSequence = ""
        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (stepperType) {
                    StepperType.NORMAL -> {
                        textTitle = when (countState) {
                            StepperCountState.ZERO -> getDefaultTextForStepper()
                            // For example count 3 shows "3", and count -1 shows "-1".
                            StepperCountState.NON_ZERO -> count.toString()
                        }
                    }
                    StepperType.BINARY -> {
                        when (countState) {
                            StepperCountState.ZERO -> {
                                textTitle = getDefaultTextForStepper()
                            }
                            StepperCountState.NON_ZERO -> {
                                textTitle = context.getString(R.string.stepper_added)
                                // The title changes to stepper_added and the add button becomes a
                                // cross.
                                addIconText = context.getString(R.string.icon_font_cross)
                            }
                        }
                    }
                }
            }
            StepperActiveState.DISABLED -> {
                disabledText?.apply {
                    // Type and max lines come from the disabled ZTextData, with the constant above
                    // as the type fallback.
                    titleView.setTextViewType(type ?: DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE)
                    titleView.isAllCaps = false
                    titleView.setMaxLines(maxLines)
                    textTitle = text
                } ?: run {
                    titleView.isAllCaps = true
                    textTitle = getDefaultTextForStepper()
                }
            }
        }

        // Text view type for the title, chosen by size and passed to ZTextData.create below.
        val textViewTypeStepper: Int = when (stepperSize) {
            StepperSize.LARGE -> 36
            StepperSize.SMALL -> 33
            StepperSize.MEDIUM -> 34
            else -> 46
        }

        // These run for every state, after the disabled branch's own settings.
        titleView.isAllCaps = true
        titleView.setMaxLines(1)
        titleView.setData(
            ZTextData.create(textViewTypeStepper, text = textTitle.toString())
        )

        // The title text size is applied in pixels from the size's dimension; it reads the same
        // dimensions as the autosize caps earlier.
        val textSize: Int = when (stepperSize) {
            StepperSize.LARGE -> getDimenInPixels(
                R.dimen.stepper_v2_text_size_large, context
            )
            StepperSize.SMALL -> getDimenInPixels(
                R.dimen.stepper_v2_text_size_small, context
            )
            StepperSize.MEDIUM -> getDimenInPixels(
                R.dimen.stepper_v2_text_size_medium, context
            )
            else -> getDimenInPixels(
                R.dimen.stepper_v2_text_size_default, context
            )
        }

        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize.toFloat()
        )
        // Icon glyphs are set after the title so that the BINARY cross choice above is applied.
        addButton.setText(addIconText)
        removeButton.setText(removeIconText)

        // The palette follows active and count state only; maxCount affects only the add colour
        // inside setColorConfig.
        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (countState) {
                    StepperCountState.ZERO -> {
                        setColorConfig(enabledZeroColorConfig)
                    }
                    StepperCountState.NON_ZERO -> {
                        setColorConfig(enabledNonZeroColorConfig)
                    }
                }

            }
            StepperActiveState.DISABLED -> {
                setColorConfig(disabledColorConfig)
            }
        }
    }

    /**
     * getDimensionPixelOffset drops the fractional part of the scaled dimension, so widths are
     * whole pixels.
     */
    private fun getStepperWidth(): Int {
        return when (stepperSize) {
            StepperSize.LARGE -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_width_large)
            StepperSize.SMALL -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_width_small)
            StepperSize.MEDIUM -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_width_medium)
            else -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_width_normal)
        }
    }

    /**
     * Paired with getStepperWidth to build the shared LayoutParams in updateView.
     */
    private fun getStepperHeight(): Int {
        return when (stepperSize) {
            StepperSize.LARGE -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_height_large)
            StepperSize.SMALL -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_height_small)
            StepperSize.MEDIUM -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_height_medium)
            else -> context.resources.getDimensionPixelOffset(R.dimen.v2_stepper_height_normal)
        }
    }

    /**
     * A BINARY stepper ignores the argument, e.g. setMaxCount(5) still gives 1.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = if (stepperType == StepperType.BINARY) 1 else maxCount
        updateView()
    }

    /**
     * Turning redraws back on triggers one full updateView, so changes made while paused show up
     * together.
     */
    fun setShouldUpdateView(shouldUpdateView: Boolean) {
        this.shouldUpdateView = shouldUpdateView
        if (shouldUpdateView) {
            updateView()
        }
    }

    /**
     * Each palette setter replaces its config and redraws, though the new palette shows only while
     * the stepper is in the matching state.
     */
    fun setDisabledColorConfig(colorConfig: ColorConfig) {
        disabledColorConfig = colorConfig
        updateView()
    }

    fun setEnabledNonZeroColorConfig(colorConfig: ColorConfig) {
        enabledNonZeroColorConfig = colorConfig
        updateView()
    }

    fun setEnabledZeroColorConfig(colorConfig: ColorConfig) {
        enabledZeroColorConfig = colorConfig
        updateView()
    }

    /**
     * Converts with toColorConfig and passes the result to the ColorConfig overload, which stores
     * it and redraws.
     */
    fun setEnabledNonZeroColorConfig(colorConfig: ColorConfig2) = setEnabledNonZeroColorConfig(colorConfig.toColorConfig())

    fun setEnabledZeroColorConfig(colorConfig: ColorConfig2) = setEnabledZeroColorConfig(colorConfig.toColorConfig())
}
