/*
 * Reacts to a carousel selection by storing the chosen image's index on the view's bound data,
 * then reporting that data to the view's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageViewSnippetTypeData

class ZV3ImageTextSnippetType57ImageCarouselListener(private val view: ZV3ImageTextSnippetType57) :
    ZImageCarouselAdapter.OnItemSelectedListener {
    override fun onItemSelected(data: ZImageViewSnippetTypeData) {
        view.run {
            // If currentData is null, the index is dropped, but the interaction below is still
            // called, with null.
            currentData?.imgIndex = data?.index
            interaction?.onZV3ImageTextSnippetType57ViewPagerImgClick(currentData)
        }
    }
}
