/*
 * Binds each GongNengData to one row of the layout given to the constructor. The name goes into
 * the gongnengtxt text view and the image int into the gongnengimg image view, so that layout must
 * contain both ids.
 */
package com.norlebex.jiemeng.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norlebex.jiemeng.R;
import com.norlebex.jiemeng.data.GongNengData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GongnengAdapter extends BaseQuickAdapter<GongNengData, BaseViewHolder> {
    public GongnengAdapter(int layoutResId, @Nullable List<GongNengData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, final GongNengData item) {
        helper.setText(R.id.gongnengtxt, item.getName());
        ImageView img = helper.getView(R.id.gongnengimg);
        // The int from getImage() is treated as a drawable resource id, not as a URL or a bitmap.
        img.setImageResource(item.getImage());

    }
}
