/*
 * Callback that reports which list position was tapped.
 */
package com.norlebex.jiemeng.ui.activity.menengjing

interface ItemClickListener {
    fun onItemClick(position: Int)
}
