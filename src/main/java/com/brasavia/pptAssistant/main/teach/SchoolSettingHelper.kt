/*
 * Fetches school-level configuration codes from the server, caches them per user, and answers
 * feature-flag queries from that cache. requestSchoolSettings sends every code in one GET request
 * built from the current session, and hands the response to SettingsMapper, which writes the
 * result back through cacheSettings. The flag methods read only the cache: isFeatureEnabled and
 * isUsingDefault compare a cached value with a per-code default from getDefaultSettingValue, so a
 * flag changes only after a request has been stored for the same user id. The leader class JSON is
 * kept separately in a KeyValueStore, also keyed by user id.
 */
package com.brasavia.pptAssistant.main.teach

import android.text.TextUtils
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.AppChannel
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.retry.RetryOnError
import com.brasavia.pptAssistant.main.schoolsetting.SchoolSettingModel
import com.brasavia.pptAssistant.main.schoolsetting.SchoolSettingResponse
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import io.reactivex.Observable

object SchoolSettingHelper {

    /**
     * Each code is both a dictCode sent to the server and a key in the cached map, so flag methods
     * only see codes that are also listed in requestSchoolSettings.
     */
    private const val CODE_002: String = "002"
    private const val CODE_006: String = "006"
    private const val CODE_007: String = "007"
    private const val CODE_009: String = "009"
    private const val CODE_010: String = "010"
    private const val CODE_011: String = "011"
    private const val CODE_012: String = "012"
    private const val CODE_013: String = "013"
    private const val CODE_016: String = "016"
    private const val CODE_018: String = "018"
    private const val CODE_020: String = "020"
    private const val CODE_027: String = "027"
    private const val CODE_030: String = "030"
    private const val CODE_031: String =  "031"
    private const val CODE_034: String = "034"
    private const val CODE_035: String = "035"
    private const val CODE_036: String = "036"

    /**
     * Names the KeyValueStore instance; the entries inside it are keyed by user id.
     */
    private const val LEADER_CLASS_KEY = "CLASS_ENTITY"

    @JvmStatic
    fun isFeature006Enabled(): Boolean {
        return isFeatureEnabled(CODE_006)
    }

    @JvmStatic
    fun requestSchoolSettings(): Observable<List<SchoolSettingModel>> {
        // These are joined with commas, giving "002,006,...,036". A code missing from this array
        // is never cached, so once a cache exists its flag reads null: isFeatureEnabled and
        // isUsingDefault then both return false.
        val dict = arrayOf(
            CODE_002, CODE_006, CODE_007, CODE_009, CODE_010, CODE_011,
            CODE_012, CODE_013, CODE_016, CODE_018, CODE_020, CODE_027,
            CODE_030, CODE_031, CODE_034, CODE_035, CODE_036
        )
        // School, user and subject ids are read from UserSession when the request is built.
        // Failures are retried under the RetryOnError policy before SettingsMapper caches and
        // emits the list.
        return HttpOkGoHelper.get(ApiUrls.getPublicConfigBySchoolInfo())
            .addParam("schoolId", UserSession.getSchoolId())
            .addParam("userId", UserSession.getUserId())
            .addParam("dictCode", TextUtils.join(",", dict))
            .addParam("subjectId", UserSession.getSubjectId())
            .toObservable(SchoolSettingResponse::class.java)
            .retryWhen(RetryOnError())
            .flatMap(SettingsMapper)
    }

    /**
     * A later entry with the same dictCode overwrites an earlier one. The whole JSON map replaces
     * what was stored for the current user id.
     */
    internal fun cacheSettings(settings: List<SchoolSettingModel>) {
        val map = HashMap<String, String>()
        for (s in settings) {
            map[s.dictCode] = s.state
        }
        AppPrefs.setSchoolConfig(UserSession.getUserId(), GsonUtil.toJson(map))
    }

    /**
     * Values come back as Any because they are parsed from JSON; cacheSettings only ever writes
     * strings.
     */
    private fun getSettingsMap(): Map<String, Any>? {
        return GsonUtil.fromJsonMap(AppPrefs.getSchoolConfig(UserSession.getUserId()))
    }

    private fun getSettingValue(key: String): String? {
        // With no cached map at all, the code's default is returned, so every flag reads as "using
        // default". With a map that lacks the key, null is returned instead.
        val map = getSettingsMap() ?: return getDefaultSettingValue(key)
        return map[key] as String?
    }

    /**
     * "Enabled" means the value differs from this default. For example, CODE_010 is on unless the
     * value is "2", and CODE_012 and CODE_013 are on unless the value is "1".
     */
    private fun getDefaultSettingValue(key: String): String {
        return when (key) {
            CODE_010 -> "2"
            CODE_012, CODE_013 -> "1"
            else -> "0"
        }
    }

