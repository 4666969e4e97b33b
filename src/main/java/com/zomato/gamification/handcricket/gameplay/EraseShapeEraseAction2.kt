/*
 * Defines a top-level parameterless lambda that does nothing when invoked.
 */
package com.zomato.gamification.handcricket.gameplay

val eraseShapeEraseAction2 = {
    // No-op
}
