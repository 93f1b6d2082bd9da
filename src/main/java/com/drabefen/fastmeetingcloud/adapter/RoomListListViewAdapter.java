/*
 * Lists meeting rooms with name, current and maximum user counts, and an info button that opens
 * MeetingInfoActivity for that room. The adapter keeps its own copy of the room list, refreshed
 * through updateData, plus an optional keyword whose first match in each room name is coloured.
 * Taps on the info button reach onClick through the MeetingRoomInfo stored in the button's tag;
 * onClick stores the room in GlobalData and starts the detail screen with a slide transition.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingInfoActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class RoomListListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "RoomListListViewAdapter";
    /**
     * Holds a copy of the entries, so later changes to the caller's list show up only after
     * updateData.
     */
    private List<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();
    /**
     * Passed on to MeetingInfoActivity as the "isFromMyRoom" extra.
     */
    private boolean isFromMyRoom = false;

    private Activity activity;
    private String keyWord;
    private boolean roomInfoButtonVisible = true;

    public RoomListListViewAdapter(Context context, List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        // The context must be an Activity, because the cast fails otherwise and startActivity and
        // the transition override are called on it.
        activity = (Activity) context;
    }

    public RoomListListViewAdapter(Context context, List<MeetingRoomInfo> meetingRoomInfos, boolean isFromMyRoom) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        activity = (Activity) context;
        this.isFromMyRoom = isFromMyRoom;
    }

    /**
     * Clears and refills the copy without notifying the ListView, so the caller must call
     * notifyDataSetChanged for rows to redraw.
     */
    public void updateData(List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.clear();
        this.meetingRoomInfos.addAll(meetingRoomInfos);
    }

    public void setRoomInfoButtonVisible(boolean isVisible) {
        roomInfoButtonVisible = isVisible;
    }

    @Override
    public int getCount() {
        return meetingRoomInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return meetingRoomInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids stay tied to a room only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.room_list_item_2, null);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
            holder.tvOnlineNumber = (TextView) view.findViewById(R.id.tv_online_number);
            holder.tvMaxNumber = (TextView) view.findViewById(R.id.tv_max_number);

            holder.ibRoomInfo = (ImageButton) view.findViewById(R.id.ib_room_info);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        MeetingRoomInfo roomInfo = meetingRoomInfos.get(i);

        SpannableString s = setKeyWordColor(roomInfo.getRoomName());
        holder.tvRoomName.setText(s);
        // The "" prefix turns the int counts into strings; an int passed straight to setText would
        // be read as a resource id.
        holder.tvOnlineNumber.setText("" + roomInfo.getCurUserCount());
        holder.tvMaxNumber.setText("" + roomInfo.getMaxUserCount());

        // The room goes into the button's tag so the single shared listener knows which row was
        // tapped.
        if (roomInfoButtonVisible) {
            holder.ibRoomInfo.setOnClickListener(this);
            holder.ibRoomInfo.setTag(roomInfo);
        } else {
            holder.ibRoomInfo.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Colours only the first case-sensitive occurrence of keyWord. For "Sales Room" with keyword
     * "Room", start is 6 and end is 10, so characters 6 to 9 get the light blue colour. An empty
     * name returns null, which leaves the TextView blank, and an empty keyword or no match returns
     * the plain text.
     */
    private SpannableString setKeyWordColor(String target) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        SpannableString ss = new SpannableString(target);
        if (TextUtils.isEmpty(keyWord)) {
            return ss;
        }

        int start = target.indexOf(keyWord);
        if (start < 0) {
            return ss;
        }

        int end = start + keyWord.length();

        int color = this.activity.getResources().getColor(R.color.textColorBlueLight);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        ss.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        MeetingRoomInfo roomInfo;
        roomInfo = (MeetingRoomInfo) v.getTag();
        // A view without a room tag is ignored.
        if (roomInfo == null) {
            return;
        }

        Logger.info(TAG, "roomId = " + roomInfo.getRoomId());
        startMeetingInfoActivity(roomInfo);
    }

    private void startMeetingInfoActivity(MeetingRoomInfo roomInfo) {
        GlobalData.setRoomInfo(roomInfo);
        Intent intent = new Intent(activity, MeetingInfoActivity.class);
        intent.putExtra("roomId", roomInfo.getRoomId());
        intent.putExtra("curUserCount", roomInfo.getCurUserCount());
        intent.putExtra("isFromMyRoom", isFromMyRoom);
        activity.startActivity(intent);
        // The transition override follows startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    class ViewHolder {
        protected TextView tvRoomName;
        protected TextView tvOnlineNumber;
        protected TextView tvMaxNumber;
        protected ImageButton ibRoomInfo;

        private ViewHolder() {}
    }
}
