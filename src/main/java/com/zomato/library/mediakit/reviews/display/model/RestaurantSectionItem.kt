/*
 * Memberless marker interface; implementers gain nothing beyond Serializable.
 */
package com.zomato.library.mediakit.reviews.display.model

import java.io.Serializable

interface RestaurantSectionItem : Serializable
