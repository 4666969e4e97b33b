/*
 * Provides three item selectors that choose player hosts from a container's candidates, plus two
 * checks that classify ExoPlayer playback errors. Each selector scans the hosts once, measures
 * each player view's visible share of the container and keeps the single most visible host that
 * passes its filter. playerSelector has no filter, autoplaySelector needs autoplay set to 1, and
 * autoplayOrPlayingSelector also accepts a host whose data says it is playing. The error checks
 * match on the error type before reading the matching cause.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.video.toro.ItemSelector
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import java.io.IOException
import java.util.Collections

class VideoUtils {

    companion object {
        val playerSelector = object : ItemSelector {
            override fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost> {
                var maxPercentage = 0f
                var itemWithMaxVisibility: PlayerHost? = null

                if (items.isEmpty()) {
                    return Collections.emptyList()
                }

                for (playerItem in items) {
                    val newPercentage = PlayableUtils.visibleAreaRatio(container, playerItem.getPlayerView())
                    // The strict comparison keeps the earliest host on ties, and a host at ratio 0
                    // never wins, so with no visible host itemWithMaxVisibility stays null.
                    if (newPercentage > maxPercentage) {
                        maxPercentage = newPercentage
                        itemWithMaxVisibility = playerItem
                    }
                }

                // Falls back to the first host, so non-empty input always yields one host even
                // when none is visible; for example, ratios 0 and 0 pick items[0].
                return Collections.singletonList(itemWithMaxVisibility ?: items.first())
            }
        }

        val autoplaySelector: ItemSelector = object : ItemSelector {
            override fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost> {
                var maxPercentage = 0f
                var itemWithMaxVisibility: PlayerHost? = null

                if (items.isEmpty()) {
                    return Collections.emptyList<PlayerHost>()
                }

                for (playerItem in items) {
                    val newPercentage = PlayableUtils.visibleAreaRatio(container, playerItem.getPlayerView())
                    // Hosts that are not a ToroPlayerImplementation have no video data, so they
                    // can never be selected here.
                    val videoData = (playerItem as? ToroPlayerImplementation)?.currentVideoData
                    if (newPercentage > maxPercentage && videoData?.snippetVideoConfig?.autoplay == 1) {
                        maxPercentage = newPercentage
                        itemWithMaxVisibility = playerItem
                    }
                }
                // Unlike playerSelector, this returns an empty list when no visible item
                // qualifies.
                return itemWithMaxVisibility?.let { Collections.singletonList(it) } ?: Collections.emptyList()
            }
        }

        val autoplayOrPlayingSelector: ItemSelector = object : ItemSelector {
            override fun select(container: Container, items: ArrayList<PlayerHost>): Collection<PlayerHost> {
                var maxPercentage = 0f
                var itemWithMaxVisibility: PlayerHost? = null

                if (items.isEmpty()) {
                    return Collections.emptyList<PlayerHost>()
                }

                for (playerItem in items) {
                    val newPercentage = PlayableUtils.visibleAreaRatio(container, playerItem.getPlayerView())
                    val videoData = (playerItem as? ToroPlayerImplementation)?.currentVideoData
                    // A host with autoplay off still qualifies while its data says it is playing;
                    // for example, autoplay 0 with isPlaying true at ratio 0.5 beats an autoplay
                    // host at 0.4.
                    if (newPercentage > maxPercentage && (videoData?.snippetVideoConfig?.autoplay == 1 || videoData?.isPlaying == true)) {
                        maxPercentage = newPercentage
                        itemWithMaxVisibility = playerItem
                    }
                }

                return itemWithMaxVisibility?.let { Collections.singletonList(it) } ?: Collections.emptyList()
            }
        }
        // A renderer error whose cause is a decoder that could not be set up.
        fun hasDecoderInitializationException(error: ExoPlaybackException): Boolean =
            error.type == ExoPlaybackException.TYPE_RENDERER &&
                error.rendererException is MediaCodecRenderer.DecoderInitializationException

        // A source error caused by an IO failure, i.e. the video could not be loaded over the network.
        fun hasNetworkError(error: ExoPlaybackException): Boolean =
            error.type == ExoPlaybackException.TYPE_SOURCE && error.sourceException is IOException
    }
}
