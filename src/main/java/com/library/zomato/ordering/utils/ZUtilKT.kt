package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.db.SavedCartWrapper
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Kotlin helpers of the ordering flows: the saved cart table, JSON maps and object copies.
 * Saved cart reads and writes block the caller until the database work on the IO dispatcher is
 * done, as SavedCartWrapper does; without a database nothing is read or written. A missing cart
 * identifier means the delivery cart.
 */
object ZUtilKT {

    /** The action's id as a Uri (parsed as given); isEncoded false encodes it first, keeping the URI separators. */
    @JvmStatic
    fun getUri(value: String?, isEncoded: Boolean): android.net.Uri =
        android.net.Uri.parse(if (isEncoded) value.orEmpty() else android.net.Uri.encode(value.orEmpty(), ":/?&=#"))

    @JvmStatic
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    // ---- saved carts ----

    @JvmStatic
    fun getSavedCart(identifier: SavedCartIdentifier?): SavedCartEntity? = SavedCartWrapper.getSavedCart(identifier)

    @JvmStatic
    fun getLatestSavedCart(identifier: SavedCartIdentifier?): SavedCartEntity? = getSavedCart(identifier)

    @JvmStatic
    fun getPreviousSavedCart(identifier: SavedCartIdentifier?): SavedCartEntity? = getSavedCart(identifier)

