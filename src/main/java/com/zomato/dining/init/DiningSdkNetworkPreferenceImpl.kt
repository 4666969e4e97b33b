/*
 * Supplies network-layer settings for the dining SDK. Base URLs come from CommonsKitHelper.
 * Credentials, headers, tokens, device, user and language return empty, zero or false values, and
 * the session and token callbacks do nothing. The flag getters build a fresh AtomicBoolean on
 * every call, so calls share no state through them. The app version is reported only once
 * ScreenLogger.instance has been set.
 */
package com.zomato.dining.init

import android.util.Pair
import com.application.zomato.network.NetworkConstants
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.NetworkPreference
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

class DiningSdkNetworkPreferenceImpl : NetworkPreference {
    override fun getExtraHeaders(): HashMap<String, String> {
        return hashMapOf()
    }

    override fun getCredentials(): Pair<String, String> {
        return Pair( "","")
    }

    override fun isUserLoggedIn(): Boolean {
        return false
    }

    override fun getBaseUrl(): String {
        // The app's one network setting (its "Zomato" config), which a debug build's staging server moves.
        return CommonsKitHelper.getBaseUrl()
    }

    override fun onLogout() {

    }

    override fun onUnauthorized() {

    }

    override fun getInterceptors(): MutableList<Interceptor> {
        return mutableListOf<Interceptor>()
    }

    override fun getAccountsBaseUrl(): String {
        // This URL is fixed and does not follow getBaseUrl.
        return "https://accounts.foodapp.example/"
    }

    override fun getAccessToken(): String {

        return ""
    }

    override fun getUserAgent(): String {
        return ""
    }

    override fun getTokenRefreshFlag(): AtomicBoolean {
        // The new flag starts false, and setting it affects no later call, since each call returns
        // a new one.
        return AtomicBoolean()
    }

    override fun getCallAdapterFactories(): MutableList<CallAdapter.Factory> {
        return mutableListOf()
    }

    override fun getLogoutFlag(): AtomicBoolean {
        return AtomicBoolean()
    }

    override fun getConverterFactories(): MutableList<Converter.Factory> {
        return mutableListOf()
    }

    override fun getDefaultBaseUrl(): String {
        // The default and current base URLs are the same value here.
        return CommonsKitHelper.getBaseUrl()
    }

    override fun isStagingEnvironment(): Boolean {
        return false
    }

    override fun onTokenRefreshed() {

    }

    /**
     * The argument is ignored, so getBaseUrl keeps reading CommonsKitHelper.
     */
    override fun setBaseUrl(baseUrl: String?) {

    }

    override fun getAppVersion(): Int {
        // While no ScreenLogger is set, the version is reported as 0.
        return if (ScreenLogger.instance != null){
            NetworkConstants.appVersionCode
        }else{
            0
        }
    }

    override fun onNetworkChanged() {

    }

    override fun getDeviceId(): String {

        return ""
    }

    override fun clearSession() {

    }

    override fun getAppType(): String {
        return ""
    }

    override fun refreshAccessToken() {

    }

    override fun getUserId(): Int {
        return 0
    }

    override fun isTokenRefreshRequired(): Boolean {
        return false
    }

    override fun resetCookies() {

    }

    override fun isDebugBuild(): Boolean {
        return false
    }

    override fun getClientName(): String {
        // This value differs in case from getSourceName's "Dining sdk".
        return "Dining Sdk"
    }

    override fun isDebugNetworkProfilerEnabled(): Boolean {
        return false
    }

    override fun setDebugNetworkProfilerEnabled(isDebugNetworkProfilerEnable: Boolean) {

    }

    override fun getLanguage(): String {
        return ""
    }

    override fun onAppUpdateRequired() {

    }

    override fun getCityId(): Int {
        return 0
    }

    override fun getSourceName(): String {
        return "Dining sdk"
    }

    override fun getBaseUrlV2(): String {
        return CommonsKitHelper.getBaseUrl() + "v2/"
    }
}
