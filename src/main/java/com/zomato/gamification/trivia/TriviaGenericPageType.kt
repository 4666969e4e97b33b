/*
 * Enumerates five trivia page kinds: lobby, results, cart, ZPL and history.
 */
package com.zomato.gamification.trivia

enum class TriviaGenericPageType {
    LOBBY, RESULTS, CART, ZPL, HISTORY
}
