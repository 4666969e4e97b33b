package androidx.core.content

import com.google.android.play.core.tasks.OnFailureListener
import com.zomato.commons.logging.ExceptionLogger

/**
 * Failure listener of a play-core task; kind is fixed at construction. A failed task's exception
 * is only logged.
 */
class d(@JvmField val kind: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        ExceptionLogger.logException(exception)
    }
}
