/*
 * Adapts a plain Kotlin callback into an androidx lifecycle Observer, so it can be registered
 * wherever an Observer is expected. It carries an integer kind that callers can read back. On each
 * change, onChanged picks a branch by kind, and the companion holds the named kinds.
 */
package com.zomato.dining.commons.ui

import androidx.lifecycle.Observer

// Every kind forwards the observed value to the callback unchanged.
class PollingObserverAdapter<T>(
    private val callback: (T) -> Unit,
    val kind: Int
) : Observer<T> {
    /**
     * The callback runs directly, once per change, on whichever thread delivers the change, and
     * its result is discarded.
     */
    override fun onChanged(t: T) {
        when (kind) {
            DINING_OFFER_WALL_SHOULD_WATCH_VALUE, DINING_OFFER_WALL_SHOULD_WATCH_VOUCHERS_VALUE -> {
                callback(t)
            }
            RES_PAGE_V2_SHOULD_POLL_VALUE -> {
                callback(t)
            }
            TB_POLL_RESERVATIONS_PROTIP_VALUE -> {
                callback(t)
            }
            ZPAY_V3_SETTLEMENT_POLL_VALUE -> {
                callback(t)
            }
            HANDCRICKET_GAME_FRAGMENT_POSTER_USER_DATA_VALUE -> {
                callback(t)
            }
            HANDCRICKET_LOBBY_QUIT_CHALLENGE_VALUE,
            HANDCRICKET_LOBBY_POLLING_VALUE -> {
                callback(t)
            }
            HANDCRICKET_REWARDS_QUIT_CHALLENGE_VALUE -> {
                callback(t)
            }
            TRIVIA_CART_PAGE_CLEAR_GAME_STATE_VALUE -> {
                callback(t)
            }
            TRIVIA_LOBBY_POLL_PRE_POST_GAME_STATE_VALUE,
            TRIVIA_LOBBY_POLLING_VALUE -> {
                callback(t)
            }
            TRIVIA_LOBBY_VIEW_MODEL_VALUE -> {
                callback(t)
            }
            TRIVIA_QUIZ_VALUE -> {
                callback(t)
            }
            WRITE_REVIEW_VALUE -> {
                callback(t)
            }
            RESTAURANT_PAGE_VALUE -> {
                callback(t)
            }
            else -> {
                // Kinds outside 1 to 16, such as 0 or negative numbers, land here.
                callback(t)
            }
        }
    }

    /**
     * Sixteen distinct constants numbered 1 through 16. Three pairs share a branch: 1 and 2, 7 and
     * 8, and 11 and 12.
     */
    companion object {
        const val DINING_OFFER_WALL_SHOULD_WATCH_VALUE = 1
        const val DINING_OFFER_WALL_SHOULD_WATCH_VOUCHERS_VALUE = 2
        const val RES_PAGE_V2_SHOULD_POLL_VALUE = 3
        const val TB_POLL_RESERVATIONS_PROTIP_VALUE = 4
        const val ZPAY_V3_SETTLEMENT_POLL_VALUE = 5
        const val HANDCRICKET_GAME_FRAGMENT_POSTER_USER_DATA_VALUE = 6
        const val HANDCRICKET_LOBBY_QUIT_CHALLENGE_VALUE = 7
        const val HANDCRICKET_LOBBY_POLLING_VALUE = 8
        const val HANDCRICKET_REWARDS_QUIT_CHALLENGE_VALUE = 9
        const val TRIVIA_CART_PAGE_CLEAR_GAME_STATE_VALUE = 10
        const val TRIVIA_LOBBY_POLL_PRE_POST_GAME_STATE_VALUE = 11
        const val TRIVIA_LOBBY_POLLING_VALUE = 12
        const val TRIVIA_LOBBY_VIEW_MODEL_VALUE = 13
        const val TRIVIA_QUIZ_VALUE = 14
        const val WRITE_REVIEW_VALUE = 15
        const val RESTAURANT_PAGE_VALUE = 16
    }
}
