package com.zomato.ui.lib.utils

import android.animation.Animator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.lang.ref.WeakReference

/**
 * A tooltip shown in a popup window under its anchor view. The listener hears when it is shown
 * (onItemClick with the popup), when its action is tapped, when it is dismissed in any way
 * (onOpen) and, before that, when it closes without its action being tapped (onClose). Only type 2 tooltips have a body; others show nothing.
 */
class TooltipPopup private constructor(builder: Builder) {

    class Builder(
        val activityRef: WeakReference<out FragmentActivity?>,
        val toolTipDataContainer: ZTooltipDataContainer,
        val anchorView: View
    ) {
        var dismissOnOutsideTouch: Boolean = true
        var snippetId: String? = null
        var listener: TooltipType2Snippet.TooltipType2Listener? = null

        fun build(): TooltipPopup = TooltipPopup(this)
    }

    val snippetId: String? = builder.snippetId
    val tooltipData: ZTooltipDataContainer? = builder.toolTipDataContainer
    val anchorView: View? = builder.anchorView
    private val listener = builder.listener
    private val activityRef = builder.activityRef
    private val popupWindow: PopupWindow?

    /**
     * The tooltip's body, or null when its data has no body to show.
     */
    val contentView: View?

    /**
     * Started on the body once the popup is shown.
     */
    var animator: Animator? = null

    private var closedByAction = false

    init {
        val context = builder.activityRef.get()
        val data = builder.toolTipDataContainer.tooltipData?.data as? TooltipDataType2
        contentView = if (context != null && data != null) {
            TooltipType2Snippet(context).apply {
                setData(data)
                listener = object : TooltipType2Snippet.TooltipType2Listener {
                    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
                        closedByAction = true
                        this@TooltipPopup.listener?.onActionClick(actionItemData, trackingData)
                        dismiss()
                    }

                    override fun onItemClick(tooltipPopup: TooltipPopup?) {}

                    override fun onOpen() {}

                    override fun onClose() {}
                }
            }
        } else {
            null
        }
        popupWindow = contentView?.let {
            PopupWindow(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = builder.dismissOnOutsideTouch
                isFocusable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setOnDismissListener {
                    animator?.cancel()
                    if (!closedByAction) listener?.onClose()
                    listener?.onOpen()
                }
            }
        }
    }

    /**
     * Whether the popup is showing now.
     */
    val isShowing: Boolean
        get() = popupWindow?.isShowing == true

    fun show() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val anchor = anchorView ?: return
        val window = popupWindow ?: return
        if (window.isShowing || anchor.windowToken == null) return
        window.showAsDropDown(anchor)
        animator?.start()
        listener?.onItemClick(this)
    }

    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow.dismiss()
        }
    }

}
