/*
 * Shows a tooltip popup anchored to a view after a delay, and only if the lifecycle owner is
 * resumed when the delay ends. It suspends for the configured delay and checks the state once.
 * Then, on the main dispatcher, it builds a TooltipPopup and wraps the given listener so that an
 * action click or a close also stores a per-tooltip preference flag. Finally it attaches the
 * animator from animationProvider and shows the popup.
 */
package com.zomato.android.zcommons.tooltip

import android.animation.Animator
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showToolTipWhenResumed(
    toolTipDataContainer: ZTooltipDataContainer,
    lifecycleOwner: LifecycleOwner,
    context: FragmentActivity,
    anchorView: View,
    snippetId: String?,
    interaction: TooltipType2Snippet.TooltipType2Listener,
    animationProvider: (View, ToolTipConfigData?) -> Animator?
) {
    val config = toolTipDataContainer.config
    // Falls back to 100 ms when there is no config or the config has no delay.
    val delayInMillis = config?.delayInMillis ?: 100L

    delay(delayInMillis)

    // Checked once after the delay: if the owner is only started or already destroyed, the tooltip
    // is dropped, not retried.
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        withContext(Dispatchers.Main) {
            val tooltip = TooltipPopup
                .Builder(WeakReference(context), toolTipDataContainer, anchorView)
                .apply {
                    dismissOnOutsideTouch = toolTipDataContainer.config?.dismissOnOutsideTouch ?: true
                    this.snippetId = snippetId
                    interaction?.let { listener ->
                        this.listener = object : TooltipType2Snippet.TooltipType2Listener {
                            override fun onActionClick(actionData: ActionItemData?, trackingData: BaseTrackingData?) {
                                toolTipDataContainer?.id?.let {
                                    // For a container id of abc, this writes false under
                                    // SHOULD_SHOW_TOOLTIP.abc. With no id, nothing is stored, but
                                    // the call is still forwarded.
                                    BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.$it", false)
                                }
                                interaction?.onActionClick(actionData, trackingData)
                            }

                            override fun onClose() {
                                toolTipDataContainer?.id?.let {
                                    BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.$it", false)
                                }
                                interaction?.onClose()
                            }

                            // Item clicks and opening are forwarded without touching the flag.
                            override fun onItemClick(tooltipPopup: TooltipPopup?) {
                                interaction?.onItemClick(tooltipPopup)
                            }

                            override fun onOpen() {
                                interaction?.onOpen()
                            }
                        }
                    }
                }
                .build()

            // The animator is attached before show(), and only when the popup has a content view.
            tooltip.contentView?.let { view ->
                tooltip.animator = animationProvider(view, toolTipDataContainer.config)
            }
            tooltip.show()
        }
    }
}
