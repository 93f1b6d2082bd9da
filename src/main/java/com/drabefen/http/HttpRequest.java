package com.drabefen.http;

import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.http.model.ReqModifyUserInfo;
import com.drabefen.http.model.ReqRegisterUser;
import com.drabefen.http.model.ReqRoomInfo;
import com.drabefen.manager.config.ServerConfig;

import unnamed.FormBody;

/**
 * Each method encodes its arguments as form fields. It then sends them through the base class with
 * either a path constant or an address looked up in ServerConfig by key.
 */
public class HttpRequest extends BaseHttpRequest {

    public static final String METHOD_GET_USER_RIGHT = "/security/userrightservice/getuserright";
    private static final String METHOD_REQUEST_GET_ROOM_INFO = "/open/rooms/getroominfo";
    public static final String METHOD_QUERY_ROOM_INFO = "/security/roomservice/getroominfo";

    public static final String METHOD_REGISTER_USER = "/open/userservice/register";
    public static final String METHOD_GET_VERIFY_CODE = "/open/smsservice/getverifycode";
    public static final String METHOD_REGISTER_MOBILE = "/open/users/v2";

    public static final String METHOD_CREATE_ROOM = "/security/roomservice/create";
    public static final String METHOD_MODIFY_ROOM = "/security/roomservice/update";
    public static final String METHOD_DELETE_ROOM = "/security/roomservice/delete";
    public static final String METHOD_GET_ROOM_LIST = "/security/roomlookupservice/having";
    public static final String METHOD_GET_DEMO_INFO = "/open/rooms/demo";

    public static final String METHOD_VERIFY_USERNAME = "/open/verifyservice/username";
    public static final String METHOD_VERIFY_MOBILE = "/open/verifyservice/mobile";
    public static final String METHOD_VERIFY_EMAIL = "/open/verifyservice/email";
    public static final String METHOD_GET_MYCREATE_ROOMS = "/security/roomlookupservice/mycreate";
    public static final String METHOD_GET_USERINFO = "/api/users/myself";
    public static final String METHOD_MODIFY_USERINFO = "/api/users/";

    /**
     * 获得指定房间的房间信息
     *
     * @param roomId
     */
    public void queryRoomInfo(HttpResult httpResult, int roomId) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("roomId", String.valueOf(roomId));

