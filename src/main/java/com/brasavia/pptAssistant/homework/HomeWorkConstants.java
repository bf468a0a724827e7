/*
 * Shared names for homework screens: String keys for values passed in Bundles, and int or String
 * codes compared against data. As interface fields, they are all implicitly public static final.
 * HomeWorkCache uses the draft ID, draft state, show type and question-type code keys to store and
 * rebuild its chosen-model Bundle.
 */
package com.brasavia.pptAssistant.homework;

public interface HomeWorkConstants {

    /**
     * Most key values start with "HOME_WORK_", so they stay distinct when put in the same Bundle.
     * Exceptions include CLOUD_EXAM_FRAGMENT_TYPE_KEY, SELECT_RESOURCE_KEY, the CHOOSE_QUESTION
     * keys and PHOTO_SEARCH_PATH_KEY, whose value starts with "HOMEWORK_".
     */
    String LIST_TYPE_KEY = "HOME_WORK_LIST_TYPE";
    String HW_ID_KEY = "HOME_WORK_HW_ID";
    String EXAM_ID_KEY = "HOME_WORK_EXAM_ID";
    String EXAM_TITLE_KEY = "HOME_WORK_EXAM_TITLE";
    String CLASS_ID_KEY = "HOME_WORK_CLASS_ID";
    String REPORT_TYPE_KEY = "HOME_WORK_REPORT_TYPE";
    String STU_RANK_KEY = "HOME_WORK_STU_RANK";

    //作业订正
    String CORRECTION_TYPE_KEY = "HOME_WORK_CORRECTION_TYPE";
    String CORRECTION_LIST_KEY = "HOME_WORK_CORRECTION_LIST";
    String CORRECTION_TARGET_STUDENT_KEY = "HOME_WORK_CORRECTION_TARGET_STUDENT";
    String CORRECTION_LAST_STU_ID_KEY = "HOME_WORK_CORRECTION_LAST_STU_ID";
    String CORRECTION_FRAGMENT_INDEX_KEY = "HOME_WORK_CORRECTION_FRAGMENT_INDEX";
    String CORRECTION_QUESTION_POSITION_KEY = "HOME_WORK_CORRECTION_QUESTION_POSITION";

    String STUDENT_STATE_CATEGORY_KEY = "HOME_WORK_STUDENT_STATE_CATEGORY";
    String STUDENT_STATE_PAGE_INDEX_KEY = "HOME_WORK_STUDENT_STATE_PAGE_INDEX";
    String STUDENT_LIST_STATE_KEY = "HOME_WORK_STUDENT_LIST_STATE";
    String STUDENT_ID_KEY = "HOME_WORK_STUDENT_ID";
    String QUESTION_ID_KEY = "HOME_WORK_QUESTION_ID";
    String QUESTION_LEVEL_KEY = "HOME_WORK_QUESTION_LEVEL";
    String COMMENT_BEAN_KEY = "HOME_WORK_COMMENT_BEAN";
    String COMMENT_TARGET_KEY = "HOME_WORK_COMMENT_TARGET";
    String CLOUD_EXAM_FRAGMENT_TYPE_KEY = "CLOUD_EXAM_FRAGMENT_TYPE";

    //作业-试卷-题目错误率统计
    String ANSWER_STATISTICS_LIST_KEY = "HOME_WORK_ANSWER_STATISTICS_LIST";
    String ANSWER_STATISTICS_ENTITY_KEY = "HOME_WORK_ANSWER_STATISTICS_ENTITY";
    String ANSWER_STATISTICS_POSITION_KEY = "HOME_WORK_ANSWER_STATISTICS_POSITION";
    String ANSWER_STATISTICS_SORT_KEY = "HOME_WORK_ANSWER_STATISTICS_SORT";

    String FRAGMENT_TYPE_KEY = "HOME_WORK_FRAGMENT_TYPE";
    /**
     * Plain ints declared next to FRAGMENT_TYPE_KEY; they are not an enum, so any int can be
     * passed.
     */
    int FRAGMENT_TYPE_0 = 0;
    int FRAGMENT_TYPE_1 = 1;
    int FRAGMENT_TYPE_2 = 2;
    int FRAGMENT_TYPE_3 = 3;

    String IS_ENGLISH_KEY = "HOME_WORK_IS_ENGLISH";
    String YQ_PRIMARY_CODE_KEY = "HOME_WORK_YQ_PRIMARY_CODE";
    String SCHOOL_TEXTBOOK_ID_KEY = "HOME_WORK_SCHOOL_TEXTBOOK_ID";
    String SCHOOL_TEXTBOOK_NAME_KEY = "HOME_WORK_SCHOOL_TEXTBOOK_NAME";

