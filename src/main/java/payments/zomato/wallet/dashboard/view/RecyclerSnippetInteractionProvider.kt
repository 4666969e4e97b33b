package payments.zomato.wallet.dashboard.view

import androidx.fragment.app.FragmentActivity
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl

/**
 * Snippet interactions of the wallet dashboard's list; they are handled as on every payments page,
 * for the dashboard fragment's activity.
 */
class RecyclerSnippetInteractionProvider(
    activity: FragmentActivity,
    val fragment: ZWalletDashboardFragment
) : PaymentsSnippetInteractionProviderImpl(activity)
