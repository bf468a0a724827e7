/*
 * Holds one record with string fields that default to empty and two timestamps that default to
 * zero; only the class itself can change the timestamps.
 */
package com.brasavia.launcher.theinteraction.analysis.model

class StuSubmitBean {
    var createdtime: Long = 0
        private set
    var endtime: Long = 0
        private set
    val username: String = ""
    val avatar: String = ""
    val workid: String = ""
    val sortid: String = ""
    val userid: String = ""
    val answerid: String = ""
    val type: String = ""
    val groupindex: String = ""
    val questionType: String = ""
}
