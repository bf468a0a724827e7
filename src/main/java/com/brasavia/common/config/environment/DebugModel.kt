package com.brasavia.common.config.environment

/**
 * The developer settings, stored as JSON under "debugModel" in the "SP_TEST" store. customUrl is
 * the server base URL of every API address; defaulAppChannel 0 keeps the built-in channel.
 */
data class DebugModel(
    var customUrl: String = DEFAULT_URL,
    var canDebugWebView: Boolean = false,
    var canLogcat: Boolean = true,
    var canDebugResourceDb: Boolean = false,
    var useMinVersionCode: Boolean = false,
    var autoUpload: Boolean = true,
    var defaulAppChannel: Int = 0
) {
    companion object {
        const val DEFAULT_URL = "https://service.example"
    }
}
