package com.zomato.ui.atomiclib.utils.video.toro.widget;

/**
 * Marker for players that count as visible in their container even with nothing on screen.
 */
public interface ContainerTarget {
}
