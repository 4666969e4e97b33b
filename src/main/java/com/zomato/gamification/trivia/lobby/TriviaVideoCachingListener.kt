/*
 * Reports video caching progress from a CacheWriter as a percentage on the lobby view model's
 * progressLD. When the content is fully cached, it clears isVideoCachingStarted and logs a
 * tracking event with the asset URL and the whole seconds elapsed since timestamp.
 */
package com.zomato.gamification.trivia.lobby

import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import java.util.concurrent.TimeUnit

class TriviaVideoCachingListener(private val viewModel: TriviaLobbyViewModel, private val timestamp: Long, private val assetUrl: String) : CacheWriter.ProgressListener {
    override fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        // For example, 512 of 2048 bytes gives 25.0.
        val downloadPercentage = (bytesCached.toFloat() / contentLength.toFloat() * 100)
        viewModel.progressLD.postValue(downloadPercentage)
        // The exact float comparison holds when bytesCached equals contentLength, since x / x *
        // 100 is exactly 100.
        if (downloadPercentage == 100f) {
            val timeToCache = System.currentTimeMillis() - timestamp
            viewModel.isVideoCachingStarted = false
            val event = EventRecord.builder()
                .setEventName("trivia_video_caching")
                .setVar1("caching_completed")
                .setVar2("source_lobby")
                .setVar3(assetUrl)
                .setVar4(TimeUnit.MILLISECONDS.toSeconds(timeToCache).toString())
                .build()
            Jumbo.track(event)
        }
    }
}
