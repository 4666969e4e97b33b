/*
 * Decides whether a tooltip may appear, shows it after a delay and animates it.
 * `shouldShowTooltip` combines in-memory counters held by this object with two preference keys per
 * tooltip id. `showToolTipWithAnimation` runs that check, cancels any pending show and launches a
 * delayed coroutine that builds a `TooltipPopup` on the main thread. The popup's listener wraps
 * the caller's listener: an item click raises the counters and an action click turns the id off
 * for good. `showToolTip` is the same path with `getTooltipAnimation` as the animation.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TooltipManager {

    /**
     * Holds the one pending delayed show, and each new show request replaces it.
     */
    private var tooltipJob: Job? = null
    /**
     * Keyed by tooltip id and set only in `onItemClick`; nothing here clears it, so it lasts as
     * long as the process.
     */
    private val shownTooltips: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Counts item clicks across all tooltips with an id; one click is enough for
     * `shouldShowTooltip` to treat the session limit as reached.
     */
    private var sessionShowCount: Int = 0
    /**
     * Item clicks per tooltip id, compared against `impressionPerSession`.
     */
    private val impressionCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Passing null only cancels a pending show; a popup that is already visible is dismissed only
     * when it is passed in.
     */
    fun dismissTooltip(tooltipPopup: TooltipPopup?) {
        if (tooltipJob?.isActive == true) {
            tooltipJob?.cancel(null)
        }
        tooltipPopup?.dismiss()
    }

    /**
     * Returns null for a null view; otherwise the view scales in from 0 to 1 while bouncing
     * vertically by `sushi_spacing_micro` times `verticalOffsetSpace`.
     */
    fun getTooltipAnimation(view: View?, verticalOffsetSpace: Int = 1): AnimatorSet? {
        view ?: return null
        var repeatCount = 1 // Number of translation runs so far

        val scaleAnim = AnimatorUtil.animateScaleXY(view, 300L, 0f, 1f).apply {
            duration = 200
        }

        // Imitate a repeated translation animation using successive animations
        val verticalOffset =
            view.resources?.getDimension(R.dimen.sushi_spacing_micro)?.times(verticalOffsetSpace)
                ?: 0f
        val translationAnim = ObjectAnimator.ofFloat(
            /* target = */
            view,
            /* propertyName = */
            View.TRANSLATION_Y,
            /* ... values = */
            0f,
            verticalOffset
        ).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no-op
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    // If the repeat limit is reached, stop animating by not starting the animation
                    if (repeatCount++ >= 3) {
                        return
                    }

                    (animation as? ValueAnimator)?.reverse()
                }
            })
        }

        return AnimatorSet().apply {
            // The 200 ms scale finishes during the first translation leg.
            playTogether(scaleAnim, translationAnim)
        }
    }

    fun shouldShowTooltip(container: ZTooltipDataContainer?): Boolean {
        container?.tooltipData ?: return false
        // Defaults are 2 for the persisted count limit and 1 impression per session.
        val maxSessionCount = container.config?.sessionCount ?: 2
        val impressionPerSession = container.config?.impressionPerSession?.toInt() ?: 1
        
        val tooltipId = container.id ?: ""
        // A missing or empty id skips every check, including the persisted ones, and `onItemClick`
        // never records clicks for such a tooltip.
        if (tooltipId.isEmpty()) return true // Don't cache if no ID provided
        
        val hasShownInSession = shownTooltips[tooltipId] ?: false
        val sessionLimitReached = sessionShowCount >= 1 // Max 1 tooltip per session
        // At 1 or less this stays false, so any earlier click on this id or on any other id blocks
        // it. Example: with 3 and two recorded clicks, 2 < 3 lets it through to the persisted
        // checks.
        val hasImpressionsLeft = if (impressionPerSession > 1) {
            (impressionCounts[tooltipId] ?: 0) < impressionPerSession
        } else false

        if ((hasShownInSession || sessionLimitReached) && !hasImpressionsLeft) {
            return false
        }

        // Check persistent cache for actions
        val shouldShowKey = "SHOULD_SHOW_TOOLTIP.$tooltipId"
        // Turned to false by `onActionClick`, after which this id never shows again.
        val shouldShow = BasePreferencesManager.getBoolean(shouldShowKey, true)
        if (!shouldShow) return false

        // Check persistent session count
        val historySessionKey = "TOOLTIP_SESSION_COUNT.$tooltipId"
        val currentSessionCount = BasePreferencesManager.getInt(historySessionKey, 0)
        // The stored count rises once per item click, so with the default 2 the third attempt
        // after two clicks is refused, even in a later process.
        if (currentSessionCount >= maxSessionCount) {
            return false
        }

        return true
    }

    fun showToolTipWithAnimation(
        context: FragmentActivity?,
        snippetId: String?,
        anchorView: View?,
        toolTipDataContainer: ZTooltipDataContainer,
        interaction: TooltipType2Snippet.TooltipType2Listener,
        animationProvider: (View, ToolTipConfigData?) -> Animator?,
        lifecycleOwner: LifecycleOwner?
    ) {
        if (toolTipDataContainer.tooltipData == null || !shouldShowTooltip(toolTipDataContainer)) {
            return
        }

        // Cancels an earlier pending show so only the latest request can appear.
        dismissTooltip(tooltipPopup = null)

        // Without a lifecycle owner nothing is launched and `tooltipJob` becomes null; the empty
        // handler absorbs any exception from the coroutine.
        tooltipJob = lifecycleOwner?.lifecycleScope?.launch(CoroutineExceptionHandler { _, _ -> } + Dispatchers.IO) {
            // The default delay is 100 ms, and the coroutine is cancelled if the lifecycle scope
            // ends during it.
            delay(toolTipDataContainer.config?.delayInMillis ?: 100)
            
            // Only show the tooltip while the lifecycle is resumed
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                withContext(Dispatchers.Main) {
                    // A null `anchorView` throws here, and the handler above absorbs it, so
                    // nothing is shown.
                    val tooltipPopup = TooltipPopup.Builder(
                        activityRef = WeakReference(context),
                        toolTipDataContainer = toolTipDataContainer,
                        anchorView = anchorView!!
                    ).apply {
                        dismissOnOutsideTouch = toolTipDataContainer.config?.dismissOnOutsideTouch ?: true
                        this.snippetId = snippetId
                        // Delegation forwards every listener method not overridden here to
                        // `interaction`; the overrides do their bookkeeping first and then
                        // forward.
                        listener = object : TooltipType2Snippet.TooltipType2Listener by interaction {
                            override fun onActionClick(data: ActionItemData?, trackingData: BaseTrackingData?) {
                                // Persists the opt-out read by `shouldShowTooltip`, but only when
                                // the container has an id.
                                val tooltipId = toolTipDataContainer.id
                                if (tooltipId != null) {
                                    // Un-schedule future impressions by storing false
                                    BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.$tooltipId", false)
                                }
                                interaction.onActionClick(data, trackingData)
                            }

                            override fun onItemClick(tooltipPopup: TooltipPopup?) {
                                val tooltipId = toolTipDataContainer.id
                                if (tooltipId != null && tooltipId.isNotEmpty()) {
                                    // An item click, not the display itself, is what counts as an
                                    // impression in these counters.
                                    sessionShowCount++
                                    shownTooltips[tooltipId] = true
                                    
                                    // Update impression count for this specific tooltip
                                    impressionCounts[tooltipId] = (impressionCounts[tooltipId] ?: 0) + 1
                                    
                                    // Update persistent session count
                                    val historySessionKey = "TOOLTIP_SESSION_COUNT.$tooltipId"
                                    val currentCount = BasePreferencesManager.getInt(historySessionKey, 0)
                                    // The helper takes the value first and then the key.
                                    BasePreferencesManager.putInt(currentCount + 1, historySessionKey)
                                }
                                interaction.onItemClick(tooltipPopup)
                            }

                            override fun onClose() {
                                interaction.onClose()
                            }

                            override fun onOpen() {
                                interaction.onOpen()
                            }
                        }
                    }.build()

                    // An animator is set only when the built popup has an anchor, and the provider
                    // may still return null.
                    tooltipPopup.anchorView?.let {
                        tooltipPopup.animator = animationProvider(
                            it,
                            toolTipDataContainer.config
                        )
                    }

                    tooltipPopup.show()
                }
            }
        }
    }

    fun showToolTip(
        activity: FragmentActivity?,
        snippetId: String?,
        view: View?,
        toolTipDataContainer: ZTooltipDataContainer,
        interaction: TooltipType2Snippet.TooltipType2Listener,
        lifecycleOwner: LifecycleOwner?
    ) {
        // Uses the default bounce with an offset factor of 1 and ignores the tooltip config.
        showToolTipWithAnimation(
            context = activity,
            snippetId = snippetId,
            anchorView = view,
            toolTipDataContainer = toolTipDataContainer,
            interaction = interaction,
            animationProvider = { tooltipView, _ ->
                getTooltipAnimation(
                    view = tooltipView,
                    verticalOffsetSpace = 1
                )
            },
            lifecycleOwner = lifecycleOwner
        )
    }
}
