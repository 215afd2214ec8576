/*
 * Runs the launch screen. initView fetches ad and app config through SplashPresenter. The
 * ad-config reply either loads an ad or starts a 3 second timer; ad callbacks e and f and the
 * timer lead to navigateToNext. navigateToNext shows the privacy dialog while the "isfrrrr"
 * preference is unset, and on any later call opens MainActivity and finishes. Timer subscriptions
 * live in disposables, which onDestroy releases along with the dialog and the ad object.
 */
package com.norlebex.jiemeng.ui.activity.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import b.a.d.b.p
import b.a.g.d.a_2
import b.a.g.d.b_2
import com.norlebex.jiemeng.R
import com.norlebex.jiemeng.data.AdConfigData
import com.norlebex.jiemeng.data.AppConfigData
import com.norlebex.jiemeng.ui.activity.main.MainActivity
import com.norlebex.jiemeng.ui.activity.setup.SetupUrls
import com.norlebex.jiemeng.ui.activity.web.WebBAcitvity
import com.norlebex.lib_util.PreferenceUtil
import com.norlebex.lib_util.SpanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zentafen.CustomDialog
import zentafen.date.DataManager
import zentafen.ui.mvp.BaseLifecycleActivity

/**
 * 启动页：拉取广告配置并加载开屏广告，完成后进入主页或展示隐私协议
 */
class SplashActivity : BaseLifecycleActivity<SplashPresenter>(), SplashContract.View {

    /**
     * Pending timer subscription, kept so that startCountdown can dispose of an earlier one before
     * starting another.
     */
    private var countdownTimer: Disposable? = null
    private var splashAd: a_2? = null
    private val disposables = CompositeDisposable()
    /**
     * Held in a field so that onDestroy and the button handlers can reach the dialog after
     * showPrivacyDialog returns.
     */
    var privacyDialog: CustomDialog? = null


    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onDialogShown() {
        // no-op
    }

