/*
 * Binds each video order to a row that shows its name, its time and a colored status label taken
 * from a string-array resource by status code.
 */
package com.qualavia.healthcard.modulevideo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.modulevideo.entity.ResultVideoOrders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoOrdersAdapter extends BaseQuickAdapter<ResultVideoOrders, BaseViewHolder> {
    /**
     * Reloaded from resources on every convert call. It holds the labels for status codes "1", "2"
     * and "3" at indexes 0, 1 and 2.
     */
    private String[] orderStatusNames;

    public VideoOrdersAdapter(int layoutResId, @Nullable List<ResultVideoOrders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultVideoOrders item) {
        // The array resource needs at least three entries, or the index reads below throw
        // ArrayIndexOutOfBoundsException.
        orderStatusNames=mContext.getResources().getStringArray(R.array.video_order_status);
        helper.setText(R.id.tv_order_name, item.getOrdername())
                .setText(R.id.tv_order_time,item.getOrdertime());
        TextView textView=(TextView) helper.getView(R.id.tv_order_status);
        // Code "1" is orange, "2" is green and "3" is grey. Each uses the label at its code minus
        // one, so "2" reads orderStatusNames[1].
        switch (item.getOrderstatus()){
            case "1":
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff830a));
                textView.setText(orderStatusNames[0]);
                break;
            case "2":
                textView.setTextColor(mContext.getResources().getColor(R.color.color_24bd61));
                textView.setText(orderStatusNames[1]);
                break;
            case "3":
                textView.setTextColor(mContext.getResources().getColor(R.color.color_999898));
                textView.setText(orderStatusNames[2]);
                break;
        }
    }
}
