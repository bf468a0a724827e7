/*
 * Fetches per-student statistics for one current work id and keeps the latest likes, answers and
 * group data. startListening sets that id, registers a listener and clears cached data when the id
 * changes. emit then pushes events into a subject. Three pipelines built in init split events by
 * action, throttle them, fetch on an io thread and drop stale results on the main thread. The
 * matching consumer then stores the result and notifies listeners. The query methods read the
 * userId entry of answerStatistics.calcMap.
 */
package com.brasavia.launcher.theinteraction.helper

import com.brasavia.common.utils.LogUtils
import com.brasavia.launcher.theinteraction.analysis.model.AnswerStatistics
import com.brasavia.launcher.theinteraction.analysis.model.GroupResponse
import com.brasavia.launcher.theinteraction.analysis.model.LikeResponse
import com.brasavia.pptAssistant.connect.NsConnectHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.concurrent.TimeUnit

object StuStatisticsHelper {

    private const val tag = "StuStatisticsHelper"
    /**
     * No replay is needed, because the init pipelines subscribe before any emit can run.
     */
    private var subject = PublishSubject.create<StatisticsEvent>()
    /**
     * Listeners are notified in insertion order; startListening's contains check keeps duplicates
     * out.
     */
    internal val listeners: LinkedList<StuStatisticsListener> by lazy {
        LinkedList<StuStatisticsListener>()
    }
    /**
     * This and the next two fields are replaced by the consumers or reset to empty instances in
     * startListening.
     */
    var answerStatistics = AnswerStatistics()
        internal set
    var likeResponse = LikeResponse()
        internal set
    var groupResponse = GroupResponse()
        internal set
    /**
     * Both emit and the stale-result filters compare against this value.
     */
    private var workId = ""

    init {
        // throttleLast passes only the newest event of each one-second window: like events at 0.2s
        // and 0.7s yield one fetch, for the 0.7s event. Each result is paired with its event's
        // workId. If startListening switches from A to B mid-request, the pair (A, response) fails
        // the filter and is dropped.
        val likeObservable = subject
                .filter(WorkIdFilter(StatisticsEvent.ACTION_LIKEDS))
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap { event ->
                    Observable.just(event).flatMap(ResponseMapper(LikeResponse()))
                            .map { event.workId to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.first == workId }
                .map { it.second }
        likeObservable.subscribe(LikeResponseConsumer)

        // Same chain as the likes pipeline, but for answer statistics.
        val answersObservable = subject.filter(WorkIdFilter(StatisticsEvent.ACTION_ANSWERS))
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap { event ->
                    Observable.just(event).flatMap(ResponseMapper(AnswerStatistics()))
                            .map { event.workId to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.first == workId }
                .map { it.second }
        answersObservable.subscribe(AnswerStatisticsConsumer)

        val groupObservable = subject.filter(WorkIdFilter(StatisticsEvent.ACTION_GROUPLIST))
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap { event ->
                    Observable.just(event).flatMap(ResponseMapper(GroupResponse()))
                            .map { event.workId to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.first == workId }
                .map { it.second }
        groupObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(GroupResponseConsumer)
    }

    /**
     * Same filter, throttle and fetch as the init pipelines, but results are not paired with a
     * work id, so no stale check is made.
     */
    private inline fun <reified T : Any> observeResponse(action: String, defaultData: T): Observable<T> {
        return subject
                .filter(WorkIdFilter(action))
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(ResponseMapper(defaultData))
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 取 ShowId
     *
     * @param userId : 用户ID
     */
    fun getShowId(userId: String): String? {
        // Null when the user has no calc entry or no answer info.
        return answerStatistics.calcMap[userId]?.answerinfo?.shwId
    }


    class StatisticsEvent(val workId: String, val action: String, path: String) {

        companion object {
            const val ACTION_LIKEDS = "stu_likeds"
            const val ACTION_ANSWERS = "stu_answers"
            const val ACTION_GROUPLIST = "grouplist"
        }
        /**
         * Computed once at construction from workId and path; it is empty when deviceModel is
         * null.
         */
        var url =
            NsConnectHelper.deviceModel?.getUserDataUrl(workId, path) ?: ""

    }

    /**
     * Callbacks arrive on the main thread, after the new object has been stored on the helper.
     */
    interface StuStatisticsListener {
        fun onLikeUpdate(likeResponse: LikeResponse)
        fun onGroupUpdate(groupResponse: GroupResponse)
        fun onAnswerUpdate(answerStatistics: AnswerStatistics)
    }

    /**
     * 是否举手
     */
    fun hasRaisedHand(userId: String): Boolean {
        // True if any answer has raiseHands equal to 1; false when the user, the answer info or
        // the list is missing.
        val answers: List<AnswerStatistics.AnswersBean>? =
            answerStatistics.calcMap[userId]?.answerinfo?.answers
        if (answers != null) {
            for (answersBean in answers) {
                if (answersBean.raiseHands == 1) {
                    return true
                }
            }
        }
        return false
    }

    fun hasCorrection(userId: String): Boolean {
        val correctionStuid =
            answerStatistics.calcMap[userId]?.correctinfo?.correction_stuid
        // True only when correction_stuid is non-null and non-empty.
        return !correctionStuid.isNullOrEmpty()
    }

    fun hasCalcData(userId: String): Boolean {
        return answerStatistics.calcMap.containsKey(userId)
    }

    /**
     * 发布消息
     */
    fun emit(workId: String, action: String, path: String) {
        // Events are dropped when no listener is registered or the id isn't current, so
        // startListening must run first.
        if (listeners.isNotEmpty() && this.workId == workId) {
            subject.onNext(StatisticsEvent(workId, action, path))
        }
    }

    fun removeListener(listener: StuStatisticsListener?) {
        if (listener != null) {
            // A null or unregistered listener is ignored.
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    fun startListening(workId: String, listener: StuStatisticsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // Cached data is kept for the same id, so a listener that registers again can read it at
        // once.
        if (StuStatisticsHelper.workId != workId) {
            answerStatistics = AnswerStatistics()
            likeResponse = LikeResponse()
            groupResponse = GroupResponse()
        }
        StuStatisticsHelper.workId = workId
        LogUtils.w(tag, "开始监听 workId = $workId 作业分析")
    }

    /**
     * Joins each answer's imgpaths in order: [a,b] and [c] give [a,b,c]. Returns null when answers
     * are missing and an empty list when there are none.
     */
    fun getImagePaths(userId: String): List<String>? {
        val answers = answerStatistics.calcMap[userId]?.answerinfo?.answers
        if (answers != null) {
            val paths = ArrayList<String>()
            for (answersBean in answers) {
                val imgpaths = answersBean.imgpaths
                paths.addAll(imgpaths)
            }
            return paths
        }
        return null
    }
}
