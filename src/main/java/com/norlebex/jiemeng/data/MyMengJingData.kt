/*
 * Models a response envelope of status code, message and payload. The payload holds a list of
 * days, and each day holds a list of question records.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class MyMengJingData(
    var code: Int,
    var data: DreamInfo,
    var msg: String
):  MyDataBean, Parcelable {
    data class DreamInfo(
        var data: List<DayInfo>,
        var last_nian: String,
        var last_yueri: String,
    ): Serializable {
        /**
         * Prints under the label Data instead of the class name.
         */
        override fun toString(): String =
            "Data(data=$data, last_nian=$last_nian, last_yueri=$last_yueri)"

        data class DayInfo(
            var data: List<QuestionRecord>,
            var isnewyear: String,
            var nian: String,
            val isnewday:String,
            var status: String,
            var yueri: String
        ) : Serializable {
            /**
             * Prints as DataX, and embeds each record's own toString output through the list.
             */
            override fun toString(): String =
                "DataX(data=$data, isnewyear=$isnewyear, nian=$nian, isnewday=$isnewday, status=$status, yueri=$yueri)"

            data class QuestionRecord(
                var ctime: Int,
                var date: String,
                var id: Int,
                var type: Int,
                var user_id: String,//用户ID
                var wen: String
            ) : Serializable {
                /**
                 * Prints as DataXX, listing all six fields.
                 */
                override fun toString(): String =
                    "DataXX(ctime=$ctime, date=$date, id=$id, type=$type, user_id=$user_id, wen=$wen)"
            }
        }
    }

}
