package com.zomato.reviewsFeed.feedback.snippets

/**
 * Holder for the spacing rules of the feedback list; the curator keeps one but reads nothing from
 * it yet.
 */
class FeedBackSpacingCurator
