package com.zomato.library.mediakit.reviews.display.network

/**
 * Marker type for the review network service.
 */
interface ReviewService
