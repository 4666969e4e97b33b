package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Marker type with no members: spacing and decoration code checks view holders for it.
 */
interface ViewHolderMarker
