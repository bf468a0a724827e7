/*
 * Caches homework state as JSON in KeyValueStore. The sent and class entities go into the default
 * store and are also kept in static fields, which are reloaded from the store on first read. The
 * chosen draft model, the common Jyeoo cache and the question types go into a per-user store named
 * by prefix plus user ID. The correction-score setting goes into a shared store under a key built
 * from the user ID. The getters turn the cached entities into simple values, with fixed defaults
 * when nothing is cached. fetchCommonCacheSetting loads that setting from the server without
 * saving it.
 */
package com.brasavia.pptAssistant.homework;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity;
import com.brasavia.pptAssistant.homework.create.chosen.model.LocalCacheChosenModel;
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean;
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.response.JyeooQuesTypeResponse;
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel;
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity;
import com.brasavia.pptAssistant.homework.cache.question.Type104Helper;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse;
import com.brasavia.pptAssistant.homework.response.CommonCacheSettingSaveBean;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class HomeWorkCache {
    /**
     * Combined with the user ID to name a separate store for each user, so one user's drafts and
     * caches are not read back for another.
     */
    public static final String HOME_WORK_PREFIX = "HOME_WORK_";
    private static final String SENT_ENTITY_KEY = "SENT_ENTITY";
    private static final String CLASS_ENTITY_KEY = "CLASS_ENTITY";
    private static final String CHOSEN_MODEL_KEY = "CHOSEN_MODEL";
    private static final String COMMON_CACHE_KEY = "COMMON_CACHE";
    private static final String JY_QUES_TYPE_KEY = "JY_QUES_TYPE";

    /**
     * In-memory copies. Each save writes both the store and the field; each getter reads the store
     * only while the field is null.
     */
    private static HomeWorkSentEntity sentEntity;
    private static HomeWorkClassEntity classEntity;

    public static void saveSentEntity(HomeWorkSentEntity entity) {
        KeyValueStore.getDefault().putString(SENT_ENTITY_KEY, GsonUtil.toJson(entity));
        sentEntity = entity;
    }

    public static void saveClassEntity(HomeWorkClassEntity entity) {
        KeyValueStore.getDefault().putString(CLASS_ENTITY_KEY, GsonUtil.toJson(entity));
        classEntity = entity;
    }

    /**
     * A null bundle overwrites the stored entry with an empty string rather than removing it.
     */
    public static void saveChosenModel(@Nullable Bundle bundle) {
        if (bundle == null) {
            KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId()).putString(CHOSEN_MODEL_KEY, "");
            return;
        }
        LocalCacheChosenModel model = new LocalCacheChosenModel();
        // A missing draft state defaults to 2 (the same value as DRAFT_STATE_2); draft ID and type
        // code default to ""; show type defaults to Bundle.getInt's 0.
        model.draftState = bundle.getInt(HomeWorkConstants.DRAFT_STATE_KEY, 2);
        model.draftId = bundle.getString(HomeWorkConstants.DRAFT_ID_KEY, "");
        model.showType = bundle.getInt(HomeWorkConstants.SHOW_TYPE_KEY);
        model.hwTypeCode = bundle.getString(HomeWorkConstants.TIKU_HW_TYPE_CODE_KEY, "");
        KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId())
                .putString(CHOSEN_MODEL_KEY, GsonUtil.toJson(model));
    }

    public static void saveCommonCacheJyeoo(CommonCacheJyeooSaveBean bean) {
        KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId())
                .putString(COMMON_CACHE_KEY, GsonUtil.toJson(bean));
    }

    /**
     * Uses the shared "PPT_ASSISTANT" store with a user-specific key, unlike the other per-user
     * saves; getCommonCacheSetting reads it back with the same key.
     */
    public static void saveCommonCacheSetting(CommonCacheSettingSaveBean bean) {
        KeyValueStore.getStore("PPT_ASSISTANT")
                .putString(UserSession.getUserId() + "_setting_correct_score", GsonUtil.toJson(bean));
    }

    public static void saveJyeooQuesTypes(List<JyeooQuesTypeResponse.DataBean> res) {
        KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId()).putString(JY_QUES_TYPE_KEY, GsonUtil.toJson(res));
    }

    /**
     * If the store holds nothing that parses, the field stays null and the store is read again on
     * every call.
     */
    @Nullable
    public static HomeWorkSentEntity getSentEntity() {
        if (sentEntity == null) {
            sentEntity = GsonUtil.fromJson(KeyValueStore.getDefault().getString(SENT_ENTITY_KEY),
                    HomeWorkSentEntity.class);
        }
        return sentEntity;
    }

    public static HomeWorkClassEntity getClassEntity() {
        if (classEntity == null) {
            classEntity = GsonUtil.fromJson(KeyValueStore.getDefault().getString(CLASS_ENTITY_KEY),
                    HomeWorkClassEntity.class);
        }
        return classEntity;
    }

    /**
     * Rebuilds a Bundle under the same four keys that saveChosenModel read. It returns null when
     * no model parses back.
     */
    public static Bundle getChosenModelBundle() {
        LocalCacheChosenModel localCacheChosenModel = GsonUtil
                .fromJson(KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId()).getString(CHOSEN_MODEL_KEY),
                        LocalCacheChosenModel.class);
        if (localCacheChosenModel == null) {
            return null;
        }
        Bundle bl = new Bundle();
        bl.putInt(HomeWorkConstants.DRAFT_STATE_KEY, localCacheChosenModel.draftState);
        bl.putString(HomeWorkConstants.DRAFT_ID_KEY, localCacheChosenModel.draftId);
        bl.putInt(HomeWorkConstants.SHOW_TYPE_KEY, localCacheChosenModel.showType);
        bl.putString(HomeWorkConstants.TIKU_HW_TYPE_CODE_KEY, localCacheChosenModel.hwTypeCode);
        return bl;
    }

    // 获取缓存的作业ID
    public static String getWorkId() {
        // Returns the class entity's work ID only when the sent entity is a unified report and a
        // class entity exists. Otherwise it returns the sent entity's ID, or "" when no sent
        // entity is cached.
        return getSentEntity() != null && getSentEntity().isUnified_report()
               && getClassEntity() != null ? getClassEntity().getWorkId()
               : (getSentEntity() == null ? "" : getSentEntity().getId());
    }

    public static String getTitle() {
        return getSentEntity() == null ? "作业" : getSentEntity().getTitle();
    }

    public static String getHomeWorkId() {
        return getClassEntity() == null ? "" : getClassEntity().getId();
    }

    public static boolean isExam() {
        return getSentEntity() != null && getSentEntity().isExam();
    }

    public static boolean isPhotoAnswer() {
        return getSentEntity() != null && getSentEntity().isPhotoAnswer();
    }

    public static CommonCacheJyeooSaveBean getCommonCacheJyeoo() {
        return GsonUtil.fromJson(
                KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId()).getString(COMMON_CACHE_KEY),
                CommonCacheJyeooSaveBean.class);
    }

    public static CommonCacheSettingSaveBean getCommonCacheSetting() {
        return GsonUtil.fromJson(
                KeyValueStore.getStore("PPT_ASSISTANT").getString(UserSession.getUserId() + "_setting_correct_score"),
                CommonCacheSettingSaveBean.class);
    }

    public static int getHwType() {
        return getSentEntity() == null ? 0 : getSentEntity().getHwtype();
    }

    public static String getHwTypeCode() {
        // "0" is the fallback when no sent entity is cached; isHwTypeSupported passes this same
        // value to Type104Helper.
        return getSentEntity() == null ? "0" : getSentEntity().getHwtypecode();
    }

    public static boolean isHwTypeSupported() {
        return Type104Helper.isType104(getHwTypeCode());
    }

    public static boolean isHwTypeOne() {
        return getHwType() == 1;
    }

    public static List<JyeooQuesTypeResponse.DataBean> getJyeooQuesTypes() {
        return GsonUtil.fromJsonList(KeyValueStore.getStore(HOME_WORK_PREFIX + UserSession.getUserId()).getString(JY_QUES_TYPE_KEY),
                JyeooQuesTypeResponse.DataBean.class);
    }

    public static boolean isUnifiedReport() {
        return getSentEntity() != null && getSentEntity().isUnified_report();
    }

    public static boolean isUploadWrong() {
        return getSentEntity() != null && getSentEntity().isUploadWrong();
    }

    /**
     * Builds " big " followed, for each big question, by " quesId = " and its small question IDs,
     * each ending in a space. For example, IDs 1 and 2, then 3, give " big  quesId = 1 2  quesId =
     * 3 ".
     */
    private static String buildQuesDescription(HomeWorkBean bean) {
        StringBuilder description = new StringBuilder();
        bean.getQuesdatas();
        description.append(" big ");
        for (BigQuesBean big : bean.getQuesdatas()) {
            big.getQues();
            description.append(" quesId = ");
            for (SmallQuesBean small : big.getQues()) {
                description.append(small.getQuestionId());
                description.append(" ");
            }
        }
        return description.toString();
    }

    /**
     * Example: IDs 7 and 9 give " list = 7 9 ".
     */
    private static String buildTikuQuesDescription(List<BaseTikuQuesModel> quesList) {
        StringBuilder description = new StringBuilder();
        description.append(" list = ");
        for (BaseTikuQuesModel entity : quesList) {
            description.append(entity.getID());
            description.append(" ");
        }
        return description.toString();
    }

    /**
     * Requests the common cache for this user with app type "402"; the response's catch_list is
     * itself a JSON string parsed into the bean. When catch_list is empty, or parsing yields null,
     * a new bean with correct score 0 is returned instead. The result is not stored; callers must
     * call saveCommonCacheSetting themselves.
     */
    public static Observable<CommonCacheSettingSaveBean> fetchCommonCacheSetting() {
        return HttpOkGoHelper.get(ApiUrls.getCommonCatchList())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "402")
                .toObservable(CommonCacheResponse.class)
                .map(commonCacheBean -> {
                    CommonCacheSettingSaveBean bean = TextUtils.isEmpty(commonCacheBean.data.getCatch_list()) ? null
                            : GsonUtil.fromJson(commonCacheBean.data.getCatch_list(), CommonCacheSettingSaveBean.class);
                    if (bean == null) {
                        bean = new CommonCacheSettingSaveBean();
                        bean.setCorrectScore(0);
                    }
                    return bean;
                });
    }
}
