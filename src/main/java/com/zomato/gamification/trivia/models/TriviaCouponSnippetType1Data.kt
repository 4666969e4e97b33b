package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

/**
 * A trivia reward coupon; it carries the fields of the type 40 image-text snippet and is drawn by
 * that snippet.
 */
class TriviaCouponSnippetType1Data : V2ImageTextSnippetDataType40(), ListItemMarker
