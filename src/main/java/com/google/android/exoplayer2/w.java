package com.google.android.exoplayer2;

// Notifies a listener of a playback state change or a player error change, chosen by the event type.
public final class w implements com.google.android.exoplayer2.util.i.a {

  public final p0 b;
  public final int a;

  public w(p0 player, int eventType) {
    this.a = eventType;
    this.b = player;
  }

  @Override
  public final void invoke(Object listener) {
    switch(this.a) {
      case 0:
        ((Player.a) listener).onPlaybackStateChanged(this.b.e);
        break;
      // Any event type other than 0 falls through to the error-change notification.
      default:
      case 1:
        ((Player.a) listener).onPlayerErrorChanged(this.b.f);
    }
  }

}
