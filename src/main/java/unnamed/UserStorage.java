/*
 * Saves and loads user data as JSON strings built with Gson. User info, result info, member info
 * and the token go through SessionUtils under fixed keys. The result list is written directly to a
 * private SharedPreferences file named "UserList". Each getter returns a new default object or an
 * empty list when nothing is stored, and otherwise parses the stored JSON. KEY_USER_RESULTINFO
 * names a single ResultInfoEntity in SessionUtils and a list of ResultEntity in the "UserList"
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.model.UserInfoEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserStorage {

    public static final String KEY_USER_RESULTINFO = "KEY_USER_RESULTINFO";
    private static final String KEY_USER_INFO = "KEY_USER_INFO";
    private static final String KEY_MEMBER_INFO = "KEY_MEMBER_INFO";
    public static final  String KEY_USER_TOKEN = "KEY_USER_TOKEN";



    public static void saveUserInfo(Context context, UserInfoEntity userInfo){
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userInfo);
        SessionUtils.put(context, KEY_USER_INFO, jsonStr);
    }
    public static UserInfoEntity getUserInfo(Context context){
        UserInfoEntity userInfo = new UserInfoEntity();
        Gson gson = new Gson();
        // The cast assumes SessionUtils returns a String for this key, with "" as the default when
        // the key is absent.
        String jsonStr = (String) SessionUtils.get(context, KEY_USER_INFO, "");
        // An empty or missing entry keeps the new blank UserInfoEntity, so callers get an object
        // rather than null.
        if(!TextUtils.isEmpty(jsonStr)){
            userInfo = gson.fromJson(jsonStr, UserInfoEntity.class);
        }
        return userInfo;
    }
    public static void saveResultInfo(Context context, ResultInfoEntity userInfo){
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userInfo);
        SessionUtils.put(context, KEY_USER_RESULTINFO, jsonStr);
    }

    public static void saveResultList(Context context,List<ResultEntity> userInfo){
        Gson gson = new Gson();
        String jsonStr = gson.toJson(userInfo);
        SharedPreferences sharedPreferences= context.getSharedPreferences("UserList",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(KEY_USER_RESULTINFO, jsonStr);
        // commit writes the value before returning, on the calling thread.
        editor.commit();
    }

    public static List<ResultEntity> getResultList(Context context){
        List<ResultEntity> userInfo = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferences sharedPreferences= context.getSharedPreferences("UserList",
            Context.MODE_PRIVATE);
        String jsonStr = sharedPreferences.getString(KEY_USER_RESULTINFO,"");
        if(!TextUtils.isEmpty(jsonStr)){
            // The TypeToken subclass keeps the generic element type that a plain List.class would
            // lose to erasure. Without it, Gson would build maps instead of ResultEntity objects.
            Type listType = new TypeToken<List<ResultEntity>>(){}.getType();
            userInfo = gson.fromJson(jsonStr, listType);
        }
        return userInfo;
    }


    public static ResultInfoEntity getResultInfo(Context context){
        ResultInfoEntity userInfo = new ResultInfoEntity();
        Gson gson = new Gson();
        String jsonStr = (String) SessionUtils.get(context, KEY_USER_RESULTINFO, "");
        if(!TextUtils.isEmpty(jsonStr)){
            userInfo = gson.fromJson(jsonStr, ResultInfoEntity.class);
        }
        return userInfo;
    }

    public static void saveToken(Context context, String token){
        SessionUtils.put(context, KEY_USER_TOKEN, token);
    }

    public static String getToken(Context context){
        // Returns "" when no token was ever saved, the same value as a saved empty token.
        return (String) SessionUtils.get(context, KEY_USER_TOKEN, "");
    }

    public static void saveMemberInfo(Context context, ResultMemberEntity memberEntity){
        Gson gson = new Gson();
        String jsonStr = gson.toJson(memberEntity);
        SessionUtils.put(context, KEY_MEMBER_INFO, jsonStr);
    }

    public static ResultMemberEntity getMemberInfo(Context context){
        ResultMemberEntity memberEntity = new ResultMemberEntity();
        Gson gson = new Gson();
        String jsonStr = (String) SessionUtils.get(context, KEY_MEMBER_INFO, "");
        if(!TextUtils.isEmpty(jsonStr)){
            memberEntity = gson.fromJson(jsonStr, ResultMemberEntity.class);
        }
        return memberEntity;
    }
}
