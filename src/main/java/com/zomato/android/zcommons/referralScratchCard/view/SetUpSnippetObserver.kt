/*
 * Builds the scratch-card snippet view from a pair of snippet response and action data. It stores
 * the snippet data on the activity. For type 40 or type 74 data, it takes the overlay image, a
 * white title, the background color and the shimmer flag and passes them to bindSnippet, then
 * clears the overlay container. It binds what remains to a new snippet view that fills
 * scratchCardSnippet, attaches a touch listener, posts a follow-up runnable and reports an
 * impression. The two branches differ only in view class, click interaction, touch listener and
 * posted runnable. A null response or any other snippet type adds no view.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.SwitchingTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.MultiTouchListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.ImageTextV2Type74View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData

class SetUpSnippetObserver(private val outer: DetailedScratchCardActivity): (
        Pair<ScratchSnippetData?, ActionItemData?>
) -> Unit {
        override fun invoke(pair: Pair<ScratchSnippetData?, ActionItemData?>) {
                with(outer) {
                        val snippetDataResponse = pair.first
                        val actionData = pair.second

                        // This runs before the type check, so an unsupported snippet type still
                        // replaces outer.snippetData. A null leaves the previous value in place.
                        snippetDataResponse?.snippetData?.let {
                                outer.snippetData = it
                        }

                        when (snippetDataResponse?.snippetData) {
                                is V2ImageTextSnippetDataType40 -> {
                                        // Inside with(outer), this is the activity, so
                                        // SnippetClickListener receives the activity as well.
                                        val snippetZ = ZV2ImageTextSnippetType40(outer, interaction = SnippetClickListener(this))

                                        // The property is re-read with a safe cast instead of a
                                        // smart cast. If the cast yields null, every access below
                                        // stays null-safe and setData receives null.
                                        val snippetData = snippetDataResponse.snippetData as? V2ImageTextSnippetDataType40
                                        val imageData = snippetData?.overlayContainer?.imageData

                                        val titleData = ZTextData.create(
                                                type = 21,
                                                data = snippetData?.overlayContainer?.bottomContainer?.titleData,
                                                spanColorCustom = R.color.sushi_white
                                        )

                                        val bgColor = snippetData?.overlayContainer?.bottomContainer?.bgColor

                                        val showShimmer = snippetData?.overlayContainer?.showShimmer

                                        // The overlay parts must be read and handed to bindSnippet
                                        // before the next line clears the container. Read
                                        // afterwards, they would all be null.
                                        bindSnippet(imageData, titleData, bgColor, showShimmer, actionData)

                                        // This mutates the same object that was stored in
                                        // outer.snippetData above. The activity's copy therefore
                                        // loses its overlay container too, and setData binds the
                                        // snippet without the overlay that bindSnippet already
                                        // handled.
                                        snippetData?.overlayContainer = null

                                        snippetZ.setData(snippetData)

                                        snippetData?.overlayContainer?.imageData

                                        snippetZ.setCardElevation(R.dimen.sushi_spacing_femto)

                                        // MATCH_PARENT in both directions makes the snippet fill
                                        // the scratchCardSnippet FrameLayout it is added to.
                                        snippetZ.layoutParams = FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.MATCH_PARENT
                                        )

                                        snippetZ.setOnTouchListener(SwitchingTouchListener(outer, 2))

                                        binding.scratchCardSnippet.addView(snippetZ)

                                        // View.post queues ScratchRunnable on the UI thread's
                                        // message queue. It runs after this call returns and the
                                        // added view has been attached, not immediately.
                                        binding.scratchCardSnippet.post(ScratchRunnable(this, 1))

                                        // An impression is tracked only when both the provider and
                                        // its trackingProvider exist. The data sent has its
                                        // overlayContainer already set to null.
                                        AtomicLibGlobals.provider?.trackingProvider?.let {
                                                it.trackImpression(snippetData)
                                        }
                                }
                                is V2ImageTextSnippetDataType74 -> {
                                        // Unlike type 40, this view is built with only the
                                        // activity and no SnippetClickListener interaction.
                                        val snippetZ = ImageTextV2Type74View(outer)

                                        val snippetData = snippetDataResponse.snippetData as? V2ImageTextSnippetDataType74
                                        val imageData = snippetData?.overlayContainer?.imageData

                                        val titleData = ZTextData.create(
                                                type = 21,
                                                data = snippetData?.overlayContainer?.bottomContainer?.titleData,
                                                spanColorCustom = R.color.sushi_white
                                        )

                                        val bgColor = snippetData?.overlayContainer?.bottomContainer?.bgColor

                                        val showShimmer = snippetData?.overlayContainer?.showShimmer

                                        // Same order as the type 40 branch: overlay parts go to
                                        // bindSnippet before the container is cleared.
                                        bindSnippet(imageData, titleData, bgColor, showShimmer, actionData)

                                        snippetData?.overlayContainer = null

                                        snippetZ.setData(snippetData)

                                        snippetData?.overlayContainer?.imageData

                                        snippetZ.setCardElevation(R.dimen.sushi_spacing_femto)

                                        snippetZ.layoutParams = FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.MATCH_PARENT
                                        )

                                        // This branch uses MultiTouchListener where type 40 uses
                                        // SwitchingTouchListener. Both receive the activity and
                                        // code 2.
                                        snippetZ.setOnTouchListener(MultiTouchListener(outer, 2))

                                        binding.scratchCardSnippet.addView(snippetZ)

                                        // Posts ImageCornerRunnable with code 14 instead of
                                        // ScratchRunnable, again deferred until after addView.
                                        binding.scratchCardSnippet.post(ImageCornerRunnable(this, 14))

                                        AtomicLibGlobals.provider?.trackingProvider?.let {
                                                it.trackImpression(snippetData)
                                        }
                                }
                        }
                }
        }
}
