package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Empty marker interface.
 */
interface Marker
