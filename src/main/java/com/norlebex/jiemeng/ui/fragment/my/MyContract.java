/*
 * MVP contract whose View takes four non-null results. showQianDaoInfo and showQianDaoStatus both
 * receive MyQianDaoData, so one data type feeds two callbacks.
 */
package com.norlebex.jiemeng.ui.fragment.my;

import com.norlebex.jiemeng.data.MyConfigData;
import com.norlebex.jiemeng.data.MyQianDaoData;

import zentafen.date.LogInData;
import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

public interface MyContract {
    interface Presenter {
    }

    interface View extends MvpView {

        void showQianDaoInfo(@NotNull MyQianDaoData data);

        void showLogIn(@NotNull LogInData data);

        void showConfig(@NotNull MyConfigData data);

        void showQianDaoStatus(@NotNull MyQianDaoData data);


    }
}
