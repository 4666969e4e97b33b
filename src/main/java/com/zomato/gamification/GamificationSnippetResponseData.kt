/*
 * Snippet response that Gson always builds through GamificationSnippetJsonDeserializer.
 */
package com.zomato.gamification

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

@JsonAdapter(GamificationSnippetJsonDeserializer::class)
class GamificationSnippetResponseData : SnippetResponseData()
