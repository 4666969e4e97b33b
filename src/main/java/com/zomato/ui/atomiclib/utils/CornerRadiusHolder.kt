package com.zomato.ui.atomiclib.utils

/**
 * Marker type with no members: data whose snippet draws rounded corners from its own fields.
 */
interface CornerRadiusHolder
