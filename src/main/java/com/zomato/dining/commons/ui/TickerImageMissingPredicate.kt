/*
 * Returns true when the ticker item, its image or the image URL is null, matching items with no
 * image URL.
 */
package com.zomato.dining.commons.ui

import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data

object TickerImageMissingPredicate : Function1
<TickerSnippetType2Data.TickerItemData?, Boolean> {

    override fun invoke(data: TickerSnippetType2Data.TickerItemData?): Boolean =
        data?.image?.url == null
}
