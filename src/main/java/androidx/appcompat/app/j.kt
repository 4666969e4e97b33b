package androidx.appcompat.app

import com.library.zomato.ordering.menucart.gold.views.GoldMenuCartView

/**
 * Shrunk R8 runnable (app branch only). Kind 29 is posted 200 ms after a tap by
 * com.application.zomato.brandreferral.view.ViewClickDispatcher's else branch, with the
 * GoldMenuCartView as target: it runs the view's delayed click (GoldMenuCartView.runDelayedClick).
 * Nothing posts the other kinds; they run nothing.
 */
class j(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            29 -> (target as GoldMenuCartView).runDelayedClick()
        }
    }
}
