/*
 * Captures the full generic snippet list type with trivia coupon items, so Gson can deserialize it
 * despite type erasure.
 */
package com.zomato.gamification

import com.google.gson.reflect.TypeToken
import com.zomato.gamification.trivia.models.TriviaCouponSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class TriviaCouponSnippetListToken :
    TypeToken<SnippetItemListResponse<TriviaCouponSnippetType1Data>>()
