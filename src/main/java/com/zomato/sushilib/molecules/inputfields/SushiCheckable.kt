package com.zomato.sushilib.molecules.inputfields

import android.widget.Checkable

/**
 * A checkable row of the kit, which tells a listener when its state changes and can have a
 * change vetoed.
 */
interface SushiCheckable : Checkable {

    fun setOnCheckedChangeListener(listener: CheckableView.OnCheckedChangeListener?)

    fun setCheckChangeAllowedListener(listener: SushiCheckBox.OnCheckChangeAllowedListener?)
}
