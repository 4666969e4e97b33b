/*
 * Enumerates the tracking trigger kinds; only names and declaration order are defined here.
 */
package com.library.zomato.ordering.watch

enum class Player1TrackingTrigger {TAP, SHARE, IMPRESSION, TAP2, TAP3, TAP4, TAP5 , TAP6, DOUBLE_TAP, DOUBLE_TAP2, WARNING, EVENT1, EVENT2}
