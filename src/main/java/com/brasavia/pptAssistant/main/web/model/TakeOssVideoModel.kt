/*
 * Immutable holder of a maximum duration, object key, bucket name and integer source.
 */
package com.brasavia.pptAssistant.main.web.model

class TakeOssVideoModel(val maxDuration: Long, val objectkey: String, val bucketname: String, val source: Int)
