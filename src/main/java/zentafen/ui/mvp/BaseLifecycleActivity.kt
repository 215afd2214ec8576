/*
 * Gives MVP activities a presenter that is tied to the activity's lifecycle.
 */
package zentafen.ui.mvp

import zentafen.ui.BaseActivity

/**
 * The presenter is created and bound to the lifecycle before initView runs.
 */
abstract class BaseLifecycleActivity<P : BasePresenter<*>> : BaseActivity() {
    lateinit var presenter: P

    abstract fun createPresenter(): P

    abstract fun initView()

    override fun initViews() {
        presenter = createPresenter()
        // addObserver brings the presenter up to the current lifecycle state at once, so it still
        // receives the events that have already passed.
        lifecycle.addObserver(presenter)
        initView()
    }
}
