package com.norlebex.jiemeng.ui.fragment.renwu;

import zentafen.ui.mvp.im.MvpView;

/**
 * Both nested interfaces declare no methods; View only inherits MvpView.
 */
public interface TaskContract {
    interface Presenter {
    }

    interface View extends MvpView {

    }
}
