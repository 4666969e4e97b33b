package com.google.android.exoplayer2;

// Notifies a listener of a playback state change or a player error change, chosen by the event type.
public final class w implements com.google.android.exoplayer2.util.ListenerSet.Event {

  public final PlaybackInfo b;
  public final int a;

  public w(PlaybackInfo player, int eventType) {
    this.a = eventType;
    this.b = player;
  }

  @Override
  public final void invoke(Object listener) {
    switch(this.a) {
      case 0:
        ((Player.Listener) listener).onPlaybackStateChanged(this.b.playbackState);
        break;
      // Any event type other than 0 falls through to the error-change notification.
      default:
      case 1:
        ((Player.Listener) listener).onPlayerErrorChanged(this.b.playbackError);
    }
  }

}
