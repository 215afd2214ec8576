/*
 * Supplies the retry policy for RxJava's retryWhen, turning each upstream error into either a
 * delay followed by a resubscribe, or a final error.
 */
package zentafen.net

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Resubscribes a failed request up to maxRetries times, waiting delayMillis before each try.
 */
class RetryWithDelay(
    private val maxRetries: Int = 2,
    private val delayMillis: Long = 1000
) : Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Kept per instance and never reset, so chains that share one instance also share one budget.
     * With the defaults, the first two errors each wait 1000 ms and retry, and the third error is
     * passed on, for three attempts in all.
     */
    private var retryCount = 0

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        return errors.flatMap { error ->
            if (++retryCount <= maxRetries) {
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Any>(error)
            }
        }
    }
}
