package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Marker type with no members: spacing providers check items for it.
 */
interface SpacingConfigurable
