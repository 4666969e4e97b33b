package com.zomato.restaurantkit.newRestaurant.v14respage.respage.track

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

/**
 * Jumbo events of the restaurant page. var1 is always the restaurant id; the other vars carry
 * what each event adds, and a missing value is sent as an empty string.
 */
object RestaurantPageJEventTracker {

    private fun log(
        eventName: String,
        var1: String?,
        var2: String? = null,
        var3: String? = null,
        var4: String? = null,
        var5: String? = null
    ) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = var1 ?: ""
        builder.var2 = var2 ?: ""
        builder.var3 = var3 ?: ""
        builder.var4 = var4 ?: ""
        builder.var5 = var5 ?: ""
        Jumbo.logEvent(builder.build())
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        eventName: String,
        resId: String?,
        var2: String? = null,
        var3: String? = null,
        source: String? = null
    ) = log(eventName, resId, var2, var3, source)

    /**
     * A user action on the page, such as "share" or "bookmark".
     */
    @JvmStatic
    fun trackAction(resId: String?, action: String?) = log("ResPageActionTapped", resId, action)

    @JvmStatic
    fun trackPhotoEvent(eventName: String, resId: String?, var2: String?) = log(eventName, resId, var2)

    @JvmStatic
    fun trackResEvent(eventName: String, resId: String?, var2: String?, var3: String?, var4: String?) =
        log(eventName, resId, var2, var3, var4)

    /**
     * The page load: the bundle context the page was opened with and the restaurant's status code.
     */
    @JvmStatic
    fun trackResPageGenericData(
        eventName: String,
        resId: String?,
        bundleContext: String?,
        status: String?,
        var4: String?,
        var5: String?
    ) = log(eventName, resId, bundleContext, status, var4, var5)

    /**
     * A text or daily menu item; isDailyMenu tells the two menus apart.
     */
    @JvmStatic
    fun trackTextMenuTapped(resId: String?, title: String?, position: String?, isDailyMenu: Boolean) =
        log(if (isDailyMenu) "ResDailyMenuTapped" else "ResTextMenuTapped", resId, title, position)

    @JvmStatic
    fun trackSectionView(resId: String?, sectionType: String?, sectionIndex: String?) =
        log("ResSectionViewed", resId, sectionType, sectionIndex)

    @JvmStatic
    fun trackSimilarResTappedEvent(currentResId: Int, tappedResId: Int, pos: String?, sourcePage: String?) =
        log("ResSimilarRestaurantsTapped", currentResId.toString(), tappedResId.toString(), pos, sourcePage)

    /**
     * The restaurant's status code when its page loads ("1" active, "2" opening soon, "3"
     * temporarily closed, "4" closed, "5" shelled, "0" unknown).
     */
    @JvmStatic
    fun trackRestaurantStatus(resId: String?, status: String?) = log("ResPageRestaurantStatus", resId, status)
}
