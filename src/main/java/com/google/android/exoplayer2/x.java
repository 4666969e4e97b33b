/*
 * A Player.Listener event that either reports a play-when-ready change or signals the first
 * rendered frame, chosen by the stored type.
 */
package com.google.android.exoplayer2;

public final class x implements com.google.android.exoplayer2.util.ListenerSet.Event {
  public final Object c;
  public final int b;
  public final int a;

  public x(Object player, int reason, int eventType) {
    this.a = eventType;
    this.c = player;
    this.b = reason;
  }

  @Override
  public final void invoke(Object listener) {
    // Type 0 needs c to be a PlaybackInfo and passes its playWhenReady with the stored reason; any
    // other type calls onRenderedFirstFrame and ignores c and b.
    switch(this.a) {
      case 0:
        ((Player.Listener)listener).onPlayWhenReadyChanged(((PlaybackInfo)this.c).playWhenReady, this.b);
        break;
      default:
        ((Player.Listener)listener).onRenderedFirstFrame();
    }
  }
}
