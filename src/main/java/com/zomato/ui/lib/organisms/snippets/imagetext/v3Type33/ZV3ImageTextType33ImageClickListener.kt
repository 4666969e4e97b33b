/*
 * Handles a carousel image selection by storing the image's index on the snippet's current data
 * and then reporting that data to the snippet's interaction as a pager image click.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageCarouselAdapter
import com.zomato.ui.lib.organisms.snippets.imageswipe.ZImageViewSnippetTypeData

class ZV3ImageTextType33ImageClickListener(val snippetType: ZV3ImageTextSnippetType33) :
    ZImageCarouselAdapter.OnItemSelectedListener {
   override fun onItemSelected(data: ZImageViewSnippetTypeData) {
       snippetType.currentData?.imgIndex = data?.index
       // Runs after the index is stored, so the callback receives data that already holds the
       // selected index.
       snippetType.interaction?.onZV3ImageTextSnippetType33ViewPagerImgClick(snippetType.currentData)
   }
}
