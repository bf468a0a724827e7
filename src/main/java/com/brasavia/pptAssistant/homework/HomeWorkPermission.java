/*
 * Decides whether the user may use homework: the user must have a teacher role and at least one
 * sent homework. checkPermission first checks the role, reusing the cached flag when it is true or
 * asking the role API, where non-empty data means teacher. It then checks for sent homework,
 * reusing hasSentHomework or asking the homework list for a positive total. refreshPermission
 * clears both flags, reruns the check with retries tied to a lifecycle owner, and stores the
 * result.
 */
package com.brasavia.pptAssistant.homework;

import androidx.lifecycle.LifecycleOwner;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.retry.RetryOnError;
import com.brasavia.pptAssistant.homework.create.send.response.UserRoleResponse;
import com.brasavia.pptAssistant.homework.response.HomeWorkSentResponse;

import io.reactivex.Observable;

/**
 * 作业权限判断，缓存老师角色和是否发送过作业
 */
public class HomeWorkPermission {
    // 是否是老师角色
    public static boolean isTeacherRole = false;
    // 是否发送过作业
    public static boolean hasSentHomework = false;

    /**
     * 检测作业权限：需为老师角色，且发送过作业
     */
    public static Observable<Boolean> checkPermission() {
        Observable<Boolean> boolObservable;
        // Only a cached true skips the request; false means the role is asked again on each call.
        if (isTeacherRole) {
            boolObservable = Observable.just(true);
        } else {
            boolObservable =
                    HttpOkGoHelper.get(ApiUrls.getUserRole())
                                  .addParam("userId", UserSession.getUserId())
                                  .addParam("roleType", "2")
                                  .toObservable(UserRoleResponse.class)
                                  .compose(RxTransformers.ioToMainTransformer())
                                  .flatMap(userRoleResponse -> Observable.just
                                          (userRoleResponse.getData() != null && !userRoleResponse.getData()
                                                                                                  .isEmpty()));
        }
        return boolObservable.flatMap(aBoolean -> {
            isTeacherRole = aBoolean;
            if (!isTeacherRole) {
                return Observable.just(false);
            } else {
                // checkPermission itself never sets hasSentHomework; only the refreshPermission
                // subscriber caches it.
                if (hasSentHomework) {
                    return Observable.just(true);
                } else {
                    // Asks for the first page of at most 5 items; only total_rows decides the
                    // result.
                    return HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkList())
                                         .addParam("userId", UserSession.getUserId())
                                         .addParam("state", String.valueOf(5))
                                         .addParam("howorkType", "2")
                                         .addParam("page", String.valueOf(1))
                                         .addParam("limit", String.valueOf(5))
                                         .toObservable(HomeWorkSentResponse.class)
                                         .compose(RxTransformers.ioToMainTransformer())
                                         .flatMap(response -> Observable.just(response.data.getTotal_rows() > 0));
                }
            }
        });
    }

    /**
     * 刷新权限
     */
    public static void refreshPermission(LifecycleOwner owner) {
        // Both flags are cleared first so both requests run again. On success the result becomes
        // hasSentHomework; on error the teacher role is cleared.
        isTeacherRole = false;
        hasSentHomework = false;
        HomeWorkPermission.checkPermission()
                          .retryWhen(new RetryOnError())
                          .as(com.rxjava.rxlife.RxLife.as(owner))
                          .subscribe(aBoolean -> hasSentHomework = aBoolean, throwable -> isTeacherRole = false);
    }
}
