/*
 * Loads the data for a home screen. Each load method starts from one shared parameter map, adds
 * its own fields, and sends a request through the `Api` service it gets from `ApiClient`. It then
 * subscribes an observer whose `handleData` passes the decoded result to one matching `show…`
 * method on the view. The view is the only state the methods share. It is read again when each
 * result arrives, so a result that arrives after the view is gone updates nothing.
 */
package com.norlebex.jiemeng.ui.fragment.home

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.norlebex.jiemeng.data.HomeCategoryData
import com.norlebex.jiemeng.data.JingHuaMengJingData
import com.norlebex.jiemeng.data.MyQianDaoData
import com.norlebex.jiemeng.data.QianDaCountData
import com.norlebex.jiemeng.data.WanNianLiData
import com.norlebex.jiemeng.data.XiaoShiReMengData
import com.norlebex.jiemeng.data.XingZuoData
import zentafen.BaseApplication
import zentafen.date.DataManager
import zentafen.net.Api
import zentafen.net.ApiClient
import zentafen.net.LoadingResponseObserver
import zentafen.net.ResponseObserver
import zentafen.ui.mvp.BasePresenter
import zentafen.utils.AppUtils
import zentafen.utils.DeviceUtils

class HomePresenter(view: HomeContract.View?) : BasePresenter<HomeContract.View>(view), HomeContract.Presenter {



    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Starts each request with the device UUID, the fixed platform value "android", the channel
     * and the app version name. It then copies them into a mutable map so callers can add their
     * own keys with `apply`.
     */
    fun buildCommonParams(): MutableMap<String, String> {
        return mapOf("clientid" to DeviceUtils.getDeviceUUID(BaseApplication.getInstance()),
            "app" to "android", "channel" to BaseApplication.channel,
            "ver" to AppUtils.getVersionName()).toMutableMap().apply {
            // The token is added only when login data exists, so a logged-out user's requests
            // carry no "token" key at all.
            DataManager.getLoginData()?.let { user ->
                put("token", user.token)
            }
        }
    }

     fun loadCategories() {
        val params = buildCommonParams()
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).getcategory(params)
        subscribe(observable, object : LoadingResponseObserver<HomeCategoryData>(view!!) {
            override fun handleData(data: HomeCategoryData) {
                this@HomePresenter.view?.showHomeCategory(data)
            }
        })
    }


    /**
     * The page number goes to the server as a string, like every other value in the map, since the
     * map is `String` to `String`.
     */
    fun loadJingHuaMengJing(page:Int) {
        val params = buildCommonParams().apply {
            put("page",page.toString())
        }
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).jinghuamengjing(params)
        subscribe(observable, object : LoadingResponseObserver<JingHuaMengJingData>(view!!) {
            override fun handleData(data: JingHuaMengJingData) {
                this@HomePresenter.view?.showJingHuaMengJing(data)
            }
        })
    }
    fun loadSignCount() {
        val params = buildCommonParams()
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).signcount(params)
        subscribe(observable, object : LoadingResponseObserver<QianDaCountData>(view!!) {
            override fun handleData(data: QianDaCountData) {
                this@HomePresenter.view?.showQianDaCount(data)
            }
        })
    }



    // 签到请求，action 作为 do 参数提交
    fun signIn(action: String) {
        val params = buildCommonParams().apply {
            put("do", action)

        }
        val observable = ApiClient.getInstance()!!
            .createService(Api::class.java)
            .myqiandao(params)
        // This is the only request here that uses a plain `ResponseObserver` instead of
        // `LoadingResponseObserver`. The `action` string is handed back with the result so the
        // view knows which kind of sign-in request it answers.
        subscribe(observable, object : ResponseObserver<MyQianDaoData>(view!!) {
            override fun handleData(data: MyQianDaoData) {
                this@HomePresenter.view?.showQianDao(data,action)
            }
        })
    }

    fun loadXiaoShiReMeng(page:Int) {
        val params = buildCommonParams().apply {
            put("page",page.toString())
            // Page size is fixed at 9 and is not a parameter, so every page of this list holds at
            // most nine entries.
            put("pagesize",9.toString())
        }
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).remeng(params)
        subscribe(observable, object : LoadingResponseObserver<XiaoShiReMengData>(view!!) {
            override fun handleData(data: XiaoShiReMengData) {
                this@HomePresenter.view?.showXiaoShiReMeng(data)
            }
        })
    }

    fun loadWanNianLi() {
        val params = buildCommonParams()

        val observable = ApiClient.getInstance()!!.createService(Api::class.java).wannianli(params)
        subscribe(observable, object : LoadingResponseObserver<WanNianLiData>(view!!) {
            override fun handleData(data: WanNianLiData) {
                this@HomePresenter.view?.showWanNianLi(data)
            }
        })
    }

    /**
     * Only `pinyin` is sent to the server. `position` never leaves the client and is passed back
     * with the result so the view can match the reply to the item that asked for it.
     */
    fun loadXingZuo(pinyin: String, position: Int) {
        Log.i("defewfwef","edwfewfwefw")
        val params = buildCommonParams().apply {
            put("pinyin",pinyin)
        }
        val observable = ApiClient.getInstance()!!.createService(Api::class.java).xingzuo(params)
        subscribe(observable, object : LoadingResponseObserver<XingZuoData>(view!!) {
            override fun handleData(data: XingZuoData) {
                this@HomePresenter.view?.showXingZuo(data,position)
                Log.i("defewfwef","onSuccess")
            }

            // Calls `super.onError` first so the base observer's error handling still runs, then
            // logs the message only when it is not null.
            override fun onError(e: Throwable) {
                super.onError(e)
                e.message?.let { Log.i("defewfwef", it) }
            }
        })
    }




}
