/*
 * Builds a per-attendee menu from the layout bound by ButterKnife and decides which rows to show.
 * The speaker, video and rename rows depend on whether the user is local or the local user has
 * remote-control permission. Clicks are routed by view id: speaker and video actions run and close
 * the menu. Rename swaps the menu for an edit box, whose OK or cancel closes it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.util.UserAction;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;

import butterknife.ButterKnife;

/**
 * What can be done to one attendee: the main speaker's place, the camera and renaming (the local
 * user's own name, or anyone's for the chair and the main speaker).
 */
public class UserMenuDialog extends BaseDialog implements View.OnClickListener {

    TextView userNameTextView;
    TextView mainTextView;
    TextView renameTextView;
    ImageView mainSpeakerImageView;
    RelativeLayout layoutRename;
    LinearLayout layoutUserMenu;
    LinearLayout layoutMenuSpeaker;
    LinearLayout layoutMenuRename;
    LinearLayout layoutMenuVideo;
    EditText renameEditText;
    TextView renameOkButton;
    TextView renameCancelButton;
    TextView videoTextView;
    ImageView videoImageView;

    private final BaseUser user;

    public UserMenuDialog(Context context, BaseUser user) {
        super(context);
        this.user = user;
        setContentView(R.layout.dialog_user_menu);
        // Binding must follow setContentView, and the init calls must follow binding, since they
        // use the bound fields.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        userNameTextView.setText(user.getNickName());
        // The label depends on whether the user has no main-speaker state at the moment the menu
        // opens.
        mainTextView.setText(user.isMainSpeakerNone() ? R.string.title_mainspeck : R.string.title_mainspeck_applied);
        videoTextView.setText(user.isVideoDone() ? R.string.close_video : R.string.open_video);
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // mayControl is true for the local user themselves, or when the local user may control
        // remote users.
        boolean mayControl = user.isLocalUser() || localUser.checkControlRemotePermission();
        // The speaker row also needs the user not to be a listener, and the video row needs the
        // user's video permission. Rename needs only mayControl.
        layoutMenuSpeaker.setVisibility(mayControl && !user.isListener() ? View.VISIBLE : View.GONE);
        layoutMenuVideo.setVisibility(mayControl && user.checkVideoPermission() ? View.VISIBLE : View.GONE);
        layoutMenuRename.setVisibility(mayControl ? View.VISIBLE : View.GONE);
        // The rename box starts hidden and is only shown by a tap on the rename row.
        layoutRename.setVisibility(View.GONE);
    }

    @Override
    protected void initValues() {
        // DropTextWatcher is attached to the rename field.
        renameEditText.addTextChangedListener(new DropTextWatcher(renameEditText));
    }

    @Override
    protected void initListener() {
        layoutMenuSpeaker.setOnClickListener(this);
        layoutMenuVideo.setOnClickListener(this);
        layoutMenuRename.setOnClickListener(this);
        renameOkButton.setOnClickListener(this);
        renameCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passes the user to UserModel.dealMainSpeaker, then closes the menu.
        if (id == R.id.layout_menu_item_speaker) {
            UserModel.getInstance().dealMainSpeaker(user);
            dismiss();
        } else if (id == R.id.layout_menu_item_video) {
            // The camera action follows UserAction.onVideo's rules, and the menu closes without
            // waiting for its result.
            UserAction.onVideo(getContext(), user);
            dismiss();
        } else if (id == R.id.layout_menu_item_rename) {
            // Hides the menu and shows the rename box in the same dialog, prefilled with the
            // current nickname.
            layoutUserMenu.setVisibility(View.GONE);
            layoutRename.setVisibility(View.VISIBLE);
            renameEditText.setText(user.getNickName());
        } else if (id == R.id.rename_ok) {
            String nickName = renameEditText.getText().toString().trim();
            // A name that is empty after trimming is not sent, but the dialog still closes.
            if (!TextUtils.isEmpty(nickName)) {
                UserModel.getInstance().renameUser(user, nickName);
            }
            dismiss();
        } else if (id == R.id.rename_cancel) {
            dismiss();
        }
    }
}
