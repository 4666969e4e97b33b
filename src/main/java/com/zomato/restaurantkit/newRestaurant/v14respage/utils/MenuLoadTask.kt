/*
 * Fetches one restaurant's menu JSON in the background and hands the parsed Menu to a subclass.
 * onPreExecute calls showLoading on the main thread. doInBackground requests the menu and stores
 * the result in the menu field, and onPostExecute then passes that field to onMenuLoaded.
 * Subclasses supply only those two callbacks.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.content.Context
import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.RequestHeaderHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.Menu
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.Request

abstract class MenuLoadTask(context: Context, val restaurantId: Int) : AsyncTask<Void?, Void?, Void?>() {
    private var menu: Menu? = null

    override fun doInBackground(vararg arg: Void?): Void? {
        // For restaurantId 42 the URL is the base URL, then restaurant/42/menus.json?, followed by
        // the locale query string.
        val url = StringBuilder().append(CommonsKitHelper.getBaseUrl())
                .append("restaurant/")
                .append(restaurantId)
                .append("/menus.json?")
                .append(NetworkUtils.getLocaleQueryString())
                .toString()

        val request = Request.Builder().url(url)
        RequestHeaderHelper.addHeaders(request, "Zomato")
        var bufferedReader: InputStream? = null

        try {
            val response = NetworkClientManager.executeRequest(request.build(), "Zomato")

            // A null response or any code other than 200 leaves the stream null, so menu stays
            // null.
            if (response != null && response.code == 200)
                bufferedReader = NetworkUtils.getDecodedBodyStream(response)

        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        if (bufferedReader != null) {
            try {
                menu = parseMenu(bufferedReader)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // The stream is closed in finally, so it is released even when parsing throws.
                    bufferedReader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    override fun onPreExecute() {
        super.onPreExecute()
        showLoading()
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // menu is null when the request failed; otherwise it is a parsed or empty Menu.
        onMenuLoaded(menu)
    }

    abstract fun showLoading()
    abstract fun onMenuLoaded(menu: Menu?)

    companion object {

        // Returns an empty Menu when Gson throws, so a body that fails to parse still reaches
        // onMenuLoaded as a non-null Menu.
        private fun parseMenu(stream: InputStream?): Menu {
            var menu = Menu()

            try {
                menu = CommonsKitHelper.getGson2().fromJson(InputStreamReader(stream), Menu::class.java)
            } catch (e : Throwable)  {
                ExceptionLogger.logException(e)
                e.printStackTrace()
            }

            return menu
        }
    }
}