    //作业-草稿vId
    String DRAFT_ID_KEY = "HOME_WORK_DRAFT_ID";
    //草稿状态
    String DRAFT_STATE_KEY = "HOME_WORK_DRAFT_STATE";

    //是否是题库文件
    String IS_TIKU_KEY = "HOME_WORK_IS_TIKU";
    //是否是老师转发别的老师的作业
    String IS_FORWARD_KEY = "HOME_WORK_IS_FORWARD";
    String SHOW_ADD_KEY = "HOME_WORK_SHOW_ADD";
    /**
     * The SHOW_ADD codes are Strings while the SHOW_ADD types are ints, so "0" and 0 are not
     * interchangeable.
     */
    String SHOW_ADD_CODE_0 = "0";
    String SHOW_ADD_CODE_1 = "1";
    String SHOW_ADD_CODE_2 = "2";
    int SHOW_ADD_TYPE_0 = 0;
    int SHOW_ADD_TYPE_1 = 1;

    String CLASS_LIST_KEY = "HOME_WORK_CLASS_LIST";

    //作业-学生个人信息页
    String STUDENT_ENTITY_KEY = "HOME_WORK_STUDENT_ENTITY";
    String STUDENT_LIST_KEY = "HOME_WORK_STUDENT_LIST";
    String STUDENT_INDEX_KEY = "HOME_WORK_STUDENT_INDEX";
    String STUDENT_ANSWER_KEY = "HOME_WORK_STUDENT_ANSWER";

    String QUES_ID_KEY = "HOME_WORK_QUES_ID";
    String SMALL_SORT_KEY = "HOME_WORK_SMALL_SORT";
    String SMALL_QUES_TITLE_KEY = "HOME_WORK_SMALL_QUES_TITLE";

    String RES_COMMENT_LIST_KEY = "HOME_WORK_RES_COMMENT_LIST";
    String RES_COMMENT_INDEX_KEY = "HOME_WORK_RES_COMMENT_INDEX";

    //作业-资源选择
    String SELECT_RESOURCE_KEY = "SELECT_RESOURCE";
    String SELECT_RESOURCE_IS_CLOUD_KEY = "HOME_WORK_SELECT_RESOURCE_IS_CLOUD";

    String JSON_KEY = "HOME_WORK_JSON";

    String TIKU_SECTION_LIST_KEY = "HOME_WORK_TIKU_SECTION_LIST";
    String TIKU_SECTION_INDEX_KEY = "HOME_WORK_TIKU_SECTION_INDEX";
    String TIKU_SECTION_SUB_INDEX_KEY = "HOME_WORK_TIKU_SECTION_SUB_INDEX";
    int SECTION_TYPE_1 = 1;
    int SECTION_TYPE_2 = 2;

    /**
     * String codes must be compared with equals, not ==. Some share digits with the int STATE
     * constants below, but the types differ.
     */
    String CODE_101 = "101";
    String CODE_102 = "102";
    String CODE_103 = "103";
    String CODE_104 = "104";
    String CODE_105 = "105";
    String CODE_108 = "108";
    String CODE_110 = "110";
    String CODE_201 = "201";
    String CODE_202 = "202";
    String CODE_203 = "203";

    String SCHOOL_PAPER_IS_MINE_KEY = "HOME_WORK_SCHOOL_PAPER_IS_MINE";
    String LIST_SWITCH_TYPE_KEY = "HOME_WORK_LIST_SWITCH_TYPE";
    /**
     * Declared out of numeric order, with 8 placed after 0 and no 5; switch on the values, not on
     * their position.
     */
    int LIST_SWITCH_TYPE_0 = 0;
    int LIST_SWITCH_TYPE_8 = 8;
    int LIST_SWITCH_TYPE_1 = 1;
    int LIST_SWITCH_TYPE_2 = 2;
    int LIST_SWITCH_TYPE_3 = 3;
    int LIST_SWITCH_TYPE_4 = 4;
    int LIST_SWITCH_TYPE_6 = 6;
    int LIST_SWITCH_TYPE_7 = 7;

    int ITEM_TYPE_2 = 2;
    int ITEM_TYPE_8 = 8;
    int ITEM_TYPE_3 = 3;
    int ITEM_TYPE_9 = 9;

    int OPTION_TYPE_1 = 1;
    int OPTION_TYPE_2 = 2;
    int OPTION_TYPE_3 = 3;
    int OPTION_TYPE_4 = 4;

