package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Marker type with no members: spacing providers check view holders for it.
 */
interface NoSpacingViewHolder
