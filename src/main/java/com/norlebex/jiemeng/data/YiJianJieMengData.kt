/*
 * Response with an integer code and a msg string, wrapping a Data payload that holds one msg
 * string.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
class YiJianJieMengData(
    var code: Int,
    var data: Data,
    var msg: String
) : MyDataBean {
    data class Data(
        var msg: String
    ) : Serializable
}
