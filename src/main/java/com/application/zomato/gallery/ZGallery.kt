package com.application.zomato.gallery

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.user.profile.views.UserProfileActivity
import com.zomato.zdatakit.interfaces.ListActionListener

class ZGallery : AppCompatActivity() {

    /**
     * An {@link ListActionListener} which opens the profile of a tagged user.
     */
    inner class TaggingListener : ListActionListener {

        override fun onPositionChanged(position : Int) {
            val eventTagging = Intent(this@ZGallery, UserProfileActivity::class.java)
            eventTagging.putExtra("source", "Tagging")
            // The list position is sent as the user id, so the caller's position must already be
            // that id.
            eventTagging.putExtra("USERID", position)
            startActivity(eventTagging)
            trackEvent("visited_user_profile", "")
        }

        override fun reset() {}
    }
}
