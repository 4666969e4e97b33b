package com.application.zomato.language.sideProfile

import com.zomato.commons.network.ResourceCallback

/**
 * Holds the language API service so callers can issue requests.
 */
class ChooseLanguageFetcher(service: ChooseLanguageApi) {

    val service = service

    /**
     * Fetches the language list in the given language; the callback hears the response, or a
     * retry message on failure.
     */
    fun getFaq(language: String?, callback: ResourceCallback<in ChooseLanguageResponse>) {
        service.fetchLanguages(language).enqueue(ChooseLanguageCallback(callback))
    }
}
