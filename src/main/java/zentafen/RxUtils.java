/*
 * Static helpers that move Runnables and Observable chains between the RxJava io scheduler and the
 * Android main thread. Each run helper emits one dummy empty-string item and runs the Runnable in
 * the subscriber, so observeOn decides the thread.
 */
package zentafen;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * Emits the single item and then completes; the BUFFER strategy queues it if downstream has
     * not requested yet.
     */
    public static <T> Flowable<T> just(final T item) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(item);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
    /**
     * 在子线程运行
     */
    public static void runOnIoWithDisposable(final Runnable runnable, @NonNull CompositeDisposable compositeSubscription) {
        // The subscription is added to the caller's container, so disposing it cancels a pending
        // run; exceptions thrown by the runnable reach the empty error handler and are dropped.
        compositeSubscription.add(Observable.just("")
                .observeOn(Schedulers.io())
                .subscribe(s -> runnable.run(), e -> {
                }));
    }

    /**
     * 在 主线程上运行
     */
    public static void runOnMainThread(final Runnable runnable) {
        // The subscription is not kept, so the run cannot be cancelled once scheduled.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> runnable.run());
    }
    /**
     * 在主线程上运行
     */
    public static void runOnMainThreadWithDisposable(final Runnable runnable, @NonNull CompositeDisposable compositeSubscription) {
        compositeSubscription.add(Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> runnable.run()));
    }
    /**
     * 延迟Runnable 在主线程上
     */
    public static void runDelayed(long delay,final Runnable runnable) {
        // The delay runs on RxJava's computation scheduler and then hops to the main thread; a
        // delay of 500 runs the Runnable about half a second later.
        Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> runnable.run());
    }
    /**
     * Upstream work runs on io and results arrive on main; apply it with compose().
     */
    public static <T> ObservableTransformer<T, T> composeIoToMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io()) // 方法调用发生在子线程中
                .observeOn(AndroidSchedulers.mainThread()); // 回调发生在主线程中
    }
    public static <T> ObservableTransformer<T, T> composeIoToIo() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io()) // 方法调用发生在子线程中
                        .observeOn(Schedulers.io());  // 回调也发生在子线程中
            }
        };
    }
}
