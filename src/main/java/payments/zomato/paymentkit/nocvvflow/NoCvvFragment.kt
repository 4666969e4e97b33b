/*
 * Shows the no-CVV screen: a Lottie animation loaded from a URL, plus a title and subtitle
 * rendered from markdown span data. Data reaches the view only through newInstance, which puts
 * NoCvvDetailsData into the arguments bundle that onViewCreated reads back. Without those
 * arguments the animation is hidden and both texts are bound with null span lists.
 */
package payments.zomato.paymentkit.nocvvflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.models.NoCvvDetailsData

class NoCvvFragment : Fragment() {

    private var initData: NoCvvDetailsData? = null
    private var animationView: ZLottieAnimationView? = null
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.payments_no_cvv_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationView = view.findViewById(R.id.lottie_animation_view)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)

        // The safe cast leaves initData null when the argument is missing or is not a
        // NoCvvDetailsData, and every later read is null-aware.
        initData = arguments?.getSerializable(INIT_DATA_KEY) as? NoCvvDetailsData

        // The animation is shown only when the view exists and the URL is non-blank; otherwise
        // GONE hides it so that it takes no layout space.
        if (animationView != null && !initData?.animationData?.url.isNullOrBlank()) {
            // Clearing listeners before adding one keeps exactly one NoCvvAnimationListener on
            // this view, so each start is tracked once.
            animationView?.removeAllAnimatorListeners()
            animationView?.addAnimatorListener(NoCvvAnimationListener())

            animationView?.setFailureListener(NoCvvAnimationFailureListener())
            animationView?.visibility = View.VISIBLE
            animationView?.setAnimationFromUrl(initData?.animationData?.url)
            // Repeat forever unless the data says otherwise
            animationView?.repeatCount = initData?.animationData?.repeatCount ?: -1
            animationView?.playAnimation()

        } else {
            animationView?.visibility = View.GONE
        }

        // Title and subtitle are bound even when initData is null, and they differ only in text
        // size and grey shade.
        titleView?.let { view ->
            ViewUtils2.bindMarkdownTextWithDefaults(
                view,
                ZTextData.create(
                    textSizeData = 45,
                    spanList = initData?.titleData,
                    colorId = R.color.sushi_grey_900
                )
            )
        }

        subtitleView?.let { view ->
            ViewUtils2.bindMarkdownTextWithDefaults(
                view,
                ZTextData.create(
                    textSizeData = 23,
                    spanList = initData?.subtitleData,
                    colorId = R.color.sushi_grey_700
                )
            )
        }
    }

    companion object {
        /**
         * Key shared by newInstance and onViewCreated; the data is written and read under the same
         * string.
         */
        private val INIT_DATA_KEY = "init_data"

        fun newInstance(initData: NoCvvDetailsData): NoCvvFragment{
            val fragment = NoCvvFragment()
            val bundle = Bundle().apply {
                putSerializable(INIT_DATA_KEY, initData)
            }

            fragment.arguments =  bundle

            return fragment
        }
    }
}
