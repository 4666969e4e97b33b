package com.application.zomato.language.sideProfile

/**
 * Holds the language API service so callers can issue requests.
 */
class ChooseLanguageFetcher(service: ChooseLanguageApi) {

    val service = service
}
