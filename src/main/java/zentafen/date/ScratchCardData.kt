/*
 * Serializable value holder for a scratch-card amount with fields jb, number, rmb and jingyan.
 */
package zentafen.date

import java.io.Serializable

/**
 * 刮刮卡金额
 */
data class ScratchCardData(
    var jb: Int,
    var number: String,
    var rmb: Double,
    var jingyan: String
) : Serializable {
    override fun toString(): String {
        return "GuaGuaJInData(jb=$jb, number=$number, rmb=$rmb, jingyan=$jingyan)"
    }
}
