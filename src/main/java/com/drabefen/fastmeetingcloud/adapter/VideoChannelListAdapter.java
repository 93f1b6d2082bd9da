/*
 * Lists a user's video channels, each row showing the channel name and a camera icon whose image
 * and title colour depend on whether the given BaseUser reports that channel as done. setView
 * reuses rows through a ViewHolder whose views are bound with ButterKnife, then initUI fills the
 * row from the channel at that position.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ResUtils;
import com.drabefen.nativeapi.adaptor.VideoChannel;

import java.util.List;

public class VideoChannelListAdapter extends CustomAdapter<VideoChannel> implements
        CustomAdapter.LayoutView {

    private Context context;
    /**
     * The user whose channel state decides each row's styling, fixed for the adapter's lifetime.
     */
    private BaseUser user;

    public VideoChannelListAdapter(Context context, List<VideoChannel> objects, BaseUser user) {
        super(objects);
        this.context = context;
        this.user = user;
        setLayoutView(this);
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout parameters from the
            // list without adding it to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_channel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initUI(holder, position);

        return convertView;
    }

    private void initUI(ViewHolder holder, int position) {
        VideoChannel info = mObjects.get(position);

        setVideoViewState(holder, user.isVideoChannelDone(info.id));

        holder.titleTextView.setText(info.name);
    }

    private void setVideoViewState(ViewHolder holder, boolean isOpenCamera) {

        // Icon and text colour are both set in each branch, so a recycled row never keeps another
        // channel's look.
        if (isOpenCamera) {
            holder.cameraImageView.setImageResource(R.drawable.ul_camera_applie);
            holder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_open_color));
        } else {
            holder.cameraImageView.setImageResource(R.drawable.ul_camera);
            holder.titleTextView.setTextColor(ResUtils.getColor(R.color.item_close_color));
        }
    }

    static class ViewHolder {
        @BindView(R.id.iv_camera)
        public ImageView cameraImageView;
        @BindView(R.id.tv_title)
        public TextView titleTextView;

        public ViewHolder(View view) {
            // Fills the annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
