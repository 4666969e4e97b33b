package androidx.camera.camera2.internal

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.text.TextUtils
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.appsflyer.internal.AFa1eSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFd1dSDK
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewCallbackHolder
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.firestore.local.IndexManager
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.model.mutation.Overlay
import com.google.firebase.firestore.util.Logger
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.databinding.LayoutLocationMapBinding
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemDetailsViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.ConfirmLocationViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationMapViewModel
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.crystal.view.CrystalMapView
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import com.zomato.gamification.trivia.quiz.QuizViewModel
import com.zomato.library.mediakit.model.UsersTagContainer
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.library.mediakit.reviews.writereview.tag.TagSelectionManager
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagsCallback
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.ui.android.activities.phoneverification.PhoneVerificationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.File
import java.lang.ref.Reference
import java.util.Arrays
import java.util.Collections
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardViewModel
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import retrofit2.Call

/**
 * Shared callback that dispatches to one of several handlers; [type] selects the handler and
 * [target] is the object it works on.
 */
public class MultiCallback(public val target: Any?, public final val type: Int) : androidx.arch.core.util.Function<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, androidx.camera.view.u.b, SwipeRefreshLayout.OnRefreshListener, AFd1bSDK, com.google.android.play.core.tasks.OnCompleteListener<Any?>, FeatureManager.Callback, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any?>, com.google.android.gms.tasks.a<Any?, Any?>, com.google.firebase.firestore.util.g<Any?>, com.google.android.gms.tasks.c<Any?>, com.google.android.gms.tasks.f<Any?, Any?>, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapLoadedCallback, NitroTagEditText.QueryChangeListener, com.google.android.gms.tasks.d {

    override fun a(e: Exception) {
        val callback: PhoneVerificationHelper.Callback? = this.target as PhoneVerificationHelper.Callback?
        if (callback != null) {
            callback.onError()
        }
    }

