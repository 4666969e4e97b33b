package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Spacing config of one list position, handed to item decorations.
 */
interface SpacingConfigProvider
