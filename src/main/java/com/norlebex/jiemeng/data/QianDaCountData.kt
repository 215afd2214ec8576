/*
 * Models a response made of code, msg and a Data payload holding a count, made Parcelable by
 * Parcelize.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class QianDaCountData(var code: Int,
                            var data: Data,
                            var msg: String) : MyDataBean,
    Parcelable {
    /**
     * Data is parcelled through Java serialization, so whatever object zong holds at runtime must
     * itself be Serializable, or writing the parcel throws.
     */
    data class Data( var count: Int,
                    var zong: Any
    ) : Serializable
}
