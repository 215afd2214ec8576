/*
 * Issues the two launch requests and routes their replies to SplashContract.View. Ad config goes
 * to showAdConfig, and a failed request becomes showAdConfig(null), so the splash still moves on
 * through its countdown. App config reaches showAppConfig only through handleData.
 */
package com.norlebex.jiemeng.ui.activity.splash

import com.norlebex.jiemeng.data.AdConfigData
import com.norlebex.jiemeng.data.AppConfigData
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.NetRequestManager
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter

class SplashPresenter(view: SplashContract.View?) : BasePresenter<SplashContract.View>(view), SplashContract.Presenter {

    fun loadAdConfig() {
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).getGuangGaoWeiBean(
            NetRequestManager.getBaseParams()
        )
        subscribe(observable, object : ResponseObserver<AdConfigData>(view!!) {
            override fun handleData(t: AdConfigData) { view?.showAdConfig(t) }
            override fun onError(e: Throwable) { view?.showAdConfig(null) }
        })
    }

    /**
     * Unlike loadAdConfig, this observer has no onError override, so a failed request does not
     * call showAppConfig.
     */
    fun loadAppConfig() {
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).getAppConfig(
            NetRequestManager.getDefaultParams()
        )
        subscribe(observable, object : ResponseObserver<AppConfigData>(view!!) {
            override fun handleData(t: AppConfigData) { view?.showAppConfig(t) }
        })
    }
}
