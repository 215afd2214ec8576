/*
 * MVP contract whose Presenter declares nothing and whose View has three display callbacks, each
 * taking a different non-null data object: MyMengjingXiangQingData, YiJianJieMengData or
 * MyMengJingData.
 */
package com.norlebex.jiemeng.ui.activity.menengjing;

import com.norlebex.jiemeng.data.MyMengJingData;
import com.norlebex.jiemeng.data.MyMengjingXiangQingData;
import com.norlebex.jiemeng.data.YiJianJieMengData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

public interface MengJingContract {
    interface Presenter {
    }

    interface View extends MvpView {

        void showMyMengJingDetail(@NotNull MyMengjingXiangQingData data);


        void showYiJianJieMeng(@NotNull YiJianJieMengData data);

        void showMyMengJing(@NotNull MyMengJingData data);

    }
}
