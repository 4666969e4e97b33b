/*
 * Routes LiveData emissions to one of thirty handlers, picked by a caseIndex fixed when the
 * dispatcher is built. Each branch casts target to one particular screen or view model and casts
 * the emitted value to the type that branch expects. It then updates views, merges data into
 * adapter rows, or calls a method on the receiver. Indexes 0 through 28 are matched explicitly,
 * and every other index falls through to the credit line sign-up branch. Because all the casts are
 * unchecked, target, caseIndex and the observed value type must agree, or the first failing cast
 * throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zmediakit.photos.photos.model.Photo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.notification.ViewClickDispatcher
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.adapter.PromoListAdapter
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDataWrapper
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.viewmodels.ChatDynamicFormHelperImpl
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.view.LottieAnimationStarter
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.dining.trBookingFlowV2.view.TrBookingFragment
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.lobby.TriviaLobbyFragment
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRowData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewAboutData
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.FollowPersonPayload
import com.zomato.reviewsFeed.feed.models.FeedItemMarker
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.dpToPixels
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.lib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlin.Pair

import payments.zomato.animations.ViewAnimations
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineSignUpState
import payments.zomato.paymentkit.models.Response.Popup

/**
 * target and caseIndex never change after construction, so a given instance always runs the same
 * branch against the same receiver; handling another source differently needs another instance.
 */
