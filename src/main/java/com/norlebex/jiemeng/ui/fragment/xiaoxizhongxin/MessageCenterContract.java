/*
 * MVP contract with an empty Presenter and a View that receives two non-null results: XiaoXiData
 * for showMessage and TongZhiYiDuData for showReadNotice.
 */
package com.norlebex.jiemeng.ui.fragment.xiaoxizhongxin;

import com.norlebex.jiemeng.data.TongZhiYiDuData;
import com.norlebex.jiemeng.data.XiaoXiData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

public interface MessageCenterContract {
    interface Presenter {
    }

    interface View extends MvpView {

        void showMessage(@NotNull XiaoXiData result);

        void showReadNotice(@NotNull TongZhiYiDuData result);
    }
}
