/*
 * Renders a quantity stepper whose look, text and click listeners are all recomputed by refresh
 * from the current count, active state, type, size, optional text data and the three color
 * configs. Every setter that must redraw (count, the max, the color configs) calls refresh, while
 * assigning activeState, type, size or textData only stores the value, so callers need a later
 * refresh or count assignment to see it. refresh first picks visibility and layout weights, then
 * sizes the root layout, wires listeners, builds the title and icon text and finally applies
 * colors. Reaching maxCount only repaints the add button's color through a copied config.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Inflates its layout into itself, reads the size attribute and starts in the enabled, zero-count,
 * NORMAL state.
 */
class ZStepperV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class StepperType {
        NORMAL,
        BINARY
    }

    enum class StepperSize {
        MEDIUM
    }

    enum class StepperCountState {
        ZERO,
        NON_ZERO
    }

    enum class StepperActiveState {
        ENABLED,
        DISABLED
    }

    /**
     * Callback set for stepper events; init installs an implementation whose four methods do
     * nothing, so the field starts non-null.
     */
    interface StepperInterface {
        fun onIncrement()
        fun onDecrement()
        fun onDisabledClick()
        fun onMaxCountClick()
    }

    private val addButton: ZIconFontTextView
    private val removeButton: ZIconFontTextView
    private val titleTextView: ZTextView
    private val rootLayout: LinearLayout

    /**
     * Renamed on the JVM so this property setter does not clash with setMaxCount(Int); assigning
     * it directly skips the BINARY cap and refresh.
     */
    @set:JvmName("setMaxCountValue")
    var maxCount: Int = Int.MAX_VALUE
    /**
     * Derived in refresh only: ZERO when count equals INITIAL_VALUE, NON_ZERO otherwise, so a
     * negative count counts as NON_ZERO.
     */
    private var countState: StepperCountState = StepperCountState.ZERO
    /**
     * Has no custom setter, so a change shows only after refresh runs, for example via the next
     * count assignment.
     */
    var activeState: StepperActiveState = StepperActiveState.ENABLED
    /**
     * The initializer writes the backing field without calling the setter; each later assignment
     * redraws through refresh, even when the value is unchanged.
     */
    var count: Int = INITIAL_VALUE
        set(value) {
            field = value
            refresh()
        }
    /**
     * Plain assignment does not cap maxCount; setStepperType and setV3StepperType do.
     */
    var type: StepperType = StepperType.NORMAL
    var size: StepperSize = StepperSize.MEDIUM
    /**
     * When non-null in the DISABLED state, the add and remove buttons are hidden and the title
     * shows this text.
     */
    var textData: ZTextData? = null

    // theme colors
    private var themeColor500: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
    /**
     * Read once at construction, so the lazy configs built from these keep the theme colors of the
     * constructing context.
     */
    private var themeColor050: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor050, context)

    // global colors (for internal use)
    private val whiteColor: Int by lazy { context.resources.getColor(R.color.sushi_white) }
    /**
     * Lazy, so each resource is looked up on first use and cached for the life of the view.
     */
    private val blackColor: Int by lazy { context.resources.getColor(R.color.sushi_black) }
    /**
     * Despite its name, it reads the theme's themeColor400 attribute; refresh uses it as the add
     * button color once count reaches maxCount.
     */
    private val red400Color: Int by lazy {
        ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
    }
    private val grey100Color: Int by lazy { context.resources.getColor(R.color.sushi_grey_100) }
    private val grey300Color: Int by lazy { context.resources.getColor(R.color.sushi_grey_300) }
    private val grey400Color: Int by lazy { context.resources.getColor(R.color.sushi_grey_400) }
    private val grey500Color: Int by lazy { context.resources.getColor(R.color.sushi_grey_500) }
    private val grey700Color: Int by lazy { context.resources.getColor(R.color.sushi_grey_700) }

    // ColorConfig Models
    class ColorConfig(var textColor: Int, var positiveActionButtonColor: Int, var negativeActionButtonColor: Int, var borderColor: Int, var bgColor: Int) {
        override fun toString(): String {
            return "ColorConfig(textColor=$textColor, positiveActionButtonColor=$positiveActionButtonColor, negativeActionButtonColor=$negativeActionButtonColor, borderColor=$borderColor, bgColor=$bgColor)"
        }

        /**
         * Equal only when all five color fields match; the fields are var, so equality can change
         * after construction.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorConfig) return false
            if (textColor != other.textColor) return false
            if (positiveActionButtonColor != other.positiveActionButtonColor) return false
            if (negativeActionButtonColor != other.negativeActionButtonColor) return false
            if (borderColor != other.borderColor) return false
            if (bgColor != other.bgColor) return false

            return true
        }

        /**
         * Folds the five fields with multiplier 31 in declaration order; for example, textColor 1
         * with every other field 0 gives 31^4 = 923521. Mutating a field changes the hash, so a
         * config should not be changed while it is used as a hash key.
         */
        override fun hashCode(): Int {
            var result = textColor
            result = 31 * result + positiveActionButtonColor
            result = 31 * result + negativeActionButtonColor
            result = 31 * result + borderColor
            result = 31 * result + bgColor
            return result
        }
    }

