package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * A vertical group of checkable rows with a limit on how many may be checked. Checking a row
 * beyond the maximum is refused and the max-reached listener is told. The listener hears each
 * change with the row's view id (set it to the row's position).
 */
open class SushiCheckableStripGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    private var listener: OnCheckedChangeListener? = null

    private var maxReachedListener: (() -> Unit)? = null

    var maxChecked: Int = Int.MAX_VALUE
        private set

    var minChecked: Int = 0
        private set

    init {
        orientation = VERTICAL
    }

    /**
     * A maximum of 0 or less means no limit.
     */
    fun setMaxChecked(max: Int) {
        maxChecked = if (max > 0) max else Int.MAX_VALUE
    }

    fun setMinChecked(min: Int) {
        minChecked = min
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setOnMaxCheckedReachedListener(listener: (() -> Unit)?) {
        maxReachedListener = listener
    }

    val checkedCount: Int
        get() = (0 until childCount).count { (getChildAt(it) as? SushiCheckable)?.isChecked == true }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        val checkable = child as? SushiCheckable ?: return
        checkable.setCheckChangeAllowedListener(object : SushiCheckBox.OnCheckChangeAllowedListener {
            override fun isAllowed(isChecked: Boolean): Boolean {
                if (isChecked && checkedCount >= maxChecked) {
                    maxReachedListener?.invoke()
                    return false
                }
                return true
            }
        })
        checkable.setOnCheckedChangeListener(object : CheckableView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SushiCheckable, isChecked: Boolean) {
                listener?.onCheckedChanged(this@SushiCheckableStripGroup, child.id, isChecked)
            }
        })
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: SushiCheckableStripGroup, index: Int, isChecked: Boolean)
    }
}
