package com.norlebex.jiemeng.ui.activity.jinghus;

import com.norlebex.jiemeng.data.JingHuaDetlisData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter declares no methods; View receives the detail result, annotated non-null.
 */
public interface JingHuaDetailContract {
    interface Presenter {
    }

    interface View extends MvpView {
        void showJingHuaDetail(@NotNull JingHuaDetlisData result);
    }
}
