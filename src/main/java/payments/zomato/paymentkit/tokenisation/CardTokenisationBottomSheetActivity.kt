/*
 * Bare host with no layout of its own that only shows CardTokenisationBottomSheetFragment as a
 * dialog, passing along the intent extras.
 */
package payments.zomato.paymentkit.tokenisation

import android.os.Bundle
import payments.zomato.paymentkit.base.BaseTransparentActivity

class CardTokenisationBottomSheetActivity : BaseTransparentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the manager has already restored the sheet after recreation, which avoids a
        // second dialog.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment !is CardTokenisationBottomSheetFragment) {
            val tokenisationBottomSheetFragment = CardTokenisationBottomSheetFragment()
            tokenisationBottomSheetFragment.arguments = intent.extras
            tokenisationBottomSheetFragment.show(supportFragmentManager, FRAGMENT_TAG)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "CardTokenisationFragment"
    }
}