    override fun apply(input: Any?): Any? {
        when (this.type) {
            0 ->
                {
                    val processingCaptureSession: ProcessingCaptureSession = this.target as ProcessingCaptureSession
                    val captureSession: CaptureSession = processingCaptureSession.d_3
                    val isInitialized: Boolean = processingCaptureSession.i == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED
                    // Checked before any setup so a session that has not reached
                    // SESSION_INITIALIZED fails here instead of starting capture on
                    // half-initialised state.
                    androidx.core.util.Preconditions.checkArgument(isInitialized, StringBuilder("Invalid state state:").append(processingCaptureSession.i).toString())
                    val deferrableSurfaces: List<DeferrableSurface> = processingCaptureSession.g_2.b()
                    val list: ArrayList<androidx.camera.core.impl.v0> = ArrayList<androidx.camera.core.impl.v0>()
                    for (surface in deferrableSurfaces) {
                        // Every output surface must be a SessionProcessorSurface; a plain
                        // DeferrableSurface fails this check rather than being passed on with the
                        // wrong type.
                        androidx.core.util.Preconditions.checkArgument(surface is androidx.camera.core.impl.v0, "Surface must be SessionProcessorSurface")
                        list.add(surface as androidx.camera.core.impl.v0)
                    }
                    s0(captureSession, list)
                    processingCaptureSession.a_4.f()
                    // The state moves to ON_CAPTURE_SESSION_STARTED before the pending session
                    // config and captures are replayed, so those replays see a started session.
                    processingCaptureSession.i = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED
                    // A session config stored while the session was still starting is applied now;
                    // if none was stored this is skipped.
                    val sessionConfig: SessionConfig? = processingCaptureSession.f_2
                    if (sessionConfig != null) {
                        processingCaptureSession.b(sessionConfig)
                    }
                    if (processingCaptureSession.j != null) {
                        // The pending capture configs are cleared before they are submitted, so
                        // each pending batch is submitted only once.
                        val configList: List<CaptureConfig> = Arrays.asList(processingCaptureSession.j)
                        processingCaptureSession.j = null
                        processingCaptureSession.c(configList)
                    }
                    return null
                }
            1 ->
                {
                    val appContext: Context = this.target as Context
                    val cameraX: CameraX = input as CameraX
                    val cameraProvider: androidx.camera.lifecycle.c = androidx.camera.lifecycle.c.f_2
                    cameraProvider.e = cameraX
                    androidx.camera.core.impl.utils.d.a(appContext)
                    return cameraProvider
                }
            2 ->
                {
                    val viewModel: MenuItemDetailsViewModel = this.target as MenuItemDetailsViewModel
                    val zMenuItem: ZMenuItem = input as ZMenuItem
                    viewModel.addHeaderData(zMenuItem)
                    val secondarySlugs: TagLayoutDataType4? = viewModel.curator.curateSecondarySlugs(zMenuItem)
                    if (secondarySlugs != null) {
                        viewModel.items.add(secondarySlugs)
                    }
                    val infoTags: TagLayoutDataType4? = viewModel.curator.curateInfoTagsTagLayoutDataType4(zMenuItem)
                    if (infoTags != null) {
                        viewModel.items.add(infoTags)
                    }
                    viewModel.addItemDescription(zMenuItem)
                    viewModel.addCustomizations()
                    val separatorItemData: SeparatorItemData? = viewModel.curator.curateSeparator()
                    if (separatorItemData != null) {
                        viewModel.items.add(separatorItemData)
                    }
                    val specialInstructionsTextFieldData: TextFieldData? = viewModel.curator.curateSpecialInstructions(zMenuItem)
                    if (specialInstructionsTextFieldData != null) {
                        viewModel.items.add(specialInstructionsTextFieldData)
                    }
                    val foodlegendsZTextViewItemRendererData: ZTextViewItemRendererData? = viewModel.curator.curateFoodLegendsZTextViewItemRendererData(zMenuItem)
                    if (foodlegendsZTextViewItemRendererData != null) {
                        viewModel.items.add(foodlegendsZTextViewItemRendererData)
                    }
                    val foodLegendstagLayoutDataType4: TagLayoutDataType4? = viewModel.curator.curateFoodLegendsTagLayoutDataType4(zMenuItem)
                    if (foodLegendstagLayoutDataType4 != null) {
                        viewModel.items.add(foodLegendstagLayoutDataType4)
                    }
                    val disclaimerTagsEmptySnippetData: EmptySnippetData? = viewModel.curator.curateDisclaimerTagsEmptySnippetData(zMenuItem)
                    if (disclaimerTagsEmptySnippetData != null) {
                        viewModel.items.add(disclaimerTagsEmptySnippetData)
                    }
                    val disclaimerTagsZTextViewItemRendererDataList: Iterable<ZTextViewItemRendererData>? = viewModel.curator.curateDisclaimerTagsZTextViewItemRendererData(zMenuItem)
                    if (disclaimerTagsZTextViewItemRendererDataList != null) {
                        for (rendererData in disclaimerTagsZTextViewItemRendererDataList) {
                            viewModel.items.add(rendererData)
                        }
                    }
                    // The footer and padding are added only when at least one row exists, so an
                    // item with no curated rows returns an empty list.
                    if (!viewModel.items.isEmpty()) {
                        viewModel.items.add(FooterData())
                        // When more than one TextFieldData is present, the last one wins, because
                        // each match overwrites textFieldIndex.
                        viewModel.items.forEachIndexed { index, universalRvData: UniversalRvData ->
                            if (universalRvData is TextFieldData) {
                                viewModel.textFieldIndex = index
                            }
                        }
                        val lastIndex: Int = viewModel.items.size - 1
                        // Pads with footers until five rows follow the text field
                        val paddingElementsSize: Int = 5 - (lastIndex - (viewModel.textFieldIndex ?: 0))
                        var counter: Int = 0
                        while (counter < paddingElementsSize) {
                            viewModel.items.add(FooterData())
                            counter++
                        }
                    }
                    return viewModel.items
                }
            3 ->
                {
                    val confirmLocationViewModel: ConfirmLocationViewModel = this.target as ConfirmLocationViewModel
                    // Returns 0 with no network, -1 when the last load had no content, and 1
                    // otherwise; the network check comes first, so offline always gives 0 whatever
                    // the load state.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        return 0
                    }
                    if (confirmLocationViewModel.loadStateLiveData.getValue() === LoadState.NO_CONTENT) {
                        return -1
                    }
                    return 1
                }
            4 ->
                {
                    val baseModel: CrystalFragmentV2VMImpl = this.target as CrystalFragmentV2VMImpl
                    val responseRes: Resource<CrystalResponseV2> = input as Resource<CrystalResponseV2>
                    when (responseRes.status) {
                        Resource.Status.SUCCESS ->
                            {
                                baseModel.pageState.postValue(0)
                                val previousCrystalType: String? = baseModel.crystalType
                                // The bottom padding is recomputed only when the crystal type
                                // changes, or when no type was stored yet.
                                if (previousCrystalType == null || previousCrystalType != responseRes.data?.stateConfigData?.crystalType) {
                                    val newCrystalType: String? = responseRes.data?.stateConfigData?.crystalType
                                    baseModel.crystalType = newCrystalType
                                    baseModel.bottomPadding.setValue(if (newCrystalType == "v17") R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto)
                                }
                                (baseModel.responseEvent as SingleLiveEvent<CrystalResponseV2?>).setValue(responseRes.data)
                                val itemsNotNull: List<SnippetResponseData>? = responseRes.data?.items
                                // Rows are rebuilt only when the response has items; a response
                                // with null items leaves the current rows in place.
                                if (itemsNotNull != null) {
                                    baseModel.rvItems.setValue(baseModel.curator.curateItems(itemsNotNull, baseModel.interaction, baseModel.orderId, baseModel.tabId, baseModel.resId, baseModel.source, baseModel.trackingData, RVType.CRYSTAL_SUPPORT_PAGE_RV, baseModel.getPageConfig(), baseModel.isBottomSheet, baseModel.refreshInterval, baseModel.resourceManager, baseModel.extraData))
                                }
                            }
                        Resource.Status.ERROR ->
                            {
                                baseModel.pageState.postValue(1)
                                baseModel.showRefresh.setValue(false)
                            }
                        Resource.Status.LOADING ->
                            {
                                // A silent refresh keeps the current page on screen instead of
                                // switching to the loading state.
                                if (!baseModel.isSilentRefresh) {
                                    baseModel.pageState.postValue(3)
                                }
                            }
                        else -> {
                        }
                    }
                    return responseRes.data
                }
            5 ->
                {
                    // Any status other than SUCCESS, or data that is not a
                    // TriviaCartResponseModel, yields null.
                    val resource: Resource<*> = input as Resource<*>
                    var paymentSdkData: Any? = null
                    if (resource.status === Resource.Status.SUCCESS) {
                        val model: TriviaCartResponseModel? = resource.data as? TriviaCartResponseModel
                        if (model != null) {
                            paymentSdkData = model.paymentSdkData
                        }
                    }
                    return paymentSdkData
                }
            6 ->
                {
                    val payload: TriviaLobbyViewModel = this.target as TriviaLobbyViewModel
                    val lobbyPayload: Resource<TriviaLobbyResponseModel> = input as Resource<TriviaLobbyResponseModel>
                    if (lobbyPayload.status === Resource.Status.SUCCESS) {
                        payload.gameStartTimestamp = lobbyPayload.data?.gameStartTimestamp
                        payload.gameEndTimestamp = lobbyPayload.data?.gameEndTimestamp
                        payload.preGameTimestamp = lobbyPayload.data?.preGameTimestamp
                        payload.currentServerTimestamp = lobbyPayload.data?.currentServerTimestamp
                        payload.shouldUseAkamai = lobbyPayload.data?.shouldUseAkamai
                        // Only the pre-game timestamp is returned; the other lobby timestamps are
                        // stored on the view model for later use.
                        return payload.preGameTimestamp
                    }
                    return null
                }
            else ->
                {
                    val payload: QuizViewModel = this.target as QuizViewModel
                    val statusPayload: Resource<TriviaServerStatusResponseData> = input as Resource<TriviaServerStatusResponseData>
                    if (statusPayload.status === Resource.Status.SUCCESS) {
                        val quizConfig: TriviaQuizConfigModel? = payload.quizConfig
                        val gameStartTime: Long? = quizConfig?.gameStartTime
                        val currentServerTimestamp: Long? = statusPayload.data?.currentServerTimestamp
                        if (gameStartTime != null && currentServerTimestamp != null) {
                            // Elapsed game time: server time minus game start, plus the local
                            // offset, with a null offset counting as 0. Example: server 10500,
                            // start 10000, offset 20 gives 520.
                            return currentServerTimestamp - gameStartTime + (payload.timeOffset ?: 0L)
                        }
                    }
                    return null
                }
        }
    }

    override fun onQueryChanged(query: String) {
        val payload: WriteReviewViewModel = this.target as WriteReviewViewModel
        // An empty or null query cancels any tag lookup in flight and clears the suggestions, so a
        // late reply cannot fill the list again.
        if (TextUtils.isEmpty(query)) {
            val repo: TagSelectionManager = payload.repo
            val userTagsResponseCall: Call<UsersTagContainer>? = repo.call
            if (userTagsResponseCall != null) {
                userTagsResponseCall.cancel()
            }
            val listener: WriteReviewFragment.InteractionListener? = payload.interactionListener
            if (listener != null) {
                listener.setSuggestionsCount(0)
            }
            val tagsAdapter = payload.adapter
            tagsAdapter.clearItems()
        } else {
            val tagsRepo: TagSelectionManager = payload.repo
            val userTagsResponseCall: Call<UsersTagContainer>? = tagsRepo.call
            // The previous request is cancelled before a new one is stored in repo.call, so only
            // the newest query can deliver results.
            if (userTagsResponseCall != null) {
                userTagsResponseCall.cancel()
            }
            tagsRepo.call = tagsRepo.api.getUserTags(query)
            tagsRepo.listener.onStart()
            tagsRepo.call!!.enqueue(UserTagsCallback(tagsRepo))
        }
        // Runs on both paths, so visibility always follows the current suggestion state.
        payload.updateSuggestionsVisibility()
    }

    override fun d(o: Any?): Task<Any?> {
        val remoteConfig: com.google.firebase.remoteconfig.d = this.target as com.google.firebase.remoteconfig.d
        return remoteConfig.a() as Task<Any?>
    }

    override fun e(task: Task<Any?>): Any? {
        val sentSuccessfully: Boolean
        // A successful task counts as sent even if deleting the local report file fails; that
        // failure is only logged at a higher level.
        if (task.p()) {
            val crashlyticsReport: CrashlyticsReportWithSessionId = task.l() as CrashlyticsReportWithSessionId
            val logger: com.google.firebase.crashlytics.internal.e = com.google.firebase.crashlytics.internal.e.c
            crashlyticsReport.c()
            logger.a(3)
            val notSentReportFile: File = crashlyticsReport.b()
            if (notSentReportFile.delete()) {
                notSentReportFile.getPath()
                logger.a(3)
            } else {
                notSentReportFile.getPath()
                logger.a(5)
            }
            sentSuccessfully = true
        } else {
            val logger: com.google.firebase.crashlytics.internal.e = com.google.firebase.crashlytics.internal.e.c
            task.k()
            logger.a(5)
            sentSuccessfully = false
        }
        return sentSuccessfully
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val aePreCaptureControl: g0.a = this.target as g0.a
        val cameraControlInternal: w1 = aePreCaptureControl.a_4.h
        // An inactive camera cancels the request straight away, yet the flag below is still set on
        // both paths.
        if (!cameraControlInternal.d) {
            completer.b(CameraControl.OperationCanceledException("Camera is not active."))
        } else {
            val builder: CaptureConfig.Builder = CaptureConfig.Builder()
            builder.c = cameraControlInternal.m
            // The precapture trigger value 1 is sent as a single capture request, and the
            // completer is finished through the attached callback.
            builder.e = true
            val builderInternal: Camera2ImplConfig.Builder = Camera2ImplConfig.Builder()
            builderInternal.e(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1)
            builder.c(builderInternal.a())
            builder.b(v1(completer))
            cameraControlInternal.a.s(Collections.singletonList(builder.d()))
        }
        aePreCaptureControl.b.b = true
        return "AePreCapture"
    }

    override fun get(): Any? {
        val backfiller: com.google.firebase.firestore.local.d = this.target as com.google.firebase.firestore.local.d
        val localStore: IndexManager = backfiller.c.get()
        val collectionGroups: HashSet<String> = HashSet<String>()
        var documentsPerCollection: Int = backfiller.e
        // documentsPerCollection is a budget shared across collection groups; each pass takes away
        // the number of documents it indexed.
        while (documentsPerCollection > 0) {
            val currentCollectionGroup: String? = localStore.f()
            // Stops when there is no next group or a group comes round a second time, so one call
            // never handles the same group twice.
            if (currentCollectionGroup == null || collectionGroups.contains(currentCollectionGroup)) {
                break
            }
            Logger.a("IndexBackfiller", "Processing collection: %s", currentCollectionGroup)
            val localStore2: IndexManager = backfiller.c.get()
            val localDocuments: com.google.firebase.firestore.local.f = backfiller.d_3.get()
            val currentOffset: com.google.firebase.firestore.model.b = localStore2.c(currentCollectionGroup)
            val docs: MutableMap<com.google.firebase.firestore.model.h, MutableDocument> = localDocuments.a.b(currentCollectionGroup, currentOffset, documentsPerCollection)
            // Overlays fill only the room left after the remote documents; when the documents
            // already use the whole budget no overlays are read.
            val overlays: Map<com.google.firebase.firestore.model.h, Overlay> = if (documentsPerCollection - docs.size > 0) localDocuments.c.d(currentOffset.e_3, documentsPerCollection - docs.size, currentCollectionGroup) else Collections.emptyMap()
            var maxBatchId: Int = -1
            for (overlay in overlays.values) {
                if (!docs.containsKey(overlay.a())) {
                    val key: com.google.firebase.firestore.model.h = overlay.a()
                    val documentKey: com.google.firebase.firestore.model.h = overlay.a()
                    // Documents that have only an overlay are loaded from the store for one
                    // overlay kind; for any other kind an empty placeholder is created under that
                    // key.
                    docs.put(key, if (overlay.c() is com.google.firebase.firestore.model.mutation.k) localDocuments.a.a(documentKey) else MutableDocument.n(documentKey))
                }
                // Stays -1 when there are no overlays, so the offset keeps the current batch id
                // through the max below.
                maxBatchId = Math.max(maxBatchId, overlay.b())
            }
            localDocuments.f(overlays, docs.keys)
            val result: com.google.firebase.firestore.local.e = com.google.firebase.firestore.local.e.a(maxBatchId, localDocuments.a(docs, overlays, Collections.emptySet()))
            localStore2.a(result.b)
            var maxOffset: com.google.firebase.firestore.model.b = currentOffset
            val iterator = result.b.iterator()
            while (iterator.hasNext()) {
                val indexOffset: com.google.firebase.firestore.model.b = FieldIndex.IndexOffset.c(iterator.next().value)
                if (indexOffset.compareTo(maxOffset) > 0) {
                    maxOffset = indexOffset
                }
            }
            // The batch id never goes down: it is the larger of the newest overlay batch and the
            // previous offset's batch.
            val updatedIndexOffset: com.google.firebase.firestore.model.b = com.google.firebase.firestore.model.b(maxOffset.c, maxOffset.d, Math.max(result.a, currentOffset.e_3))
            Logger.a("IndexBackfiller", "Updating offset: %s", updatedIndexOffset)
            localStore2.g(currentCollectionGroup, updatedIndexOffset)
            documentsPerCollection -= result.b.size()
            collectionGroups.add(currentCollectionGroup)
        }
        // The value returned is the number of documents indexed in this call, the starting budget
        // minus what is left.
        return backfiller.e - documentsPerCollection
    }

    override fun invoke(o: Any?, flags: FlagSet) {
        val player: Player = this.target as Player
        val event: Player.Listener = o as Player.Listener
        event.onEvents(player, Player.b(flags))
    }

    override fun onRefresh() {
        // The type number picks the refresh handler; every type other than 2 and 17 is treated as
        // the wallet dashboard fragment.
        when (this.type) {
            2 ->
                {
                    val callback: Function0<*> = this.target as Function0<*>
                    callback.invoke()
                }
            17 ->
                {
                    val fragment: BaseApiFragment = this.target as BaseApiFragment
                    // The flag is set before loading so the load is seen as a pull to refresh.
                    fragment.pullToRefreshPending = true
                    fragment.reloadData()
                }
            else ->
                {
                    val fragment: ZWalletDashboardFragment = this.target as ZWalletDashboardFragment
                    val viewModelMyRefunds: ZWalletDashboardViewModel? = fragment.viewModel
                    if (viewModelMyRefunds != null) {
                        viewModelMyRefunds.requestData(RequestType.PULL_TO_REFRESH, null)
                    }
                }
        }
    }

    override fun i(task: Task<Any?>) {
        val deliveryManager: com.google.firebase.messaging.e0.a = this.target as com.google.firebase.messaging.e0.a
        deliveryManager.b.d(null)
    }

    override fun invoke(o: Any?) {
        when (this.type) {
            6 ->
                {
                    val playbackInfo: com.google.android.exoplayer2.p0 = this.target as com.google.android.exoplayer2.p0
                    val event: Player.Listener = o as Player.Listener
                    event.onPlaybackSuppressionReasonChanged(playbackInfo.m)
                }
            else ->
                {
                    (o as com.google.android.exoplayer2.analytics.v).N()
                }
        }
    }

    override fun onComplete(task: com.google.android.play.core.tasks.Task<Any?>) {
        val callbackHolder: ReviewCallbackHolder = this.target as ReviewCallbackHolder
        val callback: ReviewCallbackHolder.ReviewCallback? = callbackHolder.callback
        if (callback != null) {
            callback.onFinished()
        }
    }

    override fun onCompleted(enabled: Boolean) {
        val message: String? = this.target as String?
        if (enabled) {
            // Any failure while parsing or sending the report is swallowed, so reporting can never
            // throw out of this callback.
            try {
                val reportData: com.facebook.internal.instrument.errorreport.a = com.facebook.internal.instrument.errorreport.a(message)
                // The report is sent only when both of its fields are present.
                if (reportData.b != null && reportData.c != null) {
                    com.facebook.internal.instrument.e.f(reportData.a, reportData.toString())
                }
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onCameraMove() {
        val locationMapFragment: LocationMapFragment = this.target as LocationMapFragment
        // The map is marked as moved only when POI mode is on and no pin load is running; the host
        // is held by reference and may be gone.
        if (!locationMapFragment.isPinLoading && locationMapFragment.shouldShowPoi) {
            val obj: Reference<*>? = locationMapFragment.hostRef
            if (obj != null) {
                val host: LocationMapFragment.LocationMapHost? = obj.get() as LocationMapFragment.LocationMapHost?
                if (host != null) {
                    val searchViewModel: LocationSearchActivityViewModel? = host.searchViewModel
                    if (searchViewModel != null) {
                        searchViewModel.setLoading(true)
                    }
                }
            }
        }
        val locationMapBinding: LayoutLocationMapBinding = locationMapFragment.binding
        // A measured POI title width above zero shows the title has been laid out; while the pin
        // is hidden, panning clears the location data.
        if (locationMapBinding.poiTitlePinV2.getMeasuredWidth() > 0 && !locationMapFragment.shouldShowPin) {
            val viewModel: LocationMapViewModel = locationMapFragment.viewmodel
            viewModel.locationData.setValue(null)
        }
    }

    override fun onMapLoaded() {
        val fragment: CrystalMapFragment = this.target as CrystalMapFragment
        val listener: CrystalMapView.MapListener? = fragment.cameraListener
        if (listener != null) {
            listener.onMapLoaded()
        }
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFd1dSDK) {
        val callback: AFa1eSDK = this.target as AFa1eSDK
        AFa1eSDK.f(callback, sdk)
    }
}
