/*
 * Abstract fragment base that inflates the subclass layout into rootView, registers with EventBus
 * in onCreate and unregisters in onDestroy, and calls initViews once the view exists. Pending
 * handler messages and tracked animations are released in onDestroyView, tying them to the view's
 * lifetime, while dialogs are closed in onDestroy. Two dialog slots are kept, dialog for the
 * check-in popup and scoreDialog for the points popup. Each show method closes the popup in its
 * own slot before replacing it, and both add the same optional banner driven by DataManager's ad
 * config.
 */
package zentafen.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norlebex.jiemeng.R
import zentafen.CustomDialog
import zentafen.EventBusUtil
import zentafen.ads.AdListenerUtil
import zentafen.ads.BannerAdView
import zentafen.ads.SimpleAdListener
import zentafen.date.DataManager
import zentafen.utils.HandlerUtils
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment基类，提供一些基础的功能
 * 主要功能：
 * 1. 提供通用的动画管理
 * 2. 提供通用的Dialog管理
 * 3. 提供通用的Handler管理
 */
abstract class BaseFragment : Fragment(), HandlerUtils.MessageHandler {
    // ==================== UI相关 ====================
    /**
     * 根视图
     */
    var rootView: View? = null
        /**
         * Written only by onCreateView and never reset to null by this class.
         */
        private set

    /**
     * 上下文
     */
    protected var mContext: Context? = null

    /**
     * Holds the popup from showCheckInDialog; scoreDialog holds the one from showScoreDialog, so
     * both can be open at the same time.
     */
    var dialog: CustomDialog? = null
    var scoreDialog: CustomDialog? = null

    // ==================== 常量 ====================
    private val tag = "BaseFragment"

    // ==================== 动画相关 ====================
    protected var animators: ArrayList<Animator> = ArrayList()
    /**
     * Subclasses add animators and sets to these lists; releaseAnimations cancels and empties both
     * when the view is destroyed, and the lists stay usable if the view is recreated.
     */
    protected var animatorSets: ArrayList<AnimatorSet> = ArrayList()

    // ==================== Handler ====================
    open var handler: HandlerUtils.SafeHandler =
        HandlerUtils.SafeHandler(this)

    // ==================== 抽象方法 ====================
    /**
     * 获取布局ID
     */
    protected abstract fun getLayoutId(): Int

    // ==================== 生命周期方法 ====================
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so subscriber methods in subclasses can be
        // called while the fragment has no view.
        EventBusUtil.register(this)
        Log.d(tag, "onCreate: ${javaClass.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 创建并持有根视图
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs after rootView has been set, so findView inside it resolves against the
        // inflated layout.
        initViews()
    }

    override fun onDestroyView() {
        // 释放所有动画（作用在视图作用域的属性动画与动画集）
        releaseAnimations()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialogs()
        EventBusUtil.unregister(this)
    }

    // ==================== 事件处理 ====================
    @Subscribe
    fun onEvent(event: Any?) {
        // 供子类在需要时处理 EventBus 事件
    }

    override fun handleMessage(msg: Message) {
        // 默认无事可做，子类按需实现
    }

    /**
     * 初始化视图
     */
    open fun initViews() {
        // 子类需要做初始化时可重写
    }

    // ==================== 动画管理 ====================
    /**
     * 清除 Handler 消息并释放所有动画
     */
    private fun releaseAnimations() {
        // Handler work is dropped with the view rather than in onDestroy, so nothing posted for
        // this view runs after it is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }

        // 释放所有动画
        for (animator in animators) {
            if (animator != null) {
                // Listeners are removed before cancel so the cancel and end callbacks are not
                // delivered to code that expects the view to exist.
                animator.removeAllListeners()
                animator.cancel()
            }
        }
        // The list is emptied but kept, so a recreated view can track new animations.
        animators.clear()

        // 释放动画集合
        for (animatorSet in animatorSets) {
            if (animatorSet != null) {
                animatorSet.removeAllListeners()
                animatorSet.cancel()
            }
        }
        animatorSets.clear()
    }

