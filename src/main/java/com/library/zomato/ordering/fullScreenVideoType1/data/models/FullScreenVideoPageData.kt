/*
 * Parcelable state handed to the full-screen video page: the video data, playback info, earlier
 * sound and page state, a resource id and a landscape mode value. The parcel constructor reads
 * fields in the same order that writeToParcel writes them, and the CREATOR companion rebuilds
 * instances from a Parcel.
 */
package com.library.zomato.ordering.fullScreenVideoType1.data.models

import android.os.Parcel
import android.os.Parcelable
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

class FullScreenVideoPageData() : Parcelable {
    var videoData: BaseVideoData? = null
    var playbackInfo: PlaybackInfo = PlaybackInfo()
    var previousSoundState: Int = 0
    var previousPageType: Int = -1
    var resId: Int = 0
    var forceLandscapeMode: Int = 0

    /**
     * Reads must follow writeToParcel's order exactly. A new field has to go at the same position
     * in both methods, or every later field shifts.
     */
    constructor(parcel: Parcel) : this() {
        videoData = parcel.readSerializable() as? BaseVideoData
        // A null or wrongly typed entry falls back to a new PlaybackInfo, so this field is never
        // null.
        playbackInfo = parcel.readSerializable() as? PlaybackInfo ?: PlaybackInfo()
        previousSoundState = parcel.readInt()
        previousPageType = parcel.readInt()
        resId = parcel.readInt()
        forceLandscapeMode = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(videoData)
        parcel.writeSerializable(playbackInfo)
        parcel.writeInt(previousSoundState)
        parcel.writeInt(previousPageType)
        parcel.writeInt(resId)
        parcel.writeInt(forceLandscapeMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullScreenVideoPageData> {

        /**
         * These are the values for previousSoundState. The field's default of 0 equals the muted
         * value.
         */
        const val PREVIOUS_SOUND_STATE_MUTED: Int = 0
        const val PREVIOUS_SOUND_STATE_UNMUTED: Int = 1

        override fun createFromParcel(parcel: Parcel): FullScreenVideoPageData {
            return FullScreenVideoPageData(parcel)
        }

        override fun newArray(size: Int): Array<FullScreenVideoPageData?> {
            return arrayOfNulls(size)
        }
    }
}
