package com.brasavia.pptAssistant.homework.check

import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity

/** A sent homework of the seed, as the homework list hands it over. */
fun sentHomeWork(id: String, title: String = "") = HomeWorkSentEntity().apply {
    this.id = id
    this.title = title
    submitcount = 2
    completecount = 0
}.also { HomeWorkCache.saveSentEntity(it) }
