package com.library.zomato.ordering.menucart.views

/** Kind 3 of [TouchFeedbackListener]: tracks the click of a ClickTrackable on release. */
typealias ClickTrackingTouchListener = TouchFeedbackListener
