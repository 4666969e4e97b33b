package com.zomato.ui.atomiclib.data.radiobutton.type6

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRadioButton

/**
 * Holds a type 6 radio row laid out like layout_radio_button_type_6: its bound data, its radio
 * button and the interaction told when the row gets selected.
 */
class ZRadioButton6ViewHolder(
    itemView: View,
    val listener: RadioButton6View.RadioButton6Interaction? = null
) : RecyclerView.ViewHolder(itemView) {

    var data: ZRadioButton6Data? = null

    val radioButton: ZRadioButton = itemView.findViewById(R.id.radioButton)
}
