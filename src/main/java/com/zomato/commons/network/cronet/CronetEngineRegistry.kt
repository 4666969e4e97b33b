/*
 * Keeps one registry per tag, each holding a Cronet engine built with QUIC and Brotli enabled.
 * getInstance hands back the cached registry for a tag or constructs one. Construction installs
 * the Cronet provider, prepares a numbered storage directory and builds the engine. If the build
 * throws, it reports a BUILDING_CRONET_ENGINE metric through PinningHelper and Jumbo and logs the
 * exception through the communicator.
 */
package com.zomato.commons.network.cronet

import android.content.Context
import com.google.android.gms.net.CronetProviderInstaller
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.AppContextProvider
import org.chromium.net.CronetEngine
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class CronetEngineRegistry {

    /**
     * Incremented before each name is built, so the first directory gets suffix 1; the counter is
     * per registry, so each registry starts again at 1.
     */
    var fileCounter : Int = 0
    var engine : CronetEngine? = null
    var pinningEngine : CronetEngine? = null

    constructor(TAG : String){
        // This call sits outside the try block, so whatever it throws, including the
        // NullPointerException when appContext is unset, leaves the constructor and getInstance.
        CronetProviderInstaller.installProvider(AppContextProvider.appContext!!)

        try {
            // Prepares the storage directory; the returned path is not handed to the builder
            getStoragePath(AppContextProvider.appContext!!, "non_pinning")
            engine = CronetEngine
                .Builder(AppContextProvider.appContext!!)
                .enableQuic(true)
                .enableBrotli(true)
                .build()
        } catch (e: java.lang.Exception) {
            // After a failed build, engine stays null, so nonPinningEngine returns null for this
            // tag.
            reportCronetEngineBuildSult(TAG,false, e.message, NetworkEngineVariant.CRONET_ENGINE_WITHOUT_PINNING)
            NetworkConfigHolder.communicator?.run {
                logAndPrintException(e)
            }
        }
    }

    val nonPinningEngine: CronetEngine?
        get() = engine

    /**
     * Prepares a fresh storage directory of the given type ("pinning", "non_pinning").
     */
    fun init(context: Context, type: String): String? = getStoragePath(context, type)

    /**
     * Example: with files dir "/data/files", type "non_pinning" and counter 0, this returns
     * "/data/files/non_pinning_1". It returns null only when the directory is absent and mkdirs
     * fails, and the counter advances even then.
     */
    fun getStoragePath(context: Context, type: String): String? {
        fileCounter++
        val storagePath = context.getFilesDir().absolutePath + "/" + type + "_" + fileCounter
        val file = File(storagePath)
        return  if (file.exists() || file.mkdirs())storagePath else null
    }

    companion object {
        private val instances = ConcurrentHashMap<String, CronetEngineRegistry>()

        /**
         * A registry cached for the tag is returned unchanged; otherwise the constructor runs,
         * with provider install and engine build, and its result is cached even if the build
         * failed.
         */
        fun getInstance(TAG: String): CronetEngineRegistry{
            instances[TAG]?.let {
                return it
            }
            val instance = CronetEngineRegistry(TAG)
            instances[TAG] = instance
            return instance
        }

        fun forTag(tag: String): CronetEngineRegistry = getInstance(tag)

        fun logEngineState(
            tag: String, isCronetBuildSuccess: Boolean, msg: String?, networkEngineVariant: NetworkEngineVariant
        ) = reportCronetEngineBuildSult(tag, isCronetBuildSuccess, msg, networkEngineVariant)

        fun reportCronetEngineBuildSult(
            tag: String, isCronetBuildSuccess: Boolean, msg: String?, networkEngineVariant: NetworkEngineVariant){
            // The failure flag is the inverse of the success argument, and the mechanism is always
            // CRONET_FLOW.
            val builder = PinningHelper.newEvent(tag, EventName.BUILDING_CRONET_ENGINE)
            builder.isEngineBuildFailed = !isCronetBuildSuccess
            builder.engineBuildFailedReason = msg
            builder.networkEngineVariant = networkEngineVariant
            builder.pinningMechanism = PinningMechanism.CRONET_FLOW
            Jumbo.logSslPinningMetrics(builder.build(), null)
        }
    }

}
