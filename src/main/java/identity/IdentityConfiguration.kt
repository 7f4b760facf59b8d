/*
 * Value holder for identity setup: instance name, optional keys, storage provider, directory, file
 * name and optional logger.
 */
package identity

import java.io.File

data class IdentityConfiguration(
    val instanceName: String,
    val apiKey: String?,
    val experimentApiKey: String?,
    val identityStorageProvider: e6.e_2,
    val storageDirectory: File,
    val fileName: String,
    val logger: B1.a_2?,
) {
    /**
     * For callers without an experiment key: passes null for experimentApiKey and keeps the other
     * arguments in their order.
     */
    constructor(
        instanceName: String,
        apiKey: String?,
        identityStorageProvider: e6.e_2,
        storageDirectory: File,
        fileName: String,
        logger: B1.a_2?,
    ) : this(instanceName, apiKey, null, identityStorageProvider, storageDirectory, fileName, logger)
}
