/*
 * One Observer class serves two streams, chosen by kind. With 0 it receives the header response:
 * it sets up the expanded header, registers a scroll-offset listener that captures the header
 * data, makes the fragment the header's interaction handler and binds the data. With any other
 * kind it receives a vote result: it recolours the result's tag, stores it on the matching
 * accordion item, notifies that row with a tag payload and shows or hides the success animation.
 */
package com.library.zomato.ordering.zomatoAwards

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionPayload

/**
 * kind picks the branch. The casts below throw ClassCastException when a non-null value of another
 * type arrives.
 */
class ZomatoAwardsDataObserver(val fragment : ZomatoAwardsFragment, val kind : Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(kind){
            0 -> {
                val response = data as SnippetResponseData?
                val headerData = response?.snippetData as? HeaderSnippetDataType5
                fragment.setUpExpandedHeader(headerData?.expandedSnippetData)
                // The listener gets headerData so it can switch between the expanded and collapsed
                // header while scrolling.
                fragment.headerRoot.addOnOffsetChangedListener(ZomatoAwardsHeaderOffsetListener(fragment, headerData))
                fragment.header.snippetInteraction = fragment
                fragment.header.data = response?.snippetData as? HeaderSnippetDataType5
            }
            else -> {
                val response = data as VoteApiData?
                response?.response?.tagHelper?.let {
                    // The tag is given a fixed red border and white text before it is stored.
                    it.tagData?.borderColor = ColorData("zRed", "500")
                    it.tagData?.tagText?.color = ColorData("white", null)
                    // The award id is turned into a string to find the accordion's position. When
                    // indexOfAccordion gives null, neither the item update nor the notify happens.
                    it.awardId?.let { id ->
                        fragment.indexOfAccordion(id.toString())
                            ?.toInt()
                            ?.let { fragment.adapter?.getItemOrNull(it) as? AccordionSnippetType6Data }
                            ?.let { accordionSnippetType6Data ->
                                accordionSnippetType6Data.tagData = it.tagData
                            }
                        // The payload is passed to the bind call, so the renderer can update only
                        // the tag instead of rebinding the whole accordion.
                        fragment.indexOfAccordion(id.toString())?.toInt()?.let { position ->
                            fragment.adapter?.notifyItemChanged(
                                position,
                                AccordionPayload.TagDataPayload(it.tagData)
                            )
                        }
                    }
                }
                // When the animation URL is present, the image is shown and loaded. A null
                // anywhere in the chain, including a null response, hides it.
                response?.response?.voteSuccessActionData?.image?.animationData?.url?.let {
                    fragment.animatedImage.visibility = View.VISIBLE
                    fragment.animatedImage.setAnimationFromUrl(it)
                } ?: run {
                    fragment.animatedImage.visibility = View.GONE
                }
            }
        }
    }

}
