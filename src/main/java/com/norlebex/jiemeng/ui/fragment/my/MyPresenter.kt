/*
 * Builds request parameter maps and sends the "My" screen's sign-in, login and config requests,
 * handing each parsed result to a different view callback. The three map builders set the same
 * base keys (app, ver, channel, clientid), and add token only when login data exists. The sign-in
 * builders differ only in the "do" value. Nothing is kept between calls, so each request reads
 * version, channel, device id and login state fresh when it starts.
 */
package com.norlebex.jiemeng.ui.fragment.my

import com.norlebex.jiemeng.data.MyConfigData
import com.norlebex.jiemeng.data.MyQianDaoData
import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.date.LogInData
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.NetRequestManager
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

/**
 * Every request posts through ApiClient.getInstance() and hands the parsed result back to the
 * view. The observer takes view!!, so the view must still be attached when a request starts.
 */
class MyPresenter(view: MyContract.View?) : BasePresenter<MyContract.View>(view), MyContract.Presenter {

    /**
     * Sends the map from buildSignInParamsWithAction, so "do" is always "1" here, and passes the
     * reply to showQianDaoStatus.
     */
    fun signIn(doo: String) {
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).myqiandao(buildSignInParamsWithAction()), object : ResponseObserver<MyQianDaoData>(view!!) {
            override fun handleData(t: MyQianDaoData) {
                this@MyPresenter.view?.showQianDaoStatus(t)
            }
        })
    }

    fun signInWithAction(doo: String) {
        // Copies the sign-in map into a mutable one so the caller's "do" value can be added;
        // buildSignInParams always returns a map, so the put always runs.
        val params = buildSignInParams()?.toMutableMap()
        params?.put("do",doo)
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).myqiandao(params), object : ResponseObserver<MyQianDaoData>(view!!) {
            override fun handleData(t: MyQianDaoData) {
                // Replies to this variant go to showQianDaoInfo, not showQianDaoStatus.
                this@MyPresenter.view?.showQianDaoInfo(t)
            }
        })
    }

    fun buildConfigParams(): Map<String, String> {
        val map: HashMap<String, String> = HashMap()
        map["app"] = "android"
        map["ver"] = AppUtils.getVersionName()
        map["channel"] = BaseApplication.channel
        map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        // When there is no login data, token is left out instead of being sent empty.
        DataManager.getLoginData()?.let {
            map["token"] = it.token
        }
        return map
    }


    fun buildSignInParams(): Map<String, String>? {
        val map: HashMap<String, String> = HashMap()
        map["app"] = "android"
        map["ver"] = AppUtils.getVersionName()
        map["channel"] = BaseApplication.channel
        map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        DataManager.getLoginData()?.let {
            map["token"] = it.token
        }

        return map
    }


    /**
     * Same keys as buildSignInParams plus "do" fixed to "1".
     */
    fun buildSignInParamsWithAction(): Map<String, String> {
        val map: HashMap<String, String> = HashMap()
        map["app"] = "android"
        map["ver"] = AppUtils.getVersionName()
        map["channel"] = BaseApplication.channel
        map["do"] = "1"
        map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        DataManager.getLoginData()?.let {
            map["token"] = it.token
        }
        return map
    }

    fun requestLogin() {
        // Login uses NetRequestManager's device parameters, not the maps built here.
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).login(NetRequestManager.getDeviceParams()),object : ResponseObserver<LogInData>(view!!){
            override fun handleData(t: LogInData) {
                this@MyPresenter.view?.showLogIn(t)
            }
        })
    }

    fun requestConfig() {
        // The config request uses buildConfigParams, so its token is present only when the user is
        // logged in.
        subscribe(ApiClient.getInstance()!!.createService(Api::class.java).myconfig(buildConfigParams()),object : ResponseObserver<MyConfigData>(view!!){
            override fun handleData(t: MyConfigData) {
                this@MyPresenter.view?.showConfig(t)
            }
        })
    }
}
