package androidx.core.content

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import androidx.arch.core.util.Function
import androidx.camera.core.impl.z0
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.analytics.v
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.d0
import com.google.android.exoplayer2.t0
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import com.google.android.exoplayer2.util.BundleableUtil
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.h
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.model.r
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.models.TriviaResultData
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Shared implementation of several single-method callbacks; [kind] selects the behaviour
 * of the methods that have more than one variant.
 */
class b(
    @JvmField val kind: Int,
) : Bundleable.Creator<Bundleable>,
    ListenerSet.IterationFinishedEvent<v>,
    ExtractorsFactory,
    Consumer<d0.b>,
    ComponentRegistrarProcessor,
    CrashlyticsReportJsonTransform.a<Any>,
    com.google.firebase.firestore.util.f<com.google.firebase.firestore.auth.c>,
    SuccessContinuation<ConfigFetchHandler.a, Void?>,
    Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        when (kind) {
            0 -> return (t as Resource<MasterApiResponseData>).data?.orpConfig
            1 -> return (t as Resource<HomeData>).data?.searchSnippetHeaderData
            2 -> return (((t as TabbedPageData).sideBarContainer?.let { container -> container.items }?.let { SideBarItems ->
                SideBarItems.firstOrNull() })?.title?.text
                ?: "")
            3 -> return ViewUtils.getColorFromData(ZomatoApp.getInstance().applicationContext, (t as TabbedPageData).sideBarContainer?.let { container ->
                container.items }?.let { SideBarItems ->
                ListUtils.getOrNull(1, SideBarItems) }?.iconData?.color)
            4 -> return if ((t as TabbedPageData).headerData?.bottomButton?.text != null) ResourceUtils.getDimensionPixelSize(R.dimen.size_90) else ResourceUtils.getDimensionPixelSize(R.dimen.size_70)
            5 -> {
                val resource = t as Resource<TvShowDetailPageData>
                return if (resource.status == Resource.Status.SUCCESS) {
                    ZTextData.Companion.create(23, resource.data?.bottomSheetData?.header?.subtitle2, defaultTextColor = R.color.sushi_grey_500)
                } else {
                    ZTextData.Companion.create(22)
                }
            }
            6 -> {
                val resource1 = t as Resource<HomeListGenericResponse>
                if (resource1.status != Resource.Status.SUCCESS) {
                    return null
                }
                val genericResponse = resource1.data
                return genericResponse?.bottomButton
            }
            7 -> return t as Boolean
            8 -> {
                val resource2 = t as Resource<TriviaLobbyResponseModel>
                var triviaToolbarData: Any? = null
                if (resource2.status == Resource.Status.SUCCESS) {
                    val triviaLobbyResponseModel = resource2.data
                    if (triviaLobbyResponseModel != null) {
                        val triviaLobbyPreResultPageData = triviaLobbyResponseModel.preResultConfig
                        if (triviaLobbyPreResultPageData != null) {
                            triviaToolbarData = triviaLobbyPreResultPageData.triviaToolbarData
                        }
                    }
                }
                return triviaToolbarData
            }
            9 -> {
                val resource3 = t as Resource<*>
                var toolbarData: Any? = null
                if (resource3.status == Resource.Status.SUCCESS) {
                    toolbarData = (resource3.data as? TriviaResultData)?.toolbarData
                }
                return toolbarData
            }
            else -> return (t as Resource<FeedbackResponse>).data?.overlayData
        }
    }

    override fun accept(obj: d0.b) {
        obj.b.release()
    }

    override fun processRegistrar(componentRegistrars: ComponentRegistrar): List<Component<*>> {
        return componentRegistrars.components
    }

    override fun b(value: com.google.firebase.firestore.auth.c) {
        // Nothing to do.
    }

    override fun then(obj: ConfigFetchHandler.a?): Task<Void?> {
        return h.e(null)
    }

    override fun f(jsonReader: JsonReader): Any {
        val builder = r.a()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "frames" -> builder.c = CrashlyticsReportJsonTransform.d(jsonReader, z0(17))
                "name" -> {
                    val name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                    builder.a = name
                }
                "importance" -> builder.b = jsonReader.nextInt()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return builder.a()
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf(TsExtractor())
    }

    override fun createExtractors(uri: Uri, map: MutableMap<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }

    override fun invoke(obj: v, flagSetFlags: FlagSet) {
        // Nothing to do once an iteration finishes.
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            2 -> {
                val builder2 = MediaMetadata.Builder()
                builder2.a = bundle.getCharSequence(MediaMetadata.a(0))
                builder2.b = bundle.getCharSequence(MediaMetadata.a(1))
                builder2.c = bundle.getCharSequence(MediaMetadata.a(2))
                builder2.d = bundle.getCharSequence(MediaMetadata.a(3))
                builder2.e = bundle.getCharSequence(MediaMetadata.a(4))
                builder2.f = bundle.getCharSequence(MediaMetadata.a(5))
                builder2.g = bundle.getCharSequence(MediaMetadata.a(6))
                builder2.h = bundle.getParcelable<Uri>(MediaMetadata.a(7))
                val bArr = bundle.getByteArray(MediaMetadata.a(10))
                val byteArrayType: Int? = if (bundle.containsKey(MediaMetadata.a(29))) {
                    Integer.valueOf(bundle.getInt(MediaMetadata.a(29)))
                } else {
                    null
                }
                builder2.k = bArr?.clone()
                builder2.l = byteArrayType
                builder2.m = bundle.getParcelable<Uri>(MediaMetadata.a(11))
                builder2.x = bundle.getCharSequence(MediaMetadata.a(22))
                builder2.y = bundle.getCharSequence(MediaMetadata.a(23))
                builder2.z = bundle.getCharSequence(MediaMetadata.a(24))
                builder2.C = bundle.getCharSequence(MediaMetadata.a(27))
                builder2.D = bundle.getCharSequence(MediaMetadata.a(28))
                builder2.E = bundle.getCharSequence(MediaMetadata.a(30))
                builder2.F = bundle.getBundle(MediaMetadata.a(1000))
                if (bundle.containsKey(MediaMetadata.a(8))) {
                    val bundle2 = bundle.getBundle(MediaMetadata.a(8))
                    if (bundle2 != null) {
                        builder2.i = t0.a.fromBundle(bundle2) as t0
                    }
                }
                if (bundle.containsKey(MediaMetadata.a(9))) {
                    val bundle3 = bundle.getBundle(MediaMetadata.a(9))
                    if (bundle3 != null) {
                        builder2.j = t0.a.fromBundle(bundle3) as t0
                    }
                }
                if (bundle.containsKey(MediaMetadata.a(12))) {
                    builder2.n = bundle.getInt(MediaMetadata.a(12))
                }
                if (bundle.containsKey(MediaMetadata.a(13))) {
                    builder2.o = bundle.getInt(MediaMetadata.a(13))
                }
                if (bundle.containsKey(MediaMetadata.a(14))) {
                    builder2.p = bundle.getInt(MediaMetadata.a(14))
                }
                if (bundle.containsKey(MediaMetadata.a(15))) {
                    builder2.q = bundle.getBoolean(MediaMetadata.a(15))
                }
                if (bundle.containsKey(MediaMetadata.a(16))) {
                    builder2.r = bundle.getInt(MediaMetadata.a(16))
                }
                if (bundle.containsKey(MediaMetadata.a(17))) {
                    builder2.s = bundle.getInt(MediaMetadata.a(17))
                }
                if (bundle.containsKey(MediaMetadata.a(18))) {
                    builder2.t = bundle.getInt(MediaMetadata.a(18))
                }
                if (bundle.containsKey(MediaMetadata.a(19))) {
                    builder2.u = bundle.getInt(MediaMetadata.a(19))
                }
                if (bundle.containsKey(MediaMetadata.a(20))) {
                    builder2.v = bundle.getInt(MediaMetadata.a(20))
                }
                if (bundle.containsKey(MediaMetadata.a(21))) {
                    builder2.w_2 = bundle.getInt(MediaMetadata.a(21))
                }
                if (bundle.containsKey(MediaMetadata.a(25))) {
                    builder2.A = bundle.getInt(MediaMetadata.a(25))
                }
                if (bundle.containsKey(MediaMetadata.a(26))) {
                    builder2.B = bundle.getInt(MediaMetadata.a(26))
                }
                return MediaMetadata(builder2)
            }
            8 -> {
                val creator = TrackSelectionOverrides.TrackSelectionOverride.CREATOR
                val overrideBundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                var overrides: List<TrackSelectionOverrides.TrackSelectionOverride> = ImmutableList.of()
                if (overrideBundles != null) {
                    overrides = BundleableUtil.fromBundleList(creator, overrideBundles)
                }
                val builder = ImmutableMap.Builder<TrackGroup, TrackSelectionOverrides.TrackSelectionOverride>()
                for (i in overrides.indices) {
                    val selectionOverride = overrides[i]
                    builder.put(selectionOverride.trackGroup, selectionOverride)
                }
                return TrackSelectionOverrides(builder.buildOrThrow())
            }
            else -> return ColorInfo(bundle.getInt(ColorInfo.a(0), -1), bundle.getInt(ColorInfo.a(1), -1), bundle.getInt(ColorInfo.a(2), -1), bundle.getByteArray(ColorInfo.a(3)))
        }
    }
}
