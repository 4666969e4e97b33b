package payments.zomato.animations

import android.view.View

/**
 * Animations for containers that appear on a payments screen.
 */
object LayoutAnimations {

    private const val DURATION_MS = 300L

    /**
     * Shows the view and fades it in while it slides up into place from a quarter of its height
     * below.
     */
    @JvmStatic
    fun animateLayout(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = view.height / 4f
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(DURATION_MS)
            .start()
    }
}
