/*
 * Turns picked question-bank models of two kinds, YQTikuQuesModel and JYTiKuQuesModel, into the
 * nested homework structure: HomeWorkBean holds BigQuesBean groups, each group holds SmallQuesBean
 * items, and some items hold SSQuesBean sub-questions. setQuesList2HomeworkBean sends each model
 * through addQuesItem2HomeWork, which uses hasInGroup to find a group with the same type or
 * getNewGroupBigQues to start one, then getNewSmallBean to append the item and total the group's
 * score; sortBigSmall then orders the groups. Other helpers keep the selected-question list
 * (remove, refresh, look up by ID, cap its size with a toast) and clear HomeWorkCache entries.
 * Further helpers classify type ids as objective, two-level or multi-choice and give their display
 * names. getJyeooQuesType reads the Jyeoo type list cached in HomeWorkCache, so group names,
 * objective checks and Jyeoo scores depend on that cache being filled.
 */
package com.brasavia.pptAssistant.homework.tiku;

import android.text.TextUtils;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.homework.choose.tiku.bean.YQTikuQuesModel;
import com.brasavia.pptAssistant.homework.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.SSQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.custom.ScoreFormatter;
import com.brasavia.pptAssistant.homework.entity.ITikuQuesModel;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.jyeoo.response.QuesTypeResponse;
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel;
import com.brasavia.pptAssistant.homework.school.SchoolPermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 作业相关的工具类
 */
public class HomeWorkTikuHelper {
    /**
     * Highest total question count checkSumSizeOut accepts when the source is not Jyeoo; the next
     * constant is the lower cap used for Jyeoo.
     */
    private static final int OTHER_MAX_SIZE = 100;
    private static final int JYEOO_MAX_SIZE = 40;

    /**
     * Does nothing for a null bean or a null or empty group list. Otherwise it sorts groups by
     * typeid, then by subtype, both ascending, except when hwTypeCode is "104", where groups keep
     * the order they were added in. ScoreFormatter.refreshBigQuesList runs in both cases. Example:
     * groups with (typeid, subtype) of (2,1), (1,3), (1,1) end up as (1,1), (1,3), (2,1).
     */
    public static void sortBigSmall(HomeWorkBean mHomeWorkBean) {
        if (mHomeWorkBean != null && mHomeWorkBean.getQuesdatas() != null && !mHomeWorkBean.getQuesdatas().isEmpty()) {
            if (!TextUtils.equals(mHomeWorkBean.getHwTypeCode(), "104")) {
                Collections.sort(mHomeWorkBean.getQuesdatas(), new Comparator<BigQuesBean>() {
                    @Override
                    public int compare(BigQuesBean o1, BigQuesBean o2) {
                        if (o1.getTypeid() == o2.getTypeid()) {
                            return Integer.compare(o1.getSubtype(), o2.getSubtype());
                        }
                        return Integer.compare(o1.getTypeid(), o2.getTypeid());
                    }
                });
            }
            ScoreFormatter.refreshBigQuesList(mHomeWorkBean.getQuesdatas());
        }
    }

    /**
     * mQuesList must be non-null. The list order decides which group each model creates first, and
     * so the bigIndex and title each group gets before sorting. An ID that appears twice yields
     * two small questions.
     */
    public static HomeWorkBean setQuesList2HomeworkBean(List<ITikuQuesModel> mQuesList) {
        HomeWorkBean mHomeWorkBean = new HomeWorkBean();
        mHomeWorkBean.setQuesdatas(new ArrayList<>());
        for (int i = 0; i < mQuesList.size(); i++) {
            addQuesItem2HomeWork(mHomeWorkBean, mQuesList.get(i));
        }
        sortBigSmall(mHomeWorkBean);
        return mHomeWorkBean;
    }

