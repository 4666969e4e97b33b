/*
 * Lazily creates one SaveSharedAddressViewModel2, built with a new fetcher, and keeps it for the
 * life of the process.
 */
package com.application.zomato.location.share

class SaveSharedAddressRepoProvider {

    companion object {

        /**
         * Renames the property's JVM getter, which would otherwise clash with getRepository()
         * below.
         */
        @get:JvmName("getRepositoryValue")
        var repository: SaveSharedAddressViewModel2? = null

        fun getRepository(): SaveSharedAddressViewModel2 {
            if (repository == null) {
                repository = SaveSharedAddressViewModel2(
                    SaveSharedAddressDataFetcher()
                )
            }

            return repository!!
        }
    }

}
