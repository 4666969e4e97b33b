/*
 * Builds, shows and dismisses a single-message tooltip anchored to a view, and reports its message
 * text to an optional tracking helper. show inflates the tooltip layout, configures a
 * NitroTooltipController, styles the message, arrow and background from TooltipActionData, wires
 * click listeners, then posts the display after a delay. A weak reference to the latest controller
 * is shared with dismiss, so each new show hides the previous tooltip and dismiss can hide the
 * current one. Auto-dismiss timers go through one main-looper handler, and dismiss clears every
 * pending timer on it.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.views.singlemessagetooltip.CartPaymentInfoToolTipTrackingHelperImpl
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.bindMarkdownTextWithDefaults
import com.zomato.ui.lib.snippets.ZTriangle
import java.lang.ref.WeakReference

object TooltipTrackingUtils {

    /**
     * Latest controller built by show; weak so a dropped tooltip can still be collected, in which
     * case later lookups find nothing.
     */
    private var currentTooltip: WeakReference<NitroTooltipController>? = null
    /**
     * Carries only auto-dismiss callbacks, so dismiss can cancel them all at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(
        activityRef: WeakReference<*>,
        anchor: View?,
        tooltipData: TooltipActionData,
        trackingHelper: CartPaymentInfoToolTipTrackingHelperImpl?
    ) {
        // Without an anchor nothing is built and any previous tooltip stays as it is.
        if (anchor == null) return

        // Dismiss previous if any
        currentTooltip?.get()?.let {
            if (it.isShowing) it.hide()
        }

        // Seconds to milliseconds, null meaning no delay; for example 2 becomes 2000.
        val delayMs = ((tooltipData.delayInSec ?: 0) * 1000).toLong()
        // Zero or null leaves the tooltip up until dismissed, because the auto-dismiss timer is
        // posted only for values above zero.
        val autoDismissDuration = ((tooltipData.autoDismissAfter ?: 0) * 1000).toLong()

        val inflater = anchor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tooltipView = inflater.inflate(R.layout.layout_single_message_tooltip, null)

        val builder = NitroTooltipController.Builder(anchor.context).apply {
            anchorView = anchor
            dismissOnTouchOutside = false
            gravity = Gravity.START
            focusable = true
            cancelable = false
            arrowEnabled = true
            animated = false
            shadow = false
            contentView = tooltipView
            elevation = 0
            clipToBounds = false
            animationStyle = 1
            dimAmount = 0f
            popupUtils = PopupUtils()
            // Offset by page side spacing
            horizontalOffset = anchor.context.resources.getDimension(R.dimen.sushi_spacing_page_side) * -1
        }

        val tooltip = builder.build()
        // Stored before the delayed display so a later show or dismiss can reach this tooltip.
        currentTooltip = WeakReference(tooltip)

        // Force start gravity for tooltip itself to align content to start
        tooltip.tooltipView?.let { view ->
            (view.layoutParams as? LinearLayout.LayoutParams)?.apply {
                gravity = Gravity.START
            }.also { view.layoutParams = it }
        }

        val contentLayout = tooltipView.findViewById<LinearLayout>(R.id.single_msg_tooltip_ll)
        val messageView = tooltipView.findViewById<ZTextView>(R.id.message)
        val dismissBtn = tooltipView.findViewById<ZIconFontTextView>(R.id.dismiss_icon)
        val bottomTriangle = tooltipView.findViewById<ZTriangle>(R.id.triangle_view_bottom)
        val topTriangle = tooltipView.findViewById<ZTriangle>(R.id.triangle_view_top)

        // Show bottom arrow, hide top
        bottomTriangle?.visibility = View.VISIBLE
        topTriangle?.visibility = View.GONE

        // Bind texts
        val textData = ZTextData.Companion.create(
            12,
            title = tooltipData.title,
            color = R.color.sushi_color_white
        )
        ViewUtils2.bindMarkdownTextWithDefaults(messageView, textData)

        // Background color from data, falling back to black
        val bgColorResolved = ViewUtils2.getColorFromData(anchor.context, tooltipData.bgColor)
        // A missing or unresolvable bgColor falls back to black.
        val bgColor = bgColorResolved ?: AtomicLibGlobals.getColor(R.color.sushi_black)

        // The arrow takes the same colour as the bubble so the two read as one shape.
        bottomTriangle.color = bgColor
        val radius = AtomicLibGlobals.context.resources.getDimension(R.dimen.sushi_corner_radius)
        ViewUtils2.setCornerBackground(radius, bgColor, contentLayout)

        // Interactions
        contentLayout.setOnClickListener(TooltipMessageClickListener(trackingHelper, messageView))
        dismissBtn?.setOnClickListener(TooltipCloseClickListener(trackingHelper, messageView))

        // Delayed display
        anchor.postDelayed({
            // If the activity has been released during the delay, nothing is shown or tracked.
            if (activityRef.get() == null) return@postDelayed
            (currentTooltip?.get() ?: tooltip).show()
            trackingHelper?.onTooltipAction(messageView?.text?.toString())

            // Auto dismiss
            if (autoDismissDuration > 0) {
                // The timer starts only once the tooltip is shown, so the total lifetime is delay
                // plus this duration.
                mainHandler.postDelayed({ dismiss() }, autoDismissDuration)
            }
        }, delayMs)
    }

    fun dismiss() {
        currentTooltip?.get()?.let {
            if (it.isShowing) it.hide()
        }
        // Clears every pending auto-dismiss, including timers posted by earlier show calls.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
