package payments.zomato.animations

import android.view.View

/**
 * Animations for views whose content has just been set.
 */
object ViewAnimations {

    private const val DURATION_MS = 300L

    /**
     * Shows the view and fades it in.
     */
    @JvmStatic
    fun animate(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(DURATION_MS)
            .start()
    }
}
