/*
 * Empty InteractionListener; every member keeps the interface's default behavior.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.gamification.GamificationSnippetInteractionProvider

class NoOpSnippetInteractionProvider : GamificationSnippetInteractionProvider.InteractionListener
