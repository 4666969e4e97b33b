/*
 * Shows a bottom sheet of three review options and reports the chosen option to a
 * ReviewOptionListener. showSheet keeps the listener in a field and the user_review flag in the
 * arguments. Only the arguments survive when the fragment is recreated, so onCreateView falls back
 * to a parent fragment or activity that implements the listener. Each option of the
 * ReviewOptionViewModel passes the choice to that listener when there is one, then dismisses the
 * sheet.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.library.mediakit.databinding.MyReviewOptionsLayoutBinding
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel

class ReviewOptionBottomSheet : BaseBottomSheetProviderFragment() {
    var listener: ReviewOptionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (listener == null) {
            // After recreation the listener set in showSheet is gone; use a host that implements it.
            listener = parentFragment as? ReviewOptionListener ?: activity as? ReviewOptionListener
        }
        // On a first show, savedInstanceState is null, so the sheet is shown even with no
        // listener, and choosing an option only dismisses it.
        if (listener == null && savedInstanceState != null) {
            // No one can receive the chosen option, so do not show the restored sheet.
            dismissAllowingStateLoss()
        }
        var isUserReview = false
        if (arguments != null) {
            isUserReview = arguments?.getBoolean("user_review")!!
        }
        val binding =
            MyReviewOptionsLayoutBinding.inflate(LayoutInflater.from(context), container, true)
        // Each option dismisses with dismissAllowingStateLoss, which avoids the
        // IllegalStateException that a plain dismiss can throw after the host has saved its state.
        val reviewOptionViewModel = ReviewOptionViewModel(object : ReviewOptionListener {
            override fun onOptionOne() {
                if (listener != null) {
                    listener!!.onOptionOne()
                }
                dismissAllowingStateLoss()
            }

            override fun onOptionTwo() {
                if (listener != null) {
                    listener!!.onOptionTwo()
                }
                dismissAllowingStateLoss()
            }

            override fun onOptionThree() {
                if (listener != null) {
                    listener!!.onOptionThree()
                }
                dismissAllowingStateLoss()
            }
        })
        binding.setViewModel(reviewOptionViewModel)
        return binding.getRoot()
    }

    companion object {
        @JvmStatic
        fun showSheet(fragmentManager: FragmentManager, listener: ReviewOptionListener, isUserReview: Boolean) {
            val sheet = ReviewOptionBottomSheet()
            sheet.arguments = Bundle().apply { putBoolean("user_review", isUserReview) }
            sheet.listener = listener
            sheet.show(fragmentManager, "ReviewOptionBottomSheet")
        }
    }
}
