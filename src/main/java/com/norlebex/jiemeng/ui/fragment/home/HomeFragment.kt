/*
 * Builds the home tab: three lists of categories, trending dreams and selected dreams, a zodiac
 * fortune card, a lunar calendar card, a check-in button and an optional banner ad. initView binds
 * adapters to this fragment's mutable lists, then asks HomePresenter for every section. The
 * presenter answers through the show methods of HomeContract.View, which fill text views or refill
 * the lists in place and notify their adapters. Buttons trigger more presenter loads, and the
 * zodiac picker dialog reloads the fortune card for the chosen sign.
 */
package com.norlebex.jiemeng.ui.fragment.home

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.HomeCategoryData
import com.norlebex.jiemeng.data.HuanXingZuoData
import com.norlebex.jiemeng.data.JingHuaMengJingData
import com.norlebex.jiemeng.data.MyQianDaoData
import com.norlebex.jiemeng.data.QianDaCountData
import com.norlebex.jiemeng.data.WanNianLiData
import com.norlebex.jiemeng.data.XiaoShiReMengData
import com.norlebex.jiemeng.data.XingZuoData
import com.norlebex.jiemeng.ui.activity.jimeng.JiMengActivity
import com.norlebex.jiemeng.ui.activity.search.SearchActivity
import com.norlebex.jiemeng.ui.activity.web.WebBAcitvity
import com.norlebex.jiemeng.ui.adapter.HomeCategoryAdapter
import com.norlebex.jiemeng.ui.adapter.HomeHuanXingZuoAdapter
import com.norlebex.jiemeng.ui.adapter.HomeJingHuaAdapter
import com.norlebex.jiemeng.ui.adapter.HomeReMengAdapter
import com.norlebex.lib_util.singleClick
import kotlinx.android.synthetic.main.fragment_home.*
import zentafen.CustomDialog
import zentafen.UmengEvents
import zentafen.ads.BannerAdView
import zentafen.ads.SimpleAdListener
import zentafen.date.DataManager
import zentafen.net.ApiConstants
import zentafen.ui.mvp.BaseLifecycleFragment
import zentafen.utils.MathUtils

/**
 * MVP view for the home screen; results from HomePresenter arrive through the show methods, and
 * each one acts only when the response code is 1.
 */
class HomeFragment : BaseLifecycleFragment<HomePresenter>(), HomeContract.View {
    /**
     * Created in initView; show methods reach adapters with ?. so a result arriving before
     * initView only updates the backing list.
     */
    private var categoryAdapter: HomeCategoryAdapter? = null
    private var reMengAdapter: HomeReMengAdapter? = null
    private var jingHuaAdapter: HomeJingHuaAdapter? = null

    /**
     * Left empty; missing data therefore leaves the sections as they were.
     */
    override fun onEmpty() {

    }

    /**
     * Only set when the ad config for this slot has isopen equal to 1; otherwise it stays null and
     * the later pause call is skipped.
     */
    var adHelper: BannerAdView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Adapters are built before any load is started so that results can notify them, and the click
     * handlers are attached before ad setup, so an ad failure cannot leave buttons unwired.
     */
    override fun initView(view: View?) {
        mRv.layoutManager = GridLayoutManager(requireActivity(), 5)
        categoryAdapter = HomeCategoryAdapter(R.layout.item_home_category, categories, requireActivity())
        mRv.adapter = categoryAdapter

        mRvXiaoShi.layoutManager = GridLayoutManager(requireActivity(), 3)
        reMengAdapter = HomeReMengAdapter(R.layout.item_home_remeng, xiaoShiList, requireActivity())
        mRvXiaoShi.adapter = reMengAdapter

        mRvJingHua.layoutManager = LinearLayoutManager(requireActivity())
        jingHuaAdapter = HomeJingHuaAdapter(R.layout.item_home_jinghua, jingHuaList, requireActivity())
        mRvJingHua.adapter = jingHuaAdapter

        // Pisces is the sign shown on first open; the icon travels with the key so showXingZuo can
        // show the matching picture.
        presenter.loadXingZuo("pisces",R.mipmap.home_shuangyu)
        presenter.loadCategories()
        // The first trending page comes from pageIndex (1); later refreshes use reHuanIndex
        // instead, so the first tap requests page 2.
        presenter.loadXiaoShiReMeng(pageIndex)
        presenter.loadWanNianLi()
        presenter.loadSignCount()
        presenter.loadJingHuaMengJing(huanIndex)
        // Type "0" only asks for today's check-in state; the check-in button sends "1", and
        // showQianDao tells the two apart.
        presenter.signIn("0")

        initClicks()
        // An exception during ad setup is caught and ignored, so the lists and loads above stay in
        // place.
        try{
            if (DataManager.isAdEnabled()) {
                // Only isopen == 1 builds a banner; null or any other value hides the ad
                // container.
                when (DataManager.getAdConfig().shouyebanner001?.isopen) {
                    1-> {
                        adHelper = BannerAdView(
                            requireActivity(), DataManager.getAdConfig().shouyebanner001?.platform_position,
                            mAdContainer, "600*400",
                            object : SimpleAdListener {
                                override fun onAdError() {
                                    aaads.visibility = View.GONE
                                }

                                // The container is made visible before show is called, so the
                                // banner appears once loading succeeds.
                                override fun onAdLoaded() {
                                    aaads.visibility = View.VISIBLE
                                    adHelper?.show()
                                }

                                override fun onAdClose() {
                                }

                                override fun onAdShow() {
                                }
                            }
                        )
                    }
                    else->{
                        aaads.visibility = View.GONE
                    }
                }
            }else{
                aaads.visibility = View.GONE
            }

            adHelper?.pause()
        }catch (e:Exception){
        }
    }

