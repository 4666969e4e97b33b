/*
 * Stacks two centred Switch widgets in one frame so they behave as a single toggle. The switch
 * added first is drawn underneath the other. The shared setters push checked, clickable, enabled,
 * width and click-listener changes to both switches. setThumbImage turns a drawable into a fresh
 * bitmap thumb for either switch.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import kotlin.math.roundToInt

class SwitchContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var firstSwitch: Switch? = null
    var secondSwitch: Switch? = null

    init {
        // The container and both switches share this one LayoutParams instance, so changing its
        // height or width through any of them changes all three.
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        this.layoutParams = layoutParams

        firstSwitch = Switch(context).apply {
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER
        }

        secondSwitch = Switch(context).apply {
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER
        }

        // secondSwitch is added first and so is drawn beneath firstSwitch, which covers it.
        addView(secondSwitch)
        addView(firstSwitch)
    }

    fun setThumbImage(thumbSwitch: Switch?, bd: BitmapDrawable?, size: Int, aspectRatio: Float) {
        // The thumb is round(size × aspectRatio) wide and size tall; for example, 40 and 1.5 give
        // a 60×40 bitmap. Both sides must come out at least 1 or createBitmap throws. With a null
        // drawable, nothing is drawn and the new bitmap stays fully transparent.
        bd?.setBounds(0, 0, (size * aspectRatio).roundToInt(), size)

        val bitmap = Bitmap.createBitmap((size * aspectRatio).roundToInt(), size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bd?.draw(canvas)

        thumbSwitch?.thumbDrawable = BitmapDrawable(resources, bitmap)
    }

    /**
     * Taps on either switch or on the frame itself all reach the same listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        firstSwitch?.setOnClickListener(listener)
        secondSwitch?.setOnClickListener(listener)
        super.setOnClickListener(listener)
    }

    /**
     * Both switches are checked together, so their thumbs slide in step.
     */
    fun setState(selected: Boolean) {
        secondSwitch?.isChecked = selected
        firstSwitch?.isChecked = selected
    }

    fun setSwitchClickable(isClickable: Boolean) {
        secondSwitch?.isClickable = isClickable
        firstSwitch?.isClickable = isClickable
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        secondSwitch?.isEnabled = isEnabled
        firstSwitch?.isEnabled = isEnabled
    }

    /**
     * A null width leaves both switches' current minimum width unchanged.
     */
    fun setSwitchWidth(switchWidth: Int?) {
        if(switchWidth != null) {
            val switchMinWidth = switchWidth.toInt()
            firstSwitch?.switchMinWidth = switchMinWidth
            secondSwitch?.switchMinWidth = switchMinWidth
        }
    }
}
