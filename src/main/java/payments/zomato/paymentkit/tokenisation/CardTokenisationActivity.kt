/*
 * Full-screen host that draws edge to edge under a transparent status bar and shows
 * CardTokenisationFragment, handing it the launching intent's extras as arguments.
 */
package payments.zomato.paymentkit.tokenisation

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.R
import payments.zomato.paymentkit.base.BaseTransparentActivity

class CardTokenisationActivity : BaseTransparentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_activity_placeholder)

        val window = window
        // Clearing translucent status and enabling bar backgrounds lets the transparent
        // statusBarColor set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Light status bar icons need API 23; older versions get only the fullscreen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT

        // On recreation the manager restores the old fragment, so a new one is added only when
        // none sits under the tag.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment !is CardTokenisationFragment) {
            val tokenisationFragment = CardTokenisationFragment()
            tokenisationFragment.arguments = intent.extras

            supportFragmentManager.beginTransaction().apply {
                add(R.id.root, tokenisationFragment, FRAGMENT_TAG)
            }.commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "CardTokenisationFragment"
    }
}
