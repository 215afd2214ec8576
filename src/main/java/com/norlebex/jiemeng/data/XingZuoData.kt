/*
 * Models a response made of an integer code, a msg string and a nested Data payload. Within Data,
 * several Int fields such as aiqing and caifu each have a matching string field with a _text
 * suffix, alongside other plain string fields.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class XingZuoData(
    var code: Int,
    var data: Data,
    var msg: String
) : MyDataBean {
    /**
     * Data implements Serializable by itself, so the payload object can be serialized separately
     * from the outer class.
     */
    data class Data(
        var aiqing: Int,
        var aiqing_text: String,
        var caifu: Int,
        var caifu_text: String,
        var duanping: String,
        var jiankang: String,
        var jiankang_text: String,
        var name: String,
        var pinyin: String,
        var shangtan: String,
        var shiyexueye: Int,
        var shiyexueye_text: String,
        var shuzi: String,
        var supei: String,
        var time: String,
        var yanse: String,
        var zonghe: Int,
        var zonghe_text: String
    ) : Serializable
}
