package app.network

import metadata.MetadataKey
import storage.KeyValueStorage

/**
 * Holds the values for one save. save() may suspend on each write.
 */
class SaveVersionCoroutine(
    @JvmField val storage: KeyValueStorage,
    @JvmField val version: String,
    @JvmField val verificationCode: String
) {

    // Stores the app version, then the app build.
    suspend fun save() {
        storage.write(MetadataKey.APP_VERSION, version)
        // verificationCode is stored under APP_BUILD.
        storage.write(MetadataKey.APP_BUILD, verificationCode)
    }
}
