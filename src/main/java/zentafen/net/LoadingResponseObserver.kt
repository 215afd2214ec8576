package zentafen.net

import zentafen.ui.mvp.im.MvpView

/**
 * The observer used for the screen's background loads.
 */
abstract class LoadingResponseObserver<T : Any>(view: MvpView) : ResponseObserver<T>(view)
