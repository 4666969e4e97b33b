/*
 * Lists the story actions a user can take: move forward, move back or dismiss.
 */
package com.library.zomato.jumbo2.tables.data

enum class UserAction {
    STORY_ACTION_FORWARD, STORY_ACTION_BACKWARD, STORY_ACTION_DISMISS
}
