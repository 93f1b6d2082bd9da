/*
 * Binds each evaluation entry to one row of the given layout, showing the reviewer's avatar, name,
 * comment text, time and a read-only star rating. BaseQuickAdapter calls convert once per bound
 * row, passing the entry at that position.
 */
package com.qualavia.healthcard.modulevideo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.modulevideo.entity.ResultDocComments;
import com.qualavia.healthcard.widgets.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.GlideUtil;

public class DocCommentsAdapter extends BaseQuickAdapter<ResultDocComments.EvalinfoBean,BaseViewHolder>{

    public DocCommentsAdapter(int layoutResId, @Nullable List<ResultDocComments.EvalinfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDocComments.EvalinfoBean item) {
        // The default head drawable is shown while the image loads and again if loading fails.
        GlideUtil
                .with(mContext)
                .load(item.getImgurl())
                .placeholder(R.drawable.video_head_default)
                .error(R.drawable.video_head_default)
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getUsername())
        .setText(R.id.tv_comment,item.getEvalinfo())
                .setText(R.id.tv_time,item.getEvaltime());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rb_stars);
        // The bar is set not clickable because it only displays the stored rating.
        ratingBar.setClickable(false);
        // getStarCount turns the evaltype codes "0" to "4" into 1 to 5 stars, and turns a null
        // evaltype into 0.
        ratingBar.setStar(item.getStarCount());
    }
}
