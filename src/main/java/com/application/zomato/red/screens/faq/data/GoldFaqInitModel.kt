/*
 * Describes how a FAQ screen is opened: optional city, FAQ and country ids and extra params, plus
 * a required page type that alone decides the request path and whether it is a POST.
 */
package com.application.zomato.red.screens.faq.data

import java.io.Serializable

class GoldFaqInitModel(
    val cityId: String? = null,
    val faqId: String? = null,
    val countryId: Int? = null,
    val params: Map<String, String>? = null,
    val type: FaqPageType
) : Serializable {
    companion object {
        const val DEFAULT_FAQ_URL = "red/faqs.json"
        const val ZOMALAND_FAQ_URL = "/gw/zomaland/faqs"
        const val HAND_CRICKET_FAQ_URL = "/gw/gamification/hand-cricket/faqs"
    }

    fun getFaqUrl(): String {
        return when (type) {
            FaqPageType.TYPE_ZOMALAND -> ZOMALAND_FAQ_URL
            FaqPageType.TYPE_HAND_CRICKET -> HAND_CRICKET_FAQ_URL
            else -> DEFAULT_FAQ_URL
        }
    }
    /**
     * True only for TYPE_ZOMALAND; TYPE_HAND_CRICKET has its own path but is not a POST.
     */
    fun isPostRequestType() : Boolean{
        return type == FaqPageType.TYPE_ZOMALAND
    }
}
