/*
 * Three modes that choose how a location update is requested.
 */
package com.calvizo.calvizoCommonsKit.common.models

enum class LocationUpdateType {
    ONE_SHOT,
    REGULAR,
    ACCURATE_LOCATION
}
