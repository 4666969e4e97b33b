/*
 * Extends the platform Checkable contract with an integer checkableId and setters for a
 * ZCheckableStripV2 change listener and a SushiCheckBox change-allowed listener.
 */
package com.zomato.ui.atomiclib.molecules

import com.zomato.sushilib.molecules.inputfields.SushiCheckBox

interface Checkable : android.widget.Checkable {
    var checkableId: Int
    fun setOnCheckedChangeListener(onCheckedChangeListener: ZCheckableStripV2.OnCheckedChangeListener?)
    fun setCheckChangeAllowedListener(allowedListener: SushiCheckBox.OnCheckChangeAllowedListener?)
}
