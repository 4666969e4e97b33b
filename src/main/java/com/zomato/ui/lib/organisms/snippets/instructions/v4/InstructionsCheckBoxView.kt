package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener

/**
 * Instruction row with an icon, a title and a checkbox. A tap on the row goes through
 * ImageTextType46ClickListener (type 17), which tells interaction and toggles the box unless the
 * box is disabled.
 */
class InstructionsCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InstructionsCheckBoxInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextCheckBox3Data> {

    var currentData: ImageTextCheckBox3Data? = null

    var checkBox: ZCheckBox? = null

    private var iconView: ZIconFontTextView? = null
    private var titleView: ZTextView? = null

    interface InstructionsCheckBoxInteraction {
        fun onCheckBoxClicked(data: ImageTextCheckBox3Data?)
    }

    init {
        inflate(context, R.layout.layout_v2_checkbox_instruction_pillview, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        iconView = findViewById(R.id.icon)
        checkBox = findViewById(R.id.checkbox)
        titleView = findViewById(R.id.title)
        // The row takes the tap; the box only shows the state the click listener writes.
        checkBox?.isClickable = false
        setOnClickListener(ImageTextType46ClickListener(this, 17))
    }

    /**
     * A disabled box keeps the checked state of its data.
     */
    fun onDisabledClick() {
        checkBox?.isChecked = currentData?.checkBoxData?.isChecked == true
    }

    override fun setData(data: ImageTextCheckBox3Data?) {
        currentData = data
        if (data == null) return
        titleView?.let { ViewUtils2.setTextData(it, ZTextData.create(defaultTextSize = 24, data = data.titleData, colorResId = R.color.sushi_grey_900)) }
        iconView?.let { ViewUtils2.bindIconData(it, data.leftIcon) }
        data.checkBoxData?.let {
            checkBox?.visibility = View.VISIBLE
            checkBox?.isEnabled = it.isDisabled != true
            checkBox?.isChecked = it.isChecked == true
        } ?: run { checkBox?.visibility = View.GONE }
    }
}
