/*
 * Shows a meeting's "more" menu as the view side of a presenter contract: main speaker request,
 * meeting info, share invite, settings and back. Clicks on the bound rows go to the presenter,
 * except settings, which opens a dialog kept here. The presenter in turn sets the main-speaker row
 * to one of three states, toggles rows, and asks for the info dialog or the share chooser. Resume,
 * hide/show and view destruction are also passed to the presenter. On rotation, the toolbar height
 * is recomputed, an open info dialog is rebuilt for the new orientation, and an open settings
 * dialog only resizes its toolbar.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMoreContract;
import com.drabefen.fastmeetingcloud.view.MeetingInfoDialog;
import com.drabefen.fastmeetingcloud.view.SettingDialog;
import com.drabefen.manager.util.ResUtils;
import com.drabefen.manager.util.ScreenUtils;

public class MoreFragment extends BaseFragment implements View.OnClickListener, IMoreContract.IMoreView {

    @BindView(R.id.back_imageview)
    ImageView backImageView;

    @BindView(R.id.iv_more_main)
    ImageView mainImageView;
    @BindView(R.id.tv_more_main)
    TextView mainTextView;
    @BindView(R.id.layout_main)
    RelativeLayout mainSpeakerLayout;
    @BindView(R.id.layout_info)
    RelativeLayout meetingInfoLayout;
    @BindView(R.id.layout_share)
    RelativeLayout shareLayout;
    @BindView(R.id.layout_setting)
    RelativeLayout settingLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.toolbar_more)
    Toolbar moreToolBar;

    /**
     * Must be set through setPresenter before onCreateView, because initViews calls start on it
     * and nothing here checks it for null.
     */
    private IMoreContract.IMorePresenter presenter;

    /**
     * Non-null only while an info dialog exists; its dismiss listener clears it.
     */
    MeetingInfoDialog meetingInfoDialog;
    /**
     * Created once in initValues with the orientation at that moment and then reused; a rotation
     * only adjusts its toolbar height.
     */
    SettingDialog settingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    protected void initViews(View view) {
        titleTextView.setText(R.string.title_more);
        // start runs before initValues, so settingDialog does not exist yet while the presenter
        // starts.
        presenter.start();
    }

    @Override
    protected void initValues() {
        // 仅手机调整toolbar高度
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
        settingDialog = new SettingDialog(getContext(), ScreenUtils.isPortrait(getContext()));
    }

    @Override
    protected void initListeners() {
        mainSpeakerLayout.setOnClickListener(this);
        meetingInfoLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Four of the five registered views forward to the presenter; only the settings row is
        // handled locally.
        switch (v.getId()) {
            case R.id.layout_main:
                presenter.onMainSpeaker();
                break;

            case R.id.layout_info:
                presenter.onMeetingInfo();
                break;

            case R.id.layout_share:
                presenter.onShare();
                break;

            case R.id.back_imageview:
                presenter.onBack();
                break;

            case R.id.layout_setting:
                showSettingDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter receives visibility, which is the inverse of hidden.
        presenter.onMoreViewVisible(!hidden);
    }

    /**
     * 监听屏幕方向改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolBarHeight();

        // The info dialog is dismissed and rebuilt rather than resized, because its orientation is
        // fixed when it is built. Nulling the field first lets the guard in showMeetingInfoDialog
        // pass.
        if (isMeetingInfoDialogShowing()) {
            meetingInfoDialog.dismiss();
            meetingInfoDialog = null;
            showMeetingInfoDialog();
        }

        if (isSettingDialogShowing()) {
            // The settings dialog instance is kept and only its own toolbar height is updated for
            // the new orientation.
            settingDialog.setToolBarHeight();
        }
    }

    /**
     * 按屏幕方向调整toolbar高度
     */
    private void setToolBarHeight() {
        // Chooses between two dimension resources by current orientation; getDimension returns
        // pixels as a float, and the cast truncates them.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = moreToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            moreToolBar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = moreToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            moreToolBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setPresenter(IMoreContract.IMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setShareLayoutEnable(boolean enable) {
        shareLayout.setEnabled(enable);
    }

    @Override
    public void setMainSpeakerLayoutVisibility(boolean visibility) {
        mainSpeakerLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShareLayoutVisibility(boolean visibility) {
        shareLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMainSpeakerLayoutNone() {
        setMainSpeakerState(R.drawable.more_speaker, R.string.title_mainspeck);
    }

    @Override
    public void setMainSpeakerLayoutWait() {
        setMainSpeakerState(R.drawable.more_speaker_applying, R.string.title_mainspeck_appling);
    }

    @Override
    public void setMainSpeakerLayoutDone() {
        setMainSpeakerState(R.drawable.more_speaker_applied, R.string.title_mainspeck_applied);
    }

    @Override
    public void showMeetingInfo() { // 显示会议信息 弹框
        showMeetingInfoDialog();
    }

    @Override
    public void showShare(String meetingNumber) {
        // The invite text is the invite_msg string followed directly by the meeting number, with
        // nothing added between them.
        String shareText = getString(R.string.invite_msg) + meetingNumber;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // createChooser shows a picker of apps that accept a plain-text ACTION_SEND, titled with
        // share_to.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)));
    }

    private void setMainSpeakerState(int imageResId, int textResId) {
        mainImageView.setImageResource(imageResId);
        mainTextView.setText(textResId);
        // The colour depends on the text resource: only the idle state (title_mainspeck) uses
        // more_text_color, while the applying and applied states both use attend_speak_color.
        if (textResId == R.string.title_mainspeck) {
            mainTextView.setTextColor(ResUtils.getColor(R.color.more_text_color));
        } else {
            mainTextView.setTextColor(ResUtils.getColor(R.color.attend_speak_color));
        }
    }

    private void showMeetingInfoDialog() {  // 显示会议信息 弹框
        // Does nothing while an info dialog is already showing, so repeated requests do not stack
        // dialogs.
        if (!isMeetingInfoDialogShowing()) {
            meetingInfoDialog = new MeetingInfoDialog(getContext(), ScreenUtils.isPortrait(getContext()));
            meetingInfoDialog.setOnDismissListener(dialogInterface -> {
                // The identity check matters after rotation. The old dialog's dismiss callback may
                // arrive after the new dialog is stored, and it must not clear the new reference.
                if (dialogInterface == meetingInfoDialog) {
                    meetingInfoDialog = null;
                }
            });
            // The toolbar height is set before show, so the dialog opens at the size for the
            // current orientation.
            meetingInfoDialog.setToolBarHeight();
            meetingInfoDialog.show();
        }
    }

    private void showSettingDialog() { // 设置 弹框
        // The same guard applies to settings; the existing dialog instance is shown again rather
        // than recreated.
        if (!isSettingDialogShowing()) {
            settingDialog.show();
        }
    }

    private boolean isMeetingInfoDialogShowing() {
        return meetingInfoDialog != null && meetingInfoDialog.isShowing();
    }

    private boolean isSettingDialogShowing() {
        return settingDialog != null && settingDialog.isShowing();
    }
}
