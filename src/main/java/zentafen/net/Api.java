/*
 * Declares the Retrofit endpoints of the app's backend, each returning an RxJava Observable of a
 * response type parsed from the body. Every method takes one string map from the caller: the
 * single POST sends it as a form body, and all the GETs turn it into query parameters. Because
 * every path starts with a slash, Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. Retrofit rejects a null map, key or value in these maps
 * with an IllegalArgumentException when the call is built.
 */
package zentafen.net;

import com.norlebex.jiemeng.data.AdConfigData;
import com.norlebex.jiemeng.data.AppConfigData;
import com.norlebex.jiemeng.data.HomeCategoryData;
import com.norlebex.jiemeng.data.JiMengData;
import com.norlebex.jiemeng.data.JingHuaDetlisData;
import com.norlebex.jiemeng.data.JingHuaMengJingData;
import com.norlebex.jiemeng.data.MyConfigData;
import com.norlebex.jiemeng.data.MyMengJingData;
import com.norlebex.jiemeng.data.MyMengjingXiangQingData;
import com.norlebex.jiemeng.data.MyQianDaoData;
import com.norlebex.jiemeng.data.QianDaCountData;
import com.norlebex.jiemeng.data.SearchResultData;
import com.norlebex.jiemeng.data.TongZhiYiDuData;
import com.norlebex.jiemeng.data.WanNianLiData;
import com.norlebex.jiemeng.data.WenZhangContentData;
import com.norlebex.jiemeng.data.XiaoShiReMengData;
import com.norlebex.jiemeng.data.XiaoXiData;
import com.norlebex.jiemeng.data.XingZuoData;
import com.norlebex.jiemeng.data.YiJianJieMengData;

import io.reactivex.Observable;
import java.util.Map;

import zentafen.date.LogInData;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 接口路径
 *
 */

public interface Api {

    @FormUrlEncoded
    @POST("/appapi/wenmeng/postmeng")
    Observable<JiMengData> jimeng(@FieldMap Map<String, String> map);

    //登录
    @GET("/appapi/login/login")
    Observable<LogInData> login(@QueryMap Map<String, String> map);

    //个人信息配置接口
    @GET("/appapi/usertask/userinfo.html?")
    Observable<MyConfigData> myconfig(@QueryMap Map<String, String> map);

    /**
     * Queries sign4today with a plain GET, so every value the server needs must already be in the
     * map, which Retrofit appends as query parameters.
     */
    @GET("/appapi/usertask/sign4today")
    Observable<QianDaCountData> signcount(@QueryMap Map<String, String> map);

    /**
     * Although this call hits the sign action, it is a GET, so the map travels in the URL rather
     * than in a body; getListbycid and getListbycid1 below likewise share one path and differ only
     * in method name.
     */
    @GET("/appapi/usertask/sign")
    Observable<MyQianDaoData> myqiandao(@QueryMap Map<String, String> map);
    //    获取应用配置
    @GET("/appapi/index/getAppConfigv3")
    Observable<AppConfigData> getAppConfig(@QueryMap Map<String, String> map);

    //    获取后台广告位列表
    @GET("/appapi/index/adv3")
    Observable<AdConfigData> getGuangGaoWeiBean(@QueryMap Map<String, String> map);

    // getcategory   获取首页分类
    @GET("/appapi/shouye/getcategory")
    Observable<HomeCategoryData> getcategory(@QueryMap Map<String, String> map);

    // 根据分类id获取文章列表
    @GET("/appapi/shouye/getListbycid.html")
    Observable<SearchResultData> getListbycid(@QueryMap Map<String, String> map);

    // 根据分类id获取文章列表
    @GET("/appapi/shouye/getListbycid.html")
    Observable<SearchResultData> getListbycid1(@QueryMap Map<String, String> map);

    //获取万年历
    @GET("/appapi/wannianli/index")
    Observable<WanNianLiData> wannianli(@QueryMap Map<String, String> map);

    //获取文章详情
    @GET("/appapi/shouye/getArticle")
    Observable<WenZhangContentData> getArticle(@QueryMap Map<String, String> map);

    // 热梦获取
    @GET("/appapi/shouye/remeng")
    Observable<XiaoShiReMengData> remeng(@QueryMap Map<String, String> map);

    // 获取消息列表
    @GET("/appapi/notice/index.html?")
    Observable<XiaoXiData> Xiaoxi(@QueryMap Map<String, String> map);

    // 星座
    @GET("/appapi/xingzuo/index")
    Observable<XingZuoData> xingzuo(@QueryMap Map<String, String> map);

    // 消息接口
    @GET("/appapi/notice/doread.html")
    Observable<TongZhiYiDuData> tingzhi(@QueryMap Map<String, String> map);

    // 精华梦境列表
    @GET("/appapi/shouye/jinghuamengjing")
    Observable<JingHuaMengJingData> jinghuamengjing(@QueryMap Map<String, String> map);

    // 精华梦境详情
    @GET("/appapi/wenmeng/detailjinghua.html")
    Observable<JingHuaDetlisData> jinghuamengjingdetlis(@QueryMap Map<String, String> map);

    // 一键解梦
    @GET("/appapi/wenmeng/yijianwenmeng.html")
    Observable<YiJianJieMengData> yijianjiemeng(@QueryMap Map<String, String> map);

    // 获取我的梦境
    @GET("/appapi/wenmeng/menglist.html")
    Observable<MyMengJingData> Mengjing(@QueryMap Map<String, String> map);

    // 获取我梦境详情
    @GET("/appapi/wenmeng/detail.html")
    Observable<MyMengjingXiangQingData> mengjingXiangQing(@QueryMap Map<String, String> map);

    // 搜索
    @GET("/appapi/shouye/getsearch")
    Observable<SearchResultData> getSearchContent(@QueryMap Map<String, String> map);

}
