package com.brasavia.common.utils.retry;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a failed request is tried again up to three times, one second apart; the fourth
 * error is passed on.
 */
public class RetryOnError implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 3;
    private int retries;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> ++retries <= MAX_RETRIES
                ? Observable.timer(1, TimeUnit.SECONDS)
                : Observable.error(error));
    }
}
