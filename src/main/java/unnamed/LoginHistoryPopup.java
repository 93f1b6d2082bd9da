/*
 * Shows earlier login accounts in a focusable popup with a transparent background. Each row shows
 * a masked login number, a select area and a remove icon. Clicks reach the HistoryItemListener
 * with the adapter position: selecting also dismisses the popup, while removing only animates the
 * row out. The data list passed in is the adapter's list, and the caller updates it in onRemove.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.widgets.WrapLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 登录历史记录列表
 */
public class LoginHistoryPopup extends PopupWindow {
    private View contentView;

    public LoginHistoryPopup(Activity context, HistoryItemListener listener, int width, int height, List<ResultEntity> data) {
        contentView = LayoutInflater.from(context).inflate(R.layout.login_history, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(com.luck.picture.lib.R.id.recyclerView);
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        BaseQuickAdapter<ResultEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<ResultEntity, BaseViewHolder>(R.layout.item_history_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, ResultEntity item) {

                // Both branches render the same way. The number goes to CommonUtils.maskMiddle
                // with 3 and 2, and clicks on the row and on the remove icon go to the child-click
                // listener. A null login number throws here.
                if (item.getUsr_login_no().length() > 11) {
                    helper.setText(R.id.tv_phone, CommonUtils.maskMiddle(item.getUsr_login_no(), 3, 2)).addOnClickListener(R.id.ll_item).addOnClickListener(R.id.img_remove);

                } else {
                    helper.setText(R.id.tv_phone, CommonUtils.maskMiddle(item.getUsr_login_no(), 3, 2))
                            // 设置点击事件
                            .addOnClickListener(R.id.ll_item)
                            .addOnClickListener(R.id.img_remove);
                }

            }
        };
        recyclerView.setAdapter(mAdapter);
        // Without a listener the rows still render, but clicks do nothing.
        if (listener != null) mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        listener.onSelect(position);
                        dismiss();
                        break;
                    case R.id.img_remove:
                        listener.onRemove(position);
                        // notifyItemRemoved expects the item at position to be gone from the data
                        // list already, so onRemove has to delete it first.
                        adapter.notifyItemRemoved(position);
                        break;
                }
            }
        });

        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        // The popup takes focus so it gets touch and key input. The transparent drawable keeps the
        // layout's own background visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Positions are indexes into the data list given to the constructor.
     */
    public interface HistoryItemListener {
        void onSelect(int position);
        void onRemove(int position);
    }
}
