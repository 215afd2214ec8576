/*
 * Models a search response as a status code, a message and a list of result entries.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import zentafen.net.model.MyDataBean

@Parcelize
data class SearchResultData(
    var code: Int,
    var `data`: List<Data>,
    var msg: String
) : MyDataBean {
    /**
     * One result entry: the ids are strings, inputtime is an Int, and the entry is Serializable.
     */
    data class Data(
        var cid: String,
        var catid: String,
        var inputtime: Int,
        var description: String,
        var id: String,
        var url: String,
        var title: String
    ) : Serializable
}
