package com.zomato.ui.android.snippets.network

/**
 * Retrofit service for restaurant reviews. It declares no calls yet; the review screens build it
 * through CommonsKitHelper so calls can be added here.
 */
interface RestaurantReviewsService
