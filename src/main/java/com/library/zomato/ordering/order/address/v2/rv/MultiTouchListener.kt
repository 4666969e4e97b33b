/*
 * A single touch listener in which kind decides how target and data are cast and which handler
 * runs. Kind 0 drives hold-to-record on an audio recording model, kind 1 reports a tap on a
 * gallery item to its adapter's listener, and any other value hit-tests the start and end compound
 * drawables of an EditText. The casts are unchecked, so kind must match the objects passed in.
 * Returning true consumes the event.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryPagerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import payments.zomato.atoms.PaymentsTextInputField

class MultiTouchListener(
    val kind: Int,
    val target: Any?,
    val data: Any?
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                // target may be null, but data is cast non-null, so a null or wrong-typed data
                // throws here.
                val viewModel = target as AudioInteractionCallback?
                val recordViewModel = data as AudioRecordingViewModel2

                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // On press, canDelete true logs "record_pressed" and starts recording,
                        // while false logs "permission" and records nothing. Both paths return
                        // true so that the view keeps receiving the gesture through to its
                        // release.
                        val isPermissionGranted = viewModel?.canDelete() == true
                        if (isPermissionGranted) {
                            viewModel?.deleteRecording("record_pressed")
                            recordViewModel.startRecording()
                        } else {
                            viewModel?.deleteRecording("permission")
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // Release and cancel always stop recording, even when the press never
                        // started one, and "record_released" is sent only if canDelete is true.
                        recordViewModel.stopRecording()

                        if (viewModel?.canDelete() == true) {
                            viewModel.deleteRecording("record_released")
                        }
                        return true
                    }
                }
                // Moves and any other action return false and are left to the view.
                return false
            }

            1 -> {
                val adapter = target as CarouselGalleryPagerAdapter
                val galleryItem = data as ZCarouselGalleryRvDataItem

                // A null event throws here. Only a release reports the click, but every action
                // returns true, so the view's own click handling never runs.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    adapter.listener?.onCarouselGalleryItemClicked(galleryItem)
                }

                return true
            }

            else -> {
                val editText = target as EditText
                val inputField = data as PaymentsTextInputField

                // end drawable, falling back to the right one
                val drawableCompat: Drawable? = editText.run {
                    compoundDrawablesRelative[2]
                        ?: compoundDrawables[2]
                }

                // start drawable, falling back to the left one
                val drawableJojo: Drawable? = editText.run {
                    compoundDrawablesRelative[0]
                        ?: compoundDrawables[0]
                }

                fun handleDrawableTouch(event: MotionEvent): Boolean {
                    // Only a release can return true; every other action returns false, so the
                    // EditText handles it as usual.
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            // The start drawable is checked first. In LTR it is hit at x ≤
                            // paddingLeft + width, so 16 + 48 gives x ≤ 64; in RTL it is hit in
                            // the rightmost strip, so a 300 px field gives x ≥ 252.
                            drawableJojo?.run {
                                when (editText.layoutDirection) {
                                    View.LAYOUT_DIRECTION_LTR -> {
                                        // x is relative to the field, so the hit test is
                                        // measured from the field's own edges.
                                        if (event.x <= editText.paddingLeft + drawableJojo.bounds.width()) {
                                            return true
                                        }
                                    }
                                    else -> {
                                        if (event.x >= editText.width - drawableJojo.bounds.width()) {
                                            return true
                                        }
                                    }
                                }
                            }

                            // The end drawable uses the mirror test: in LTR a 300 px field with a
                            // 48 px drawable is hit at x ≥ 252.
                            drawableCompat?.run {
                                when (editText.layoutDirection) {
                                    View.LAYOUT_DIRECTION_LTR -> {
                                        if (event.x >= editText.width - this.bounds.width()) {
                                            return true
                                        }
                                    }
                                    else -> {
                                        if (event.x <= editText.paddingLeft + drawableCompat.bounds.width()) {
                                            return true
                                        }
                                    }
                                }
                            }
                            // A release that misses both drawables returns false, so the EditText
                            // still receives it.
                            return false
                        }
                        else -> return false
                    }
                }

                return handleDrawableTouch(event!!)
            }
        }
    }
}
