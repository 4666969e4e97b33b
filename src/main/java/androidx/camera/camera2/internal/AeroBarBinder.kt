package androidx.camera.camera2.internal

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.location.share.SaveSharedAddressEvent

// Observes one of several screens' live data, chosen by kind.
class AeroBarBinder(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> {
                // A toast shows the server's message; Finish closes the screen.
                val activity = first as SaveSharedAddressActivity
                when (val event = value as SaveSharedAddressEvent?) {
                    is SaveSharedAddressEvent.ShowToast -> Toast.makeText(activity, event.msg, Toast.LENGTH_SHORT).show()
                    SaveSharedAddressEvent.Finish -> activity.finish()
                    null -> Unit
                }
            }
        }
    }
}
