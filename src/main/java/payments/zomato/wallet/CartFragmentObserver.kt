/*
 * Reacts to LiveData changes for a ZWalletCartFragment, with kind picking the reaction. Kind 0
 * treats each value as snackbar data, and any other kind ignores the value and calls the
 * fragment's dismissProgress.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

class CartFragmentObserver(private val fragment: ZWalletCartFragment, private val kind:Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            // Snackbar data: show the snackbar, or fall back to the shadow when there is nothing to show
            0 -> {
                with(fragment) {
                    (it as SnackbarSnippetDataType3?)?.run {
                        val shadowView = bgShadow
                        val snackBarView = snackbar
                        shadowView?.visibility = View.GONE
                        snackBarView?.visibility = View.VISIBLE
                        snackBarView?.setData(this)
                        snackBarView?.run {
                            // INVISIBLE hides the separator but keeps its space in the snackbar's
                            // layout.
                            bottomSeparator?.visibility = View.INVISIBLE
                            ViewUtils2.disableClipChildren(this)
                        }
                    } ?: kotlin.run {
                        bgShadow?.visibility = View.VISIBLE
                        snackbar?.visibility = View.GONE
                    }
                }
            }

            else -> {
                fragment.dismissProgress()
            }
        }
    }
}
