/*
 * Answers whether a player host is on screen, and orders hosts by their player order.
 * isPlayerVisible writes the measured area into the shared static visibleRect and visibleOffset.
 * Their contents are meaningful only right after a call, because the next call resets and
 * overwrites them.
 */
package com.zomato.ui.atomiclib.utils.video.toro.widget;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost;
import com.zomato.ui.atomiclib.utils.video.ztorohelper.ViewOnlyPlayer;

import java.util.Comparator;

public final class Common {
    public static final Rect visibleRect = new Rect();

    public static final Point visibleOffset = new Point();

    /**
     * Sorts hosts ascending by getPlayerOrder, for example orders 2 and 5 give -1. It compares
     * instead of subtracting, so extreme orders cannot overflow. ViewOnlyPlayer throws from
     * getPlayerOrder, so it cannot be sorted with this comparator.
     */
    public static Comparator<PlayerHost> playerOrderComparator = new Comparator<PlayerHost>() {
        @Override
        public int compare(PlayerHost lhs, PlayerHost rhs) {
            final int lho = lhs.getPlayerOrder();
            final int rho = rhs.getPlayerOrder();
            return lho < rho ? -1 : (lho == rho ? 0 : 1);
        }
    };

    /**
     * Calls prepare, then measures the host. A ViewOnlyPlayer is judged by its wrapped view alone.
     * Any other host is visible only if it is a view holder whose item view has a parent, and then
     * only if its player view shows some area or it is a ContainerTarget.
     */
    public static boolean isPlayerVisible(@NonNull PlayerHost player) {

        if (player != null) {
            player.prepare();
        }

        if (player instanceof ViewOnlyPlayer) {
            ViewOnlyPlayer viewOnlyPlayer = (ViewOnlyPlayer) player;

            visibleRect.setEmpty();
            visibleOffset.set(0, 0);
            return viewOnlyPlayer.view.getGlobalVisibleRect(visibleRect, visibleOffset);
        }

        visibleRect.setEmpty();
        visibleOffset.set(0, 0);

        // Only a view holder whose item view is still attached to a parent can be visible.
        boolean attached = player != null && player instanceof RecyclerView.ViewHolder;
        if (attached) attached = ((RecyclerView.ViewHolder) player).itemView.getParent() != null;
        return attached
                ? player.getPlayerView().getGlobalVisibleRect(visibleRect, visibleOffset)
                    || player instanceof ContainerTarget
                : attached;
    }
}
