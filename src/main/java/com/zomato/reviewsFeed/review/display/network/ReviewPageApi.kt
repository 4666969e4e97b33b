package com.zomato.reviewsFeed.review.display.network

/**
 * Retrofit service of the restaurant review page.
 */
interface ReviewPageApi
