/*
 * Lists the rating item types; RatingItemJsonDeserializer compares the JSON "type" string against
 * these names.
 */
package com.zomato.ui.atomiclib.snippets

enum class RATING_SNIPPET_ITEM_TYPE {
    tag,
    tag_v2,
    stars,
    text,
    block,
    bar,
    solo_star,
    solo_star_v2
}
