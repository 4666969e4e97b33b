package payments.zomato.paymentkit.common

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of a payments response into list items, in response order.
 */
object CartItemMapper {

    /**
     * A snippet that snippetCurator turns into items is replaced by them; any other snippet is
     * added as its own data when that is a list item, and dropped otherwise.
     */
    @JvmStatic
    fun buildCuratedList(
        items: List<SnippetResponseData>?,
        snippetCurator: ((SnippetResponseData) -> List<UniversalRvData>)? = null
    ): List<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        items?.forEach { item ->
            val curated = snippetCurator?.invoke(item).orEmpty()
            if (curated.isNotEmpty()) {
                result.addAll(curated)
            } else {
                (item.snippetData as? UniversalRvData)?.let { result.add(it) }
            }
        }
        return result
    }

    @JvmStatic
    fun mapItems(items: List<SnippetResponseData>?): List<UniversalRvData> = buildCuratedList(items)

    @JvmStatic
    fun mapToRvItems(items: List<SnippetResponseData>?): List<UniversalRvData> = buildCuratedList(items)
}
