package com.application.zomato.zfe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Dashboard filter pill: holds a [PillView2] and hands the pill the user taps to [listener] as a
 * selection.
 */
class ZFEPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: Listener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZFEPillData> {

    private val pillView = PillView2(context, listener = object : PillView2.PillListener {
        override fun onPillClick(pillData: ZFEPillData) {
            listener?.onPillSelected(pillData)
        }
    })

    init {
        addView(pillView)
    }

    override fun setData(data: ZFEPillData?) {
        pillView.setData(data)
    }

    interface Listener {
        fun onPillSelected(item: ZFEPillData?)
    }
}
