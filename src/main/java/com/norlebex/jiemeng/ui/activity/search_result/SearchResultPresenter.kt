/*
 * Builds the search request and hands the parsed response to the view. Common device, login,
 * channel and version fields are merged with paging fields, then sent through the Api service, and
 * the observer passes the result to showResult.
 */
package com.norlebex.jiemeng.ui.activity.search_result

import com.norlebex.jiemeng.data.SearchResultData
import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.LoadingResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class SearchResultPresenter(view: SearchResultContract.View?) : BasePresenter<SearchResultContract.View>(view), SearchResultContract.Presenter {

    /**
     * A new map is built on each call, so the paging keys added by loadSearchResults never carry
     * over into another request.
     */
    fun buildCommonParams(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        map["token"] = DataManager.getLoginData().token
        map["channel"] = BaseApplication.channel
        map["ver"] = AppUtils.getVersionName()
        return map
    }

    /**
     * With keyword "abc" and pager 2, the map gets page "2", pagesize "10" and keyword "abc" on
     * top of the four common keys.
     */
    fun loadSearchResults(keyword: String, pager: Int) { // 搜索结果
        val params = buildCommonParams().apply {
            put("page", pager.toString())
            put("pagesize", "10")
            put("keyword", keyword)
        }
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).getSearchContent(params)
        // A view must be attached when the request is subscribed. The result goes through
        // view?., so it is dropped if the view is gone by then.
        subscribe(observable, object : LoadingResponseObserver<SearchResultData>(view!!) {
            override fun handleData(t: SearchResultData) { view?.showResult(t) }
        })
    }
}
