package com.zomato.reviewsFeed.review.display.data

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action of the write-review icon while reviews cannot be written; it carries the message to show.
 */
class ReviewDisabledActionData(val disabledString: String?) : ActionData