    /**
     * The new group is filled before it is appended. As a result, getNewGroupBigQues sees the list
     * size before the append and uses it as the new group's zero-based bigIndex. Example: with two
     * groups present, the new one gets bigIndex 2, and intToChinese receives 3 for its title.
     */
    public static void addQuesItem2HomeWork(HomeWorkBean mHomeWorkBean, ITikuQuesModel mTikuQuesModel) {

        BigQuesBean bigQues = hasInGroup(mHomeWorkBean, mTikuQuesModel);
        if (bigQues != null) {
            getNewSmallBean(mTikuQuesModel, bigQues);
        } else {
            bigQues = getNewGroupBigQues(mHomeWorkBean, mTikuQuesModel);
            getNewSmallBean(mTikuQuesModel, bigQues);
            mHomeWorkBean.getQuesdatas().add(bigQues);
        }
    }

    /**
     * Fills the group's type data from the model. A YQ model gives typeid = type, its own subtype,
     * and halfscore 1 when it is multi-choice. A Jyeoo model gives typeid = cate and subtype fixed
     * at 1, and its name comes from the cached type list. A model of neither kind leaves the type
     * fields unset. The group starts with an empty item list and count 0, and it is not added to
     * the bean here.
     */
    public static BigQuesBean getNewGroupBigQues(HomeWorkBean mHomeWorkBean, ITikuQuesModel mTikuQuesModel) {
        BigQuesBean bigQues = new BigQuesBean();
        bigQues.setId(StringUtils.getUUID());

        bigQues.setVersion(3);
        if (mTikuQuesModel instanceof YQTikuQuesModel) {
            YQTikuQuesModel mQuesModel = (YQTikuQuesModel) mTikuQuesModel;
            bigQues.setTypeid(mQuesModel.getData().getType());
            bigQues.setTypename(getYQAndSchoolQuesName(mQuesModel));
            bigQues.setSubtype(mQuesModel.getData().getSubtype());
            bigQues.setHalfscore(isYQMultiChoiceQues(mQuesModel) ? 1 : 0);
        } else if (mTikuQuesModel instanceof JYTiKuQuesModel) {
            JYTiKuQuesModel mQuesModel = (JYTiKuQuesModel) mTikuQuesModel;
            bigQues.setTypeid(mQuesModel.getCate());
            bigQues.setTypename(getJyeooQuesType(mQuesModel.getCate()).getJyeooTypeName());
            bigQues.setSubtype(1);
            bigQues.setHalfscore(isJyeooMultiChoiceQues(mQuesModel.getCate()) ? 1 : 0);
        }

        /*整合数据*/
        bigQues.setBigIndex(mHomeWorkBean.getQuesdatas().size());
        // The title numbers groups from 1, while bigIndex counts from 0.
        bigQues.setTitle(StringUtils.intToChinese(bigQues.getBigIndex() + 1) + "、" + bigQues.getTypename());
        bigQues.setQues(new ArrayList<>());
        bigQues.setQuecount(0);
        return bigQues;
    }


