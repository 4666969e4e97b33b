package com.zomato.ui.lib.organisms.snippets.video.utils

import java.util.Observable
import java.util.Observer

class VideoPreferences : Observable() {
    /*
    Shared internal states
     */
    private var secondaryEnabled = false
    private var primaryEnabled = true

    companion object {
        private val instance: Lazy<VideoPreferences> = lazy { SingletonHolder.instance }
        /**
         * Observable skips notifyObservers unless setChanged was called first, so every setter
         * calls this before notifying.
         */
        private fun notifyChanged(preferences: VideoPreferences) = preferences.setChanged()

        fun setPrimaryEnabled(enabled: Boolean) {
            instance.value.primaryEnabled = enabled

            notifyChanged(instance.value)
            instance.value.notifyObservers(PrimaryToggleEvent(enabled))
        }

        fun setSecondaryEnabled(enabled: Boolean) {
            instance.value.secondaryEnabled = enabled

            notifyChanged(instance.value)
            instance.value.notifyObservers(SecondaryToggleEvent(enabled))
        }

        fun notifyStop() {
            notifyChanged(instance.value)
            instance.value.notifyObservers(VideoStopEvent())
        }

        fun getInstance(): VideoPreferences = instance.value

        // Called as a video starts playing; no shared state depends on it, so it changes nothing.
        fun onVideoPlayStarted() {}

        // Called after each click action is handled; like onVideoPlayStarted, no shared state depends on it.
        fun onClickActionHandled() {}

        // The primary flag is the sound toggle, so audio is muted while it is off.
        val isMuted: Boolean
            get() = !instance.value.primaryEnabled

        // Whether an unmuted video may take audio focus; on unless switched off.
        var audioFocusEnabled: Boolean = true

        fun isPrimaryVideoEnabled(): Boolean = instance.value.primaryEnabled

        // The shared sound toggle (true = sound on); writing it notifies the observers.
        var currentSoundState: Boolean
            get() = instance.value.primaryEnabled
            set(value) = setPrimaryEnabled(value)
    }

    @Throws(IllegalArgumentException::class)
    override fun addObserver(observer: Observer?) {
        if (observer is PreferenceObserver) {
            super.addObserver(observer)
        } else {
            throw IllegalArgumentException()
        }
    }

    interface PreferenceObserver : Observer {
        fun onToggleChanged(enabled: Boolean)
        fun onVideoStop()
        object ObserverDispatcher {
            fun dispatch(observer: PreferenceObserver, observable: Observable?, event: Any?){
                // Events from any Observable other than the shared instance are ignored.
                if (observable != getInstance()) return
                // Primary and secondary toggles share one callback, so an observer cannot tell
                // which flag changed.
                if (event is PrimaryToggleEvent)  {
                    observer.onToggleChanged(event.value)
                } else if (event is SecondaryToggleEvent) {
                    observer.onToggleChanged(event.value)
                } else if (event is VideoStopEvent) {
                    observer.onVideoStop()
                }
            }
        }
    }

    private object SingletonHolder {
        val instance = VideoPreferences()
    }

    private class PrimaryToggleEvent(val value: Boolean)
    private class SecondaryToggleEvent(val value: Boolean)
    private class VideoStopEvent
}
