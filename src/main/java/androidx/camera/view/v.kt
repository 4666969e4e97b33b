package androidx.camera.view

import android.media.AudioManager
import android.view.ViewGroup
import androidx.camera.camera2.internal.MultiCallback
import androidx.camera.core.impl.f0
import androidx.camera.core.internal.utils.ImageUtil
import com.application.zomato.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10

/**
 * a selects the action; b_4 is its value: a rotation, an audio focus change, a scroll offset or a
 * right margin.
 */
class v(@JvmField val c: Any?, @JvmField val b_4: Int, @JvmField val a: Int) :
    Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val holder = c as u.c
                val rotation = b_4
                // Nothing is updated once holder.c is false.
                if (holder.c.get()) {
                    val controller = (holder.a as MultiCallback).target as e

                    val imageAnalysis = controller.e_3
                    if (imageAnalysis.y(rotation)) {
                        val camera = imageAnalysis.a()
                        if (camera != null) {
                            imageAnalysis.l.a_4 = imageAnalysis.f(camera)
                        }
                    }

                    val imageCapture = controller.d_3
                    val targetRotation = (imageCapture.f_2 as f0).l(0)
                    if (imageCapture.y(rotation) && imageCapture.r != null) {
                        // Re-rotate the stored value by the change between the old and new rotation
                        val currentRotation = androidx.appcompat.b.J(targetRotation)
                        // If J gives 90 for the old value and 270 for the new one, the stored
                        // value is rotated by 180.
                        val rotationChange =
                            Math.abs(androidx.appcompat.b.J(rotation) - currentRotation)
                        imageCapture.r =
                            ImageUtil.a(imageCapture.r, rotationChange)
                    }
                    controller.f_2.y(rotation)
                }
            }
            1 -> {
                val listener = c as com.google.android.exoplayer2.c.a
                val focusChange = b_4
                val focusManager = listener.`this$0`

                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // A can-duck loss ducks with state 3 unless the attributes' a equals 1;
                        // then it is handled like a transient loss.
                        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            val attributes = focusManager.d
                            if (!(attributes != null && attributes.a == 1)) {
                                focusManager.d(3)
                                return
                            }
                        }
                        focusManager.b(0)
                        focusManager.d(2)
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // A permanent loss passes -1, where a transient loss passes 0.
                        focusManager.b(-1)
                        focusManager.a()
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        focusManager.d(1)
                        focusManager.b(1)
                    }

                    else -> {}
                }
            }
            2 -> {
                val detailActivity = c as TvShowDetailActivity
                val offset = b_4

                CrystalUtils.applyScrollOffset(offset, detailActivity.headerImage)

                val playBtnLP = detailActivity.playButton.layoutParams
                val btnLP = playBtnLP as? CollapsingToolbarLayout.LayoutParams
                // Both divisions are integer: button width 64 and offset 40 give 32 + 10 = 42, and
                // an offset below 4 adds nothing.
                btnLP?.setMargins(
                    0,
                    ResourceUtils.getDimensionPixelSize(R.dimen.video_large_action_button_width) / 2 +
                        offset / 4,
                    0,
                    0
                )
            }
            else -> {
                val snippet = c as ZImageTextSnippetType10
                val rightMargin = b_4
                val imageContainerLp = snippet.imageContainer?.layoutParams
                val margin = imageContainerLp as? ViewGroup.MarginLayoutParams
                if (margin != null) {
                    margin.setMargins(
                        margin.leftMargin,
                        margin.topMargin,
                        rightMargin,
                        margin.bottomMargin
                    )
                    // The params are set again so the changed right margin is applied to the view.
                    snippet.imageContainer?.setLayoutParams(margin)
                }
            }

        }
    }

}
