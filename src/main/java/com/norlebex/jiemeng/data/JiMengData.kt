/*
 * Response whose data is a single message object, wrapped with a status code and an outer msg, and
 * made Parcelable through @Parcelize.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import zentafen.net.model.MyDataBean

@Parcelize
data class JiMengData(
    var code: Int,
    var data: MessageItem,
    var msg: String
) : MyDataBean,Parcelable{
    data class MessageItem(
        var msg: String
    ) : Serializable {
        /**
         * Labels the output Data and shows only the inner msg.
         */
        override fun toString(): String = "Data(msg=$msg)"
    }
}
