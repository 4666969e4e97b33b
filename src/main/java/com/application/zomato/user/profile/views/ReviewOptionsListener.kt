package com.application.zomato.user.profile.views

/**
 * The options sheet listener of the user's own review on the feed, as the feed's view model
 * creates it.
 */
typealias ReviewOptionsListener = ReviewActionHandler
