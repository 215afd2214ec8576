package com.norlebex.jiemeng.ui.activity.search_result;

import com.norlebex.jiemeng.data.SearchResultData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter declares no methods; View receives the result data, annotated non-null.
 */
public interface SearchResultContract {
    interface Presenter {
    }

    interface View extends MvpView {
        void showResult(@NotNull SearchResultData data);
    }
}
