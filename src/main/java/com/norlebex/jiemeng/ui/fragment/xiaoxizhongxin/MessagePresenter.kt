/*
 * Builds request parameters and makes the two message-center calls, passing each parsed answer to
 * the attached view. Both parameter maps carry the same client fields (platform, version, channel,
 * device id and, when there is login data, the token), then add either paging and a category or
 * one message id. loadMessages feeds showMessage and markRead feeds showReadNotice; on error the
 * base observer runs first and then the error is logged.
 */
package com.norlebex.jiemeng.ui.fragment.xiaoxizhongxin

import android.util.Log

import com.norlebex.jiemeng.data.TongZhiYiDuData
import com.norlebex.jiemeng.data.XiaoXiData

import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class MessagePresenter(view: MessageCenterContract.View?) :
    BasePresenter<MessageCenterContract.View>(view), MessageCenterContract.Presenter {


    /**
     * Example: page 2, pagesize 10, issys 0 gives page="2", pagesize="10", issys="0" plus the
     * client fields; token is left out when no login data exists.
     */
    fun getMessageParams(page: Int, pagesize: Int, issys: Int): Map<String, String>? {
        val params: MutableMap<String, String> =
            HashMap<String, String>()
        params["app"] = "android"
        params["ver"] = AppUtils.getVersionName()
        params["channel"] = BaseApplication.channel
        params["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        val user = DataManager.getLoginData()
        if (null != user) {
            params["token"] = user.token
        }
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()
        params["issys"] = issys.toString()
        return params
    }

    /**
     * Same client fields, with only the message id added.
     */
    fun getReadParams(idd: Int): Map<String, String>? {
        val params: MutableMap<String, String> =
            HashMap<String, String>()
        params["app"] = "android"
        params["ver"] = AppUtils.getVersionName()
        params["channel"] = BaseApplication.channel
        params["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
        val user = DataManager.getLoginData()
        if (null != user) {
            params["token"] = user.token
        }
        params["id"] = idd.toString()
        return params
    }
    fun loadMessages(page: Int, pagesize: Int, issys: Int) {
        val service = ApiClient.getInstance()!!.createService(Api::class.java)
        val observable = service.Xiaoxi(getMessageParams(page, pagesize, issys))
        // view!! throws if the presenter was built with a null view; the answer goes through the
        // view property with ?., so a null view gets nothing.
        subscribe(observable, object : ResponseObserver<XiaoXiData>(view!!) {
            override fun handleData(t: XiaoXiData) {
                this@MessagePresenter.view?.showMessage(t)
            }


            override fun onError(e: Throwable) {
                // The base handling runs first; nothing here calls showMessage on failure, so the
                // view's spinners are not stopped by this path.
                super.onError(e)
                Log.e("aa---", e.toString())
            }
        })
    }

    fun markRead(idd: Int) {
        val service = ApiClient.getInstance()!!.createService(Api::class.java)
        // The answer goes to showReadNotice, which opens the detail page only on code 1.
        val observable = service.tingzhi(getReadParams(idd))
        subscribe(observable, object : ResponseObserver<TongZhiYiDuData>(view!!) {
            override fun handleData(t: TongZhiYiDuData) {
                this@MessagePresenter.view?.showReadNotice(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("aa---", e.toString())
            }
        })
    }
}
