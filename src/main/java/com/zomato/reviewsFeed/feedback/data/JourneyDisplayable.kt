/*
 * Contract for items that expose a journey config plus an optional left icon and image.
 */
package com.zomato.reviewsFeed.feedback.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData

interface JourneyDisplayable {
    val journeyConfig: JourneyConfig?
    val leftConfigIcon: IconData?
    val journeyLeftImage: ImageData?
}
