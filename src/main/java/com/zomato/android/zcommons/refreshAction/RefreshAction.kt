package com.zomato.android.zcommons.refreshAction

/**
 * Marker interface for refresh handling.*/
interface RefreshAction
