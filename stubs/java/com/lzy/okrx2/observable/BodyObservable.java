// Stand-in for OkRx2 (jeasonlzy, com.lzy.net:okrx2, JitPack): com.lzy.okrx2.observable.BodyObservable, which
// turns an Observable of OkGo Responses into one of their bodies (a failed Response becomes onError).
package com.lzy.okrx2.observable;

import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public class BodyObservable<T> extends Observable<T> {
    private final Observable<Response<T>> upstream;

    public BodyObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver<>(observer));
    }

    private static class BodyObserver<R> implements Observer<Response<R>> {
        private final Observer<? super R> observer;
        private boolean terminated;

        BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                observer.onNext(response.body());
            } else {
                terminated = true;
                Throwable t = response.getException();
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) observer.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                terminated = true;
                observer.onError(throwable);
            } else {
                RxJavaPlugins.onError(new AssertionError("This should never happen! Report as a bug with the full stacktrace."));
            }
        }
    }
}
