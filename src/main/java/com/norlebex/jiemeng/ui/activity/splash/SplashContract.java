/*
 * MVP contract for the splash package with an empty Presenter. Its View receives ad configuration,
 * which carries no non-null annotation, and app configuration, which is marked non-null.
 */
package com.norlebex.jiemeng.ui.activity.splash;

import com.norlebex.jiemeng.data.AdConfigData;
import com.norlebex.jiemeng.data.AppConfigData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

public interface SplashContract {
    interface Presenter {
    }

    interface View extends MvpView {

        void showAdConfig(AdConfigData data);


        void showAppConfig(@NotNull AppConfigData data);


    }
}
