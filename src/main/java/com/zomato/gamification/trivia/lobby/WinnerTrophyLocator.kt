/*
 * Does nothing unless the fragment holds a winner overlay, and reads the image only from a type 18
 * snippet view that is currently attached.
 */
package com.zomato.gamification.trivia.lobby

import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetType18
import kotlin.jvm.internal.Ref

/**
 * Finds the image of the type 18 snippet whose id matches the overlay's animation id and stores it
 * in [rvTrophyImage] once that view has been laid out.
 */
internal class WinnerTrophyLocator(
    private val fragment: TriviaLobbyFragment,
    private val overlayData: TriviaWinnerOverlayData,
    private val rvTrophyImage: Ref.ObjectRef<ImageView?>
) : (RecyclerView) -> Unit {
    override fun invoke(rv: RecyclerView) {
        val overlayView = fragment.winnerOverlay
        val targetView = overlayView?.let {
            val imageId = overlayData.imageConfigData?.animationID
                ?: "trophy" // default to "trophy"
            val adapter = rv.adapter as? UniversalAdapter
            val index = adapter?.items?.indexOfFirst {
                it is V3ImageTextSnippetDataType18 && it.id == imageId
            } ?: return@let null
            // findViewByPosition gives null for an item that is not attached, and then the
            // reference is left unchanged.
            val trophyRv = rv.layoutManager?.findViewByPosition(index) as? V3ImageTextSnippetType18
            trophyRv?.ivSnippet
        }
        targetView?.let { view ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                rvTrophyImage.element = view as? ImageView
            } else {
                view.addOnLayoutChangeListener(TrophyViewLayoutListener(rvTrophyImage, view))
            }
        }
    }
}
