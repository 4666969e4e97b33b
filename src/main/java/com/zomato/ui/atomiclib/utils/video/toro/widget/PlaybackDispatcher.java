/*
 * Tracks player hosts and starts, pauses or releases them, deferring starts through an Android
 * Handler whose message 100 carries the host to play. playWithDelay posts those messages and
 * handleMessage runs them. pausePlayer and releasePlayer clear pending messages first, so a
 * delayed start cannot fire after them.
 */
package com.zomato.ui.atomiclib.utils.video.toro.widget;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost;

import java.util.ArrayList;

public final class PlaybackDispatcher implements Handler.Callback {

    public final ArraySet<PlayerHost> players = new ArraySet<>();

    public Handler handler;

    @NonNull
    public final ArrayList getPlayers() {
        // Returns a copy, so callers can change it without touching the tracked set.
        return new ArrayList<>(players);
    }

    public final void releasePlayer(@NonNull final PlayerHost player) {
        // A null token removes every pending message and callback, not only this player's.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (players.contains(player)) player.release();
    }

    public final void pausePlayer(@NonNull final PlayerHost player) {
        handler.removeCallbacksAndMessages(player);
        player.pause();
    }

    public final void playWithDelay(@NonNull final PlayerHost player, int delay) {
        if (delay < -1) {
            throw new IllegalArgumentException("Too negative");
        }
        if (handler == null) {
            return;
        }
        // Drops this player's earlier pending start so only the newest delay applies. A delay of
        // -1 then skips playback and 0 plays at once.
        handler.removeMessages(100, player);
        switch (delay) {
            case -1: /* Do not play */
                break;
            case 0:
                player.play();
                break;
            default:
                handler.sendMessageDelayed(
                        handler.obtainMessage(100, player), delay);
                break;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 100 && msg.obj instanceof PlayerHost) {
            ((PlayerHost) msg.obj).play();
        }
        return true;
    }
}
