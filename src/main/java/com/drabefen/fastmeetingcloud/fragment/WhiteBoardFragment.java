/*
 * Hosts the white board surface and its name label. The label is looked up when the view is
 * created, when the presenter is also started; the presenter is stopped on teardown.
 * showWhiteBoard fills the label. A tap on the root view posts a BaseDto with code 217 on the
 * default EventBus.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.WhiteBoardPresenterImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * The white board shown in the meeting (the engine draws on it); a tap shows the toolbars.
 */
public class WhiteBoardFragment extends BaseFragment {

    private WhiteBoardPresenterImpl presenter;
    private TextView boardNameTextView;

    public void setPresenter(WhiteBoardPresenterImpl presenter) {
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
        return inflater.inflate(R.layout.fragment_white_board, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Kept as a field so showWhiteBoard can reach it; it stays null until this line runs.
        boardNameTextView = rootView.findViewById(R.id.white_board_name_textview);
        rootView.setOnClickListener(v -> EventBus.getDefault().post(new BaseDto(217)));
    }

    @Override
    protected void initValues() {
        // setPresenter has to run before the view is created, because start is called here without
        // a null check.
        presenter.start();
    }

    @Override
    protected void initListeners() {
    }

    /** Shows the board of that name; null when the room has no board. */
    public void showWhiteBoard(String name) {
        // Calls made before the view exists are dropped.
        if (boardNameTextView != null) {
            // A null name clears the label. Otherwise the localized board word and the name are
            // joined by a space, so a name of "3" shows that word followed by " 3".
            boardNameTextView.setText(name == null ? "" : getString(R.string.white_board) + " " + name);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the view goes away, pairing with the start call in initValues.
        presenter.onStop();
    }
}