    private fun initClicks() {
        mEtSearchContent.singleClick(1000){
            Intent(requireActivity(), SearchActivity::class.java).apply {
                putExtra("type","1")
                startActivity(this)
            }
        }
        wanNianLi.singleClick(1000){
            UmengEvents.reportEventDefault("um_jm_wanninli")
            Intent(requireActivity(), WebBAcitvity::class.java).apply {
                putExtra("url", ApiConstants.getBaseUrl()+"/?page=rili")
                putExtra("title", "万年历")
                startActivity(this)
            }
        }
        mTvQianDao.singleClick(1000){
            // Once the label reads "已签到" (set by showQianDao), taps neither report an event nor
            // call the presenter again.
            if (mTvQianDao.text.toString().trim() =="已签到") return@singleClick
            UmengEvents.reportEventDefault("um_jm_qiandao")
            presenter.signIn("1")
        }
        mTvHuan.singleClick(1000){
            // Each tap requests the next page: 1 at start, then 2, 3 and so on.
            huanIndex++
            presenter.loadJingHuaMengJing(huanIndex)
        }

        mTvReHuan.singleClick(1000){
            reHuanIndex++
            presenter.loadXiaoShiReMeng(reHuanIndex)
        }
        mTvJiMeng.singleClick(1000){
            UmengEvents.reportEventDefault("um_wd_jimeng")
            startActivity(Intent(context,JiMengActivity::class.java))
        }
        mIvJiMeng.singleClick(1000){
            UmengEvents.reportEventDefault("um_wd_jimeng")
            startActivity(Intent(context,JiMengActivity::class.java))
        }

        mTvHuAN.singleClick(1000) {
            showHuanDialog()
        }
    }


    /**
     * iconRes is the icon resource that was requested together with the sign key. It is shown only
     * when the response has code 1 and non-null data.
     */
    override fun showXingZuo(t: XingZuoData, iconRes: Int) {
        Log.i("defewfwef","xingzuo")
        if (t.code == 1) {
          val data = t.data
            if (data==null) {
                Log.i("defewfwef","null")
                return
            }
            Log.i("defewfwef","data")
            mIvXingZuoIcon.setImageResource(iconRes)
            mTvTimea.text = data.name +"今日运势  \n 有效期："+data.time
            // Each rating comes from MathUtils.divide with 20.0, that score field and 1 as
            // arguments.
            zhengti.rating = MathUtils.divide(20.0,data.zonghe,1)
            gongzuo.rating = MathUtils.divide(20.0,data.shiyexueye,1)
            aiqing.rating = MathUtils.divide(20.0,data.aiqing,1)
            licai.rating = MathUtils.divide(20.0,data.caifu,1)
            mTvShangTan.text = "商谈指数：${data.shangtan}%"
            mTvJIanKang.text = "健康指数：${data.jiankang}%"
            mTvNumber.text = "幸运数字：${data.shuzi}"
            mTvYanSe.text = "幸运颜色：${data.yanse}"
            mTvSuPei.text = "星座速配：${data.supei}"
            mTvYUNshi.text = data.duanping
            xingzuoTilte.text = data.name+"今日运势"
        }
    }

    /**
     * type is the value passed to signIn: "1" after a tap on the button, anything else for the
     * startup query. With code 1, data and dosign are expected to be non-null, since !! throws
     * otherwise.
     */
    override fun showQianDao(t: MyQianDaoData, type: String) {
        if (t.code == 1) {
            if (type == "1") {
                // After a tap the label is set to signed in whatever dosign says.
                mTvQianDao.text = "已签到"
                // dosign other than 1 after a tap means no new check-in was recorded, so only a
                // toast appears.
                if (t.data!!.dosign!! != 1) {
                    Toast.makeText(requireActivity(), "已签到", Toast.LENGTH_SHORT).show()
                } else {
                    UmengEvents.reportEventDefault("um_jm_qiandao_wan")
                    // A non-zero jiemengka puts that value in the dialog with flag 0; otherwise
                    // reward is passed with flag 1.
                    if (t.data!!.jiemengka!=0) {
                        showCheckInDialog(
                            t.data?.days.toString(),
                            t.data?.jiemengka.toString(),
                            t.data?.msg.toString(),
                            t.data?.jingyan.toString(),
                            0
                        )
                    } else {
                        showCheckInDialog(
                            t.data?.days.toString(),
                            t.data?.reward.toString(),
                            t.data?.msg.toString(),
                            t.data?.jingyan.toString(),
                            1
                        )
                    }
                }
            } else {
                // For the status query, dosign 0 shows the sign-in label and any other value shows
                // it as already done.
                if (t.data!!.dosign!! == 0) {
                    mTvQianDao.text = "签到"
                } else {
                    mTvQianDao.text = "已签到"
                }
            }
        }
    }


