/*
 * Builds the server addresses the app calls, as strings computed fresh on each call rather than
 * cached. Most endpoints append a fixed path to getBaseUrl, which returns
 * EnvironmentConfig.getCustomUrl, so they all move together when that value changes. Web pages and
 * side services go through host-picking methods instead. These test EnvironmentConfig flags in a
 * fixed order and fall back to the custom URL. File addresses come from a KeyValueStore named
 * SP_TEST with built-in defaults. resolveFileUrl and stripBaseUrl use those bases to convert
 * between relative file paths and full addresses. The class holds no state of its own beyond
 * constant host strings, so its methods can be called in any order.
 */
package com.brasavia.common.api;

import android.text.TextUtils;
import com.brasavia.common.config.environment.EnvironmentConfig;
import com.brasavia.common.utils.KeyValueStore;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class ApiUrls {

    /**
     * Each fixed host in this group is used by exactly one method, on its student-service or test
     * branch. zyHost is the exception: getZyHost returns it directly whatever the environment
     * flags say.
     */
    private static final String zyHost="https://zy.school.example";
    private static final String kklTeacherH5Host="https://teacher-h5.school.example";
    private static final String mobileHost="http://mobile.school.example";
    /**
     * Unlike its neighbours, this constant already carries a page path. That is why
     * getDashboardPublishUrl appends nothing after choosing it.
     */
    private static final String xxqPublishUrl="https://publish.school.example/dashboard/publish";
    private static final String webtestHost="https://test.school.example";
    private static final String xwTestWebHost="https://inquiry-test.school.example";
    private static final String ydskHost="https://classroom.school.example";
    private static final String studentH5Host="https://student-h5.school.example";
    private static final String wwwHost="https://www.school.example";

    /**
     * screenWebHost feeds getPanShareUrl and screenWebHostSecondary feeds getSreenHostOrDefault,
     * each on the student-service branch. Because they are separate constants, either method can
     * be moved to another host without touching the other.
     */
    private static final String screenWebHost="https://screen.school.example";
    private static final String screenWebHostSecondary="https://screen.school.example";


    /**
     * These test-server hosts are chosen when isTestUrl or isXwTestUrl selects a branch. Ports
     * 9100 and 96 serve getRootUrl, 98 serves getNavHost, 1003 getClassLearningUrl, 1010
     * getPanShareUrl and 1060 getSreenHostOrDefault.
     */
    private static final String webtestPort9100Host="https://test.school.example:9100";
    private static final String webtestPort98Host="https://test.school.example:98";
    private static final String webtestPort96Host="https://test.school.example:96";

    private static final String webtestPort1003Host="http://test.school.example:1003";
    private static final String webtestPort1010Host="http://test.school.example:1010";
    private static final String webtestPort1060Host="http://test.school.example:1060";

    /**
     * These hosts serve the test branches of two methods. getDashboardPublishUrl uses 1001 on
     * isTestUrl and 1012 on isXwTestUrl; getLearningWallUrl uses 1002 and 1006 in the same way.
     */
    private static final String navPort1001Host="http://nav.school.example:1001";
    private static final String navPort1002Host="http://nav.school.example:1002";
    private static final String navPort1006Host="http://nav.school.example:1006";
    private static final String navPort1012Host="http://nav.school.example:1012";

    /**
     * This is the base for most REST endpoints in the class. It consults none of the
     * student-service or test flags, so anything built on it points at the custom URL in every
     * environment. The host pickers below reach that value only in their final branch. Nothing is
     * cached, so a changed custom URL shows up on the very next call.
     */
    public  static String getBaseUrl() {

           return EnvironmentConfig.getCustomUrl();
    }

    //备用文件服务器地址
    public static String getSecondaryFsBaseUrl() {
        // This keeps the same trailing-slash contract as getPrimaryFsBaseUrl, for the same joining
        // and stripping reasons. Runs and tests point it elsewhere with SP_TEST "fileServer".
        return KeyValueStore.open("SP_TEST").getString("fileServer", "http://fs.files.example/");
    }

    //主文件服务器地址
    public static String getPrimaryFsBaseUrl() {
        // The trailing slash is part of the contract. resolveFileUrl joins relative paths directly
        // after it, and stripBaseUrl removes it along with the host. Changing it affects both
        // directions. Runs and tests point it elsewhere with SP_TEST "fileServer".
        return KeyValueStore.open("SP_TEST").getString("fileServer", "https://fs.school.example/");
    }


    /**
     * Each endpoint getter of this form appends a fixed path, starting with a slash, to
     * getBaseUrl. With a custom URL B the result is B followed by the path. A base that already
     * ends in a slash therefore yields a doubled slash.
     */
    public static String getQuestionStructureByCatalog() {
        return getBaseUrl() + "/testbank/TBQuestion/getQueStructureByCatalog";
    }


    /**
     * This reads its base from SP_TEST via getPrimaryFsBaseUrl, not from getBaseUrl. It therefore
     * follows the fileServer override rather than the custom URL.
     */
    public static String getPptAssistantTipImageUrl() {
        return getPrimaryFsBaseUrl() +"/aliba/appResource/pptassistant_connect_tip.jpg";
    }

    /**
     * This forwards only EnvironmentConfig.isTestUrl. It does not report isXwTestUrl, which
     * several host pickers below treat as a separate case.
     */
    public static boolean isTestEnvironment()
    {
       return EnvironmentConfig.isTestUrl();
    }




    /**
     * The student-service check comes first, so if both flags hold, mobileHost wins over the test
     * host. There is no isXwTestUrl branch, so that environment falls through to the custom URL.
     * All three evaluation page URLs depend on this choice.
     */
    private static String getNavHost() {
        String host;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            host = mobileHost;
        } else if (EnvironmentConfig.isTestUrl()) {
            host = webtestPort98Host;
        } else {
            host = EnvironmentConfig.getCustomUrl();
        }
        return host;
    }

    //获取屏幕后台地址（正式和测试之分）
    public static String getSreenHostOrDefault() {
        // The order matches getNavHost: student service, then test, then the custom URL, with no
        // isXwTestUrl case. The result has no trailing slash, and callers append a path that
        // starts with one. On the test branch, for example, getDraftsList yields the port-1060
        // host followed by the drafts path.
        String sreenHost;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            sreenHost = screenWebHostSecondary;
        } else if (EnvironmentConfig.isTestUrl()) {
            //配置使用测试版屏幕质询
            sreenHost = webtestPort1060Host;
        } else {
            sreenHost = EnvironmentConfig.getCustomUrl();
        }
        return sreenHost;
    }


    public static String getTechnicalSupport() {
        return getBaseUrl() + "/public/commonPublic/getTechnicalSupport";
    }

    /**
     * Four cases are checked in order, and the first true flag wins. The student-service flag
     * therefore overrides both test flags, and the custom URL is used only when none holds.
     */
    public static String getRootUrl() {
        String rootUrl;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            //正式环境代码
            rootUrl=kklTeacherH5Host;
        } else if (EnvironmentConfig.isTestUrl()) {
            //测试环境代码
            rootUrl=webtestPort9100Host;
        } else if (EnvironmentConfig.isXwTestUrl()) {
            //其他测试环境代码
            rootUrl=webtestPort96Host;
        } else  {
            //自定义代码
            rootUrl=EnvironmentConfig.getCustomUrl();
        }
        // Unlike the other host pickers, this one ends the result with a bare slash. On the custom
        // branch with custom URL C, callers receive C followed by one slash and should append
        // paths without a leading slash.
        return rootUrl+"/";
    }

    /**
     * The constant is returned without consulting EnvironmentConfig, so the value is identical in
     * test and production.
     */
    public static String getZyHost() {
        return zyHost;
    }

    /**
     * The question-bank lookups from here down share one path prefix on getBaseUrl. Mixed casing
     * inside a path, as in getSearchInfoBySubJect, is part of the string sent, so keep it exactly
     * when editing.
     */
    public static String getEditions() {
        return getBaseUrl() + "/questionbank/jyeooques/getEditions";
    }

    public static String getBooksByEdition() {
        return getBaseUrl() + "/questionbank/jyeooques/getBooksByEdition";
    }

    public static String getCatalogByBookId() {
        return getBaseUrl() + "/questionbank/jyeooques/getCatalogByBookId";
    }

    public static String getQueTypeList() {
        return getBaseUrl() + "/questionbank/jyeooques/getQueTypeList";
    }

    public static String getSearchKeyWord() {
        return getBaseUrl() + "/questionbank/jyeooques/getSearchKeyWord";
    }

    public static String getSearchInfoBySubject() {
        return getBaseUrl() + "/questionbank/jyeooques/getSearchInfoBySubJect";
    }

    /**
     * Homework statistics live under a separate homeworkstatic prefix. They still use getBaseUrl,
     * as getWrongQuesAnalysis does further down.
     */
    public static String getKnowledgePointAnalysis() {
        return getBaseUrl() + "/homeworkstatic/analysis/getKnowledgePointAnalysis";
    }

    public static String getTestPaperList() {
        return getBaseUrl() + "/testbank/testBank/getTestPaperList";
    }

    public static String getQuestionsByPointId() {
        return getBaseUrl() + "/questionbank/jyeooques/getQuesByPointId";
    }

    public static String getPointsBySubId() {
        return getBaseUrl() + "/questionbank/jyeooques/getPointsBySubId";
    }

    public static String getTestBankQuestionInfo() {
        return getBaseUrl() + "/testbank/TBQuestion/getTestBankQuestionInfo";
    }

    public static String loadTestStructure() {
        return getBaseUrl() + "/testbank/testBank/loadTestStructure";
    }

    public static String getQuestionsByKnowledge() {
        return getBaseUrl() + "/questionbank/17question/getQuesByKnowLedge";
    }

    public static String getReportDetail() {
        return getBaseUrl() + "/questionbank/jyeooques/getReportDetail";
    }

    public static String getTeaHomeWorkList() {
        return getBaseUrl() + "/homework/teahomework/getTeaHomeWorkList";
    }

    public static String getTeaHomeWorkById() {
        return getBaseUrl() + "/homework/teahomework/getTeaHomeWorkById";
    }

    /**
     * Classroom-interaction pages use getSreenHostOrDefault rather than getBaseUrl. They follow
     * the screen host chosen by the environment flags, as do getReportList and getReport.
     */
    public static String getDraftsList() {
        return getSreenHostOrDefault() + "/classroomInteraction/draftsList";
    }

    public static String getArrangeQuestion() {
        return getSreenHostOrDefault() + "/classroomInteraction/arrangeQuestion";
    }


    public static String getGradeList() {
        return getBaseUrl() + "/resource/grade/list";
    }

    public static String getEditionList() {
        return getBaseUrl() + "/resource/edition/list";
    }

    public static String getSubjects() {
        return getBaseUrl() + "/base/basesubject/getSubjects";
    }

    public static String getLeaderClassList() {
        return getBaseUrl() + "/homework/teahomework/getLeaderClassList";
    }


    /**
     * 老师获取班级列表
     */
    public static String getTeacherClassList() {
        // The class-roster endpoints from here through getStuListByClassId all extend the
        // baseclass path on getBaseUrl. They differ only in the final segment.
        return getBaseUrl() + "/base/baseclass/getTeacherClassList";
    }

    /**
     * 老师在本校任教的班级列表（课堂评价选班级）
     */
    public static String getTeacherSchoolClassList() {
        return getBaseUrl() + "/base/baseclass/getTeacherSchoolClassList";
    }

    /**
     * 老师获取班级列表及学生数
     */
    public static String getTeacherClassAndStuCount() {
        return getBaseUrl() + "/base/baseclass/getTeacherClassAndStuCount";
    }

    /**
     * 获取班级学生列表
     */
    public static String getStuListByClassId() {
        return getBaseUrl() + "/base/baseclass/getStuListByClassId";
    }


    /**
     * 修改密码
     */
    public static String modifyPassword() {
        // This path is separate from resetPassWord and resetPassWordByMobile, which target other
        // paths. getResetPassWord near the end returns resetPassWord, not this one.
        return getBaseUrl() + "/base/baselogin/modifyPassWord";
    }


    public static String getTeachersList() {
        return getBaseUrl() + "/base/baseclient/teacherSchoolClassList";
    }


    /**
     * 资源管理
     */
    public static String getResourceItems() {
        // This list path ends in getList, while getResourceList further down ends in getResList.
        // The two are separate requests, not aliases of each other.
        return getBaseUrl() + "/resource/resource/getList";//资源列表
    }

    /**
     * 下载量，浏览量
     */
    public static String addDownloadsOrPreviews() {
        return getBaseUrl() + "/resource/resource/addDownloadsOrPreviews";
    }

    public static String getFolderTree() {
        return getBaseUrl() + "/resource/resource/getFolderTree";
    }

    public static String moveResource() {
        return getBaseUrl() + "/resource/resource/move";
    }

    public static String deleteResource() {
        return getBaseUrl() + "/resource/resource/delete";
    }

    public static String deleteResourcesByIds() {
        return getBaseUrl() + "/resource/resource/deleteByIds";
    }

    public static String getMyShare() {
        return getBaseUrl() + "/resource/share/getMyShare";
    }

    public static String deleteShare() {
        return getBaseUrl() + "/resource/share/deleteShare";
    }

    public static String getStuSituation() {
        return getBaseUrl() + "/resource/share/getStuSituation";
    }

    public static String getBookList() {
        return getBaseUrl() + "/resource/book/list";
    }

    /**
     * Although the path starts with a screen prefix, this endpoint is built on getBaseUrl, not the
     * host from getSreenHostOrDefault. The same holds for the evaltype, evagroup, evaluate,
     * classrecord and interact screen paths below.
     */
    public static String getCatalogResource() {
        return getBaseUrl() + "/screen/ebooknew/getCataLogResource";
    }

    public static String getSubject() {
        return getBaseUrl() + "/base/basesubject/getSubject";
    }


    /**
     * The login and token endpoints stay on getBaseUrl. refreshToken sits under a token prefix,
     * while validateTgt and refreshTgt sit under baselogin. Each is therefore a separate request.
     */
    public static String login() {
        return getBaseUrl() + "/base/baselogin/login";
    }

    public static String validateTgt() {
        return getBaseUrl() + "/base/baselogin/validateTgt";
    }

    public static String refreshToken() {
        return getBaseUrl() + "/base/token/refreshToken";
    }

    public static String refreshTgt() {
        return getBaseUrl() + "/base/baselogin/refreshTgt";
    }

    public static String resetPassWord() {
        return getBaseUrl() + "/base/baselogin/resetPassWord";
    }

    public static String resetPassWordByMobile() {
        return getBaseUrl() + "/base/register/resetPassWordByMobile";
    }

    public static String get17TokenByUserId() {
        return getBaseUrl() + "/base/baselogin/get17TokenByUserId";
    }

    public static String getTeaListBySubjectId() {
        return getBaseUrl() + "/base/baselogin/getTeaListBySubjectId";
    }

    public static String getVerificationAppId() {
        return getBaseUrl() + "/base/verificationCode/getAppId";
    }

    public static String getQuestionList() {
        return getBaseUrl() + "/questionbank/17question/questionList";
    }

    public static String getQuesDetails() {
        return getBaseUrl() + "/questionbank/17question/getQuesDetails";
    }

    public static String teachingSupplementsChapter() {
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsChapter";
    }

    public static String teachingSupplementsType() {
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsType";
    }

    public static String teachingSupplementsPaper() {
        return getBaseUrl() + "/questionbank/17question/teachingSupplementsPaper";
    }

    public static String getQuestionsByCategoryId() {
        return getBaseUrl() + "/questionbank/jyeooques/getQuesByCategoryId";
    }

    public static String getBatchQuestions() {
        return getBaseUrl() + "/questionbank/jyeooques/getBatchQues";
    }

    public static String getRegionInfo() {
        return getBaseUrl() + "/questionbank/jyeooques/getRegionInfo";
    }


    public static String getPaperList() {
        return getBaseUrl() + "/questionbank/17paper/getPaperList";
    }

    /**
     * 获取学校角色列表
     */
    public static String getUserRole() {
        return getBaseUrl() + "/base/baseSchoolRole/getUserRole";
    }

    public static String getPaperProperty() {
        return getBaseUrl() + "/questionbank/17paper/getPaperProperty";
    }


    public static String getPaperInfos() {
        return getBaseUrl() + "/questionbank/17paper/getPaperInfos";
    }

    /**
     * The path segment is spelled paperPriview, unlike the method name. Only the string decides
     * which resource is requested.
     */
    public static String getPaperPreview() {
        return getBaseUrl() + "/questionbank/quesbasket/paperPriview";
    }

    public static String getUser17InfoById() {
        return getBaseUrl() + "/questionbank/basequestion/getUser17InfoById";
    }

    public static String updateUserPress() {
        return getBaseUrl() + "/questionbank/17question/updateUserPress";
    }

    public static String getUserTextbooks() {
        return getBaseUrl() + "/questionbank/17question/getUserTextbooks";
    }

    public static String getUserPress() {
        return getBaseUrl() + "/questionbank/17question/getUserPress";
    }

    public static String getSubjectListByPhase() {
        return getBaseUrl() + "/base/basesubject/getSubjectListByPhase";
    }


    /**
     * 修改用户基础信息
     */
    public static String modifyUserBasicsInfo() {
        return getBaseUrl() + "/base/baselogin/modifyUserBasicsInfo";
    }

    /**
     * getSchoolCatalogue near the end returns this same URL, so a path change here changes both
     * methods.
     */
    public static String getStructureCatalogList() {
        return getBaseUrl() + "/resource/catalog/getStructureCatalogList";
    }

    /**
     * 获取用户资源列表
     */
    public static String getResourceList() {
        return getBaseUrl() + "/resource/resource/getResList";//资源列表
    }

    public static String removeResCatalog() {
        return getBaseUrl() + "/resource/resource/removeResCatalog";//移除资源目录
    }

    public static String setResCatalog() {
        return getBaseUrl() + "/resource/resource/setResCatalog";//设置资源目录
    }

    public static String getSchoolResourceList() {
        return getBaseUrl() + "/resource/resource/getSchoolResList";
    }

    /**
     * createHomework posts under teahomework, while createQuesHomework further down posts under
     * quesTeaHomeWork. They are different controllers under the same homework prefix.
     */
    public static String createHomework() {
        return getBaseUrl() + "/homework/teahomework/createHomework";
    }

    public static String quickPreviewByQue() {
        return getBaseUrl() + "/homework/teahomework/quickPreviewByQue";
    }

    public static String getKnowledgeInfos() {
        return getBaseUrl() + "/questionbank/17question/getKnowLedgeInfos";
    }

    public static String getQueTypeListBySubId() {
        return getBaseUrl() + "/questionbank/17question/getQueTypeListBySubId";
    }

    public static String getQuestions() {
        return getBaseUrl() + "/questionbank/jyeooques/getQues";
    }

    /**
     * These statistics endpoints share the statsanalysis prefix, as does getStuWorkStats below.
     * All are plain concatenations on getBaseUrl.
     */
    public static String getWorkTimeAnalysis() {
        return getBaseUrl() + "/homework/statsanalysis/getWorkTimeAnalysis";
    }

    public static String getStuRankingList() {
        return getBaseUrl() + "/homework/statsanalysis/getStuRankingList";
    }

    public static String getAnswerStatic() {
        return getBaseUrl() + "/homework/statsanalysis/getAnswerStatic";
    }

    public static String getClassListByLeaderId() {
        return getBaseUrl() + "/base/baseclass/getClassListByLeaderId";
    }

    public static String getAppInfoByPackageName() {
        return getBaseUrl() + "/appmgr/school/getAppinfoByPackageName";
    }

    public static String getClassListByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getClassListByWorkId";
    }

    public static String getWorkInfoByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getWorkInfoByWorkId";
    }

    public static String getQuesInfoByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getQuesInfoByWorkId";
    }

    public static String getClassTeachList() {
        return getBaseUrl() + "/base/baserelation/getClassTeachList";
    }

    public static String getLoginUserInfo() {
        return getBaseUrl() + "/base/baselogin/getLoginUserInfo";
    }

    public static String getStaticByWorkId() {
        return getBaseUrl() + "/homework/teahomework/getStaticByWorkId";
    }

    public static String getStuListByState() {
        return getBaseUrl() + "/homework/stuhomework/getStuListByState";
    }

    public static String getQuestionInfoBatch() {
        return getBaseUrl() + "/testbank/TBQuestion/getQuestionInfoBatch";
    }

    public static String findAllQuestionSchoolBook() {
        return getBaseUrl() + "/testbank/QuestionBookSchool/findAllQuestionSchoolBook";
    }

    /**
     * The cloudexam endpoints, including saveCorrectData, getExamInfo and getTeaCorrectQuesList,
     * share this prefix on getBaseUrl.
     */
    public static String getCorrectStuList() {
        return getBaseUrl() + "/homework/cloudexam/getCorrectStuList";
    }

    public static String getXkwQuesInfo() {
        return getBaseUrl() + "/questionbank/xkw/getXkwQuesInfo";
    }

    /**
     * The notice endpoints sit directly under the public prefix with no controller segment.
     * teaSendNotice and deleteNoticeId further down follow the same pattern.
     */
    public static String getPublicNoticeInfo() {
        return getBaseUrl() + "/public/getPublicNoticeInfo";
    }

    public static String getTeaSendNoticeList() {
        return getBaseUrl() + "/public/getTeaSendNoticeList";
    }

    public static String getNoticeStuList() {
        return getBaseUrl() + "/public/getNoticeStuList";
    }

    public static String getNoticeClassList() {
        return getBaseUrl() + "/public/getNoticeClassList";
    }

    public static String correctWorkByBigQue() {
        return getBaseUrl() + "/homework/teahomework/correctWorkByBigQue";
    }

    public static String getAllQuesCorrectOrReviseList() {
        return getBaseUrl() + "/homework/teahomework/getAllQuesCorrectOrReviseList";
    }

    public static String getTestBankSearchInfo() {
        return getBaseUrl() + "/testbank/testBank/getTestBankSearchInfo";
    }

    public static String getQueListByCatalog() {
        return getBaseUrl() + "/testbank/TBQuestion/getQueListByCatalog";
    }

    public static String addComments() {
        return getBaseUrl() + "/homework/teahomework/addComments";
    }

    public static String searchReport() {
        return getBaseUrl() + "/questionbank/jyeooques/SearchReport";
    }

    public static String getStuWorkStats() {
        return getBaseUrl() + "/homework/statsanalysis/getStuWorkStats";
    }


    public static String getQuesStudentsResources() {
        return getBaseUrl() + "/homework/stuhomework/getQuesStudentsResources";
    }

    public static String getStuQuesResources() {
        return getBaseUrl() + "/homework/stuhomework/getStuQuesResources";
    }

    public static String getFillBlankStuAnswers() {
        return getBaseUrl() + "/homework/teahomework/getFillBlankStuAnswers";
    }

    public static String modifyStuFillCorrect() {
        return getBaseUrl() + "/homework/teahomework/modifyStuFillCorrect";
    }

    public static String saveCorrectData() {
        return getBaseUrl() + "/homework/cloudexam/saveCorrectData";
    }

    /**
     * Evaluation pages go through getNavHost, so they change host with the student-service and
     * test flags. The evaluation data endpoints just below stay on getBaseUrl.
     */
    public static String getClassEvaluateUrl() {
        return getNavHost() + "/classEvaluate";
    }

    public static String getGroupEvaluateUrl() {
        return getNavHost() + "/groupEvaluate";
    }

    public static String getEvaluateUrl() {
        return getNavHost() + "/evaluate";
    }

    /**
     * This builds exactly the same URL as getEvaTypeList further down: both append the evaltype
     * list path to getBaseUrl.
     */
    public static String getEvaTypeOptions() {
        return getBaseUrl() + "/screen/evaltype/getList";
    }

    public static String insertEvaGroup() {
        return getBaseUrl() + "/screen/evagroup/insert";
    }

    public static String getGroupEvaList() {
        return getBaseUrl() + "/screen/evagroup/getGroupEvaList";
    }

    public static String insertResource() {
        return getBaseUrl() + "/resource/resource/insert";
    }

    public static String copyResources() {
        return getBaseUrl() + "/resource/resource/copyResources";
    }

    public static String saveResource() {
        return getBaseUrl() + "/homework/teaWorkResource/saveResourse";
    }

    public static String expeditingHomeWork() {
        return getBaseUrl() + "/homework/teahomework/expeditingHomeWork";
    }

    public static String getExamDetailAnalyzeList() {
        return getBaseUrl() + "/homework/cloudexam/getExamDetailAnalyzeList";
    }

    /**
     * This makes the same three-way choice as getNavHost, but appends the panshare path inside
     * each branch. On the test branch the result is the port-1010 test host followed by the
     * panshare path. The student-service branch uses screenWebHost.
     */
    public static String getPanShareUrl() {
        String panShareUrl;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            panShareUrl = screenWebHost + "/panshare";
        } else if (EnvironmentConfig.isTestUrl()) {
            panShareUrl = webtestPort1010Host + "/panshare";
        } else {
            panShareUrl = EnvironmentConfig.getCustomUrl() + "/panshare";
        }
        return panShareUrl;
    }

    public static String renameResource() {
        return getBaseUrl() + "/resource/resource/rename";
    }

    public static String getSubstitute() {
        return getBaseUrl() + "/base/baselogin/getSubstitute";
    }

    public static String getSafetyId() {
        return getBaseUrl() + "/base/register/getsafetyid";
    }

    public static String checkMobileCode() {
        return getBaseUrl() + "/base/register/checkMobileCode";
    }

    public static String getEvaTypeList() {
        return getBaseUrl() + "/screen/evaltype/getList";
    }

    public static String addEvaType() {
        return getBaseUrl() + "/screen/evaltype/addEvaType";
    }

    public static String updateEvaTypeSort() {
        return getBaseUrl() + "/screen/evaltype/updateSort";
    }

    public static String deleteEvaType() {
        return getBaseUrl() + "/screen/evaltype/deleteEvaType";
    }

    public static String getStuEvaList() {
        return getBaseUrl() + "/screen/evaluate/getStuEvaList";
    }

    public static String insertClassRecord() {
        return getBaseUrl() + "/screen/classrecord/insert";
    }

    public static String insertClassRecordDetail() {
        return getBaseUrl() + "/screen/classrecord/insertDetail";
    }

    public static String insertEvaluate() {
        return getBaseUrl() + "/screen/evaluate/insert";
    }

    /**
     * getClassRoomReportList near the end returns this same URL.
     */
    public static String getReportList() {
        return getSreenHostOrDefault() + "/classroomInteraction/reportList";
    }

    public static String getReport() {
        return getSreenHostOrDefault() + "/classroomInteraction/report";
    }


    public static String getSearchInfo() {
        return getBaseUrl() + "/questionbank/questionWork/getSearchInfo";
    }

    public static String getSchoolAndQueTypeConfig() {
        return getBaseUrl() + "/questionbank/questionWork/getSchoolAndQueTypeConfig";
    }

    public static String getTeaQuestionUseData() {
        return getBaseUrl() + "/questionbank/questionWork/getTeaQuestionUseData";
    }

    /**
     * Student service is checked first, then test. The isXwTestUrl environment is not tested here,
     * so it falls to the custom URL. Every branch appends the same register path.
     */
    public static String getRegisterPageUrl() {
        String url;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            url = wwwHost+"/register/main";
        } else if (EnvironmentConfig.isTestUrl()) {
            url = webtestHost+"/register/main";
        } else {
            url = EnvironmentConfig.getCustomUrl()+"/register/main";
        }
        return url;
    }

    public static String registerByMobile() {
        return getBaseUrl() + "/base/register/registByMobile";
    }

    public static String getNewSmsCodeByMobileNumber() {
        return getBaseUrl() + "/base/register/getNewSMSCodeByMobileNumber";
    }

    public static String getZySchoolsByRegionCode() {
        return getBaseUrl() + "/base/baseschool/getZySchoolsByRegionCode";
    }

    /**
     * delStu near the end returns this same URL, so removing a student and deleting users share
     * one request path.
     */
    public static String delUsers() {
        return getBaseUrl() + "/base/baselogin/delUsers";
    }

    public static String setAllowRegister() {
        return getBaseUrl() + "/base/baseclass/setAllowRegister";
    }

    public static String getPublicConfigBySchoolInfo() {
        return getBaseUrl() + "/public/config/getPublicConfigBySchoolInfo";
    }

    public static String getQuesCorrectOrReviseList() {
        return getBaseUrl() + "/homework/teahomework/getQuesCorrectOrReviseList";
    }

    public static String modifyDraftHomeWork() {
        return getBaseUrl() + "/homework/teahomework/modifyDraftHomeWork";
    }

    public static String insertCommonCatch() {
        return getBaseUrl() + "/public/catch/insertCommonCatch";
    }

    public static String getCommonCatchList() {
        return getBaseUrl() + "/public/catch/getCommonCatchList";
    }

    public static String deleteComments() {
        return getBaseUrl() + "/homework/teahomework/deleteComments";
    }

    public static String getAppPower() {
        return getBaseUrl() + "/base/BaseAppPower/getAppPower";
    }

    public static String getGroupStuByClassId() {
        return getBaseUrl() + "/base/group/getGroupStuByClassId";
    }

    public static String saveGroupList() {
        return getBaseUrl() + "/base/group/saveGroupList";
    }

    public static String delGroupByIds() {
        return getBaseUrl() + "/base/group/delGroupByIds";
    }

    public static String delGroupByClassId() {
        return getBaseUrl() + "/base/group/delGroupByClassId";
    }

    public static String getTeaInteractList() {
        return getBaseUrl() + "/public/interact/getTeaInteractList";
    }

    public static String removeStudentByClassId() {
        return getBaseUrl() + "/base/baseclass/removeStudentByClassId";
    }

    public static String getUserInfoByJiangBeiTokenId() {
        return getBaseUrl() + "/base/baselogin/getUserInfoByJiangBeiTokenId";
    }

    public static String getUserInfoByJlwxTokenId() {
        return getBaseUrl() + "/base/baselogin/getUserInfoByJlwxTokenId";
    }

    public static String getCommonQuesMicroCourseList() {
        return getBaseUrl() + "/homework/teahomework/getCommonQuesMicroCourseList";
    }

    public static String deleteQuesMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/deleteQuesMicroCourse";
    }

    public static String shareResourceToSchool() {
        return getBaseUrl() + "/resource/resource/shareToSchool";
    }

    public static String cancelShareToSchool() {
        return getBaseUrl() + "/resource/resource/cancelShareToSchool";
    }

    public static String listComments() {
        return getBaseUrl() + "/homework/teahomework/listComments";
    }

    public static String getCourseWaresList() {
        return getBaseUrl() + "/online/courseWares/list";
    }

    public static String deleteCourseWares() {
        return getBaseUrl() + "/online/courseWares/delete";
    }

    public static String updateCourseware() {
        return getBaseUrl() + "/online/courseWares/coursewareUpdate";
    }

    public static String uploadCourseWares() {
        return getBaseUrl() + "/online/courseWares/upload";
    }

    public static String shareCourseWaresToSchool() {
        return getBaseUrl() + "/online/courseWares/shareToSchool";
    }

    public static String getShareClassIds() {
        return getBaseUrl() + "/online/common/getShareClassIds";
    }

    public static String addShareRecord() {
        return getBaseUrl() + "/online/common/addShareRecord";
    }

    public static String createQuesHomework() {
        return getBaseUrl() + "/homework/quesTeaHomeWork/createQuesHomework";
    }

    /**
     * 作业资源登记：上传到对象存储的题目、答案文件换取文件ID
     */
    public static String uploadUrl() {
        return getBaseUrl() + "/homework/teahomework/uploadHomeworkFile";
    }


    /**
     * These interact endpoints stay on getBaseUrl even though classroom pages use the screen host.
     * Moving one kind of address does not move the other.
     */
    public static String getServiceInfo() {
        return getBaseUrl() + "/screen/interact/getServiceInfo";
    }

    public static String saveUploadAddress() {
        return getBaseUrl() + "/screen/interact/saveUploadAddress";
    }

    public static String getClassActivityInfo() {
        return getBaseUrl() + "/znbk/classactivity/getClassActivityInfo";
    }

    public static String getTeaCorrectQuesList() {
        return getBaseUrl() + "/homework/cloudexam/getTeaCorrectQuesList";
    }

    public static String getWrongQuesAnalysis() {
        return getBaseUrl() + "/homeworkstatic/analysis/getWrongQuesAnalysis";
    }

    public static String correctStudentListByFirstBigQue() {
        return getBaseUrl() + "/homework/teahomework/correctStudentListByFirstBigQue";
    }

    public static String markQuestionCorrection() {
        return getBaseUrl() + "/homework/teahomework/markQuestionCorrection";
    }

    public static String getQueWorkInfoByWorkId() {
        return getBaseUrl() + "/homework/quesTeaHomeWork/getQueWorkInfoByWorkId";
    }

    /**
     * All three draft endpoints here and below use the path segment teaHomeworkDarft. The method
     * names spell the word differently, and only the string reaches the server.
     */
    public static String getDraftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/getDarftById";
    }

    public static String getQuestionDraftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/getQuesDarftById";
    }

    public static String delHomeworkById() {
        return getBaseUrl() + "/homework/teahomework/delHomeworkById";
    }

    public static String deleteDraftById() {
        return getBaseUrl() + "/homework/teaHomeworkDarft/delDarftById";
    }

    public static String bindDevice() {
        return getBaseUrl() + "/screen/Msg/bindDevice";
    }

    public static String regionalSchoolList() {
        return getBaseUrl() + "/base/baseclient/regionalSchoolList";
    }

    public static String regionalQuery() {
        return getBaseUrl() + "/base/baseclient/regionalQuery";
    }

    public static String getPaperQuestionInfo() {
        return getBaseUrl() + "/questionbank/xkw/getPaperQuestionInfo";
    }

    public static String stuDoHomework() {
        return getBaseUrl() + "/homework/stuhomework/stuDoHomework";
    }

    public static String getTeaCardTemplateList() {
        return getBaseUrl() + "/homework/teahomework/getTeaCardTemplateList";
    }

    public static String deleteTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/deleteTeaCardTemplate";
    }

    public static String saveTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/saveTeaCardTemplate";
    }

    public static String editTeaCardTemplate() {
        return getBaseUrl() + "/homework/teahomework/editTeaCardTemplate";
    }

    public static String getExamInfo() {
        return getBaseUrl() + "/homework/cloudexam/getExamInfo";
    }

    public static String getExamTeacherList() {
        return getBaseUrl() + "/homework/cloudexam/getExamTeacherList";
    }

    public static String setCorrectType() {
        return getBaseUrl() + "/homework/teahomework/setCorrectType";
    }

    public static String saveCorrectResult() {
        return getBaseUrl() + "/homework/stuhomework/saveCorrectResult";
    }

    public static String repulseStuHomework() {
        return getBaseUrl() + "/homework/stuhomework/repulseStuHomework";
    }

    public static String getDictList() {
        return getBaseUrl() + "/base/basedict/getDictList";
    }

    /**
     * This differs from stuDoHomework only by the _TK suffix on the path. getStuDoHomeworkTk near
     * the end returns this same URL.
     */
    public static String stuDoHomeworkTk() {
        return getBaseUrl() + "/homework/stuhomework/stuDoHomework_TK";
    }

    public static String getDtQuestionBatch() {
        return getBaseUrl() + "/testbank/DtQuestion/getDtQuestionBatch";
    }

    /**
     * The log endpoint uses underscore-separated segments under a log prefix. It is still
     * concatenated onto getBaseUrl like the rest.
     */
    public static String saveDeviceLog() {
        return getBaseUrl() + "/log/log_service/save_device_log";
    }

    public static String deleteNoticeId() {
        return getBaseUrl() + "/public/deleteNoticeId";
    }

    public static String editHomeWorkMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/editHomeWorkMicroCourse";
    }

    public static String saveHomeWorkMicroCourse() {
        return getBaseUrl() + "/homework/teahomework/saveHomeWorkMicroCourse";
    }

    public static String getTeaUnreadMessageCount() {
        return getBaseUrl() + "/public/interact/getTeaUnreadMessageCount";
    }

    public static String getAllSubjectList() {
        return getBaseUrl() + "/resource/subject/getAllSubjectList";
    }

    public static String getAllGradeList() {
        return getBaseUrl() + "/resource/grade/getAllGradeList";
    }

    public static String shareTeaHomeWork() {
        return getBaseUrl() + "/homework/quesTeaHomeWork/shareTeaHomeWork";
    }

    public static String getTeaStuInteractContent() {
        return getBaseUrl() + "/public/interact/getTeaStuInteractContent";
    }

    public static String relayInteractContent() {
        return getBaseUrl() + "/public/interact/relayInteractContent";
    }

    public static String saveInteractContent() {
        return getBaseUrl() + "/public/interact/saveInteractContent";
    }

    public static String setStuProhibit() {
        return getBaseUrl() + "/public/interact/setStuProhibit";
    }

    public static String getStuIsProhibit() {
        return getBaseUrl() + "/public/interact/getStuIsProhibit";
    }

    public static String teaSendNotice() {
        return getBaseUrl() + "/public/teaSendNotice";
    }

    public static String addFeedBack() {
        return getBaseUrl() + "/base/feedback/addFeedBack";
    }

    public static String getHotFix() {
        return getBaseUrl() + "/public/commonPublic/getHotFix";
    }

    public static String ocrSearchQuestions() {
        return getBaseUrl() + "/questionbank/jyeooques/ocrSearchQues";
    }

    /**
     * The student-service branch returns a full page URL because xxqPublishUrl already includes
     * its path. The other branches return bare hosts. On the test branch, for example, the result
     * is the port-1001 nav host with nothing appended.
     */
    public static String getDashboardPublishUrl() {
        String url;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            url = xxqPublishUrl;
        } else if (EnvironmentConfig.isTestUrl()) {
            url = navPort1001Host;
        } else if (EnvironmentConfig.isXwTestUrl()) {
            url = navPort1012Host;
        } else {
            url = EnvironmentConfig.getCustomUrl();
        }
        return url;
    }

    /**
     * 即时通讯服务地址和端口
     */
    public static String[] getImServiceAddress() {
        // This returns a fresh array on every call, so a caller may modify its copy. Index 0 is
        // the host and index 1 is the port as a string, which callers must parse before opening a
        // socket.
        // Runs and tests point it elsewhere with SP_TEST "imServiceAddress" ("host:port").
        return KeyValueStore.open("SP_TEST").getString("imServiceAddress", "im_service.school.example:7901").split(":");
    }

    /**
     * 获取应用更新信息
     *
     * @return
     */
    public static String getAppUpdateInfo() {
        // This is built like the other endpoints, as a fixed path on getBaseUrl, so it follows the
        // custom URL in every environment.
        return getBaseUrl() + "/base/appUpdate/getAppUpdateInfo";

    }

    /**
     * 补全文件地址，已是完整地址时原样返回
     *
     * @param usePrimary 是否使用主文件服务器地址
     * @param baseUrl
     * @return
     */
    public static String resolveFileUrl(boolean usePrimary, String baseUrl) {

        // Null and empty input both return an empty string rather than null. Callers can
        // concatenate or compare the result without a null check.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        boolean notRightUrl = false;
        if (!baseUrl.startsWith("http") && !baseUrl.startsWith("www.") && !baseUrl.startsWith("fs.files") &&
                !baseUrl.startsWith("fs.school")) {
            notRightUrl = true;
        }
        // A relative path gets the chosen base prepended with no separator added, relying on the
        // base's trailing slash. With usePrimary true and input a/b.png, the result is the primary
        // base followed directly by a/b.png. Complete addresses pass through unchanged.
        return notRightUrl ?(usePrimary?(getPrimaryFsBaseUrl()+baseUrl):(getSecondaryFsBaseUrl()+baseUrl)):baseUrl;
    }

    /**
     * 使用主文件服务器补全地址
     *
     * @param url
     * @return
     */
    public static String toPrimaryFileUrl(String url) {
        // This fixes usePrimary to true. toIclassFileUrl and toFileUrl both route through here, so
        // all three give identical results.
        return resolveFileUrl(true, url);
    }

    /**
     * 校验资源文件md5
     *
     * @return
     */
    public static String validateMd5() {
        return getBaseUrl() + "/resource/resource/validatemd5";
    }

    //去掉文件服务器地址前缀
    public static String stripBaseUrl(String url){
        // The secondary base is removed first, then the primary. String.replace removes every
        // occurrence, not only a leading one. Because both default bases end in a slash, a full
        // file URL comes back as the bare relative path that resolveFileUrl accepts. A null url
        // throws NullPointerException, since replace is called on it directly.
        return url.replace(getSecondaryFsBaseUrl(),"").replace(getPrimaryFsBaseUrl(),"");
    }

    /**
     * The case order matches getRootUrl: student service, test, the isXwTestUrl environment, then
     * the custom URL. Here the learning-wall page path is appended once after the branch, so every
     * environment receives the same path.
     */
    public static String getLearningWallUrl() {
        String learningAreaUrl;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            learningAreaUrl = studentH5Host;
        } else if (EnvironmentConfig.isTestUrl()) {
            learningAreaUrl = navPort1002Host;
        } else if(EnvironmentConfig.isXwTestUrl()){
            learningAreaUrl = navPort1006Host;
        }else {
            learningAreaUrl = EnvironmentConfig.getCustomUrl();
        }
        return learningAreaUrl+"/pages/inquiry1/learningWall/learningWall";
    }

    /**
     * On the isXwTestUrl branch this uses the portless xwTestWebHost, whereas the isTestUrl branch
     * uses the port-1003 host. The class-learning path is appended after the branch.
     */
    public static String getClassLearningUrl() {
        String clasLearningAreaUrl;
        if (EnvironmentConfig.isStudentServiceUrl()) {
            clasLearningAreaUrl = ydskHost;
        } else if (EnvironmentConfig.isTestUrl()) {
            clasLearningAreaUrl = webtestPort1003Host;
        } else if(EnvironmentConfig.isXwTestUrl()){
            clasLearningAreaUrl = xwTestWebHost;
        }else {
            clasLearningAreaUrl = EnvironmentConfig.getCustomUrl();
        }
        return clasLearningAreaUrl+"/classtudy/classLearning";
    }

    /**
     * A file path completed with the primary file server, as resolveFileUrl(true, url).
     */
    public static String toIclassFileUrl(String url) {
        // This gives the same result as toFileUrl; both simply forward to toPrimaryFileUrl.
        return toPrimaryFileUrl(url);
    }

    public static String toFileUrl(String url) {
        return toPrimaryFileUrl(url);
    }

    /**
     * An uploaded object key completed with the secondary (OSS) file server.
     */
    public static String addAliYunUrlIfNeed(String url) {
        // This passes usePrimary false, so relative keys are completed with getSecondaryFsBaseUrl.
        // Empty input and complete addresses behave exactly as in resolveFileUrl.
        return resolveFileUrl(false, url);
    }

    /**
     * getOssUrl returns the secondary base and getOssUrlOld the primary. Each is read fresh from
     * SP_TEST with its trailing slash.
     */
    public static String getOssUrl() {
        return getSecondaryFsBaseUrl();
    }

    public static String getOssUrlOld() {
        return getPrimaryFsBaseUrl();
    }

    /**
     * The remaining methods are aliases that return another getter's URL. Path changes belong in
     * the target methods, and the aliases pick them up automatically.
     */
    public static String getSchoolCatalogue() {
        return getStructureCatalogList();
    }

    public static String getStuDoHomeworkTk() {
        return stuDoHomeworkTk();
    }

    public static String getResetPassWord() {
        return resetPassWord();
    }

    public static String delStu() {
        return delUsers();
    }

    public static String getClassRoomReportList() {
        return getReportList();
    }
}
