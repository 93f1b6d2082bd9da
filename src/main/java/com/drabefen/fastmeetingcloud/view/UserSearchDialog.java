/*
 * Full-screen dialog for searching meeting attendees. The user types a keyword and taps the search
 * icon, and the keyword goes to an ISearchClickListener set by the caller. The caller runs the
 * search and pushes results back through refreshSearchUserList or showMatchEmptyToast, so the
 * dialog itself does no matching. It owns only the result-list adapter, which starts empty. The
 * soft keyboard is raised shortly after show and hidden on search, dismiss and loss of window
 * focus, while clicks on result rows go to whatever item listener the caller sets.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.UserListAdapter;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 与会人员简单搜索界面
 */
public class UserSearchDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {
    @BindView(R.id.back_imageview)
    ImageView backImageView;
    /**
     * 简单搜索中的editText
     */
    @BindView(R.id.search_keyword_edittext)
    EditText searchKeywordEditText;
    @BindView(R.id.right_one_imageview)
    ImageView searchImageView;
    /**
     * 与会人员列表
     */
    @BindView(R.id.attend_listview)
    ListView userListView;
    @BindView(R.id.nav_toolbar)
    RelativeLayout navToolbar;

    /**
     * 给定搜索按钮的回调函数，在搜索按钮被点击的时候调用
     */
    public interface ISearchClickListener {
        /**
         * @param keyword 搜索的关键字编辑框内容
         */
        void onSearchClick(String keyword);
    }

    /**
     * Backs the result list; it is created empty in initViews and later fed only through
     * refreshSearchUserList.
     */
    private UserListAdapter searchedAdapter;

    /**
     * Null until setSearchClickListener is called; a search tap with no listener only hides the
     * keyboard.
     */
    private ISearchClickListener searchClickListener;

    public UserSearchDialog(Context context) {
        super(context, R.style.dialog_screen_with_status_bar_color_accent_white_style);

        // The layout must be set before binding, since the bound fields are looked up in it, and
        // the init calls below rely on those fields being filled.
        setContentView(R.layout.dialog_user_search);
        ButterKnife.bind(this);

        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        searchedAdapter = new UserListAdapter(getContext(), new ArrayList<BaseUser>());
        userListView.setAdapter(searchedAdapter);
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListener() {
        searchImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_imageview:
                dismiss();
                break;
            //右侧搜索按钮
            case R.id.right_one_imageview:
                //隐藏软键盘
                InputUtils.hideSoftInput(getContext(), searchImageView);
                //执行搜索
                if (searchClickListener != null) {
                    // The raw edit text is passed untrimmed, so an empty or whitespace-only
                    // keyword still reaches the listener.
                    searchClickListener.onSearchClick(searchKeywordEditText.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted 200 ms later, so it runs after the window has been shown;
        // the Handler posts to the looper of the thread calling show.
        delayShowSoftInputAfterShow();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the edit text is still attached to a showing window.
        InputUtils.hideSoftInput(getContext(), searchKeywordEditText);
        super.dismiss();
    }

    /**
     * Nothing in the dialog calls this; the owner must call it to size the toolbar from the
     * portrait or landscape dimension. getDimension returns pixels as a float and the cast
     * truncates, so 56.7 px becomes 56.
     */
    public void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = navToolbar.getLayoutParams();
            layoutParams.height = (int) getContext().getResources().getDimension(
                    R.dimen.toolbarHeight);

            navToolbar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = navToolbar.getLayoutParams();
            layoutParams.height = (int) getContext().getResources().getDimension(
                    R.dimen.toolbarHeightLand);

            navToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * @param onSearchUserItemClick 给与会人员列表手动设置点击的监听器
     */
    public void setSearchUserItemClickListener(AdapterView.OnItemClickListener onSearchUserItemClick) {
        userListView.setOnItemClickListener(onSearchUserItemClick);
    }

    /**
     * @param searchClickListener 搜索所调用的监听
     */
    public void setSearchClickListener(ISearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * @param matchUserList 与会人员搜索的结果，更新至搜索结果
     */
    public void refreshSearchUserList(List<BaseUser> matchUserList) {
        // A null list keeps the adapter's current data and only asks it to redraw.
        if (null != matchUserList) {
            searchedAdapter.updateDataAndNotifyDataChanged(matchUserList);
        } else {
            searchedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搜索为空的时候，提示Toast
     */
    public void showMatchEmptyToast() {
        ToastUtils.shortToast(R.string.search_user_unfit);
    }

    private void delayShowSoftInputAfterShow() {
        (new Handler()).postDelayed(()
                -> InputUtils.showSoftInput(getContext(), searchKeywordEditText), 200);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus to another window also hides the keyboard, so it does not stay up for a
        // dialog that no longer has input.
        if (!hasFocus) {
            InputUtils.hideSoftInput(getContext(), searchKeywordEditText);
        }
    }
}
