/*
 * ChatModel holds the messages and the forbidden flag. This presenter turns each ChatMsgInfo into
 * a DetailMsg for the view and turns typed text into a send. start registers this as the message
 * listener and installs a forbidden listener, and onStop removes both, so the two calls must pair.
 * onResume refreshes the input box and the send button from state that may have changed while the
 * screen was away.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chat: sending what is typed to everyone, and showing each message of the meeting; no typing
 * while the chair forbids the chat.
 */
public class ChatPresenterImpl implements IChatFragmentContract.IChatPresenter, ChatModel.ChatMsgListener {

    private final IChatFragmentContract.IChatView view;
    private final ChatModel chatModel = ChatModel.getInstance();

    public ChatPresenterImpl(IChatFragmentContract.IChatView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        chatModel.addChatMsgListener(this);
        // Input is enabled as the inverse of the forbidden flag, so a forbidden chat locks typing
        // at once.
        chatModel.setChatForbiddenListener(forbidden -> view.setInputTextViewState(!forbidden));
    }

    @Override
    public List<DetailMsg> getChatMsgs() {
        List<DetailMsg> msgs = new ArrayList<>();
        for (ChatMsgInfo msg : chatModel.getChatMsgs()) {
            msgs.add(toDetailMsg(msg));
        }
        return msgs;
    }

    /** The title is the sender's name and the time, such as "Tom 09:30". */
    private DetailMsg toDetailMsg(ChatMsgInfo msg) {
        BaseUser sender = UserModel.getInstance().getUserById(msg.srcUserID);
        DetailMsg detailMsg = new DetailMsg();
        // msg.time is read as epoch milliseconds in the default time zone. A sender 42 missing
        // from the user list, writing at 09:30, gets the title "42 09:30", and the message is
        // shown as received.
        detailMsg.msgTitle = (sender == null ? String.valueOf(msg.srcUserID) : sender.getNickName()) + " "
                + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(msg.time));
        detailMsg.msgContent = msg.text;
        detailMsg.isSend = sender != null && sender.isLocalUser();
        return detailMsg;
    }

    @Override
    public void onResume() {
        view.setInputTextViewState(!chatModel.isChatForbidden());
        // Re-runs the send button check on whatever text the input box still holds.
        onInputMsg(view.getInputText());
    }

    @Override
    public void onChatViewVisible() {
        view.setMsgListToBottom();
    }

    @Override
    public void onSendMsg(long dstUserId, String text) {
        // Whitespace-only text is dropped silently. text must be non-null, since trim is called on
        // it.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (!NetUtils.isNetworkAvailable()) {
            view.showNetworkDisableToast();
            return;
        }
        // The input is cleared only when the model reports success, so a failed send keeps the
        // text for another try.
        if (chatModel.sendMsg(dstUserId, text)) {
            view.setInputText("");
        }
    }

    @Override
    public void onBack() {
        view.hideSoftInput();
        EventBus.getDefault().post(new BaseDto(215));
    }

    @Override
    public void onInputMsg(String text) {
        // The button is enabled only for text with a non-space character, the same test onSendMsg
        // applies.
        view.setSendMsgButtonState(!TextUtils.isEmpty(text.trim()));
    }

    @Override
    public void onMsgListScroll(boolean isBottom) {
    }

    @Override
    public void onStop() {
        chatModel.removeChatMsgListener(this);
        chatModel.setChatForbiddenListener(null);
    }

    @Override
    public void onChatMsg(ChatMsgInfo msg) {
        DetailMsg detailMsg = toDetailMsg(msg);
        // one's own message always shows; another's keeps the place the user scrolled to
        view.showMsgToList(detailMsg.isSend, detailMsg, null);
    }
}
