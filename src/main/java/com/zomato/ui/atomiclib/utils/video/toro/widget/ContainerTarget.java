package com.zomato.ui.atomiclib.utils.video.toro.widget;

/**
 * Marker for players that count as visible in their container even with nothing on screen.
 */
public interface ContainerTarget {

    /** Told when the player is moved to another container. */
    default void onContainerChanged(Container container) {
    }

    /** Told when the container recycles the player. */
    default void onPlayerRecycled() {
    }
}
