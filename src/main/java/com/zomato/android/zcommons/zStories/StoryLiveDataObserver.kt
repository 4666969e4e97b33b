/*
 * Adapts a plain callback into a LiveData Observer tagged with an integer selector. Every change
 * is handed to the callback unchanged. Each listed selector branch and the else branch make the
 * same call, so the selector value, known or not, never changes what happens. The companion
 * constants name the selector values callers pass in.
 */
package com.zomato.android.zcommons.zStories

import androidx.lifecycle.Observer

/**
 * callback receives every emitted value. selector is only read inside onChanged to choose a
 * branch, and any Int is accepted, including ones outside 0–28.
 */
class StoryLiveDataObserver<T>(
    private val callback: ((T) -> Unit),
    val selector: Int
) : Observer<T> {

    /**
     * Each constant is a distinct Int from 0 to 28, so no two branches of onChanged can match the
     * same selector.
     */
    companion object {
        const val IDENTIFIER_ZSTORIES = 0
        const val IDENTIFIER_CHAT_AUDIO = 1
        const val IDENTIFIER_CHAT_ACTION = 2
        const val IDENTIFIER_CHAT_MEDIA_SHOWCASE = 3
        const val IDENTIFIER_CHAT_ACTION_NEW_TICKET = 4
        const val IDENTIFIER_CHAT_WINDOW_INTERACTION = 5
        const val IDENTIFIER_CHAT_WINDOW_ACTION = 6
        const val IDENTIFIER_CHAT_WINDOW_LIFECYCLE = 7
        const val IDENTIFIER_ITEM_SELECTION_V2_FRAGMENT = 8
        const val IDENTIFIER_CHAT_SDK_FAB_OPEN = 9
        const val IDENTIFIER_OFFER_WALL_CALLBACK = 10
        const val IDENTIFIER_OFFER_WALL_ON_DESTROY = 11
        const val IDENTIFIER_FOOD_PAGE = 12
        const val IDENTIFIER_DINING_V14_LIVE_DATA = 13
        const val IDENTIFIER_DINING_V14_SEARCH_ACTION = 14
        const val IDENTIFIER_TR_BOOKING_LIVE_DATA = 15
        const val IDENTIFIER_LIFECYCLE_DESTROY = 16
        const val IDENTIFIER_HC_PLAYER_DATA = 17
        const val IDENTIFIER_HC_REWARD_DATA = 18
        const val IDENTIFIER_TRIVIA_GENERIC_ACTION = 19
        const val IDENTIFIER_TRIVIA_LOBBY_PLAYER_DATA = 20
        const val IDENTIFIER_TRIVIA_LOBBY_GROWTH_ACTION = 21
        const val IDENTIFIER_TRIVIA_QUIZ_ACTION = 22
        const val IDENTIFIER_FEEDBACK_FULL = 23
        const val IDENTIFIER_TYPE_AUDIO_INSTRUCTION_PILL = 24
        const val IDENTIFIER_TYPE_AUDIO_INSTRUCTION_PILL_V4 = 25
        const val IDENTIFIER_TYPE_ADCB_TOUCH_POINTS_VIEW_MODEL = 26
        const val IDENTIFIER_TYPE_EMPTY_VIEW = 27
        const val IDENTIFIER_TYPE_RECYCLER_VIEW_SHEET = 28

    }

    /**
     * LiveData calls this for each value it dispatches to this observer. T may be nullable, and a
     * null value is passed through to the callback like any other. Example: selector 13 with value
     * x matches IDENTIFIER_DINING_V14_LIVE_DATA and calls callback(x), the same call that selector
     * 99 reaches through else.
     */
    override fun onChanged(t: T) {
        when (selector) {
            // Each branch only forwards t, so adding per-selector work means editing the matching
            // branch here.
            IDENTIFIER_ZSTORIES -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_AUDIO -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_ACTION -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_MEDIA_SHOWCASE -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_ACTION_NEW_TICKET -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_WINDOW_INTERACTION -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_WINDOW_ACTION -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_WINDOW_LIFECYCLE -> {
                callback.invoke(t)
            }

            IDENTIFIER_ITEM_SELECTION_V2_FRAGMENT -> {
                callback.invoke(t)
            }

            IDENTIFIER_CHAT_SDK_FAB_OPEN -> {
                callback.invoke(t)
            }
            IDENTIFIER_OFFER_WALL_CALLBACK -> {
                callback.invoke(t)
            }
            IDENTIFIER_OFFER_WALL_ON_DESTROY -> {
                callback.invoke(t)
            }
            IDENTIFIER_FOOD_PAGE -> {
                callback.invoke(t)
            }
            IDENTIFIER_DINING_V14_LIVE_DATA -> {
                callback.invoke(t)
            }
            IDENTIFIER_DINING_V14_SEARCH_ACTION -> {
                callback.invoke(t)
            }
            IDENTIFIER_TR_BOOKING_LIVE_DATA -> {
                callback.invoke(t)
            }
            IDENTIFIER_HC_PLAYER_DATA -> {
                callback.invoke(t)
            }
            IDENTIFIER_HC_REWARD_DATA -> {
                callback.invoke(t)
            }
            IDENTIFIER_TRIVIA_GENERIC_ACTION -> {
                callback.invoke(t)
            }
            IDENTIFIER_TRIVIA_LOBBY_PLAYER_DATA ->{
                callback.invoke(t)
            }
            IDENTIFIER_TRIVIA_LOBBY_GROWTH_ACTION ->{
                callback.invoke(t)
            }
            IDENTIFIER_TRIVIA_QUIZ_ACTION ->{
                callback.invoke(t)
            }
            IDENTIFIER_FEEDBACK_FULL ->{
                callback.invoke(t)
            }
            // IDENTIFIER_LIFECYCLE_DESTROY (16) is matched out of numeric order. Because the
            // values are distinct and every branch acts alike, branch order has no effect.
            IDENTIFIER_LIFECYCLE_DESTROY ->{
                callback.invoke(t)
            }
            IDENTIFIER_TYPE_AUDIO_INSTRUCTION_PILL ->{
                callback.invoke(t)
            }
            IDENTIFIER_TYPE_AUDIO_INSTRUCTION_PILL_V4 ->{
                callback.invoke(t)
            }
            IDENTIFIER_TYPE_ADCB_TOUCH_POINTS_VIEW_MODEL ->{
                callback.invoke(t)
            }
            IDENTIFIER_TYPE_EMPTY_VIEW ->{
                callback.invoke(t)
            }
            // This is the last named selector, 28. Any higher or negative value skips every branch
            // above and lands in else, which calls the callback the same way.
            IDENTIFIER_TYPE_RECYCLER_VIEW_SHEET ->{
                callback.invoke(t)
            }
            else -> callback.invoke(t)
        }
    }
}
