package com.brasavia.pptAssistant.main.teach

/**
 * What the school lets the teacher use when making homework, from the settings of
 * [SchoolSettingHelper]: 007 the Jyeoo bank, 009 the school's papers, 002 sync and review, 027
 * and 031 the primary sync and extra exercises, 010 at its default the level scores.
 */
object AppPermission {
    @JvmStatic
    fun hasJyeooPermission() = SchoolSettingHelper.isFeature007Enabled()

    @JvmStatic
    fun hasSchoolPermission() = SchoolSettingHelper.isFeature009Enabled()

    @JvmStatic
    fun hasSyncPermission() = SchoolSettingHelper.isFeature002Enabled()

    @JvmStatic
    fun hasPrimarySyncPermission() = SchoolSettingHelper.isFeature027Enabled()

    @JvmStatic
    fun hasPrimaryExtraPermission() = SchoolSettingHelper.isFeature031Enabled()

    @JvmStatic
    fun useLevelScore() = SchoolSettingHelper.isFeature010UsingDefault()
}
