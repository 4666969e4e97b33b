package androidx.camera.core.impl

import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.JsonReader

import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.ThumbRating
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.firestore.FirestoreRegistrar
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepository
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.AgeConsentViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * One class serves many single-method interfaces; kind selects which body runs where an interface
 * method has more than one, so each instance must be built with the kind its call site expects.
 */
class TypedDispatcher(
    val kind: Int
) : FeatureManager.a, com.google.android.datatransport.runtime.scheduling.persistence.m.a<Any?, Any?>,
    com.google.android.exoplayer2.g.a<com.google.android.exoplayer2.g>, com.google.android.exoplayer2.util.e<Any?>,
    com.google.android.exoplayer2.drm.a.b, com.google.android.exoplayer2.extractor.i, Id3Decoder.a,
    com.google.android.exoplayer2.source.chunk.f.a, CrashlyticsReportJsonTransform.a<Any?>,
    com.google.firebase.firestore.util.e<Any?, Any?>, com.google.android.gms.tasks.OnCompleteListener<Boolean>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, com.google.firebase.components.e<Any?>, androidx.core.util.h<Any> {

    /**
     * The event time and error are dropped; only kind is kept, so this instance behaves exactly
     * like one built from kind alone.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(eventTime: com.google.android.exoplayer2.analytics.v.a, error: Exception, kind: Int) : this(kind)

    override fun a(): Array<com.google.android.exoplayer2.extractor.e> = arrayOf(WavExtractor())

    /**
     * The URI and response headers are ignored; every source gets the same single WAV extractor.
     */
    override fun c(uri: Uri?, metadata: Map<String, List<String>>?): Array<com.google.android.exoplayer2.extractor.e> = a()

    override fun g(bundle: Bundle): com.google.android.exoplayer2.g = when (kind) {
        5 -> {
            // The rating type is read under the key "0" in base 36; a missing key yields -1, which
            // falls to the exception below.
            val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
            when (ratingType) {
                0 -> HeartRating.d.g(bundle)
                1 -> PercentageRating.c.g(bundle)
                2 -> com.google.android.exoplayer2.a1.d.g(bundle)
                3 -> ThumbRating.d.g(bundle)
                else -> throw IllegalArgumentException("Encountered unknown rating type: $ratingType")
            }
        }
        13 -> {
            // A missing list gives an empty track group rather than failing.
            val formats = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
            com.google.android.exoplayer2.source.k0(
                *(formats?.let
                { com.google.android.exoplayer2.util.b.a(Format.H, it) } ?: ImmutableList.of<Format>()).toTypedArray()
            )
        }
        15 -> {
            val builder = Cue.Builder()
            val text = bundle.getCharSequence(Integer.toString(0, 36))
            if (text != null) {
                builder.setText(text)
            }
            val textAlignment = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
            if (textAlignment != null) {
                builder.setTextAlignment(textAlignment)
            }
            val multiRowAlignment = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
            if (multiRowAlignment != null) {
                builder.setMultiRowAlignment(multiRowAlignment)
            }
            val bitmap = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
            if (bitmap != null) {
                builder.setBitmap(bitmap)
            }
            // Line position and its type are only applied together; a bundle with just one of them
            // leaves both at the builder defaults.
            if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
                val line = bundle.getFloat(Integer.toString(4, 36))
                val lineType = bundle.getInt(Integer.toString(5, 36))
                builder.setLine(line, builder.lineType)
                builder.setLine(builder.line, lineType)
            }
            if (bundle.containsKey(Integer.toString(6, 36))) {
                builder.setLineAnchor(bundle.getInt(Integer.toString(6, 36)))
            }
            if (bundle.containsKey(Integer.toString(7, 36))) {
                builder.setPosition(bundle.getFloat(Integer.toString(7, 36)))
            }
            if (bundle.containsKey(Integer.toString(8, 36))) {
                builder.setPositionAnchor(bundle.getInt(Integer.toString(8, 36)))
            }
            // Text size and size type likewise travel as a pair and are ignored unless both keys
            // are present.
            if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
                val textSize = bundle.getFloat(Integer.toString(10, 36))
                val textSizeType = bundle.getInt(Integer.toString(9, 36))
                builder.setTextSize(textSize, builder.textSizeType)
                builder.setTextSize(builder.textSize, textSizeType)
            }
            if (bundle.containsKey(Integer.toString(11, 36))) {
                builder.setSize(bundle.getFloat(Integer.toString(11, 36)))
            }
            if (bundle.containsKey(Integer.toString(12, 36))) {
                builder.setBitmapHeight(bundle.getFloat(Integer.toString(12, 36)))
            }
            // Setting a window color switches the window on, but the flag stored under key 14 then
            // overrides it: if that flag is absent or false the window stays off even with a color
            // set.
            if (bundle.containsKey(Integer.toString(13, 36))) {
                builder.setWindowColor(bundle.getInt(Integer.toString(13, 36)))
                builder.setWindowColor(builder.windowColor)
            }
            // This check must come after the window color step, since it is the one that can turn
            // the flag back off.
            if (!bundle.getBoolean(Integer.toString(14, 36), false)) {
                builder.clearWindowColor()
            }
            if (bundle.containsKey(Integer.toString(15, 36))) {
                builder.setVerticalType(bundle.getInt(Integer.toString(15, 36)))
            }
            if (bundle.containsKey(Integer.toString(16, 36))) {
                builder.setShearDegrees(bundle.getFloat(Integer.toString(16, 36)))
            }
            builder.build()
        }
        else -> TrackSelectionParameters(TrackSelectionParameters.Builder(bundle))
    }

    override fun get(): Any = when (kind) {
        0 -> AgeConsentViewModel(
            AgeConsentRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.AGE_CONSENT_BOTTOM_SHEET),
            false
        )
        else -> ProductListingViewModel(ProductListingRepository())
    }

    override fun h(container: com.google.firebase.components.s): Any? = when (kind) {
        // kind 0 builds the A/B testing component and 1 returns the shared executor; every other
        // kind falls through to Firestore.
        0 -> AbtRegistrar.a(container)
        1 -> ExecutorsRegistrar.c.get()
        else -> FirestoreRegistrar.a(container)
    }

    override fun onComplete(task: Task<Boolean>) {
        // A failed task surfaces as ApiException from this call rather than being caught here.
        PaymentsSdk.inAppEnabled = task.getResult(ApiException::class.java)
        val status = PaymentsSdk.inAppEnabled
        // "1" when available, "0" when not, "2" when the check gave no result
        PaymentTracker.trackEvent(
            "SDKUpiGpayHealthCheckStatus",
            if (status != null) (if (status) "1" else "0") else "2"
        )
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as com.google.android.exoplayer2.analytics.v
        when (kind) {
            0 -> analyticsListener.r0()
            else -> analyticsListener.r()
        }
    }

    override fun l(enabled: Boolean) {
        when (kind) {
            2 -> {
                if (enabled) {
                    // The crash shield check skips the call once this class has been marked as
                    // failed; any throwable below is reported to it so the same path is disabled
                    // next time.
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.aam.a::class.java)) {
                        try {
                            try {
                                // Scheduling errors are swallowed inside the shielded block, so
                                // only other throwables reach the shield handler.
                                com.facebook.g.c().execute(com.facebook.appevents.a(1))
                            } catch (e: Exception) {
                                // Scheduling failures are ignored.
                            }
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.aam.a::class.java)
                        }
                    }
                }
            }
            else -> {
                // Both branches write the enabled value straight into the shared flag, each under
                // its own shield check.
                if (enabled) {
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.b::class.java)) {
                        try {
                            com.facebook.appevents.codeless.b.f.set(true)
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.codeless.b::class.java)
                        }
                    }
                } else {
                    if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.b::class.java)) {
                        try {
                            com.facebook.appevents.codeless.b.f.set(false)
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.codeless.b::class.java)
                        }
                    }
                }
            }
        }
    }

    override fun accept(dispatcher: Any?) {
        (dispatcher as DrmSessionEventListener.EventDispatcher).a()
    }

    // Accepts COMM and MLLT frames; in version 2 only the first three characters are compared.
    override fun b(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Codes are ASCII: 67,79,77,77 is "COMM" and 77,76,76,84 is "MLLT". For version 2 only
        // three letters are compared, e.g. "COM" with any fourth byte also matches.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
               (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))
    }

    override fun f(reader: JsonReader): Any? = CrashlyticsReportJsonTransform.a(reader)

    override fun apply(input: Any?): Any? = when (kind) {
        4 -> {
            val cursor = input as Cursor
            // kind 4 advances the cursor first and returns null on an empty result; other kinds
            // read column 0 at the current position, so the caller must have moved the cursor onto
            // a row.
            if (cursor.moveToNext()) cursor.getLong(0) else null
        }
        18 -> (input as Cursor).getLong(0)
        else -> (input as Cursor).getLong(0)
    }

    override fun release() {
    }
}
