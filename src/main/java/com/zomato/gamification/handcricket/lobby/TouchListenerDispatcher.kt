package com.zomato.gamification.handcricket.lobby

/**
 * The touch listener shared by the lobby's accordion list (mode 0) and view pagers (any other
 * mode); see [SnippetTouchListener].
 */
typealias TouchListenerDispatcher = SnippetTouchListener
