package com.application.zomato.user.profile.repository

class ProfileRepoProvider {

    /**
     * The empty companion lets helpers be declared as extensions on it.
     */
    companion object

}
