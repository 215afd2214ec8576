/*
 * Models a response with a code and msg at the top level, plus a nested Data object holding a
 * second msg.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import zentafen.net.model.MyDataBean

@Parcelize
class TongZhiYiDuData(
    var code: Int,
    var `data`: Data,
    var msg: String
) : MyDataBean{
    data class Data(
        var msg: String
    ) : Serializable
}
