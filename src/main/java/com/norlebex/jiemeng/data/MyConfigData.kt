/*
 * Models a code, message and user-record result; @Parcelize generates its Parcelable code so it
 * can be passed in Android Intents or Bundles.
 */
package com.norlebex.jiemeng.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import zentafen.net.model.MyDataBean

@Parcelize
class MyConfigData (
	var code:Int,
	var data:Data,
	var msg:String
):MyDataBean,Parcelable {

	/**
	 * Parcelize writes this record through Java serialization, so the nested Zong must stay
	 * Serializable or writing the parcel throws.
	 */
	data class Data(
		var avatar:String,
		var jifen4today:Int,
		var jinbi:Int,
		var jingyan:Int,
		var jingyan4today:Int,
		var jingyan_cha:Int,
		var jingyan_goto:Int,
		var jingyanchatoday:Int,
		var level:Int,
		var jiemengka:Int,
		var nickName:String,
		var user_id:String,
		var zong:Zong ):Serializable
	{
		data class Zong(
		var jinbi:Int,
		var rmb:String):Serializable
	}
}
