// Stand-in for ExoPlayer's TracksInfo, which the served exoplayer 2.19.1 no longer has (its successor there is
// com.google.android.exoplayer2.Tracks). The callers only name it as the parameter type of their
// onTracksInfoChanged callbacks and read nothing from it.
package com.google.android.exoplayer2;

public final class TracksInfo {
}
