package zentafen;

import androidx.annotation.NonNull;

import e.a.b0;
import e.a.b_2;
import e.a.g0;
import e.a.h0;
import e.a.l;
import e.a.n;
import e.a.o;
import e.a.s0.d.a_2;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * Emits item, then completes. An exception thrown while emitting goes to onError and is not
     * thrown to the caller.
     */
    public static <T> l<T> just(final T item) {
        return l.y1(new o<T>() {
            @Override
            public void a(n<T> emitter) throws Exception {
                try {
                    emitter.onNext(item);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, b_2.BUFFER);
    }
    /**
     * 在子线程运行
     */
    public static void runOnIoWithDisposable(final Runnable runnable, @NonNull e.a.t0.b_2 compositeSubscription) {
        // The empty string only triggers one emission and its value is ignored. Errors from the
        // runnable are dropped by the empty handler.
        compositeSubscription.b(b0.m3("")
                .b4(e.a.e1.b_2.d())
                .F5(s -> runnable.run(), e -> {
                }));
    }

    /**
     * 在 主线程上运行
     */
    public static void runOnMainThread(final Runnable runnable) {
        // Not added to any container, so it cannot be disposed once started.
        b0.m3("")
                .b4(a_2.c())
                .E5(s -> runnable.run());
    }
    /**
     * 在主线程上运行
     */
    public static void runOnMainThreadWithDisposable(final Runnable runnable, @NonNull e.a.t0.b_2 compositeSubscription) {
        compositeSubscription.b(b0.m3("")
                .b4(a_2.c())
                .E5(s -> runnable.run()));
    }
    /**
     * 延迟Runnable 在主线程上
     */
    public static void runDelayed(long delay,final Runnable runnable) {
        // delay is in milliseconds, e.g. 500 runs the runnable half a second later. It cannot be
        // cancelled.
        b0.m3("")
                .x1(delay, TimeUnit.MILLISECONDS)
                .b4(a_2.c())
                .E5(s -> runnable.run());
    }
    public static <T> h0<T, T> composeIoToMain() {
        return upstream -> upstream
                .J5(e.a.e1.b_2.d()) // 方法调用发生在子线程中
                .b4(a_2.c()); // 回调发生在主线程中
    }
    public static <T> h0<T, T> composeIoToIo() {
        return new h0<T, T>() {
            @Override
            public g0<T> e(b0<T> upstream) {
                return upstream
                        .J5(e.a.e1.b_2.d()) // 方法调用发生在子线程中
                        .b4(e.a.e1.b_2.d());  // 回调也发生在子线程中
            }
        };
    }
}
