package com.zomato.library.mediakit.reviews.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The row of review tags shown under a detailed review; its view model holds it as the item.
 */
class DetailedReviewTagLayoutData : UniversalRvData
