package com.norlebex.jiemeng.ui.activity.main;

import zentafen.ui.mvp.im.MvpView;

/**
 * Both nested interfaces declare no methods; View only inherits MvpView.
 */
public interface MainContract {
    interface Presenter {
    }

    interface View extends MvpView {

    }
}
