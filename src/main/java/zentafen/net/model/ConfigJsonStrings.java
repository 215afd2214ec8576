/*
 * Holds two built-in JSON documents as string constants: an application configuration and an ad
 * placement configuration. Both are plain JSON text and nothing here parses them, so their shape
 * is exactly what code reading these fields must accept.
 */
package zentafen.net.model;

import java.io.Serializable;

/**
 * Implements Serializable even though it has only static fields, which Java serialization does not
 * write.
 */
public class ConfigJsonStrings implements Serializable {

    /**
     * App configuration: integer switches that use 1 for on and 0 for off, and an update object
     * with isforce and hasupdate flags plus a download URL and message. It also has two sections,
     * toutiao and suoping, each with an open flag, URL, options, menu and top colors and the same
     * list of name/id menu entries, followed by an empty tan array and a client_ip. Slashes are
     * written as \/ inside the JSON, which a JSON parser reads as /.
     */
    static public String APP_CONFIG_JSON = "{\"appname\":\"解梦\",\"fun_interval\":5,\"baidu_video_open\":1," +
            "\"xuanfuqiu_open\":0,\"isfuli\":1,\"isfengxian\":0,\"isboshipin\":1,\"isjbtc\":0,\"isumeng\":1," +
            "\"isjbtcgb\":0,\"ishongbaoqun\":1,\"isqidongjilishipin\":0,\"showjiaoshui\":{\"open\":1," +
            "\"path\":\"\\/?page=watering\"},\"jbtcgbyanchi\":500,\"isqutixianguangao\":0," +
            "\"ispindaoyedahongbaoguanbi\":1,\"isdingshitanchuangyeguanbi\":1," +
            "\"update\":{\"isforce\":0," +
            "\"update_url\":\"https:\\/\\/download.company.example\\/app\\/yiqingli\\/test\\/yiqingli_test_v1.3.3.apk\"" +
            ",\"message\":\"为了更好的使用体验！\",\"hasupdate\":1},\"updatetime\":1625474867," +
            "\"toutiao\":{\"open\":1,\"url\":\"https:\\/\\/cpu.baidu.com\\/1032\\/BAIDU_APP_ID?scid=77759\"," +
            "\"options\":3,\"menu\":[{\"name\":\"推荐\",\"id\":\"1022\"},{\"name\":\"娱乐\",\"id\":\"1001\"}," +
            "{\"name\":\"视频\",\"id\":\"1057\"},{\"name\":\"热讯\",\"id\":\"1081\"},{\"name\":\"健康\"," +
            "\"id\":\"1043\"},{\"name\":\"军事\",\"id\":\"1012\"},{\"name\":\"母婴\",\"id\":\"1042\"}," +
            "{\"name\":\"生活\",\"id\":\"1035\"},{\"name\":\"游戏\",\"id\":\"1040\"},{\"name\":\"财经\"," +
            "\"id\":\"1006\"},{\"name\":\"科技\",\"id\":\"1013\"},{\"name\":\"热点\",\"id\":\"1021\"}," +
            "{\"name\":\"图集\",\"id\":\"1068\"},{\"name\":\"搞笑\",\"id\":\"1025\"}," +
            "{\"name\":\"体育\",\"id\":\"1002\"},{\"name\":\"时尚\",\"id\":\"1009\"}," +
            "{\"name\":\"女人\",\"id\":\"1034\"},{\"name\":\"本地\",\"id\":\"1080\"}," +
            "{\"name\":\"萌萌哒-视频\",\"id\":\"1065\"},{\"name\":\"看点\",\"id\":\"1047\"}," +
            "{\"name\":\"动漫\",\"id\":\"1055\"}],\"menu_back\":\"#1366fe\",\"menu_color\":\"#ffffff\",\"top_back\":\"#1366fe\",\"top_color\":\"#ffffff\"},\"suoping\":{\"open\":1,\"url\":\"https:\\/\\/m.51yangsheng.com\\/gza-dtq\\/\"," +
            "\"options\":3,\"menu\":[{\"name\":\"推荐\",\"id\":\"1022\"},{\"name\":\"娱乐\",\"id\":\"1001\"}," +
            "{\"name\":\"视频\",\"id\":\"1057\"},{\"name\":\"热讯\",\"id\":\"1081\"},{\"name\":\"健康\"," +
            "\"id\":\"1043\"},{\"name\":\"军事\",\"id\":\"1012\"},{\"name\":\"母婴\",\"id\":\"1042\"}," +
            "{\"name\":\"生活\",\"id\":\"1035\"},{\"name\":\"游戏\",\"id\":\"1040\"},{\"name\":\"财经\"," +
            "\"id\":\"1006\"},{\"name\":\"科技\",\"id\":\"1013\"},{\"name\":\"热点\",\"id\":\"1021\"}," +
            "{\"name\":\"图集\",\"id\":\"1068\"},{\"name\":\"搞笑\",\"id\":\"1025\"}," +
            "{\"name\":\"体育\",\"id\":\"1002\"},{\"name\":\"时尚\",\"id\":\"1009\"}," +
            "{\"name\":\"女人\",\"id\":\"1034\"},{\"name\":\"本地\",\"id\":\"1080\"}," +
            "{\"name\":\"萌萌哒-视频\",\"id\":\"1065\"},{\"name\":\"看点\",\"id\":\"1047\"}," +
            "{\"name\":\"动漫\",\"id\":\"1055\"}],\"menu_back\":\"#1366fe\"," +
            "\"menu_color\":\"#ffffff\",\"top_back\":\"#1366fe\",\"top_color\":\"#ffffff\"},\"tan\":[]," +
            "\"client_ip\":\"203.0.113.98\",\"baidusdk_id\":\"BAIDU_APP_ID\"}";



