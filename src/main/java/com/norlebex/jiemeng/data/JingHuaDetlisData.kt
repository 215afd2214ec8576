/*
 * Models a response envelope with a status code, a message and a payload that pairs one Wen record
 * with a list of Jie records; every nested type is Serializable.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class JingHuaDetlisData(
        var code: Int,
        var `data`: Data,
        var msg: String
) : MyDataBean {

    data class Data(
            var jie: List<Jie>,
            var wen: Wen
    ) : Serializable {
        /**
         * Each Jie entry carries its poster's avatar, nickName and level plus content, with ctime
         * held as an Int beside a separate date String.
         */
        data class Jie(
                var avatar: String,
                var content: String,
                var ctime: Int,
                var date: String,
                var id: Int,
                var level: Int,
                var master_id: Int,
                var nickName: String,
                var platformid: String
        ) : Serializable

        data class Wen(
                var avatar: String,
                var date: String,
                var level: Int,
                var nickName: String,
                var title: String,
                var type: Int
        ) : Serializable
    }
}
