/*
 * Generic serializable holder of a numeric code (default 0), an optional message and an optional
 * typed payload.
 */
package zentafen.net.model

import java.io.Serializable

class BaseResponse<T> : Serializable {
    var code = 0
    var msg: String? = null
    var datas: T? = null

    override fun toString(): String {
        return "BaseModels{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", datas=" + datas +
                '}'
    }
}
