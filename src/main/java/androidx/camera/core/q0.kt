package androidx.camera.core

import android.net.Uri
import com.application.zomato.routers.DeepLinkRouter
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardActivity

/**
 * Shrunk R8 lambda group (app branch only); kind picks the behaviour. Kind 1 is
 * DeepLinkRouter.openAfterInit for the "rewards" host, run once the user is logged in: it opens the
 * rewards (scratch card) page. Worked out: the router, the link, its use case (service_type, else
 * use_case) and its id are passed; ReferralScratchCardActivity.createIntent takes the router. Guess:
 * the page type from the use case ("nu_referral", "restaurant_rewards", else generic) and the
 * link's query parameters (with use_case and id) as the page's params map.
 */
class q0(
        @JvmField val router: Any?,
        @JvmField val uri: Any?,
        @JvmField val useCase: String?,
        @JvmField val id: String?,
        @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val self = router as DeepLinkRouter
                val link = uri as Uri
                val pageType = when (useCase) {
                    "nu_referral" -> ReferralScratchCardActivity.PageType.NU_REWARDS
                    "restaurant_rewards" -> ReferralScratchCardActivity.PageType.RESTAURANT_REWARDS
                    else -> ReferralScratchCardActivity.PageType.GENERIC_REWARDS
                }
                val map = HashMap<String, String>()
                link.queryParameterNames.forEach { name ->
                    link.getQueryParameter(name)?.let { map[name] = it }
                }
                useCase?.let { map["use_case"] = it }
                id?.let { map["id"] = it }
                val intent = ReferralScratchCardActivity.createIntent(self, pageType, map)
                // NU_REWARDS reads its use case from the page's arguments (the intent extras).
                useCase?.let { intent.putExtra("use_case", it) }
                self.startIntents(intent)
            }
            else -> {}
        }
    }
}
