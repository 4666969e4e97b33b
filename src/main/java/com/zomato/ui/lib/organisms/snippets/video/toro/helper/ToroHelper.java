/*
 * Relays player state messages to listeners and keeps the saved playback position and the
 * screen-on flag in step with them. A message posted to handler carries a state code in what and a
 * Boolean play-when-ready flag in obj. The handler calls the built-in listener first, then each
 * entry of callbacks in list order. When container is set, the built-in listener writes playback
 * info into it under the player's order. It also turns the player view's keep-screen-on flag on or
 * off as playback starts or pauses.
 */
package com.zomato.ui.lib.organisms.snippets.video.toro.helper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost;
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

import java.util.ArrayList;

public abstract class ToroHelper {

  @NonNull public final PlayerHost player;
  public Container container;
  public boolean keepScreenOn = true;
  /**
   * Extra listeners that are told about each state change after the built-in listener has handled
   * it.
   */
  public final ArrayList<PlayerHost.EventListener> callbacks = new ArrayList<>();

  public ToroHelper(@NonNull PlayerHost player, boolean keepScreenOn) {
    this.player = player;
    this.keepScreenOn = keepScreenOn;
  }

  public final Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // The flag is unboxed before the switch, so every message, including completed and buffering
      // ones, must carry a Boolean in obj; a null obj throws here.
      final boolean playWhenReady = (boolean) msg.obj;
      switch (msg.what) {
        case 4:
          listener.onCompleted();
          for(PlayerHost.EventListener callback: callbacks) {
            callback.onCompleted();
          }
          break;
        case 3:
          if (playWhenReady) {
            listener.onPlaying();
          } else {
            listener.onPaused();
          }
          for(PlayerHost.EventListener callback: callbacks) {
            if (playWhenReady) {
              callback.onPlaying();
            } else {
              callback.onPaused();
            }
          }
          break;
        // Codes not handled here fall out of the switch and are still consumed, since the method
        // returns true.
        case 2:
          listener.onBuffering();
          for(PlayerHost.EventListener callback: callbacks) {
            callback.onBuffering();
          }
      }
      return true;
    }
  });

  public final PlayerHost.EventListener listener = new PlayerHost.EventListener() {
    @Override
    public void onCompleted() {
      if (container != null) {
        // Replaces the saved position with a fresh PlaybackInfo once playback has finished.
        container.savePlaybackInfo(player.getPlayerOrder(), new PlaybackInfo());
      }
    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onPaused() {
      // Always cleared, regardless of the keepScreenOn setting
      player.getPlayerView().setKeepScreenOn(false);
      if (container != null) {
        // Saves the position reached at the pause, keyed by the player's order, so the container
        // holds the latest state.
        container.savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
      }
    }

    @Override
    public void onPlaying() {
      player.getPlayerView().setKeepScreenOn(keepScreenOn);
    }

  };

  @NonNull @Override public final String toString() {
    final StringBuilder sb = new StringBuilder("ToroLib:Helper{");
    sb.append("player=").append(player);
    sb.append(", container=").append(container);
    sb.append('}');
    return sb.toString();
  }

}
