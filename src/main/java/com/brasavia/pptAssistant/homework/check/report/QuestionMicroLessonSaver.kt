/*
 * Reads the micro-lesson JSON in each statistics entity, tags each lesson with its question id and
 * inserts the lessons into the local database, then repeats this for each entry in slist. The
 * inserts run synchronously on whichever thread runs this Runnable.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

internal class QuestionMicroLessonSaver(
    val data: List<HomeWorkAnswerStatisticsEntity>
) : Runnable {
    override fun run() {
        data.forEach { entity ->
            val dao = Utils.getDatabase().microLessonDao()
            // A null parse result becomes an empty list, so the insert below gets no rows.
            val list =
                GsonUtil.fromJsonList(entity.commonMicroCourse, MicroLesson::class.java)?: arrayListOf()
            // Lessons of the main question are keyed by bigId.
            list.forEach { lesson -> lesson.quesId = entity.bigId }
            dao.insert(* list.toList().toTypedArray() )

            entity.slist.forEach { bean ->
                val dao = Utils.getDatabase().microLessonDao()
                val list =
                    GsonUtil.fromJsonList(bean.commonMicroCourse, MicroLesson::class.java)
                        ?: arrayListOf()
                // Sub-question lessons are keyed by smallId instead.
                list.forEach { lesson -> lesson.quesId = bean.smallId }
                dao.insert(* list.toList().toTypedArray() )
            }

        }
    }
}
