/*
 * Keeps one CorrectData per integer key for the current homework id and creates each entry the
 * first time it is asked for.
 */
package com.brasavia.pptAssistant.homework.check.correction.data

import android.util.SparseArray
import androidx.core.util.forEach

object CorrectDataManager {
  private var currentHwId: String = ""
  private val correctDataCache = SparseArray<CorrectData>()

  /**
   * Each cached entry is reset with an empty id before the cache is dropped.
   */
  fun clearAll() {
    correctDataCache.forEach { _, value ->
      value.reset("")
    }
    correctDataCache.clear()
  }

  fun getCorrectData(key: Int): CorrectData =
    correctDataCache[key] ?: CorrectData(currentHwId, key).also {
      correctDataCache.put(key, it)
    }

  /**
   * Entries created after this call take the new id.
   */
  fun resetHwId(hwId: String) {
    correctDataCache.clear()
    currentHwId = hwId
  }
}
