package com.zomato.ui.lib.data.interfaces

/**
 * Marker interface.
 * */

interface MarkerInterface
