/*
 * Declares four constants naming drawable kinds. Nothing here ties them to actual resources.
 */
package com.zomato.crystal.data

enum class DrawableResources {
    PIN,
    PIN_REST,
    AERIAL_RIDER,
    DEL_BOY
}
