package com.brasavia.pptAssistant.main.teach

/**
 * The older homework screens' names for the school settings of [SchoolSettingHelper]: 007 the
 * Jyeoo bank, 002 the sync exercises, 009 the school's own papers, 010 at its default the level
 * scores; 012 and 013 (on by default) the student names and the sync screen's settings tab.
 */
object TeachFeatureSwitch {
    @JvmStatic
    fun isJyeooEnabled() = SchoolSettingHelper.isFeature007Enabled()

    @JvmStatic
    fun isJingyouEnabled() = SchoolSettingHelper.isFeature007Enabled()

    @JvmStatic
    fun isSyncEnabled() = SchoolSettingHelper.isFeature002Enabled()

    @JvmStatic
    fun isYiqiEnabled() = SchoolSettingHelper.isFeature002Enabled()

    @JvmStatic
    fun isSchoolPaperEnabled() = SchoolSettingHelper.isFeature009Enabled()

    @JvmStatic
    fun isLevelMode() = SchoolSettingHelper.isFeature010UsingDefault()

    @JvmStatic
    fun isShowStudentName() = SchoolSettingHelper.isFeature012UsingDefault()

    @JvmStatic
    fun isEnabled() = SchoolSettingHelper.isFeature013UsingDefault()
}
