/*
 * Re-encodes a chat video into an H.264 file no wider than the configured maximum, using the LiTr
 * media transformer. The compression call derives a target format from the metadata, builds a
 * track transform for each source track that has a MIME type, and starts an asynchronous
 * transform. On completion, its listener updates the same metadata object to point at the output
 * file and hands it to the caller's callback. Each terminal outcome releases the transformer, and
 * setup failures in the source or target go through the same error path.
 */
package com.zomato.chatsdk.utils

import android.media.MediaFormat
import android.media.MediaFormat.KEY_BIT_RATE
import android.media.MediaFormat.KEY_FRAME_RATE
import android.media.MediaFormat.KEY_HEIGHT
import android.media.MediaFormat.KEY_I_FRAME_INTERVAL
import android.media.MediaFormat.KEY_MIME
import android.media.MediaFormat.KEY_WIDTH
import android.media.MediaMuxer
import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TrackTransform
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.linkedin.android.litr.codec.MediaCodecDecoder
import com.linkedin.android.litr.codec.MediaCodecEncoder
import com.linkedin.android.litr.exception.MediaSourceException
import com.linkedin.android.litr.exception.MediaTargetException
import com.linkedin.android.litr.exception.MediaTransformationException
import com.linkedin.android.litr.io.MediaExtractorMediaSource
import com.linkedin.android.litr.io.MediaMuxerMediaTarget
import com.linkedin.android.litr.io.MediaRange
import com.linkedin.android.litr.render.AudioRenderer
import com.linkedin.android.litr.render.GlVideoRenderer
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.init.ChatSdk
import java.io.File

object VideoCompressor {

    /**
     * Returns as soon as the transform is queued, and results arrive through the callback. The
     * metadata's image_path must parse as a URI of the input video.
     */
    @JvmStatic
    @Throws(ChatSdkInitializationException::class)
    fun compressVideo(metadata: MediaMetaData,
                      outputFile: File,
                      requestId: String,
                      listener: VideoProcessingCallback) {

        val transformer = MediaTransformer(ChatSdk.getApplication())
        val width = metadata.width
        val height = metadata.height
        // Only sources wider than the maximum are scaled, and the aspect ratio is kept: with a
        // maximum of 720, a 1440x2560 source becomes 720 by (720/1440.0*2560) = 1280. Narrower
        // sources keep their size, and a missing dimension leaves size null.
        val size = if(width != null && height != null && width > ChatSdkConfig.videoCompressionMaxWidth) {
            val compressedWidth = ChatSdkConfig.videoCompressionMaxWidth
            val compressedHeight = (compressedWidth/(width*1.0)*height).toInt()
            Pair(compressedWidth, compressedHeight)
        } else if (width != null && height != null) {
            Pair(width, height)
        } else {
            null
        }

        val format = MediaFormat().apply {
            setString(KEY_MIME, "video/avc") // H.264 Advanced Video Coding
            // If the dimensions are unknown, the width falls back to the maximum width and the
            // height to 1.5 times it.
            val compressedWidth = size?.first ?: ChatSdkConfig.videoCompressionMaxWidth
            // width and height are rounded up to even numbers
            setInteger(KEY_WIDTH, if (compressedWidth % 2 != 0) compressedWidth + 1 else compressedWidth)
            val compressedHeight = size?.second ?: ((ChatSdkConfig.videoCompressionMaxWidth * 3)/2)

            setInteger(KEY_HEIGHT, if (compressedHeight % 2 != 0) compressedHeight + 1 else compressedHeight)
            // The bit rate uses the unrounded dimensions at 0.25 bits per pixel per frame at 30
            // fps. For example, 720x1280 gives 720*1280*30*0.25 = 6,912,000 bits per second.
            setInteger(KEY_BIT_RATE, (compressedWidth * compressedHeight * 30 * 0.25f).toInt())
            // Requests a key frame every 5 seconds.
            setInteger(KEY_I_FRAME_INTERVAL, 5)
            setInteger(KEY_FRAME_RATE, 30)
        }

        val transformationListener = object : TransformationListener {
            // The caller receives the transformer that is running this job.
            override fun onStarted(id: String) {
                listener.onStart(transformer)
            }

            override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener.onError(cause)
                // The error, cancel and completion callbacks all release the transformer after
                // notifying the caller.
                transformer.release()
            }

            // Progress updates are not forwarded to the callback.
            override fun onProgress(id: String, progress: Float) {
            }

            override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener.onCancel()
                transformer.release()
            }

