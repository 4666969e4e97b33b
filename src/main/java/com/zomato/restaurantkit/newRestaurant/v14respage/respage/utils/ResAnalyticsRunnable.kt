/*
 * Packs one of two deferred actions into a Runnable that can be posted and run later: a wishlist
 * update for a restaurant page, or a fade transition on a tips snippet. Each constructor stores
 * its arguments in shared untyped fields and sets type. run() then casts those fields back
 * according to type, so the field values must match the constructor that set them.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import java.io.Serializable

class ResAnalyticsRunnable : Runnable {
    private var serialisable: Serializable? = null

    private var fragment: Any? = null
        private set

    private var isBool: Boolean = false
    /**
     * 0 selects the wishlist update and 1 the tips fade. run() treats any value other than 0 as
     * the fade.
     */
    private var type: Int = 0

    constructor(fragment: RestaurantAdapterInteractionImpl, source: String, isWishlisted: Boolean) {
        this.fragment = fragment
        this.serialisable = source
        this.type = 0
        this.isBool = isWishlisted
    }

    constructor(fragment: TipsSnippetType3, notWishlistWording: Boolean, textData: TextData) {
        this.fragment = fragment
        this.type = 1
        this.isBool = notWishlistWording
        this.serialisable = textData
    }

    override fun run() {
        when (this.type) {
            0 -> updateBookmarkStatus(this.fragment as RestaurantAdapterInteractionImpl, this.serialisable as String, this.isBool)
            else -> TipsSnippetType3.runFadeTransition(this.fragment as TipsSnippetType3, this.isBool, this.serialisable as TextData)
        }
    }

    private fun updateBookmarkStatus(rest: RestaurantAdapterInteractionImpl, source: String, isWishlisted: Boolean) {
        // Nothing is sent when initModel or its current position is null. The position is narrowed
        // to Int before upload.
        val number = rest.initModel?.getCurrentPosition() ?: return
        val position = number.toInt()

        // Only this exact source string is reported under "res_page". Every other source goes
        // under "restaurant". Both branches skip the upload while
        // RestaurantKitInitialiser.instance is null.
        if (source == "source_user_action_bar_res_page") {
            if (RestaurantKitInitialiser.instance != null) {
                UploadManager.addToWishlist(
                    "res_page",
                    "", position, isWishlisted
                )
            }

        } else {
            if (RestaurantKitInitialiser.instance != null) {
                UploadManager.addToWishlist(
                    "restaurant",
                    "", position, isWishlisted
                )
            }
        }
    }
}
