package com.library.zomato.ordering.home.repo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.home.curator.snippetToOrderPromo
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.atomiclib.data.interfaces.SecondaryClickActionsListener
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.Utils
import kotlin.jvm.internal.Ref
import kotlin.reflect.q
import okhttp3.Request

class SnippetInteractionProvider(val interactionSource: String?) : ClickActionDispatcher {

    class LoadingApiCallListener(
        private val view: RecyclerView?,
        private val provider: SnippetInteractionProvider,
        private val position: Ref.IntRef,
        private val adapter: UniversalAdapter
    ) : ActionCallback {

        fun notifyLoading(showLoader: Boolean) {
            // Posted to the view so the loader change runs on the UI thread after the current
            // layout pass; a null view means no loader is ever shown or hidden.
            view?.post(ProgressLoaderRunnable(provider, position, adapter, showLoader))
        }

        /**
         * Failure and success both hide the loader, so every started call that completes clears
         * the indicator it raised.
         */
        override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
            notifyLoading(false)
        }

        override fun onStarted() {
            notifyLoading(true)
        }

        override fun onSuccess(response: ApiCallActionResponse?) {
            notifyLoading(false)
        }
    }

    /**
     * Positive button opens the app details screen for the downloads provider, so the user can
     * re-enable it there.
     */
    class AppSettingsDialogListener(private val activity: FragmentActivity) : ZCustomDialog.DialogButtonListener {
        override fun onPositiveButtonClicked(dialog: ZCustomDialog?) {
            dialog?.dismiss()
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Targets the downloads provider package rather than this app.
                intent.data = Uri.parse("package:com.android.providers.downloads")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the settings screen without a target package
                ExceptionLogger.logException(e)
                // The retry omits the package URI, so a device lacking that details screen still
                // gets a settings screen; if this also has no handler, the exception propagates.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                activity.startActivity(intent)
            }
        }
        override fun onNegativeButtonClicked(dialog: ZCustomDialog?) {}
    }

    /**
     * Adapts a no-argument callback to the context-taking shape a login flow expects; the context
     * is ignored.
     */
    class PostLoginActionLambda(private val postLoginLambda: () -> Unit) : (Context) -> Unit {
        override fun invoke(p1: Context) {
            postLoginLambda()
        }
    }

    class ButtonDataLambda(
        private val activity: FragmentActivity,
        private val apiCallActionListener: ActionCallback?,
        private val nextActionListener: SecondaryClickActionsListener?
    ) : (ButtonData?) -> Unit {
        override fun invoke(buttonData: ButtonData?) {
            ZomatoClickActionHandler.dispatchClickAction(
                buttonData?.clickAction,
                activity, apiCallActionListener
            )
            // The click action is always dispatched first; only a "dismiss" action also forwards
            // the button's secondary actions to the listener.
            when(buttonData?.clickAction?.actionType) {
                "dismiss" -> {
                    nextActionListener?.onSecondaryClickActions(buttonData?.secondaryClickActions)
                }
            }
        }
    }

    /**
     * Re-dispatches the pending action item through the provider once login completes; a null item
     * does nothing.
     */
    class PostLoginLambda(private val data: ActionItemData?, private val provider: SnippetInteractionProvider) :
        () -> Unit {
        override fun invoke() {
            data?.let {
                provider.handleClickActionEvent(it)
            }
        }
    }

    class ActionItemClickLambda(private val actionItemData: ActionItemData) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            // Any floating toast still showing is closed before the action item is resolved.
            FloatingToastDialog.dismissCurrent()
            ZomatoClickActionHandler.dispatchClickAction(
                actionItemData,
                activity,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    class GalleryLambda(private val photoList: ArrayList<ZPhotoDetails>, private val actionData: OpenGalleryActionData) : (FragmentActivity) -> Unit {
        override operator fun invoke(activity: FragmentActivity) {
            // A missing index opens the gallery at the first photo.
            val i = q.u_2?.createOrderIntent(
                    actionData.index ?: 0, photoList, activity, false, actionData.useDotsIndicator
                )
            activity.startActivity(i)
        }
    }

    /**
     * Snippet title, image, source snippet id and the provider's interaction source travel as
     * extras with the deeplink, plus any deeplink action data.
     */
    class DeepLinkLambda(private val title: String?, private val image: String?, private val provider: SnippetInteractionProvider, private val sourceSnippetId: String?, private val deeplinkActionData: DeeplinkActionData?, private val deepLink: String?) : (FragmentActivity) -> Unit {
        override fun invoke(activity: FragmentActivity) {
            val extras = Bundle()
            extras.putString("key_snippet_title", title)
            extras.putString("key_snippet_image_url", image)
            extras.putString("key_interaction_source", provider.interactionSource)
            extras.putString("source_snippet_id", sourceSnippetId)
            deeplinkActionData?.let {
                ZUtil.putDeeplinkActionData(
                    extras,
                    it
                )
            }
            Utils.openDeeplink(activity, deepLink, extras)
        }
    }

    class CopyTappedLambda(private val data: ZShareSnippetDataType1?) : (FragmentActivity) -> Unit {
        override fun invoke(p1: FragmentActivity) {
            Utils.copyToClipboard(
                p1,
                data?.code?.text.toString(),
                p1.getString(R.string.copied_to_clipboard)
            )
        }

    }

    class FullScreenLambda(private val data: BaseVideoData?, private val playbackInfo: PlaybackInfo?) : (FragmentActivity) -> Unit {
        override fun invoke(p1: FragmentActivity) {
            val videoConfig: VideoConfig? = data?.fullScreenVideoConfig
            // Full screen is forced only when the config is landscape (orientation 1) and its
            // forceFullScreen flag is 1; a missing config forces nothing.
            val isLandscape = videoConfig?.orientation == 1
            val forceFullScreen = isLandscape && videoConfig?.forceFullScreen == 1
            FullScreenVideoPlayer0Activity.start(
                p1,
                data,
                playbackInfo,
                2,
                0,
                if (forceFullScreen) 1 else 0
            )
        }
    }

    class ImageTextType11ClickLambda(private val data: ImageTextSnippetDataType11?) : (FragmentActivity) -> Unit {
        override fun invoke(p1: FragmentActivity) {
            data?.let {
                // The promo sheet is shown only when the snippet converts to an order promo;
                // otherwise the tap is ignored.
                val promo = it.snippetToOrderPromo()
                if (promo != null) {
                    PromoDetailsFragment.newInstance(PromoDetailsFragment.InitModel(promo))
                        .show(
                            p1.supportFragmentManager,
                            "PromoDetailsFragment"
                        )
                }
            }
        }
    }

    class OrderHistoryTitleLongPressLambda(private val data: ZOrderHistorySnippetType1Data?) : (FragmentActivity) -> Unit {
        override fun invoke(p1: FragmentActivity) {
            // Only the subtitle of the title container is copied, and only when it has text.
            data?.titleContainer?.subtitleData?.text?.let {
                Utils.copyToClipboard(
                    p1,
                    it.toString(),
                    p1.getString(R.string.copied_to_clipboard)
                )
            }
        }
    }

    class ShareButtonLambda(private val data: ZShareSnippetDataType1?) : (FragmentActivity) -> Unit {
        override fun invoke(p1: FragmentActivity) {
            // Share text wins; without it the button's deeplink URL is read for message, image_url
            // and no_crop query parameters to share an image instead.
            if(data?.shareText!=null) {
                ZUtil.shareText(p1, data.shareText ?: data.code.text.toString())
            } else {
                (data?.buttonData?.clickAction?.actionData as? DeeplinkActionData)?.url?.let {
                    (Uri.parse(it))?.let { uri ->
                        ZUtil.shareImage(
                            p1,
                            uri.getQueryParameter("message"),
                            uri.getQueryParameter("image_url"),
                            uri.getQueryParameter("no_crop") == "true"
                        )
                    }
                }
            }
        }
    }
}
