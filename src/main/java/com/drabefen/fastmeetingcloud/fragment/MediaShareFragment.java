/*
 * Hosts the media share playback screen and acts as the view side of a presenter contract.
 * onCreateView builds a full-size MediaShareView in code, adds it hidden to the inflated layout,
 * starts the presenter and prepares a loading dialog. After that, the presenter drives surface
 * visibility, the audio or video background, the pause overlay and the dialog through the
 * interface methods. Taps on the root view are detected from the touch-down and touch-up positions
 * and forwarded to the presenter. setPresenter must be called before onCreateView, because
 * initValues calls start on the presenter at once.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;

public class MediaShareFragment extends BaseFragment implements View.OnTouchListener, IMediaShareContract.IMediaShareView {

    @BindView(R.id.media_share_layout)
    RelativeLayout mediaShareLayout;

    @BindView(R.id.pause_image_view)
    ImageView pauseImageView;

    @BindView(R.id.default_background_image_view)
    ImageView defaultBackgroundImageView;

    /**
     * Created in code rather than bound, and null until initViews runs, which is why several
     * methods check it for null.
     */
    MediaShareView surfaceView;

    /**
     * Set by setPresenter. initValues, onTouch and onDestroyView call it without a null check, so
     * it must be set before the view is created.
     */
    IMediaShareContract.IMediaSharePresenter mediaSharePresenter;

    // 加载Loading框
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Order matters here: initViews creates surfaceView before initValues starts the
        // presenter, so getSurfaceView already returns the view when start runs.
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void setPresenter(IMediaShareContract.IMediaSharePresenter presenter) {
        this.mediaSharePresenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        // These two drawables are the same audio and video defaults that setIsAudio later puts on
        // the background image.
        surfaceView = new MediaShareView(getContext(), R.drawable.default_audio, R.drawable.default_media);
        RelativeLayout rgl = (RelativeLayout) view.findViewById(R.id.media_share_layout);
        rgl.addView(surfaceView);
        // 填充满视图
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(params);
        // Starts hidden. It is shown only by setSurfaceViewVisible, or by onHiddenChanged when a
        // media share exists.
        surfaceView.setVisibility(View.GONE);
        // The touch listener goes on the fragment's root view, not on surfaceView; see onTouch.
        view.setOnTouchListener(this);
    }

    @Override
    protected void initValues() {
        mediaSharePresenter.start();
        loadingDialog = new ProgressDialog(getActivity());
        // Created once here and reused for every show and dismiss, so both methods depend on
        // initValues having run.
        loadingDialog.setMessage(getString(R.string.waiting));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_media, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (surfaceView == null) {
            return;
        }

        // On hide, the surface is always hidden. On show, it becomes visible only if
        // ShareBeanManager returns at least one media share bean; a null or empty list leaves it
        // hidden.
        if (hidden) {
            surfaceView.setVisibility(View.GONE);
        } else {
            List<BaseShareBean> mediaShareList = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
            if (mediaShareList != null && mediaShareList.size() > 0) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setSurfaceViewVisible(int visible) {
        if (surfaceView == null) {
            return;
        }
        surfaceView.setVisibility(visible);
    }

    @Override
    public MediaShareView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void setIsAudio(boolean isAudio) {
        surfaceView.setIsAudio(isAudio);

        // 媒体共享界面的音频模式背景与视频模式背景不一样
        if (isAudio) {
            defaultBackgroundImageView.setImageResource(R.drawable.default_audio);
        } else {
            defaultBackgroundImageView.setImageResource(R.drawable.default_media);
        }
    }

    @Override
    public void setPauseState(boolean pause) {
        // The call is ignored while the bound overlay view is not available.
        if (pauseImageView == null) {
            return;
        }

        if (pause) {
            // The overlay is raised because surfaceView was added to this same layout after
            // inflation and would otherwise draw over the pause image.
            mediaShareLayout.bringChildToFront(pauseImageView);
            pauseImageView.setVisibility(View.VISIBLE);
        } else {
            pauseImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped each time the view is torn down, and it is started again by
        // initValues on the next onCreateView.
        mediaSharePresenter.onStop();
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
        }
    }

    /**
     * Down position of the current gesture, truncated to int, which ACTION_UP compares against.
     */
    int startX = 0;
    int startY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits. Pointer down and up actions match no case and
        // fall through unhandled.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 手指压下屏幕
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            // 手指在屏幕上移动，该事件会被不断触发
            case MotionEvent.ACTION_MOVE:
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                float offsetX = Math.abs(startX - endX);
                float offsetY = Math.abs(startY - endY);
                // A release within 12 px of the down point on both axes counts as a tap. For
                // example, down at (100,200) and up at (108.5,195) gives offsets 8.5 and 5, so
                // onClick fires; up at (115,200) gives 15 on x, so it does not.
                if (offsetX < 12.0F && offsetY < 12.0F) {
                    mediaSharePresenter.onClick();
                }
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP events coming after DOWN.
        return true;
    }
}
