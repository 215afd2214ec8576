/*
 * Models a login response: code, msg and a Data holding the token and the user profile. @Parcelize
 * generates the Parcel code for LogInData and Data from their constructor properties.
 */
package zentafen.date

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
data class LogInData(
    var code: Int,
    var `data`: Data,
    var msg: String
) : MyDataBean {
    @Parcelize
    data class Data(
        var token: String,
        var user: User
    ) : Serializable, Parcelable {
        /**
         * User is only Serializable, so Parcelize writes it as a Serializable value inside Data.
         * getui_cid is typed Any, so serialization fails if the value at runtime is not
         * Serializable.
         */
        data class User(
            var app_type: String,
            var ctime: Long,
            var expire_time: Long,
            var getui_cid: Any,
            var params: String,
            var token: String,
            var user_id: String,
            var open_id: String,
            var avatar: String,
            var nickName: String,
            var utime: Long
        ) : Serializable {
            override fun toString(): String {
                return "User(app_type=$app_type, ctime=$ctime, expire_time=$expire_time, getui_cid=$getui_cid, params=$params, token=$token, user_id=$user_id, open_id=$open_id, avatar=$avatar, nickName=$nickName, utime=$utime)"
            }
        }

        override fun toString(): String {
            return "Data(token=$token, user=$user)"
        }
    }

    override fun toString(): String {
        return "LogInData(code=$code, data=$data, msg=$msg)"
    }
}
