/*
 * Enumerates four page kinds: lobby, achievements, all rewards and leaderboard.
 */
package com.zomato.gamification.trivia

enum class HCGenericPageType {
    LOBBY,
    ACHIEVEMENTS,
    ALL_REWARDS,
    LEADERBOARD
}
