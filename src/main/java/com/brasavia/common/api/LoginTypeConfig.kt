package com.brasavia.common.api

/**
 * The product id and app type that the server and the classroom display are told at login.
 */
object LoginTypeConfig {
    @JvmStatic
    fun getProductId() = AppChannel.getProductId()

    @JvmStatic
    fun getAppType() = AppChannel.appType
}
