package com.zomato.gamification.trivia.lobby

import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.zomato.gamification.GamificationSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback

/**
 * Snippet interactions of the trivia lobby. It also listens to the lobby video player; the lobby
 * screen overrides the clicks and player events it reacts to.
 */
open class TriviaLobbySnippetInteractionProvider(
    activity: FragmentActivity,
    interactionSource: String,
    val interactionListener: GamificationSnippetInteractionProvider.InteractionListener?,
    val actionCallback: ActionCallback?
) : GamificationSnippetInteractionProvider(activity, interactionSource), Player.Listener