    /**
     * Ad configuration: an allopen switch, err_no as the string "0", and placements keyed by code,
     * each with isopen, type, platform, platform_position and a numeric last_update, while the
     * top-level last_update is a string. kaiping001, shouyebanner001 and jifenbanner001 are single
     * objects, but guakajilishipin001 is an array of two entries with types 2 and 5, so code
     * reading placements has to handle both shapes.
     */
    static public String AD_CONFIG_JSON = "{\"allopen\":1,\"err_msg\":\"\",\"err_no\":\"0\"," +
            "\"last_update\":\"2021-07-06 14:04:12\",\"kaiping001\":{\"code\":\"kaiping001\"," +
            "\"isopen\":1,\"type\":4,\"platform\":\"topon\",\"platform_position\":\"TOPON_SPLASH_PLACEMENT_ID\"," +
            "\"last_update\":1625551446},\"shouyebanner001\":{\"code\":\"shouyebanner001\"," +
            "\"isopen\":1,\"type\":1,\"platform\":\"topon\",\"platform_position\":\"TOPON_HOME_BANNER_PLACEMENT_ID\"," +
            "\"last_update\":1625551433},\"jifenbanner001\":{\"code\":\"jifenbanner001\",\"isopen\":1," +
            "\"type\":1,\"platform\":\"topon\",\"platform_position\":\"TOPON_POINTS_BANNER_PLACEMENT_ID\",\"last_update\":1625551418}," +
            "\"guakajilishipin001\":[{\"code\":\"guakajilishipin001\",\"isopen\":1,\"type\":2,\"platform\":\"topon\"," +
            "\"platform_position\":\"TOPON_REWARD_PLACEMENT_ID_1\",\"last_update\":1625551400},{\"code\":\"guakajilishipin001\"," +
            "\"isopen\":1,\"type\":5,\"platform\":\"topon\",\"platform_position\":\"TOPON_REWARD_PLACEMENT_ID_2\",\"last_update\":1625551388}]}";


}
