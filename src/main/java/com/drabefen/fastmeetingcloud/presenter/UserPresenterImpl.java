/*
 * Feeds the attendee list from UserModel. start registers a listener created with kind -1 and
 * shows the current users, and each update it receives on the main thread redraws the whole list.
 * search filters the same users separately without touching the view.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The attendees: the list follows every change of the users, and a search matches their names.
 */
public class UserPresenterImpl {

    private final UserFragment view;
    /**
     * Ignores which kind and which users changed, and reloads everything.
     */
    private final UserHelper.UserStateUpdateListener listener = new UserHelper.UserStateUpdateListener(
            -1, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
        @Override
        public void onUserStateUpdate(int kind, BaseUser src, BaseUser[] dstArray) {
            refresh();
        }
    };

    public UserPresenterImpl(UserFragment view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        UserModel.getInstance().addUserStateUpdateListener(listener);
        refresh();
    }

    public void onStop() {
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    public void refresh() {
        view.showUsers(UserModel.getInstance().getUsers());
    }

    /** The users whose names hold the keyword (ignoring case); all for an empty keyword. */
    public List<BaseUser> search(String keyword) {
        // Trims the keyword and lower-cases both sides in the default locale. An empty key is
        // contained in every name, so all users match. " TO " matches "Tom" and "Otto".
        String key = keyword.trim().toLowerCase(Locale.getDefault());
        List<BaseUser> matched = new ArrayList<>();
        for (BaseUser user : UserModel.getInstance().getUsers()) {
            if (user.getNickName().toLowerCase(Locale.getDefault()).contains(key)) {
                matched.add(user);
            }
        }
        return matched;
    }

    public void onBack() {
        EventBus.getDefault().post(new BaseDto(215));
    }
}
