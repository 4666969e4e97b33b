/*
 * Shows a bottom sheet built from a serialized BottomSheetData argument: a header with a title, a
 * subtitle and an optional image, above a list holding at most one info snippet. onCreateView
 * inflates the layout and posts a height setter. onViewCreated then binds the views, reads the
 * argument, and either fills the list or finishes the host activity. Any dismissal, including the
 * cross button, also finishes the host, so the activity lasts only as long as the sheet.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData

class CardTokenisationBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read from the init_data argument in onViewCreated; stays null if that argument is missing or
     * of another type.
     */
    var bottomSheetData: BottomSheetData? = null

    /**
     * These views are bound in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crossButtonContainer: FrameLayout
    lateinit var rv: RecyclerView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var image: ZRoundedImageView

    var adapter: CardTokenisationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a wrapper that applies PaymentsAppTheme on top of the activity context.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val mTransparentV = View.inflate(
            contextThemeWrapper,
            R.layout.payments_fragment_card_tokenisation_bottomsheet,
            container
        )

        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            mTransparentV?.let { view ->
                val window: Window? = dialog?.window
                val heightPercentage = HEIGHT_RATIO
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    val attributes = window.attributes
                    window.attributes = attributes
                }

                // Posted rather than run now, so the setter sees the view after it is attached; it
                // receives HEIGHT_RATIO.
                view.post(BottomSheetHeightSetter(view, heightPercentage))
            }
        }

        ViewUtils2.applySpacing(
            resources.getDimension(R.dimen.sushi_spacing_page_side), 0,
            mTransparentV?.findViewById<ConstraintLayout>(R.id.data_container)
        )

        return mTransparentV
    }

    /**
     * Ends the host activity whenever the sheet is dismissed; the guard skips activities that are
     * already finishing or destroyed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        rv = view.findViewById(R.id.rv)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        image = view.findViewById(R.id.image)

        // The as? cast turns a missing key, or a value of another type, into null, which sends
        // control to the finish branch at the end.
        bottomSheetData =
            arguments?.getSerializable("init_data") as? BottomSheetData

        crossButtonContainer.setOnClickListener {
            dismiss()
        }

        adapter = NoOpClickEvent().let { CardTokenisationAdapter(it) }
        rv.adapter = adapter

        payments.zomato.paymentkit.tokenisation.ContextHolder(WeakReference(context))

        bottomSheetData?.let { bottomSheetData ->
            val itemList = mutableListOf<CardTokenisationItem>()
            // The source snippet's border flag is forced to false and then copied into a fresh
            // InfoSnippetData, so the shown item never has a border.
            bottomSheetData.infoSnippetData?.let { infoSnippetData ->
                infoSnippetData.shouldShowBorder = false

                itemList.add(
                    CardTokenisationItem.InfoSnippetItem(
                        InfoSnippetData(
                            title = infoSnippetData.title,
                            subtitles = infoSnippetData.subtitles,
                            shouldShowBorder = infoSnippetData.shouldShowBorder,
                            0L
                        )
                    )
                )
            }

            val headerData = bottomSheetData.headerData

            // With no header data, the title, subtitle and image keep whatever the layout defines.
            headerData?.let {
                PaymentsBindingAdapters.bindText(title, headerData.title, null)
                PaymentsBindingAdapters.bindText(subtitle, headerData.subtitle, null)
                // A null background URL hides the image view entirely.
                if (headerData.bgImageUrl != null) {
                    ZImageLoader.loadImageWithConfig(image, headerData.bgImageUrl, null)
                } else {
                    image.visibility = View.GONE
                }
            }

            // The adapter is always set above, so this path returns even for an empty list.
            // Finishing below happens only when bottomSheetData is null, for example when
            // init_data is absent.
            adapter?.let {
                it.submitList(itemList)
                return
            }
        }

        // Nothing could be shown, so close the host activity.
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    companion object {
        /**
         * Passed to BottomSheetHeightSetter in onCreateView.
         */
        const val HEIGHT_RATIO = .6f
    }
}
