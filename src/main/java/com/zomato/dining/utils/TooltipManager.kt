package com.zomato.dining.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.search.view.SearchBarListener.NoOpTooltipCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object TooltipManager {
    private val shownTooltipIds = mutableMapOf<String, Boolean>()
    private var activeTooltipCount = 0

    fun getTooltipAnimation(view: View?): AnimatorSet? =
        view?.let {
            // Counter to track the number of times the animation has repeated
            val repeatCounter = Ref.IntRef()
            // With 6 plays of 400 ms, the bounce lasts about 2.4 s.
            repeatCounter.element = 1 // push the counter to one, as it will repeat atleast once more

            // Set up the fade-in animation
            val fadeInAnimator =
                AnimatorUtil.fadeIn(it, 300L).apply {
                    // This later assignment overrides the duration passed to fadeIn.
                    duration = 200L
                }

            // Get the spacing distance from dimensions resources
            val spacingDistance = it.resources?.let { res ->
                res.getDimension(R.dimen.sushi_spacing_micro) * 1
            } ?: 0f

            // Set up the translation animator to move the view vertically
            val translationAnimator = ObjectAnimator.ofFloat(
                it,
                View.TRANSLATION_Y,
                0f,
                spacingDistance
            ).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()  // Used to make the animation start slow, speed up in the middle, and then slow down towards the end
                // Only the translation repeats; the fade-in plays once.
                addListener(RepeatingAnimatorListener(repeatCounter))
            }

            // Combine both animations into a set that plays them together
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(fadeInAnimator, translationAnimator)
            animatorSet
        }

    fun disableTooltip(id: String) {
        BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.$id", false)
    }

    fun showToolTip(
        activity: FragmentActivity?,
        uniqueTag: String?,
        anchorView: View?,
        toolTipDataContainer: ZTooltipDataContainer,
        interaction: TooltipType2Snippet.TooltipType2Listener,
        animationProvider: (View, ToolTipConfigData?) -> Animator?
    ) {
        if (toolTipDataContainer.tooltipData == null) return

        val config = toolTipDataContainer.config
        // Without config, a tooltip may be shown in at most 2 sessions.
        val maxSessionCount = config?.sessionCount ?: 2
        val tooltipId = toolTipDataContainer.id.orEmpty()

        // A tooltip without an id skips all gating and can be shown every time.
        val canShowTooltip = if (tooltipId.isEmpty()) {
            true
        } else if (shownTooltipIds[tooltipId] == true) {
            false
        } else {
            val shouldShow = BasePreferencesManager.getBoolean(
                "SHOULD_SHOW_TOOLTIP.$tooltipId",
                true
            )

            val sessionCount = BasePreferencesManager.getInt(
                "TOOLTIP_SESSION_COUNT.$tooltipId",
                0
            )

            // The session count and the in-memory shown map are updated only in onItemClick, not
            // when the tooltip opens.
            shouldShow && sessionCount < maxSessionCount && activeTooltipCount < 1
        }
        // A null activity, or one that is finishing or destroyed, shows nothing.
        if (!canShowTooltip) return

        // Validate activity state
        activity?.let { act ->
            if (act.isFinishing || act.isDestroyed) {
                return
            }
            // The builder receives only a weak reference, so it does not keep the activity
            // reachable.
            val activityRef = WeakReference(act)
            val dismissOnOutsideTouch = config?.dismissOnOutsideTouch ?: true
            // Create the tooltip popup using the builder pattern
            val builder = TooltipPopup.Builder(activityRef, toolTipDataContainer, anchorView!!)
            builder.dismissOnOutsideTouch = dismissOnOutsideTouch  // allows touching outside the tooltip
            builder.snippetId = uniqueTag
            builder.listener = object : TooltipType2Snippet.TooltipType2Listener {
                private var countedActive = false

                private fun releaseActive() {
                    if (countedActive) {
                        activeTooltipCount -= 1
                        countedActive = false
                    }
                }

                override fun onActionClick(
                    actionItemData: ActionItemData?,
                    trackingData: BaseTrackingData?
                ) {
                    // An action tap closes the popup without onClose, so the count is released here.
                    releaseActive()
                    // An action click turns the tooltip off persistently through preferences, not
                    // just for this session.
                    toolTipDataContainer.id?.let { tooltipId ->
                        // Set preference to not show this tooltip again
                        TooltipManager.disableTooltip(tooltipId)
                    }
                    interaction.onActionClick(actionItemData, trackingData)
                }

                override fun onItemClick(tooltipPopup: TooltipPopup?) {
                    toolTipDataContainer.id?.let { id ->
                        if (id.isNotEmpty()) {
                            // The in-memory map blocks this id for the rest of the process, on top
                            // of the stored session count.
                            if (!countedActive) {
                                activeTooltipCount += 1
                                countedActive = true
                            }

                            // Mark tooltip as shown in main shown map immediately
                            shownTooltipIds[id] = true

                            // Increment and store the session count for this tooltip
                            val sessionCountKey = "TOOLTIP_SESSION_COUNT.$id"
                            val currentCount = BasePreferencesManager.getInt("TOOLTIP_SESSION_COUNT.$id", 0)
                            BasePreferencesManager.putInt(currentCount + 1, sessionCountKey)
                        }
                    }
                    interaction.onItemClick(tooltipPopup)
                }

                override fun onOpen() { interaction.onOpen() }
                override fun onClose() {
                    releaseActive()
                    interaction.onClose()
                }
            }
            val tooltipData = builder.build()

            // Set the animation on the tooltip's content view, if any
            val contentView = tooltipData.contentView
            if (contentView != null) {
                // The animation is attached only when a content view exists, and the provider also
                // receives the config.
                tooltipData.animator = animationProvider(contentView, toolTipDataContainer.config)
            }

            tooltipData.show()
        }
    }

    fun showTooltipWithDefaultAnimation(
        activity: FragmentActivity?,
        uniqueTag: String?,
        anchorView: View?,
        toolTipDataContainer: ZTooltipDataContainer,
        interaction: NoOpTooltipCallback
    ) {
        showToolTip(
            activity = activity,
            uniqueTag = uniqueTag,
            anchorView = anchorView,
            toolTipDataContainer = toolTipDataContainer,
            interaction = interaction,
            animationProvider = { view, _ -> getTooltipAnimation(view) }
        )
    }
}
