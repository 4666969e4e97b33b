/*
 * Lists the states the trivia cart checkout button can take.
 */
package com.zomato.gamification.trivia.cart

enum class TriviaCartButtonState {
    DISABLED,
    PLACE_ORDER,
    CHANGE_PAYMENT_METHOD,
    ADD_PAYMENT_METHOD
}
