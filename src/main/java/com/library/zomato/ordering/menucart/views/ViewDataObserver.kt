/*
 * Routes each LiveData emission to one of many screens, fragments, adapters or view models, chosen
 * by an integer case id fixed at construction. onChanged switches on that id, casts the stored
 * target to the type the branch expects, casts the emitted value, and then updates views, adapters
 * or view model calls on that target. Every branch casts the target with a hard `as`, so the case
 * id and the target's runtime type must match or the call throws ClassCastException. The observer
 * keeps no state of its own between emissions; any state it reads or changes, such as animation
 * flags or pending data, lives on the target.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.brandreferral.view.OverlayRetryListener2
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2Binding
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.newpromos.repo.model.PromoAutoPaymentRequestModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.ActivityVideoViewModel
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.android.zcommons.referralScratchCard.RefreshRewardPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshResPageV2ActionData
import com.zomato.android.zcommons.search.data.AeroBarDisplayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.CommonViewUtils
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.gamification.trivia.lobby.TriviaLobbyFragment
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.ArrayList
import java.util.LinkedHashMap
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter
import com.zomato.mqtt.ConnectionSettings
import com.zomato.mqtt.MqttTopic
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.curator.getLastSeenTimeStampText
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter

/**
 * Observer shared by several screens: [caseId] selects what [type] is and how the
 * emitted value is applied to it.
 */