class ObserverDispatcher(
    val target: Any,
    val caseIndex: Int
) : Observer<Any?> {

    /**
     * LiveData calls this with each emitted value, typed Any?, so every branch recasts it; the
     * early return in case 4 only leaves this call.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val this_ = target as MenuFragmentViewModel
                // Generic type arguments are erased, so this cast only checks that the value is a
                // Pair; wrong element types surface only where showPairDialog uses them.
                val dataPair = value as Pair<String, String>
                this_.showPairDialog(dataPair)
            }
            1 -> {
                val this_ = target as MenuTabViewModel
                // The Pair is star-projected and each element is cast on the next line, so a wrong
                // element type fails here rather than later.
                val dataPair = value as Pair<*, *>
                this_.onFabListItemSelected(dataPair.first as MenuFab.FabListData, dataPair.second as String)
            }
            2 -> {
                val this_ = target as PromoActivity
                // A null or empty list falls past the check below and changes nothing.
                val vouchers = value as List<Voucher>?
                if (!vouchers.isNullOrEmpty()) {
                    vouchers.let {
                        for (voucher in it) {
                            /*
                             * Checking if the voucher is already present, in order to update it.
                             */
                            var resPair: Pair<Int, CustomRecyclerViewData> = Pair(-1, PromoVHData(voucher, true))
                            // The lookup runs only when the adapter is a PromoListAdapter; with
                            // any other adapter, every voucher stays unmatched and nothing
                            // changes.
                            if (this_.recyclerView.adapter is PromoListAdapter) {
                                (this_.recyclerView.adapter as PromoListAdapter).items.takeIf { it.isNotEmpty() }?.let { list ->
                                    for (i in list.indices) {
                                        val object_ = list[i]
                                        // A row matches only if it is a PromoVHData whose voucher
                                        // and voucher code are non-null and equal the incoming
                                        // code. For example, with items [header, promo "A", promo
                                        // "B"] and incoming "B", resPair becomes (2, that row);
                                        // break keeps the first match.
                                        if (object_ is PromoVHData && object_.voucher != null && object_.voucher!!.voucherCode != null &&
                                            object_.voucher!!.voucherCode == voucher.voucherCode) {
                                            resPair = Pair(i, object_)
                                            break
                                        }
                                    }
                                }
                            }
                            if (resPair.first != -1) {
                                val index = resPair.first
                                val vh = resPair.second as PromoVHData
                                if (vh.voucher != null) {
                                    // Fields are merged, not replaced: bottomContainer and
                                    // applyButton are overwritten only when the incoming voucher
                                    // carries them, so a partial update keeps what is shown;
                                    // isAdditionalInfoFetched is always copied, even when false.
                                    if (voucher.bottomContainer != null) {
                                        vh.voucher!!.bottomContainer = voucher.bottomContainer
                                    }
                                    if (voucher.applyButton != null) {
                                        vh.voucher!!.applyButton = voucher.applyButton
                                    }
                                    vh.voucher!!.isAdditionalInfoFetched = voucher.isAdditionalInfoFetched
                                    // The row's own holder is passed as the payload so only that
                                    // position rebinds; incoming vouchers with no matching row are
                                    // not inserted.
                                    this_.recyclerView.adapter?.notifyItemChanged(index, vh)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val this_ = target as AudioPlayerViewModel2
                val voiceNoteId = value as String
                this_.playAudio(voiceNoteId)
            }
            4 -> {
                val this_ = target as SmartMenuFragment
                // A null emission is ignored entirely, including the onItemsUpdated call below.
                if (value == null) {
                    return
                }
                if (this_.adapter?.items != null) {
                    val tempList = this_.adapter?.items
                    tempList?.let {
                        for (index in it.indices) {
                            val type = it[index] as UniversalRvData
                            // Every row is cast to UniversalRvData and checked by the menu helper;
                            // a missing view model or helper counts as no update.
                            val shouldUpdate = this_.viewModelImpl?.getMenuHelper()?.shouldUpdateItem(type, value) ?: false
                            if (shouldUpdate) {
                                // The emitted value goes as the payload, and several rows can be
                                // notified for a single emission.
                                this_.adapter?.notifyItemChanged(index, value)
                            }
                        }
                    }
                }
                // Runs after the scan whether or not any row matched, and also when the adapter
                // has no items.
                this_.onItemsUpdated()
            }
            5 -> {
                val this_ = target as FullScreenVideoPlayer1Activity
                // The share button is shown only while share data exists and is removed from
                // layout otherwise.
                val shareData = value as ShareData?
                if (shareData != null) {
                    this_.binding?.shareButton?.visibility = View.VISIBLE
                } else {
                    this_.binding?.shareButton?.visibility = View.GONE
                }
            }
            6 -> {
                val this_ = target as FullScreenVideoPlayer2Activity
                val data = value as NitroOverlayData?
                this_.overlay.setItem(data)
            }
            7 -> {
                val this_ = target as TvShowDetailActivity
                val bottomTitle = value as ZTextData?
                this_.bottomSheetSubtitle1.bindTextData(bottomTitle)
                // The fall-down animation restarts on every emission, including one that binds
                // null text.
                this_.bottomSheetSubtitle1.startAnimation(AnimationUtils.loadAnimation(this_, R.anim.item_animation_fall_down))
            }
            8 -> {
                val this_ = target as ZomatoAwardsFragment
                // The emitted value is not read; any emission starts a new awards fetch.
                this_.viewModel?.fetchAwards()
            }
            9 -> {
                val this_ = target as GiftCardBalanceFragment
                // Existing rows are cleared first, then the balance fetch is started; the emitted
                // value is not read.
                this_.adapter?.clearData()
                this_.viewModel.fetchBalance()
            }
            10 -> {
                val this_ = target as GiftCardClaimFragment
                val data = value as NitroOverlayData?
                this_.overlay?.setItem(data)
                // The overlay is made visible on every emission, even when the data set on it is
                // null.
                this_.overlay?.visibility = View.VISIBLE
            }
            11 -> {
                val this_ = target as GiftCardCustomisationFragment
                val senderDetailCta = value as ButtonData?
                this_.actionButton?.setButtonData(senderDetailCta, R.dimen.dimen_0)
                // The listener is replaced on each emission so that a click carries the same
                // ButtonData that was just bound.
                this_.actionButton?.setOnClickListener(ViewClickDispatcher(25, this_, senderDetailCta))
            }
            12 -> {
                val this_ = target as GiftCardLandingPageActivity
                // Any emission, whatever its value, finishes the activity.
                this_.finish()
            }
            13 -> {
                val this_ = target as GiftCartFragment
                // The Handler is created once and then reused; its no-argument constructor binds
                // it to the current thread's looper.
                if (this_.handler == null) {
                    this_.handler = Handler()
                }
                // Each emission posts another run after 1000 ms, so several quick emissions queue
                // several runs.
                this_.handler?.postDelayed(ImageCornerRunnable(this_, 11), 1000L)
            }
            14 -> {
                val this_ = target as HomeListGenericHeaderFragment
                this_.viewModel.fetchData(null)
            }
            15 -> {
                val this_ = target as GenericFormBottomSheet
                // A null header hides the header view, but the rest of this branch still runs
                // using fallbacks.
                val headerData = value as GenericFormBottomSheetData.Header?
                this_.header.visibility = if (headerData == null) View.GONE else View.VISIBLE
                val gravity = ViewUtils2.getGravityFromAlignment(headerData?.title?.alignment)
                val params = this_.titleSubtitleContainer.layoutParams
                // A centered title gets horizontal bias 0.5, which centers the container in the
                // ConstraintLayout; any other gravity gives bias 0, which pins it to the start.
                if (gravity == Gravity.CENTER) {
                    (params as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
                } else {
                    (params as ConstraintLayout.LayoutParams).horizontalBias = 0f
                }
                // The params are assigned back so the bias change takes effect in layout.
                this_.titleSubtitleContainer.layoutParams = params
                this_.title.gravity = gravity
                this_.title.setTextData(
                    ZTextData.create(26, headerData?.title, ResourceUtils.getString(R.string.details))
                )
                this_.subtitle.gravity = ViewUtils2.getGravityFromAlignment(headerData?.subtitle?.alignment)
                this_.subtitle.setTextData(
                    ZTextData.create(13, headerData?.subtitle, textColor = R.color.sushi_grey_600)
                )
                // A header without a left icon passes null icon data.
                this_.backButton.setIconData(ZIconData.fromIconData(headerData?.leftIcon))
                val iconSize = headerData?.leftIcon?.size
                this_.backButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (iconSize != null) dpToPixels(iconSize).toFloat() else ResourceUtils.getDimension(R.dimen.sushi_textsize_500)
                )
                // The header's own bgColor wins over the form's bgColor; with no context, or
                // neither color set, the value is null.
                val bgColor = this_.context?.getColorFromData(headerData?.bgColor ?: this_.formData?.bgColor)
                // A null color falls back to white.
                this_.header.setBackgroundColor(bgColor ?: ResourceUtils.getColor(R.color.sushi_white))
                // The separator is shown only when no background color resolved, that is, on the
                // white fallback.
                if (bgColor == null) {
                    this_.view?.findViewById<View?>(R.id.nitro_seperator_seperator)?.visibility = View.VISIBLE
                } else {
                    this_.view?.findViewById<View?>(R.id.nitro_seperator_seperator)?.visibility = View.GONE
                }
            }
            16 -> {
                val this_ = target as ReferralScratchCardFragment
                val data = value as ReferralScratchCardDataWrapper?
                ReferralScratchCardFragment.handleScratchCardData(this_, data)
            }
            17 -> {
                val this_ = target as ChatDynamicFormHelperImpl
                // first is the attachment key, second carries the upload state of one file.
                val argument = value as Pair<String, MediaFileUploadData>

                val fileData = argument.second
                // The file is found by fileId among the attachment's selected files; if the
                // attachment or file is missing nothing is copied, but the UI refresh and queue
                // callback below still run.
                this_.findAttachmentData(argument.first)?.selectedFiles
                    ?.firstOrNull { it.fileId == fileData.fileId }
                    ?.let {
                        it.status = fileData.status
                        it.uploadedData = fileData.uploadedData
                        it.uriString = fileData.uriString
                    }
                this_.refreshFilesStatusInUi(argument.first)
                // Called on every emission, before the status check.
                this_.interaction.onQueueEmpty()
                // only when this file is no longer uploading
                if (fileData.status != UploadStatus.UPLOADING) {
                    this_.processNextUpload()
                }
            }
            18 -> {
                val this_ = target as CrystalBottomSheetFragmentV2
                val alertData = value as AnimationData?
                val data = if (!alertData?.url.isNullOrEmpty()) {
                    alertData
                } else {
                    null
                }

                if (data != null) {
                    // Re-emitting the URL already shown does nothing, so the same animation is not
                    // reloaded.
                    if (data.url != this_.currentAnimationUrl) {
                        this_.currentAnimationUrl = data.url
                        this_.listingsLottieView?.setAnimationFromUrl(data.url)
                        this_.listingsLottieView?.let { lottieView ->
                            val params = lottieView.layoutParams
                            if (params != null) {
                                params.width = getScreenWidth()
                                // Height is screen width divided by heightRatio, with a null ratio
                                // treated as 1 (square); for example, width 1080 and ratio 2 give
                                // height 540.
                                params.height = (getScreenWidth() / (data.heightRatio ?: 1f)).toInt()
                            }
                            lottieView.layoutParams = params
                        }

                        // A composition-loaded listener is added only when the URL changes.
                        this_.listingsLottieView?.addLottieOnCompositionLoadedListener(LottieAnimationStarter(this_, data, 0))
                    }
                } else {
                    // Clearing the stored URL means a later emission of any URL, including the
                    // previous one, loads again.
                    this_.currentAnimationUrl = null
                    this_.listingsLottieView?.clearAnimation()
                    this_.listingsLottieView?.visibility = View.GONE
                }
            }
            19 -> {
                val this_ = target as CrystalTopFragmentV2
                val topLogoVisibility = value as Boolean?
                this_.logoView?.visibility = if (topLogoVisibility == true) View.VISIBLE else View.GONE
            }
            20 -> {
                val this_ = target as CrystalFragmentV2VMImpl
                val eventMessage = value as EventMessage
                // Event data that is not ActionItemData is passed on as null.
                this_.handleClickAction(eventMessage.data as? ActionItemData)
            }
            21 -> {
                val this_ = target as DiningSearchV14Fragment
                val count = value as Int?
                this_.searchBar?.setAppliedFiltersCount(count)
            }
            22 -> {
                val this_ = target as TrBookingFragment
                val eventMessage = value as EventMessage
                // The view model gets the refresh action first, then the page refresh runs; data
                // of another type is passed as null.
                this_.viewModel.applyRefreshAction(eventMessage.data as? RefreshTrBookingPageActionData)
                this_.refreshPage()
            }
            23 -> {
                val this_ = target as TriviaLobbyFragment
                val eventMessage = value as EventMessage?
                eventMessage?.let {
                    // Any non-null event shows the progress overlay; the event's contents are not
                    // read.
                    val overlayData = GamificationUtils.createProgressOverlay(true)
                    this_.overlay?.setItem(overlayData)
                }
            }
            24 -> {
                val this_ = target as WriteReviewFragment
                val uriStringList = value as ArrayList<String>?
                this_.binding?.galleryRow?.run {
                    // A null or empty list hides the gallery container, and any other list shows
                    // it.
                    if (uriStringList.isNullOrEmpty()) {
                        this.setGalleryContainerVisibility(View.GONE)
                    } else {
                        this.setGalleryContainerVisibility(View.VISIBLE)
                    }
                    // Each uri string becomes one Photo in a new ArrayList handed to the row.
                    this.setData(ZGalleryPhotoRowData(uriStringList!!.mapTo(ArrayList()) { Photo(it) }))
                }
            }
            25 -> {
                val this_ = target as BaseFeedFragment<*>
                val adapter = this_.getAdapter()
                var position = -1
                // A FeedItemMarker targets the last adapter position; with 10 items, that is
                // position 9.
                if (value is FeedItemMarker) {
                    position = this_.getAdapter().itemCount - 1
                } else {
                    // Otherwise the list is searched for a comment snippet whose commentId matches
                    // a DeleteCommentPayload; the first match wins, and position stays -1 when
                    // nothing matches.
                    for ((index, element) in this_.getAdapter().items.withIndex()) {
                        val item = element as UniversalRvData
                        this_.getViewModel() as BaseFeedViewModel
                        val commentDeleted = value is DeleteCommentPayload &&
                            item is FeedSnippetType11Data &&
                            item.commentId == value.commentId
                        if (commentDeleted) {
                            position = index
                            break
                        }
                    }
                }
                adapter.removeItem(position)
            }
            26 -> {
                val this_ = target as BaseFeedViewModel
                val event = value as EventMessage
                // Event data of any other type is ignored.
                val payload = event.data as? FollowPersonPayload
                payload?.let {
                    // postValue hands the payload on to be delivered on the main thread, so
                    // observers of followPersonLiveData receive it later.
                    this_.followPersonLiveData.postValue(it)
                }
            }
            27 -> {
                val this_ = target as ReviewDisplayFragment
                val item = value as ReviewAboutData?
                item?.let {
                    this_.aboutLayout?.visibility = View.VISIBLE
                    // The same radius fills all eight entries below, one x and one y radius for
                    // each of the four corners.
                    val radius = this_.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
                    // Without a gradient the box falls back to a plain teal background.
                    if (it.bgGradient != null) {
                        this_.aboutLayout?.setGradientBackground(
                            it.bgGradient,
                            FloatArray(8) { radius },
                            GradientDrawable.Orientation.BL_TR
                        )
                    } else {
                        this_.aboutLayout?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_teal_900))
                    }

                    val title = this_.aboutLayout?.findViewById<ZTextView>(R.id.title)
                    val leftImg = this_.aboutLayout?.findViewById<ZRoundedImageView>(R.id.image)

                    title?.setTextData(
                        ZTextData.create(22, it.title, textColor = R.color.sushi_white)
                    )

                    leftImg?.let { view ->
                        view.layoutParams?.let { params ->
                            params.width = it.image?.width?.let { width -> dpToPixels(width) }
                                ?: ViewGroup.LayoutParams.WRAP_CONTENT
                            params.height = it.image?.height?.let { height -> dpToPixels(height) }
                                ?: ViewGroup.LayoutParams.WRAP_CONTENT
                            view.layoutParams = params
                        }
                        view.loadImage(it.image, null)
                    }
                } ?: run {
                    // A null item hides the about box, and none of the styling above runs.
                    this_.aboutLayout?.visibility = View.GONE
                }
            }
            28 -> {
                val this_ = target as AutoPayBottomSheetFragment
                // The flag is cleared before dismiss() runs.
                this_.cancelOnDismiss = false
                this_.dismiss()
                this_.listener?.let { listener ->
                    listener.showPopup(value as Popup)
                }
            }
            else -> { // 29
                // Any caseIndex outside 0 through 28 ends up here.
                val this_ = target as CreditLineWalletSignUpActivity
                val signUpState = value as CreditLineSignUpState?
                when (signUpState) {
                    is CreditLineSignUpState.SuccessState -> {
                        if (this_.headerContainer != null) {
                            this_.headerContainer?.background = ColorDrawable(
                                this_.resources.getColor(R.color.sushi_red_100)
                            )
                        }
                        // The window flag must be set for statusBarColor to take effect, so it is
                        // added before the color.
                        this_.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        this_.window.statusBarColor = this_.resources.getColor(R.color.sushi_red_100)
                        // On success the placeholder view is hidden and the credit limit and grace
                        // period text are filled and animated.
                        this_.noContentView.visibility = View.GONE
                        this_.creditLimitAmount.text = signUpState.data.creditLimit
                        ViewAnimations.animate(this_.creditLimitAmount)
                        this_.firstIconText.text = signUpState.data.gracePeriodMessage
                        ViewAnimations.animate(this_.firstIconText)
                    }
                    CreditLineSignUpState.IdleState -> {
                        // The idle state shows the error screen on the placeholder view; any other
                        // state, and null, change nothing.
                        this_.noContentView.setErrorState(this_)
                    }
                    CreditLineSignUpState.LoadingState -> {
                        this_.noContentView.showLoading()
                    }
                    else -> Unit
                }
            }
        }
    }
}
