package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Marker type with no members: list helpers (spacing, backgrounds, separators) check items for it.
 */
interface ItemHelperData
