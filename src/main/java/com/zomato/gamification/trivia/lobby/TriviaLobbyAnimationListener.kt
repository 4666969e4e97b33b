/*
 * Lobby contract for playing a toolbar animation, which needs data, and a result animation, which
 * may get null.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.ui.atomiclib.data.image.AnimationData

interface TriviaLobbyAnimationListener : TriviaModelMarker {
    fun showToolbarAnimation(animationData: AnimationData)
    fun showResultAnimation(animationData: AnimationData?)
}
