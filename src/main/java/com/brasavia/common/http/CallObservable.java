/*
 * Turns an OkGo call into an RxJava Observable of responses and can show a loading view while the
 * request runs. Each subscription clones the call and hands one CallObserver to both the
 * subscriber, as its Disposable, and the call, as its callback, so disposing cancels the request.
 * A success is emitted as onNext and then completed in onFinish. A failure becomes onError with a
 * BaseThrowable subclass, and the hasEmitted flag stops onFinish from completing after an error.
 * Server codes 401 and 402 also post a TokenExpiredEvent.
 */
package com.brasavia.common.http;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.view.CommonLoadView;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CallObservable<T> extends Observable<Response<T>> {
    private static final String TAG = "OkHttpMessage";
    private final Call<T> call;

    private String loadingMessage;
    private boolean showLoading;

    public CallObservable(Call<T> call, boolean showLoading, String loadingMessage) {
        this.call = call;
        this.showLoading = showLoading;
        this.loadingMessage = loadingMessage;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Cloning gives each subscriber its own request, so the same observable can be subscribed
        // more than once.
        Call<T> call = this.call.clone();
        CallObserver<T> callArbiter = new CallObserver<>(call, observer, showLoading, loadingMessage);
        // Delivered before execute, so the subscriber holds the Disposable before any callback can
        // reach it.
        observer.onSubscribe(callArbiter);
        call.execute(callArbiter);
    }

    private static final class CallObserver<T> implements Disposable, Callback<T> {
        /**
         * Created in onStart only when showLoading is set, and dismissed in onFinish.
         */
        private CommonLoadView loadView;
        private final Call<T> call;
        private final Observer<? super Response<T>> observer;

        @SuppressWarnings("WeakerAccess")
        boolean hasEmitted = false;

        private String loadingMessage;
        private boolean showLoading;

        CallObserver(Call<T> call, Observer<? super Response<T>> observer, boolean showLoading, String loadingMessage) {
            this.call = call;
            this.observer = observer;
            this.showLoading = showLoading;
            this.loadingMessage = loadingMessage;
        }

        @Override
        public boolean isDisposed() {
            // The disposed state is the call's cancel state, so a call cancelled elsewhere also
            // counts as disposed.
            return call.isCanceled();
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public void onCacheSuccess(Response<T> response) {
            // A cached response is delivered exactly like a network success.
            onSuccess(response);
        }

        @Override
        public void onError(Response<T> response) {
            // A cancelled call emits nothing, so a disposed subscriber gets no error.
            if (call.isCanceled()) return;
            Throwable throwable = response.getException();
            if (throwable instanceof DateduThrowable) {
                LogUtils.w(TAG, "内部错误 = " + throwable.getMessage());
                int code = ((DateduThrowable) throwable).code;
                // 401/402: the session token is no longer valid
                if (code == 401 || code == 402) {
                    EventBus.getDefault().post(new TokenExpiredEvent());
                    LogUtils.w(TAG, "token 失效");
                }
            } else {
                LogUtils.w(TAG, "网络错误 = " + throwable.getMessage());
                // Any other exception, such as a timeout, is replaced by code -104 with a fixed
                // message; the original message only reaches the log.
                throwable = new NetWorkThrowable(-104, "网络异常，请检查网络后重试！");
            }
            try {
                // Set before emitting so the onFinish that follows does not also call onComplete.
                hasEmitted = true;
                observer.onError(throwable);
            } catch (Throwable throwable1) {
                Exceptions.throwIfFatal(throwable1);
                // If the subscriber's onError throws, both errors go to the global RxJava handler
                // together.
                RxJavaPlugins.onError(new CompositeException(throwable, throwable1));
            }
        }

        @Override
        public void onFinish() {
            // The loading view is dismissed on every finish, even when the call was cancelled.
            if (loadView != null) {
                loadView.dismiss();
            }
            // onSuccess leaves hasEmitted unset, so a success completes here after its onNext,
            // while an error has already terminated the stream.
            if (call.isCanceled() || hasEmitted) return;
            try {
                hasEmitted = true;
                observer.onComplete();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
            }
        }

        // Request URL with its query parameters, for logging
        private String buildRequestUrl(Request request) {
            StringBuilder builder = new StringBuilder(request.getUrl());
            int i = 0;
            Set<Map.Entry<String, List<String>>> parmsSet = request.getParams().urlParamsMap.entrySet();
            for (Map.Entry<String, List<String>> datum : parmsSet) {
                for (String data : datum.getValue()) {
                    // The first value gets ? and the rest get &; for example, /list with
                    // serviceVersion [4] and schoolId [7] gives /list?serviceVersion=4&schoolId=7,
                    // with values unencoded and in map order.
                    builder.append(0 == i++ ? "?" : "&");
                    builder.append(datum.getKey());
                    builder.append("=");
                    builder.append(data);
                }
            }
            return builder.toString();
        }

        @Override
        public void onStart(Request<T, ? extends Request> request) {
            LogUtils.w(TAG, buildRequestUrl(request));
            if (showLoading) {
                // Uses the activity on top at start time; when only setShowLoading was used, the
                // null message is passed to createWithText unchanged.
                loadView = CommonLoadView.createWithText(ActivityUtils.getTopActivity(), loadingMessage);
            }
        }

        @Override
        public void onSuccess(Response<T> response) {
            if (call.isCanceled()) return;
            LogUtils.w(TAG, GsonUtil.toJson(response.body()));
            try {
                observer.onNext(response);
            } catch (Exception e) {
                // Once terminated, errors go to the global handler instead of the observer
                if (hasEmitted) {
                    RxJavaPlugins.onError(e);
                } else {
                    // Before any terminal event, a failing onNext is delivered to the observer as
                    // an error.
                    hasEmitted = true;
                    try {
                        observer.onError(e);
                    } catch (Throwable throwable1) {
                        Exceptions.throwIfFatal(throwable1);
                        RxJavaPlugins.onError(new CompositeException(e, throwable1));
                    }
                }
            }
        }

        @Override
        public void uploadProgress(Progress progress) {

        }

        @Override
        public void downloadProgress(Progress progress) {

        }

        @Override
        public T convertResponse(okhttp3.Response response) throws Throwable {
            return null;
        }
    }
}