/**
 * disabledColors
 * */

    val DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE = 11
    /**
     * Fallbacks used in the DISABLED branch when textData has no type or maxLines.
     */
    val DISABLED_MESSAGE_DEFAULT_MAX_LINES = 2

    /**
     * text color as grey500
     * add,remove color as grey400
     * border color as grey300, background as grey100
     */
    val DISABLED_COLOR_CONFIG_1: ColorConfig by lazy {
        ColorConfig(
            grey500Color,
            grey400Color,
            grey400Color,
            grey300Color,
            grey100Color
        )
    }
    /**
     * text color as grey700
     * add,remove color as grey400
     * border color as grey300, background as grey100
     */
    val DISABLED_COLOR_CONFIG_2: ColorConfig by lazy {
        ColorConfig(
            grey700Color,
            grey400Color,
            grey400Color,
            grey300Color,
            grey100Color
        )
    }
    /**
     * Initialized during construction, which forces DISABLED_COLOR_CONFIG_1 and its grey colors to
     * resolve before init runs.
     */
    private var disabledColorConfig = DISABLED_COLOR_CONFIG_1

/**
 * enabledNonZeroColors
 * */

    /**
     * text,add,remove color as white
     * border color as themeColor500
     */
    val ENABLED_NON_ZERO_COLOR_CONFIG_1: ColorConfig by lazy {
        ColorConfig(
            whiteColor,
            whiteColor,
            whiteColor,
            themeColor500,
            themeColor500
        )
    }
    /**
     * text color as black
     * add,remove color as themeColor500
     * border color as themeColor500, background as themeColor050
     */
    val ENABLED_NON_ZERO_COLOR_CONFIG_2: ColorConfig by lazy {
        ColorConfig(
            blackColor,
            themeColor500,
            themeColor500,
            themeColor500,
            themeColor050
        )
    }
    /**
     * Default for enabled, non-zero counts; setEnabledNonZeroColorConfig replaces it and redraws.
     */
    private var enabledNonZeroColorConfig = ENABLED_NON_ZERO_COLOR_CONFIG_1

