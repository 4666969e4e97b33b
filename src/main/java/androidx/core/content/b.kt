/*
 * Implements several one-method callback interfaces in a single class, choosing a variant by the
 * integer passed at construction. The Function variant reads one value out of a response or page
 * model, and the Bundleable creator rebuilds either a MediaMetadata or a ColorInfo from a Bundle.
 * The extractor factory, registrar processor and iteration-finished listener have one fixed
 * behaviour each and ignore kind. Instances hold no state beyond kind, so one object can serve
 * repeated calls.
 */
package androidx.core.content

import android.net.Uri
import android.os.Bundle
import androidx.arch.core.util.Function
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.ColorInfo
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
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
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    ExtractorsFactory,
    ComponentRegistrarProcessor,
    Function<Any, Any?> {
    /**
     * Each branch casts t to the model it expects, so a kind paired with the wrong input type
     * throws ClassCastException; the generic Resource argument is not checked at runtime, only the
     * outer Resource class. Any kind outside 0 to 9 falls to the last branch, which returns the
     * feedback overlay data whatever the Resource status is.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            // Unlike kinds 5, 6, 8 and 9, kinds 0 and 1 ignore the Resource status and return the
            // field whenever data is present.
            0 -> return (t as Resource<MasterApiResponseData>).data?.orpConfig
            1 -> return (t as Resource<HomeData>).data?.searchSnippetHeaderData
            // Returns the title text of the first side bar item, and an empty string when the
            // container, its items, the first item, its title or the text is null, so this branch
            // never returns null.
            2 -> return (((t as TabbedPageData).sideBarContainer?.let { container -> container.items }?.let { SideBarItems ->
                SideBarItems.firstOrNull() })?.title?.text
                ?: "")
            // Reads the icon colour of the side bar item at index 1 and resolves it against the
            // application context, which is taken from ZomatoApp instead of being passed in.
            3 -> return ViewUtils.getColorFromData(ZomatoApp.getInstance().applicationContext, (t as TabbedPageData).sideBarContainer?.let { container ->
                container.items }?.let { SideBarItems ->
                ListUtils.getOrNull(1, SideBarItems) }?.iconData?.color)
            // Example: a header whose bottom button has text gets the size_90 dimension in pixels;
            // a missing header, button or text gets size_70.
            4 -> return if ((t as TabbedPageData).headerData?.bottomButton?.text != null) ResourceUtils.getDimensionPixelSize(R.dimen.size_90) else ResourceUtils.getDimensionPixelSize(R.dimen.size_70)
            // On success the subtitle2 of the bottom sheet header becomes the text, with
            // sushi_grey_500 as its default colour; every other status, loading included, yields a
            // ZTextData built only from type 22.
            5 -> {
                val resource = t as Resource<TvShowDetailPageData>
                return if (resource.status == Resource.Status.SUCCESS) {
                    ZTextData.Companion.create(23, resource.data?.bottomSheetData?.header?.subtitle2, defaultTextColor = R.color.sushi_grey_500)
                } else {
                    ZTextData.Companion.create(22)
                }
            }
            6 -> {
                val resource = t as Resource<HomeListGenericResponse>
                // A non-success status yields null even if stale data is still attached to the
                // Resource.
                if (resource.status != Resource.Status.SUCCESS) {
                    return null
                }
                val genericResponse = resource.data
                return genericResponse?.bottomButton
            }
            // The input passes through unchanged, but a non-Boolean value throws here.
            7 -> return t as Boolean
            8 -> {
                // Each nested null check keeps the result at null, so only a successful lobby
                // response with a pre-result config produces toolbar data.
                val resource = t as Resource<TriviaLobbyResponseModel>
                var triviaToolbarData: Any? = null
                if (resource.status == Resource.Status.SUCCESS) {
                    val triviaLobbyResponseModel = resource.data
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
                val resource = t as Resource<*>
                var toolbarData: Any? = null
                if (resource.status == Resource.Status.SUCCESS) {
                    // The safe cast means a successful Resource whose data is not TriviaResultData
                    // yields null instead of throwing.
                    toolbarData = (resource.data as? TriviaResultData)?.toolbarData
                }
                return toolbarData
            }
            else -> return (t as Resource<FeedbackResponse>).data?.overlayData
        }
    }

    /**
     * Returns the registrar's components unchanged, so no component is filtered or added.
     */
    override fun processRegistrar(componentRegistrars: ComponentRegistrar): List<Component<*>> {
        return componentRegistrars.components
    }

    /**
     * A new array with a fresh TsExtractor is built on every call, so callers never share
     * extractor state.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(TsExtractor())
    }

    /**
     * The uri and response headers are ignored; every source gets the same single TS extractor.
     */
    override fun createExtractors(uri: Uri, map: MutableMap<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }

    override fun invoke(listener: AnalyticsListener, eventFlags: FlagSet) {
        // Nothing to do once an iteration finishes.
    }

    /**
     * Kind 2 rebuilds MediaMetadata and every other kind rebuilds ColorInfo, whose three ints fall
     * back to -1 when their key is missing and whose byte array stays null when absent.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            2 -> {
                // MediaMetadata.fromBundle (ExoPlayer 2.19.1): the bundle keys are the fields' numbers in radix 36.
                val builder2 = MediaMetadata.Builder()
                builder2.setTitle(bundle.getCharSequence(Integer.toString(0, 36)))
                builder2.setArtist(bundle.getCharSequence(Integer.toString(1, 36)))
                builder2.setAlbumTitle(bundle.getCharSequence(Integer.toString(2, 36)))
                builder2.setAlbumArtist(bundle.getCharSequence(Integer.toString(3, 36)))
                builder2.setDisplayTitle(bundle.getCharSequence(Integer.toString(4, 36)))
                builder2.setSubtitle(bundle.getCharSequence(Integer.toString(5, 36)))
                builder2.setDescription(bundle.getCharSequence(Integer.toString(6, 36)))
                // Key 7 held the media uri, which ExoPlayer 2.19.1's MediaMetadata no longer carries.
                val mediaUri = bundle.getParcelable<Uri>(Integer.toString(7, 36))
                // Key 10 in radix 36 is the string "a", which shows how the keys above 9 become
                // letters.
                val bArr = bundle.getByteArray(Integer.toString(10, 36))
                // The artwork type is passed only when its key exists, because getInt would
                // otherwise turn a missing entry into 0.
                val byteArrayType: Int? = if (bundle.containsKey(Integer.toString(29, 36))) {
                    Integer.valueOf(bundle.getInt(Integer.toString(29, 36)))
                } else {
                    null
                }
                // The artwork bytes are cloned so the built metadata does not share the array
                // stored in the Bundle.
                builder2.setArtworkData(bArr?.clone(), byteArrayType)
                builder2.setArtworkUri(bundle.getParcelable<Uri>(Integer.toString(11, 36)))
                builder2.setWriter(bundle.getCharSequence(Integer.toString(22, 36)))
                builder2.setComposer(bundle.getCharSequence(Integer.toString(23, 36)))
                builder2.setConductor(bundle.getCharSequence(Integer.toString(24, 36)))
                builder2.setGenre(bundle.getCharSequence(Integer.toString(27, 36)))
                builder2.setCompilation(bundle.getCharSequence(Integer.toString(28, 36)))
                builder2.setStation(bundle.getCharSequence(Integer.toString(30, 36)))
                builder2.setExtras(bundle.getBundle(Integer.toString(1000, 36)))
                // A rating is decoded only when the key is present and holds a non-null nested
                // Bundle; Rating.CREATOR picks the concrete rating type from that Bundle.
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    val ratingBundle = bundle.getBundle(Integer.toString(8, 36))
                    if (ratingBundle != null) {
                        builder2.setUserRating(Rating.CREATOR.fromBundle(ratingBundle))
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    val ratingBundle = bundle.getBundle(Integer.toString(9, 36))
                    if (ratingBundle != null) {
                        builder2.setOverallRating(Rating.CREATOR.fromBundle(ratingBundle))
                    }
                }
                // Each numeric field is set only when its key exists, since getInt and getBoolean
                // return 0 or false for missing keys and would make an absent value look like a
                // real zero.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder2.setTrackNumber(bundle.getInt(Integer.toString(12, 36)))
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder2.setTotalTrackCount(bundle.getInt(Integer.toString(13, 36)))
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder2.setFolderType(bundle.getInt(Integer.toString(14, 36)))
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder2.setIsPlayable(bundle.getBoolean(Integer.toString(15, 36)))
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder2.setRecordingYear(bundle.getInt(Integer.toString(16, 36)))
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder2.setRecordingMonth(bundle.getInt(Integer.toString(17, 36)))
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder2.setRecordingDay(bundle.getInt(Integer.toString(18, 36)))
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder2.setReleaseYear(bundle.getInt(Integer.toString(19, 36)))
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder2.setReleaseMonth(bundle.getInt(Integer.toString(20, 36)))
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder2.setReleaseDay(bundle.getInt(Integer.toString(21, 36)))
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder2.setDiscNumber(bundle.getInt(Integer.toString(25, 36)))
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder2.setTotalDiscCount(bundle.getInt(Integer.toString(26, 36)))
                }
                // Fields never set above keep the builder's defaults.
                return builder2.build()
            }
            else -> return ColorInfo(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)))
        }
    }
}
