/*
 * Splits the chat into a view that draws the messages, the input and the button states, and a
 * presenter that holds the messages and handles sending, typing, scrolling and lifecycle calls.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.model.DetailMsg;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The meeting's chat.
 */
public interface IChatFragmentContract {

    interface IChatView {
        void setPresenter(IChatPresenter presenter);

        boolean isActive();

        void showMsgToList(boolean showBottom, DetailMsg newMsg, List<DetailMsg> allMsg);

        void setInputText(String inputText);

        void setSendMsgButtonState(boolean enable);

        void setInputTextViewState(boolean enable);

        void hideSoftInput();

        void setMsgListToBottom();

        String getInputText();

        void showNetworkDisableToast();

        /**
         * The view hands out its activity by weak reference, so a presenter holding it does not
         * keep the activity from being collected.
         */
        WeakReference<Activity> getWeakReferenceActivity();
    }

    interface IChatPresenter {
        void start();

        List<DetailMsg> getChatMsgs();

        void onResume();

        void onChatViewVisible();

        void onSendMsg(long dstUserId, String text);

        void onBack();

        void onInputMsg(String text);

        void onMsgListScroll(boolean isBottom);

        void onStop();
    }
}
