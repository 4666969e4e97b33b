package androidx.camera.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.a1
import com.google.android.exoplayer2.analytics.v
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.e
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.g
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.mediacodec.j
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.a.a_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.w
import com.google.android.exoplayer2.util.x
import com.google.android.play.core.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.firestore.core.FieldFilter
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.appupdate.utils.AppUpdateAnalytics
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.util.PipUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Each interface method branches on kind, which is fixed at construction, so one instance serves
 * several unrelated callbacks.
 */
class l(@JvmField val kind: Int) : FeatureManager.a,
    com.google.android.exoplayer2.g.a<g>,
    com.google.android.exoplayer2.util.e<Any?>,
    com.google.android.exoplayer2.extractor.i,
    MediaCodecUtil.f<Any?>,
    Id3Decoder.a,
    com.google.firebase.platforminfo.f.a<Context>,
    CrashlyticsReportJsonTransform.a<Any?>,
    ImmutableSortedMap.Builder.a<Any?, Any?>,
    com.google.firebase.firestore.util.e<Any?, Any?>,
    com.google.android.datatransport.c<Any?, Any?>,
    com.google.android.play.core.tasks.b,
    com.google.android.play.core.tasks.a<Any?>,
    com.google.android.gms.tasks.d,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?> {

    /**
     * Only kind is kept; the other three arguments are accepted and ignored.
     */
    constructor(
        audioManager: v.a,
        filesDeletedListener: com.google.android.exoplayer2.source.n,
        audioFossListener: com.google.android.exoplayer2.source.r,
        kind: Int
    ) : this(kind)


    /**
     * Kind 21 clears the manual update state and records a failure event without logging the
     * exception; every other kind only logs it.
     */
    override fun a(exception: Exception) {
        when (kind) {
            CONST_21 -> {
                InAppUpdateHelperImpl.manualUpdateState.setValue(false)
                AppUpdateAnalytics.initModel("inApp_manual_update_failure")
            }
            else -> ExceptionLogger.logException(exception)

        }

    }

    /**
     * Kind 19 delegates to the filter. Every other kind casts t and encodes it to protobuf bytes.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            CONST_19 -> return (t as FieldFilter).g()
            else -> {
                val proto = t as com.google.firebase.messaging.reporting.a
                val encoder: ProtobufEncoder = com.google.firebase.messaging.q.a_4
                val os = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, so the caller gets whatever bytes were written
                    // before it, possibly none.
                    encoder.a(proto, os)
                } catch (unused: IOException) { }
                return os.toByteArray()
            }
        }

    }
    /**
     * The URI and response headers are ignored; every call returns a new array holding one new
     * Mp4Extractor.
     */
    override fun c(uri: Uri?, responseHeaders: MutableMap<String, MutableList<String>>): Array<e> {
        return d()
    }
    fun d(): Array<e> {
        return arrayOf(Mp4Extractor())
    }

    /**
     * Kind 13, kind 7 and kind 5 each rebuild a different object from the bundle; any other kind
     * falls through to the last branch.
     */
    override fun g(bundle: Bundle): g {
        val kind = this.kind
        if (kind == CONST_13) {
            val adGroupTimeUs = bundle.getLong(a_2.b(0))
            // A missing count reads as -1.
            val adCount = bundle.getInt(a_2.b(1), -1)
            val adUris = bundle.getParcelableArrayList<Uri>(a_2.b(2))
            val adStates = bundle.getIntArray(a_2.b(3))
            val adDurationsUs = bundle.getLongArray(a_2.b(4))
            val adResumePositionUs = bundle.getLong(a_2.b(5))
            val hasPlayedAdGroup = bundle.getBoolean(a_2.b(6))
            // Missing arrays are replaced with empty ones, so the constructor never receives null
            // for them.
            return a_2(adGroupTimeUs, adCount,
                    adStates ?: IntArray(0),
                    adUris?.toTypedArray() ?: arrayOfNulls<Uri>(0),
                    adDurationsUs ?: LongArray(0),
                    adResumePositionUs, hasPlayedAdGroup)
        }

        if (kind == CONST_7) {
            // The value stored under key 0 is checked against 2 before the other fields are read.
            x.b(bundle.getInt(a1.a(0), -1) == 2)
            val strategy = bundle.getInt(a1.a(1), 5)
            val bitrate = bundle.getFloat(a1.a(2), -1f)
            // A bitrate of -1 means it was absent and selects the one-argument constructor. With
            // both keys absent this builds a1(5).
            return if (bitrate == -1f) {
                a1(strategy)
            } else a1(strategy, bitrate)
        }
        if (kind == CONST_5) {
            val mediaId: String = bundle.getString(MediaItem.b(0), "")
            val liveConfigurationBundle: Bundle? = bundle.getBundle(MediaItem.b(1))
            // Each missing nested bundle falls back to a shared default instance instead of being
            // parsed.
            val liveConfiguration = if (liveConfigurationBundle == null)
                MediaItem.LiveConfiguration.f
            else
                MediaItem.LiveConfiguration.g.g(liveConfigurationBundle) as MediaItem.LiveConfiguration
            val mediaDurationUs = bundle.getBundle(MediaItem.b(2))
            val mediaMetadata: MediaMetadata = if (mediaDurationUs == null) MediaMetadata.H else MediaMetadata.I.g(mediaDurationUs) as MediaMetadata
            val clippingStartUs: Bundle? = bundle.getBundle(MediaItem.b(3))
            val clippingConfiguration = if (clippingStartUs == null) MediaItem.a.g else MediaItem.ClippingConfiguration.f.g(clippingStartUs) as MediaItem.a
            // The third argument is always null here.
            return MediaItem(mediaId, clippingConfiguration, null, liveConfiguration, mediaMetadata)
        }
        // Both ints default to -1, so the check below rejects a bundle missing either of them.
        val selectionOverrides = bundle.getInt(DefaultTrackSelector.d.a(0), -1)
        val rendererDisabledFlags = bundle.getIntArray(DefaultTrackSelector.d.a(1))
        val rendererType = bundle.getInt(DefaultTrackSelector.d.a(2), -1)
        x.b(selectionOverrides >= 0 && rendererType >= 0)
        // A missing int array makes !! throw here.
        return DefaultTrackSelector.d(selectionOverrides, rendererDisabledFlags!!, rendererType)

    }
      /**
       * Kind 0 calls z(); every other kind calls j0().
       */
      override fun invoke(t: Any?) {
          if (kind == CONST_0) {
              (t as v).z()
          } else (t as v).j0()
      }
    override fun j(taskResult: Task<Any?>?) {
        PipUtils.enabled = true
    }
        /**
         * Codecs are scored 1 for names starting with OMX.google or c2.android. The MTK raw audio
         * decoder scores -1 only while w.a_4 is below 26. Everything else scores 0.
         */
        override fun k(t: Any?): Int {
            val codecInfo = t as j
            val name = codecInfo.a
            return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                1
            } else if (w.a_4 < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
                -1
            } else {
                0
            }
       }
      /**
       * A false argument never changes anything. Kind 2 sets a flag, kind 3 enables event
       * deactivation, and every other kind starts ANR reporting.
       */
      override fun l(p0: Boolean) {
          if (this.kind == 2) {
              if (p0) {
                  com.facebook.g.m = true
              }
              return
          }
          val i = this.kind

          val i2 = CONST_3
          if (i == i2) {
              if (p0) {
                  // The crashshield check skips the work for a marked class. Throwables are handed
                  // to crashshield instead of propagating to the caller.
                  if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.eventdeactivation.a::class.java)) {
                      try {
                          com.facebook.appevents.eventdeactivation.a.b = true
                          com.facebook.appevents.eventdeactivation.a.a_4.a()
                      } catch (th: Throwable) {
                          com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.eventdeactivation.a::class.java)
                      }
                  }
              }
              return
          } else {
              if (p0) {
                  // Starts ANR reporting once; the periodic check runs every 500 ms.
                  synchronized(com.facebook.internal.instrument.anrreport.c::class.java) {
                      if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.internal.instrument.anrreport.c::class.java)) {
                          try {
                              // getAndSet lets only the first caller pass, even across threads, so
                              // repeat calls never schedule a second task.
                              if (!com.facebook.internal.instrument.anrreport.c.a_4.getAndSet(true)) {
                                  if (com.facebook.r.b()) {
                                      com.facebook.internal.instrument.anrreport.c.a()
                                  }
                                  if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.internal.instrument.anrreport.a::class.java)) {
                                      try {
                                          // The first check runs immediately because the initial
                                          // delay is 0.
                                          com.facebook.internal.instrument.anrreport.a.b.scheduleAtFixedRate(
                                              com.facebook.internal.instrument.anrreport.a.d,
                                              0L, 500, TimeUnit.MILLISECONDS)
                                      } catch (th: Throwable) {
                                          com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.internal.instrument.anrreport.a::class.java)
                                      }
                                  }
                              }
                          } catch (th: Throwable) {
                              com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.internal.instrument.anrreport.c::class.java)
                          }
                      }
                  }
              }
              return
          }
      }
    override fun accept(t: Any?) {
        (t as DrmSessionEventListener.EventDispatcher).c()
    }

        /**
         * Always returns false, whatever the arguments.
         */
        override fun b(i: Int, i2: Int, i3: Int, i4: Int, i5: Int): Boolean {
            return false;
        }

    override fun f(jsonReader: JsonReader?): Any? {
        return CrashlyticsReportJsonTransform.b(jsonReader)
    }

    override fun i(context: Context?): String {
        return FirebaseCommonRegistrar.a(context)
    }

   }


private const val CONST_0 = 0
private const val CONST_3 = 3
private const val CONST_5 = 5
private const val CONST_7 = 7
private const val CONST_13 = 13
private const val CONST_19 = 19
private const val CONST_21 = 21
