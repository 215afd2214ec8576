/*
 * Mutable Serializable record that carries two string fields, jifen and jingyan.
 */
package com.norlebex.jiemeng.data

import java.io.Serializable

data class WebTanData(
    var jifen: String,
    var jingyan: String
) : Serializable
