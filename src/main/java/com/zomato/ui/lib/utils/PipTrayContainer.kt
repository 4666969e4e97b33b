package com.zomato.ui.lib.utils

/**
 * A host showing a tray (e.g. a picture-in-picture strip) over the bottom of its content;
 * children keep their bottom controls above it.
 */
interface PipTrayContainer {
    /**
     * Current height of the tray in pixels, 0 when hidden.
     */
    fun getTrayHeight(): Int
}
