/*
 * Applies a deferred layout change to a view chosen by kind. Kind 2 applies a scroll offset to the
 * TV show detail header and moves its play button. Any other kind sets the right margin on a
 * snippet's image container.
 */
package androidx.camera.view

import android.view.ViewGroup
import com.application.zomato.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10

/**
 * kind selects the action; value is its argument: a rotation, an audio focus change, a scroll offset or a
 * right margin.
 */
class v(@JvmField val target: Any?, @JvmField val value: Int, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val detailActivity = target as TvShowDetailActivity
                val offset = value

                CrystalUtils.applyScrollOffset(offset, detailActivity.headerImage)

                val playBtnLP = detailActivity.playButton.layoutParams
                val btnLP = playBtnLP as? CollapsingToolbarLayout.LayoutParams
                // The top margin is half the button width plus a quarter of the offset, using
                // integer division. For example, with a width of 56 px and an offset of 40, the
                // margin is 28 + 10 = 38. The margin changes only if the params are
                // CollapsingToolbarLayout ones.
                btnLP?.setMargins(
                    0,
                    ResourceUtils.getDimensionPixelSize(R.dimen.video_large_action_button_width) / 2 +
                        offset / 4,
                    0,
                    0
                )
            }
            else -> {
                val snippet = target as ZImageTextSnippetType10
                val rightMargin = value
                val imageContainerLp = snippet.imageContainer?.layoutParams
                val margin = imageContainerLp as? ViewGroup.MarginLayoutParams
                if (margin != null) {
                    // Only the right margin is replaced. The other three margins keep their
                    // current values.
                    margin.setMargins(
                        margin.leftMargin,
                        margin.topMargin,
                        rightMargin,
                        margin.bottomMargin
                    )
                    // The params are reassigned so the view requests a new layout and the new
                    // margin takes effect.
                    snippet.imageContainer?.setLayoutParams(margin)
                }
            }

        }
    }

}
