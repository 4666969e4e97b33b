package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Null is distinct from false and means unspecified.
 */
interface OffsetRemovable {
    /**
     * Specifies whether to remove offset or not.
     */
    var shouldRemoveOffset: Boolean?
}