        // The int roomId is sent as its decimal string, e.g. 42 becomes "42".
        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO"), builder.a());
    }

    /**
     * 用户登录
     */
    public void login(HttpResult httpResult, String userName, String password) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("grant_type", "password");
        builder.a("username", userName);
        builder.a("password", password);

        // Password-grant form with grant_type "password", username and password, posted to the
        // token path.
        httpPost(httpResult, "/oauth2/token", builder.a());
    }

    /**
     * 注册用户
     *
     * @param roomInfo
     */
    public void registerUser(HttpResult httpResult, ReqRegisterUser roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("userName", roomInfo.getUserName());
        builder.a("password", roomInfo.getPassword());
        // Only displayName and agentCode are left out when null. Every other field is added as
        // given.
        if (roomInfo.getDisplayName() != null) {
            builder.a("displayName", roomInfo.getDisplayName());
        }
        builder.a("companyName", roomInfo.getCompanyName());
        builder.a("email", roomInfo.getEmail());
        builder.a("mobile", roomInfo.getMobile());
        builder.a("verifyCode", roomInfo.getVerifyCode());
        if ((roomInfo.getAgentCode() != null)) {
            builder.a("agentCode", roomInfo.getAgentCode());
        }
        httpPost(httpResult, METHOD_REGISTER_USER, builder.a());
    }

    /**
     * 校验用户权限
     */
    public void getUserRight(HttpResult httpResult) {
        final FormBody.Builder builder = new FormBody.Builder();
        // An empty form still makes this a POST with a body.
        final FormBody body = builder.a();
        httpPost(httpResult, METHOD_GET_USER_RIGHT, body);
    }

    /**
     * 获得公开会议室列表
     *
     * @param roomName
     * @param curPage
     * @param pageSize
     */
    public void getRoomList(HttpResult httpResult, String roomName, int curPage, int pageSize) {
        final FormBody.Builder builder = new FormBody.Builder();

        if (roomName != null) {
            builder.a("roomName", roomName);
        }

        // NULL_INT leaves the field out of the form. For example, curPage 2 with pageSize -1 sends
        // only curPage=2.
        if (curPage != NULL_INT) {
            builder.a("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            builder.a("pageSize", String.valueOf(pageSize));
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM"), builder.a());
    }


    /**
     * 获得我创建的会议室列表
     *
     * @param roomName
     * @param curPage
     * @param pageSize
     */
    public void getMyCreateRooms(HttpResult httpResult, String roomName, int curPage, int pageSize) {
        final FormBody.Builder builder = new FormBody.Builder();

        if (roomName != null) {
            builder.a("roomName", roomName);
        }

        if (curPage != NULL_INT) {
            builder.a("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            builder.a("pageSize", String.valueOf(pageSize));
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_ALLMANAGERMEEINGROOM"), builder.a());
    }

    /**
     * 创建房间
     *
     * @param roomInfo
     */
    public void createRoom(HttpResult httpResult, ReqRoomInfo roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        // roomName is always added on create. Every other field is sent only when set.
        builder.a("roomName", roomInfo.getRoomName());

        if (roomInfo.getVerifyMode() != null) {
            builder.a("verifyMode", roomInfo.getVerifyMode());
        }

        if (roomInfo.getMaxUserCount() != NULL_INT) {
            builder.a("maxUserCount", String.valueOf(roomInfo.getMaxUserCount()));
        }

        if ((roomInfo.getIfRoomPwd() != null)) {
            builder.a("ifRoomPwd", roomInfo.getIfRoomPwd());
        }

        if ((roomInfo.getPassword() != null)) {
            builder.a("password", roomInfo.getPassword());
        }

        if ((roomInfo.getIfChairPwd() != null)) {
            builder.a("ifChairPwd", roomInfo.getIfChairPwd());
        }
        if ((roomInfo.getChairPassword() != null)) {
            builder.a("chairPassword", roomInfo.getChairPassword());
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_CREATE_MEETINGROOM"), builder.a());
    }

    /**
     * 修改房间
     *
     * @param roomInfo
     */
    public void modifyRoom(HttpResult httpResult, ReqRoomInfo roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        // roomId is always sent, so a roomId of -1 goes out as "-1". All other fields are
        // optional, as in createRoom.
        builder.a("roomId", String.valueOf(roomInfo.getRoomId()));

        if (roomInfo.getRoomName() != null) {
            builder.a("roomName", roomInfo.getRoomName());
        }

        if (roomInfo.getVerifyMode() != null) {
            builder.a("verifyMode", roomInfo.getVerifyMode());
        }

        if (roomInfo.getMaxUserCount() != NULL_INT) {
            builder.a("maxUserCount", String.valueOf(roomInfo.getMaxUserCount()));
        }

        if (roomInfo.getIfRoomPwd() != null) {
            builder.a("ifRoomPwd", roomInfo.getIfRoomPwd());
        }

        if (roomInfo.getPassword() != null) {
            builder.a("password", roomInfo.getPassword());
        }

        if (roomInfo.getIfChairPwd() != null) {
            builder.a("ifChairPwd", roomInfo.getIfChairPwd());
        }

        if (roomInfo.getChairPassword() != null) {
            builder.a("chairPassword", roomInfo.getChairPassword());
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_EDIT_MEETINGROOM"), builder.a());
    }

    /**
     * 删除指定房间
     *
     * @param roomId
     */
    public void deleteRoom(HttpResult httpResult, int roomId) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("roomId", String.valueOf(roomId));

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_REMOVE_MEETINGROOM"), builder.a());
    }

    /**
     * 更新指定房间的邀请码
     *
     * @param roomId
     */
    public void updateInviteCode(HttpResult httpResult, int roomId, int userRight,int expireDay) {
        final FormBody.Builder builder = new FormBody.Builder();
        // The ints become strings by concatenation. The room id goes into the path instead of the
        // form.
        builder.a("userRight", "" + userRight);
        builder.a("expireDay", "" + expireDay);

        // For example, roomId 42 gives "/security/room/invite/42", sent as PUT.
        httpPut(httpResult, HttpRequest.METHOD_UPDATE_INVITE_CODE + roomId, builder.a());
    }

    public void getVerifyCode(HttpResult httpResult, String mobile, String contentTemplate) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("mobile", mobile);
        if (contentTemplate != null) {
            builder.a("contentTemplate", contentTemplate);
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE"), builder.a());
    }


    public void verifyUserName(HttpResult httpResult, String userName) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("userName", userName);

        httpPost(httpResult, METHOD_VERIFY_USERNAME, builder.a());
    }


    public void verifyEmail(HttpResult httpResult, String email) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("email", email);

        httpPost(httpResult, METHOD_VERIFY_EMAIL, builder.a());
    }


    public void verifyMobile(HttpResult httpResult, String mobile) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("mobile", mobile);

        httpPost(httpResult, METHOD_VERIFY_MOBILE, builder.a());
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(HttpResult httpResult) {
        httpGet(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_USERINFO"));
    }

    /**
     * 修改用户信息
     */
    public void modifyUserInfo(HttpResult httpResult, ReqModifyUserInfo reqmodifyUserInfo) {
        final FormBody.Builder builder = new FormBody.Builder();

        if (reqmodifyUserInfo.getTel() != null) {
            builder.a("tel", reqmodifyUserInfo.getTel());
        }

        if (reqmodifyUserInfo.getSex() != null) {
            builder.a("sex", reqmodifyUserInfo.getSex());
        }

        if (reqmodifyUserInfo.getMobile() != null) {
            builder.a("mobile", reqmodifyUserInfo.getMobile());
        }

        if (reqmodifyUserInfo.getEmail() != null) {
            builder.a("email", reqmodifyUserInfo.getEmail());
        }

        if (reqmodifyUserInfo.getNickName() != null) {
            builder.a("nickName", reqmodifyUserInfo.getNickName());
        }

        if (reqmodifyUserInfo.getAddress() != null) {
            builder.a("address", reqmodifyUserInfo.getAddress());
        }

        // The user name is appended with no separator added, so the looked-up address must end
        // where the name belongs.
        httpPut(httpResult, ServerConfig.getAddress("INTERFACE_EDIT_USERINFO") + reqmodifyUserInfo.getUserName(), builder.a());
    }

    /**
     * 获取demo信息
     *
     * @param httpResult
     */
    public void getDemoInfo(HttpResult httpResult) {
        httpGet(httpResult, HttpRequest.METHOD_GET_DEMO_INFO);
    }

    /**
     * 移动注册v2
     */
    public void registerMobile(HttpResult httpResult, String mobile, String verifyCode, String clientSource, String agent) {
        // mobile, verifyCode and clientSource are always added. agentCode is added only when agent
        // is non-null.
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("mobile", mobile);
        builder.a("verifyCode", verifyCode);
        builder.a("clientSource", clientSource);

        if (agent != null) {
            builder.a("agentCode", agent);
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_CREATE_USER_V2"), builder.a());
    }

    /**
     * 绑定用户
     */
    public void bindUser(HttpResult httpResult, String url,String bindValue ,String bindType,String openId) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("bindingValue", bindValue);
        builder.a("bindingType", bindType);

        if (openId != null) {
            builder.a("thirdPartyToken", openId);
        }

        // url is appended to "/api/bind/", e.g. "u1" gives "/api/bind/u1". openId is sent as
        // "thirdPartyToken" only when non-null.
        httpPost(httpResult, HttpRequest.METHOD_BIND_USER+url, builder.a());
    }

    /**
     * 解除绑定
     */
    public void unbindUser(HttpResult httpResult, String url, String bindType) {
        // For example, url "u1" with bindType "t" gives "/api/bind/u1/t", sent as DELETE.
        httpDelete(httpResult, HttpRequest.METHOD_UNBIND_USER + url + "/" + bindType);
    }

    /**
     * 获取绑定信息
     */
    public void getBindInfo(HttpResult httpResult, String url) {
        // Same path as bindUser, since all three bind constants are "/api/bind/". Only the HTTP
        // method differs.
        httpGet(httpResult, HttpRequest.METHOD_BIND_USER + url);
    }

    /**
     * a2注册终端
     */
    public void registerA2Device(HttpResult httpResult, String terminalId, String terminalName) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.a("terminalId", terminalId);
        builder.a("terminalName", terminalName);
        httpPost(httpResult, HttpRequest.METHOD_REGISTER_DEVICE_A2, builder.a());
    }

    /**
     * a2注册用户
     */
    public void registerA2User(HttpResult httpResult, String phoneNumber, String userName, String password) {
        final FormBody.Builder builder = new FormBody.Builder();
        // The phone number goes in "terminalId" and the user name in "terminalName", the same keys
        // registerA2Device uses.
        builder.a("terminalId", phoneNumber);
        builder.a("terminalName", userName);
        builder.a("password", password);
        httpPost(httpResult, "/open/users/A2", builder.a());
    }

    // 绑定用户
    public static final String METHOD_BIND_USER = "/api/bind/";
    // 解除绑定
    public static final String METHOD_UNBIND_USER = "/api/bind/";
    // 获取绑定信息
    public static final String METHOD_GET_BIND_INFO = "/api/bind/";

    public static final String METHOD_UPDATE_INVITE_CODE = "/security/room/invite/";

    /**
     * Sentinel for omitted int fields, so -1 can never be sent as a real curPage, pageSize or
     * maxUserCount.
     */
    public static final int NULL_INT = -1;

    /**a2注册终端接口**/
    public static final String METHOD_REGISTER_DEVICE_A2 = "/open/terminals/A2";
}
