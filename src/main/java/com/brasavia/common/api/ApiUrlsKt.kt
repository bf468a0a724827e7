package com.brasavia.common.api

/**
 * This path completed with the primary file server, see ApiUrls.toIclassFileUrl.
 */
fun String?.toIclassFileUrl(): String = ApiUrls.toIclassFileUrl(this)
