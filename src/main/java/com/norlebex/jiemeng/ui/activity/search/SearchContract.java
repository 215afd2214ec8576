package com.norlebex.jiemeng.ui.activity.search;

import com.norlebex.jiemeng.data.SearchResultData;

import zentafen.ui.mvp.im.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter declares no methods; View receives the search result, annotated non-null.
 */
public interface SearchContract {
    interface Presenter {
    }

    interface View extends MvpView {
        void showSearchResult(@NotNull SearchResultData data);


    }
}
