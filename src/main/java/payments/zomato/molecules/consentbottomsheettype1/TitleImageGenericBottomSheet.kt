/*
 * Bottom sheet dialog showing a title, subtitle and optional image taken from a serialized data
 * object in its arguments. onCreate reads the data, onCreateView inflates the layout and caches
 * its views, and onActivityCreated, which runs after both, fills the views in. Each step uses safe
 * calls because the data or the views may be null.
 */
package payments.zomato.molecules.consentbottomsheettype1

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader

class TitleImageGenericBottomSheet : BottomSheetDialogFragment() {
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    private var progressBar: ProgressBar? = null

    private var data: TextTextImageGenericBottomSheetData? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        titleView?.text = data?.title
        subtitleView?.text = data?.subtitle
        // With no image string there is no load call, so the image view and progress bar keep
        // their layout defaults.
        data?.image?.let { image ->
            imageView?.let {
                ZImageLoader.loadImageWithProgress(it, progressBar, image, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Callers must put the data under BOTTOM_SHEET_DATA, and it is read once here, before
            // any view exists.
            data = getSerializable(BOTTOM_SHEET_DATA) as TextTextImageGenericBottomSheetData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a theme wrapper styles this layout with PaymentsAppTheme,
        // whatever the host activity's theme is.
        val view = inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        ).inflate(R.layout.payments_generic_bottom_sheet, container, false)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        imageView = view.findViewById(R.id.imageView)
        progressBar = view.findViewById(R.id.progressBar)

        return view
    }

    companion object {
        const val BOTTOM_SHEET_DATA = "BOTTOM_SHEET_DATA"
    }
}
