/*
 * Controls sending this device's screen. requestScreenCapture asks for the system's consent
 * through the given activity. onActivityResult starts sending once that request returns RESULT_OK.
 * The stop button and quitRoom end the sending through the presenter. The presenter is started
 * when the view is created and stopped when the view is destroyed.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.ShareVncSendPresenterImpl;

/**
 * Sending the local screen to the others. The system's capture permission is asked through the
 * activity (request 123), whose result the meeting room hands back here.
 */
public class ShareVncSendFragment extends BaseFragment {

    /**
     * Must match the code checked in onActivityResult; a result under any other code starts
     * nothing.
     */
    public static final int REQUEST_SCREEN_CAPTURE = 123;

    private ShareVncSendPresenterImpl presenter;

    public void setPresenter(ShareVncSendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_share_vnc_send, null);
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.stop_share_button).setOnClickListener(v -> presenter.stopSend());
    }

    @Override
    protected void initValues() {
        presenter.start();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }

    /** Asks the system to let the app capture the screen. */
    public void requestScreenCapture(Activity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The result is delivered to the activity, because the activity started the request, not
        // this fragment.
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused or cancelled prompt gives RESULT_CANCELED and is ignored. The presenter
        // receives only the localized label, not the returned intent.
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == Activity.RESULT_OK) {
            presenter.startSend(getString(R.string.screen_sharing));
        }
    }

    /** The room is being left: sending stops. */
    public void quitRoom() {
        // Unlike the button path, this checks for a missing presenter, so it can be called on a
        // fragment that was never given one.
        if (presenter != null) {
            presenter.stopSend();
        }
    }
}
