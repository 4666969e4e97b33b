package com.zomato.gamification.trivia.lobby

/** Removes the winner overlay view (if present) from the gamification lobby container. */
internal class RemoveWinnerOverlayAction(
    private val fragment: TriviaLobbyFragment
) : () -> Unit {
    /**
     * Does nothing unless a winner overlay exists and the container is present.
     */
    override fun invoke() {
        fragment.winnerOverlay ?: return
        val container = fragment.flParent ?: return
        // Only the first child tagged "overlay_winner" is removed, then the method returns.
        repeat(container.childCount) { index ->
            val child = container.getChildAt(index)
            if (child.tag == "overlay_winner") {
                container.removeView(child)
                return
            }
        }
    }
}
