package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A vertical group of Checkable strips of which at most one is checked: checking a strip unchecks
 * the others. Other children (e.g. tag views) are laid out but take no part. The listener hears
 * each change with the strip's checkableId.
 */
class ZCheckableStripRadioGroupV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    private var listener: OnCheckedChangeListener? = null

    private var updating = false

    init {
        orientation = VERTICAL
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: ZCheckableStripRadioGroupV2, selectedId: Int, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        (child as? Checkable)?.setOnCheckedChangeListener(object : ZCheckableStripV2.OnCheckedChangeListener {
            override fun onCheckedChanged(view: Checkable, isChecked: Boolean) {
                onChildCheckedChanged(view, isChecked)
            }
        })
    }

    private fun onChildCheckedChanged(checkable: Checkable, isChecked: Boolean) {
        if (isChecked && !updating) {
            updating = true
            for (i in 0 until childCount) {
                val other = getChildAt(i)
                if (other !== checkable) {
                    (other as? Checkable)?.isChecked = false
                }
            }
            updating = false
        }
        listener?.onCheckedChanged(this, checkable.checkableId, isChecked)
    }
}
