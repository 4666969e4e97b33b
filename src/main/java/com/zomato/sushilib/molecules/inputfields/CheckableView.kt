package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of a check box (or, when [isRadio], a radio button) and its text. Tapping anywhere on the
 * row toggles it; a radio row only ever turns on this way.
 */
open class CheckableView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    checkableType: Int = 0,
    private val isRadio: Boolean = false
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), SushiCheckable {

    var checkBox: CompoundButton? = if (isRadio) SushiRadioButton(ctx) else SushiCheckBox(ctx)

    private val textView = TextView(ctx)

    private var checkedChangeListener: OnCheckedChangeListener? = null

    private var checkChangeAllowedListener: SushiCheckBox.OnCheckChangeAllowedListener? = null

    var primaryText: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        checkBox?.isClickable = false
        addView(checkBox)
        addView(textView)
        setOnClickListener {
            if (isRadio) isChecked = true else toggle()
        }
    }

    fun setPrimaryText(text: String?) {
        primaryText = text
    }

    /**
     * The colour of the control and the text.
     */
    fun setDefaultColor(color: Int) {
        checkBox?.buttonTintList = ColorStateList.valueOf(color)
        textView.setTextColor(color)
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    override fun setCheckChangeAllowedListener(listener: SushiCheckBox.OnCheckChangeAllowedListener?) {
        checkChangeAllowedListener = listener
    }

    override fun isChecked(): Boolean = checkBox?.isChecked == true

    /**
     * A change to a new state that the allowed-listener refuses is dropped; the change listener
     * hears only actual changes.
     */
    override fun setChecked(checked: Boolean) {
        if (checked == isChecked) return
        if (checkChangeAllowedListener?.isAllowed(checked) == false) return
        checkBox?.isChecked = checked
        checkedChangeListener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SushiCheckable, isChecked: Boolean)
    }
}