    int STATE_101 = 101;
    int STATE_102 = 102;
    int STATE_103 = 103;
    int STATE_104 = 104;
    int STATE_201 = 201;
    int STATE_202 = 202;
    int STATE_203 = 203;
    int STATE_301 = 301;
    int STATE_302 = 302;
    int STATE_303 = 303;
    int STATE_401 = 401;
    int STATE_402 = 402;

    int EXAM_TYPE_0 = 0;
    int EXAM_TYPE_1 = 1;
    int EXAM_TYPE_2 = 2;
    int EXAM_TYPE_5 = 5;

    int RESOURCE_TYPE_1 = 1;
    int RESOURCE_TYPE_2 = 2;

    int FILTER_TYPE_1 = 1;
    int FILTER_TYPE_2 = 2;
    int FILTER_TYPE_3 = 3;

    int CORRECTION_TYPE_0 = 0;
    int CORRECTION_TYPE_1 = 1;
    int CORRECTION_TYPE_2 = 2;

    String CHOOSE_QUESTION_TITLE_KEY = "CHOOSE_QUESTION_TITLE";
    String CHOOSE_QUESTION_REQUEST_TYPE_KEY = "CHOOSE_QUESTION_REQUEST_TYPE";
    String CHOOSE_QUESTION_REQUEST_ID_KEY = "CHOOSE_QUESTION_REQUEST_ID";
    String CHOOSE_QUESTION_YQ_PRIMARY_CODE_KEY = "CHOOSE_QUESTION_YQ_PRIMARY_CODE";
    String CHOOSE_QUESTION_BOOK_ID_KEY = "CHOOSE_QUESTION_BOOK_ID";
    String CHOOSE_QUESTION_JYEOO_POINT_BEAN_KEY = "CHOOSE_QUESTION_JYEOO_POINT_BEAN";
    int CHOOSE_QUESTION_TYPE_1 = 1;
    int CHOOSE_QUESTION_TYPE_2 = 2;
    int CHOOSE_QUESTION_TYPE_3 = 3;
    int CHOOSE_QUESTION_TYPE_4 = 4;
    int CHOOSE_QUESTION_TYPE_5 = 5;
    int CHOOSE_QUESTION_TYPE_6 = 6;

    int STATISTICS_SORT_1 = 1;
    int STATISTICS_SORT_2 = 2;
    int STATISTICS_SORT_3 = 3;
    int STATISTICS_SORT_4 = 4;

    //作业-智能选题-题库题目
    String TIKU_QUESTION_KEY = "HOME_WORK_TIKU_QUESTION";
    //作业-智能选题-题库题型编码
    String TIKU_HW_TYPE_CODE_KEY = "HOME_WORK_TIKU_HW_TYPE_CODE";
    String TIKU_SHOW_ADD_KEY = "HOME_WORK_TIKU_SHOW_ADD";
    String TIKU_VERSION_KEY = "HOME_WORK_TIKU_VERSION";
    String TIKU_SUBJECT_ID_KEY = "HOME_WORK_TIKU_SUBJECT_ID";
    String USE_TIME_KEY = "HOME_WORK_USE_TIME";

    /**
     * DRAFT_STATE_2 matches the default draft state that HomeWorkCache.saveChosenModel applies.
     */
    int DRAFT_STATE_1 = 1;
    int DRAFT_STATE_2 = 2;
    int DRAFT_STATE_3 = 3;
    int DRAFT_STATE_0 = 0;

    String CORRECT_TYPE_KEY = "HOME_WORK_CORRECT_TYPE";
    //作业-报告-作业id
    String WORK_ID_KEY = "HOME_WORK_WORK_ID";
    String CODE_401 = "401";
    String CODE_402 = "402";

    int WORK_MODE_0 = 0;
    int WORK_MODE_1 = 1;
    int WORK_MODE_2 = 2;
    /**
     * Equal to WORK_MODE_2, so a switch cannot list both as separate case labels.
     */
    int WORK_MODE_DEFAULT = 2;

    int STUDENT_TAB_0 = 0;
    int STUDENT_TAB_1 = 1;
    int STUDENT_TAB_2 = 2;

    /**
     * HomeWorkCache reads this with Bundle.getInt, which yields 0 when absent; 0 is none of
     * SHOW_TYPE_1 to SHOW_TYPE_5.
     */
    String SHOW_TYPE_KEY = "HOME_WORK_SHOW_TYPE";
    int SHOW_TYPE_1 = 1;
    int SHOW_TYPE_2 = 2;
    int SHOW_TYPE_3 = 3;
    int SHOW_TYPE_4 = 4;
    int SHOW_TYPE_5 = 5;

    //作业-截图跳转-截图地址
    String PHOTO_SEARCH_PATH_KEY = "HOMEWORK_PHOTO_SEARCH_PATH";
}
