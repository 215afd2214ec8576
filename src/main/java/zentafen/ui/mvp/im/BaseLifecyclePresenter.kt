package zentafen.ui.mvp.im

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A presenter follows the lifecycle of the screen that registers it.
 */
interface BaseLifecyclePresenter : DefaultLifecycleObserver
