/*
 * Four page URLs formed by appending a page query to ApiConstants.getBaseUrl(). Being static
 * final, each is evaluated once when the class initializes. The last two put a slash before the
 * query and the first two do not.
 */
package com.norlebex.jiemeng.ui.activity.setup;

import zentafen.net.ApiConstants;

public class SetupUrls {
    // 协议URL
    public static final String AGREEMENT_URL = ApiConstants.getBaseUrl() + "?page=agreement";

    // 用户协议URL
    public static final String USER_AGREEMENT_URL = ApiConstants.getBaseUrl() + "?page=userAgreement";

    // 联系我们URL
    public static final String CONTACT_US_URL = ApiConstants.getBaseUrl() + "/?page=contactus";

    // 积分说明URL
    public static final String INTEGRAL_URL = ApiConstants.getBaseUrl() + "/?page=integral";
}
