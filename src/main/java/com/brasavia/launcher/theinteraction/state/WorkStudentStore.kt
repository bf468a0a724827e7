/*
 * A single shared store keeps the current work id and a map of student ids to string lists.
 */
package com.brasavia.launcher.theinteraction.state

object WorkStudentStore {

    var workId: String = ""
    val studentList = HashMap<String, List<String>>()
    /**
     * Clears the map so entries from the previous work are not kept.
     */
    fun resetWork(newWorkId: String) {
        workId = newWorkId
        studentList.clear()
    }

    fun getStudentIds() = studentList.keys.toList()
}
