/*
 * The chat screen of a meeting acts as the view half of a presenter pairing. It forwards user
 * actions (send, back, typing, list scrolling, becoming visible) to the presenter, and the
 * presenter drives it back through the IChatView methods: it adds messages, sets input text,
 * enables or disables controls and requests scrolling to the bottom. The presenter must be set
 * with setPresenter before onCreateView, which starts it and builds the list adapter from its
 * messages. The fragment also acts as the adapter's row builder through setView. Scroll-to-bottom
 * requests are queued on MsgHandler so that repeated requests collapse into one.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ChatMsgAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionKeyboard;
import com.drabefen.fastmeetingcloud.view.emoji.SpanStringUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener,
        IChatFragmentContract.IChatView, CustomAdapter.LayoutView {

    /**
     * 打印标签
     */
    private static final String TAG = "ChatFragment";

    /**
     * 消息输入框
     */
    @BindView(R.id.msg_edittext)
    EmotionEditText msgEditText;

    /**
     * 消息列表视图
     */
    @BindView(R.id.msg_listview)
    ListView msgListView;

    /**
     * 发送消息按钮
     */
    @BindView(R.id.send_msg_imagebutton)
    ImageView sendMsgImageButton;

    /**
     * 返回按钮
     */
    @BindView(R.id.back_imageview)
    ImageView backImageView;

    /**
     * 标题文字
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;

    /**
     * 导航栏
     */
    @BindView(R.id.nav_toolbar)
    Toolbar chatToolBar;

    /**
     * 表情展示界面
     */
    @BindView(R.id.emoji_layout)
    ViewGroup emojiLayout;

    /**
     * 表情按钮
     */
    @BindView(R.id.chat_emoji_switcher)
    ImageButton emojiSwitcher;

    /**
     * 聊天界面数据适配器
     */
    private ChatMsgAdapter chatMsgAdapter;

    /**
     * 回到消息列表底部
     */
    private MsgHandler handler;

    /**
     * Injected through setPresenter. It is used without null checks from onCreateView onward, so
     * it must be set before the view is created.
     */
    private IChatFragmentContract.IChatPresenter iChatPresenter;

    /**
     * Null until initViews runs. dismissEmotionKeyboard checks for that, while other users such as
     * hideSoftInput and onConfigurationChanged assume it exists.
     */
    private EmotionKeyboard emotionKeyboard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "chatFragment onCreateView called");
        // The @BindView fields are used immediately after this call, so they must already be bound
        // once it returns.
        View rootView = super.onCreateView(inflater,
                container,
                savedInstanceState);
        // start() runs before initValues because configMsgListView builds the adapter from the
        // presenter's getChatMsgs.
        iChatPresenter.start();
        initViews(rootView);
        initValues();
        initListeners();
        Logger.info(TAG, "return the view");
        return rootView;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater,
                              @Nullable ViewGroup container) {
        // Inflating with a null parent means the root element's layout params in the XML are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_chat, null);
    }

    @Override
    protected void initViews(View rootView) {
        titleTextView.setText(R.string.top_title_chat);

        // The emotion keyboard is built only after the fields are bound. It ties the emoji panel
        // to the list, the edit text and the switcher button. Back handling, panel dismissal and
        // configuration changes are later routed through it.
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(emojiLayout)        //绑定表情面板
                .bindToContent(msgListView)             //绑定内容view
                .bindToEditText(msgEditText)        //判断绑定那种EditView
                .bindToEmotionButton(emojiSwitcher) //绑定表情按钮
                .build();                           //生成键盘实例(可以单独使用此实例)
    }

    @Override
    protected void initValues() {
        configMsgListView();
        // The handler must exist before any setMsgListToBottom call, because that method uses it
        // without a null check.
        handler = new MsgHandler(ChatFragment.this);
        // 设置toolbar为android.support.v7.widget.Toolbar的指定高度
        if (ScreenUtils.isPhone()) {//手机上为toolbar设定指定高度
            setToolBarHeight();
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        sendMsgImageButton.setOnClickListener(ChatFragment.this);
        backImageView.setOnClickListener(ChatFragment.this);
        msgEditText.addTextChangedListener(new MsgTextWatcher());
        msgListView.setOnScrollListener(new MsgListViewScrollListener());

        // 点击消息列表,隐藏键盘
        msgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up, both the soft keyboard and the emoji panel close. Returning false
                // lets the list still scroll and handle its own touches.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    InputUtils.hideSoftInput(getContext(), v);
                    emotionKeyboard.interceptBackPress();
                }
                return false;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is notified on every resume, not only the first.
        this.iChatPresenter.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible is forwarded. Being hidden is not reported to the presenter.
        if (!hidden) {
            this.iChatPresenter.onChatViewVisible();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike initValues, this re-picks the toolbar height on every configuration change, on
        // tablets too, and then lets the emotion keyboard adapt.
        setToolBarHeight();

        emotionKeyboard.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The current text is passed unchanged, with no trimming or empty check here.
            case R.id.send_msg_imagebutton:
                // 点击发送按钮表明发送给所有人
                this.iChatPresenter.onSendMsg(
                        ChatModel.USER_ID_SEND_MSG_TO_ALL,
                        msgEditText.getText().toString()
                );
                break;
            case R.id.back_imageview:
                this.iChatPresenter.onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(IChatFragmentContract.IChatPresenter presenter) {
        this.iChatPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Reports false while the fragment is hidden, detached or not yet added.
        return isVisible();
    }

    @Override
    public void showMsgToList(boolean showBottom, DetailMsg newMsg, List<DetailMsg> allMsg) {
        refreshMsgListView(showBottom, newMsg, allMsg);
    }

    @Override
    public void setInputText(String inputText) {
        // setText fires MsgTextWatcher, so the presenter receives this same text again through
        // onInputMsg.
        this.msgEditText.setText(inputText);
    }

    @Override
    public void setSendMsgButtonState(boolean enable) {
        this.sendMsgImageButton.setEnabled(enable);
    }

    @Override
    public void setInputTextViewState(boolean enable) {
        if (enable) {
            // Enabling clears the forbidden hint and re-enables both the input and the emoji
            // button.
            this.msgEditText.setHint("");
            this.msgEditText.setEnabled(true);
            this.emojiSwitcher.setEnabled(true);
        } else {
            // The text is cleared first, which through the watcher reports an empty input to the
            // presenter. Then the forbidden hint is shown and the emoji panel is closed before the
            // button is disabled.
            this.msgEditText.setText("");
            this.msgEditText.setHint(R.string.chat_all_forbid);
            this.msgEditText.setEnabled(false);
            dismissEmotionKeyboard();
            this.emojiSwitcher.setEnabled(false);
        }
    }

    /**
     * 隐藏键盘和表情
     */
    @Override
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the list's window token, which belongs to the same window as the edit text.
            inputMethodManager.hideSoftInputFromWindow(msgListView.getWindowToken(), 0);
        }
        emotionKeyboard.interceptBackPress();
    }

    /**
     * 关闭表情抽屉
     */
    public void dismissEmotionKeyboard() {
        if (emotionKeyboard != null) {
            emotionKeyboard.interceptBackPress();
        }
    }

    @Override
    public void setMsgListToBottom() {
        // Removing any pending message 1 before sending makes several requests made in a row
        // produce a single scroll.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    @Override
    public String getInputText() {
        return msgEditText.getText().toString();
    }

    @Override
    public void showNetworkDisableToast() {
        // 网络连接失败
        ToastUtils.shortToast(R.string.nonet_title);
    }

    @Override
    public WeakReference<Activity> getWeakReferenceActivity() {
        // A new reference is made on each call. It holds null if the fragment is not attached.
        return new WeakReference<>(getActivity());
    }

    /**
     * 为Toolbar指定高度
     */
    private void setToolBarHeight() {
        // Portrait uses toolbarHeight and any other orientation uses toolbarHeightLand.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams lp = chatToolBar.getLayoutParams();
            lp.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            chatToolBar.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = chatToolBar.getLayoutParams();
            lp.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            chatToolBar.setLayoutParams(lp);
        }
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated by view type and gets its holder as tag. A recycled row reuses its
        // tag, which relies on the adapter's view types so that a recycled view matches the needed
        // layout.
        if (convertView == null) {
            convertView = loadMsgListItemView(position);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setEnabled(false);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 获取数据
        DetailMsg detailMsg = chatMsgAdapter.getItem(position);
        viewHolder.msgTitle.setText(detailMsg.msgTitle);
        // 解析表情
        viewHolder.msgContent.setText(
                SpanStringUtils.parseEmotionString(this.getContext(), detailMsg.msgContent)
        );
        return convertView;
    }

    /**
     * 加载消息列表视图
     *
     * @param position 位置
     * @return 返回视图
     */
    private View loadMsgListItemView(int position) {
        // View type 0 uses the left-aligned layout and every other type uses the right one.
        if (chatMsgAdapter.getItemViewType(position) == 0) {
            return LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.chatting_item_msg_text_left, null);
        } else {
            return LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.chatting_item_msg_text_right, null);
        }
    }

    private void configMsgListView() {
        // The adapter is filled from the presenter's messages and draws its rows through setView
        // on this fragment.
        chatMsgAdapter = new ChatMsgAdapter(this.iChatPresenter.getChatMsgs());
        chatMsgAdapter.setLayoutView(this);
        msgListView.setAdapter(chatMsgAdapter);
        //定位到最后一行
        msgListView.setSelection(msgListView.getCount() - 1);
    }

    /**
     * 刷新消息列表数据
     *
     * @param allScrollToBottom 是否滚动到底部
     * @param newMsg            新消息
     * @param allMsg            所有消息
     */
    private void refreshMsgListView(boolean allScrollToBottom,
                                    DetailMsg newMsg,
                                    List<DetailMsg> allMsg) {
        // 是否在底部
        boolean isBottom = isReachedListEnd();
        // A null list means only newMsg is added. Otherwise the whole list goes to addDatas.
        if (allMsg == null) {
            chatMsgAdapter.addData(newMsg);
        } else {
            chatMsgAdapter.addDatas(allMsg);
        }
        chatMsgAdapter.notifyDataSetChanged();

        // 设置消息列表滚动位置
        setListPosition(allScrollToBottom, isBottom);
    }

    /**
     * 是否已经为列表底部
     */
    private boolean isReachedListEnd() {
        // This is checked before new data is added. For example, with 20 rows and row 19 visible
        // it is true, but after adding one message the count is 21 and the same check would give
        // false.
        boolean isBottom = msgListView.getLastVisiblePosition() == msgListView.getCount() - 1;
        Logger.info(TAG, "msgListView.getLastVisiblePosition = " + msgListView.getLastVisiblePosition());
        Logger.info(TAG, "msgListView.getCount = " + msgListView.getCount());
        return isBottom;
    }

    /**
     * 设置消息列表视图的位置
     *
     * @param allScrollToBottom 是否强制到底部
     * @param isBottom          是否原本已经到了底部
     */
    private void setListPosition(boolean allScrollToBottom, boolean isBottom) {
        // A forced scroll always goes to the bottom. Otherwise the list follows new messages only
        // if it was already at the bottom, so a user reading older messages is not moved.
        if (allScrollToBottom) {
            // 强制滚动到底部
            setMsgListToBottom();
        } else {
            // 原本在底部则滚动到最后一行
            if (isBottom) {
                setMsgListToBottom();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the fragment is destroyed, not when it is hidden or
        // paused.
        iChatPresenter.onStop();
    }

    /**
     * 输入框文本变化时把输入内容交给presenter
     */
    class MsgTextWatcher implements TextWatcher {

        private MsgTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.info(TAG, "beforeTextChanged S = " + s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.info(TAG, "onTextChanged S = " + s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every change is sent with the full text, including changes made by setInputText and
            // by clearing on disable.
            Logger.info(TAG, "afterTextChanged S = " + s.toString());
            iChatPresenter.onInputMsg(
                    s.toString()
            );
        }
    }

    /**
     * 消息列表 拖动区域
     */
    class MsgListViewScrollListener implements AbsListView.OnScrollListener {

        private MsgListViewScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // scrollState 为0表停止滚动
            iChatPresenter.onMsgListScroll(
                    // 拖动消息列表时停止定位消息列表到底部
                    scrollState != 0
            );
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    static class MsgHandler extends Handler {

        // 滚动消息列表至底部
        static final int SCROLL_MSG_LIST_BOTTOM = 1;

        /**
         * A weak reference lets the fragment be collected while a message is still queued. A
         * cleared or invisible fragment turns the scroll into a no-op.
         */
        private WeakReference<ChatFragment> chatFragment;

        private MsgHandler(ChatFragment chatFragment) {
            this.chatFragment = new WeakReference<>(chatFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_MSG_LIST_BOTTOM:
                    handleScrollMsgListToBottomEvent();
                    break;
                default:
                    break;
            }
        }

        /**
         * 处理消息滚动事件
         */
        private void handleScrollMsgListToBottomEvent() {
            ChatFragment fragment = chatFragment.get();
            if (fragment == null || !fragment.isVisible()) {
                return;
            }

            // Selects the adapter's last row. For example, a count of 5 selects row 4, and a count
            // of 0 passes -1.
            fragment.msgListView.setSelection(fragment.chatMsgAdapter.getCount() - 1);
        }
    }

    /**
     * 持有改变布局所引用的所有控件
     */
    static class ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor from the row view given to it.
         */
        @BindView(R.id.tv_chatobj)
        TextView msgTitle;

        @BindView(R.id.tv_chatcontent)
        TextView msgContent;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

}
