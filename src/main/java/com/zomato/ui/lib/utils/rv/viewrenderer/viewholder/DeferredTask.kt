/*
 * A Runnable that picks its job from taskType and casts target and payload to match. Task 0 shows
 * and plays a Lottie animation from a URL. Task 1 closes every Image in an array and clears a
 * buffer. Any other value hides a wallet fragment's success view and passes on the response's
 * success action.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.media.Image
import android.view.View
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.nio.ByteBuffer
import payments.zomato.wallet.ZWalletCartFragment
import payments.zomato.wallet.ZWalletCartPaymentStatusResponse

class DeferredTask(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
  override fun run() {
    // Callers must pair each taskType with matching target and payload types, because a mismatch
    // makes the casts throw ClassCastException.
    when (taskType) {
      0 -> {
        val holder = target as HorizontalListOverlayViewHolder
        val data = payload as AnimationData
        holder.lottieAnimationView.visibility = View.VISIBLE
        holder.lottieAnimationView.setAnimationFromUrl(data.url)
        holder.lottieAnimationView.playAnimation()
      }

      1 -> {
        val images = target as Array<Image>
        val imageBuffer = payload as ByteBuffer
        for (image in images) {
          image.close()
        }
        imageBuffer.clear()
      }

      else -> {
        val fragment = target as ZWalletCartFragment
        val response = payload as ZWalletCartPaymentStatusResponse
        fragment.paymentSuccessView?.visibility = View.GONE
        val interaction = fragment.viewModel
        interaction?.handleClickAction(response.successAction)
      }
    }
  }
}
