/*
 * Adapts each OkGo call into a CallObservable that carries the loading options. It wraps that in
 * okrx2's BodyObservable, so subscribers receive response bodies rather than Response objects.
 */
package com.brasavia.common.http;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okrx2.observable.BodyObservable;

import io.reactivex.Observable;

public class ObservableCallAdapter<T> implements CallAdapter<T, Observable<T>> {
    private boolean showLoading;
    private String loadingMessage;

    /**
     * loadingMessage stays null with this constructor.
     */
    public ObservableCallAdapter(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public ObservableCallAdapter(String message) {
        // Giving a message always turns the loading view on.
        this.showLoading = true;
        this.loadingMessage = message;
    }


    @Override
    public Observable<T> adapt(Call<T> call, AdapterParam param) {
        CallObservable<T> callObservable = new CallObservable<>(call, showLoading, loadingMessage);
        return new BodyObservable<T>(callObservable);
    }
}
