/*
 * Models a response made of code, msg and a Data payload, typed as MyDataBean and made Parcelable
 * through Parcelize.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class MyQianDaoData(var code: Int,
                         var data: Data,
                         val msg: String
) : MyDataBean, Parcelable {
    /**
     * Parcelize writes this payload with Java serialization, because it is Serializable rather
     * than Parcelable, so every property type here, including Dayslist and Zong, must stay
     * Serializable.
     */
    data class Data(var days: Int,
                    var dayslist: List<Dayslist>,
                    var msg: String,
                    var dosign: Int,
                    var jb: Int,
                    var jiemengka: Int,
                    var jingyan: Int,
                    var name: String,
                    var overtime: Int,
                    var reward: Int,
                    var zong: Zong
    ) : Serializable {

        data class Dayslist( var color: String,
                             var day: Int,
                             var img: String,
                             var jiemengka: Int,
                             var jifen: Int
        ) : Serializable

        data class Zong( var jinbi: Int,
                         var rmb: String
        ) : Serializable {
        }
    }
}
