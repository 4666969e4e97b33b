/*
 * Keeps the edit-profile screen's state as a Resource of EditProfileData and passes upload
 * outcomes to its listener. On construction it registers with the shared UploadManager, starts an
 * asynchronous countries request, and publishes a loading resource built from no user. Every later
 * resource also goes through onProfileResourceChanged. Upload results are handled by id, and those
 * branches cast the listener to EditProfileViewModel and the payload to CoverPhoto or Intent.
 */
package com.application.zomato.user

import android.content.Intent
import com.application.zomato.user.usermanager.UserManager
import com.application.zomato.user.usermanager.UserProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.CoverPhoto
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.countrychooser.network.CountryChooserService
import com.zomato.ui.android.helpers.Country

class EditProfileModel(
    listener: Listener?, userManager: UserProvider
) : UploadResultListener {

    val userManager: UserProvider
    /**
     * Read with data!! when a cover photo upload succeeds; the init block sets it before the
     * constructor returns.
     */
    lateinit var resource: Resource<EditProfileData>
    @JvmField
    var countryList: List<Country>? = null

    @JvmField var listener: Listener?

    @JvmField var name: String? = ""

    companion object {
        @JvmStatic
        fun buildEditProfileData(u: User?): EditProfileData {
            return if (u == null) {
                EditProfileData(EditProfileData.Builder("", ""))
            } else
                EditProfileData(EditProfileData.Builder(u.get_name(),
                        u.getVanityUrl()).apply {
                    city = u.get_city() ?: ""
                    phone = u.getPhone() ?: ""
                    email = u.getEmail() ?: ""
                    image = u.getImageUrl() ?: ""
                    birthdaySection = u.getBirthdaySection()
                    anniversarySection = u.getAnniversarySection()
                    genderSection = u.getGenderSection()
                    profileSections = u.getProfileSections() ?: ArrayList()
                    description = u.getBio() ?: ""
                    thumbExists = u.isThumbExists() ?: false
                    thumbUrl = u.get_thumb_image() ?: ""
                    cityId = u.getCityId() ?: 0
                    countryId = u.getCountryId() ?: 0
                    countryISDCode = u.getCountryISDCode() ?: ""
                    triggerPage = "Settings_page"
                    coverPhotoUrl = u.getCoverPhoto()  ?: ""
                    userProfileTour = u.getTourObj()
                })

        }
    }

    fun onProfileResourceChanged(r: Resource<EditProfileData>) {
        // Stored before the listener check, so the latest resource is kept even when no listener
        // is attached.
        resource = r

        if (listener == null) {
            return
        }
        listener!!.onResourceChanged(r)
    }

    interface Listener {
        fun onResourceChanged(r: Resource<EditProfileData>)
    }

    init {
        this.listener = listener
        UploadManager.getInstance().addListener(this)
        this.userManager = userManager
        val apiService = CommonsKitHelper.createService(CountryChooserService::class.java)
        val postersCall = apiService.getCountries(CountryChooserService.DEFAULT_QUERY)
        // The call is enqueued, so the constructor returns before the countries arrive.
        postersCall.enqueue(CountriesCallback(this))
        // Runs after listener is assigned, so the listener's first callback is this loading state
        // with empty data.
        onProfileResourceChanged(Resource.loading(buildEditProfileData(null)))
    }


    override fun onUploadResult(id: Int, intValue: Int, intValue1: Int, obj: Any?, i2: Int, success: Boolean, triggerPage: String?, key: String?, enclosingData: Any?) {
        // Any exception in a branch, such as a payload that is not an Intent or a listener of
        // another type, is caught below. The result is then dropped, but side effects made before
        // the throw stay in place.
        try {
            when (id) {
                9005 -> {
                    // The new URL goes into the stored profile data and onto the view model,
                    // followed by a property-change notification. The cached user is also
                    // refreshed through ProfileUserUpdater.
                    if (success && obj is CoverPhoto) {
                        val editProfileData = resource.data!!
                        editProfileData.setCoverPhotoUrl(obj.getUrl())
                        UserManager.getCachedUserWithCallback(ProfileUserUpdater(this))
                        listener?.run {
                            (this as EditProfileViewModel).coverPhotoUrl = obj.getUrl()
                            notifyPropertyChanged(123)
                        }
                    }
                }
                1002 -> {
                    listener?.let { viewmodel ->
                        if (success) {
                            // The view model handles the Intent first; name then takes its
                            // "largeUrl" extra, and stays unchanged when extras are absent.
                            val data = obj as Intent
                            (viewmodel as EditProfileViewModel).onThumbSelected(data)
                            (obj as? Intent)?.extras?.let {
                                name = it.getString("largeUrl")
                            }
                        } else {
                            // The Intent's "message" extra, possibly null, goes to the view
                            // model's own listener if one is set.
                            val data = obj as Intent
                            val interaction = (viewmodel as EditProfileViewModel).listener
                            interaction?.let {
                                val message = data.getStringExtra("message")
                                it.onUpdateFailed(message)
                            }
                        }
                    }
                }
                1001 -> {
                    if (success) {
                        // Success refreshes the cached user; the view model then applies the
                        // Intent and passes its "message" extra to onProfileUpdated.
                        UserManager.getCachedUserWithCallback(ProfileUserUpdater(this))
                        listener?.apply {
                            val data = obj as Intent
                            (this as EditProfileViewModel).userHandleChanged(data)
                            val interaction = this.listener
                            interaction?.let {
                                val message = data.getStringExtra("message")
                                it.onProfileUpdated(message)
                            }
                        }
                    } else {
                        listener?.run {
                            val message = (obj as Intent).getStringExtra("message")
                            val interaction = (this as EditProfileViewModel).listener
                            interaction?.onUpdateFailed(message)
                        }
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            // Failures while handling an upload result are ignored
        }
    }

    override fun onUploadProgress(id: Int, error: Int, enclosingData: Any?) {

    }
}
