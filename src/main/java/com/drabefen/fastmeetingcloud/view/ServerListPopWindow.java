/*
 * Shows a popup list of saved server addresses anchored to a target view, and reports item choices
 * and delete taps through ServerListClickListener. The constructor inflates the layout, binds the
 * views, then runs initViews, initValues and initListeners in that order. The window width is
 * fixed from the target's width at construction time. The CustomAdapter calls back into setView
 * for each row, which inflates with the context stored by initValues and reads the data passed to
 * showAtTopLeftWithTargetView.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServerListPopWindow extends BasePopWindow implements CustomAdapter.LayoutView {
    private View rootView;

    @BindView(R.id.server_address_listview)
    ListView serverAddressListView;
    @BindView(R.id.cardview_container)
    CardView listViewContainer;

    private Context context;

    private View targetView;

    private CustomAdapter<ServerParam> adapter;

    private ServerListClickListener listener;

    public ServerListPopWindow(Context context, View targetView) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_server_list, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initViews(targetView);
        initValues(context);
        initListeners();
    }

    @Override
    protected void initViews(Object... args) {
        this.targetView = (View) args[0];
        // Width is the target's width plus the card elevation on both sides plus 6. For example, a
        // 600 px target with elevation 4 gives 600 + 8 + 6 = 614. A target not yet laid out has
        // width 0.
        int windowWidth = (int) (targetView.getWidth() + 2 * listViewContainer.getCardElevation() + 6);
        int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        initWindow(windowWidth, windowHeight, 0);

        // The adapter starts empty, and rows appear only after showAtTopLeftWithTargetView
        // supplies data.
        adapter = new CustomAdapter<>(new ArrayList<ServerParam>());
        adapter.setLayoutView(this);
        serverAddressListView.setAdapter(adapter);
    }

    @Override
    protected void initValues(Object... args) {
        this.context = (Context) args[0];
    }

    @Override
    protected void initListeners(Object... args) {
        serverAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed after any tap, even when no listener is set.
                if (listener != null) {
                    ServerParam itemValue = adapter.getItem(position);
                    listener.onServerListItemClick(itemValue.serverAddress, itemValue.serverPort);
                }
                dismiss();
            }
        });
    }

    @Override
    public <T> View setView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row reads
        // that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_address, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.serverAddressTextView.setText(adapter.getItem(position).serverAddress);
        // The delete listener is replaced on every bind, so it captures the row's current position
        // rather than the position the row was first created for.
        viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteButtonClick(adapter.getItem(position));
                }
            }
        });

        return convertView;
    }

    /**
     * @param listData 服务器地址记录列表
     */
    public void showAtTopLeftWithTargetView(List<ServerParam> listData) {
        // While the popup is showing, only the data is refreshed, with a change notification, so
        // the list redraws in place. Otherwise the data is set before the window is positioned.
        if (isShowing()) {
            adapter.updateDataAndNotifyDataChanged(listData);
        } else {
            adapter.updateData(listData);

            int location[] = new int[2];
            targetView.getLocationOnScreen(location);
            // Offsets account for the card's shadow. For a target at (100, 200) with elevation 4,
            // x = 100 - 4 - 3 = 93 and y = 200 - 8 + 8 = 200.
            int x = (int) (location[0] - listViewContainer.getCardElevation() - 3);
            int y = (int) (location[1] - (2 * listViewContainer.getCardElevation()) + 8);
            showAtLocation(targetView, Gravity.NO_GRAVITY, x, y);

        }
    }

    public void setServerListItemClickListener(ServerListClickListener listener) {
        this.listener = listener;
    }

    public interface ServerListClickListener {
        void onServerListItemClick(String address, String port);

        void onDeleteButtonClick(ServerParam serverParam);
    }

    /**
     * Row holder whose two views are filled in by ButterKnife.bind from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.server_address_textview)
        TextView serverAddressTextView;
        @BindView(R.id.delete_imageview)
        ImageView deleteImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
