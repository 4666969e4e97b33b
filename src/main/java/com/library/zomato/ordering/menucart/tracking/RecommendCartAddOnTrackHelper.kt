/*
 * Enumerates three plain states, ADDING, REMOVING and NONE, carrying no data.
 */
package com.library.zomato.ordering.menucart.tracking

enum class RecommendCartAddOnTrackHelper {
    ADDING, REMOVING, NONE
}
