/*
 * Holds one content response: a status code, a message and a Data payload with the body text, vote
 * counts and a list of related entries. @Parcelize generates the Parcel code for the outer class.
 * The nested classes are Serializable, so they are written into the Parcel as serialized objects.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class WenZhangContentData(var code:Int, var data:Data, var msg: String) : MyDataBean {

    data class Data(var bad:Int,
                    var catid:String,
                    var cname:String,
                    var colr:Any,
                    var content:String,
                    var description:String,
                    var good:Int,
                    var id:String,
                    var inputtime:String,
                    var keywords:String,
                    var lev:String,
                    var relation:List<Relation>,
                    var sysadd:String,
                    var thumb:String,
                    var title:String,
                    var url:String,
                    var username:String): Serializable {
        data class Relation(var catid:String,
                            var id:String,
                            var thumb:String,
                            var title:String):Serializable
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
