/*
 * Provides a parameterless lambda returning Unit; invoking it changes no state.
 */
package com.zomato.gamification.handcricket.gameplay

val eraseShapeHideAnimEndListener = {
    // No-op
}
