package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A vertical group of checkable rows of which at most one is checked: checking a row unchecks the
 * others. The listener hears each change with the row's view id (set it to the row's position).
 */
open class SushiRadioGroupLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    private var listener: OnCheckedChangeListener? = null

    private var updating = false

    init {
        orientation = VERTICAL
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        (child as? SushiCheckable)?.setOnCheckedChangeListener(object : CheckableView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SushiCheckable, isChecked: Boolean) {
                onChildCheckedChanged(child, isChecked)
            }
        })
    }

    private fun onChildCheckedChanged(child: View, isChecked: Boolean) {
        if (isChecked && !updating) {
            updating = true
            for (i in 0 until childCount) {
                val other = getChildAt(i)
                if (other !== child) {
                    (other as? SushiCheckable)?.isChecked = false
                }
            }
            updating = false
        }
        listener?.onCheckedChanged(this, child.id, isChecked)
    }

    /**
     * Hears checked changes; implement either callback.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: SushiRadioGroupLayout, checkedId: Int, isChecked: Boolean) {
            onRadioChecked(group, checkedId, isChecked)
        }

        fun onRadioChecked(group: SushiRadioGroupLayout, index: Int, isChecked: Boolean) {}
    }

    interface StatusCallback : OnCheckedChangeListener
}
