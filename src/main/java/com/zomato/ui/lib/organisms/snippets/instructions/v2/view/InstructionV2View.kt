package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener

/**
 * A delivery instruction row with a checkbox. A tap goes through ClickDispatchListener (kind 4):
 * an enabled box flips checkBoxHolder's isChecked and shows it, a disabled one tells [listener]
 * and is redrawn unchanged through [refresh].
 */
class InstructionV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: InstructionV2Listener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    var checkBoxHolder: CheckBoxDataProvider? = null
    var checkBox: CompoundButton? = null

    init {
        setOnClickListener(ClickDispatchListener(this, 4))
    }

    /** Shows checkBoxHolder's checked and disabled state on [checkBox]; a missing value counts as unchecked and enabled. */
    fun refresh() {
        val data = checkBoxHolder?.checkBoxData
        checkBox?.isChecked = data?.isChecked == true
        checkBox?.isEnabled = data?.isDisabled != true
    }

    interface InstructionV2Listener {
        fun onDisabledCheckBoxClicked(holder: CheckBoxDataProvider?)
    }
}
