/*
 * Renders one doctor per row: the avatar, the name, a speciality line and a price line built as
 * small HTML fragments, a paid marker with matching button text, and a status badge whose
 * description is chosen from the doctor's status code. The pay button is registered as a child
 * click, so the host handles it through the adapter's item-child listener.
 */
package com.qualavia.healthcard.modulevideo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.GlideUtil;

public class DoctorListAdapter extends BaseQuickAdapter<ResultDoctorList.DocinfoBean, BaseViewHolder> {

    public DoctorListAdapter(int layoutResId, @Nullable List<ResultDoctorList.DocinfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDoctorList.DocinfoBean item) {
        GlideUtil
                .with(mContext)
                .load(item.getImgurl())
                .placeholder(R.drawable.video_head_default)
                .error(R.drawable.video_head_default)
                .into((ImageView) helper.getView(R.id.iv_head));
        // Both status views are fetched once here and restyled in every branch of the switch
        // below.
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        TextView tvSta = (TextView) helper.getView(R.id.tv_sta_desc);
        // Values are HTML-escaped before they go into the markup, so characters such as < or &
        // show as text. String.valueOf turns a null speciality into the text null.
        String desc = "<font color=\"#999898\">" + mContext.getString(R.string.video_speciality) + "</font>" + "<font color=\"#888888\">" +
                TextUtils.htmlEncode(String.valueOf(item.getSpeciality())) + "</font>";
        // The price is emphasised in red and followed by a fixed per-visit unit suffix in grey, so
        // a price of "50" renders as 50 followed by that suffix.
        String price = "<font size=\"36px\" color=\"#ff1f1f\">" + TextUtils.htmlEncode(String.valueOf(item.getPrice())) + "</font>" + "<font size=\"28px\" color=\"#555555\">元/次</font>";
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.btn_pay)
                .setText(R.id.tv_desc, Html.fromHtml(desc))
                .setText(R.id.tv_price, Html.fromHtml(price));
        // Only the exact string "Y" counts as paid, so null, "N" and lowercase "y" all take the
        // unpaid branch. Both branches set the visibility because row views are reused and would
        // otherwise keep the previous doctor's marker.
        if ("Y".equals(item.getIspay())){
            //已付费
            helper.getView(R.id.tv_paid).setVisibility(View.VISIBLE);
            helper.setText(R.id.btn_pay,mContext.getString(R.string.video_ask));
        }else {
            helper.getView(R.id.tv_paid).setVisibility(View.GONE);
            helper.setText(R.id.btn_pay,mContext.getString(R.string.video_order));
        }
        // ZB is styled green and JZ orange with a formatted description. NJZ and NZB are grey, and
        // any other code falls to the default, which looks exactly like NZB.
        String status = item.getDocstatus();
        switch (status) {
            case "ZB":
                tvStatus.setText(R.string.video_status_zb);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_24bd61));
                tvStatus.setBackgroundResource(R.color.color_bbf9d4);
                tvSta.setText(R.string.video_statusdesc_zb);
                tvSta.setTextColor(mContext.getResources().getColor(R.color.color_24bd61));
                break;
            case "JZ":
                tvStatus.setText(R.string.video_status_jz);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff830a));
                tvStatus.setBackgroundResource(R.color.color_ffe6ce);
                // The format string receives jznum and then plantime, in that order, as its two
                // arguments.
                tvSta.setText(String.format(mContext.getString(R.string.video_statusdesc_jz), item.getJznum(), item.getPlantime()));
                tvSta.setTextColor(mContext.getResources().getColor(R.color.color_ff830a));
                break;
            case "NJZ":
                tvStatus.setText(R.string.video_status_njz);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                tvStatus.setBackgroundResource(R.color.color_e9e9e9);
                // This branch reuses the status label itself as the description text.
                tvSta.setText(R.string.video_status_njz);
                tvSta.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                break;
            case "NZB":
                tvStatus.setText(R.string.video_status_nzb);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                tvStatus.setBackgroundResource(R.color.color_e9e9e9);
                tvSta.setText(R.string.video_statusdesc_nzb);
                tvSta.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                break;
            // Unknown codes are restyled as NZB, so a reused row does not keep an earlier doctor's
            // styling.
            default:
                tvStatus.setText(R.string.video_status_nzb);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                tvStatus.setBackgroundResource(R.color.color_e9e9e9);
                tvSta.setText(R.string.video_statusdesc_nzb);
                tvSta.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                break;
        }
    }
}
