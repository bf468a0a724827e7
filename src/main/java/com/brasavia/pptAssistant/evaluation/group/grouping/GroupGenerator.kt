/*
 * Creates numbered groups and spreads students across them at random. createGroups makes entities
 * for indexes 0 until groupSize, and each one takes its title from groupTitles and a random
 * default avatar path. distributeStudents then clears each group's student list and fills it
 * again. groupTitles is shared state that setGroupTitles can replace, so groups get their titles
 * from whichever array is set when they are created.
 */
package com.brasavia.pptAssistant.evaluation.group.grouping

import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity

object GroupGenerator {

    private val avatarPaths = arrayOf(
        "aliba/avatar/default/group/1.png",
        "aliba/avatar/default/group/2.png",
        "aliba/avatar/default/group/3.png",
        "aliba/avatar/default/group/4.png",
        "aliba/avatar/default/group/5.png",
        "aliba/avatar/default/group/6.png"
    )

    private var groupTitles = arrayOf(
        "第一组",
        "第二组",
        "第三组",
        "第四组",
        "第五组",
        "第六组",
        "第七组",
        "第八组",
        "第九组",
        "第十组",
        "第十一组",
        "第十二组",
        "第十三组",
        "第十四组",
        "第十五组",
        "第十六组",
        "第十七组",
        "第十八组",
        "第十九组",
        "第二十组"
    )

    fun createGroup(index: Int): GroupEntity {
        return GroupEntity()
            .apply {
                img = avatarPaths.random()
                // index must be below groupTitles.size (20 for the preset array), or this throws
                // ArrayIndexOutOfBoundsException.
                title = groupTitles[index]
                sort = index
            }
    }

    fun createGroups(groupSize: Int): List<GroupEntity> {
        return (0 until groupSize).map { createGroup(it) }
    }

    /**
     * 获取预设分组标题
     */
    fun getGroupTitles(): Array<String> {
        return groupTitles
    }

    /**
     * 设置分组标题
     */
    fun setGroupTitles(titles: Array<String>) {
        groupTitles = titles
    }

    /**
     * 学生加入分组
     */
    fun distributeStudents(students: List<StudentEntity>, groups: List<GroupEntity>): Boolean {
        if (students.isEmpty()) {
            ToastUtils.showMessage("没有学生数据")
            return false
        }
        if (groups.isEmpty()) {
            ToastUtils.showMessage("没有分组数据")
            return false
        }
        val tempStudents = students
            .shuffled()
            .toMutableList()
        // Integer division: 23 students in 5 groups gives 4 each and leaves 3, which the loop
        // below adds to the first three groups. The remainder is always smaller than groups.size,
        // so groups[index] stays in range.
        val studentNumInGroup = students.size / groups.size
        groups.forEach { groupEntity ->
            groupEntity.students.run {
                clear()
                for (index in 0 until studentNumInGroup) {
                    val student = tempStudents.random()
                    tempStudents.remove(student)
                    add(student)
                }
            }
        }
        // 剩余学生依次补入前几组
        tempStudents.forEachIndexed { index, studentEntity ->
            groups[index].students.add(studentEntity)
        }
        return true
    }
}
