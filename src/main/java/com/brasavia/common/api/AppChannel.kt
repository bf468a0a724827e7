/*
 * Works out which distribution channel and product this build runs as, starting from the settable
 * `channel` number and the app's package name. `channelTag`, `appType`, `getAppKind` and
 * `getLoginPlatform` are computed fresh from those inputs on every call. `resolveChannel` instead
 * caches a login type in `channelType`, loaded from the "PPT_ASSISTANT" store or derived from
 * `channel`. `setChannel` overwrites both the cache and the store. The many getters are aliases
 * over these few computations.
 */
package com.brasavia.common.api

import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.ScreenUtils
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class AppChannel {

    companion object helper {
        //0 没有设置
        private var channelType = 0
        @JvmField
        var channel = 1

        /**
         * Recomputed on every read, so a change to `channel` shows up at once.
         */
        val channelTag: String
            get() {
                val channelTag = when (channel) {
                    6 -> "iclass_ahjyg"
                    3 -> "iclass_jiangbei"
                    4 -> "iclass_toc"
                    7 -> "jlwx"
                    5 -> "telit"
                    2 -> "telit_ahjyg"
                    else -> "iclass"
                }
                // For example, channel 3 in com.brasavia.pptAssistant gives
                // "pad_teacher-iclass_jiangbei".
                return "$appType-$channelTag"
            }

        val appType: String
            get() = when {
                // `&&` binds tighter than `||`, so the first package counts only with channel 1,
                // while the second package counts with any channel.
                AppUtils.getPackageName() == "com.brasavia.pptAssistant"
                        && channel == 1
                        || AppUtils.getPackageName() == "com.jlwx.pptAssistant" -> "android_teacher"
                else -> "pad_teacher"
            }

        @JvmStatic
        fun isAhjygOrJiangbei() = resolveChannel() == 2 || resolveChannel() == 3

        fun getLoginPlatform(): Int {
            // PC mode always gives 11. Otherwise only "android_teacher" gives 2.
            return if (ScreenUtils.isPcMode()) {
                11
            } else {
                when (appType) {
                    "android_teacher" -> 2
                    else -> 11
                }
            }
        }

        @JvmStatic
        fun isTocOrTelit() = resolveChannel() == 4 || resolveChannel() == 5

        fun getAppKind(): Int {
            return when (channel) {
                2, 5 -> 2
                7 -> 3
                else -> 1
            }
        }

        /**
         * The first call reads the stored type. If that is 0, it derives a type from `channel`:
         * for example, channel 3 gives 4, and unknown channels give 1. The result is cached, and
         * later calls skip the store. The derived value is not written back. The mapping never
         * yields 0, so the cache stays set unless `setChannel(0)` clears it.
         */
        fun resolveChannel() =
                if (channelType == 0) {
                    channelType = KeyValueStore.open("PPT_ASSISTANT").run {
                        var type = getInt("AppChannelHelperLoginType2", 0)
                        if (type == 0) {
                            type = when (channel) {
                                2 -> 2
                                3 -> 4
                                6 -> 3
                                7 -> 5
                                else -> 1
                            }
                        }
                        type
                    }
                    channelType
                } else {
                    channelType
                }

        fun getLoginType() = resolveChannel()

        fun getChannelType() = resolveChannel()

        fun getType() = resolveChannel()

        fun setLoginType(type: Int) = setChannel(type)

        fun getPlatform() = getAppKind()

        fun getProductId() = channelTag

        /**
         * The app kind as a number: 1 iclass, 2 telit, 3 jlwx.
         */
        fun getProductCode() = getAppKind()

        /**
         * Writes the cache and the store together, so the value survives restarts. Passing 0 makes
         * the next `resolveChannel` derive the type from `channel` again.
         */
        fun setChannel(channel: Int) {
            channelType = channel
            KeyValueStore.open("PPT_ASSISTANT").putInt("AppChannelHelperLoginType2", channelType)
        }
    }
}
