/*
 * Holds a category-list response made of a status code, a message and a list of category entries.
 * Through @Parcelize it can be passed between Android components as a Parcelable.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import zentafen.net.model.MyDataBean

@Parcelize
data class HomeCategoryData(
    var code: Int,
    var data: List<CategoryItem>,
    var msg: String
) : MyDataBean,Parcelable{
    /**
     * CategoryItem is Serializable rather than Parcelable, so the parcel writes each list entry
     * with Java serialization.
     */
    data class CategoryItem(
        var cid: String,
        var cname: String,
        var count: Int,
        var description: String,
        var image: String,
        var member_addamount: String
    ) : Serializable {
        /**
         * Labels the output Data instead of the generated CategoryItem.
         */
        override fun toString(): String =
            "Data(cid=$cid, cname=$cname, count=$count, description=$description, image=$image, member_addamount=$member_addamount)"
    }
}
