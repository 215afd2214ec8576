/*
 * Adapts an RxJava Observer so that subclasses supply only handleData for each emitted value;
 * subscription and completion are ignored.
 */
package zentafen.net

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import zentafen.ui.mvp.im.MvpView

/**
 * Hands each parsed answer to handleData; a failed request is logged.
 */
abstract class ResponseObserver<T : Any>(view: MvpView) : Observer<T> {

    abstract fun handleData(t: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        handleData(t)
    }

    /**
     * An error stops here after logging; handleData is not called.
     */
    override fun onError(e: Throwable) {
        Log.e("ResponseObserver", "request failed: " + e.message)
    }

    override fun onComplete() {}
}
