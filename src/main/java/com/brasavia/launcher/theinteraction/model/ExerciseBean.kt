/*
 * Holds an exercise published from the web page: its work id and two flags.
 */
package com.brasavia.launcher.theinteraction.model

/**
 * 网页发布的练习：题目 id、是否大题、是否开启互评
 */
class ExerciseBean {
    var workid = ""
    var isbig = 0
    var lookEachOther = ""
}
