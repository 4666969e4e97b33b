/*
 * Runs one of several UI and analytics tasks on two captured objects, chosen by an integer kind,
 * so that one Runnable class can be posted to a Handler or View for every case. The meaning of
 * target and argument depends on kind. Every case starts by casting them to fixed types, so a kind
 * paired with the wrong objects throws ClassCastException when the runnable runs. Any kind not
 * matched by 0 to 18 falls to the last branch, which treats the pair as a camera Image and a
 * ByteBuffer to release.
 */
package com.library.zomato.jumbo2

import android.location.Location
import android.media.Image
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageCapture
import androidx.lifecycle.MutableLiveData
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.CertPinningEvent
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.helpers.MenuSubcategoryRailHelper
import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.pelnenix.pineperks.screens.activities.SelfieValidationHolder
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.data.DeliveryBgData
import com.zomato.crystal.data.TooltipData
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.view.CrystalFragmentActionListener
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.MoveAnimatorListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType11View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetType4View
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

/**
 * Runs one of several posted actions, selected by [kind], on the captured [target] and [argument].
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    Runnable {
    /**
     * Runs the branch for kind. No branch returns a value; each one only produces side effects on
     * the objects it was given.
     */
    override fun run() {
        when (kind) {
            // Turns a certificate pinning event into a map and sends it as a
            // "app_ssl_pinning_metrics" event, with the phase string as the second argument.
            0 -> {
                val cert = target as CertPinningEvent
                val phase = argument as String
                // Catches Throwable rather than Exception, so even an Error raised while
                // converting or sending is only logged and never reaches the thread the runnable
                // was posted to.
                try {
                    val errorMap = JumboHelper.certToMap(cert)
                    Jumbo.sendEvent("app_ssl_pinning_metrics", phase, errorMap)
                } catch (throwable: Throwable) {
                    Jumbo.logError(throwable)
                }
            }

            // Does the same as kind 0 for request metrics: builds a map from the metric and sends
            // it under "app_request_metrics" with the given type string.
            1 -> {
                val metric = target as AppRequestMetric
                val type = argument as String
                try {
                    val map = JumboHelper.requestToMap(metric)
                    Jumbo.sendEvent("app_request_metrics", type, map)
                } catch (e: Throwable) {
                    Jumbo.logError(e)
                }
            }

            // Limits a bottom sheet's content to 80% of the screen height. For example, a 2000 px
            // screen gives a cap of 1600, so a 1900 px view is shrunk to 1600 and the sheet peeks
            // at 1600.
            2 -> {
                val view = argument as View

                val maxHeight = (0.8 * ViewUtils.getScreenHeight()).toInt()

                if (view.height > maxHeight) {
                    // The view's direct parent must carry a BottomSheetBehavior in its layout
                    // params, because BottomSheetBehavior.from throws IllegalArgumentException if
                    // it does not. This is only reached when the view is too tall.
                    val bottomSheetParent = view.parent as View
                    val behaviour = BottomSheetBehavior.from(bottomSheetParent)
                    behaviour.setPeekHeight(maxHeight)
                    ViewUtils.setHeight(maxHeight, view)
                }
            }

            // Publishes the updated location item through the model's itemUpdateEvent so that
            // observers can refresh that row.
            3 -> {
                val model = target as com.library.zomato.ordering.location.search.model.LocationSearchModel
                val data = argument as LocationItemData
                model.itemUpdateEvent.value = data
            }

            // Passes a location to the host's search view model, but only while the fragment is
            // attached and its weak host reference still points to a live object.
            4 -> {
                val fragment = target as LocationSearchFragment
                val locationAddressInfo = argument as Pair<Any?, Location>

                if (fragment.isAdded &&
                    fragment.hostRef != null &&
                    fragment.hostRef?.get() != null
                ) {
                    // The second flag is true when the pair's first element is non-null, so the
                    // same location is reported differently depending on whether an accompanying
                    // value came with it.
                    fragment.hostRef?.get()?.searchViewModel2?.setLocationPair(locationAddressInfo.second, locationAddressInfo.first != null)
                }
            }

            // Syncs the subcategory rail's selection to categoryId. The matching item becomes
            // selected and every other selected item is cleared.
            5 -> {
                val railHelper = this.target as MenuSubcategoryRailHelper
                val categoryId = this.argument as String
                val adapter = railHelper.adapter
                val items = adapter.items
                var i = 0
                val size = items.size
                // Only items whose state actually changes are notified, each with a payload for a
                // partial rebind. For example, if item 2 was selected and categoryId matches item
                // 5, only items 2 and 5 rebind. Only the newly selected item makes the rail scroll
                // to it.
                while (i < size) {
                    val item = items[i] as? MenuSubcategoryRailItemData
                    if (item != null) {
                        val zMenuCategory = item.zMenuCategory
                        val oldName = zMenuCategory.id
                        val wasSelected = item.isSelected
                        if (oldName == categoryId && !wasSelected) {
                            item.isSelected = true
                            railHelper.adapter.notifyItemChanged(i, MenuSubcategoryRailItemData.Payload(true))
                            railHelper.scrollToPosition(i, true)
                        } else if (oldName != categoryId && wasSelected) {
                            item.isSelected = false
                            railHelper.adapter.notifyItemChanged(i, MenuSubcategoryRailItemData.Payload(false))
                        }
                    }
                    i++
                }
            }

            // postValue may be called from any thread; LiveData delivers the linked dish info to
            // observers on the main thread.
            6 -> {
                ((this.target as MenuFragmentViewModelImpl).linkedDishInfoLiveData as MutableLiveData<Any?>)
                    .postValue((this.argument as UpdateItemEventModel).additionalInfo)
            }

            // Scrolls the video list to the given position. A bottom padding of half the first
            // child's height is added so that the last items can still scroll up toward the
            // centre.
            7 -> {
                val activity = this.target as FullScreenVideoPlayer2Activity
                val position = this.argument as Int
                val rv = activity.rv

                // The padding is skipped when there is no child yet or the child has not been laid
                // out (its height is 0). Otherwise a 600 px child gives 300 px of padding.
                val view = rv.getChildAt(0)?.takeIf { it.height > 0 }

                if (view != null) {
                    val paddingBottom = view.height / 2
                    rv.setPadding(0, 0, 0, paddingBottom)
                }

                // Jumps straight to the item before the target, then smooth-scrolls the last step,
                // so the animation stays short however far away the target is.
                rv.scrollToPosition(position - 1)
                rv.smoothScrollToPosition(position)
                activity.onScrolledToPosition(position)
            }

            // Runs after a selfie has been captured. It unbinds the camera, hides the preview and
            // capture controls, and shows the captured image with the retake and validate buttons.
            8 -> {
                val holder = target as SelfieValidationHolder
                val output = argument as ImageCapture.OutputFileResults

                holder.view.apply {
                    cameraProvider.unbindAll()
                    previewView.visibility = View.GONE
                    captureButton.visibility = View.GONE
                    capturedImageView.visibility = View.VISIBLE
                    rotateCamera.visibility = View.GONE
                    retakeImage.visibility = View.VISIBLE
                    validateImage.visibility = View.VISIBLE
                }

                val savedUri = output.savedUri
                // Clearing with null first makes the ImageView reload the file, because ImageView
                // skips the reload when it is given the URI it already shows.
                holder.view.capturedImageView.setImageURI(null)
                holder.view.capturedImageView.setImageURI(savedUri)
                // The retake and validate buttons get dispatcher listeners that carry the holder.
                // Retake also gets the saved URI.
                holder.view.retakeImage.setOnClickListener(MultiTypeClickListener(27, holder, savedUri))
                holder.view.validateImage.setOnClickListener(ClickDispatcher(holder, 28))
            }

            // Updates the delivery background only while the fragment is attached and its activity
            // is neither finishing nor destroyed. Otherwise nothing happens.
            9 -> {
                val fragment = this.target as CrystalFragmentV2
                val deliveryBgData = this.argument as DeliveryBgData
                val activity = if (fragment.isAdded) fragment else null
                var topMargin = 0
                if (activity != null &&
                    (
                        activity.activity != null &&
                            !activity.activity!!.isFinishing and
                            !activity
                                .activity!!.isDestroyed
                        )
                ) {
                    topMargin = fragment.toolbarLayout?.measuredHeight ?: 0
                    // The top margin is the toolbar height plus the timeline height, minus
                    // topOffset. A missing value counts as 0. For example, 150 + 200 - 50 = 300.
                    topMargin = (topMargin + (fragment.timelineContainer?.measuredHeight ?: 0)) - (fragment.topOffset ?: 0)
                    if (fragment.crystalViewModel != null) {
                        fragment.crystalViewModel?.updateDeliveryBg(topMargin, deliveryBgData, fragment.topOffset)
                    }
                }
            }

            // Shows a tooltip anchored in the fragment's root view. It needs the same attached and
            // live-activity checks as kind 9, and it also needs tooltipAnchorView to be set.
            10 -> {
                val fragment = this.target as CrystalFragmentV2
                val tooltip = this.argument as TooltipData?
                val activity = if (fragment.isAdded) fragment else null

                if (activity != null &&
                    (
                        activity.activity != null &&
                            !activity.activity!!.isFinishing and
                            !activity
                                .activity!!.isDestroyed
                        ) &&
                    fragment.tooltipAnchorView != null
                ) {
                    // The tooltip title comes from the given TooltipData. When none is given, the
                    // title stays null and only the icon is built.
                    var textData: TextData? = null

                    tooltip?.let {
                        textData = it.title
                    }

                    val colorData = ColorData("grey", "600")
                    val iconData = IconData(
                        _code = "e93d",
                        color = colorData,
                        border = Border(
                            colors = arrayListOf(ColorData("black", "500"))
                        ),
                        borderColor = ColorData("black", "500")
                    )
                    val tooltipActionData = TooltipActionData(
                        title = textData,
                        iconData = iconData
                    )

                    // rootView is force-unwrapped, so it must be non-null whenever
                    // tooltipAnchorView is set. The activity is passed wrapped in a WeakReference.
                    val rootContainer = fragment.rootView!!
                    val kActivity = WeakReference(fragment.activity)
                    val lifecycleOwner = fragment.viewLifecycleOwner
                    val crystalAlertListener = CrystalFragmentActionListener(fragment)
                    ActionDispatcher.show(tooltipActionData, rootContainer, kActivity, lifecycleOwner, crystalAlertListener)
                }
            }

            // Routes a blocker to the view model by type. Types not listed here are ignored.
            11 -> {
                val blockerData = this.target as BlockerData
                val onBlockerHandler = this.argument as CrystalFragmentV2VMImpl

                when (blockerData.type) {
                    BlockerType.CLICK_ACTION -> {
                        onBlockerHandler.handleClickAction(blockerData.clickAction)
                    }

                    BlockerType.ALERT -> {
                        onBlockerHandler.showAlertEvent.value = Event2(blockerData.alert)
                    }

                    BlockerType.TOOLTIP -> {
                        // The tooltip shows only if the "key_share_order_tour" preference is still
                        // false and the view model is not blocking tooltips. The preference is
                        // then set to true, so later blockers of this type will not show it again.
                        if (!BasePreferencesManager.getBoolean("key_share_order_tour", false) &&
                            !onBlockerHandler.isTooltipBlocked
                        ) {
                            onBlockerHandler.showTooltipEvent.value = Event2(blockerData.tooltip)
                            BasePreferencesManager.putBoolean("key_share_order_tour", true)
                            onBlockerHandler.isTooltipShown = true
                        }
                    }

                    BlockerType.APP_RATING -> {
                        onBlockerHandler.showAppRatingEvent.value = true
                    }

                    BlockerType.NOTIFICATION_PERMISSION -> {
                        onBlockerHandler.requestNotificationPermissionEvent.value = true
                    }

                    else -> Unit
                }
            }

            // Forwards the click action to the view model, with null for both extra arguments.
            12 -> {
                val viewModel = this.target as CrystalFragmentV2VMImpl
                val actionItemData = this.argument as ActionItemData
                viewModel.handleClickAction(actionItemData, null, null)
            }

            // Starts the pending move animations for one batch of an item animator. Each view
            // animates its translation back to 0 over the animator's moveDuration.
            13 -> {
                val moves = this.target as ArrayList<*>
                val self = this.argument as SqueezeItemAnimator

                val iterator: MutableIterator<*> = moves.iterator()
                while (iterator.hasNext()) {
                    val moveInfo: SqueezeItemAnimator.MoveInfo = iterator.next() as SqueezeItemAnimator.MoveInfo
                    val holder = moveInfo.holder
                    val fromX = moveInfo.fromX
                    val fromY = moveInfo.fromY
                    val toX = moveInfo.toX
                    val toY = moveInfo.toY
                    val view = holder.itemView
                    val deltaX = toX - fromX
                    val deltaY = toY - fromY
                    // Translation is animated only on an axis where the item actually moved, so a
                    // purely vertical move leaves translationX untouched.
                    if (deltaX != 0) {
                        view.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0f)
                    }

                    val animation = view.animate()
                    // The holder is recorded as running a move, and the view is marked with
                    // transient state so that RecyclerView does not recycle it while it animates.
                    // The listener receives the deltas and the animation for when it ends.
                    self.moveAnimations.add(holder)
                    view.setHasTransientState(true)

                    animation
                        .setDuration(self.moveDuration)
                        .setListener(
                            MoveAnimatorListener(
                                self,
                                holder,
                                deltaX,
                                view,
                                deltaY,
                                animation
                            )
                        )
                        .start()
                }
                // Once every move has started, the batch is emptied and removed from the
                // animator's list of pending batches.
                moves.clear()
                self.movesList.remove(moves)
            }
            // Sizes the header's Lottie view to full width, with the height taken from the screen
            // width and an aspect ratio. For example, 1080 / 1.5 gives 720 px.
            14 -> {
                val headerView = target as HeaderSnippetType11View
                val splashData = argument as ImageData?

                val splashLavView = headerView.lottieImageView?.lottieAnimationView
                splashLavView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

                // The splash image's aspect ratio is used when present; otherwise the header's
                // LOTTIE_ASPECT_RATIO is used.
                var aspectRatio = splashData?.aspectRatio ?: headerView.LOTTIE_ASPECT_RATIO

                val layoutParams = headerView.lottieImageView?.lottieAnimationView?.layoutParams
                // The height is changed only when the Lottie view and its layout params exist.
                // Nothing here requests a new layout.
                if (layoutParams != null) {
                    val contentWidth: Int = ViewUtils2.getScreenWidth(headerView.context)
                    layoutParams.height =
                        (contentWidth / aspectRatio).toInt()
                }
            }

            // Loads the dice animation from the URL, then marks it as played in both the
            // interaction listener and the snippet data. Only after that does it show and start
            // the view.
            15 -> {
                val interactiveSnippetType1 = target as InteractiveSnippetType1
                val animUrl = argument as String

                interactiveSnippetType1.diceLottieView.setAnimationFromUrl(animUrl)

                interactiveSnippetType1.interaction?.apply {
                    interactiveSnippetType1UpdateAnimationPlayedFlag(true)
                }

                interactiveSnippetType1.data?.apply {
                    animationPlayed = true
                }

                interactiveSnippetType1.diceLottieView.visibility = View.VISIBLE
                interactiveSnippetType1.diceLottieView.playAnimation()
            }

            // Saves the view's current height into its data object, so it should be posted after
            // layout; before layout the height is 0.
            16 -> {
                val data = target as InfoRailDataType10
                val view = argument as InfoRailType10View

                val viewHeight = view.height

                data.viewHeight = viewHeight
            }

            // Sets the title's text size to one fifth of the count image's pixel height, using
            // integer division. For example, 100 px gives 20 px, and 4 px gives 0.
            17 -> {
                val titleTv = this.target as ZIconFontTextView
                val countRoundedImageView = this.argument as ZRoundedImageView
                val textSize = countRoundedImageView.height / 5
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }

            // Fades the text switcher to full opacity over 400 ms, then colours its current view
            // with the given ColorData.
            18 -> {
                val self = target as SnackbarSnippetType4View
                val color = argument as ColorData

                AnimatorUtil.AnimatorFactory
                    .getAlphaAnimator(
                        self.textSwitcher!!,
                        400L,
                        1f
                    )
                    .start()

                // If the current view is not a ZTruncatedTextView, or its context or the resolved
                // colour is null, the branch returns early without changing the colour.
                val textView: ZTruncatedTextView? = self.textSwitcher?.currentView as? ZTruncatedTextView
                textView?.setTextColor(
                    ViewUtils2.getColor(textView.context ?: return, color)
                        ?.toInt()
                        ?: return
                )
            }
            else -> {
                // Releases a camera frame by closing the Image. Clearing the buffer resets its
                // position and limit but does not erase its contents.
                val image = this.target as Image
                val buf = this.argument as ByteBuffer
                image.close()
                buf.clear()
            }
        }
    }
}
