/*
 * MVP contract for the home fragment. The Presenter declares nothing, and the View has seven
 * display callbacks, each taking a non-null data object of a different type.
 */
package com.norlebex.jiemeng.ui.fragment.home;

import com.norlebex.jiemeng.data.HomeCategoryData;
import com.norlebex.jiemeng.data.JingHuaMengJingData;
import com.norlebex.jiemeng.data.MyQianDaoData;
import com.norlebex.jiemeng.data.QianDaCountData;
import com.norlebex.jiemeng.data.WanNianLiData;
import com.norlebex.jiemeng.data.XiaoShiReMengData;
import com.norlebex.jiemeng.data.XingZuoData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

public interface HomeContract {
    interface Presenter {
    }

    interface View extends MvpView {

        /**
         * Besides the result, this callback receives an int, weizhi, which carries no annotation.
         */
        void showXingZuo(@NotNull XingZuoData result,int weizhi);

        /**
         * state is passed beside the data and, unlike the data, carries no non-null annotation.
         */
        void showQianDao(@NotNull MyQianDaoData data, String state);


        void showJingHuaMengJing(@NotNull JingHuaMengJingData result);


        void showQianDaCount(@NotNull QianDaCountData data);


        void showHomeCategory(@NotNull HomeCategoryData data);

        void showXiaoShiReMeng(@NotNull XiaoShiReMengData data);

        void showWanNianLi(@NotNull WanNianLiData data);

    }
}
