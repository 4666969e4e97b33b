package com.zomato.gamification.trivia.models

import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

/**
 * The payload of a coupon snippet: a list of coupons with the list's header and footer.
 */
typealias TriviaCouponSnippetListData = SnippetItemListResponse<TriviaCouponSnippetType1Data>
