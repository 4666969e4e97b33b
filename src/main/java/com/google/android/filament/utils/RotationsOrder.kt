/*
 * Maps each axis order to the vector components used as yaw, pitch and roll; for example, ZYX
 * takes yaw from Z, pitch from Y and roll from X.
 */
package com.google.android.filament.utils

enum class RotationsOrder(val yaw: VectorComponent, val pitch: VectorComponent, val roll: VectorComponent) {
    XYZ(VectorComponent.X, VectorComponent.Y, VectorComponent.Z),
    XZY(VectorComponent.X, VectorComponent.Z, VectorComponent.Y),
    YXZ(VectorComponent.Y, VectorComponent.X, VectorComponent.Z),
    YZX(VectorComponent.Y, VectorComponent.Z, VectorComponent.X),
    ZXY(VectorComponent.Z, VectorComponent.X, VectorComponent.Y),
    ZYX(VectorComponent.Z, VectorComponent.Y, VectorComponent.X)
}
