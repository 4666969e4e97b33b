/*
 * Observer for a customization fragment whose behaviour is fixed by the mode given at
 * construction. Mode 0 treats the value as an optional title for the mini message area. Any other
 * mode treats it as a Boolean that enables or disables the button container and the dish stepper.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BaseMenuCustomizationObserver3(val fragment: BaseMenuCustomizationFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                with(fragment) {
                    val title = t as TextData?
                    ViewUtils2.setZTextData(miniMessageContainer, ZTextData.Companion.create(21,
                            title, textColorResId = R.color.sushi_blue_500))
                    // With no title, the alignment falls back to the center alignment name, so a
                    // gravity is still set while both containers are hidden.
                    miniMessageContainer.gravity = ViewUtils2.alignmentToGravity(title?.alignment ?: TextData.ALIGNMENT.center.name)
                    miniMessageContainer.visibility = if (title != null) View.VISIBLE else View.GONE
                    // Both containers use the same null check, so a null title hides the outer
                    // message container as well as the mini one.
                    messageContainer.visibility = if (title != null) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val enabled = t as Boolean
                with(fragment) {
                    buttonContainer?.isEnabled = enabled
                    if(enabled){
                        dishStepper.enable()
                    } else {
                        dishStepper.disable()
                    }
                }
            }
        }
    }
}
