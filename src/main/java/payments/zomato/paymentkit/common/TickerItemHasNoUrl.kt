/*
 * Predicate that is true when the ticker item is null, has no image, or its image url is null. It
 * is false only when an image url is present.
 */
package payments.zomato.paymentkit.common

import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data

object TickerItemHasNoUrl : (TickerSnippetType2Data.TickerItemData?) -> Boolean {
    override operator fun invoke(item: TickerSnippetType2Data.TickerItemData?): Boolean {
        return item?.image?.url == null
    }
}
