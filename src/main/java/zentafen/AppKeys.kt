/*
 * Holds compile-time string constants for the business, UUID, Umeng, push, WeChat and share keys;
 * Umeng startup in CommApplication reads umengAppKey.
 */
package zentafen

/**
 * App 常用密钥统一存放。
 */
object AppKeys {
    const val bizKey: String = "YOUR_BIZ_KEY"

    const val uuidKey: String = "YOUR_UUID_KEY"

    /** 友盟 AppKey */
    const val umengAppKey: String = "YOUR_UMENG_APP_KEY"

    const val pushAppId: String = "YOUR_PUSH_APP_ID"
    const val pushAppSecret: String = "YOUR_PUSH_APP_SECRET"

    /** 微信 AppId */
    const val wechatAppId: String = "YOUR_WECHAT_APP_ID"

    const val shareKey: String = "YOUR_SHARE_KEY"
}
