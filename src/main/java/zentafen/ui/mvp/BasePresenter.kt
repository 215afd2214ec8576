/*
 * Holds its view through a weak reference and gives subclasses a login flow and token checks.
 * logIn builds the login call from device params, runs it through subscribe, and on code 1 stores
 * the result in DataManager before calling onLoginSuccess. isTokenValid and refreshLoginIfExpired
 * read that stored data back against the clock, and onDestroy drops the view and disposes the
 * composite.
 */
package zentafen.ui.mvp

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import zentafen.date.DataManager
import zentafen.date.LogInData
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.NetRequestManager
import zentafen.net.ResponseObserver
import zentafen.net.RetryWithDelay
import zentafen.RxUtils
import zentafen.ui.mvp.im.BaseLifecyclePresenter
import zentafen.ui.mvp.im.MvpView

abstract class BasePresenter<V : MvpView>(view: V?) : BaseLifecyclePresenter {
    /**
     * Weak, so the presenter does not keep the view alive; onDestroy clears it and sets it to
     * null.
     */
    private var viewRef: WeakReference<V>? = null
    var disposable: CompositeDisposable? = null
    /**
     * 执行网络请求并提交线程调度
     */
    fun <T> subscribe(observable: Observable<T>, observer: Observer<T>) {
        observable.compose(RxUtils.composeIoToMain())
            .retryWhen(RetryWithDelay())
            .subscribe(observer)
    }

    fun logIn() {
        val observable = ApiClient.getInstance()!!.createService(
            Api::class.java
        ).login(
            NetRequestManager.getDeviceParams()
        )
        // view!! throws if the view is gone, so logIn must run while the view is still attached.
        subscribe(observable, object : ResponseObserver<LogInData>(view!!) {
            override fun handleData(data: LogInData) {
                // Any other code leaves the stored login data unchanged and skips onLoginSuccess.
                if (data.code == 1) {
                    DataManager.saveLoginData(data.data)
                    onLoginSuccess(data.data)
                }
            }
        })
    }

    open fun onLoginSuccess(data: LogInData.Data) {}
    val isTokenValid: Boolean
        get() = if (DataManager.getLoginData() == null) {
            false
        } else DataManager.getLoginData()!!.user.expire_time * 1000 >= System.currentTimeMillis()
    fun refreshLoginIfExpired() {
        if (DataManager.getLoginData() == null) {
            logIn()
        } else {
            // The strict < matches the >= in isTokenValid, so at the exact boundary the token
            // counts as valid and no login is sent.
            if (DataManager.getLoginData()!!.user.expire_time * 1000 < System.currentTimeMillis()) {
                logIn()
            }
        }
    }

    fun createDisposable() {
        disposable = CompositeDisposable()
    }

    protected val view: V?
        get() = if (viewRef != null && viewRef!!.get() != null) viewRef!!.get() else null

    protected fun getString(@StringRes id: Int): String {
        return view!!.context.getString(id)
    }

    protected fun getFormattedString(@StringRes id: Int, vararg vals: Any?): String {
        return view!!.context.getString(id, *vals)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        // viewRef!! means onDestroy expects viewRef to still be set, so a second call throws.
        viewRef!!.clear()
        viewRef = null
        if (disposable != null) {
            disposable!!.dispose()
            disposable!!.clear()
            disposable = null
        }
    }

    init {
        viewRef = WeakReference(view)
    }
}
