package com.zomato.gamification.trivia.models

import com.zomato.gamification.trivia.TriviaGenericPageType
import java.io.Serializable

/**
 * Which trivia page to open and the endpoints it talks to. The primary url may be given as
 * apiGetPrimaryURL, lobbyUrl or url and the page type as pageType or type; the first given wins.
 * A page title, subtitle and button text may be passed for pages that show a placeholder first.
 */
class TriviaGenericPageConfig(
    pageType: TriviaGenericPageType? = null,
    apiGetPrimaryURL: String? = null,
    val apiGetPrimaryAkamaiURL: String? = null,
    apiServerStatusURL: String? = null,
    apiGetSecondaryURL: String? = null,
    apiGetSecondaryAkamaiURL: String? = null,
    val apiQuizURL: String? = null,
    lobbyUrl: String? = null,
    val metadataUrl: String? = null,
    val metadataGetUrl: String? = null,
    val submitUrl: String? = null,
    serverStatusUrl: String? = null,
    val getResultUrl: String? = null,
    val pageTitle: String? = null,
    val pageSubTitle: String? = null,
    val primaryButtonText: String? = null,
    type: TriviaGenericPageType? = null,
    url: String? = null,
) : Serializable {
    val pageType: TriviaGenericPageType? = pageType ?: type
    val apiGetPrimaryURL: String? = apiGetPrimaryURL ?: lobbyUrl ?: url
    val apiServerStatusURL: String? = apiServerStatusURL ?: serverStatusUrl
    // The event timeline: posted to the metadata url, fetched (GET) from metadata-get on the CDN.
    val apiGetSecondaryURL: String? = apiGetSecondaryURL ?: metadataUrl
    val apiGetSecondaryAkamaiURL: String? = apiGetSecondaryAkamaiURL ?: metadataGetUrl
}