    /**
     * Despite its name, this appends a new item to bigQues and then recomputes the group's
     * bigscore and quecount. smallIndex counts from 1, so the first item in a group gets 1. The
     * item also copies bigIndex and typeid from the group, so the group must be set up first.
     */
    public static void getNewSmallBean(ITikuQuesModel mTikuQuesModel, BigQuesBean bigQues) {
        SmallQuesBean smallQues = new SmallQuesBean();
        smallQues.setId(StringUtils.getUUID());
        smallQues.setQuestionId(mTikuQuesModel.getID());
        smallQues.setSmallIndex(bigQues.getQues().size() + 1);
        smallQues.setBigIndex(bigQues.getBigIndex());
        smallQues.setTypeId(bigQues.getTypeid());

        if (mTikuQuesModel instanceof YQTikuQuesModel) {

            YQTikuQuesModel mQuesModel = (YQTikuQuesModel) mTikuQuesModel;
            smallQues.setHalfscore(isYQMultiChoiceQues(mQuesModel) ? 1 : 0);
            smallQues.setDifficulty(mQuesModel.getData().getDifficulty());
            smallQues.setIsphoto(1);
            smallQues.setIscorrect(1);

            // In a two-level question, the item takes its answer, detail, option count and score
            // from the first qs entry only, and it has no sub-questions. Otherwise each qs entry
            // becomes an SSQuesBean. In that case the item's opinionCount is the number of
            // entries, its answer is empty, and its score is the sum of the entry scores. Example:
            // entries scored 2, 3 and 5 give score 10 and opinionCount 3.
            if (HomeWorkTikuHelper.isTwoLevel(bigQues.getTypeid(), mQuesModel)) {
                YQTikuQuesModel.DataBean.QsBean mQesBean = mQuesModel.getData().getQs().get(0);
                smallQues.setAnswer(HomeWorkTikuHelper.getQsAnswer(mQuesModel.getData().isSchool(), mQesBean.getAns()));
                smallQues.setAnswerDetail(mQesBean.getAns_details());
                smallQues.setOpinionCount(HomeWorkTikuHelper.getOpinionCount(mQuesModel.getData().isSchool(), mQesBean));
                smallQues.setScore(mQesBean.getScore());
                smallQues.setQues(new ArrayList<>());
            } else {
                List<SSQuesBean> ssQuesBeans = new ArrayList<>();
                smallQues.setQues(ssQuesBeans);
                smallQues.setOpinionCount(mQuesModel.getData().getQs().size());

                // Float sum of sub-question scores; it becomes the item's score once the loop
                // ends.
                float bigScore = 0;
                for (int i = 0; i < mQuesModel.getData().getQs().size(); i++) {
                    YQTikuQuesModel.DataBean.QsBean mQesBean = mQuesModel.getData().getQs().get(i);

                    SSQuesBean ssQuesBean = new SSQuesBean();
                    ssQuesBean.setAnswer(HomeWorkTikuHelper.getQsAnswer(mQuesModel.getData().isSchool(), mQesBean.getAns()));
                    ssQuesBean.setScore(mQesBean.getScore());
                    ssQuesBean.setOptioncount(HomeWorkTikuHelper.getOpinionCount(mQuesModel.getData().isSchool(), mQesBean));
                    ssQuesBean.setDifficulty(mQuesModel.getData().getDifficulty());
                    ssQuesBean.setAnswerDetail(mQesBean.getAns_details());
                    ssQuesBeans.add(ssQuesBean);

                    bigScore += mQesBean.getScore();
                }
                smallQues.setAnswer("");
                smallQues.setScore(bigScore);
            }
        } else if (mTikuQuesModel instanceof JYTiKuQuesModel) {
            JYTiKuQuesModel mQuesModel = (JYTiKuQuesModel) mTikuQuesModel;

            // Jyeoo items get isphoto and iscorrect 0, where YQ items get 1. opinionCount is the
            // options count when it is non-zero, and otherwise the answers count. Example: null
            // options with 2 answers gives 2; 4 options gives 4. The score is the cached score for
            // the group's typeid, which equals cate; an uncached cate uses the fallback DataBean
            // from getJyeooQuesType.
            smallQues.setHalfscore(isJyeooMultiChoiceQues(mQuesModel.getCate()) ? 1 : 0);
            smallQues.setDifficulty(mQuesModel.getDegree());
            smallQues.setIsphoto(0);
            smallQues.setIscorrect(0);
            smallQues.setQues(new ArrayList<>());
            smallQues.setAnswer(HomeWorkTikuHelper.getQsAnswer(false, mQuesModel.getAnswers()));
            int aopinionCount = mQuesModel.getAnswers() == null ? 0 : mQuesModel.getAnswers().size();
            int bopinionCount = mQuesModel.getOptions() == null ? 0 : mQuesModel.getOptions().size();
            smallQues.setOpinionCount(bopinionCount == 0 ? aopinionCount : bopinionCount);
            // getQsAnswer with false always takes the getYQQsAnswer path, so list answers are
            // joined with commas.
            smallQues.setScore(HomeWorkTikuHelper.getJyeooQuesType(bigQues.getTypeid()).getScore());
        }
        bigQues.getQues().add(smallQues);

        /*重新统计大题中分值*/
        bigQues.setBigscore(0);
        // The total is rebuilt from every item, not just increased by the new one, so it stays
        // correct whatever bigscore held before. Example: existing items of 5 and 10 plus a new 3
        // give 18.
        for (SmallQuesBean mSQB : bigQues.getQues()) {
            bigQues.setBigscore(bigQues.getBigscore() + mSQB.getScore());
        }
        bigQues.setQuecount(bigQues.getQues().size());

    }


