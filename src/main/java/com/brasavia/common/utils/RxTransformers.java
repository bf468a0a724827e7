/*
 * Supplies ObservableTransformer instances for use with compose in RxJava chains: one moves the
 * upstream onto the io scheduler and delivers results on the Android main thread, and others show
 * a loading view for the lifetime of a subscription. Several methods are aliases that return these
 * same transformers under other names.
 */
package com.brasavia.common.utils;

import com.brasavia.common.view.CommonLoadView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {
    /**
     * 空方法
     **/
    public static <T> ObservableTransformer<T, T> emptyTransformer() {
        return upstream -> upstream;
    }


    /**
     * 加载动画Transformer
     **/
    public static <T> ObservableTransformer<T, T> loadingTransformer() {
        return loadingTransformer("");
    }


    /**
     * The view is created through Utils.runOnUiThread because doOnSubscribe runs on whichever
     * thread subscribes. doFinally runs after completion, error or disposal, so the view does not
     * stay up when the stream fails or is cancelled.
     */
    public static <T> ObservableTransformer<T, T> loadingTransformer(final String title) {
        return upstream -> upstream
                // 订阅时，显示加载框
                .doOnSubscribe(disposable -> Utils.runOnUiThread(() -> CommonLoadView.createForApp(title)))
                // 结束后，隐藏加载框
                .doFinally(() -> Utils.runOnUiThread(CommonLoadView::dismissAll));
    }

    public static <T> ObservableTransformer<T, T> loadingTransformerWithValue(final String title, int backgroundId) {
        return upstream -> upstream
                .doOnSubscribe(disposable -> Utils.runOnUiThread(() -> CommonLoadView.createForAppWithColor(title, backgroundId)))
                .doFinally(() -> Utils.runOnUiThread(CommonLoadView::dismissAll));
    }

    /**
     * io to main transformer.
     * 远程建立在子线程中
     * 页面显示 在UI线程中
     *
     * @param <T> the type of the upstream and downstream items
     * @return the observable transformer
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        // subscribeOn moves the upstream subscription to the io scheduler, and observeOn hands
        // each item, error and completion to the main thread, so downstream code may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> showLoading(final String title) {
        return loadingTransformer(title);
    }

    public static <T> ObservableTransformer<T, T> empty() {
        return emptyTransformer();
    }
}
