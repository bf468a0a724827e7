/*
 * Holds one share record. The share record adapter reads only its title, counts, class names,
 * create_type, look_time, gmt_create and shareDate.
 */
package com.brasavia.pptAssistant.resourcelib.share_record.bean

import com.jelly.mango.MultiplexImage

class ShareBean {
    var share_id: String = ""
    val share_batch_id: String = ""
    var seen: Int = 0
    var result_url: String = ""
    var file_url: String = ""
    var class_ids: String = ""
    var class_names: String = ""
    //创建类型，1 时显示分享来源
    val create_type: Int = 0
    var img_url: String = ""
    var imgUrls : List<MultiplexImage> = ArrayList()
    var img_count: Int = 0
    var id: String = ""
    var title: String = ""
    /**
     * Empty by default, and in that case the adapter shows gmt_create instead.
     */
    val look_time: String = ""
    var gmt_create: String = ""

    var know:Int = 0
    var unknow:Int = 0
    var derstand:Int = 0
    var unseen:Int = 0
    var noFeedbackCount:Int = 0
    /**
     * Grouping key: neighbouring records with an equal shareDate share one date header.
     */
    var shareDate : String = ""
}
