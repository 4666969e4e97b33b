/*
 * Renders a rounded, stroked capsule from CapsuleData, holding a text input with an optional
 * symbol on its left or right. setData stores the data and applies visibility, background and
 * symbol. It then shows either the hint or the text, and finally calls refreshEditable, which
 * reads the stored editable flag to lock or unlock the field and request the keyboard.
 * setOverrideZTextViewType only records a value that setData reads, so it must be called before
 * setData to take effect. The TextWatcher kept by setTextWatcher is also used by setData, which
 * detaches it while clearing the field.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.capsule.CapsuleData

class ZCapsule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<CapsuleData> {

    /**
     * Fallback colour for both the fill and the stroke when the bound data supplies neither.
     */
    val defaultBgColor: Int = ThemeUtils.resolveAttrColor(android.R.attr.windowBackground, context)
    val cornerRadius: Float
    val strokeWidth: Int
    val inputField: ZTextInputField
    val symbolLeft: ZTextView
    val symbolRight: ZTextView

    private var data: CapsuleData? = null
    private var overrideTextViewType: Int? = null

    init {
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.dimen_one_point_five)
        // Inflating into this view attaches the layout's children, so it must run before the
        // findViewById lookups below.
        inflate(context, R.layout.capsule_layout, this)
        inputField = findViewById(R.id.inputField)
        symbolLeft = findViewById(R.id.symbolLeft)
        symbolRight = findViewById(R.id.symbolRight)
        // The spacing dimension is applied only to the left and right, and the existing top and
        // bottom padding are kept.
        setPadding(padding, paddingTop, padding, paddingBottom)
        orientation = HORIZONTAL
    }

    /**
     * A null type leaves the current style untouched. Otherwise the size comes from
     * ZTextView.getTextSizeRes in pixels, and the weight is derived from the type's tens digit.
     */
    private fun applyTextStyle(textType: Int?) {
        textType?.let {
            inputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(it)).toFloat()
            )
            // The tens digit of the text type selects the font weight
            val fontWeightRank = it / 10
            // For example, type 23 gives rank 2, and (2 + 3) * 100 = 500.
            val fontWeight = (fontWeightRank + FONT_WEIGHT_BASE) * 100
            inputField.setTextFontWeight(fontWeight)
        }
    }

    private fun refreshEditable() {
        // Any value other than MODE_EDITABLE, or no bound data at all, locks the field.
        if (data?.editable == MODE_EDITABLE) {
            inputField.setEditable(true)
            data?.let {
                inputField.setInputType(it.inputType)
            }
            // The keyboard toggle runs 200 ms later and only if requestFocus reported that the
            // field actually took focus.
            inputField.editText.requestFocus().let { focused ->
                inputField.editText.postDelayed({
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (focused) {
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                    }
                }, 200)
            }
        } else {
            inputField.setEditable(false)
        }
    }

    fun setEditable(editable: Int) {
        // With no data bound nothing is stored, so refreshEditable sees a null flag and locks the
        // field.
        data?.editable = editable
        refreshEditable()
    }

    /**
     * The value is read only at the next setData, and only when the text is non-empty.
     */
    fun setOverrideZTextViewType(overrideTextViewType: Int?) {
        this.overrideTextViewType = overrideTextViewType
    }

    private var textWatcher: TextWatcher? = null
    fun setTextWatcher(textWatcher: TextWatcher?) {
        // Detaching the previous watcher first keeps at most one watcher from this class attached,
        // and passing null simply detaches it.
        inputField.editText.removeTextChangedListener(this.textWatcher)
        this.textWatcher = textWatcher
        this.textWatcher?.let { inputField.editText.addTextChangedListener(it) }
    }

    override fun setData(data: CapsuleData?) {
        this.data = data
        // visible == true wins. Otherwise the data's own visibility is used, and INVISIBLE is used
        // when the data or that field is null.
        visibility = if (data?.visible == true) VISIBLE else data?.visibility ?: INVISIBLE

        val color = context.let {
            val bgColor = data?.bgColorData?.getColor(it)
            val strokeColor = data?.strokeColorData?.getColor(it)
            Pair(bgColor, strokeColor)
        }
        // The stroke falls back to the fill colour, then to the theme window background, so data
        // with only bgColor gets a stroke matching its fill.
        ViewUtils2.setRoundedBackgroundWithStroke(
            this,
            color.first ?: defaultBgColor,
            cornerRadius,
            color.second ?: (color.first ?: defaultBgColor),
            strokeWidth
        )

        // When symbolData is null, both symbol views keep whatever visibility they had before.
        data?.symbolData?.let {
            // Any symbolPosition other than 1, including null, places the symbol on the left.
            when (data?.symbolPosition) {
                // Symbol placed on the right
                1 -> {
                    ViewUtils2.setTextData(symbolRight, it)
                    symbolRight.visibility = VISIBLE
                    symbolLeft.visibility = GONE
                }
                else -> {
                    ViewUtils2.setTextData(symbolLeft, it)
                    symbolLeft.visibility = VISIBLE
                    symbolRight.visibility = GONE
                }
            }
        }

        // True only when the text exists and is empty, so a null textData or null text takes the
        // else branch.
        val isTextEmpty = data?.textData?.text?.isEmpty() == true
        if (isTextEmpty) {
            // Empty text: show the hint and clear the field
            inputField.editText.hint = data?.hintData?.text
            applyTextStyle(data?.hintData?.type)
            inputField.editText.apply {
                // The watcher is detached around setText("") so clearing the field does not reach
                // the caller's watcher, then it is reattached.
                removeTextChangedListener(textWatcher)
                setText("")
                textWatcher?.let { addTextChangedListener(it) }
            }
        } else {
            ViewUtils2.setTextData(inputField.editText, data?.textData, GONE)
            // The override type replaces the style only here. The hint branch styles with the
            // hint's own type.
            overrideTextViewType?.let {
                applyTextStyle(it)
            }
        }
        // Runs last so the editable state and focus reflect the data stored above.
        refreshEditable()
    }

    var interaction: Interaction?
        get() = null
        set(value) {}

    companion object {
        /**
         * Compared against CapsuleData.editable in refreshEditable.
         */
        const val MODE_EDITABLE = 1
        const val DEFAULT_VALUE = 0
        /**
         * Added to the tens digit of a text type before scaling by 100 to get a font weight.
         */
        const val FONT_WEIGHT_BASE = 3
    }

    interface Interaction {
        fun onAction()
    }

}
