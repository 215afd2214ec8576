package com.norlebex.jiemeng.ui.activity.main;

import zentafen.ui.mvp.im.MvpView;

/**
 * Both nested interfaces declare no methods; View2 only inherits MvpView.
 */
public interface MainContract {
    interface Presenter {
    }

    interface View2 extends MvpView {

    }
}
