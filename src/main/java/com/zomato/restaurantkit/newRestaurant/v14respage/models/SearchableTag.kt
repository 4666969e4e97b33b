package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * A review tag that can be searched and selected on the reviews screens; built from the tag that
 * was tapped, or read from the search response.
 */
class SearchableTag @JvmOverloads constructor(tag: ReviewTag? = null) : ReviewTag(
    tag?.tagId,
    tag?.text,
    tag?.textObject,
    tag?.clickAction,
    tag?.postKey,
    tag?.bgColor,
    tag?.borderColor,
    tag?.reviewTagShapes,
    tag?.isSelected ?: false
)
