package com.zomato.gamification.trivia.models

import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer

/**
 * What every trivia page response carries: a status ("success" when usable) with its message,
 * the toolbar, the snippets and the bottom section.
 */
interface TriviaBaseResponse {
    val status: String?
    val message: String?
    val toolbarData: TriviaToolbarData?
    val results: List<GamificationSnippetResponseData>?
    val bottomSectionData: TriviaBottomContainer?
}
