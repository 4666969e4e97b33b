/*
 * Shows the AI bot landing screen by reusing SubscriptionActivity. It overrides how the content
 * fragment is added and installs an AiBotLandingFragment in the fragment container. That fragment
 * receives the init model taken from the activity's intent.
 */
package com.application.zomato.aibot.view

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.subscription.view.SubscriptionActivity

class AiBotLandingActivity : SubscriptionActivity() {

    override fun addSubscriptionFragment() {
        // Looking the fragment up by tag first keeps a second instance from being added when one
        // already exists, for example after the activity is recreated.
        var landingFragment = supportFragmentManager.findFragmentByTag("AIBotLandingFragment")
        if (landingFragment !is AiBotLandingFragment) {
            // The init model is null when the extra is missing or of another type, and it is
            // forwarded as null in that case.
            val subscriptionsInitModel = intent.extras?.getSerializable(
                "init_model"
            ) as? SubscriptionsInitModel

            landingFragment = AiBotLandingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", subscriptionsInitModel)
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, landingFragment, "AIBotLandingFragment")
                .commit()
        }
    }

    companion object
}
