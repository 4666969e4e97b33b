/*
 * Hosts ReferralScratchCardFragment in a plain fragment container and logs the outcome of the
 * referral share flow. createIntent packs the page type, a commons tag and an optional string map
 * into the intent. onCreate reads them back, falls back to GENERIC_REWARDS when no page type is
 * present, and adds the fragment under a fixed tag. onActivityResult later uses that same tag to
 * find the fragment and read its selected card id for a ReferProceed event.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.application.zomato.R
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

class ReferralScratchCardActivity : BaseAppCompactActivity(), CommonsKitTagHolder {

    enum class PageType {
        GENERIC_REWARDS,
        LOYALTY_REWARDS,
        ZPL_REWARDS,
        ZPAY_REWARDS,
        NU_REWARDS,
        TRIVIA,
        RESTAURANT_REWARDS
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches log a ReferProceed event with the selected card id as its value. Only var2
        // differs: "share" for RESULT_OK and "cancel" for every other result code. If no fragment
        // is found under the tag, the logged card id is null.
        if (requestCode == REQUEST_CODE_SHARE_REFERRAL_APP) {
            val fragment =
                supportFragmentManager?.findFragmentByTag("ReferralScratchCardFragment") as? ReferralScratchCardFragment

            if (resultCode == Activity.RESULT_OK) {
                val cardId = fragment?.selectedCardId
                val builderJumbo = EventRecord.EventRecordBuilder()
                builderJumbo.eventName = "ReferProceed"
                builderJumbo.eventValue = cardId
                builderJumbo.var2 = "share"
                Jumbo.logEvent(builderJumbo.build())
            } else {
                val cardId = fragment?.selectedCardId
                val builderJumbo = EventRecord.EventRecordBuilder()
                builderJumbo.eventName = "ReferProceed"
                builderJumbo.eventValue = cardId
                builderJumbo.var2 = "cancel"
                Jumbo.logEvent(builderJumbo.build())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // The safe cast yields null when the extra is absent or of another type, and the null then
        // lands on the default two lines below.
        val pageType = intent.getSerializableExtra(EXTRA_PAGE_TYPE) as? PageType
        val tMap = intent.getSerializableExtra("map") as? HashMap<String, String>

        val type = pageType ?: PageType.GENERIC_REWARDS

        val fragmentUtil = ReferralScratchCardFragment()
        val bundle = Bundle()
        bundle.putSerializable(EXTRA_PAGE_TYPE, type)
        if (tMap?.isNotEmpty() == true) {
            bundle.putSerializable("map", tMap)
        }
        fragmentUtil.arguments = bundle
        supportFragmentManager.beginTransaction().apply {
            fragmentUtil.arguments = intent.extras
            add(R.id.fragment_container, fragmentUtil, "ReferralScratchCardFragment")
            commit()
        }
    }

    companion object {
        const val EXTRA_PAGE_TYPE = "page_type"
        /**
         * Results that arrive with any other request code are ignored by onActivityResult and
         * produce no event.
         */
        const val REQUEST_CODE_SHARE_REFERRAL_APP = 17

        fun createIntent(
            context: DeepLinkRouter,
            pageType: PageType,
            map: HashMap<String, String>?
        ): Intent {
            val intent = Intent(context, ReferralScratchCardActivity::class.java)
            intent.putExtra(EXTRA_PAGE_TYPE, pageType)
            intent.putExtra("KeyCommonsTag", "Zomato")
            map?.let {
                intent.putExtra("map", map)
            }
            return intent
        }
    }

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? = null
}
