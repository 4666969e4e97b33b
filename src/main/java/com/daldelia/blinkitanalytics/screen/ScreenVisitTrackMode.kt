package com.daldelia.blinkitanalytics.screen

/**
 * modes of screen visit tracking
 */
enum class ScreenVisitTrackMode {
    /**
     * sdk tracks with its own logic
     */
    AUTO,

    /**
     * user can let sdk track screen visit provide the data
     */
    MANUAL,

    /**
     * user don't want screen to be tracked
     */
    NONE
}
