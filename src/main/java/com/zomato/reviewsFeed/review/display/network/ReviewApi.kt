package com.zomato.reviewsFeed.review.display.network

/**
 * Retrofit service of the review search.
 */
interface ReviewApi
