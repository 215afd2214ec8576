/*
 * Models a response envelope whose data is a list of Serializable entries, each holding an author,
 * avatar, level, id, an Int ctime and a jie String.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class JingHuaMengJingData(
        var code: Int,
        var data: List<Data>,
        var msg: String
) : MyDataBean {
    data class Data(
            var author: String,
            var avatar: String,
            var ctime: Int,
            var id: Int,
            var jie: String,
            var level: Int
    ) : Serializable

}
