package com.zomato.reviewsFeed.feedback.data

/**
 * One item of an order (a dish, say) that the user can rate.
 */
class FeedbackPOItem : FeedbackBaseItem()
