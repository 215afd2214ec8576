/*
 * Holds a response made of an integer code, a message and a nested Data payload of string and
 * string-list fields. The outer class is Parcelable through @Parcelize and the inner class is
 * Serializable, so the whole object can be passed in an Android Bundle or Intent.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class WanNianLiData(
    var code: Int,
    var data: Data,
    var msg: String
) : MyDataBean, Parcelable{

    /**
     * Keeping Data Serializable is what lets it be parcelled, so any field added here must also be
     * serializable.
     */
    data class Data(
        var caishen: String,
        var caixi: List<String> ,
        var chong: String,
        var fushen: String,
        var ji: String,
        var jishen: String,
        var jixiong: List<String> ,
        var lunar_day: String,
        var lunar_gzjn: String,
        var lunar_gzjr: String,
        var lunar_gzjy: String,
        var lunar_month: String,
        var lunar_sx: String,
        var xingqi: String,
        var zhou: String,
        var pengzu: String,
        var shafang: List<String> ,
        var shengxiao: List<String> ,
        var shichen: List<String> ,
        var shiershen: String,
        var shiji: List<String> ,
        var shiyi: List<String>  ,
        var tanshen: String,
        var wuxing: String,
        var xingxiu: String,
        var xiongshen: String,
        var xishen: String,
        var yanguiren: String,
        var yi: String,
        var yinguiren: String,
        var nyr: String,
        var zhishen: String
    ):Serializable
}
