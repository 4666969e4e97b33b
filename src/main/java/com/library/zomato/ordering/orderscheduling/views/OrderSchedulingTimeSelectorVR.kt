/*
 * Builds each time slot row in code as a single full-width ZTextView and binds it through an
 * anonymous DataHolder, so binding only pushes the row's current textData and then its animation
 * onto that view.
 */
package com.library.zomato.ordering.orderscheduling.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * One time slot row: the slot's title, centred. A tap goes to clickListener; each bind shows the
 * row's current text data and runs its animation on the title.
 */
class OrderSchedulingTimeSelectorVR(private val clickListener: View.OnClickListener?) :
    BaseViewRenderer<SchedulingTimeSelectorData>(SchedulingTimeSelectorData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val titleView = ZTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            // The same listener is set on every row, so it has to tell rows apart from the clicked
            // view.
            setOnClickListener(clickListener)
        }
        return BaseTypedViewRenderer(titleView, object : DataHolder<SchedulingTimeSelectorData> {
            override fun setData(data: SchedulingTimeSelectorData?) {
                ViewUtils2.setTextData(titleView, data?.textData)
                // Runs after the text is set and on every bind while animation is non-null,
                // including rebinds after scrolling.
                data?.animation?.invoke(titleView)
            }
        })
    }
}
