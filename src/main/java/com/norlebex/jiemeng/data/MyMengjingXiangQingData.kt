/*
 * Models one dream-detail response: a status code and message wrapping a single question record
 * (wen) and a list of interpretation entries (jie). The outer class gets its Parcelable code from
 * @Parcelize and also implements MyDataBean. Its nested types are plain Serializable classes, so
 * the parcel writes the data field through Java serialization.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

/**
 * 梦境详情数据类
 * 
 * @property code 状态码
 * @property data 详情数据，包含问题信息和解梦列表
 * @property msg 返回消息
 */
@Parcelize
data class MyMengjingXiangQingData(
    var code: Int,
    var data: DreamContent,
    var msg: String
) : MyDataBean, Parcelable {
    
    /**
     * 梦境内容，包含问题信息和解梦列表
     */
    data class DreamContent(
        var jie: List<DreamItem>,   // 解梦列表
        var wen: QuestionInfo       // 问题信息
    ) : Serializable {

        /**
         * Replaces the data-class default, so the text starts with "Data(" instead of the class
         * name; the list prints each entry through its own toString.
         */
        override fun toString(): String = "Data(jie=$jie, wen=$wen)"
        
        /**
         * 解梦项，包含解梦用户信息和解梦内容
         */
        data class DreamItem(
            var avatar: String,     // 用户头像URL
            var ctime: Int,         // 创建时间戳
            var date: String,       // 解梦日期
            var id: Int,
            var jie: String,        // 解梦内容
            var master_id: Int,     // 解梦大师ID
            var nickName: String,   // 解梦大师昵称
            var utime: Int,         // 更新时间戳
            var level: Int,         // 用户等级
            var levelName: String,  // 用户等级名称
            var wmid: Int
        ) : Serializable {

            /**
             * Prints all eleven fields under the short label "Jie(".
             */
            override fun toString(): String =
                "Jie(avatar=$avatar, ctime=$ctime, date=$date, id=$id, jie=$jie, master_id=$master_id, " +
                    "nickName=$nickName, utime=$utime, level=$level, levelName=$levelName, wmid=$wmid)"
        }
    }
    
    /**
     * 问题信息
     */
    data class QuestionInfo(
        var avatar: String,         // 提问用户头像URL
        var date: String,           // 提问日期
        var id: Int,
        var level: Int,             // 用户等级
        var levelName: String,      // 用户等级名称
        var nickName: String,        // 提问用户昵称
        var title: String,          // 梦境标题
        var type: Int               // 梦境类型
    ) : Serializable {

        /**
         * Follows the same pattern as the other overrides and lists all eight fields under the
         * label "Wen(".
         */
        override fun toString(): String =
            "Wen(avatar=$avatar, date=$date, id=$id, level=$level, levelName=$levelName, " +
                "nickName=$nickName, title=$title, type=$type)"
    }
}
