/*
 * Sends a dream text to the server's jimeng endpoint and passes the returned JiMengData to the
 * view; getParams builds the form fields that requestJieMeng sends.
 */
package com.norlebex.jiemeng.ui.activity.jimeng

import android.util.Log

import com.norlebex.jiemeng.data.JiMengData

import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class JiMengPresenter(view: JiMengContract.View?) : BasePresenter<JiMengContract.View>(view),
    JiMengContract.Presenter{
    fun requestJieMeng(title: String,isjie:Int) {
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).jimeng(getParams(title,isjie)),
            object : ResponseObserver<JiMengData>(view!!) {
                override fun handleData(t: JiMengData) {
                    view?.showJiMeng(t)

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base observer has handled the error, it is also written to the
                    // log.
                    Log.e("aa---",e.toString())
                }

            })
    }

    fun getParams(title: String,isjie:Int): MutableMap<String, String>? {
        val params: MutableMap<String, String> = HashMap()
        params["app"] = "android"
        params["ver"] = AppUtils.getVersionName()
        params["channel"] = BaseApplication.channel
        params["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        val loginData = DataManager.getLoginData()
        // token is added only for a logged-in user, so anonymous requests carry just the device
        // clientid.
        if (loginData != null) {
            params["token"] = loginData.token
        }
        params["title"] = title
        // Sent as text, so isjie 1 (record and interpret) goes out as "1".
        params["isjie"] = isjie.toString()
        return params
    }
}
