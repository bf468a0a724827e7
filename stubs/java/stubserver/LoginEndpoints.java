/*
 * Stand-in for the school platform's login endpoints (a stub, not the real service): account and
 * password login against the teachers in the Store, the user info, the tgt refresh and the push
 * device binding that the app's login helper calls after a login.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("/base/baselogin/login", call -> {
            Store.Teacher t = store.teacherByAccount(call.require("account"));
            if (t == null || !t.password.equals(call.param("passWord"))) {
                throw new ApiServer.Failure(0, "账号或密码错误");
            }
            return user(store, t, store.newToken(t));
        });
        server.on("/base/baselogin/getLoginUserInfo", call -> {
            Store.Teacher t = call.teacher();
            return user(store, t, store.newToken(t));
        });
        server.on("/base/baselogin/refreshTgt", call -> {
            call.require("tgt");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tgt", UUID.randomUUID().toString());
            return data;
        });
        server.on("/screen/Msg/bindDevice", call -> {
            Store.Teacher t = call.teacher();
            store.devices.put(t.id, call.require("deviceid"));
            return null;
        });
    }

    /** The user as the app's UserBean reads it. */
    static Map<String, Object> user(Store store, Store.Teacher t, String token) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", t.id);
        u.put("user_name", t.account);
        u.put("realname", t.realname);
        u.put("mobile", t.mobile);
        u.put("token", token);
        u.put("user_type", 1);
        u.put("state", 1);
        u.put("schoolid", store.school.id);
        u.put("school_name", store.school.name);
        u.put("subjectid", t.subjectid);
        u.put("sub_list", t.subjectid);
        u.put("sub_name_list", t.subjectName);
        u.put("phase", t.phase);
        u.put("avatar", t.avatar);
        return u;
    }
}
