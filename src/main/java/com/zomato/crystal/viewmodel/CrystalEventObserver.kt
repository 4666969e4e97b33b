/*
 * Turns observed event messages into in-place snippet updates on the crystal view model. The int
 * given at construction picks the path. 0 forwards a section-visibility action to
 * updateSectionVisibility. Any other value reads the message data as a rating and rewrites the
 * matching rating snippets of the current response. Each rewritten snippet is then set on
 * notifyItemChangeOnAdapter, and the observer keeps no state of its own.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.Observer
import com.zomato.commons.common.Event2
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.utils.UiViewUtils

class CrystalEventObserver constructor(
    private val viewModel : CrystalFragmentV2VMImpl,
    val type : Int
) :  Observer<Any?> {

    override fun onChanged(any: Any?) {

           when(type){
            0 -> {

                // The value must be an EventMessage; null or any other type makes this cast throw.
                val eventMessage = any as EventMessage

                val updateSectionVisibilityAction = eventMessage.data as? UpdateSectionVisibilityAction

                updateSectionVisibilityAction?.let {
                    viewModel.updateSectionVisibility(it,null)
                }
            }
            else -> {

                val eventMessage = any as EventMessage

                // Null when the data is not an Int; null is not 0, so it takes the delivery branch
                // below.
                val rating = eventMessage.data as? Int

                // Observer for the delivery rating snippet (type 2) and the restaurant rating snippets.
                val data = viewModel.crystalResponseLiveData.value

                // Nothing happens while the response or its items are null. Otherwise every item
                // is checked with no early exit, so each matching snippet gets its own event.
                data?.items?.let { list ->

                    for (i in list) {

                        if (rating != 0 && i.snippetConfig?.identifier == viewModel.deliveryRatingIdentifier) {
                            val type5Data = i.snippetData as? CrystalSnippetDataType2
                            type5Data?.let {
                                val trackingRatingData = V2TagRatingData()
                                // For a rating of 4, the tag gets getStatusColor(4) and the title
                                // "4". A null rating uses getStatusColor(0) and a null title text.
                                trackingRatingData.bgColor =
                                    UiViewUtils.getStatusColor(rating ?: 0)

                                trackingRatingData.titleData = TextData(rating?.toString())
                                trackingRatingData.iconData = IconData(
                                    "e905",
                                    color = ColorData("white", "500")
                                )

                                it.ratingSnippet = RatingSnippetItemData(
                                    RATING_SNIPPET_ITEM_TYPE.tag_v2.name,
                                    trackingRatingData
                                )
                                viewModel.notifyItemChangeOnAdapter.value =
                                    Event2(it)
                            }
                        }

                        else if(rating == 0 && (i.snippetConfig?.identifier == viewModel.restaurantRatingIdentifier || i.snippetConfig?.identifier == viewModel.restaurantRatingSecondaryIdentifier)){
                            val ratingSnippetData = i.snippetData as? RestaurantRatingSnippetData
                            ratingSnippetData?.let {
                                // Only reached for a rating of 0, so this sets the restaurant
                                // snippets' value to 0.
                                it.rating?.value  = rating
                                viewModel.notifyItemChangeOnAdapter.value =
                                    Event2(it)
                            }

                        }

                    }
                }
            }
        }
    }
}