    override fun initView() {

        // Each createPresenter() call builds a new SplashPresenter bound to this view; the two
        // requests run independently, and either reply may arrive first.
        createPresenter().loadAdConfig()
        createPresenter().loadAppConfig()
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter(this)

    /**
     * Null comes from a failed ad-config request. A response whose code isn't 1 counts down as a
     * missing config does.
     */
    override fun showAdConfig(t: AdConfigData?) {
        if (t == null) { // no config, skip ad
            startCountdown()
        } else if (t.code == 1) {
            // Saved first, since loadSplashAd takes the ad position from DataManager.getAdConfig()
            // rather than from t.
            DataManager.saveAdConfig(t.data)
            if (DataManager.isAdEnabled()) {
                loadSplashAd()
            } else {
                startCountdown()
            }
        } else {
            startCountdown()
        }
    }

    /**
     * App config is stored only when code is 1; any other reply is ignored and does not affect
     * navigation.
     */
    override fun showAppConfig(t: AppConfigData) {
        if (t.code == 1) {
            DataManager.saveAppConfig(t.data)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        if (privacyDialog != null) {
            if (privacyDialog!!.isShowing) {
                privacyDialog!!.dismiss()
                privacyDialog = null
            }
        }

        // Disposing the composite cancels a pending countdown, so navigateToNext won't fire after
        // the activity is gone; RxJava disposes at once any timer added after this point.
        disposables.dispose()
        disposables.clear()
        splashAd?.e()
    }

    // --- 内部工具 ---

    private fun loadSplashAd() {
        // adId is null when kaiping001 is absent, and that null is passed into a_2 as is.
        val adId = DataManager.getAdConfig().kaiping001?.platform_position
        splashAd = a_2(
            this,
            adId,
            null,
            object : b_2 {
                override fun a(atAdInfo: b.a.d.b.b_2) {}
                override fun c(atAdInfo: b.a.d.b.b_2) {}
                // Only callbacks e and f go on to navigateToNext; a and c are empty.
                override fun e(adError: p) { navigateToNext() }
                override fun f(atAdInfo: b.a.d.b.b_2) { navigateToNext() }
                override fun onAdLoaded() {
                    // Only show the ad when ready
                    splashAd!!.g(
                        this@SplashActivity,
                        findViewById<android.widget.FrameLayout>(R.id.mSplashAdContainer)
                    )
                }
            }
        )
        // Show at once when the ad is already ready, otherwise load it first
        if (splashAd!!.c()) {
            splashAd!!.g(this, findViewById<android.widget.FrameLayout>(R.id.mSplashAdContainer))
        } else {
            // Trigger load; actual showing will happen in onAdLoaded()
            splashAd!!.d()
        }
    }

    private fun startCountdown() {
        // Disposing first keeps at most one timer alive if startCountdown is reached twice.
        countdownTimer?.dispose()
        // The timer emits a single 0L after 3 seconds; observeOn delivers onCountdownTick on the
        // main thread, where starting an activity or showing a dialog has to run.
        countdownTimer = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCountdownTick(it) }
        disposables.add(countdownTimer!!)
    }

    /**
     * tick is always 0 and unused.
     */
    private fun onCountdownTick(tick: Long) {
        // After countdown, navigate to next screen
        navigateToNext()
    }

    /**
     * context is the outermost activity found in navigateToNext; it is used to inflate and host
     * the dialog.
     */
    private fun showPrivacyDialog(context: Activity) {
        if (privacyDialog != null) {
            if (privacyDialog!!.isShowing) {
                privacyDialog!!.dismiss()
            }
        }
        // The first-open records and the "isfrrrr" flag are written before the dialog appears. The
        // next navigateToNext call, from either button or from cancel, therefore opens
        // MainActivity instead of showing the dialog again.
        DataManager.saveFirstOpenTime()
        DataManager.setFirstOpenDone()
        PreferenceUtil.getInstance().putBoolean("isfrrrr", true)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_open_splash, null)


        // Builds the notice text in mtv3 with two clickable titles, each opening WebBAcitvity with
        // its own URL and title.
        SpanUtils.with(view.findViewById<TextView>(R.id.mtv3))
            .append("为了更好的为您提供服务，请您仔细阅读这份协议。")

            .append("《隐私协议》").setClickSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {
                    val intent = Intent(this@SplashActivity, WebBAcitvity::class.java)
                    intent.putExtra("url", SetupUrls.AGREEMENT_URL)
                    intent.putExtra("title", "隐私协议")
                    startActivity(intent)
                }

                // Colours the link text and its background and underlines it.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#0055FE")
                    ds.bgColor = Color.parseColor("#ffffff")
                    ds.isUnderlineText = true
                }
            })
            .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent =
                            Intent(this@SplashActivity, WebBAcitvity::class.java)
                        intent.putExtra("url", SetupUrls.USER_AGREEMENT_URL)
                        intent.putExtra("title", "用户协议")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#0055FE")
                        ds.bgColor = Color.parseColor("#ffffff")
                        ds.isUnderlineText = true
                    }
                })

            .append("。").create()

        val agreeButton = view.findViewById<Button>(R.id.btn)
        val refuseButton = view.findViewById<Button>(R.id.btnclean)
        agreeButton.setOnClickListener {
            onAgreeClick(it)
        }
        refuseButton.setOnClickListener {
            onRefuseClick(it)
        }
        privacyDialog = CustomDialog(
            context,
            0,
            0,
            view,
            R.style.MyDialogTheme
        )
        privacyDialog!!.setCancelable(true)
        // Back or an outside tap proceeds as the buttons do.
        privacyDialog!!.setOnCancelListener { navigateToNext() }
        // Show is skipped while the activity is finishing; the flag above has been set either way.
        if (!isFinishing) {
            privacyDialog!!.show()
        }
    }

    /**
     * navigateToNext runs first and, with the flag now set, starts MainActivity and finishes.
     * dismiss() then closes the dialog without calling the cancel listener, so navigation happens
     * once.
     */
    private fun onAgreeClick(view: View) {
        navigateToNext()
        privacyDialog!!.dismiss()

    }

    /**
     * Refusing takes the same path as agreeing.
     */
    private fun onRefuseClick(view: View) {
        navigateToNext()
        privacyDialog!!.dismiss()

    }

    /**
     * On first launch "isfrrrr" is false, so the first call shows the dialog and sets it to true.
     * The button press then calls this again, finds true, and opens MainActivity.
     */
    private fun navigateToNext() {
        val privacyShown = PreferenceUtil.getInstance().getBoolean("isfrrrr", false)
        if (!privacyShown) {
            var pActivity: Activity = this
            // parent is non-null only for an activity embedded in another one; the loop climbs to
            // the outermost activity.
            while (pActivity.parent != null) {
                pActivity = pActivity.parent
            }
            showPrivacyDialog(pActivity)
        }else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, through a fresh presenter instance.
        createPresenter().refreshLoginIfExpired()
    }
}
