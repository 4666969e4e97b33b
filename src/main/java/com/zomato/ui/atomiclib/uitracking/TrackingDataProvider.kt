package com.zomato.ui.atomiclib.uitracking

/**
 * A payload that provides tracking; callers cast buttons and other data to it before they send
 * their tracking.
 */
interface TrackingDataProvider : ClickTrackable
