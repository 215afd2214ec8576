/*
 * Holds the app's startup configuration as a tree of data classes: AppConfigData wraps a code, a
 * msg and a Data payload, and Data nests the Suoping, Toutiao, Update and Tan groups. Every nested
 * class is annotated with Parcelize and implements both Serializable and Parcelable, so the whole
 * Data tree can be written to a Parcel or through Java serialization.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

/**
 * 初始化配置
 */
@Parcelize
data class AppConfigData(
    var code: Int,
    var data: Data,
    var msg: String
) : MyDataBean {
    /**
     * Every property is non-null with no default, so each value must be supplied when a Data is
     * built. Both serialization paths recurse into the nested classes, which is why each of them
     * implements the same two interfaces.
     */
    @Parcelize
    data class Data(
        var appname: String,
        var baidu_video_open: Int,
        var baidusdk_id: String,
        var client_ip: String,
        var fun_interval: Int,
        var isboshipin: Int,
        var isdingshitanchuangyeguanbi: Int,
        var isfuli: Int,
        var ishongbaoqun: Int,
        var isjbtc: Int,
        var isjbtcgb: Int,
        var ispindaoyedahongbaoguanbi: Int,
        var isqidongjilishipin: Int,
        var isqutixianguangao: Int,
        var isumeng: Int,
        var jbtcgbyanchi: Int,
        var suoping: Suoping,
        var tan: List<Tan>,
        var tongzhilanfuli_open: Int,
        var toutiao: Toutiao,
        var update: Update,
        var updatetime: Int
    ) : Serializable, Parcelable {
        /**
         * Suoping and Toutiao declare the same properties but are separate types. Each has its own
         * nested Menu, so values cannot be passed from one to the other without copying fields.
         */
        @Parcelize
        data class Suoping(
            var menu: List<Menu>,
            var menu_back: String,
            var menu_color: String,
            var open: Int,
            var options: Int,
            var top_back: String,
            var top_color: String,
            var url: String
        ) : Serializable, Parcelable {
            @Parcelize
            data class Menu(
                var id: String,
                var name: String
            ) : Serializable, Parcelable
        }

        @Parcelize
        data class Toutiao(
            var menu: List<Menu>,
            var menu_back: String,
            var menu_color: String,
            var open: Int,
            var options: Int,
            var top_back: String,
            var top_color: String,
            var url: String
        ) : Serializable, Parcelable {
            @Parcelize
            data class Menu(
                var id: String,
                var name: String
            ) : Serializable, Parcelable
        }

        @Parcelize
        data class Update(
            var hasupdate: Int,
            var isforce: Int,
            var message: String,
            var update_url: String
        ) : Serializable, Parcelable

        /**
         * Tan owns a list of Ggw entries, which Parcelize writes element by element, so an empty
         * list round-trips as empty.
         */
        @Parcelize
        data class Tan(
            var fen: Int,
            var ggw: List<Ggw>,
            var type: Int
        ) : Serializable, Parcelable {
            /**
             * Ggw is a leaf type built only from Int and String properties.
             */
            @Parcelize
            data class Ggw(
                var code: String,
                var isopen: Int,
                var last_update: Int,
                var platform: String,
                var platform_position: String,
                var type: Int
            ) : Serializable, Parcelable
        }
    }
}
