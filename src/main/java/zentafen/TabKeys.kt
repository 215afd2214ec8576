package zentafen

/**
 * 页面 Tab 的业务标识 key 统一定义。
 */
object TabKeys {
    /** 梦境 Tab */
    const val mengjingTab = "mengjing"

    /**
     * Each value names one tab, so the values must stay distinct.
     */
    const val renwuTab = "renwu"

    /** 好运 Tab */
    const val haoyunTab = "haoyun"

    /** 我的 Tab */
    const val meTab = "me"
}
