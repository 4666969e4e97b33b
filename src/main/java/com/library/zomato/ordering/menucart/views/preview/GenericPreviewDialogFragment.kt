/*
 * Full-screen dialog that shows one image taken from a serialized GenericPreviewDialogFragmentData
 * argument. In onViewCreated the data is read from the arguments, the image is sized to 80% of the
 * screen width and loaded, and the close button is shown. Tapping the close button or the backdrop
 * dismisses the dialog.
 */
package com.library.zomato.ordering.menucart.views.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LayoutGenericPreviewDialogBinding
import com.zomato.ui.atomiclib.utils.ViewUtils

class GenericPreviewDialogFragment : DialogFragment () {

    var data : GenericPreviewDialogFragmentData? = null

    var binding: LayoutGenericPreviewDialogBinding? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the full-screen theme here so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutGenericPreviewDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments)?.let { bundle ->
            data = bundle.getSerializable("Data_Tag") as GenericPreviewDialogFragmentData
        }

        // When there are no arguments, data stays null, so no image is loaded and the close button
        // keeps its layout visibility.
        data?.let {
            val width = (ViewUtils.getScreenWidth() * 0.8f)
            binding?.genericPreviewDialogImage?.let { image ->
                ViewUtils.setViewWidth(image, width)
                ViewUtils.loadImage(image, data?.imageData, null)
            }
            binding?.closeButtonContainer?.visibility = View.VISIBLE
        }

        binding?.closeButtonContainer?.setOnClickListener {
            // dismissAllowingStateLoss lets the dismiss go through even after the state has been
            // saved.
            dismissAllowingStateLoss()
        }

        binding?.root?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Clicks on the image itself must not reach the root's dismiss listener
        binding?.genericPreviewDialogImage?.setOnClickListener(null)
    }

}
