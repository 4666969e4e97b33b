/*
 * Holds one mutable tracking switch per instance, starting off.
 */
package com.daldelia.blinkitanalytics.screen

class TrackScreenManager {
    var trackingEnabled = false
}
