package com.daldelia.blinkitanalytics.screen

/**
 * Implemented by screens to let analytics sdk know the identity of screen and hints for visit tracking
 */
interface TrackableScreen {

  /**
   * @return an id which identifies screen uniquely
   */
  fun getScreenInstanceId(): String?

  /**
   * @return hint for how analytics sdk should track visit
   */
  fun getVisitTrackMode(): ScreenVisitTrackMode

  /**
   * Used with getScreenInstanceId to tell screens of one type apart.
   */
  fun getScreenType(): ScreenType

  /**
   * @return additional attributes which needs to be associated with this screen
   */
  fun getAdditionalAttributes(): HashMap<String, Any?>?
}