    /*获取试题所在的组*/
    public static BigQuesBean hasInGroup(HomeWorkBean mHomeWorkBean, ITikuQuesModel mTikuQuesModel) {
        BigQuesBean bigQuesBean;
        for (int i = 0; i < mHomeWorkBean.getQuesdatas().size(); i++) {
            bigQuesBean = mHomeWorkBean.getQuesdatas().get(i);
            if (mTikuQuesModel instanceof YQTikuQuesModel) {
                YQTikuQuesModel mQuesModel = (YQTikuQuesModel) mTikuQuesModel;
                if (bigQuesBean.getTypeid() == mQuesModel.getData().getType()
                        && bigQuesBean.getSubtype() == mQuesModel.getData().getSubtype()) {
                    return bigQuesBean;
                }
            } else if (mTikuQuesModel instanceof JYTiKuQuesModel) {
                JYTiKuQuesModel mQuesModel = (JYTiKuQuesModel) mTikuQuesModel;
                if (bigQuesBean.getTypeid() == mQuesModel.getCate()) {
                    return bigQuesBean;
                }
            }
        }
        return null;
    }

    /**
     * true 是客观题   false是主观题
     */
    public static boolean isObj(String hwTypeCode, int quesTypeId) {
        // A switch on a String throws NullPointerException for a null hwTypeCode. "101" and "102"
        // share the fixed YQ id list. "103" counts as objective when the cached type's objOrSub is
        // 1. "104" defers to SchoolPermissionUtils. Any other code is treated as subjective.
        switch (hwTypeCode) {
            //一起教
            case "101":
            case "102": {
                return isYQObj(quesTypeId);
            }

            //晶优
            case "103":
                return getJyeooQuesType(quesTypeId).getObjOrSub() == 1;
            //校本题库
            case "104":
                return SchoolPermissionUtils.isObj(quesTypeId);

            default:
                return false;
        }
    }

    //判断是不是客观题
    private static boolean isYQObj(int type) {
        // The list is rebuilt on every call, and the int is boxed for contains.
        List<Integer> typeList = Arrays.asList(4, 5, 6, 8, 9, 1002, 1003, 2002, 2003,
                2004, 2005, 2006, 2007, 2008, 2009, 2010, 3002, 3004, 3005,
                3006, 4002, 4003, 4004, 5318, 5321, 5328, 5329, 5332, 5334,
                5335, 5343, 5344, 5345, 5346, 5347, 5348, 5353, 5212, 5217,
                5227, 5228, 5229, 5230, 5208, 5213);
        return typeList.contains(type);
    }

    /**
     * 是否双层
     */
    public static boolean isTwoLevel(int typeId, YQTikuQuesModel quesModel) {
        // For school questions the decision rests only on the model passed to
        // SchoolPermissionUtils, and typeId is ignored. For other questions, only typeId is
        // checked against the fixed list.
        if (quesModel.getData().isSchool()) {
            return SchoolPermissionUtils.isTwoLevel(quesModel);
        }
        return isYQTwoLevel(typeId);
    }

    private static boolean isYQTwoLevel(int type) {

        List<Integer> typeList = Arrays.asList(1, 2, 3, 4, 5, 6, 8, 1001, 2001,
                3001, 4001, 1002, 2002, 3002, 4002, 3003, 5206, 5207, 5209, 5216,
                5219, 5224, 5225, 5226, 5301, 5302, 5304, 5310, 5316, 5323,
                5335, 5336, 5340, 5342, 5345, 5349, 5350, 5353);

        return typeList.contains(type);
    }


    //是不是晶优
    public static boolean isJingYou(String hwTypeCode) {
        // "103" is the only code treated as Jyeoo; isObj uses the same code.
        return TextUtils.equals(hwTypeCode, "103");
    }

    //是不是易起教
    public static boolean isYiqi(String hwTypeCode) {
        // True for either code that getHwTypeCode can return.
        return TextUtils.equals(hwTypeCode, "101")
                || TextUtils.equals(hwTypeCode, "102");
    }

    public static String getHwTypeCode(boolean isFamily) {
        // true maps to "101" and false to "102"; isObj and isYiqi treat both codes alike.
        return isFamily ? "101" : "102";
    }

