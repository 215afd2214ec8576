/*
 * Shows an about screen. onCreate tints the status bar, sets the title and a version line built
 * from a label plus AppUtils.getVersionName(), and wires the back icon to this activity's own
 * onClick, which finishes the screen.
 */
package com.norlebex.jiemeng.ui.activity.setup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norlebex.jiemeng.R
import zentafen.ui.BaseActivity
import zentafen.utils.AppUtils
import zentafen.utils.StatusBarUtil

class GuanyuWoMenActivity : BaseActivity(),View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_guanyu_wo_men
    }

    override fun onDialogShown() {

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this,
            resources.getColor(R.color.app_C69B69))
        findViewById<TextView>(R.id.titlename).text = "关于我们"
        findViewById<TextView>(R.id.banben).text = "版本号:"+ AppUtils.getVersionName()
        findViewById<ImageView>(R.id.back).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only the back id is handled; clicks from any other view do nothing.
        when(v?.id){
            R.id.back -> finish()


        }
    }
}
