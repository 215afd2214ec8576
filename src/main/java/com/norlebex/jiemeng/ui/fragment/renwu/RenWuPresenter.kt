/*
 * Presenter for the task view, adding nothing beyond BasePresenter.
 */
package com.norlebex.jiemeng.ui.fragment.renwu

import zentafen.ui.mvp.BasePresenter

class RenWuPresenter(view: TaskContract.View?) : BasePresenter<TaskContract.View>(view), TaskContract.Presenter {

}
