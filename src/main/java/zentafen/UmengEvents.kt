/*
 * Defines Umeng custom event ids and offers four ways to report them through MobclickAgent. The
 * methods without a context use the instance from BaseApplication.getInstance().
 */
package zentafen

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Umeng 统计事件统一管理。
 */
object UmengEvents {
    // 搜索
    const val eventSearch = "um_jm_sousuo"
    const val eventSearchArticle = "um_jm_sousuo_wenzhang"

    const val eventWanninli = "um_jm_wanninli"
    const val eventJinghua = "um_jm_jinghua"
    const val eventXzHuan = "um_jm_xz_huan"
    const val eventQiandao = "um_jm_qiandao"
    const val eventQiandaoWan = "um_jm_qiandao_wan"

    const val eventJimeng = "um_jm_jimeng"
    const val eventJimengWan = "um_jm_jimeng_wan"
    const val eventJimengYjjm = "um_jm_jimeng_yjjm"
    const val eventJimengYjjmWan = "um_jm_jimeng_yjjm_wan"

    // 好运
    const val eventHy = "um_hy"
    const val eventHyGuaka = "um_hy_guaka"
    const val eventHyGuakaWan = "um_hy_guaka_wan"

    // 我的
    const val eventWd = "um_wd"
    const val eventWdWdmj = "um_wd_wdmj"
    /**
     * This has the same id string as eventWdWdmj, so Umeng records both under one event.
     */
    const val eventWdWdmjCopy = "um_wd_wdmj"
    const val eventWdJimeng = "um_wd_jimeng"
    const val eventWdXxzx = "um_wd_xxzx"
    const val eventWdXtsz = "um_wd_xtsz"

    /** 使用自定义 Context 上报事件 */
    fun reportEvent(context: Context, msg: String) {
        MobclickAgent.onEvent(context, msg)
    }

    /** 使用默认 Application 上报事件 */
    fun reportEventDefault(msg: String) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), msg)
    }

    /** 带标签上报 */
    fun reportEventWithLabel(msg: String, label: String) {
        // The label is sent as the event's single attribute value.
        MobclickAgent.onEvent(BaseApplication.getInstance(), msg, label)
    }

    /** 带参数 Map 上报 */
    fun reportEventWithMap(msg: String, attributes: Map<String, Any>) {
        // Each map entry becomes an attribute of the event through onEventObject.
        MobclickAgent.onEventObject(BaseApplication.getInstance(), msg, attributes)
    }
}
