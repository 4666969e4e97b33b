package com.zomato.ui.atomiclib.data.radiobutton.type4

import android.widget.CompoundButton

class RadioButtonCheckListener(val view: RadioButton4View) : CompoundButton.OnCheckedChangeListener {
    // The checked state always follows the bound data, so a user toggle is reverted here
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // With no bound data, the button is always forced back to unchecked.
        view.radioButton.isChecked = view.data?.isSelected == true
    }
}
