package pip

import java.lang.ref.WeakReference

/**
 * The view model of the full-size floating video: the PiP player of [PipViewModelImpl], bound to
 * the PiP view held weakly by [viewReference].
 */
class PIPFullViewModel(
    viewReference: WeakReference<PIPViewModel.PIPView>?,
    view: PIPViewModel.PIPView?
) : PipViewModelImpl(viewReference, view) {

    /** Run when the floating video is tapped; the host sets it (HomeActivity shows the controls again). */
    var videoTapCallback: (() -> Unit)? = null

    companion object {
        /**
         * A new view model for the view behind the reference; the reference is kept, so the view
         * can still be collected.
         */
        @JvmStatic
        fun getViewModel(viewReference: WeakReference<PIPViewModel.PIPView>): PIPFullViewModel =
            PIPFullViewModel(viewReference, viewReference.get())
    }
}
