/*
 * A predicate over ticker items that is true for a null item or one without an image url.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data

internal object SnippetCuratorTickerFilter51 : (TickerSnippetType2Data.TickerItemData?) -> Boolean {
  override fun invoke(data: TickerSnippetType2Data.TickerItemData?): Boolean = data?.image?.url == null
}
