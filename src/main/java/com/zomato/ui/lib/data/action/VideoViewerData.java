/*
 * Wraps the network video that a click action opens, which Gson reads from the "video" key or code
 * passes to the one-argument constructor.
 */
package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;
import com.zomato.ui.lib.data.video.NetworkVideoData;

import java.io.Serializable;

/**
 * Opens the video in the full screen player.
 */
public class VideoViewerData implements ActionData, Serializable {

    @SerializedName("video")
    @Expose
    private NetworkVideoData videoData;

    /**
     * Gson can build through this constructor, which leaves videoData null until the field is set.
     */
    public VideoViewerData() {
    }

    public VideoViewerData(NetworkVideoData videoData) {
        this.videoData = videoData;
    }

    public NetworkVideoData getVideoData() {
        return videoData;
    }
}
