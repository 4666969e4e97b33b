package com.library.zomato.ordering.order.referral

import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.commons.network.utils.NetworkUtils

/**
 * The referral page (opened by ZFragmentContainerActivity with an optional share_type extra):
 * fetches the user's referral code and shows it to copy or share. Worked out from its callers; the
 * page's state is one [ReferralPresenter], which the copy click reads as referralState and the
 * share click as referralViewModel. Guess: the page is built in code, fetching once on open.
 */
class ReferralActivity : AppCompatActivity() {

    val referralPresenter = ReferralPresenter()

    val referralState: ReferralPresenter
        get() = referralPresenter

    val referralViewModel: ReferralPresenter
        get() = referralPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ReferralViewImpl(this)
        referralPresenter.referralView = view
        referralPresenter.shareType = intent?.getStringExtra("share_type")
        setContentView(view.root)
        if (referralPresenter.shouldFetch && NetworkUtils.isNetworkAvailable(applicationContext)) {
            ReferralFetchTask(referralPresenter, referralPresenter.requestTag, referralPresenter.requestData)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            view.showCode(referralPresenter.referralCode)
        }
    }

    override fun onDestroy() {
        referralPresenter.referralView = null
        super.onDestroy()
    }
}
