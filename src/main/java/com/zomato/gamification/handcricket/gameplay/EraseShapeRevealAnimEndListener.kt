/*
 * Declares a top-level lambda with no parameters and an empty body.
 */
package com.zomato.gamification.handcricket.gameplay

val eraseShapeRevealAnimEndListener = {
    // No-op
}
