/*
 * Names the four phases a trivia lobby can be in.
 */
package com.zomato.gamification.trivia.lobby

enum class TriviaLobbyState {
    WAITING,
    PRE_GAME,
    STARTED,
    ENDED
}
