package com.application.zomato.aibot.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.subscription.view.SubscriptionFragment
import com.library.zomato.ordering.data.AiBotAppContextualParams
import com.library.zomato.ordering.utils.ContextualParamsHolder

/**
 * Extends the subscription screen to count AI bot landing page visits, bumping a shared counter
 * each time a response asks for the visit to be saved.
 */
class AiBotLandingFragment : SubscriptionFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so each emission while the view exists is
        // counted if flagged.
        viewModel?.response?.observe(viewLifecycleOwner, Observer { response ->
            if(response?.shouldSaveUserVisit == true) {
                // The counter starts from 0 when no params are held yet. Absent params become 1,
                // and a count of 2 becomes 3.
                ContextualParamsHolder.aiBotParams = AiBotAppContextualParams(
                    (ContextualParamsHolder.aiBotParams?.countLandingPageViewed ?: 0) + 1)
            }
        })
    }

    companion object
}
