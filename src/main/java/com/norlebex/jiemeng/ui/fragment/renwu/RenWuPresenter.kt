package com.norlebex.jiemeng.ui.fragment.renwu

import zentafen.ui.mvp.BasePresenter

/**
 * This presenter has no requests of its own. It only binds the task view to BasePresenter.
 */
class RenWuPresenter(view: TaskContract.View2?) : BasePresenter<TaskContract.View2>(view), TaskContract.Presenter {

}
