package com.zomato.reviewsFeed.init

/**
 * Marker type with no members; implementations define any initialization contract.
 */
interface FeedInitializer
