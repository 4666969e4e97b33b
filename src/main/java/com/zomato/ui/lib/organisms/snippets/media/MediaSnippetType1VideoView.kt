/*
 * A FrameLayout that inflates the video controls layout and binds it. It rounds the corners of the
 * player and root container and gives two control containers translucent rounded backgrounds. Side
 * margins and corner radius come from dimen resources passed to the constructor; init() applies
 * them again and resetLayoutMargins() sets them to zero. The optional MediaSnippetType1VideoVM is
 * only read here, to report whether the video is playing.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.databinding.AbstractVideoControlsBinding
import com.zomato.ui.lib.utils.ViewModelBindings

class MediaSnippetType1VideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var videoVM: MediaSnippetType1VideoVM? = null,
    var radiusDimenRes: Int = R.dimen.sushi_corner_radius_large,
    var marginPageSideDimenRes: Int = R.dimen.sushi_spacing_page_side)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Init blocks run in declaration order, so margins are set before inflation; they need only
     * the constructor properties, which are already assigned.
     */
    init {
        ViewUtils2.setMarginsRes(this, start = marginPageSideDimenRes, end = marginPageSideDimenRes)
    }

    val binding: AbstractVideoControlsBinding

    val playerView: PlayerView

    init {
        // The layout is inflated without a parent and then added with MATCH_PARENT params so it
        // fills this frame. The binding has to be made from this view before playerView can be
        // read from it.
        val view = View.inflate(context, R.layout.layout_video_selective_controls_type3, null)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = AbstractVideoControlsBinding.bind(view)

        playerView = binding.includedVideoBase.playerView

        val videoRadius = resources.getDimension(radiusDimenRes)
        val hugeButtonRadius = resources.getDimension(R.dimen.sushi_corner_radius_huge)
        val buttonBackgroundColor = resources.getColor(R.color.color_black_alpha_fifty)

        ViewModelBindings.setRoundedCorners(playerView, videoRadius)
        ViewModelBindings.setRoundedCorners(binding.rootContainer, videoRadius)

        // Both the bottom-left controls and the mute button get the huge corner radius and the
        // color_black_alpha_fifty color.
        ViewUtils2.setRoundedBackground(hugeButtonRadius, buttonBackgroundColor, binding.leftBottomControlsContainer)
        ViewUtils2.setRoundedBackground(hugeButtonRadius, buttonBackgroundColor, binding.muteButton)
    }

    /**
     * Utility method to determine if the video is currently playing
     */
    fun isVideoPlaying(): Boolean {
        // Returns false when either videoVM or its playable is null.
        return videoVM?.playable?.isPlaying() == true
    }

    /**
     * Applies the side margins and rounded corners from the constructor's resources again, e.g. on
     * a reused view after resetLayoutMargins.
     */
    fun init() {
        ViewUtils2.setMarginsRes(this, start = marginPageSideDimenRes, end = marginPageSideDimenRes)
        val videoRadius = resources.getDimension(radiusDimenRes)
        ViewModelBindings.setRoundedCorners(playerView, videoRadius)
        ViewModelBindings.setRoundedCorners(binding.rootContainer, videoRadius)
    }

    /**
     * Zeroes all four margins and both corner radii.
     */
    fun resetLayoutMargins() {
        ViewUtils2.setMarginsRes(this, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
        val videoRadius = resources.getDimension(R.dimen.dimen_0)
        ViewModelBindings.setRoundedCorners(playerView, videoRadius)
        ViewModelBindings.setRoundedCorners(binding.rootContainer, videoRadius)
    }
}
