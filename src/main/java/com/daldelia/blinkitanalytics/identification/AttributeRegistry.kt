/*
 * Keeps identity traits in named groups and routes every change into one identify call. A group's
 * flush goes through the registry's identify to the identifier given to setIdentifier, so a change
 * to any one group resends all of them, not just itself. Updates made before setIdentifier stay in
 * their groups and go out with the first flush that follows.
 */
package com.daldelia.blinkitanalytics.identification

import com.daldelia.blinkitanalytics.AnalyticsSessionState
import com.daldelia.blinkitanalytics.identification.interfaces.Flushable
import com.daldelia.blinkitanalytics.identification.model.AcquisitionModel
import com.daldelia.blinkitanalytics.identification.model.SessionLaunchModel
import com.daldelia.blinkitanalytics.identification.model.UserModel

/**
 * Holds every attribute group sent with identify. Each group flushes through the identifier, which
 * hands the whole registry to the analytics manager; nothing is sent until an identifier is set.
 */
object AttributeRegistry : AnalyticsAttributes {

    private var identifier: Flushable? = null

    @JvmStatic
    fun getInstance(): AttributeRegistry = this

    /**
     * Replaces any earlier identifier; nothing here sets it back to null.
     */
    fun setIdentifier(identifier: Flushable) {
        this.identifier = identifier
    }

    /**
     * Sends the registry as it stands now.
     */
    private fun identify() {
        identifier?.flush()
    }

    abstract class AttributeGroup(val key: String) : Flushable {
        override fun flush() {
            identify()
        }
    }

    class UserAttributes : AttributeGroup("user") {
        var user: UserModel = UserModel(null, null, null)
            private set

        fun update(user: UserModel) {
            this.user = user
            flush()
        }
    }

    class SessionAttributes : AttributeGroup("session") {
        val sessionUuid: String?
            get() = AnalyticsSessionState.sessionId

        var launchSource: SessionLaunchModel? = null
            private set

        fun updateSessionLaunchModel(launchModel: SessionLaunchModel) {
            launchSource = launchModel
            flush()
        }
    }

    class CustomAttributes(key: String) : AttributeGroup(key) {
        val attributes: HashMap<String, Any> = HashMap()

        /**
         * Merges into the existing map: a key already present takes the new value and no key is
         * ever removed, so {a=1} updated with {a=2, b=3} becomes {a=2, b=3}.
         */
        fun update(newAttributes: Map<String, Any>) {
            attributes.putAll(newAttributes)
            flush()
        }
    }

    class AcquisitionAttributes : AttributeGroup("acquisition") {
        /**
         * Unlike the other groups, setting install does not flush; the new value goes out only
         * when some other group flushes.
         */
        var install: AcquisitionModel = AcquisitionModel(null, null, null)
    }

    val userAttributes = UserAttributes()
    val sessionAttributes = SessionAttributes()
    val customBackendAttributes = CustomAttributes("custom_backend")
    val customFrontendAttributes = CustomAttributes("custom_frontend")
    val acquisitionAttributes = AcquisitionAttributes()

    /**
     * Every group, in the order they are flushed.
     */
    val attributes: List<Flushable>
        get() = listOf(
            userAttributes,
            sessionAttributes,
            customBackendAttributes,
            customFrontendAttributes,
            acquisitionAttributes
        )

    fun updateBackendAttributes(attributes: Map<String, Any>) {
        customBackendAttributes.update(attributes)
    }
}
