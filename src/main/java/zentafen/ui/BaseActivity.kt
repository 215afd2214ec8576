/*
 * Abstract activity base. In onCreate it sets the status bar colour, inflates the subclass layout
 * from getLayoutId, registers with EventBus and then calls initViews; onDestroy unregisters, drops
 * pending handler work and cancels the tracked animations. A single dialog field holds the current
 * popup, which showScoreDialog replaces and dismissDialog closes.
 */
package zentafen.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norlebex.jiemeng.R
import com.umeng.analytics.MobclickAgent
import zentafen.CustomDialog
import zentafen.EventBusUtil
import zentafen.ads.AdListenerUtil
import zentafen.ads.BannerAdView
import zentafen.ads.SimpleAdListener
import zentafen.date.DataManager
import zentafen.utils.HandlerUtils
import zentafen.utils.StatusBarUtil
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : AppCompatActivity(), HandlerUtils.MessageHandler {
    var dialog: CustomDialog? = null
    /**
     * Subclasses add animators here so they are cancelled on destroy; onDestroy sets both lists to
     * null, so later access must handle null.
     */
    protected var animators: ArrayList<Animator>? = ArrayList()
    protected var animatorSets: ArrayList<AnimatorSet>? = ArrayList()
    /**
     * Built with this activity as its HandlerUtils.MessageHandler; onDestroy removes its pending
     * callbacks and messages.
     */
    protected var handler: HandlerUtils.SafeHandler? = HandlerUtils.SafeHandler(this)

    /**
     * 获取布局ID
     */

    protected abstract fun getLayoutId(): Int
    protected open fun initViews() {

    }

    @Subscribe
    fun onEvent(event: Any?) {
    }

    /**
     * 设置状态栏颜色
     */
    open fun setStatusBarColor() {
        StatusBarUtil.setColor(
            this,
            resources.getColor(R.color.app_D9A973)
        )
    }

    override fun handleMessage(msg: Message) {
    }


    fun <T : View?> findView(id: Int): T {
        return findViewById<T>(id)
    }


    open fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }


    open fun dismissPopup() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    open fun onDialogShown() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        setContentView(getLayoutId())
        EventBusUtil.register(
            this
        )
        // Runs after setContentView, so findView calls inside initViews resolve against the
        // inflated layout.
        initViews()
    }


    override fun onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so none runs against the
            // destroyed activity.
            handler!!.removeCallbacksAndMessages(null)
        }
        EventBusUtil.unregister(
            this
        )
        // 释放所有动画（作用在 Activity 根作用域的属性动画与动画集）
        for (animator in animators!!) {
            // Listeners are removed before cancel so the cancel and end callbacks that cancel
            // triggers are not delivered into the destroyed activity.
            animator.removeAllListeners()
            animator.cancel()
        }
        animators!!.clear()
        animators = null

        for (set in animatorSets!!) {
            set.removeAllListeners()
            set.cancel()
        }
        animatorSets!!.clear()
        animatorSets = null

        super.onDestroy()
    }

    //友盟统计相关
    override fun onPause() {
        MobclickAgent.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        MobclickAgent.onResume(this)
        super.onResume()
    }

    fun getContext(): Context = this

    fun showScoreDialog() {
        // The open popup is closed first because the dialog field is about to be overwritten and
        // would lose its reference.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        var view = LayoutInflater.from(
            this
        ).inflate(
            R.layout.dialog_jifenbuzu,
            null
        )
        var guanggao = view.findViewById<FrameLayout?>(R.id.guanggao)
        // A banner goes into the guanggao container only when ads are enabled and the
        // jifenbanner001 entry exists with isopen equal to 1; a null entry or any other value
        // skips it.
        if (DataManager.isAdEnabled()) {
            val bannerOpen =
                DataManager.getAdConfig().jifenbanner001?.isopen
            if (bannerOpen != null) {
                if (bannerOpen == 1) {
                    BannerAdView(
                        this,
                        DataManager.getAdConfig().jifenbanner001?.platform_position,
                        guanggao,
                        object :
                            SimpleAdListener {
                            override fun onAdError() {
                                // Here this is the anonymous listener, so AdListenerUtil receives
                                // the listener itself when loading fails.
                                AdListenerUtil.bindListener(
                                    this
                                )
                            }

                            /**
                             * 广告加载完成回调
                             */
                            override fun onAdLoaded() {
                            }

                            /**
                             * 广告关闭回调
                             */
                            override fun onAdClose() {
                            }

                            /**
                             * 广告展示回调
                             */
                            override fun onAdShow() {
                            }
                        }).pause()
                }
            }
        }
        view.findViewById<ImageView>(R.id.pop_back)
            .setOnClickListener(View.OnClickListener { v: View? ->
                dismissDialog()
            })
        view.findViewById<TextView>(R.id.quxiaotxt)
            .setOnClickListener(View.OnClickListener { v: View? ->
                dismissDialog()
            })
        view.findViewById<TextView>(R.id.quedingtxt)
            .setOnClickListener(View.OnClickListener { v: View? ->
                dismissPopup()
            })

        dialog =
            CustomDialog(this, 0, 2, view, R.style.MyDialogTheme)
        dialog!!.setCancelable(false)
        // Showing is skipped while the activity is finishing, and any exception from show() is
        // swallowed, so this step never throws.
        if (dialog != null && !isFinishing) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
                // 显示失败时忽略
            }
        }
    }
}
