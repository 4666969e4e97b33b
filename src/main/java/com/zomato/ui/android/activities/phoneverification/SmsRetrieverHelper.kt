package com.zomato.ui.android.activities.phoneverification

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.zomato.commons.network.Resource

object SmsRetrieverHelper {

    @JvmField
    val resultLiveData: MutableLiveData<Resource<String>> = MutableLiveData<Resource<String>>()

    /**
     * Starts the SMS retriever for the given activity.
     */
    @JvmStatic
    fun startSmsRetriever(activity: FragmentActivity?) {
        // A null activity makes this a no-op: no client is created and no listeners are attached.
        if (activity == null) return

        val client: SmsRetrieverClient = SmsRetriever.getClient(activity)
        // This Task reports only whether listening started, not the content of any SMS.
        val task: Task<Void> = client.startSmsRetriever()

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener {
            // SMS retriever started successfully
        }

        task.addOnFailureListener {
            // Failed to start SMS Retriever API
        }
    }

    /**
     * Callback for auto read otp
     */
    interface OtpRequestCallback {
        fun onSuccess()
        fun onFailure()
    }
}
