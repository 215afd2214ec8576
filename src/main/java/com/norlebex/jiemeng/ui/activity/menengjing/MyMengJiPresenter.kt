/*
 * Issues the three dream requests (list, detail and interpretation) through the Api service from
 * ApiClient. Each request is subscribed with a ResponseObserver tied to the view, hands its
 * response to the matching show method on the view, and logs errors after the base handling runs.
 * getMap builds the parameters for the list request. getMapxiangqing builds them for the detail
 * and interpretation requests, and both share the same common client fields.
 */
package com.norlebex.jiemeng.ui.activity.menengjing

import android.util.Log
import com.norlebex.jiemeng.data.MyMengJingData
import com.norlebex.jiemeng.data.MyMengjingXiangQingData
import com.norlebex.jiemeng.data.YiJianJieMengData
import java.util.HashMap
import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class MyMengJiPresenter(view: MengJingContract.View?) : BasePresenter<MengJingContract.View>(view), MengJingContract.Presenter {
    /**
     * 获取梦境列表
     */
    fun loadMengJingList(page: Int, pagesize: Int, last_nian: String, last_yueri: String) {
        // ApiClient.getInstance() and view must both be non-null at call time, or the !! throws.
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).Mengjing(getMap(page, pagesize, last_nian, last_yueri))
        subscribe(observable, object : ResponseObserver<MyMengJingData>(
               view!!) {
            override fun handleData(t: MyMengJingData) {
               // view?. skips delivery if the view has been cleared by the time the response
               // arrives.
               view?.showMyMengJing((t))

            }
            override fun onError(e: Throwable) {
                // The base error handling runs first, and only then is the error logged.
                super.onError(e)
                Log.e("aa---", "" + e.toString())

            }
        })
    }
    /**
     * 获取梦境详情
     */
    fun loadMengJingDetail(idd: Int, page: Int, pagesize: Int) {
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).mengjingXiangQing(getMapxiangqing(idd, page, pagesize))
        subscribe(observable, object : ResponseObserver<MyMengjingXiangQingData>(
               view!!) {
            override fun handleData(t: MyMengjingXiangQingData) {
                view?.showMyMengJingDetail((t))

            }
            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("aa---", "" + e.toString())

            }
        })
    }
    /**
     * 开始解梦
     *
     */
    fun loadInterpretation(idd: Int, page: Int, pagesize: Int) {
        // It sends the same parameters as the detail request and calls a different endpoint.
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).yijianjiemeng(getMapxiangqing(idd, page, pagesize))
        subscribe(observable, object : ResponseObserver<YiJianJieMengData>(
               view!!) {
            override fun handleData(t: YiJianJieMengData) {
                view?.showYiJianJieMeng((t))

            }
            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("aa---", "" + e.toString())

            }
        })
    }

    /**
     * The declared type is nullable, but every path returns a filled map.
     */
    fun getMap(page: Int, pagesize: Int, last_nian: String, last_yueri: String): Map<String, String>? {
       val map = HashMap<String, String>()
       map["app"] = "android"
       map["ver"] = AppUtils.getVersionName()
       map["channel"] = BaseApplication.channel
       map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
           val data = DataManager.getLoginData()
          // The token is only added when login data exists, so a logged-out request carries no
          // token key.
          if (null != data) {
               map["token"] = data.token
           }
       map["page"] = page.toString()
       map["pagesize"] = pagesize.toString()
       // last_nian and last_yueri are the cursor values returned by the previous list response,
       // sent back so the server can continue from there.
       map["last_nian"] = last_nian.toString()
       map["last_yueri"] = last_yueri.toString()
       return map

    }
    /**
     * Same common fields as getMap, plus the entry id. Example: idd 42, page 1 and pagesize 10
     * yield id "42", page "1" and pagesize "10".
     */
    fun getMapxiangqing(idd: Int, page: Int, pagesize: Int): Map<String, String>? {
       val map = HashMap<String, String>()
       map["app"] = "android"
       map["ver"] = AppUtils.getVersionName()
       map["channel"] = BaseApplication.channel
       map["clientid"] = DeviceUtils.getDeviceUUID(BaseApplication.getInstance())
           val data = DataManager.getLoginData()
           if (null != data) {
               map["token"] = data.token
           }
       map["id"] = idd.toString()
       map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
       return map
   }






}
