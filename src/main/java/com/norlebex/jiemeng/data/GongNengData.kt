package com.norlebex.jiemeng.data

/**
 * image holds a drawable resource id (R.mipmap.*), and name is the label shown under it.
 */
data class GongNengData(
    var image:Int,
    var name:String
)
