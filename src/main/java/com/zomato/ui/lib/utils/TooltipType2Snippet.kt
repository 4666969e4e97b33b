package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The body of a type 2 tooltip: an image beside a title and a subtitle, on the tooltip's
 * background colour. A tap hands the tooltip's click action to the listener.
 */
class TooltipType2Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TooltipType2Listener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Events of a tooltip popup: its action was tapped, it was shown (with the popup), it was
     * dismissed, and it was closed without an action.
     */
    interface TooltipType2Listener {
        fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?)
        fun onItemClick(tooltipPopup: TooltipPopup?)
        fun onOpen()
        fun onClose()
    }

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    var data: TooltipDataType2? = null
        private set

    init {
        orientation = HORIZONTAL
        val textContainer = LinearLayout(context).apply { orientation = VERTICAL }
        textContainer.addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textContainer.addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            data?.let { listener?.onActionClick(it.actionItemData, it) }
        }
    }

    fun setData(data: TooltipDataType2?) {
        this.data = data
        titleView.text = data?.titleData?.text
        titleView.visibility = if (data?.titleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView.text = data?.subtitleData?.text
        subtitleView.visibility = if (data?.subtitleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        ViewUtils2.setImageData(imageView, data?.imageData)
        ViewUtils2.getColor(context, data?.bgColor)?.let { setBackgroundColor(it) }
    }
}
