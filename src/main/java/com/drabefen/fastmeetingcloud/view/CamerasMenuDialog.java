package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;

import com.wbtech.ums.UmsAgent;

/**
 * Bottom menu for choosing the front or back camera, or closing local video. It highlights the
 * camera in use each time it is shown.
 */
public class CamerasMenuDialog extends BottomMenuDialog implements View.OnClickListener {
    @BindView(R.id.front_camera_textview)
    TextView frontTextView;

    @BindView(R.id.back_camera_textview)
    TextView backTextView;
    @BindView(R.id.back_camera_linearlayout)
    LinearLayout backCameraContainer;

    @BindView(R.id.close_camera_textview)
    TextView closeTextView;
    @BindView(R.id.close_camera_linearlayout)
    LinearLayout closeCameraContainer;

    private Resources res;
    private MainAndVideoListener listener;

    public CamerasMenuDialog(Context context) {
        super(context);
        // Kept for the colour and drawable lookups in the state setters.
        res = context.getResources();
        setContentView(R.layout.dialog_cameras_menu);

        // Binding must come before initViews, which reads backCameraContainer.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        // The back-camera item is hidden when there is only one camera. This is checked once, when
        // the dialog is built.
        int visibility = CameraDeviceController.getInstance().hasMultipleCameras() ? View.VISIBLE : View.GONE;
        backCameraContainer.setVisibility(visibility);
    }

    @Override
    protected void initValues() {
        listener = new MainAndVideoListener();
    }

    @Override
    protected void initListener() {
        frontTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Item states are refreshed before showing, so the menu opens matching the current camera
        // and video state.
        UmsAgent.onEvent(context, "cam_menu_load");
        dealCameraTextViewState();
        super.show();
        // The listener is registered only while the dialog is showing. dismiss removes it again.
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onClick(View v) {
        // Dismissing first also unregisters the state listener before the camera action runs.
        dismiss();
        int viewId = v.getId();
        if (viewId == R.id.front_camera_textview) {
            dealFrontCamera();
        } else if (viewId == R.id.back_camera_textview) {
            dealBackCamera();
        } else if (viewId == R.id.close_camera_textview) {
            dealCloseCamera();
        }
    }

    private void dealFrontCamera() {
        UmsAgent.onEvent(context, "cam_menu_fore");
        setFrontTextViewState(true);
        CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
    }

    private void dealBackCamera() {
        UmsAgent.onEvent(context, "cam_menu_back");
        setBackTextViewState(true);
        CameraDeviceController.getInstance().switchRearAndFrontCamera(false);
    }

    private void dealCloseCamera() {
        UmsAgent.onEvent(context, "cam_menu_close");
        setFrontTextViewState(false);
        setBackTextViewState(false);

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // While broadcasting, closing stops the broadcast. If the user is only watching their own
        // video, that video is removed and the camera is switched back to front.
        if (localUser.isVideoDone()) {
            CameraDeviceController.getInstance().broadcastLocalVideo(false);
        } else if (localUser.hasWatchVideo()) {
            VideoModel.getInstance().removeVideoById(localUser.getUserID(), (byte) 0);
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
        }
    }

    private void dealCameraTextViewState() {
        updateItemViewLayout();

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // If the user is neither broadcasting nor watching, nothing is highlighted. Otherwise the
        // camera in use is highlighted.
        if (!localUser.isVideoDone() && !localUser.hasWatchVideo()) {
            setFrontTextViewState(false);
            setBackTextViewState(false);
        } else {
            if (!CameraDeviceController.getInstance().isRearCamera()) {
                setFrontTextViewState(true);
                setBackTextViewState(false);
            } else {
                setFrontTextViewState(false);
                setBackTextViewState(true);
            }
        }
    }

    private void updateItemViewLayout() {
        // Gravity and margins are rewritten only when the close item's visibility flips. The first
        // show therefore depends on the visibility set in the layout file.
        int curVisibility = closeCameraContainer.getVisibility();
        int setVisibility = setCloseViewVisible();
        if (curVisibility != setVisibility) {
            if (setVisibility == View.VISIBLE) {
                setViewLayoutParams(frontTextView, Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 0});
                setViewLayoutParams(backTextView, Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 0});
            } else {
                // With the close item hidden, front is pushed to END and back to START, each with
                // a 35 dp inner margin. That leaves 70 dp between the two items.
                int marginSize = DensityUtil.dp2pxOver(context, 35.0F);
                setViewLayoutParams(frontTextView, Gravity.END, new int[]{0, 0, marginSize, 0});
                setViewLayoutParams(backTextView, Gravity.START, new int[]{marginSize, 0, 0, 0});
            }
        }
    }

    private void setViewLayoutParams(View view, int gravity, int[] margins) {
        // The cast requires the item's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(params);
    }

    /**
     * Applies the visibility as a side effect and returns it for the comparison in
     * updateItemViewLayout.
     */
    private int setCloseViewVisible() {
        int visibility = shouldShowCloseVideoView() ? View.VISIBLE :View.GONE;
        closeCameraContainer.setVisibility(visibility);
        return visibility;
    }

    private boolean shouldShowCloseVideoView() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Close is offered to a highest-permission user who is broadcasting, or to anyone watching
        // video who is not broadcasting.
        return (localUser.checkHighestPermission() && localUser.isVideoDone())
                || (localUser.hasWatchVideo() && !localUser.isVideoDone());
    }

    private int getTextColorBySelect(boolean isSelect) {
        return isSelect ? res.getColor(R.color.pop_tv_select_color) : res.getColor(R.color.textColorGray_666666);
    }

    private void setFrontTextViewState(boolean isCurrent) {
        frontTextView.setTextColor(getTextColorBySelect(isCurrent));
        setTextViewTopDrawable(frontTextView, R.drawable.menu_video_frontcamera_sel,
                R.drawable.front_camera_state, isCurrent);
    }

    private void setTextViewTopDrawable(TextView textView, int selectResId, int normalResId,
                                        boolean isSelect) {
        Drawable drawable;
        if (isSelect) {
            drawable = res.getDrawable(selectResId);
        } else {
            drawable = res.getDrawable(normalResId);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void setBackTextViewState(boolean isCurrent) {
        backTextView.setTextColor(getTextColorBySelect(isCurrent));
        setTextViewTopDrawable(backTextView, R.drawable.menu_video_rearcamera_sel,
                R.drawable.back_camera_state, isCurrent);
    }

    class MainAndVideoListener extends UserHelper.UserStateUpdateListener {

        // Listens to main speaker (64) and video state updates
        private MainAndVideoListener() {
            // Updates are delivered on the main thread, so the handlers can touch views directly.
            super(96, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int state, BaseUser localUser, BaseUser[] operateUsers) {
            // Every state other than 64 is handled as a video change.
            if (state == 64) {
                onUserMainSpeakerChanged(localUser);
            } else {
                onUserVideoChanged(localUser);
            }
        }

        private void onUserMainSpeakerChanged(BaseUser localUser) {
            updateItemViewLayout();
        }

        private void onUserVideoChanged(BaseUser localUser) {
            // Closes only for a local attender whose video has become none, and only while the
            // dialog is showing.
            if (localUser.isLocalUser() && localUser.isAttender()) {
                if (localUser.isVideoNone() && isShowing()) {
                    dismiss();
                }
            }
        }
    }
}