    public static boolean isEnglishTeacher() {
        // Compares the session's subject id with two fixed ids; TextUtils.equals makes a null id
        // return false.
        return TextUtils.equals(UserSession.getSubjectId(), "3") || TextUtils.equals(UserSession.getSubjectId(), "12");
    }

    public static String getYQAndSchoolQuesName(YQTikuQuesModel mQuesModel) {
        // School names are looked up by type alone; other names depend on both subtype and type.
        if (mQuesModel.getData().isSchool()) {
            return SchoolPermissionUtils.getQuesTypeName(mQuesModel.getData().getType());
        }
        return getYQQuesTypeName(mQuesModel.getData().getSubtype(), mQuesModel.getData().getType());
    }

    /**
     * School answers are formatted by SchoolPermissionUtils; all others go through getYQQsAnswer.
     */
    public static String getQsAnswer(boolean isSchool, Object ans) {
        if (isSchool) {
            return SchoolPermissionUtils.getAnswer(ans);
        }
        return getYQQsAnswer(ans);
    }

    /**
     * Same school/YQ split as getQsAnswer. On the YQ side, the count is the length of the opts
     * array.
     */
    public static int getOpinionCount(boolean isSchool, YQTikuQuesModel.DataBean.QsBean mQsBean) {
        if (isSchool) {
            return SchoolPermissionUtils.getOpinionCount(mQsBean);
        }
        return getYQOpinionCount(mQsBean);
    }

    private static boolean isYQMultiChoiceQues(YQTikuQuesModel mQuesModel) {
        return isYQMultiChoiceQues(mQuesModel.getData().getSubtype(), mQuesModel.getData().getType());
    }

    /**
     * Only cate 3 counts as multi-choice, which gives the Jyeoo group and its items halfscore 1.
     */
    private static boolean isJyeooMultiChoiceQues(int cate) {
        return cate == 3;
    }

    private static boolean isYQMultiChoiceQues(int subType, int type) {
        List<Integer> typeList = Arrays.asList(1001, 2001, 3001, 4001, 5302, 5304, 5310, 5323, 5349, 5209);
        // && binds tighter than ||, so type 2 is always multi-choice, and a listed type is
        // multi-choice only when subtype is not 1. Example: type 1001 with subtype 1 gives false,
        // with subtype 3 gives true; type 2 with subtype 1 gives true.
        return typeList.contains(type) && subType != 1 || type == 2;
    }

