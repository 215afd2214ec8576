/*
 * Gives MVP fragments a lifecycle-bound presenter, plus empty hooks that subclasses override as
 * needed.
 */
package zentafen.ui.mvp

import android.view.View
import zentafen.ads.InterstitialAd
import zentafen.ui.BaseFragment

/**
 * The presenter is created and bound to the lifecycle before initView runs with the root view.
 */
abstract class BaseLifecycleFragment<P : BasePresenter<*>> : BaseFragment() {
    lateinit var presenter: P
    open var popupAd: InterstitialAd? = null

    abstract fun createPresenter(): P

    abstract fun initView(view: View?)

    override fun initViews() {
        presenter = createPresenter()
        lifecycle.addObserver(presenter)
        // rootView comes from BaseFragment and is passed on unchanged; initView's parameter type
        // allows it to be null.
        initView(rootView)
    }

    open fun onEmpty() {}

    open fun visibleLoadingDialog() {}

    open fun lazyLoad() {}

    open fun onBackPressed() {}
}
