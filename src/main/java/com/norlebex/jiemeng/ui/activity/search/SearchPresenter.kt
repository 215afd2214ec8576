/*
 * Builds the request parameters for a search, sends them through the shared ApiClient and hands
 * the parsed SearchResultData to the view. buildParams supplies the common fields: device id,
 * login token, channel and version name. search then adds the cursor as "lt" and the keyword as
 * "cid".
 */
package com.norlebex.jiemeng.ui.activity.search

import com.norlebex.jiemeng.data.SearchResultData

import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.LoadingResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class SearchPresenter(view: SearchContract.View?) :
    BasePresenter<SearchContract.View>(view), SearchContract.Presenter {
    fun buildParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        val clientid = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        params["clientid"] = clientid
        val data = DataManager.getLoginData()
        params["token"] = data.token
        val channel = BaseApplication.channel
        params["channel"] = channel
        val ver = AppUtils.getVersionName()
        params["ver"] = ver
        return params
    }

    fun search(keyword: String, pager: Int) {
        val params = buildParams()
        // pager is the cursor kept by SearchActivity, sent as text.
        params["lt"] = pager.toString()
        // Sets token again only when login data is non-null; the value is the same one buildParams
        // already stored.
        DataManager.getLoginData()?.let {
            params["token"] = it.token
        }
        params["cid"] = keyword
        val getListByCid = ApiClient.getInstance()!!.createService(Api::class.java).getListbycid(params)
        // view must be attached here, or view!! throws; the result is passed on through view?, so
        // if the view is gone by then the call is skipped.
        subscribe(getListByCid, object : LoadingResponseObserver<SearchResultData>(view!!) {
            override fun handleData(t: SearchResultData) {
                view?.showSearchResult(t)
            }
        })
    }
}