    /**
     * 一起教老师常用题型
     */
    public static String getYQQuesTypeName(int subtype, int type) {
        // Starts as "" and stays "" for any type not listed. For 1001, 2001, 3001 and 4001 the
        // name depends on subtype 1 to 4, and any other subtype also gives "". Several ids share
        // one name, for example 1002, 2002, 3002 and 4002, so a name does not identify a single
        // type.
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "单选题";
                break;
            case 2:
                typeName = "多选题";
                break;
            case 3:
                typeName = "判断题";
                break;
            case 4:
                typeName = "填空题";
                break;
            case 1001:
            case 2001:
            case 3001:
            case 4001:
                if (subtype == 1) {
                    typeName = "单项选择题";
                } else if (subtype == 2) {
                    typeName = "双项选择题";
                } else if (subtype == 3) {
                    typeName = "多项选择题";
                } else if (subtype == 4) {
                    typeName = "不定项选择题";
                }

                break;
            case 6:
                typeName = "作文题";
                break;
            case 9:
                typeName = "复合题";
                break;
            case 8:
                typeName = "连线题";
                break;

            case 1002:
            case 2002:
            case 3002:
                typeName = "填空题";
                break;
            case 2004:
                typeName = "实验题";
                break;
            case 2005:
                typeName = "模块选做题";
                break;
            case 2006:
                typeName = "作图题";
                break;
            case 2007:
                typeName = "科普阅读题";
                break;
            case 2008:
                typeName = "简答题";
                break;
            case 2010:
                typeName = "综合应用题";
                break;
            case 5:
            case 1003:
            case 2003:
                typeName = "解答题";
                break;

            case 4002:
                typeName = "填空题";
                break;
            case 4003:
                typeName = "非选择题";
                break;
            case 2009:
            case 4004:
                typeName = "计算题";
                break;
            case 3003:
                typeName = "判断题";
                break;
            case 3004:
                typeName = "简答题";
                break;
            case 3005:
                typeName = "非选择题";
                break;
            case 3006:
                typeName = "连线题";
                break;
            case 5201:
                typeName = "听对话选择最佳答案";
                break;
            case 5202:
                typeName = "听独白选择最佳答案";
                break;
            case 5203:
                typeName = "听对话填表格";
                break;
            case 5204:
                typeName = "听独白填表格";
                break;
            case 5205:
                typeName = "听对话完成句子";
                break;
            case 5206:
                typeName = "听独白完成句子";
                break;
            case 5207:
                typeName = "听独白补全短文";
                break;
            case 5208:
                typeName = "听对话回答问题";
                break;
            case 5209:
                typeName = "单项选择";
                break;
            case 5210:
                typeName = "完形填空";
                break;
            case 5211:
                typeName = "阅读理解-阅读选择";
                break;
            case 5212:
                typeName = "阅读理解-阅读回答问题";
                break;
            case 5213:
                typeName = "阅读理解-阅读完成句子";
                break;
            case 5214:
                typeName = "阅读理解-阅读填表格";
                break;
            case 5215:
                typeName = "阅读理解-阅读判断";
                break;
            case 5216:
                typeName = "阅读理解-信息匹配";
                break;
            case 5217:
                typeName = "混合型阅读";
                break;
            case 5218:
                typeName = "单词连线";
                break;
            case 5219:
                typeName = "句子填空";
                break;
            case 5220:
                typeName = "对话填空";
                break;
            case 5221:
                typeName = "短文填空";
                break;
            case 5222:
                typeName = "选词填空";
                break;
            case 5223:
                typeName = "句型转换";
                break;
            case 5224:
                typeName = "完成句子";
                break;
            case 5225:
                typeName = "完成对话";
                break;
            case 5226:
                typeName = "补全对话";
                break;
            case 5227:
                typeName = "汉译英";
                break;
            case 5228:
                typeName = "英译汉";
                break;
            case 5229:
                typeName = "改错";
                break;
            case 5230:
                typeName = "书面表达";
                break;

            case 5301:
                typeName = "听句子选图片";
                break;
            case 5302:
                typeName = "听句子选最佳选项";
                break;
            case 5303:
                typeName = "听句子看图片选句子";
                break;
            case 5304:
                typeName = "听对话选图片";
                break;
            case 5305:
                typeName = "听对话选最佳选项";
                break;
            case 5306:
                typeName = "听对话表格选择";
                break;
            case 5307:
                typeName = "听独白选最佳选项";
                break;
            case 5308:
                typeName = "听独白选最佳选项填表格";
                break;
            case 5309:
                typeName = "听独白选择意思相近的词语";
                break;
            case 5310:
                typeName = "听音辩词";
                break;
            case 5311:
                typeName = "听力排序";
                break;
            case 5312:
                typeName = "听力判断";
                break;
            case 5313:
                typeName = "听对话填表格";
                break;
            case 5314:
                typeName = "听独白填表格";
                break;
            case 5315:
                typeName = "听对话完成句子";
                break;
            case 5316:
                typeName = "听句子完成句子";
                break;
            case 5317:
                typeName = "听独白完成句子";
                break;
            case 5318:
                typeName = "听独白问题填空";
                break;
            case 5319:
                typeName = "听对话补全对话";
                break;
            case 5320:
                typeName = "听独白补全短文";
                break;
            case 5321:
                typeName = "听力信息转述";
                break;
            case 5322:
                typeName = "听句子连线";
                break;
            case 5323:
                typeName = "单项选择";
                break;
            case 5324:
                typeName = "完形填空";
                break;
            case 5325:
                typeName = "阅读理解-阅读判断";
                break;
            case 5326:
                typeName = "阅读理解-阅读连线";
                break;
            case 5327:
                typeName = "阅读理解-阅读选择";
                break;
            case 5328:
                typeName = "阅读理解-阅读n选n";
                break;
            case 5329:
                typeName = "阅读理解-阅读回答问题";
                break;
            case 5330:
                typeName = "阅读理解-阅读完成句子";
                break;
            case 5331:
                typeName = "阅读理解-表格信息";
                break;
            case 5332:
                typeName = "阅读理解-阅读翻译句子";
                break;
            case 5333:
                typeName = "阅读理解-短文排序";
                break;
            case 5334:
                typeName = "混合型阅读";
                break;
            case 5335:
                typeName = "语音与单词";
                break;
            case 5336:
                typeName = "句子填空";
                break;
            case 5337:
                typeName = "对话填空";
                break;
            case 5338:
                typeName = "短文填空";
                break;
            case 5339:
                typeName = "方框选词";
                break;
            case 5340:
                typeName = "句型运用";
                break;
            case 5341:
                typeName = "补全对话";
                break;
            case 5342:
                typeName = "完成句子";
                break;
            case 5343:
                typeName = "汉译英";
                break;
            case 5344:
                typeName = "英译汉";
                break;
            case 5345:
                typeName = "词组互译";
                break;
            case 5346:
                typeName = "连词成句";
                break;
            case 5347:
                typeName = "短文改错";
                break;
            case 5348:
                typeName = "书面表达";
                break;
            case 5349:
                typeName = "听独白选图片";
                break;
            case 5350:
                typeName = "听力写字母";
                break;
            case 5352:
                typeName = "阅读理解-阅读完成短文";
                break;
            case 5353:
                typeName = "句子改错";
                break;
            case 5351:
                typeName = "语法填空";
                break;
        }
        return typeName;
    }

    //移除相应的题
    public static void removeQuesItem(List<ITikuQuesModel> mSelectedQaus, String id) {
        // Removes every entry with that ID, not just the first. Removing through the iterator
        // allows changes while iterating. x.getID() is called on each entry, so each entry must
        // have a non-null ID.
        Iterator<ITikuQuesModel> it = mSelectedQaus.iterator();
        while (it.hasNext()) {
            ITikuQuesModel x = it.next();
            if (x.getID().equals(id)) {
                it.remove();
            }
        }
    }

    /**
     * In each group, removes at most the first item whose questionId equals quesId, then goes on
     * to the next group. If that item is the group's only one, the whole group is dropped and the
     * whole group list is refreshed. Otherwise only the item is dropped and just that group is
     * refreshed. Items with an empty or null questionId are skipped.
     */
    public static void removeQuesItem2Homework(HomeWorkBean homeWorkBean, String quesId) {
        if (homeWorkBean == null) {
            return;
        }
        Iterator<BigQuesBean> quesIt = homeWorkBean.getQuesdatas().iterator();
        while (quesIt.hasNext()) {
            BigQuesBean item = quesIt.next();
            Iterator<SmallQuesBean> smallQuesIt = item.getQues().iterator();
            while (smallQuesIt.hasNext()) {
                SmallQuesBean next = smallQuesIt.next();
                if (!TextUtils.isEmpty(next.getQuestionId())
                        && next.getQuestionId().equals(quesId)) {
                    if (item.getQues().size() == 1) {
                        quesIt.remove();
                        ScoreFormatter.refreshBigQuesList(homeWorkBean.getQuesdatas());
                    } else {
                        smallQuesIt.remove();
                        ScoreFormatter.refreshBigQues(item);
                    }
                    break;
                }
            }
        }

    }


    public static boolean checkSumSizeOut(int quesSize, List<ITikuQuesModel> mSelectedQaus, boolean isJyeoo) {
        // quesSize is the count already present, and the selection size is added to it before the
        // strict comparison. Exactly at the cap passes. Example for Jyeoo: 30 present plus 11
        // selected is 41, which is over 40, so a toast is shown and true is returned.
        quesSize += mSelectedQaus.size();
        if (isJyeoo) {
            if (quesSize > JYEOO_MAX_SIZE) {
                ToastUtils.show(String.format("最多支持添加%s道题目", JYEOO_MAX_SIZE));
                return true;
            }
        } else if (quesSize > OTHER_MAX_SIZE) {
            ToastUtils.show(String.format("最多支持添加%s道题目", OTHER_MAX_SIZE));
            return true;
        }
        return false;
    }

    /**
     * Every ID in selectlist is removed first, so when isAdd is true they are re-added without
     * duplicates and move to the end of the list. When isAdd is false, the call only removes them.
     * The returned list is the same instance that was passed in, now changed.
     */
    public static List<ITikuQuesModel> refreshSelectList(List<ITikuQuesModel> mSelectedQaus, List<ITikuQuesModel> selectlist, boolean isAdd) {
        for (ITikuQuesModel mTikuQuesModel : selectlist) {
            removeQuesItem(mSelectedQaus, mTikuQuesModel.getID());
        }
        if (isAdd) {
            mSelectedQaus.addAll(selectlist);
        }
        return mSelectedQaus;
    }


    //根据id获取相应的题
    public static ITikuQuesModel getQuesById(String id, List<ITikuQuesModel> mSelectedQaus) {
        // Returns the first match, or null when no entry has the ID.
        int pos = getQuesPosById(id, mSelectedQaus);
        if (pos == -1) {
            return null;
        }
        return mSelectedQaus.get(pos);
    }

    public static int getQuesPosById(String id, List<ITikuQuesModel> mSelectedQaus) {
        for (int i = 0; i < mSelectedQaus.size(); i++) {
            // TextUtils.equals lets null IDs compare without throwing, so a null id finds the
            // first entry whose ID is also null.
            if (TextUtils.equals(mSelectedQaus.get(i).getID(), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears both the selected-question list and the saved homework stored under the key quesId;
     * the overload below does the same under tableId and quesId.
     */
    public static void resetHomeworkLocalCache(String quesId) {
        HomeWorkCache.saveSelectedQues(quesId, new ArrayList<>());
        HomeWorkCache.saveHomeWork(quesId, null);
    }

    public static void resetHomeworkLocalCache(String tableId, String quesId) {
        HomeWorkCache.saveTableSelectedQues(tableId, quesId, new ArrayList<>());
        HomeWorkCache.saveTableHomeWork(tableId, quesId, null);
    }

    /**
     * Counts the opts array; a null array counts as 0.
     */
    private static int getYQOpinionCount(YQTikuQuesModel.DataBean.QsBean mQsBean) {
        if (mQsBean.getOpts() != null) {
            return mQsBean.getOpts().length;
        }
        return 0;
    }

    /**
     * Linear scan of the cached type list that returns the first match on jyeooTypeId. When the
     * cache is null or has no match, it returns a new placeholder built from zeros and an empty
     * string. Callers therefore always get a non-null object and can read its score, name and
     * objOrSub without checking.
     */
    public static QuesTypeResponse.DataBean getJyeooQuesType(int jyeooCate) {
        List<QuesTypeResponse.DataBean> quesTypeDataBeans = HomeWorkCache.getJyeooQuesTypes();
        if (quesTypeDataBeans != null) {
            for (QuesTypeResponse.DataBean typeDataBean : quesTypeDataBeans) {
                if (typeDataBean.getJyeooTypeId() == jyeooCate) {
                    return typeDataBean;
                }
            }

        }
        return new QuesTypeResponse.DataBean(0,"",0);
    }

    /**
     * Only an actual ArrayList is split into elements. Any other value, including another kind of
     * List, becomes a single element through String.valueOf. A null answer becomes the text
     * "null".
     */
    public static String getYQQsAnswer(Object answer) {
        List<String> list = new ArrayList<>();
        if (answer instanceof ArrayList) {
            ArrayList<Object> a = (ArrayList<Object>) answer;
            for (Object ans : a) {
                list.add(String.valueOf(ans));
            }
        } else {
            list.add(String.valueOf(answer));
        }
        // Numeric answers can arrive as doubles, so a trailing ".0" is cut from each value.
        // For example, a single answer 3.0 gives "3". An answer that is not an ArrayList is
        // treated as one element.
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (s.endsWith(".0")) {
                list.set(i, s.substring(0, s.length() - 2));
            }
        }
        // Joins with commas and no spaces. Example: [1.0, 2.0] becomes "1,2".
        String b = TextUtils.join(",", list);
        return b;

    }


}
