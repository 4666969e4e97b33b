/*
 * Lists the FAQ page kinds; each constant's type string equals its own name, and GoldFaqInitModel
 * switches on these constants to choose a FAQ URL.
 */
package com.application.zomato.red.screens.faq.data

enum class FaqPageType(val type: String){
    TYPE_GOLD("TYPE_GOLD"),
    TYPE_ZOMATO_AWARDS("TYPE_ZOMATO_AWARDS"),
    TYPE_LEADERBOARD("TYPE_LEADERBOARD"),
    TYPE_GIFTCARD("TYPE_GIFTCARD"),
    TYPE_ZPL("TYPE_ZPL"),
    TYPE_NU("TYPE_NU"),
    TYPE_ZOMALAND("TYPE_ZOMALAND"),
    TYPE_HAND_CRICKET("TYPE_HAND_CRICKET"),
    TYPE_GENERIC("TYPE_GENERIC")
}
