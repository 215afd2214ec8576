/*
 * Holds a list response: a status code, a message and a mutable list of Serializable Data entries.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class XiaoShiReMengData(var code:Int, var data: MutableList<Data>, var msg: String): MyDataBean {
   data class Data(var catid:String,
                   var id:String,
                   var thumb:String,
                   var title:String): Serializable

    /**
     * Returning 0 means no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }
}