    override fun showQianDaCount(t: QianDaCountData) {
        if (t.code == 1) {
            mTvCount.text = t.data.count.toString()
        }
    }

    /**
     * Lists given to the adapters in initView; the show methods clear and refill these same
     * objects rather than replacing them.
     */
    var categories: MutableList<HomeCategoryData.CategoryItem> = arrayListOf()
    /**
     * Read only for the first trending load; later pages are counted by reHuanIndex.
     */
    var pageIndex = 1
    var huanIndex = 1
    var reHuanIndex = 1
    var xiaoShiList : MutableList<XiaoShiReMengData.Data> = arrayListOf()
    var jingHuaList : MutableList<JingHuaMengJingData.Data> = arrayListOf()

    override fun showHomeCategory(t: HomeCategoryData) {
        if (t.code == 1) {
            categories.clear()
            categories.addAll(t.data)
            categoryAdapter?.notifyDataSetChanged()
        }
    }

    override fun showXiaoShiReMeng(t: XiaoShiReMengData) {
        if (t.code == 1) {
            xiaoShiList.clear()
            xiaoShiList.addAll(t.data)
            reMengAdapter?.notifyDataSetChanged()
        }
    }

    override fun showJingHuaMengJing(t: JingHuaMengJingData) {
        if (t.code == 1) {
            jingHuaList.clear()
            jingHuaList.addAll(t.data)
            jingHuaAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Builds a fresh dialog on each call and stores it in dialog, replacing any earlier instance.
     */
    fun showHuanDialog() {
        UmengEvents.reportEventDefault("um_jm_xz_huan")
        val inflate =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_huan, null)
        val arrayList : MutableList<HuanXingZuoData> = arrayListOf()

        // Each entry holds icon, date range, key sent to the presenter and display name; twelve
        // signs in a 4-column grid fill three rows.
        arrayList.add(HuanXingZuoData(R.mipmap.home_baiyang, "3.21-4.19", "aries", "白羊座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_jinniu, "4.20-5.20", "taurus", "金牛座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_shuangzi, "5.21-6.21", "gemini", "双子座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_juxie, "6.22-7.22", "cancer", "巨蟹座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_shizi, "7.23-8.22", "leo", "狮子座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_chunv, "8.23-9.22", "virgo", "处女座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_tianping, "9.23-10.23", "libra", "天秤座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_tianxie, "10.24-11.22", "scorpio", "天蝎座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_sheshou, "11.23-12.21", "sagittarius", "射手座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_moxie, "12.22-1.19", "capricorn", "摩羯座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_shuiping, "1.20-2.18", "aquarius", "水瓶座"))
        arrayList.add(HuanXingZuoData(R.mipmap.home_shuangyu, "2.19-3.20", "pisces", "双鱼座"))

        val mRv = inflate.findViewById<RecyclerView>(R.id.mRvXingZhuo)
        inflate.findViewById<ImageView>(R.id.pop_back).setOnClickListener {
            onDialogCloseClick(it)
        }
        mRv.layoutManager = GridLayoutManager(requireActivity(), 4)
        val adapter = HomeHuanXingZuoAdapter(R.layout.item_dirlog_huan_xingzuo,arrayList,requireActivity())
        adapter.setOnClickListener(object :HomeHuanXingZuoAdapter.OnItemClickListener(){
            // Picking a sign loads its fortune with the entry's own icon, then closes the dialog
            // only if it is still showing.
            override fun onItemClick(data: HuanXingZuoData) {
                presenter.loadXingZuo(data.key,data.res)
                dialog?.takeIf{it.isShowing}?.dismiss()
            }
        })
        mRv.adapter = adapter


        dialog = CustomDialog(requireActivity(), 0, 1, inflate!!, R.style.MyDialogTheme)
        dialog!!.setCancelable(true)
        // show is skipped while the activity is finishing, and an exception from show is ignored.
        if (dialog != null && !requireActivity().isFinishing) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
            }
        }

    }

    private fun onDialogCloseClick(it : View?) {
        // Dismisses only a dialog that is currently showing; the it inside takeIf is the dialog.
        dialog?.takeIf {it.isShowing}?.dismiss()
    }

    override fun showWanNianLi(t: WanNianLiData) {
        if (t.code == 1) {
            var data = t.data
            // Month and day are joined with no separator after the lunar prefix.
            mTvNongLi.text = "农历  "+data.lunar_month + data.lunar_day
            mTvGuNian.text = "【属"+data.lunar_sx+"】 "+data.xingqi+"  "+data.lunar_gzjr
            mTvTime.text = data.nyr
            mTvYi.text = data.yi
            mTvJi.text = data.ji
        }
    }


    override fun createPresenter(): HomePresenter {
        // Passes this fragment as the view the presenter reports back to.
        return HomePresenter(this)
    }


}