            override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                // The old path is read before it is overwritten below. The input is deleted only
                // when ChatUtils reports it as an internal file path, and any other input is left
                // in place.
                val previousImagePath = metadata.image_path
                if(previousImagePath!=null && ChatUtils.isInternalFilePath(previousImagePath)) {
                    val uri = Uri.parse(previousImagePath)

                    uri.toFile().delete()
                }
                metadata.image_path = outputFile.toURI().toString()
                metadata.output_image_path = metadata.image_path
                // The reported dimensions are the even, rounded-up values from the target format,
                // not the source's dimensions.
                metadata.width = format.getInteger(KEY_WIDTH)
                metadata.height = format.getInteger(KEY_HEIGHT)
                metadata.size = outputFile.length()
                listener.onSuccess(metadata)
                transformer.release()
            }

        }
        // The input is read from the metadata's current path, and the output target is the output
        // file's path converted back to a URI.
        val uri = Uri.parse(metadata.image_path)
        val videoFile = File(outputFile.path)

        var exception: MediaTransformationException? = null
        val tranformationOption=MediaTransformer.GRANULARITY_DEFAULT

        // A range from 0 to Long.MAX_VALUE covers the whole source, so nothing is trimmed.
        val mediaRange = MediaRange(0, Long.Companion.MAX_VALUE)
        // Only source and target exceptions are caught. They fall through to onError below, which
        // notifies the caller and releases the transformer without onStart having been called.
        try {
            val mediaSource = MediaExtractorMediaSource(ChatSdk.getApplication(), uri, mediaRange)

            // The target MIME is set to H.264 above, so this is false here: the muxer writes MP4
            // and the audio keeps its source MIME.
            val isVp9EncoderTargetMime = format.containsKey(KEY_MIME) && (TextUtils.equals(format.getString(KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP9) || TextUtils.equals(format.getString(KEY_MIME), MediaFormat.MIMETYPE_VIDEO_VP8))

            val mediaTarget = MediaMuxerMediaTarget(ChatSdk.getApplication(),videoFile.toUri() ,mediaSource.trackCount, mediaSource.orientationHint, if (isVp9EncoderTargetMime) MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM else MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            val trackTransforms= mutableListOf<TrackTransform>()

                // Tracks without a MIME are left out. Tracks of any other kind than video or audio
                // are still added, with no decoder, encoder or target format set here. Each track
                // keeps its source index in the output.
                for (trackIndex in 0 until mediaSource.trackCount) {
                    val sourceMediaFormat = mediaSource.getTrackFormat(trackIndex)
                    var mime: String? = null

                    if(sourceMediaFormat.containsKey(KEY_MIME)) {
                        mime = sourceMediaFormat.getString(KEY_MIME)
                    }

                    // Transformation for a track happen only if its mime is not null.
                    if (mime != null) {

                        // Each track gets its own decoder and encoder instances.
                        val decoder = MediaCodecDecoder()
                        val encoder = MediaCodecEncoder()
                        val trackTransformBuilder: TrackTransform.Builder = TrackTransform.Builder(mediaSource, trackIndex, mediaTarget)

                        trackTransformBuilder.setTargetTrack(trackIndex)

                        if (mime.startsWith("video")) {
                            trackTransformBuilder.setDecoder(decoder)
                            trackTransformBuilder.setRenderer(GlVideoRenderer(null))
                            trackTransformBuilder.setEncoder(encoder)
                            trackTransformBuilder.setTargetFormat(format)

                        } else if (mime.startsWith("audio")) {

                            trackTransformBuilder.setDecoder(decoder)
                            trackTransformBuilder.setEncoder(encoder)
                            // The audio renderer is given the same encoder that this track uses.
                            trackTransformBuilder.setRenderer(AudioRenderer(encoder,null))
                            trackTransformBuilder.setTargetFormat(createTargetAudioFormat(sourceMediaFormat, if (isVp9EncoderTargetMime) MediaFormat.MIMETYPE_AUDIO_OPUS else null))
                        }

                        trackTransforms.add(trackTransformBuilder.build())
                    }
                }

            // The transform runs asynchronously, and the return below limits the error report
            // after the try block to setup failures.
            transformer.transform(requestId,
                trackTransforms,
                transformationListener,
                tranformationOption)

            return
        } catch (e: MediaSourceException) {
            exception = e
        } catch (e: MediaTargetException) {
            exception = e
        }

        // If anything was wrong with source or target media queue, report an error
        transformationListener.onError(requestId, exception, null)
    }

    /**
     * The audio track keeps its sample rate, channel count and bit rate; only the MIME may change
     * (null keeps the source's).
     */
    private fun createTargetAudioFormat(sourceFormat: MediaFormat, targetMimeType: String?): MediaFormat {
        val mimeType = targetMimeType ?: sourceFormat.getString(KEY_MIME)
        val targetFormat = MediaFormat.createAudioFormat(
            mimeType,
            sourceFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
            sourceFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        )
        // The bit rate is copied only when the source declares one; otherwise the target format
        // leaves it unset.
        if (sourceFormat.containsKey(KEY_BIT_RATE)) {
            targetFormat.setInteger(KEY_BIT_RATE, sourceFormat.getInteger(KEY_BIT_RATE))
        }
        return targetFormat
    }

    /**
     * onError can also arrive without a prior onStart when setup fails. onSuccess receives the
     * same metadata object that was passed in, updated in place.
     */
    interface VideoProcessingCallback {
        fun onStart(transformer: MediaTransformer)
        fun onCancel()
        fun onError(throwable: Throwable?)
        fun onSuccess(imageMetaData: MediaMetaData)
    }
}
