/*
 * Dialog listing one attendee's video channels, titled with the attendee's nickname. Tapping a
 * channel switches that channel's video state for the attendee and closes the dialog, but only
 * while the attendee is still in the meeting. While the dialog is shown, a state listener
 * registered with UserModel reacts to updates for the same attendee. Depending on the update, it
 * refreshes the list or title or closes the dialog. show registers the listener and dismiss
 * removes it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.VideoChannelListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.nativeapi.adaptor.VideoChannel;

public class VideoChannelListDialog extends BaseDialog {

    @BindView(R.id.video_channel_list_view)
    ListView videoChannelListView;
    @BindView(R.id.user_name)
    TextView titleTextView;

    VideoChannelListAdapter adapter;

    private BaseUser user;

    public VideoChannelListDialog(Context context, BaseUser user) {
        super(context);
        this.user = user;
        setContentView(R.layout.dialog_video_channel_list);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        titleTextView.setText(user.getNickName());
        // The adapter gets the channel list as it is at construction; later changes arrive only
        // through the state listener.
        adapter = new VideoChannelListAdapter(context, user.getVideoChannelList(), user);
        videoChannelListView.setAdapter(adapter);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListener() {
        videoChannelListView.setOnItemClickListener((parent, view, position, id) -> {
            // If the attendee has left the meeting, the tap does nothing and the dialog stays
            // open.
            if (UserModel.getInstance().isUserInMeeting(user)) {
                VideoChannel videoChannel = (VideoChannel) adapter.getItem(position);
                byte channelId = videoChannel.id;
                VideoModel.getInstance().switchVideoState(user, channelId);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    /**
     * One listener instance per dialog, so the add in show and the remove in dismiss refer to the
     * same object.
     */
    private UserStateListener listener = new UserStateListener();

    class UserStateListener extends UserHelper.UserStateUpdateListener {

        /**
         * Passes the fixed value 1068 and the MAIN thread mode to the base listener; the handler
         * below touches views, which Android allows only on the main thread.
         */
        private UserStateListener() {
            // 这里监听用户状态更新
            super(1068, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int updateType, BaseUser user, BaseUser[] updateUsers) {
            // Updates for other attendees, or ones arriving after the dialog is hidden, are
            // ignored; the comparison is by user id between the callback's user and the dialog's
            // own attendee.
            if (VideoChannelListDialog.this.user.getUserID() != user.getUserID() || !VideoChannelListDialog.this.isShowing()) {
                return;
            }

            switch (updateType) {
                case 8:
                case 32:
                    // Update types 8 and 32 reload the channel list from the callback's user
                    // object; types not listed here are ignored.
                    adapter.updateDataAndNotifyDataChanged(user.getVideoChannelList());
                    break;
                case 4:
                    // Type 4 closes the dialog, which also unregisters this listener.
                    dismiss();
                    break;
                case 1024:
                    titleTextView.setText(user.getNickName());
                    break;

            }
        }
    }
}
