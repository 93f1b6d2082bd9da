/*
 * Lists the room's shares in a grid and routes choices to the presenter. The grid's data is copied
 * from ShareBeanManager whenever the fragment becomes visible, the presenter asks for a refresh,
 * or the audio flag changes. Each cell is built by setView, which this fragment supplies to
 * CustomAdapter as its LayoutView. A tap on a cell is sorted by id and type into screen share,
 * sending one's own screen, media share or white board. A cell's close mark asks the presenter to
 * close that item, and the presenter can come back through showSaveWbDialog.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.fastmeetingcloud.view.SaveWbDialog;
import com.drabefen.fastmeetingcloud.view.StandardDialog;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The room's white boards and shares (event 202): a tap shows one, its close mark closes it.
 */
public class SwitchWhiteBoardFragment extends BaseFragment implements ISwitchWhiteBoardContract.ISwitchWhiteBoardView,
        CustomAdapter.LayoutView {

    GridView whiteBoardGridView;
    Button completeButton;
    Toolbar switchToolBar;

    private ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter presenter;
    /**
     * Created in initViews. updateAdapterData checks it for null, so refresh calls that arrive
     * before the view exists do nothing.
     */
    private CustomAdapter<BaseShareBean> adapter;
    private boolean isShareScreenFragment;
    /**
     * Chooses which of two labels a media share gets; it is set through setIsAudio.
     */
    private boolean isAudio;

    @Override
    public void setPresenter(ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter presenter) {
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
        return inflater.inflate(R.layout.fragment_switch_white_board, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Starts empty and is filled only through updateAdapterData.
        adapter = new CustomAdapter<>(new ArrayList<BaseShareBean>());
        adapter.setLayoutView(this);
        whiteBoardGridView.setAdapter(adapter);
    }

    @Override
    protected void initValues() {
        presenter.start();
    }

    @Override
    protected void initListeners() {
        // The done button does not call the presenter; it posts a BaseDto with code 216 on the
        // default EventBus.
        completeButton.setOnClickListener(v -> EventBus.getDefault().post(new BaseDto(216)));
        whiteBoardGridView.setOnItemClickListener((parent, view, position, id) -> select(adapter.getItem(position)));
    }

    private void select(BaseShareBean bean) {
        // Order matters here. The two fixed screen ids are tested before the type, so those
        // entries go to their screen handlers whatever their type. Anything that is neither of
        // them nor a media share is treated as a white board and selected by its id.
        if (bean.getId() == VncRecvModel.SHARE_SCREEN_ID) {
            presenter.selectShareScreen();
        } else if (bean.getId() == VncRecvModel.SEND_SCREEN_ID) {
            presenter.selectSendShareScreen();
        } else if (bean.getType() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            presenter.selectMediaShare();
        } else {
            presenter.selectWhiteBoard(bean.getId());
        }
    }

    @Override
    public <T> View setView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The GridView hands back cells for reuse; a new cell is inflated only when none is
            // given.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_share_bean, parent, false);
        }
        final BaseShareBean bean = adapter.getItem(position);
        // A white board shows the board word followed by its name, so a board named "2" reads as
        // that word plus " 2". A media share ignores its own name and shows one of two fixed
        // labels, chosen by isAudio. Any other bean shows its name as it is.
        String name = bean.getType() == RoomWndState.DataType.DATA_TYPE_WHITEBOARD
                ? getString(R.string.white_board) + " " + bean.getName()
                : bean.getType() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE
                ? getString(isAudio ? R.string.media_sharing_audio : R.string.media_sharing) : bean.getName();
        ((TextView) convertView.findViewById(R.id.share_name_textview)).setText(name);
        // The listener is set again on every bind, so a reused cell closes the bean now at its
        // position, not the one it showed before.
        convertView.findViewById(R.id.share_close_imageview).setOnClickListener(v -> presenter.closeWhiteBoard(bean.getId()));
        return convertView;
    }

    /** Whether the meeting shows a shared screen now (then closing it ends that share). */
    public void setIsShareScreenFragment(boolean isShareScreenFragment) {
        this.isShareScreenFragment = isShareScreenFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged runs only on show and hide, not when the fragment is first added, so
            // the first fill has to come from elsewhere.
            updateAdapterData();
        }
    }

    @Override
    public void showSaveWbDialog(final long boardId) {
        // The left button closes without saving and the right one saves first. Either way, the
        // dialog is dismissed before the presenter acts, and the captured board id goes with the
        // call.
        final SaveWbDialog dialog = new SaveWbDialog(getContext());
        dialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                dialog.dismiss();
                presenter.closeWb(false, boardId);
            }

            @Override
            public void onRightButtonClick(View view) {
                dialog.dismiss();
                presenter.closeWb(true, boardId);
            }
        });
        dialog.show();
    }

    @Override
    public void updateAdapterData() {
        if (adapter != null) {
            // Copies the manager's beans into a fresh list, so the adapter's data changes only on
            // the next update.
            adapter.updateDataAndNotifyDataChanged(new ArrayList<BaseShareBean>(ShareBeanManager.getBeans()));
        }
    }

    @Override
    public void refreshWhiteBoard(long boardId) {
        // The board id is not used; the whole list is reloaded instead.
        updateAdapterData();
    }

    @Override
    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
        // Reloads the list so the media-share label switches at once.
        updateAdapterData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the view goes away, pairing with the start call in initValues.
        presenter.onStop();
    }
}
