/*
 * Action strings sent to the track endpoint and folded into job ids.
 */
package com.zomato.notifications.services.track

enum class TrackAction(val action: String) {
    ACTION_CLICKED("clicked"), ACTION_RECEIVED("received");
}
