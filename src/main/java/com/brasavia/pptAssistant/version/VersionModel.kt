/*
 * Holds the data returned for an app version update, and derives a thumbnail list, a
 * mandatory-update flag and a display size from its raw fields.
 */
package com.brasavia.pptAssistant.version

import com.brasavia.common.utils.AppUtils
import kotlin.math.roundToLong

// 版本更新接口model
class VersionModel {
  val star: Int = 0
  val storeOpen: Boolean = false// 是否开启应用商店
  val appId: String? = null
  val run_app_id: String? = null
  val use_count: Int = 0
  val version: String? = null
  val versioncode: Long = 0//版本号
  val type_name: String? = null
  val type_code: String? = null
  val icon: String? = null // app 图标
  val runs: String? = null
  val thumbnails: String? = null
  // 由 thumbnails 按逗号拆分得到
  var thumbnailList: List<String> = listOf()
    get() {
      // The getter always rebuilds the list from thumbnails, so "a.png,b.png" gives two entries,
      // while null or empty gives an empty list.
      return if (thumbnails.isNullOrEmpty()) {
        listOf()
      } else thumbnails.split(',')
    }
    set(value) {
      field = value
    }
  val explain: String? = null
  val update_time: String? = null //更新时间

  val category_name: String? = null
  val category_code: String? = null
  val title: String? = null
  val introduce: String? = null //简介

  var msg: String? = null //  新版本更新内容

  var packageName: String? = null //  包名
  var remark: String? = null //  备注
  var url: String? = null //  下载地址
  var fileMd5: String? = null //  文件md5
  val fileSize: String? = null
  fun isMustUpdate(): Boolean {
    // A stored 0 reads back as 2, so an unset type never forces an update.
    return updateType == 1 || updateType == 3
  }

  //0未传值 1 不安全的应用 禁用 2 更新可用 3 已损坏
  val updateType: Int = 2
    get() {
      return if (field == 0) 2 else field
    }
  val apksizeString: String
    get() {
      // fileSize is parsed and multiplied by 1000 before rounding, so "2.5" becomes 2500. A
      // non-numeric string throws NumberFormatException.
      return if (fileSize == null) {
        "0K"
      } else AppUtils.getFileSizeFromLong((fileSize.toDouble() * 1000).roundToLong())
    }
}
