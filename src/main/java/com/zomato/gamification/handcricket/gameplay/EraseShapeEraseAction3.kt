/*
 * Exposes a top-level lambda taking no arguments; calling it has no effect.
 */
package com.zomato.gamification.handcricket.gameplay

val eraseShapeEraseAction3 = {
    // No-op
}
