/*
 * Lays out two buttons side by side in a horizontal row and passes their clicks to a listener. The
 * init block builds the row once. setData then fills both buttons from a KeyboardFooterData, or
 * hides the whole footer when given null. Each click lambda reads keyboardViewInteraction when the
 * click happens, so the listener may be set before or after setData. While no listener is set, a
 * click calls no interaction method.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class KeyboardFooterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The setter gets a different JVM name so it does not clash with the explicit
     * setKeyboardViewInteraction method below, which has the same erased signature.
     */
    @set:JvmName("assignKeyboardViewInteraction")
    var keyboardViewInteraction: KeyboardViewInteraction? = null
    val button1: ZButton = ZButton(context)
    val button2: ZButton = ZButton(context)
    val sidePadding: Int = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)


    init {
        orientation = HORIZONTAL_ORIENTATION
        weightSum = 1F
        addView(button1)
        addView(button2)
        // The weights add up to the weightSum of 1, so button1 gets 40% and button2 gets 60% of
        // the row's free width.
        ViewUtils2.setLayoutWeight(button1, 0.4F)
        ViewUtils2.setLayoutWeight(button2, 0.6F)
        ViewUtils2.setMarginsFromDimens(button2, R.dimen.sushi_spacing_page_side)
        setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
    }

    /**
     * Null hides the footer with GONE, and non-null data makes it VISIBLE again, so the same view
     * can switch between the two states.
     */
    fun setData(data: KeyboardFooterData?){
        if(data != null){
            visibility = View.VISIBLE
            ZButton.setButtonData(button1, data.button1Data)
            ViewUtils2.setClickListenerWithTracking(button1, { data.button1Data }, { keyboardViewInteraction?.onButton1Clicked(data.button1Data) })
            ZButton.setButtonData(button2, data.button2Data)
            ViewUtils2.setClickListenerWithTracking(button2, { data.button2Data }, { keyboardViewInteraction?.onButton2Clicked(data.button2Data) })
        }else {
            visibility = View.GONE
        }
    }

    fun setKeyboardViewInteraction(listener: KeyboardViewInteraction) {
        keyboardViewInteraction = listener
    }


    interface KeyboardViewInteraction{
        fun onButton1Clicked(buttonData: ButtonData?)
        fun onButton2Clicked(buttonData: ButtonData?)
    }

    companion object{
        /**
         * Has the same value as LinearLayout.HORIZONTAL, which is 0.
         */
        const val HORIZONTAL_ORIENTATION = 0
    }
}
