/*
 * Shows a web page whose URL arrives as an InstructionIM under the "init_model" argument. The view
 * is built in onCreateView. onViewCreated then shows the overlay, sets up the web view and loads
 * the URL if one is present. Last, it installs a GenericWebViewClient that holds this fragment.
 */
package payments.zomato.paymentkit.verification.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import com.application.zomato.R
import java.io.Serializable
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.ui.android.wrapper.ObservableWebView

class GenericWebViewFragment : Fragment() {

    companion object {}

    lateinit var fragmentView: View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.renamedlayout_webview, container, false)
        return fragmentView
    }

    /**
     * Serializable so it can travel in the fragment's arguments Bundle and be read back with
     * getSerializable.
     */
    class InstructionIM(val url: String) : Serializable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentView.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay).setVisibility(View.VISIBLE)

        val webView = fragmentView.findViewById<ObservableWebView>(R.id.renamedweb_view)
        webView.apply {
            val settings = this.settings
            settings.javaScriptEnabled = true
            // enable DOM storage
            settings.domStorageEnabled = true
            // don't use the cache
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // A missing argument or one of another type leaves instructionIm null, so no URL is
        // loaded.
        val serializable = arguments?.getSerializable("init_model")
        var instructionIm: InstructionIM? = null
        if (serializable is InstructionIM) {
            instructionIm = serializable
        }

        instructionIm?.let {
            webView.loadUrl(instructionIm.url)
        }

        // Attached after loadUrl has been called, so the client is set only once the load has been
        // requested.
        webView.webViewClient = GenericWebViewClient(this@GenericWebViewFragment)
    }
}
