package com.zomato.ui.atomiclib.molecules

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A quantity stepper: a remove button, the count and an add button. Taps only report to the
 * StepperInterface (a ZStepperInterface is also told the value asked for); the owner changes the
 * count through setCount or updateCount. An add at the
 * max count, or any tap while disabled, reports onIncrementFail instead.
 */
open class ZStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** Told of taps on the buttons. */
    interface StepperInterface {
        fun onIncrement()

        fun onDecrement()

        /** An add that could not happen: the stepper is disabled or at its max count. */
        fun onIncrementFail() {}
    }

    interface StepperListener : StepperInterface

    private val removeButton = ZIconFontTextView(context)
    private val countView = ZTextView(context)
    private val addButton = ZIconFontTextView(context)

    @set:JvmName("assignStepperInterface")
    var stepperInterface: StepperInterface? = null
    @set:JvmName("assignMaxCount")
    var maxCount: Int = Int.MAX_VALUE
    private var isStepperEnabled = true

    /** The ZStepperV2 (with its shine) that an owner pairs with this stepper; this stepper draws none itself, so null until set. */
    var stepperV2: ZStepperV2? = null

    /** The lowest count the remove button goes down to. */
    private var minCount: Int = 0

    /** 1 small, 2 normal, 3 large: the text size of the count and the icons. */
    private var sizeType: Int = SIZE_NORMAL

    @get:JvmName("countValue")
    val count: Int
        get() = currentCount

    private var currentCount: Int = 0

    /** COUNT_TYPE_BINARY (the count is only 0 or 1) or COUNT_TYPE_NUMERIC, as ZStepperData.countType. */
    private var countType: Int = COUNT_TYPE_NUMERIC

    /** The highest count the add button reaches: 1 for a binary stepper, else maxCount. */
    private val countLimit: Int
        get() = if (countType == COUNT_TYPE_BINARY) minOf(maxCount, 1) else maxCount

    /** Server colors per state; a state or color left null keeps the theme color. */
    private var stepperColorConfig: StepperColorConfig? = null

    /** Colors given by setColors; the state config, where set, still wins. */
    private var textColor: Int? = null
    private var iconColor: Int? = null
    private var disabledColor: Int? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        removeButton.text = context.getString(R.string.icon_font_remove)
        addButton.text = context.getString(R.string.icon_font_plus)
        countView.gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        listOf(removeButton, countView, addButton).forEach {
            it.setPadding(padding, padding, padding, padding)
            addView(it)
        }
        removeButton.setOnClickListener {
            if (isStepperEnabled && currentCount > minCount) {
                stepperInterface?.onDecrement()
                (stepperInterface as? ZStepperInterface)?.onStepperValueChanged(currentCount - 1)
            }
        }
        addButton.setOnClickListener {
            if (isStepperEnabled && currentCount < countLimit) {
                stepperInterface?.onIncrement()
                (stepperInterface as? ZStepperInterface)?.onStepperValueChanged(currentCount + 1)
            } else {
                stepperInterface?.onIncrementFail()
            }
        }
        applySize()
        updateView()
    }

    fun setStepperInterface(stepperInterface: StepperInterface?) {
        this.stepperInterface = stepperInterface
    }

    fun getCount(): Int = currentCount

    /** Back to the starting state: count 0, no max, enabled. */
    fun initStepper() {
        currentCount = 0
        maxCount = Int.MAX_VALUE
        isStepperEnabled = true
        updateView()
    }

    open fun setCount(count: Int) {
        currentCount = count
        updateView()
    }

    /** animate is accepted for callers that ask for it; the count changes at once. */
    fun setCount(count: Int, animate: Boolean?) {
        setCount(count)
    }

    /** The count with its bounds: the remove button stops at minCount, the add button at maxCount. */
    fun setCount(count: Int, minCount: Int, maxCount: Int) {
        this.minCount = minCount
        this.maxCount = maxCount
        setCount(count)
    }

    fun updateCount(count: Int, animate: Boolean) {
        setCount(count)
    }

    fun updateCount(count: Int, step: Int, animate: Boolean) {
        setCount(count)
    }

    fun setMaxCount(maxCount: Int?) {
        this.maxCount = maxCount ?: Int.MAX_VALUE
        updateView()
    }

    fun enable() {
        isStepperEnabled = true
        updateView()
    }

    fun disable() {
        isStepperEnabled = false
        updateView()
    }

    /** 0 is the active (enabled) state, any other value the inactive one, as StepperActiveState's order. */
    fun setActiveState(state: Int) = if (state == 0) enable() else disable()

    fun setCountType(countType: Int) {
        this.countType = countType
        updateView()
    }

    fun setZStepperSizeType(sizeType: Int) {
        this.sizeType = sizeType
        applySize()
    }

    /** Takes count and enabled state from data; null data leaves the stepper as it is. */
    fun setStepperData(data: ZStepperData?) {
        data ?: return
        currentCount = data.count
        data.limitConfigData?.maxQuantity?.let { maxCount = it }
        isStepperEnabled = data.activeState !is StepperState.DisabledState
        updateView()
    }

    fun setStepperColorConfig(config: StepperColorConfig?) {
        stepperColorConfig = config
        updateView()
    }

    /** Animates the remove button and count showing/hiding when the count changes from or to 0. */
    fun setTransitionEnabled(enabled: Boolean) {
        layoutTransition = if (enabled) LayoutTransition() else null
    }

    /** Text and icon colors, the disabled color (null keeps grey) and a bordered background. */
    fun setColors(textColor: Int, iconColor: Int, disabledColor: Int?, borderColor: Int, bgColor: Int) {
        this.textColor = textColor
        this.iconColor = iconColor
        this.disabledColor = disabledColor
        ViewUtils2.setRoundedRectBackground(
            this,
            bgColor,
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
            borderColor,
            ViewUtils2.dpToPx(1)
        )
        updateView()
    }

    private fun applySize() {
        val sizeRes = when (sizeType) {
            SIZE_SMALL -> R.dimen.sushi_textsize_200
            SIZE_LARGE -> R.dimen.sushi_textsize_500
            else -> R.dimen.sushi_textsize_400
        }
        val size = resources.getDimension(sizeRes)
        listOf(removeButton, countView, addButton).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) }
    }

    private fun updateView() {
        val color = if (isStepperEnabled) {
            ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
        } else {
            disabledColor ?: resources.getColor(R.color.sushi_grey_400)
        }
        val stateConfig = when {
            !isStepperEnabled -> stepperColorConfig?.disabledStateColorConfig
            currentCount > 0 -> stepperColorConfig?.activeStateColorConfig
            else -> stepperColorConfig?.activeZeroStateColorConfig
        }
        val iconColor = ViewUtils2.getColor(context, stateConfig?.iconColor) ?: this.iconColor?.takeIf { isStepperEnabled } ?: color
        removeButton.setTextColor(iconColor)
        countView.setTextColor(ViewUtils2.getColor(context, stateConfig?.textColor) ?: textColor?.takeIf { isStepperEnabled } ?: color)
        addButton.setTextColor(if (isStepperEnabled && currentCount >= countLimit) resources.getColor(R.color.sushi_grey_400) else iconColor)
        stateConfig?.bgColor?.let { ViewUtils2.getColor(context, it)?.let { bg -> setBackgroundColor(bg) } }
        // With nothing added only the add button shows.
        val showCount = currentCount > 0
        removeButton.visibility = if (showCount) View.VISIBLE else View.GONE
        countView.visibility = if (showCount) View.VISIBLE else View.GONE
        countView.text = currentCount.toString()
    }

    /** Collects the disabled state, count and max count, and applies them all to stepper in build(). */
    class Builder(private val stepper: ZStepper?) {
        var disabled: Boolean = false
        var count: Int = 0
        var maxCount: Int = Int.MAX_VALUE

        fun build() {
            stepper ?: return
            stepper.setMaxCount(maxCount)
            stepper.setCount(count)
            if (disabled) stepper.disable() else stepper.enable()
        }
    }

    companion object {
        const val SIZE_SMALL = 1
        const val SIZE_NORMAL = 2
        const val SIZE_LARGE = 3
        const val COUNT_TYPE_BINARY = 0
        const val COUNT_TYPE_NUMERIC = 1
    }
}
