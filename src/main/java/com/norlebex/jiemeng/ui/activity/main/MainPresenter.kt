/*
 * Presenter for MainActivity that adds no members of its own.
 */
package com.norlebex.jiemeng.ui.activity.main

import zentafen.ui.mvp.BasePresenter

class MainPresenter(view: MainContract.View?) : BasePresenter<MainContract.View>(view), MainContract.Presenter {


}
