/*
 * Maps account, room, verification and binding operations onto requests sent through the inherited
 * httpPost, httpPut, httpGet and httpDelete, passing the caller's HttpResult straight through.
 * Methods that send a body fill a FormBody from their arguments. The path comes either from a
 * constant in this class or from a ServerConfig key, and some methods append a room id, user name
 * or binding value to it. An optional field is left out of the body when its string is null or its
 * int equals NULL_INT, so the server sees only values the caller supplied.
 */
package com.drabefen.http;

import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.http.model.ReqModifyUserInfo;
import com.drabefen.http.model.ReqRegisterUser;
import com.drabefen.http.model.ReqRoomInfo;
import com.drabefen.manager.config.ServerConfig;

import okhttp3.FormBody;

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
        // The int room id is sent as decimal text; for example, 1024 becomes roomId=1024.
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomId", String.valueOf(roomId));

        // Querying room info is a POST with a form body, not a GET.
        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO"), builder.build());
    }

    /**
     * 用户登录
     */
    public void login(HttpResult httpResult, String userName, String password) {
        final FormBody.Builder builder = new FormBody.Builder();
        // The three fields form an OAuth2 password-grant request, posted as a form to the token
        // path.
        builder.add("grant_type", "password");
        builder.add("username", userName);
        builder.add("password", password);

        httpPost(httpResult, "/oauth2/token", builder.build());
    }

    /**
     * 注册用户
     *
     * @param roomInfo
     */
    public void registerUser(HttpResult httpResult, ReqRegisterUser roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        // Six fields are always sent. displayName and agentCode are added only when non-null, so a
        // null value leaves the field out of the form instead of sending it empty.
        builder.add("userName", roomInfo.getUserName());
        builder.add("password", roomInfo.getPassword());
        if (roomInfo.getDisplayName() != null) {
            builder.add("displayName", roomInfo.getDisplayName());
        }
        builder.add("companyName", roomInfo.getCompanyName());
        builder.add("email", roomInfo.getEmail());
        builder.add("mobile", roomInfo.getMobile());
        builder.add("verifyCode", roomInfo.getVerifyCode());
        if ((roomInfo.getAgentCode() != null)) {
            builder.add("agentCode", roomInfo.getAgentCode());
        }
        httpPost(httpResult, METHOD_REGISTER_USER, builder.build());
    }

    /**
     * 校验用户权限
     */
    public void getUserRight(HttpResult httpResult) {
        final FormBody.Builder builder = new FormBody.Builder();
        // The form has no fields, but it is still built so that the call goes out as a POST with
        // an empty body.
        final FormBody body = builder.build();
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
            builder.add("roomName", roomName);
        }

        // NULL_INT marks an argument the caller did not give. For example, getRoomList(r, null,
        // -1, 20) posts only pageSize=20, and when all three are omitted the form is empty.
        if (curPage != NULL_INT) {
            builder.add("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            builder.add("pageSize", String.valueOf(pageSize));
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM"), builder.build());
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
            builder.add("roomName", roomName);
        }

        // Optional fields follow the same rule as in getRoomList; only the ServerConfig key
        // differs.
        if (curPage != NULL_INT) {
            builder.add("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            builder.add("pageSize", String.valueOf(pageSize));
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_ALLMANAGERMEEINGROOM"), builder.build());
    }

    /**
     * 创建房间
     *
     * @param roomInfo
     */
    public void createRoom(HttpResult httpResult, ReqRoomInfo roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        // roomName is always sent and every other field is optional; a maxUserCount of -1 is never
        // sent, because it equals NULL_INT.
        builder.add("roomName", roomInfo.getRoomName());

        if (roomInfo.getVerifyMode() != null) {
            builder.add("verifyMode", roomInfo.getVerifyMode());
        }

        if (roomInfo.getMaxUserCount() != NULL_INT) {
            builder.add("maxUserCount", String.valueOf(roomInfo.getMaxUserCount()));
        }

        if ((roomInfo.getIfRoomPwd() != null)) {
            builder.add("ifRoomPwd", roomInfo.getIfRoomPwd());
        }

        if ((roomInfo.getPassword() != null)) {
            builder.add("password", roomInfo.getPassword());
        }

        if ((roomInfo.getIfChairPwd() != null)) {
            builder.add("ifChairPwd", roomInfo.getIfChairPwd());
        }
        if ((roomInfo.getChairPassword() != null)) {
            builder.add("chairPassword", roomInfo.getChairPassword());
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_CREATE_MEETINGROOM"), builder.build());
    }

    /**
     * 修改房间
     *
     * @param roomInfo
     */
    public void modifyRoom(HttpResult httpResult, ReqRoomInfo roomInfo) {
        final FormBody.Builder builder = new FormBody.Builder();
        // roomId is always sent to name the room, and every other field only when it is set, so a
        // partial ReqRoomInfo posts just the fields it carries.
        builder.add("roomId", String.valueOf(roomInfo.getRoomId()));

        if (roomInfo.getRoomName() != null) {
            builder.add("roomName", roomInfo.getRoomName());
        }

        if (roomInfo.getVerifyMode() != null) {
            builder.add("verifyMode", roomInfo.getVerifyMode());
        }

        if (roomInfo.getMaxUserCount() != NULL_INT) {
            builder.add("maxUserCount", String.valueOf(roomInfo.getMaxUserCount()));
        }

        if (roomInfo.getIfRoomPwd() != null) {
            builder.add("ifRoomPwd", roomInfo.getIfRoomPwd());
        }

        if (roomInfo.getPassword() != null) {
            builder.add("password", roomInfo.getPassword());
        }

        if (roomInfo.getIfChairPwd() != null) {
            builder.add("ifChairPwd", roomInfo.getIfChairPwd());
        }

        if (roomInfo.getChairPassword() != null) {
            builder.add("chairPassword", roomInfo.getChairPassword());
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_EDIT_MEETINGROOM"), builder.build());
    }

    /**
     * 删除指定房间
     *
     * @param roomId
     */
    public void deleteRoom(HttpResult httpResult, int roomId) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomId", String.valueOf(roomId));

        // Deletion is a POST with the room id in the form, not an HTTP DELETE.
        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_REMOVE_MEETINGROOM"), builder.build());
    }

    /**
     * 更新指定房间的邀请码
     *
     * @param roomId
     */
    public void updateInviteCode(HttpResult httpResult, int roomId, int userRight,int expireDay) {
        final FormBody.Builder builder = new FormBody.Builder();
        // Both values are always sent as decimal text made by string concatenation, with no
        // NULL_INT check.
        builder.add("userRight", "" + userRight);
        builder.add("expireDay", "" + expireDay);

        // The room id is appended to the path, so room 42 goes to /security/room/invite/42 as a
        // PUT.
        httpPut(httpResult, HttpRequest.METHOD_UPDATE_INVITE_CODE + roomId, builder.build());
    }

    public void getVerifyCode(HttpResult httpResult, String mobile, String contentTemplate) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobile);
        // mobile is always sent; contentTemplate is added only when non-null.
        if (contentTemplate != null) {
            builder.add("contentTemplate", contentTemplate);
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE"), builder.build());
    }


    /**
     * Each verify method posts a single field to its own path constant.
     */
    public void verifyUserName(HttpResult httpResult, String userName) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("userName", userName);

        httpPost(httpResult, METHOD_VERIFY_USERNAME, builder.build());
    }


    public void verifyEmail(HttpResult httpResult, String email) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("email", email);

        httpPost(httpResult, METHOD_VERIFY_EMAIL, builder.build());
    }


    public void verifyMobile(HttpResult httpResult, String mobile) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobile);

        httpPost(httpResult, METHOD_VERIFY_MOBILE, builder.build());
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

        // Only non-null fields are sent; for example, a ReqModifyUserInfo with only a nickName set
        // posts nickName alone.
        if (reqmodifyUserInfo.getTel() != null) {
            builder.add("tel", reqmodifyUserInfo.getTel());
        }

        if (reqmodifyUserInfo.getSex() != null) {
            builder.add("sex", reqmodifyUserInfo.getSex());
        }

        if (reqmodifyUserInfo.getMobile() != null) {
            builder.add("mobile", reqmodifyUserInfo.getMobile());
        }

        if (reqmodifyUserInfo.getEmail() != null) {
            builder.add("email", reqmodifyUserInfo.getEmail());
        }

        if (reqmodifyUserInfo.getNickName() != null) {
            builder.add("nickName", reqmodifyUserInfo.getNickName());
        }

        if (reqmodifyUserInfo.getAddress() != null) {
            builder.add("address", reqmodifyUserInfo.getAddress());
        }

        // The user name is appended to the configured path, and the form goes out as a PUT.
        httpPut(httpResult, ServerConfig.getAddress("INTERFACE_EDIT_USERINFO") + reqmodifyUserInfo.getUserName(), builder.build());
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
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobile);
        builder.add("verifyCode", verifyCode);
        // mobile, verifyCode and clientSource are always sent; agent goes under the field name
        // agentCode, and only when non-null.
        builder.add("clientSource", clientSource);

        if (agent != null) {
            builder.add("agentCode", agent);
        }

        httpPost(httpResult, ServerConfig.getAddress("INTERFACE_CREATE_USER_V2"), builder.build());
    }

    /**
     * 绑定用户
     */
    public void bindUser(HttpResult httpResult, String url,String bindValue ,String bindType,String openId) {
        final FormBody.Builder builder = new FormBody.Builder();
        // The url argument is a path suffix, not a full address: url abc posts to /api/bind/abc.
        // openId is sent as thirdPartyToken, and only when non-null.
        builder.add("bindingValue", bindValue);
        builder.add("bindingType", bindType);

        if (openId != null) {
            builder.add("thirdPartyToken", openId);
        }

        httpPost(httpResult, HttpRequest.METHOD_BIND_USER+url, builder.build());
    }

    /**
     * 解除绑定
     */
    public void unbindUser(HttpResult httpResult, String url, String bindType) {
        // The binding type becomes a further path segment, so url abc with type T deletes
        // /api/bind/abc/T. No body is sent.
        httpDelete(httpResult, HttpRequest.METHOD_UNBIND_USER + url + "/" + bindType);
    }

    /**
     * 获取绑定信息
     */
    public void getBindInfo(HttpResult httpResult, String url) {
        // This is a GET on the same /api/bind/ base as bindUser. METHOD_BIND_USER and
        // METHOD_GET_BIND_INFO hold the same text, so either gives the same path.
        httpGet(httpResult, HttpRequest.METHOD_BIND_USER + url);
    }

    /**
     * a2注册终端
     */
    public void registerA2Device(HttpResult httpResult, String terminalId, String terminalName) {
        final FormBody.Builder builder = new FormBody.Builder();
        // Both fields are always sent, to the A2 terminal path declared at the end of the class.
        builder.add("terminalId", terminalId);
        builder.add("terminalName", terminalName);
        httpPost(httpResult, HttpRequest.METHOD_REGISTER_DEVICE_A2, builder.build());
    }

    /**
     * a2注册用户
     */
    public void registerA2User(HttpResult httpResult, String phoneNumber, String userName, String password) {
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("terminalId", phoneNumber);
        builder.add("terminalName", userName);
        builder.add("password", password);
        // The path is written inline here rather than taken from a constant.
        httpPost(httpResult, "/open/users/A2", builder.build());
    }

    // 绑定用户
    public static final String METHOD_BIND_USER = "/api/bind/";
    // 解除绑定
    public static final String METHOD_UNBIND_USER = "/api/bind/";
    // 获取绑定信息
    public static final String METHOD_GET_BIND_INFO = "/api/bind/";

    /**
     * This constant is only a prefix; updateInviteCode appends the room id to it.
     */
    public static final String METHOD_UPDATE_INVITE_CODE = "/security/room/invite/";

    /**
     * Sentinel for an int argument that was not supplied. Because -1 is reserved, a real value of
     * -1 can never be sent in any field checked against it.
     */
    public static final int NULL_INT = -1;

    /**a2注册终端接口**/
    public static final String METHOD_REGISTER_DEVICE_A2 = "/open/terminals/A2";
}
