/*
 * Shows a browsable list of documents from DocManager and tracks the folder being viewed in
 * currentDirGuid. onCreateView runs initValues, which builds and attaches the adapter, and then
 * initListeners wires the two buttons and the list. Back climbs to the parent folder through
 * guidParent, or exits at the top level. Item taps and close are passed to the presenter, which
 * setPresenter must supply before any click. Each time the fragment is shown again, the list
 * resets to the root folder and scrolls to the top.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.FileListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.FileListItem;

/**
 * 文档列表Fragment
 * 包含查看文档,文件夹等功能
 */
public class FileListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, IFileListContract.IFileListView {

    @BindView(R.id.file_list_back_btn)
    Button backButton;
    @BindView(R.id.file_list_close_btn)
    Button closeButton;
    @BindView(R.id.file_list)
    ListView docsListView;
    @BindView(R.id.file_list_title_tv)
    TextView titleTextView;
    @BindView(R.id.file_list_toolbar)
    Toolbar fileListToolbar;
    private FileListAdapter listAdapter;
    /**
     * Folder whose contents the adapter shows. It is set again in initAdapter and changed only by
     * updateAdapter, which ignores a null guid.
     */
    private String currentDirGuid = DocManager.getRootDirGuid();
    private IFileListContract.IFileListPresenter fileListPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        // initValues must run before any click or show event, because onItemClick, onHiddenChanged
        // and updateAdapter all read listAdapter.
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With a null parent, the root layout's layout_* attributes are not applied against
        // container.
        return inflater.inflate(R.layout.fragment_file_list, null);
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initValues() {
        initAdapter();
        docsListView.setAdapter(listAdapter);

        // At startup the toolbar height is only adjusted on phones, while onConfigurationChanged
        // adjusts it on every device.
        if (ScreenUtils.isPhone()){
            setToolBarHeight();
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        docsListView.setOnItemClickListener(this);
    }

    /**
     * 初始化文档列表列表适配器
     */
    private void initAdapter() {
        // The list this returns is not stored; the adapter below is filled from the root folder.
        DocManager.getCurDocList("00000000,0000,0000,00,00,00,00,00,00,00,00");
        currentDirGuid = DocManager.getRootDirGuid();
        listAdapter = new FileListAdapter(getActivity(), DocManager.getCurDocList(currentDirGuid));
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the clicked view, since both buttons share this listener.
        switch (v.getId()) {
            case R.id.file_list_close_btn:
                // 退出文档列表
                fileListPresenter.exitFileList();
                break;
            case R.id.file_list_back_btn:
                // 返回，回到当前文件夹的上一层
                // 如果当前就是根目录，则关闭文档列表
                if (currentDirGuid == null || currentDirGuid.equals(DocManager.getRootDirGuid()) ||
                        currentDirGuid.equals("00000000,0000,0000,00,00,00,00,00,00,00,00")) {
                    // A null folder, the root folder and the fixed GUID checked above all count as
                    // top level, so back closes the list instead of navigating.
                    fileListPresenter.exitFileList();
                } else {
                    // Example: while viewing folder B inside folder A, back shows A through B's
                    // guidParent. If DocManager has no item for the current GUID, the list falls
                    // back to the root.
                    if (DocManager.getFileListItem(currentDirGuid) != null) {
                        updateAdapter(DocManager.getFileListItem(currentDirGuid).guidParent);
                    } else {
                        updateAdapter(DocManager.getRootDirGuid());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the list again always discards earlier navigation and starts over from the root
        // folder.
        if (!hidden) {
            // 显示文档列表时，每次都更新文档列表
            updateAdapter(DocManager.getRootDirGuid());

            // 因为更新了文档列表，所以每次都移动到列表的第一项
            if (listAdapter.getAdapterData() != null && listAdapter.getAdapterData().size() > 0) {
                // The size check skips scrolling when the list is empty.
                docsListView.setSelection(0);
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the height on every orientation or configuration change.
        setToolBarHeight();
    }

    private void setToolBarHeight() {
        //竖屏状态
        if (ScreenUtils.isPortrait(getContext())){
            // 设置竖屏时Toolbar的高度
            ViewGroup.LayoutParams layoutParams = fileListToolbar.getLayoutParams();
            // getDimension returns pixels as a float, and the cast truncates any fraction.
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            fileListToolbar.setLayoutParams(layoutParams);
        }else{
            // 设置横屏时Toolbar的高度
            ViewGroup.LayoutParams layoutParams = fileListToolbar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            fileListToolbar.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item点击事件，点击的是文档列表中的文档
        FileListItem selectItem = (FileListItem) listAdapter.getAdapterData().get(position);
        // position indexes the adapter's current data, which is the list last passed to
        // initAdapter or updateAdapter.
        fileListPresenter.openFile(selectItem);
    }

    @Override
    public void setPresenter(IFileListContract.IFileListPresenter presenter) {
        // Must be called before the user can click, because onClick and onItemClick call this
        // presenter without a null check.
        this.fileListPresenter = presenter;
    }

    @Override
    public void updateAdapter(String guid) {
        // A null guid keeps the current folder, so updateAdapter(null) just reloads the folder
        // already shown.
        if (guid != null) {
            currentDirGuid = guid;
        }
        listAdapter.updateDataAndNotifyDataChanged(DocManager.getCurDocList(currentDirGuid));
    }

    @Override
    public void showToast(String strInfo) {
        ToastUtils.shortToast(getActivity(), strInfo);
    }
}
