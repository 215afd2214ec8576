/*
 * Fetches the detail for one entry from the jinghuamengjingdetlis endpoint and hands the
 * JingHuaDetlisData to the view.
 */
package com.norlebex.jiemeng.ui.activity.jinghus

import com.norlebex.jiemeng.data.JingHuaDetlisData

import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.LoadingResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class JingHuaPresenter(view: JingHuaDetailContract.View?) : BasePresenter<JingHuaDetailContract.View>(view),
    JingHuaDetailContract.Presenter{
    fun requestDetail(title: String) {
        // The parameter named title is the entry id, sent as the id field on top of the shared
        // fields from getParams.
        var params = getParams().apply { put("id",title) }
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).jinghuamengjingdetlis(params),
            object : LoadingResponseObserver<JingHuaDetlisData>(view!!) {
                override fun handleData(t: JingHuaDetlisData) {
                    view?.showJingHuaDetail(t)
                }
            })
    }

    fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["app"] = "android"
        params["ver"] = AppUtils.getVersionName()
        params["channel"] = BaseApplication.channel
        params["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        val loginData = DataManager.getLoginData()
        // token is present only when DataManager has login data, while app, ver, channel and
        // clientid are always set.
        if (loginData != null) {
            params["token"] = loginData.token
        }
        return params
    }
}
