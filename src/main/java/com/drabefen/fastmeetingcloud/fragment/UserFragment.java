/*
 * Shows the attendee list and its count, lets the user search it, and opens a per-user menu dialog
 * on a tap in either the list or the search results. The presenter is started when the view is
 * created, refreshed each time the fragment becomes visible, and stopped when the view is
 * destroyed. The list comes back through showUsers, while search asks the presenter for matches
 * and gets them back directly.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.UserPresenterImpl;
import com.drabefen.fastmeetingcloud.view.UserMenuDialog;
import com.drabefen.fastmeetingcloud.view.UserSearchDialog;
import com.drabefen.manager.model.BaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendees (event 208): the list, searching it, and a user's menu on a tap.
 */
public class UserFragment extends BaseFragment {

    ListView userListView;
    ImageView backImageView;
    ImageView searchImageView;
    TextView titleTextView;
    Toolbar userToolbar;

    private UserPresenterImpl presenter;
    private UserListAdapter adapter;
    /**
     * Replaced by a new dialog each time the search icon is tapped.
     */
    private UserSearchDialog searchDialog;

    public void setPresenter(UserPresenterImpl presenter) {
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
        return inflater.inflate(R.layout.fragment_user, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Starts empty; showUsers fills it.
        adapter = new UserListAdapter(getContext(), new ArrayList<BaseUser>());
        userListView.setAdapter(adapter);
    }

    @Override
    protected void initValues() {
        presenter.start();
    }

    @Override
    protected void initListeners() {
        backImageView.setOnClickListener(v -> presenter.onBack());
        searchImageView.setOnClickListener(v -> showSearchDialog());
        // The menu dialog gets the BaseUser at the tapped row, taken from this fragment's adapter.
        userListView.setOnItemClickListener((parent, view, position, id) ->
                new UserMenuDialog(getContext(), adapter.getItem(position)).show());
    }

    private void showSearchDialog() {
        searchDialog = new UserSearchDialog(getContext());
        searchDialog.setToolBarHeight();
        searchDialog.setSearchClickListener(keyword -> {
            // The matches come back from the presenter at once. An empty result is still passed to
            // the dialog before the toast is shown.
            List<BaseUser> users = presenter.search(keyword);
            searchDialog.refreshSearchUserList(users);
            if (users.isEmpty()) {
                searchDialog.showMatchEmptyToast();
            }
        });
        // Search results sit in the dialog's own list, so the user is read from that parent view
        // rather than from this fragment's adapter.
        searchDialog.setSearchUserItemClickListener((parent, view, position, id) ->
                new UserMenuDialog(getContext(), (BaseUser) parent.getItemAtPosition(position)).show());
        searchDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again asks the presenter for fresh data; the first showing relies
            // on start instead.
            presenter.refresh();
        }
    }

    /** Shows the attendees, their number in the title. */
    public void showUsers(List<BaseUser> users) {
        // Before initViews has run, the adapter is null, and the call is dropped rather than kept
        // for later.
        if (adapter == null) {
            return;
        }
        // The count fills the title's format argument, so five users put 5 into it.
        titleTextView.setText(getString(R.string.attendee_title, users.size()));
        adapter.updateDataAndNotifyDataChanged(users);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }
}
