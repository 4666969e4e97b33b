package com.google.android.exoplayer2;

// Notifies a listener of an is-playing change or a tracks info change, chosen by the event type.
public final class y implements com.google.android.exoplayer2.util.ListenerSet.Event {

  public final PlaybackInfo b;
  public final int a;


  public y(PlaybackInfo player, int eventType) {
    this.a = eventType;
    this.b = player;
  }

  @Override
  public final void invoke(Object listener) {
    switch (this.a) {
      case 0:
        ((Player.Listener) listener).onIsPlayingChanged(this.b.isPlaying());
        break;
      // Every event type except 0 reports the tracks info change.
      default:
        ((Player.Listener) listener).onTracksChanged(this.b.trackSelectorResult.tracks);
    }
  }


}