class ViewDataObserver(private val type: Any, private val caseId: Int) :
    androidx.lifecycle.Observer<Any?> {

    /**
     * Branches that cast the value with `as?` treat a value of the wrong type like null and take
     * their empty or hide path. Branches that use a hard `as` throw on a mismatched value. Any
     * case id outside 0–28 falls to the final branch, which expects a BankOptionsAdapter.
     */
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                // A null value, or a value that is not overlay data, arrives here as null and
                // takes the branch that hides the overlay.
                val data = it as? NitroOverlayData
                val type = (type as CartOosRecommendationFragment)
                // A missing overlay type counts the same as no data, so the header and menu button
                // come back. Whenever the overlay is shown, both are hidden, so the two are never
                // visible together.
                if (data?.overlayType == null) {
                    type.overlay?.visibility = View.GONE
                    type.headerLayout.visibility = View.VISIBLE
                    type.btMenu.visibility = View.VISIBLE
                } else {
                    // The item is bound before spacing, the click interface and visibility are
                    // applied, so the overlay never appears with its previous content.
                    type.overlay?.setItem(data)
                    type.overlay?.let {
                        AtomicViewUtils.applySpacing(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            0,
                            it
                        )
                    }
                    // The click interface is wrapped around this fragment, so a tap on the overlay
                    // is reported back to the fragment that shows it.
                    type.overlay?.setOverlayClickInterface(OosRecommendationOverlayListener(type))
                    type.overlay?.visibility = View.VISIBLE
                    type.headerLayout.visibility = View.GONE
                    type.btMenu.visibility = View.GONE
                }
            }
            1 -> {
                // A hard cast, so a null or foreign value throws here instead of being skipped.
                val data = it as CustomizationHelperData
                val fragment = (type as ChangeCustomizationFragment)
                // An item id that is empty or only whitespace is ignored, and no customization
                // update is sent to the view model.
                if (data.itemId.isNotBlank()) {
                    fragment.viewModel?.updateCustomization(data)
                }
            }
            2 -> {
                val type = type as EDVFragment
                // The starter is posted 200 ms later on the fragment's view. If the view is null,
                // nothing is posted and the value is dropped.
                val data = it as String?
                type.view?.postDelayed(AddAnimationsStarter(1, type, data), 200)
            }
            3 -> {
                val type = type as MenuCartActivity
                val data = it as? Boolean
                // The animation listener is handed to runWhenForeground instead of being run
                // directly. It receives the Boolean, which is null when the value has another
                // type.
                type.runWhenForeground(ForegroundAnimatorListener(type, data))
            }
            4 -> {
                val type = type as MenuCustomizationFragment
                val data = it as? Boolean
                // Only an explicit true shows the progress view. False, null and non-Boolean
                // values all hide it.
                type.progressView.visibility = if (data == true) View.VISIBLE else View.GONE
            }
            5 -> {
                // A hard cast. The whole category object is passed to the view model's cart update
                // unchanged.
                val data = it as DynamicCartCategoryData
                (type as MenuTabViewModel).updateCartItem(data)
            }
            6 -> {
                val activity = type as PromoActivity
                val model = it as PromoAutoPaymentRequestModel
                // TextUtils.isEmpty is true for both null and "", so the auto-payment flow starts
                // only when payment metadata has at least one character.
                if (!TextUtils.isEmpty(model.paymentMetaData)) {
                    activity.viewModel.triggerAutoPaymentMethodSelectionFlow(activity, model)
                }
            }
            7 -> {
                val type = type as LayoutLocationHeaderV2Binding

                type.tvErrorMessage.let {
                    // A horizontal shake of the error text. The offsets swing ±25, ±25, ±15 and ±6
                    // px and end at 0, so after 400 ms the view is back where it started. Calling
                    // it again while a shake is running starts a second animator.
                    ObjectAnimator.ofFloat(
                        it,
                        View.TRANSLATION_X.name,
                        0.0F,
                        25.0F,
                        -25.0F,
                        25.0F,
                        -25.0F,
                        15.0F,
                        -15.0F,
                        6.0F,
                        -6.0F,
                        0.0F
                    ).setDuration(400L).start()
                }
            }

            8 -> {
                // A value that is not overlay data is treated as null.
                val data = it as? NitroOverlayData
                val type = type as OrderScheduleSelectorFragment
                // The overlay item is replaced only when data is present. When data is null, the
                // old item stays bound and the overlay is only hidden.
                if (data != null) {
                    type.overlay.setItem(data)
                }
                // Visibility depends only on overlayType equal to 1. For example, null data or
                // overlayType 2 both hide the overlay.
                if (data?.overlayType != 1) {
                    type.overlay.visibility = View.GONE
                } else {
                    type.overlay.visibility = View.VISIBLE
                }
            }
            9 -> {
                val type = type as AutoSuggestionTabsFragment
                // Only SUCCESS, LOADING and ERROR change the UI. A null value or any other status
                // leaves the screen as it is.
                val data = it as? Resource<*>
                when (data?.status) {
                    Resource.Status.SUCCESS -> {
                        type.overlay?.visibility = View.GONE
                        // The tab count is read from the view model's other LiveData at the moment
                        // this emission arrives. For example, 3 tab items show the view pager,
                        // while 1 item or a missing value (counted as 0) shows the plain
                        // suggestion container.
                        val snippets = type.viewModel?.tabSnippetEvent?.value?.items?.size ?: 0
                        if (snippets > 1) {
                            type.viewPager?.visibility = View.VISIBLE
                        } else {
                            type.autoSuggestContainer?.visibility = View.VISIBLE
                        }
                        // The overlay type is reset to 0 after success, so the loading or error
                        // configuration is not carried over.
                        type.overlay?.overlayType = 0
                    }
                    Resource.Status.LOADING -> {
                        type.overlay?.let {
                            // A new overlay configuration is built on each LOADING emission,
                            // rather than reusing the instance set by an earlier state.
                            val nitroOverlayData = NitroOverlayData()
                            nitroOverlayData.overlayType = 2
                            nitroOverlayData.progressBarType = 0
                            nitroOverlayData.sizeType = 1
                            it.setItem(nitroOverlayData)
                        }
                        type.viewPager?.visibility = View.GONE
                        type.overlay?.visibility = View.VISIBLE
                    }
                    Resource.Status.ERROR -> {
                        type.overlay?.let {
                            val nitroOverlayData = NitroOverlayData()
                            nitroOverlayData.sizeType = 5
                            nitroOverlayData.overlayType = 1
                            val errorNoContentViewData = NoContentViewData()
                            // The no-content type is 1 when the network is available and 0 when it
                            // is not, so the error view can differ between offline and server
                            // failures.
                            errorNoContentViewData.type = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                            nitroOverlayData.noContentViewData = errorNoContentViewData
                            it.setItem(nitroOverlayData)
                        }
                        // The retry listener is built around this fragment, and it is attached
                        // only on the ERROR path.
                        type.overlay?.setOverlayClickInterface(OverlayRetryListener2(type, 1))
                        type.viewPager?.visibility = View.GONE
                        type.overlay?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            10 -> {
                val type = type as FullScreenVideoPlayer1Activity
                // A value of another type makes the whole branch a no-op. Inside `run`, `this`,
                // `isFullscreen` and `id` refer to the emitted video data.
                val data = it as? FullScreenVideoPlayer1Data
                data?.run {
                    // A config orientation of 2 sets requested orientation value 1. Any other
                    // value, including null, leaves the activity's orientation unchanged.
                    if (fullScreenVideoConfig?.orientation == 2) {
                        type.requestedOrientation = 1
                    }
                    if (type.pageData?.forceLandscape == true) {
                        // forceLandscape marks the emitted data fullscreen before it is passed to
                        // the player setup below.
                        isFullscreen = true
                    }
                    type.binding?.let { binding ->

                        CommonViewUtils.configureView(binding.layoutVideoBaseIncludeId.playerView, true)
                        val pageViewModel = type.pageVM
                        // When no video view model exists yet, one is created and its player is
                        // set up on the layout's PlayerView. If pageVM itself is null, `return`
                        // exits onChanged entirely, so the attach and binding steps below are
                        // skipped.
                        if (pageViewModel?.videoVM == null) {
                            ActivityVideoViewModel(type, pageViewModel ?: return).also { videoVMNew ->
                                videoVMNew.setupPlayer(
                                    binding.layoutVideoBaseIncludeId.playerView,
                                    this,
                                    PlaybackInfo()
                                )
                                // The new view model is stored on the page view model, so later
                                // emissions take the reuse branch below.
                                type.pageVM?.videoVM = videoVMNew
                            }
                        } else {
                            // An existing view model is set up again only when the emitted video
                            // id differs from the loaded one, so re-emitting the same video does
                            // not restart it. The new setup uses the toro player's own view, and
                            // only if that view is a PlayerView.
                            if (pageViewModel.videoVM?.videoData?.id != this.id)
                                type.pageVM?.videoVM?.let { videoVM ->
                                    videoVM.toroPlayer?.getPlayerView().also {
                                        if (it is PlayerView) {
                                            videoVM.setupPlayer(it, this, PlaybackInfo())
                                        }
                                    }
                                }
                            // Playback resumes only when the loaded video data is already flagged
                            // as playing.
                            if (type.pageVM?.videoVM?.videoData?.isPlaying == true)
                                type.pageVM?.videoVM?.playVideo()
                        }
                        // Both the create path and the reuse path end here. The layout's player
                        // view is attached, and the controls group plus the rewind and forward
                        // icons get a fade animator.
                        val videoVM = type.pageVM?.videoVM?.apply {
                            attachPlayerView(binding.layoutVideoBaseIncludeId.playerView)
                            setFadeAnimator(FadeAnimatorImpl(
                                binding.controlsViewGroup,
                                binding.rewindIcon,
                                binding.forwardIcon
                            ))
                        }
                        // The binding receives the video view model, which is null when pageVM had
                        // none after the steps above.
                        binding.setViewModelX(videoVM)

                    }
                }
            }
            11 -> {
                // All handling is delegated to the activity's companion function. The Pair cast is
                // unchecked, so the element types are not verified here.
                FullScreenVideoPlayer2Activity.onVideoPairChanged(
                    type as FullScreenVideoPlayer2Activity,
                    it as Pair<com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2?, com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar.SeekbarState?>
                )
            }
            12 -> {
                val activity = type as TvShowDetailActivity
                val isVisible = it as Boolean?
                activity.playButton.visibility = if (isVisible == true) View.VISIBLE else View.GONE
                CommonViewUtils.configureView(activity.playButton, true)
            }
            13 -> {
                val type = type as ZomatoAwardsFragment
                val data = it as ZomatoAwardsApiData?
                type.pendingData = null
                type.insertSnippetItems(data?.response?.results)
            }
            14 -> {
                val fragment = type as GiftCardBalanceFragment
                (it as? BlockerData)?.let { data ->
                    if (data.type == BlockerType.BACK) {
                        fragment.activity?.let { activity ->
                            ZomatoClickActionHandler.handleClickAction(data.clickAction, activity)
                        }
                    }
                }
            }
            15 -> {
                val fragment = type as GiftCardCustomisationFragment
                (it as? ArrayList<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>)?.also { list ->
                    fragment.adapter?.replaceItems(list)
                }
            }
            16 -> {
                val fragment = type as GiftCardLandingPageFragment
                (it as? ButtonData)?.let { data ->
                    fragment.buttonContainer?.visibility = View.VISIBLE
                    fragment.button?.apply {
                        // The zero dimension is passed along with the button data when binding.
                        bindButtonData(data, R.dimen.dimen_0)
                    }
                } ?: run { fragment.buttonContainer?.visibility = View.GONE }
            }
            17 -> {
                val fragment = type as GiftCartFragment
                (it as? GenericCartButton.GenericCartButtonData)?.let { data ->
                    fragment.cartButtonContainer?.visibility = View.VISIBLE
                    fragment.cartButton?.bindData(data)
                    if (!fragment.isCartAnimationShown) {
                        fragment.isCartAnimationShown = true
                        val anim: Animation = AnimationUtils.loadAnimation(
                            fragment.cartButtonContainer?.context,
                            R.anim.item_animation_slide_from_bottom
                        )
                        fragment.cartButtonContainer?.startAnimation(anim)
                    }
                    // The container height is size_100 when the top-right button has non-empty
                    // text, and size_80 otherwise. For example, an empty text string still gets
                    // the smaller size.
                    val isSecondaryCartButtonPresent = data.topRightButton?.text?.isNotEmpty() == true
                    val cartButtonHeight = if (isSecondaryCartButtonPresent)
                        R.dimen.size_100
                    else
                        R.dimen.size_80
                    ViewUtils.setViewHeight(
                        ResourceUtils.getDimensionPixelSize(cartButtonHeight),
                        fragment.cartButtonContainer
                    )
                } ?: run {
                    fragment.cartButtonContainer?.visibility = View.GONE
                    fragment.isCartAnimationShown = false
                }
            }
            18 -> {
                val activity = type as ReferralScratchCardFragment
                // A hard cast: the value must be an Event. The two checks below are independent,
                // and each can trigger a reload.
                val event = it as Event
                // equals on a nullable String with ignoreCase false. A null page, or data that is
                // not RefreshPageData, gives false, and in that case the reload uses a null post
                // body.
                if ((event.data as? RefreshPageData)?.page.equals(
                        "refresh_event_card_scratched", false
                    )
                ) {
                    activity.viewModel?.hitInitialData(activity.params, null)
                }
                if (event.data is RefreshRewardPageData) {
                    (event.data as? RefreshRewardPageData)?.postBody.run {
                        // Inside `run`, `this` is the reward data's postBody, which may be null.
                        // It is forwarded as the body of the initial data request.
                        activity.viewModel?.hitInitialData(activity.params, this)
                    }
                }
            }
            19 -> {
                val type = type as ParticipantInfoFragment
                // An unchecked generic cast. The body is recast to ParticipantList where it is
                // used.
                val responseData = it as ChatCoreBaseResponse<Any>
                when (responseData.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        type.progressBar.visibility = View.GONE
                        // The participant list is built only when the recycler view exists. The
                        // MQTT subscription further down runs either way.
                        if (type.recyclerView != null) {
                            val participantList = responseData.body as ParticipantList?
                            val participants = participantList?.let { list ->
                                val participantInfoItemDataList = ArrayList<ParticipantInfoItemData>()
                                list.participants?.forEach {
                                    // Presence text is null when the status is 1 or lastSeenTime
                                    // is 0. Otherwise it is the formatted last-seen text, and it
                                    // is also null when lastSeenTime is missing.
                                    val text =
                                        if ((it.presence?.currentStatus?.status == 1)
                                            || it.presence?.currentStatus?.lastSeenTime == 0L
                                        ) {
                                            null
                                        } else {
                                            it.presence?.currentStatus?.lastSeenTime?.toLong()
                                                ?.run {
                                                    it.presence?.currentStatus?.lastSeenTime?.toLong()?.let {
                                                        it.getLastSeenTimeStampText()
                                                    }
                                                }
                                        }
                                    val userId = it.userId
                                    val photoUrl = it.photoUrl
                                    val name = it.name
                                    val clientId = it.clientId
                                    // A participant missing any one of userId, photoUrl, name or
                                    // clientId is skipped, so the list can be shorter than the
                                    // response.
                                    if (userId != null && photoUrl != null
                                        && name != null && clientId != null
                                    ) {
                                        // The owner is SENDER when ChatUtils identifies the
                                        // participant as the current user, and RECEIVER otherwise.
                                        // A null presence text becomes an empty TextData.
                                        participantInfoItemDataList.add(
                                            ParticipantInfoItemData(
                                                OwnerData(
                                                    if (ChatUtils.isCurrentUserMessage(
                                                            it.clientId,
                                                            it.userId
                                                        )
                                                    )
                                                        OwnerType.SENDER
                                                    else OwnerType.RECEIVER,
                                                    clientId.toInt(),
                                                    userId,
                                                    null,
                                                    TextData(name),
                                                    ImageData(photoUrl)
                                                ),
                                                text ?: TextData(null),
                                                it.presence?.currentStatus?.status == 1,
                                                it.presence?.presencePubsubInfo?.topic
                                            )
                                        )
                                    }
                                }
                                participantInfoItemDataList
                            }
                            // The adapter contents are replaced, not appended. The member count
                            // uses the filtered size: for example, 5 participants with one missing
                            // a name shows 4.
                            participants?.let {
                                type.adapter.clearItems()
                                type.adapter.addItemsToEnd(it)
                                AtomicViewUtils.setTextData(
                                    type.numberOfParticipants,
                                    ZTextData.create(
                                        type = 24,
                                        text = ChatSdk.getApplicationContext().resources.getString(
                                            R.string.chat_sdk_members,
                                            it.size
                                        ),
                                        color = R.color.sushi_grey_800
                                    )
                                )
                                type.numberOfParticipants.visibility = View.VISIBLE
                            }
                        }
                        // There is one entry per participant, and the entry is null when that
                        // participant has no presence pubsub info.
                        val participantList = responseData.body as ParticipantList?
                        val pubsubInfos =
                            participantList?.participants?.map {
                                it.presence?.presencePubsubInfo
                            }
                        // MQTT credentials come from the fragment arguments under this key. When
                        // they are absent or of another type, no subscription happens.
                        val mqttAuthData = type.arguments?.getSerializable(
                            "ARG_MQTT_AUTH_DATA"
                        ) as? MqttAuthData

                        mqttAuthData?.run {
                            val participantsMqttList = ArrayList<MqttTopic>()
                            // Only entries with both a topic and a qos become MqttTopic values.
                            // The others are dropped without notice.
                            pubsubInfos?.forEach {
                                val topic = it?.topic
                                val qos = it?.qos
                                val mqttUnit =
                                    if (topic != null && qos != null)
                                        MqttTopic(
                                            topic,
                                            qos.toInt()
                                        )
                                    else null
                                mqttUnit?.let {
                                    participantsMqttList.add(it)
                                }
                            }
                            type.activity?.run {
                                // The subscription is made only while the host activity is neither
                                // finishing nor destroyed. The fragment is passed to subscribe
                                // along with the topic list.
                                if (!isFinishing && !isDestroyed) {
                                    MqttClientHolder.getClient(this)
                                        .subscribe(
                                            participantsMqttList,
                                            type,
                                            ConnectionSettings(
                                                mqttUserName,
                                                mqttPassword,
                                                keepAliveTime
                                            ),
                                            null,
                                            null
                                        )
                                }
                            }
                        }
                    }
                    ChatCoreApiStatus.LOADING -> {
                        // LOADING only shows the progress bar. Existing list content stays
                        // visible.
                        type.progressBar.visibility = View.VISIBLE
                    }
                    ChatCoreApiStatus.ERROR -> {
                        type.progressBar.visibility = View.GONE
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        // A logout error notifies the listener and leaves the progress bar as it
                        // is.
                        type.listener?.onCompleted()
                    }
                    else -> {}
                }
            }
            20 -> {
                val type = type as ResPageV2Fragment
                // A hard cast to Event. Event data other than the refresh action is ignored.
                val data = (it as Event).data as? RefreshResPageV2ActionData

                if (data != null) {
                    LinkedHashMap<String, String>().apply {
                        put(
                            "res_id",
                            data.resId ?: ""
                        )
                        // The fetch is called inside `apply`, so it receives the map that was just
                        // filled with the single res_id entry, together with true.
                        type.viewModel.fetchResPage(this, true)
                    }
                }
            }
            21 -> {
                val type = type as DiningSearchV14Fragment
                // A value that is not aerobar data, or a host that is not a
                // BaseAppCompactActivity, leaves the aerobar untouched.
                val data = it as? AeroBarDisplayData

                if (data != null) {
                    (type.activity as? BaseAppCompactActivity)?.also { activity ->
                        if (data.shouldShow) {
                            // hasShownAeroBar is only set to true here and is never reset in this
                            // branch. The pending flag on the search activity, by contrast,
                            // follows each show or hide.
                            type.hasShownAeroBar = true

                            (type.activity as? DiningSearchV14Activity)?.aeroBarPending?.set(true)

                            type.aeroBarContainer?.visibility = View.VISIBLE

                            AeroBarHelper.showAeroBar(activity, data.aeroBarData, false)
                        } else {
                            (type.activity as? DiningSearchV14Activity)?.aeroBarPending?.set(false)

                            type.aeroBarContainer?.visibility = View.GONE

                            AeroBarHelper.removeAeroBar(activity)
                        }
                    }
                }
            }
            22 -> {
                val type = type as ZPayDiningStatusFragment
                val data = (it as? ZAnimatedSnippetDataType1)

                // Null or non-snippet data hides the container. The animated view keeps whatever
                // data it had before.
                if (data == null) {
                    type.animatedViewContainer?.visibility = View.GONE
                } else {
                    type.animatedViewContainer?.visibility = View.VISIBLE

                    type.animatedView?.setData(data)

                    type.animatedViewContainer?.let {
                        // The background is set only when bgColor exists. Transparent is used as
                        // the fallback when the color cannot be resolved.
                        data.bgColor?.let { bgColor ->
                            it.setBackgroundColor(
                                bgColor.getColor(
                                    it.context,
                                    ContextCompat.getColor(it.context, android.R.color.transparent)
                                )
                            )
                        }
                    }

                    type.animatedView?.let { snippet ->
                        val imageWidth = data.animatedImage?.animationData?.width?.let {
                            it.toIntOrNull()?.run {
                                AtomicViewUtils.dpToPx(this)
                            }
                        } ?: ResourceUtils.getDimensionPixelSize(R.dimen.size_200)

                        val imageHeight = data.animatedImage?.animationData?.height?.let {
                            it.toIntOrNull()?.run {
                                AtomicViewUtils.dpToPx(this)
                            }
                        } ?: ResourceUtils.getDimensionPixelSize(R.dimen.size_200)

                        // The Lottie view gets fresh LinearLayout params, which replace any params
                        // it had before.
                        snippet.animatedImageView.lottieAnimationView.layoutParams =
                            LinearLayout.LayoutParams(imageWidth, imageHeight)
                    }

                    type.animatedViewContainer?.let {
                        // The runnable fires after the data's duration in ms. A null duration
                        // gives 0, so it runs on the next message loop pass.
                        it.postDelayed(
                            PostDelayedRunnable(7, type, it),
                            data.duration?.toLong() ?: 0L
                        )
                    }
                }
            }
            23 -> {
                val activity = type as TriviaLobbyFragment
                val responseData = it as Event?

                if (responseData != null) {
                    // postBody is set before fetchData so the fetch can use it. Event data of
                    // another type sets postBody to null, and a fetch still follows.
                    val model = responseData.data as? TriviaRefreshPagesModel
                    activity.viewModelLobby.postBody = model?.postBody
                    activity.viewModelLobby.fetchData()
                }
            }
            24 -> {

                val activity = type as WriteReviewFragment
                val data = it as? ReviewToastSectionItemData
                // The toast spacing is applied only while the fragment has a context and its
                // binding holds the snippet.
                if (activity.context != null) {
                    activity.binding?.snippetV2?.let {
                        activity.setToastSpacing(it, data!!)
                    }

                }
            }
            25 -> {
                val fragment = type as FeedPostFragment
                (fragment.context as? FeedPostFragment.Callback)?.onFeedPostUpdated()
            }

            26 -> {
                val activity = type as ReviewDisplayFragment
                (it as Boolean?)?.let {
                    NoContentView.updateVisibility(activity.noContentView, it)
                }
            }

            27 -> {
                val activity = type as AudioFab
                // A hard cast. The label is set only when the holder and its label view exist.
                val label = it as String
                activity.holder?.labelView?.text = label
            }
            28 -> {
                val activity = type as AutoPayBottomSheetFragment
                val isLoading = it as Boolean
                // True shows the payments no-content view, and false hides it. A null value throws
                // at the cast above.
                activity.paymentsNcv.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            else -> {
                // This default branch handles every case id not listed above, so such observers
                // must wrap a BankOptionsAdapter.
                val type = type as BankOptionsAdapter

                // An unchecked list cast. A null list leaves the adapter's current items in place.
                val data = it as List<Nothing>?

                data?.also {
                    type.submitList(it)
                }
            }
        }
    }
}
