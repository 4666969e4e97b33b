/*
 * Holds the state that a restaurant menu screen renders from, such as menu info, cart items
 * grouped by key, filters, gold state, config and helpers, and offers small lookups over it. The
 * restaurant check compares a stored identifier against the prefix of an incoming id. The tag
 * mappers resolve item tag slugs against the menu's food tag catalogue. They produce display tags,
 * or food tags whose text may be replaced by a matching subtitle.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.AdditionalTag
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.rv.data.TagLabel
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.ListUtils2
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuDisplayData(

    val menuInfo: ZMenuInfo,

    var cartItemsByGroup: HashMap<String, ArrayList<OrderItem>>?
,

    val filter: MenuFilter?,

    orderType: OrderType,

    val isDelivery: Boolean,

    val goldState: GoldState?,

    val menuItems: Map<String, ZMenuItem>?,

    var colorConfig: MenuColorConfig?,

    var isPro: Boolean,

    var isVeg: Boolean = false,

    var proMenuCart: ProMenuCartModel? = null,
    var appliedFilterSlugs: kotlin.collections.ArrayList<String> = kotlin.collections.ArrayList(),
    val menuConfig: MenuConfig? = null,
    var linkedDishHelper: LinkedDishManager,
    var offerItemSelectionHelper: QuickNavStripBuilder,
    val isPrefetched: Boolean,
    var resIdentifier: String? = null,
    val subRestaurantInfo: java.util.HashMap<String, SubRestaurantInfoData>? = null,
    val cookInfo: java.util.HashMap<String, CookInfoData>? = null,
    var rvData: List<UniversalRvData>? = null,

    var socialButtons: java.util.HashMap<String, SocialButtonData>? = null,
    var extraParams: Map<String, String>? = null,
    var menuFilterHelper: FilterSectionsCallback? = null

) {

    /**
     * Both completed unlock states count as unlocked, including the hidden one, and a null state
     * does not.
     */
    fun isGoldUnlocked() = goldState == GoldState.UNLOCK_COMPLETED ||
            goldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

    /**
     * Matches by default when there is no usable stored id or the argument is null. Otherwise only
     * the part before the first "::" is compared, so "123::abc" matches a resIdentifier of "123".
     * An id without "::" is compared whole.
     */
    fun matchesRestaurant(rId: String?) = if (!hasRestaurantId() || rId == null) {
        true
    } else {
        val first = rId.split("::").toTypedArray().first()
        resIdentifier == first
    }

    /**
     * The string "0" is treated the same as a missing identifier.
     */
    fun hasRestaurantId() = resIdentifier != null && resIdentifier != "0"

    /**
     * Returns one display tag per matched additional tag, in input order, and drops tags that have
     * no match or arrive while the catalogue is null.
     */
    fun mapAdditionalTags(additionalTags: List<AdditionalTag>?): List<TagData> {
        return if (ListUtils2.isEmpty(additionalTags)) {
            emptyList()
        } else {
            additionalTags!!.mapNotNull { tag ->
                menuInfo.foodTags?.firstOrNull {
                    // Slug equality is case-sensitive. A match also needs either the additional
                    // tag's own non-empty title text or an image on the catalogue tag, and the
                    // additional tag's title wins over the catalogue's.
                    it.slug.equals(tag.slug, ignoreCase = false) && (!tag.title?.text.isNullOrEmpty() || it.tagData?.image != null)
                }?.let { foodTag ->
                    TagData(
                        tag.title ?: foodTag.title,
                        image = foodTag.tagData?.image,
                        tagColorData = foodTag.tagData?.tagColorData,
                        borderColor = foodTag.tagData?.borderColor,
                        cornerRadius = foodTag.tagData?.cornerRadius
                    )
                }
            }
        }
    }

    /**
     * Returns the catalogue food tags for the given slugs in input order and drops unknown slugs.
     * When a subtitle label shares a tag's slug, that label's text replaces the tag text.
     */
    fun mapFoodTags(
        tags: List<String>?,
        subtitles: List<TagLabel>?
    ): List<FoodTag> {
        return if (ListUtils2.isEmpty(tags)) {
            emptyList()
        } else {
            tags!!.mapNotNull { tag ->
                menuInfo.foodTags?.firstOrNull {
                    it.slug.equals(tag, ignoreCase = false)
                }?.let { it ->
                    val foundSubtitle = subtitles?.firstOrNull { label ->
                        label.slug.equals(it.slug, ignoreCase = false)
                    }

                    if (foundSubtitle != null) {
                        // The text is written to the deepCopy result rather than to the catalogue
                        // entry passed in, and a result that is not a FoodTag leaves copyTag null.
                        val copyTag = ZUtilKT.deepCopy(FoodTag::class.java, it) as? FoodTag

                        // If the copy has no tagData or tagText, the subtitle text is not set.
                        copyTag?.tagData?.tagText?.text = foundSubtitle.text

                        copyTag ?: it // Subtitled copy, or the original tag if it could not be copied.
                    } else {
                        it
                    }
                }
            }
        }
    }
}
