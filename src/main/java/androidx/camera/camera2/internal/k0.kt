/*
 * Bundles three unrelated listeners in one class, and each one casts the shared target and arg to
 * the types it needs. Clicking the remove-UPI menu item sets the repository's response data to
 * loading, sends a delete request with the option id and tracks the tap. A failed update-info task
 * is reported through the communicator with the given event map. Video caching progress is stored
 * on the quiz view model as a percentage, and at 100 the view model's cached flag is posted and a
 * completion event is sent.
 */
package androidx.camera.camera2.internal

import android.view.MenuItem
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.gamification.trivia.quiz.QuizViewModel
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentmethodsv2.GenericResponseCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call

/**
 * Shared callback object; each callback method reads [target] and [arg] as the objects it was built for.
 */
class k0(
    // Selects which listener method invoke() calls
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : com.google.android.play.core.tasks.OnFailureListener,
    com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Both casts throw ClassCastException if this instance was built with a different target
        // or arg type.
        val activity = target as PaymentOptionsActivity
        val paymentOption = arg as PaymentOption
        if (item.itemId == R.id.action_remove_upi_option) {
            val viewModel = activity.viewModel
            val id = paymentOption.id
            val repository: PaymentOptionsRepository = viewModel.repository
            val idString = id.toString()
            val builder = FormBody.Builder()
            FormBodyUtils.addParam(builder, "", idString)
            val body = builder.build()
            // Loading is set before the request, so observers see it even when no API is set and
            // nothing is enqueued. GenericResponseCallback then handles the reply for the same
            // repository.
            repository.genericResponseData.setValue(Resource.loading())
            val api: PaymentMethodsApi? = PaymentsSdk.paymentMethodsApi
            if (api != null) {
                val call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>? = api.deleteVpa(body)
                call?.enqueue(GenericResponseCallback(repository))
            }
            PaymentTracker.track("SDKPaymentOptionsRemoveVPATapped", paymentOption.id.toString())
        }
        // Returns true for every item, so any click counts as handled.
        return true
    }

    override fun onFailure(exception: Exception) {
        val communicator = target as AppUpdateCommunicator?
        val eventMap = arg as HashMap<String, String>
        // With a null communicator, the failure is dropped without being reported.
        communicator?.trackEvent("APP_UPDATE_INFO_FAILED", exception, eventMap)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val viewModel = target as QuizViewModel
        val videoUrl = arg as String
        // Gives the share of requested bytes that are cached, in percent. For example, 512 of 1024
        // bytes gives 50.0.
        val progress = bytesCached.toFloat() / requestLength * 100
        viewModel.videoCachingProgress = progress
        // This needs an exact float match, as when bytesCached equals requestLength.
        if (progress == 100.0f) {
            viewModel.videoCachedLiveData.postValue(true)
            val builder = EventRecord.builder()
            builder.eventName = "trivia_video_caching"
            builder.var2 = "caching_completed"
            builder.var3 = "source_quiz"
            builder.value = videoUrl
            Jumbo.track(builder.build())
        }
    }
}
