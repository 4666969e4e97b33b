/*
 * Reacts to one observed stream of the plan page fragment, chosen by handlerId. Id 0 turns loading
 * off; any other id builds the floating assisted-buying pill from AssistedBuyingData. The pill is
 * set up at most once per fragment because the fragment's assistedBuyingShown flag is set after
 * the first emission that qualifies. Binding fills the pill's icon, two backgrounds, title and
 * subtitle, sets its visibility and then schedules the pill animation on the fragment's handler.
 */
package com.application.zomato.pro.planPage.v2.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingData
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingViewHolder
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class AssistedBuyingObserver(
    private val fragment: ProPlanPageV2Fragment,
    private val handlerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            0 -> {
                // Any value, null included, clears loading; the payload is never read.
                fragment.viewModel?.setLoading(false)
            }
            else -> {
                val event = value as? AssistedBuyingData
                // A null payload, a payload of another type, or an explicit shouldShow=false is
                // skipped; a null shouldShow counts as show.
                if (event != null && event.shouldShow != false && !fragment.assistedBuyingShown) {
                    // Posted to the container's message queue, so the padding change runs after
                    // pending view work instead of inline.
                    fragment.floatingPill?.post { fragment.adjustBottomPaddingForFloatingPill() }
                    // Bind the snippet data into the floating view
                    fragment.floatingPill?.let { floatingContainer ->
                        // Create/bind once
                        val snippet = AssistedBuyingViewHolder(floatingContainer)
                        // Stored on the fragment, which the visibility block below reads back.
                        fragment.assistedBuyingSnippet = snippet
                        snippet.assistedBuyingData = event

                        if (event.shouldShow == false) {
                            snippet.itemView.visibility = View.GONE
                            snippet.itemView.background = null
                        } else {
                            ViewUtils2.bindIconTextDefault(
                                view = snippet.pillView,
                                data = ZIconData.create(snippet.assistedBuyingData?.floatingPillWidget?.icon)
                            )
                            // The outer pill takes the widget's border color and expandedConfig
                            // bgColor1, with snippet.backgroundColor as the fallback color.
                            snippet.setPillBackground(
                                snippet.pillView,
                                snippet.assistedBuyingData?.floatingPillWidget?.borderColor,
                                ZColorData.create(snippet.assistedBuyingData?.floatingPillWidget?.expandedConfig?.bgColor1).getColor(
                                    snippet.pillView.context,
                                    snippet.backgroundColor
                                )
                            )
                            // The inner pill has no border, and its fill is bgColor2 with the same
                            // fallback.
                            snippet.setPillBackground(
                                snippet.pillView2,
                                null,
                                ZColorData.create(snippet.assistedBuyingData?.floatingPillWidget?.expandedConfig?.bgColor2).getColor(
                                    snippet.pillView2.context,
                                    snippet.backgroundColor
                                )
                            )
                            // Title and subtitle are hidden when their text is absent, and default
                            // to grey 900 and grey 600.
                            ViewUtils2.bindTextOrHide(
                                textView = snippet.titleView,
                                textData = ZTextData.create(34, snippet.assistedBuyingData?.floatingPillWidget?.title, defaultTextColor = R.color.sushi_grey_900)
                            )
                            ViewUtils2.bindTextOrHide(
                                textView = snippet.subtitleView,
                                textData = ZTextData.create(23, snippet.assistedBuyingData?.floatingPillWidget?.subtitle, defaultTextColor = R.color.sushi_grey_600)
                            )
                        }

                        // Toggle visibility
                        fragment.assistedBuyingSnippet?.let { shownSnippet ->
                            val shownData = shownSnippet.assistedBuyingData
                            // The pill is visible only when the stored data is non-null and
                            // shouldShow is not false.
                            if (shownData != null && shownData.shouldShow != false) {
                                shownSnippet.itemView.visibility = View.VISIBLE
                            } else {
                                shownSnippet.itemView.visibility = View.GONE
                            }
                        }
                        // Auto refresh is switched off once the pill appears. The animation is
                        // delayed by animationStartTime, or by 3000 ms when that is null.
                        fragment.autoRefreshEnabled = false
                        fragment.autoRefreshIntervalMs = event.animationStartTime

                        // Start the pill animation after the configured delay
                        fragment.handler.postDelayed(
                            { fragment.startAssistedBuyingAnimation() },
                            event.animationStartTime ?: 3000L
                        )
                    }
                    // This is set even when floatingPill is null, so a missing container still
                    // blocks every later attempt.
                    fragment.assistedBuyingShown = true
                }
            }
        }
    }
}
