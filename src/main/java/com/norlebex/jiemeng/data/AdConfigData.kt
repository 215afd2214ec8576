/*
 * Models a response with a code, a message and an optional payload whose slots each hold one
 * config entry, and one slot holds a list of them. The outer class is Parcelable through
 * @Parcelize, while the payload and entries are Serializable, so they ride inside the parcel as
 * serialized objects.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

/**
 * Parcelize builds the parcel code from the constructor, and Data, being Serializable rather than
 * Parcelable, is written as a serialized object.
 */
@Parcelize
data class AdConfigData(
    var code: Int,
    val data: Data?,
    val msg: String?
) : Parcelable, MyDataBean {
    data class Data(
        var allopen: Int,
        val err_msg: String?,
        val err_no: String?,
        val guakajilishipin001: List<Guakajilishipin001>?,
        val jifenbanner001: Jifenbanner001?,
        val kaiping001: Kaiping001?,
        val last_update: String?,
        val shouyebanner001: Shouyebanner001?
    ) : Serializable {

        /**
         * This type sits inside Data, unlike the three entry types declared in AdConfigData, so
         * despite identical fields it is a distinct type.
         */
        data class Guakajilishipin001(
            val code: String?,
            var isopen: Int,
            var last_update: Int,
            val platform: String?,
            val platform_position: String?,
            var type: Int
        ) : Serializable
    }

    data class Jifenbanner001(
        val code: String?,
        var isopen: Int,
        var last_update: Int,
        val platform: String?,
        val platform_position: String?,
        var type: Int
    ) : Serializable

    data class Kaiping001(
        val code: String?,
        var isopen: Int,
        var last_update: Int,
        val platform: String?,
        val platform_position: String?,
        var type: Int
    ) : Serializable

    data class Shouyebanner001(
        val code: String?,
        var isopen: Int,
        var last_update: Int,
        val platform: String?,
        val platform_position: String?,
        var type: Int
    ) : Serializable
}