    @JvmStatic
    fun isFeature036Enabled(): Boolean {
        return isFeatureEnabled(CODE_036)
    }

    fun isFeature007Enabled(): Boolean {
        return isFeatureEnabled(CODE_007)
    }

    fun isFeature009Enabled(): Boolean {
        return isFeatureEnabled(CODE_009)
    }

    fun isFeature010UsingDefault(): Boolean {
        return isUsingDefault(CODE_010)
    }

    fun isFeature013UsingDefault(): Boolean {
        return isUsingDefault(CODE_013)
    }

    fun isFeature012UsingDefault(): Boolean {
        return isUsingDefault(CODE_012)
    }

    fun isFeature002Enabled(): Boolean {
        return isFeatureEnabled(CODE_002)
    }

    fun isFeature034Enabled(): Boolean {
        return isFeatureEnabled(CODE_034)
    }

    @JvmStatic
    fun isFeature016Enabled(): Boolean {
        return isFeatureEnabled(CODE_016)
    }

    @JvmStatic
    fun isFeature018Enabled(): Boolean {
        return isFeatureEnabled(CODE_018)
    }

    @JvmStatic
    fun isFeature020Enabled(): Boolean {
        return isFeatureEnabled(CODE_020)
    }

    fun isFeature027Enabled(): Boolean {
        // Both the cached value and the channel type must match, so a cached "1" for CODE_027
        // still gives false unless getChannelType() returns 2.
        return isFeatureEnabled(CODE_027) && AppChannel.helper.getChannelType() == 2
    }

    @JvmStatic
    fun isFeature030Enabled(): Boolean {
        return isFeatureEnabled(CODE_030)
    }

    fun isFeature031Enabled(): Boolean {
        // This is the mirror of isFeature027Enabled: here channel type 2 turns the flag off
        // whatever value is cached.
        return isFeatureEnabled(CODE_031) && AppChannel.helper.getChannelType() != 2
    }

    @JvmStatic
    fun isFeature035Enabled(): Boolean {
        return isFeatureEnabled(CODE_035)
    }

    @JvmStatic
    fun isFeature011Enabled(): Boolean {
        return isFeatureEnabled(CODE_011)
    }

    @JvmStatic
    fun getLeaderClassEntity(): LeaderClassEntity? {
        // Reads the JSON last given to saveLeaderClassJson for the current user, passing an empty
        // string to GsonUtil when nothing is stored.
        return GsonUtil.fromJson(KeyValueStore.getInstance(LEADER_CLASS_KEY).getString(UserSession.getUserId(), ""), LeaderClassEntity::class.java)
    }

    @JvmStatic
    fun saveLeaderClassJson(json: String?) {
        // The string is stored unparsed, and a null json is handed to put as is.
        KeyValueStore.getInstance(LEADER_CLASS_KEY).put(UserSession.getUserId(), json)
    }

    /**
     * Whether an answer that is already corrected may be scored again. None of the settings this
     * app fetches switches re-correction off, so it is allowed.
     */
    fun isAllowRecorrect(): Boolean = true

    /** The same school settings under the name the newer homework screens use. */
    object TeachFeatureFlags {
        fun isFeature002Enabled() = SchoolSettingHelper.isFeature002Enabled()
        fun isFeature007Enabled() = SchoolSettingHelper.isFeature007Enabled()
        fun isFeature009Enabled() = SchoolSettingHelper.isFeature009Enabled()
        fun isFeature027Enabled() = SchoolSettingHelper.isFeature027Enabled()
        fun isFeature031Enabled() = SchoolSettingHelper.isFeature031Enabled()
        fun isFeature010UsingDefault() = SchoolSettingHelper.isFeature010UsingDefault()
    }

    /**
     * For CODE_010: cached "1" gives true, and cached "2" gives false. A key absent from the
     * cached map gives null and false. With no cache at all, the default "2" comes back, which
     * also gives false.
     */
    fun isFeatureEnabled(key: String): Boolean {
        val value = getSettingValue(key)
        return value != null && !TextUtils.equals(value, getDefaultSettingValue(key))
    }

    /**
     * This is not simply the negation of isFeatureEnabled. Both return false when the map exists
     * but lacks the key, and this one returns true when no cache exists yet.
     */
    private fun isUsingDefault(key: String): Boolean {
        val value = getSettingValue(key)
        return value != null && TextUtils.equals(value, getDefaultSettingValue(key))
    }
}
