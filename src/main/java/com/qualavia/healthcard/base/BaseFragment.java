/*
 * Base fragment for all pages. On attach it keeps the host activity as its FragmentCallback when
 * the host implements that interface, so a page can report steps and result codes without knowing
 * the activity's class.
 */
package com.qualavia.healthcard.base;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends RxFragment {

    /**
     * The host activity, when it implements FragmentCallback; set on attach.
     */
    public FragmentCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, callback stays null, so callers must
        // check it before use.
        if (context instanceof FragmentCallback) {
            callback = (FragmentCallback) context;
        }
    }

    /**
     * Fragment向宿主Activity发送事件（流程步骤、结果码）
     */
    public interface FragmentCallback {
        /**
         * event is an int code whose meaning is agreed between each fragment and its host.
         */
        void onEventReceived(int event);
    }
}
