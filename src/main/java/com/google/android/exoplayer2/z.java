/*
 * Reports one position discontinuity to a Player.Listener through both onPositionDiscontinuity
 * overloads: first with the reason alone, then with the old position, new position and the same
 * reason.
 */
package com.google.android.exoplayer2;

// Notifies a listener of a position discontinuity, through both callback forms.
public final class z implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final Player.PositionInfo b;
    public final Player.PositionInfo c;
    public final int a;


    public z(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.a = reason;
        this.b = oldPosition;
        // The old position is passed before the new one, matching the order of the arguments in
        // the second callback.
        this.c = newPosition;
    }


    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onPositionDiscontinuity(this.a);
        ((Player.Listener) listener).onPositionDiscontinuity(this.b, this.c, this.a);
    }
}
