/*
 * Binds each MyQianDaoData.Data.Dayslist entry to a row. It builds a day label from getDay(), sets
 * a points label and a colour scheme that depend on the entry's fields, and loads getImg() into
 * the img view through ImageLoader.
 */
package com.norlebex.jiemeng.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norlebex.jiemeng.R;
import com.norlebex.jiemeng.data.MyQianDaoData;

import java.util.List;

import zentafen.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QianDaoAdapter extends BaseQuickAdapter<MyQianDaoData.Data.Dayslist, BaseViewHolder> {
    public QianDaoAdapter(int layoutResId, @Nullable List<MyQianDaoData.Data.Dayslist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final MyQianDaoData.Data.Dayslist item) {

        // For example, getDay() of 3 produces the label 第3天.
        helper.setText(R.id.day, "第" + item.getDay() + "天");
        TextView day = helper.getView(R.id.day);
        TextView jifen = helper.getView(R.id.jifennum);
        // Points text appears only when getJiemengka() is 0, so jifen 5 gives "+5"; any other
        // value clears the text.
        if (item.getJiemengka()==0){
            helper.setText(R.id.jifennum, "+" + item.getJifen());
        }else{
            helper.setText(R.id.jifennum, "");
        }
        // A "red" entry turns the day label red and removes the points view from the layout, and
        // any other value shows black text with the points visible. getColor() must not be null,
        // because equals is called on it.
        if (item.getColor().equals("red")) {
            day.setTextColor(Color.RED);
            jifen.setVisibility(View.GONE);
        } else {
            day.setTextColor(Color.BLACK);
            jifen.setVisibility(View.VISIBLE);
        }

        ImageView img = helper.getView(R.id.img);
        ImageLoader.loadImage(item.getImg(), img);

    }
}
