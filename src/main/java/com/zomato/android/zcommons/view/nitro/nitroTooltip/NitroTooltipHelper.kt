/*
 * Builds and shows one anchored tooltip at a time, keeping the current controller in the public
 * tooltip field so that each new request first dismisses the previous one. Both entry points
 * follow the same path: check the anchor and text, dismiss any open tooltip, configure and build a
 * NitroTooltipController.Builder, store the controller, set the tooltip view's width, look up
 * child views by id to bind text, buttons and colors, and finally post a runnable on the anchor
 * view. The simple path uses fixed styling and one text action, while the config-driven path reads
 * every setting from a NitroTooltipV2Config.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.r
import androidx.camera.camera2.internal.x
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.android.zcommons.utils.ViewRectUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class NitroTooltipHelper {
    /**
     * Holds the most recently built controller, which is replaced on every successful show call.
     * The steps after build read the controller back from this field rather than from a local
     * variable.
     */
    @JvmField
    var tooltip: NitroTooltipController? = null

    /**
     * Shows the tooltip without an arrow, passing the nano spacing dimension, as a float pixel
     * offset, for the side padding.
     */
    fun showNitroTooltip(context: Context, view: View?, message: String?, actionText: String?) {
        showTooltip(context, view, message, actionText, false, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano).toFloat())
    }

    /**
     * Does nothing when the anchor is null or the message is null or empty. Without action text,
     * the tooltip dismisses on touches inside and outside it and its action view is hidden. With
     * action text, neither touch dismisses it.
     */
    fun showTooltip(context: Context?, view: View?, message: String?, actionText: String?, showArrow: Boolean, tooltipSidePadding: Float) {
        if (view != null && !TextUtils.isEmpty(message)) {
            val controller = this.tooltip
            if (controller != null) {
                controller.dismiss()
            }
            val isActionTextEmpty = TextUtils.isEmpty(actionText)
            val hasActionText = !isActionTextEmpty
            val rect = ViewRectUtils.getViewRect(view)
            // Show above anchors in the lower half of the screen
            val gravity = if (ViewUtils2.getAppScreenHeight() / 2 <= rect.bottom) Gravity.TOP else Gravity.BOTTOM
            val builder = NitroTooltipController.Builder(context)
            builder.marginFromAnchorView = builder.context.resources.getDimension(R.dimen.sushi_spacing_micro)
            builder.anchorView = view
            builder.text = message
            builder.useTransparentOverlay = false
            builder.gravity = gravity
            // Both touch flags follow isActionTextEmpty, so a tooltip that shows an action is not
            // closed by a stray touch.
            builder.dismissOnOutsideTouch = isActionTextEmpty
            builder.dismissOnInsideTouch = isActionTextEmpty
            builder.shouldLock = false
            builder.animateTooltip = true
            builder.showArrow = showArrow
            builder.backgroundColor = AtomicLibGlobals.getColor(R.color.z_text_color)
            builder.showDuration = 500L
            builder.dismissCallback = DefaultDismissCallback()
            builder.showCallback = DefaultShowCallback()
            // The message view is found through an id from the com.appsflyer R class inside this
            // inflated layout.
            builder.contentView = LayoutInflater.from(builder.context).inflate(R.layout.nitro_tooltip, null, false)
            builder.messageId = com.appsflyer.R.id.message
            builder.focusable = true
            // The controller is stored before the width and child views are adjusted, because
            // every later step reads it from the field.
            val tooltipController = builder.build()
            this.tooltip = tooltipController
            val tooltipView = tooltipController.tooltipView
            val layoutParams = tooltipView?.layoutParams
            if (layoutParams != null) {
                // The width is replaced with the result of r.b, given the side padding, the app
                // screen width and a ratio of 1.0. It is set only when the tooltip view already
                // has layout params.
                layoutParams.width = r.b(2f, tooltipSidePadding, ViewUtils2.getAppScreenWidth().toFloat(), 1.0f).toInt()
            }
            val tooltipController2 = this.tooltip
            val tooltipView2 = tooltipController2?.tooltipView
            if (tooltipView2 != null) {
                // Reassigning the same params object makes the view take the new width on its next
                // layout.
                tooltipView2.layoutParams = layoutParams
            }
            val tooltipController3 = this.tooltip
            // The cast is nullable, so a missing action view only skips its text, visibility and
            // click wiring. A view of another type would throw.
            val actionView = tooltipController3?.findViewById(R.id.action) as ZTextView?
            if (hasActionText) {
                if (actionView != null) {
                    actionView.setText(actionText)
                }
            } else if (actionView != null) {
                // The hidden action takes no space in the layout.
                actionView.setVisibility(View.GONE)
            }
            if (actionView != null) {
                // The listener is attached whether the action is shown or gone, but a gone view
                // receives no clicks.
                actionView.setOnClickListener(TooltipActionClickListener(this))
            }
            // With zero delay the runnable still runs later from the anchor's message queue, not
            // inside this call.
            view.postDelayed(androidx.camera.camera2.internal.h(context, 12, null, this), 0L)
        }
    }

    /**
     * When the anchor is null or the title text is null or empty, nothing is built and the tooltip
     * listener, if present, gets onDismiss at once, so a skipped request still reports a dismiss.
     */
    fun showNitroTooltipWithActions(context: Context, config: NitroTooltipV2Config) {
        val view = config.anchorView
        val tooltipDelay = config.tooltipDelay
        val titleData = config.titleData
        val primaryAction = config.primaryAction
        val secondaryAction = config.secondaryAction
        val showCloseIcon = config.showCloseIcon
        val showArrow = config.showArrow
        val animateTooltip = config.animateTooltip
        val focusable = config.isFocusable
        val shouldLock = config.shouldLock
        val useTransparentOverlay = config.useTransparentOverlay
        val marginFromAnchorView = config.marginFromAnchorView
        val tooltipSidePadding = config.tooltipSidePadding
        val dismissListener = config.tooltipListener
        val actionListener = config.actionListener
        val tooltipScreenWidthRatio = config.tooltipScreenWidthRatio
        val cornerRadius = config.cornerRadius
        val bgColorData = config.bgColorData
        val dismissOnInsideTouch = config.dismissOnInsideTouch
        val dismissOnOutsideTouch = config.dismissOnOutsideTouch
        val animStyleRes = config.animStyleRes
        var popupGravity = config.popupGravity
        if (view != null && !TextUtils.isEmpty(titleData.text)) {
            val controller = this.tooltip
            if (controller != null) {
                controller.dismiss()
            }
            // A single mutable flag shared by the show callback and the close button handler, so
            // both read and write the same value.
            val ref = Ref.BooleanRef()
            // Int.MIN_VALUE means the gravity is picked from the anchor's position on screen
            if (popupGravity == Int.MIN_VALUE) {
                // For example, on a 2000 px tall screen an anchor whose bottom is at 1200 gets TOP
                // (above) and one ending at 900 gets BOTTOM (below); a bottom of exactly 1000 counts
                // as the lower half.
                popupGravity = if (ViewUtils2.getAppScreenHeight() / 2 <= ViewRectUtils.getViewRect(view).bottom) Gravity.TOP else Gravity.BOTTOM
            }
            // The !! throws if no color is resolved from bgColorData. The resulting color is
            // reused for the builder background, the tooltip layout background and the close icon
            // text.
            val resolveColorWithTransparency = ViewUtils2.resolveColorWithTransparency(context, bgColorData)!!
            val builder = NitroTooltipController.Builder(context)
            builder.marginFromAnchorView = marginFromAnchorView
            builder.anchorView = view
            builder.useTransparentOverlay = useTransparentOverlay
            builder.gravity = popupGravity
            builder.dismissOnOutsideTouch = dismissOnOutsideTouch
            builder.dismissOnInsideTouch = dismissOnInsideTouch
            builder.shouldLock = shouldLock
            builder.animateTooltip = animateTooltip
            builder.showArrow = showArrow
            builder.backgroundColor = resolveColorWithTransparency
            builder.animStyleRes = animStyleRes
            builder.showDuration = 500L
            // Both callbacks are built around the caller's listener, and the show callback also
            // gets the shared flag.
            builder.dismissCallback = animatedTitle(dismissListener)
            builder.showCallback = HeaderAnimationTask(dismissListener, ref)
            builder.contentView = LayoutInflater.from(builder.context).inflate(R.layout.nitro_tooltip_v2, null, false)
            builder.messageId = com.appsflyer.R.id.message
            builder.focusable = focusable
            val tooltipController = builder.build()
            this.tooltip = tooltipController
            val tooltipView = tooltipController.tooltipView
            val layoutParams = tooltipView?.layoutParams
            if (layoutParams != null) {
                // This is the same width step as the simple path, but with the configured screen
                // width ratio instead of 1.0.
                layoutParams.width = r.b(2f, tooltipSidePadding, ViewUtils2.getAppScreenWidth().toFloat(), tooltipScreenWidthRatio).toInt()
            }
            val tooltipController2 = this.tooltip
            val tooltipView2 = tooltipController2?.tooltipView
            if (tooltipView2 != null) {
                tooltipView2.layoutParams = layoutParams
            }
            val tooltipController3 = this.tooltip
            val primaryButton = tooltipController3?.findViewById(R.id.action) as ZButton?
            val tooltipController4 = this.tooltip
            val secondaryButton = tooltipController4?.findViewById(R.id.secondary_action) as ZButton?
            val tooltipController5 = this.tooltip
            // The title is bound as markdown on the message view after build, instead of through
            // the builder's text field as in the simple path.
            val zTextView = tooltipController5?.findViewById(com.appsflyer.R.id.message) as ZTextView?
            ViewUtils2.bindMarkdownText(zTextView, titleData)
            val tooltipController6 = this.tooltip
            val frameLayout = tooltipController6?.findViewById(R.id.close_button) as FrameLayout?
            if (showCloseIcon) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE)
                }
                if (frameLayout != null) {
                    frameLayout.setOnClickListener(ClickDispatcher(29, ref, this))
                }
            } else if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE)
            }
            // An action that is null or has empty text hides its button. Otherwise the button is
            // bound with a zero dimension resource, and a tracked click listener supplies that
            // same action and routes to actionListener along with this helper.
            if (primaryAction == null || TextUtils.isEmpty(primaryAction.text)) {
                if (primaryButton != null) {
                    primaryButton.setVisibility(View.GONE)
                }
            } else {
                if (primaryButton != null) {
                    primaryButton.bindData(R.dimen.dimen_0, primaryAction, true)
                }
                if (primaryButton != null) {
                    ViewUtils2.setTrackedClickListener(primaryButton, { primaryAction }, ClickRouter(1, actionListener, this))
                }
            }
            // The secondary button follows the same rule, with its own listener class.
            if (secondaryAction == null || TextUtils.isEmpty(secondaryAction.text)) {
                if (secondaryButton != null) {
                    secondaryButton.setVisibility(View.GONE)
                }
            } else {
                if (secondaryButton != null) {
                    secondaryButton.bindData(R.dimen.dimen_0, secondaryAction, true)
                }
                if (secondaryButton != null) {
                    ViewUtils2.setTrackedClickListener(secondaryButton, { secondaryAction }, MultiTypeClickListener(25, actionListener, this))
                }
            }
            val tooltipController7 = this.tooltip
            if (tooltipController7 != null) {
                val tooltipLayout = tooltipController7.findViewById(R.id.tooltip_layout)
                if (tooltipLayout != null) {
                    tooltipLayout.setBackgroundColor(resolveColorWithTransparency)
                }
            }
            val tooltipController8 = this.tooltip
            // Unlike the other lookups, this is a safe cast, so a view of another type is treated
            // as absent instead of throwing.
            val closeIcon = tooltipController8?.findViewById(R.id.close_icon) as? ZIconFontTextView
            if (closeIcon != null) {
                // The close icon takes the same color as the background.
                closeIcon.setTextColor(resolveColorWithTransparency)
            }
            // Outline clipping is applied only for a nonzero corner radius, and a radius of 0
            // skips it.
            if (!(cornerRadius == 0.0f)) {
                ViewUtils2.setOutlineClipped(cornerRadius, 0, this.tooltip?.tooltipView)
            }
            // Unlike the simple path, the runnable waits tooltipDelay milliseconds and also
            // carries the dismiss listener.
            view.postDelayed(x(context, 9, dismissListener, this), tooltipDelay.toLong())
        } else if (dismissListener != null) {
            dismissListener.onDismiss()
        }
    }
}
