/*
 * Holds a response of status code, message text and a list of records, made Parcelable by the
 * Parcelize plugin so it can pass between Android components.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class XiaoXiData(var code: Int, var data: List<Data>, var msg: String) : MyDataBean,
    Parcelable {

    /**
     * Data is Serializable rather than Parcelable, so parcelling the outer object writes each list
     * entry through Java serialization.
     */
    data class Data(
        var avatar: String,
        var content: String,
        var ctime: String,
        var id: Int,
        var isread: Int,
        var issys: Int,
        var level: Int,
        var nickName: String,
        var title: String,
        var user_id: String
    ) :
        Serializable
}