    /**
     * 取消动画
     *
     * @param animator 动画对象
     */
    protected fun cancelAnimator(animator: Animator?) {
        // Unlike releaseAnimations, this does not remove the animator from the animators list.
        if (animator != null) {
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    // ==================== 对话框管理 ====================
    /**
     * 取消所有对话框
     */
    open fun dismissDialogs() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        if (scoreDialog != null && scoreDialog!!.isShowing) {
            scoreDialog!!.dismiss()
        }
    }

    open fun onDialogShown() {
    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // The result stays -1 when the lookup fails for any reason; the stack trace is printed and
        // no exception escapes.
        var statusBarHeight = -1
        try {
            // Reads the status_bar_height field of the platform's internal dimen class by
            // reflection; its value is a resource id, which getDimensionPixelSize converts to
            // pixels.
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val height = clazz.getField("status_bar_height")[`object`].toString()
            statusBarHeight = resources.getDimensionPixelSize(height.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    // ==================== 视图查找方法 ====================
    /**
     * 查找视图
     *
     * @param id 视图ID
     * @return 视图对象
     */
    fun <T : View?> findView(id: Int): T {
        // Requires onCreateView to have run; before that rootView is null and the !! throws
        // NullPointerException.
        return rootView!!.findViewById(id)
    }

    /**
     * 等同于 findView
     */
    protected fun <T : View?> findViewCompat(id: Int): T {
        return findView(id)
    }

    /**
     * Closes both dialog slots, not only the points popup whose back button calls it.
     */
    private fun onBackClick(baseFragment: BaseFragment) {
        baseFragment.dismissDialogs()
    }

    fun showScoreDialog(jifensize: String, jingyantxt: String) {
        if (scoreDialog != null && scoreDialog!!.isShowing) {
            scoreDialog!!.dismiss()
        }
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // this method must be called while attached.
        var view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_jifen, null)
        // Both markers must match for the prefixes to appear without a plus sign; otherwise a plus
        // is inserted, so jifensize "10" and jingyantxt "5" give 积分+10 and 经验+5.
        if (jifensize.contains("已达") && jingyantxt.contains("限额")) {
            view.findViewById<TextView>(R.id.jifensize).text =
                "积分" + jifensize
            view.findViewById<TextView>(R.id.jingyann).text =
                "经验" + jingyantxt
        } else {
            view.findViewById<TextView>(R.id.jifensize).text =
                "积分+" + jifensize
            view.findViewById<TextView>(R.id.jingyann).text =
                "经验+" + jingyantxt
        }


        // Same banner rule as showCheckInDialog: shown only when ads are enabled and
        // jifenbanner001 has isopen equal to 1.
        var guanggao = view.findViewById<FrameLayout?>(R.id.guanggao)
        if (DataManager.isAdEnabled()) {
            val bannerOpen =
                DataManager.getAdConfig().jifenbanner001?.isopen
            if (bannerOpen != null) {
                if (bannerOpen == 1) {
                    BannerAdView(
                        context, DataManager.getAdConfig().jifenbanner001?.platform_position,
                        guanggao, object : SimpleAdListener {
                            override fun onAdError() {
                                AdListenerUtil.bindListener(this)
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

        // pop_back is the only view given a click listener in this method.
        view.findViewById<ImageView>(R.id.pop_back).setOnClickListener(
            View.OnClickListener { v: View? ->
                onBackClick(
                    this
                )
            })


        scoreDialog = CustomDialog(
            requireActivity(), 0, 2, view,
            R.style.MyDialogTheme
        )

        scoreDialog!!.setCancelable(false)
        // Skipped while the activity is finishing; exceptions from show() are dropped.
        if (scoreDialog != null && !requireActivity().isFinishing) {
            try {
                scoreDialog!!.show()
            } catch (e: Exception) {
                // 显示失败时忽略
            }
        }
    }

    /**
     * Like onBackClick, this closes both dialog slots.
     */
    private fun onCancelClick(baseFragment: BaseFragment) {
        baseFragment.dismissDialogs()
    }

    fun showCheckInDialog(
        lianxiqiandao: String,
        jifensize: String,
        txtmsg: String,
        jinyann: String,
        status: Int,
    ) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_qiandao, null)

        // The arguments are inserted as given, so lianxiqiandao "3" and jinyann "20" give 连续签到3天
        // and 经验 +20.
        view.findViewById<TextView>(R.id.lianxuqiandao).text = "连续签到" + lianxiqiandao + "天"
        view.findViewById<TextView>(R.id.jingyantxtt).text = "经验 +" + jinyann
        view.findViewById<TextView>(R.id.txtmsg).text = txtmsg

        view.findViewById<ImageView>(R.id.pop_back)
            .setOnClickListener { v: View? ->
                onCancelClick(
                    this
                )
            }
        // A status of 0 uses the 解梦卡+ prefix and the qiandaojiemengka image; any other status uses
        // the 积分 + prefix and the qiandaoicon image.
        if (status == 0) {
            view.findViewById<TextView>(R.id.jifensize).text = "解梦卡+" + jifensize
            view.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.qiandaojiemengka)
        } else {
            view.findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.qiandaoicon)
            view.findViewById<TextView>(R.id.jifensize).text =
                "积分 +" + jifensize
        }


        val guanggao = view.findViewById<FrameLayout?>(R.id.guanggao)
        if (DataManager.isAdEnabled()) {
            val bannerOpen =
                DataManager.getAdConfig().jifenbanner001?.isopen
            if (bannerOpen != null) {
                if (bannerOpen == 1) {
                    BannerAdView(
                        getContext(), DataManager.getAdConfig().jifenbanner001?.platform_position,
                        guanggao, object : SimpleAdListener {
                            override fun onAdError() {
                                AdListenerUtil.bindListener(this)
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

        // Only the dialog slot is replaced; an open scoreDialog is left as it is.
        dialog = CustomDialog(
            requireActivity(), 0, 2, view,
            R.style.MyDialogTheme
        )
        dialog!!.setCancelable(false)
        if (dialog != null && !requireActivity().isFinishing) {
            try {
                dialog!!.show()
            } catch (e: Exception) {
                // 显示失败时忽略
            }
        }
    }
}
