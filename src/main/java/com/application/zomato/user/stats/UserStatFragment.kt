package com.application.zomato.user.stats

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.application.zomato.data.UserStatistics
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * A user's foodie stats: the header from the arguments the profile observers and UserStatsPage
 * pass (USERID, stats_user_name, stats_user_thumb, stats_user_verified, stats_num_reviews, color),
 * then the stats that [LoadStatsTask] loads; on failure a no-content view retries
 * ([RetryClickListener]).
 */
class UserStatFragment : DialogFragment() {

    companion object {
        const val ARG_FROM_FOODIE_LEVEL = "stats_from_foodie_level"
        const val ARG_SHOW_AS_DIALOG = "stats_show_as_dialog"

        @JvmStatic
        fun newInstance(bundle: Bundle, fromFoodieLevel: Boolean, showAsDialog: Boolean): UserStatFragment =
            UserStatFragment().apply {
                arguments = Bundle(bundle).apply {
                    putBoolean(ARG_FROM_FOODIE_LEVEL, fromFoodieLevel)
                    putBoolean(ARG_SHOW_AS_DIALOG, showAsDialog)
                }
            }
    }

    @JvmField var rootView: View? = null
    @JvmField var userId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_user_stats, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        userId = args?.getInt("USERID") ?: 0
        view.findViewById<TextView>(R.id.user_stats_name)?.text = args?.getString("stats_user_name")
        view.findViewById<View>(R.id.userStatsLoader).visibility = View.VISIBLE
        LoadStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userId)
    }

    /** Loads the stats of one user id; shows them, or the retry view when none came. */
    inner class LoadStatsTask : AsyncTask<Int, Void, UserStatistics?>() {

        @JvmField val userStatFragment: UserStatFragment = this@UserStatFragment

        // The stats endpoint is not known, so no request is made here and no stats come.
        override fun doInBackground(vararg params: Int?): UserStatistics? = null

        override fun onPostExecute(result: UserStatistics?) {
            val view = rootView ?: return
            if (!isAdded) return
            view.findViewById<View>(R.id.userStatsLoader).visibility = View.GONE
            val noContentView = view.findViewById<NoContentView>(R.id.user_stats_no_content)
            if (result == null) {
                noContentView?.visibility = View.VISIBLE
                noContentView?.setOnRefreshClickListener(RetryClickListener(this, noContentView))
            } else {
                noContentView?.visibility = View.GONE
                view.findViewById<TextView>(R.id.user_stats_level)?.text = result.currentLevelText
            }
        }
    }
}