    @JvmStatic
    fun getSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?): SavedCartEntity? =
        SavedCartWrapper.getSavedCartForResID(resId, identifier)

    @JvmStatic
    fun saveCart(cart: SavedCartEntity?) = runOnSavedCartDb { it.saveCart(cart) }

    @JvmStatic
    fun saveMultiCart(cart: SavedCartEntity?) = saveCart(cart)

    @JvmStatic
    fun saveCartForMultiCart(cart: SavedCartEntity?) = saveCart(cart)

    /**
     * Removes every saved cart of the identifier.
     */
    @JvmStatic
    fun clearSavedCart(identifier: SavedCartIdentifier?) =
        runOnSavedCartDb { it.clearCart(identifier ?: SavedCartIdentifier.O2_CART) }

    @JvmStatic
    fun deleteSavedCart(identifier: SavedCartIdentifier?) = clearSavedCart(identifier)

    @JvmStatic
    fun deleteAllSavedCarts(identifier: SavedCartIdentifier?) = clearSavedCart(identifier)

    @JvmStatic
    fun removeSavedCart(identifier: SavedCartIdentifier?) = clearSavedCart(identifier)

    @JvmStatic
    fun deleteCart(identifier: SavedCartIdentifier?) = clearSavedCart(identifier)

    @JvmStatic
    fun clearCart(identifier: SavedCartIdentifier?) = clearSavedCart(identifier)

    /**
     * Removes the saved cart of one restaurant only.
     */
    @JvmStatic
    fun clearSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?) =
        runOnSavedCartDb { it.removeSavedCart(resId, identifier ?: SavedCartIdentifier.O2_CART) }

    @JvmStatic
    fun deleteSavedCart(resId: Int, identifier: SavedCartIdentifier?) = clearSavedCartForRes(resId, identifier)

    @JvmStatic
    fun deleteSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?) = clearSavedCartForRes(resId, identifier)

    @JvmStatic
    fun removeSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?) = clearSavedCartForRes(resId, identifier)

    @JvmStatic
    fun deleteCartForRes(resId: Int, identifier: SavedCartIdentifier?) = clearSavedCartForRes(resId, identifier)

    @JvmStatic
    fun clearMultiCart(resId: Int, identifier: SavedCartIdentifier?) = clearSavedCartForRes(resId, identifier)

    /**
     * Removes the most recent non-empty saved cart of the identifier, if there is one.
     */
    @JvmStatic
    fun deleteLatestSavedCart(identifier: SavedCartIdentifier?) {
        getSavedCart(identifier)?.let { clearSavedCartForRes(it.resId, identifier) }
    }

    /**
     * Refreshes the saved-cart aerobar of one restaurant's cart through the host.
     */
    @JvmStatic
    fun updateSavedCartForRes(resId: Int, identifier: SavedCartIdentifier?) {
        com.library.zomato.ordering.init.OrderingActions.instance?.updateSavedCart(resId, identifier)
    }

    /**
     * Refreshes the saved-cart aerobar of the most recent saved cart of the identifier.
     */
    @JvmStatic
    fun updateSavedCart(identifier: SavedCartIdentifier?) {
        getLatestSavedCart(identifier)?.let { updateSavedCartForRes(it.resId, identifier) }
    }

    private fun runOnSavedCartDb(block: (com.library.zomato.ordering.db.SavedCartDao) -> Unit) {
        val dao = SavedCartWrapper.savedCartDb?.savedCartDao() ?: return
        try {
            runBlocking {
                withContext(Dispatchers.IO) { block(dao) }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    // ---- JSON and maps ----

    /**
     * The top-level entries of a JSON object; a null, blank or invalid text gives an empty map.
     */
    @JvmStatic
    fun jsonToMap(json: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        if (json.isNullOrBlank()) return map
        try {
            val jsonObject = JSONObject(json)
            jsonObject.keys().forEach { key -> map[key] = jsonObject.opt(key) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return map
    }

    @JvmStatic
    fun getMapFromJson(json: String?): HashMap<String, Any?> = jsonToMap(json)

    @JvmStatic
    fun parseQueryParams(json: String?): HashMap<String, Any?> = jsonToMap(json)

    @JvmStatic
    fun createParamMap(json: String?): HashMap<String, Any?> = jsonToMap(json)

    /**
     * A copy of the object made by writing it to JSON and reading it back as [clazz]; null when
     * the object is null or the copy fails.
     */
    @JvmStatic
    fun deepCopy(clazz: Class<*>, source: Any?): Any? {
        if (source == null) return null
        return try {
            val gson = CommonsKitHelper.getGson2()
            gson.fromJson(gson.toJson(source), clazz)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }
    }

    @JvmStatic
    fun copyObject(clazz: Class<*>, source: Any?): Any? = deepCopy(clazz, source)

    // ---- text ----

    /**
     * The prefix and the price with a space between them; just the price when there is no prefix.
     */
    @JvmStatic
    fun buildPrefixedText(prefix: String?, priceText: String?): String =
        if (prefix.isNullOrBlank()) priceText.orEmpty() else "$prefix ${priceText.orEmpty()}"

    // ---- click actions ----

    @JvmStatic
    fun openDeeplink(context: Context, clickAction: ActionItemData?) {
        ZomatoClickActionHandler.dispatchClickAction(clickAction, context = context)
    }

    /** Index of the item whose id is [id], or null when none has it. */
    @JvmStatic
    fun findPositionById(id: String, items: List<UniversalRvData>): Int? =
        items.indexOfFirst { (it as? Identifiable)?.id == id }.takeIf { it >= 0 }

    /** Records [activity] as the current activity. */
    @JvmStatic
    fun updateActivity(activity: Activity) {
        BaseLifeCycleHandler.currentActivityRef = WeakReference(activity)
    }

    /** The snippet type of the first top snippet that names one, or null. */
    @JvmStatic
    fun resolveSnippetType(snippets: List<SnippetResponseData>?): String? =
        snippets?.firstNotNullOfOrNull { it.layoutData?.snippetType }

    /** The rv row of a top snippet: its data when it is already a row, else null. */
    @JvmStatic
    fun buildSnippetRvData(menuInfo: ZMenuInfo, snippetType: String?, isWarm: Boolean, snippetData: Any?): UniversalRvData? =
        snippetData as? UniversalRvData

    /**
     * Promo snippet row for a top snippet of a promo type (promo_snippet_type_1/3/4/6) that came
     * without its own data. Worked out: the caller keys the result by snippet type and skips null.
     * Guess: like buildSnippetRvData, the given data is used when it is already a row, else null.
     */
    @JvmStatic
    fun getPromoSnippetData(menuInfo: ZMenuInfo, snippetType: String?, isLast: Boolean, snippetData: Any?): UniversalRvData? =
        buildSnippetRvData(menuInfo, snippetType, isLast, snippetData)

    /**
     * Readies a curated type-30 snippet for impression tracking. Guess: it is marked untracked so
     * its impression fires when the curated list shows it.
     */
    @JvmStatic
    fun addCurationTracking(data: ZV2ImageTextSnippetDataType30) {
        data.isTracked = false
    }

    /** Processed top snippets of each tab, by tab id (the latest successful curation). */
    @JvmStatic
    val snippetsForTab: HashMap<String, List<UniversalRvData>> = HashMap()

    /** Stores [snippets] as the processed top snippets of tab [tabId]. */
    @JvmStatic
    fun updateSnippetsForTab(tabId: String?, snippets: List<UniversalRvData>) {
        snippetsForTab[tabId ?: return] = snippets
    }
}
