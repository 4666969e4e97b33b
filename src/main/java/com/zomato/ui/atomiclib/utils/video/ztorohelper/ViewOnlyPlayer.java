/*
 * Adapts a plain View to the PlayerHost interface so the visibility check in Common can measure
 * it. Only getPlayerView and the empty prepare do anything. Every other member throws a
 * RuntimeException, so an instance must not reach code that plays, pauses, releases, orders or
 * restores players, including sorting with the player order comparator.
 */
package com.zomato.ui.atomiclib.utils.video.ztorohelper;

import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost;
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * Wraps a plain view so it can be checked for visibility like a player; playback is not supported.
 */
public final class ViewOnlyPlayer implements PlayerHost {

    /**
     * The view that is measured; Common.isPlayerVisible reads it directly and getPlayerView
     * returns it.
     */
    public View view;

    public ViewOnlyPlayer(View view) {
        this.view = view;
    }

    @Override
    public boolean isReadyToPlay() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    @NonNull
    public PlaybackInfo getCurrentPlaybackInfo() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public int getPlayerOrder() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public boolean isPlaying() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public void restorePlaybackInfo(@NonNull Container parent, PlaybackInfo playbackInfo) {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public @NonNull View getPlayerView() {
        return view;
    }

    /**
     * Left empty because Common.isPlayerVisible calls prepare on every host before measuring, and
     * throwing here would break that check.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public void pause() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public void play() {
        // Throws instead of playing, so PlaybackDispatcher.playWithDelay fails here at once for a
        // delay of 0, or later when the delayed message is handled.
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public void release() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public boolean canPlay() {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }

    @Override
    public void attachToContainer(Container container) {
        throw new RuntimeException("Do not use a" + " with Toro's Container.java");
    }
}