/**
 * enabledZeroColors
 * */

    /**
     * text,add,remove color as white
     * border color as themeColor500
     */
    val ENABLED_ZERO_COLOR_CONFIG_1: ColorConfig by lazy {
        ColorConfig(
            whiteColor,
            whiteColor,
            whiteColor,
            themeColor500,
            themeColor500
        )
    }
    /**
     * Default for the enabled zero-count state; setEnabledZeroColorConfig replaces it and redraws.
     */
    private var enabledZeroColorConfig = ENABLED_ZERO_COLOR_CONFIG_1

    /**
     * Both dispatchers are built with this view and an integer and are shared by every child that
     * refresh wires to them.
     */
    private val viewHelperClickListener: DispatchingClickListener =  DispatchingClickListener(this, 29)
    private val viewHolderClickListener: ClickDispatcher =  ClickDispatcher(this, 22)
    /**
     * Public and reassignable; a new listener reaches the children only on the next refresh in the
     * DISABLED state.
     */
    var disabledClickListener: OnClickListener = CollapseRowClickListener(this, 19)

    /**
     * A count above 99, that is 100 or more, switches the NORMAL non-zero layout to the wider
     * title weights.
     */
    private val highCountThreshold = 99 // this indicates that count has reached 3 digits

    /**
     * Renamed on the JVM because the explicit setStepperInterface function would otherwise clash
     * with this property's setter.
     */
    @set:JvmName("assignStepperInterface")
    var stepperInterface: StepperInterface? = null

    /**
     * Runs after all the fields above are initialized, so refresh at the end can use every view
     * and color.
     */
    init {
        removeAllViews()
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // inflated children.
        val view: View = LayoutInflater.from(context).inflate(R.layout.v3_stepper_layout, this, true)
        addButton = view.findViewById(R.id.button_add)
        removeButton = view.findViewById(R.id.button_remove)
        rootLayout = view.findViewById(R.id.ll_root)
        titleTextView = view.findViewById(R.id.text_view_title)
        // Reads index 0 of the size attribute array, defaulting to 1, and recycles the TypedArray
        // right after reading.
        context.theme.obtainStyledAttributes(attrs, StripStyleable.stepperSizeV3Attrs, defStyleAttr, defStyleRes).apply {
            size = indexValueToStepperSize(getInt(0, 1))
            recycle()
        }

        stepperInterface = object: StepperInterface {
            override fun onIncrement() {
            }

            override fun onDecrement() {
            }

            override fun onDisabledClick() {
            }

            override fun onMaxCountClick() {
            }
        }
        // Draws the starting state: ENABLED, NORMAL, count 0, which takes the ZERO branches
        // throughout refresh.
        refresh()
    }

    /**
     * Every index maps to MEDIUM, the only size defined.
     */
    private fun indexValueToStepperSize(index: Int): StepperSize {
        return when(index) {
            else -> StepperSize.MEDIUM
        }
    }

    /**
     * Index 0 selects BINARY and any other value NORMAL; nothing is redrawn until the next
     * refresh.
     */
    fun setStepperType(index: Int) {
        if (index == 0) {
            setV3StepperType(StepperType.BINARY)
        } else {
            setV3StepperType(StepperType.NORMAL)
        }
    }

    fun setStepperInterface(zStepperInterface: StepperInterface) {
        this.stepperInterface = zStepperInterface
    }

    /**
     * BINARY overrides the requested value; for example, setMaxCount(5) on a BINARY stepper leaves
     * maxCount at 1.
     */
    fun setMaxCount(newMaxCount: Int) {
        maxCount = newMaxCount
        if (type == StepperType.BINARY) {
            maxCount = 1
        }
        refresh()
    }

    /**
     * Used whenever activeState is DISABLED, on this and every later refresh.
     */
    fun setDisabledColorConfig(colorConfig: ColorConfig) {
        disabledColorConfig = colorConfig
        refresh()
    }

    fun setEnabledNonZeroColorConfig(colorConfig: ColorConfig) {
        enabledNonZeroColorConfig = colorConfig
        refresh()
    }

    fun setEnabledZeroColorConfig(colorConfig: ColorConfig) {
        enabledZeroColorConfig = colorConfig
        refresh()
    }

    /**
     * Colors the title and both icons, then gives the whole stepper and the add button the same
     * background, border color and pair of dimension values.
     */
    private fun setColorConfig(colorConfig: ColorConfig) {
        titleTextView.setTextColor(colorConfig.textColor)
        addButton.setTextColor(colorConfig.positiveActionButtonColor)
        removeButton.setTextColor(colorConfig.negativeActionButtonColor)

        ViewUtils2.setBackgroundWithStroke(
            this,
            colorConfig.bgColor,
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context),
            colorConfig.borderColor,
            context.resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
        )
        ViewUtils2.setBackgroundWithStroke(
            addButton,
            colorConfig.bgColor,
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context),
            colorConfig.borderColor,
            context.resources.getDimensionPixelSize(R.dimen.dimen_point_seven)
        )
    }

    /**
     * Switching to BINARY caps maxCount at 1; switching back to NORMAL leaves that cap in place.
     */
    private fun setV3StepperType(stepperType: StepperType) {
        type = stepperType
        if (type == StepperType.BINARY) {
            maxCount = 1
        }
    }

    /**
     * Rebuilds the whole appearance from state in a fixed order: visibility and weights, root
     * size, listeners, text, then colors. Each pass sets every child's listener, so earlier
     * listeners never linger across states.
     */
    fun refresh() {
        countState = if (count == INITIAL_VALUE) {
            StepperCountState.ZERO
        } else {
            StepperCountState.NON_ZERO
        }
        // Resets the add button padding to zero every pass, since the branches below do not
        // restore it.
        ViewUtils2.setPaddingDimens(
            addButton,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
            R.dimen.dimen_0
        )
        // Auto-size takes whole dp values, so the default size in pixels is divided by density;
        // for example, 42 px at density 3.0 gives a maximum of 14 dp, a minimum of 4 and a step of
        // 1.
        titleTextView.setAutoSizeTextTypeUniformWithConfiguration(
            MINIMUM_TEXT_SIZE,
            ((resources.getDimension(R.dimen.stepper_v3_text_size_default)  / resources.displayMetrics.density)).toInt(),
            AUTO_SIZE_TEXT_GRANULARITY,
            TypedValue.COMPLEX_UNIT_DIP
        )

        when (activeState) {
            StepperActiveState.ENABLED -> {
                addButton.visibility = VISIBLE
                when (countState) {
                    StepperCountState.NON_ZERO -> {
                        when (type) {
                            StepperType.NORMAL -> {
                                titleTextView.visibility = VISIBLE
                                titleTextView.setAutoSizeTextTypeUniformWithConfiguration(
                                    MINIMUM_TEXT_SIZE,
                                    ((resources.getDimension(R.dimen.stepper_v3_text_size_default)  / resources.displayMetrics.density)).toInt(),
                                    AUTO_SIZE_TEXT_GRANULARITY,
                                    TypedValue.COMPLEX_UNIT_DIP
                                )
                                removeButton.visibility = VISIBLE

                                // Weights are set only past the threshold; for example, 100 gives
                                // the title 1.5 and each button 0.75.
                                if (count > highCountThreshold) {
                                    ViewUtils2.setLayoutWeight(titleTextView, 1.5f)
                                    ViewUtils2.setLayoutWeight(addButton, 0.75f)
                                    ViewUtils2.setLayoutWeight(removeButton, 0.75f)
                                }
                            }
                            else -> {
                                titleTextView.visibility = VISIBLE
                                titleTextView.setAutoSizeTextTypeUniformWithConfiguration(
                                    MINIMUM_TEXT_SIZE,
                                    ((resources.getDimension(R.dimen.stepper_v3_text_size_default)  / resources.displayMetrics.density)).toInt(),
                                    AUTO_SIZE_TEXT_GRANULARITY,
                                    TypedValue.COMPLEX_UNIT_DIP
                                )
                                // INVISIBLE rather than GONE keeps the remove slot in the row, and
                                // its 0.25 weight with the title at 2 leaves space for the word
                                // shown in place of a number.
                                removeButton.visibility = INVISIBLE
                                ViewUtils2.setLayoutWeight(titleTextView, 2f)
                                ViewUtils2.setLayoutWeight(addButton, 0.75f)
                                ViewUtils2.setLayoutWeight(removeButton, 0.25f)
                            }
                        }
                    }
                    // At zero only the add button stays visible, with auto-size turned off so the
                    // icon keeps its fixed text size.
                    StepperCountState.ZERO -> {
                        titleTextView.visibility = GONE
                        removeButton.visibility = GONE
                        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(addButton, androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

                        titleTextView.setAutoSizeTextTypeUniformWithConfiguration(
                            MINIMUM_TEXT_SIZE,
                            ((resources.getDimension(R.dimen.stepper_v3_text_size_default)  / resources.displayMetrics.density)).toInt(),
                            AUTO_SIZE_TEXT_GRANULARITY,
                            TypedValue.COMPLEX_UNIT_DIP
                        )
                        ViewUtils2.setPaddingDimens(addButton, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
                    }
                }
            }
            // Without textData the disabled stepper shows the add label and icon; with textData it
            // shows only the message.
            StepperActiveState.DISABLED -> {
                if (textData != null) {
                    titleTextView.visibility = VISIBLE
                    addButton.visibility = GONE
                    removeButton.visibility = GONE
                } else {
                    titleTextView.visibility = VISIBLE
                    addButton.visibility = VISIBLE
                    removeButton.visibility = INVISIBLE
                    addButton.gravity = Gravity.TOP or Gravity.END
                    ViewUtils2.setPaddingDimens(addButton, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
                }
            }
        }

        var layoutWidth = 0
        var layoutHeight = 0

        // Both sizes use the same height; only the width changes, wrapping the content at zero and
        // filling the parent otherwise.
        if (count == 0) {
            when (size) {
                StepperSize.MEDIUM -> {
                    layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutHeight = context.resources.getDimensionPixelOffset(R.dimen.v3_stepper_height_large)
                }
            }
        } else {
            when (size) {
                StepperSize.MEDIUM -> {
                    layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutHeight = context.resources.getDimensionPixelOffset(R.dimen.v3_stepper_height_large)
                }
            }
        }

        // Applied to rootLayout, the inflated child of this FrameLayout, so the size change takes
        // effect inside the stepper.
        val layoutParams = LayoutParams(layoutWidth, layoutHeight)
        rootLayout.layoutParams = layoutParams


        // Listener wiring: BINARY sends every child to one dispatcher per count state, NORMAL at
        // zero makes the whole area clickable, and NORMAL above zero splits add and remove between
        // the two dispatchers.
        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (type) {
                    StepperType.BINARY -> {
                        when (countState) {
                            StepperCountState.ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleTextView.setOnClickListener(viewHelperClickListener)
                                addButton.setOnClickListener(viewHelperClickListener)
                                removeButton.setOnClickListener(viewHelperClickListener)
                            }
                            StepperCountState.NON_ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleTextView.setOnClickListener(viewHolderClickListener)
                                addButton.setOnClickListener(viewHolderClickListener)
                                removeButton.setOnClickListener(viewHolderClickListener)
                            }
                        }
                    }
                    else -> {
                        when (countState) {
                            StepperCountState.ZERO -> {
                                rootLayout.setOnClickListener(viewHelperClickListener)
                                titleTextView.setOnClickListener(viewHelperClickListener)
                                addButton.setOnClickListener(viewHelperClickListener)
                                removeButton.setOnClickListener(viewHelperClickListener)
                            }
                            // The title and root get no listener here, so tapping the number
                            // itself does nothing.
                            StepperCountState.NON_ZERO -> {
                                rootLayout.setOnClickListener(null)
                                titleTextView.setOnClickListener(null)
                                addButton.setOnClickListener(viewHelperClickListener)
                                removeButton.setOnClickListener(viewHolderClickListener)
                            }
                        }
                    }
                }
            }
            else -> {
                // Every state other than ENABLED routes the three children to
                // disabledClickListener.
                rootLayout.setOnClickListener(null)
                titleTextView.setOnClickListener(disabledClickListener)
                addButton.setOnClickListener(disabledClickListener)
                removeButton.setOnClickListener(disabledClickListener)
            }
        }

        // The add icon defaults to plus; only the BINARY non-zero case swaps it for the cross
        // icon.
        var actionText = ""
        var actionIcon = context.getString(R.string.icon_font_plus) ?: ""
        val removeIcon = context.getString(R.string.icon_font_remove)

        // Both icons get the same pixel size on every refresh, overriding any auto-size result.
        val atomTextAppearance = resources.getDimension(R.dimen.sushi_textsize_700)

        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, atomTextAppearance)
        removeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, atomTextAppearance)

        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (type) {
                    StepperType.NORMAL -> {
                        when (countState) {
                            // Example: NORMAL, count 3 shows the text "3" between remove and plus.
                            StepperCountState.NON_ZERO -> {        // Case 1
                                actionText = "$count"
                            }
                            StepperCountState.ZERO -> {            // Case 2
                                actionText = context.getString(R.string.stepper_add) ?: ""
                            }
                        }
                    }
                    else -> {
                        when (countState) {
                            // BINARY above zero shows the added label with a cross icon instead of
                            // a number.
                            StepperCountState.NON_ZERO -> {        // Case 3
                                actionText = context.getString(R.string.stepper_added) ?: ""
                                actionIcon = context.getString(R.string.icon_font_cross) ?: ""
                            }
                            StepperCountState.ZERO -> {           // Case 4
                                actionText = context.getString(R.string.stepper_add) ?: ""
                            }
                        }
                    }
                }
            }
            // textData type and maxLines fall back to the two defaults above when they are null.
            StepperActiveState.DISABLED -> {
                if (textData != null) {
                    titleTextView.setTextViewType(textData?.type ?: DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE)
                    titleTextView.setAllCaps(false)
                    titleTextView.setMaxLines(textData?.maxLines ?: DISABLED_MESSAGE_DEFAULT_MAX_LINES)
                    actionText = textData?.text?.toString() ?: ""
                } else {
                    titleTextView.setAllCaps(true)
                    actionText = context.getString(R.string.stepper_add) ?: ""
                }
            }
        }
        // These run for every state after the branches above.
        titleTextView.setAllCaps(true)
        titleTextView.setMaxLines(1)

        // In the enabled state at zero the title text is never rewritten, so it keeps whatever it
        // showed before. It is GONE in the enabled ZERO state. The disabled state always updates it.
        if (count != INITIAL_VALUE || activeState == StepperActiveState.DISABLED) {
            ViewUtils2.setTextData(
                titleTextView,
                ZTextData.create(
                    type = 35,
                    text = actionText
                )
            )
        }

        // Applied after the text is set, in raw pixels from the same default dimension used by
        // auto-size.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils2.getDimensionPixelOffset(R.dimen.stepper_v3_text_size_default, context).toFloat())

        addButton.text = actionIcon
        removeButton.text = removeIcon

        when (activeState) {
            StepperActiveState.ENABLED -> {
                when (countState) {
                    StepperCountState.NON_ZERO -> {
                        // Example: maxCount 3 and count 3 meet this test, so the add icon turns to
                        // the themeColor400 value while every other color comes from the enabled
                        // non-zero config.
                        if (count >= maxCount) {
                            setColorConfig(enabledNonZeroColorConfig.run {
                                ColorConfig(
                                    this.textColor,
                                    red400Color,
                                    this.negativeActionButtonColor,
                                    this.borderColor,
                                    this.bgColor
                                )
                            })
                            // The copy has already been applied, so returning skips the normal
                            // non-zero colors.
                            return
                        }
                        setColorConfig(enabledNonZeroColorConfig)
                    }
                    StepperCountState.ZERO -> {
                        setColorConfig(enabledZeroColorConfig)
                    }
                }
            }
            StepperActiveState.DISABLED -> {
                setColorConfig(disabledColorConfig)
            }
        }

    }

    companion object {
        /**
         * The zero count that decides the ZERO state and that the count property starts with.
         */
        const val INITIAL_VALUE = 0
        private const val MINIMUM_TEXT_SIZE = 4
        private const val AUTO_SIZE_TEXT_GRANULARITY = 1
    }
}
