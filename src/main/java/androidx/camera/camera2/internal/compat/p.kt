/*
 * Runs one of several deferred UI and network actions picked by kind, and casts target, secondArg
 * and thirdArg to the types each branch needs. The branches replace a saved-cart aerobar, return
 * an OTP model from a two-factor screen, enqueue an analytics event, and refresh progressive-image
 * snippets. Others run a click and then close a dialog, push error text into dynamic form rows,
 * pass a retried call's failure on, or start two animators. The caller must supply arguments whose
 * types match the kind, because the casts throw otherwise.
 */
package androidx.camera.camera2.internal.compat

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.orderkit.SavedCartAerobarProviderImpl
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAInitModel
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.HomeListFragment
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatInputTextRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMediaInputRenderer
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.commons.network.retrofit.RetryingCallback
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import org.json.JSONObject
import retrofit2.Call

/**
 * Runnable shared by several callers; [kind] selects which action [run] performs.
 */
class p(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
) : Runnable {
    /**
     * The suppression covers the generic casts to Map, RetryingCallback and Call, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> {
                val provider = target as SavedCartAerobarProviderImpl
                val aerobar = secondArg as AeroBarData
                // The aerobar is removed and the saved-cart config cleared before the latest saved
                // cart is shown for identifier, which may be null.
                val identifier = thirdArg as SavedCartIdentifier?
                provider.aerobar.removeAeroBar(aerobar)
                PreferencesManager.clearSavedCartConfig()
                provider.showLatestSavedCart(identifier)
            }
            2 -> {
                val dialog = target as androidx.appcompat.app.AppCompatDialog
                val otpModel = secondArg as Otp2FAInitModel?
                val activity = thirdArg as Profile2FAActivity
                // The dialog is dismissed first, and then the result is set and the activity
                // finished.
                dialog.dismiss()
                val intent = Intent().apply {
                    putExtra("otp_2fa_init_model", otpModel)
                }
                // The extra is set even when the model is null.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            10 -> {
                val eventParams = target as Map<String?, Any?>?
                val eventName = secondArg as String?
                val categoryName = thirdArg as String?

                try {
                    // Any throwable from turning the map into a JSONObject, or from enqueuing it,
                    // is logged instead of thrown, so a bad map drops only this event.
                    Jumbo.enqueueEvent(eventName, categoryName, JSONObject(eventParams))
                } catch (th: Throwable) {
                    Jumbo.logError(th)
                }
            }
            11 -> {
                val snippetData = target as V2ImageTextSnippetDataType17
                val fragment = secondArg as HomeListFragment
                val status = thirdArg as ProgressiveImageView.Status?
                snippetData.progressiveImageData?.let { imageData: ProgressiveImageData ->
                    imageData.loadingState = ProgressiveImageView.Status.LOADING
                }
                // The image is marked as loading before the rebind, so the rebound snippets see
                // that state. The follow-up runnable goes on the fragment's handler after
                // DEFAULT_DURATION plus one second. If the handler is null, nothing is scheduled.
                fragment.rebindType17Snippets()
                fragment.handler?.postDelayed(androidx.camera.video.p(snippetData, 4, status, fragment), ProgressiveImageView.DEFAULT_DURATION + 1000L)
            }
            12 -> {
                val clickListener = target as View.OnClickListener?
                val itemView = secondArg as View?
                val dialog = thirdArg as androidx.appcompat.app.AppCompatDialog
                // The listener may be null, but the dialog is dismissed either way.
                clickListener?.onClick(itemView)
                dialog.dismiss()
            }
            13 -> {
                val formView = target as ChatDynamicFormView
                val pair = secondArg as Pair<*, *>
                val errorText = thirdArg as TextData?
                if (formView.recyclerView != null) {
                    val inputData = pair.second as? ChatInputTextViewData
                    if (inputData != null) {
                        inputData.errorText = errorText
                        val recyclerView: RecyclerView? = formView.recyclerView
                        // Skip the refresh while the list is busy laying out
                        if (!(recyclerView != null && recyclerView.isComputingLayout())) {
                            // The error text stays set on the data even when this refresh is
                            // skipped.
                            formView.adapter.notifyItemChanged((pair.first as Number).toInt(), ChatInputTextRenderer.ChatInputTextEvent.ChatInputTextRefreshEvent)
                        }
                    }

                    val dateData = pair.second as? ChatDateRangePickerViewData
                    if (dateData != null) {
                        dateData.errorText = errorText
                        // Date-range rows are refreshed without the layout check and use a
                        // clear-selection payload.
                        formView.adapter.notifyItemChanged((pair.first as Number).toInt(), ChatDateRangePickerRenderer.ChatDateRangePickerEvent.ClearSelectionEvent)
                    }

                    val inputFieldData = pair.second as? ChatMediaInputFieldData
                    if (inputFieldData != null) {
                        inputFieldData.errorText = errorText
                        formView.adapter.notifyItemChanged((pair.first as Number).toInt(), ChatMediaInputRenderer.ChatMediaInputEvent.ChatMediaInputClearEvent)
                    }
                }
            }
            14 -> {
                val retrofitCallback = target as RetryingCallback<Any?>
                val call = secondArg as Call<Any?>
                val throwable = thirdArg as Throwable

                // The failure goes straight to the wrapped callback with the original call and
                // throwable.
                retrofitCallback.actualCallback.onFailure(call, throwable)
            }
            else -> {
                val snippet = target as ZV2ImageTextSnippetType44
                val firstAnimator = secondArg as ObjectAnimator
                val secondAnimator = thirdArg as ObjectAnimator

                val imageView = snippet.image
                // Both animators start only while the image view exists and is attached to a
                // window; otherwise neither runs.
                if (imageView != null && imageView.isAttachedToWindow) {
                    firstAnimator.start()
                    secondAnimator.start()
                }
            }
        }
    }
}
