package com.google.android.exoplayer2;

// Notifies a listener of an is-playing change or a tracks info change, chosen by the event type.
public final class y implements com.google.android.exoplayer2.util.i.a {

  public final p0 b;
  public final int a;


  public y(p0 player, int eventType) {
    this.a = eventType;
    this.b = player;
  }

  @Override
  public final void invoke(Object listener) {
    switch (this.a) {
      case 0:
        ((Player.a) listener).onIsPlayingChanged(c0.j(this.b));
        break;
      // Every event type except 0 reports the tracks info change.
      default:
        ((Player.a) listener).onTracksInfoChanged(this.b.i.d);
    }
  }


}
