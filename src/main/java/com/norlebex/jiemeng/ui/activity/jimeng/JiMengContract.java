package com.norlebex.jiemeng.ui.activity.jimeng;

import com.norlebex.jiemeng.data.JiMengData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter declares no methods; View receives the loaded JiMengData, never null.
 */
public interface JiMengContract {
    interface Presenter {
    }

    interface View extends MvpView {

        void showJiMeng(@NotNull JiMengData data);


    }
}
