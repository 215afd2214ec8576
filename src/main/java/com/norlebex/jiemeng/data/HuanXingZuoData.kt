/*
 * Flat Parcelable response with a result number, a time kept as text, a key and a name.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import zentafen.net.model.MyDataBean

@Parcelize
 data class HuanXingZuoData(
     var res: Int,
     var time: String,
     var key: String,
     var name: String
 ) : MyDataBean, Parcelable
