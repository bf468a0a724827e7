/*
 * Stand-in for the school platform's endpoints of the app's me tab (a stub, not the real service):
 * the teacher's classes with their student counts and the register switch, the classes a teacher
 * leads (getClassListByLeaderId), a class's teachers,
 * resetting a student's password (back to DEFAULT_STUDENT_PASSWORD), removing students (answering
 * how many were removed), changing the teacher's password and avatar, feedback (kept in feedback)
 * and the published app versions (releases: the newest versions the app store offers, by package;
 * the package's url is on the file server, its object in OSS under the same key).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserEndpoints {

    public static final String DEFAULT_STUDENT_PASSWORD = "123456";
    /** The platform's file server: a file's url is this base and its object key in OSS. */
    public static final String FILE_SERVER = "https://fs.school.example/";

    /** A published version of an app. */
    public static final class Release {
        public String packageName;
        public long versioncode;
        public String version;
        public String msg;
        public String url;
        public int updateType = 2;

        public Release(String packageName, long versioncode, String version, String msg, String url) {
            this.packageName = packageName;
            this.versioncode = versioncode;
            this.version = version;
            this.msg = msg;
            this.url = url;
        }
    }

    private final Store store;
    /** class id -> 1 when students may register into it */
    private final Map<String, Integer> allowRegister = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<Release> releases = new CopyOnWriteArrayList<>(List.of(
            new Release("com.brasavia.pptAssistant", 2, "1.1.0", "课堂互动更流畅##修复已知问题", FILE_SERVER + "apk/pptAssistant.apk")));

    private UserEndpoints(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        UserEndpoints me = new UserEndpoints(server.store);
        me.classes(server);
        me.account(server);
    }

    private void classes(ApiServer server) {
        server.on("/base/baseclass/getTeacherClassAndStuCount", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SchoolClass c : store.classesOf(call.teacher())) {
                int comma = c.name.indexOf(',');
                list.add(map("id", c.id, "gradeName", "Grade " + c.grade + " ",
                        "className", comma < 0 ? c.name : c.name.substring(0, comma), "classType", "1",
                        "stuCount", c.students.size(), "allowRegister", allowRegister.getOrDefault(c.id, 0),
                        "leaderIds", c.teacherId));
            }
            return list;
        });
        server.on("/base/baseclass/getClassListByLeaderId", call -> {
            Store.Teacher t = store.teacherById(call.require("leaderId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SchoolClass c : t == null ? List.<Store.SchoolClass>of() : store.classesOf(t)) {
                list.add(map("id", c.id, "class_name", c.name));
            }
            return list;
        });
        server.on("/base/baserelation/getClassTeachList", call -> {
            Store.SchoolClass c = schoolClass(call.require("classId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Teacher t : store.teachers) {
                if (t.id.equals(c.teacherId)) {
                    rows.add(map("userid", t.id, "realname", t.realname, "mobile", t.mobile,
                            "avatar", t.avatar, "subjectName", t.subjectName));
                }
            }
            return map("page", 1, "page_count", 1, "total_rows", rows.size(), "rows", rows);
        });
        server.on("/base/baseclass/setAllowRegister", call -> {
            Store.SchoolClass c = ledClass(call, call.require("classId"));
            String allow = call.require("allow");
            if (!allow.equals("0") && !allow.equals("1")) throw new ApiServer.Failure(0, "参数错误");
            allowRegister.put(c.id, Integer.parseInt(allow));
            return null;
        });
        server.on("/base/baselogin/resetPassWord", call -> {
            Store.Student s = ledStudent(call, call.require("userId"));
            s.password = DEFAULT_STUDENT_PASSWORD;
            return null;
        });
        // an administrative class's student leaves the school: removed from every class
        server.on("/base/baselogin/delUsers", call -> {
            String[] ids = call.require("ids").split(",");
            for (String id : ids) {
                Store.Student s = ledStudent(call, id);
                for (Store.SchoolClass c : store.classes) c.students.remove(s);
            }
            return ids.length;
        });
        server.on("/base/baseclass/removeStudentByClassId", call -> {
            Store.SchoolClass c = ledClass(call, call.require("classId"));
            List<String> ids = Arrays.asList(call.require("studentIds").split(","));
            int before = c.students.size();
            if (!c.students.removeIf(s -> ids.contains(s.id))) throw new ApiServer.Failure(0, "学生不在该班级");
            return before - c.students.size();
        });
    }

    private void account(ApiServer server) {
        server.on("/base/baselogin/modifyPassWord", call -> {
            Store.Teacher t = call.teacher();
            if (!t.password.equals(call.require("oldPassWord"))) throw new ApiServer.Failure(0, "原密码错误");
            t.password = call.require("newPassWord");
            return null;
        });
        server.on("/base/baselogin/modifyUserBasicsInfo", call -> {
            call.teacher().avatar = call.require("avatar");
            return null;
        });
        server.on("/base/feedback/addFeedBack", call -> {
            Store.Teacher t = call.teacher();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("creatorId", t.id);
            f.put("description", call.require("description"));
            f.put("imgUrl", call.param("imgUrl"));
            feedback.add(f);
            return null;
        });
        server.on("/appmgr/school/getAppinfoByPackageName", call -> {
            call.teacher();
            List<String> names = Arrays.asList(call.require("packageNames").split(","));
            List<Release> list = new ArrayList<>();
            for (Release r : releases) {
                if (names.contains(r.packageName)) list.add(r);
            }
            return list;
        });
    }

    private Store.SchoolClass schoolClass(String id) {
        for (Store.SchoolClass c : store.classes) {
            if (c.id.equals(id)) return c;
        }
        throw new ApiServer.Failure(0, "班级不存在");
    }

    /** A class the signed-in teacher heads (only its head teacher manages its students). */
    private Store.SchoolClass ledClass(ApiServer.Call call, String id) {
        Store.SchoolClass c = schoolClass(id);
        if (!c.teacherId.equals(call.teacher().id)) throw new ApiServer.Failure(0, "暂无权限");
        return c;
    }

    /** A student of a class the signed-in teacher heads. */
    private Store.Student ledStudent(ApiServer.Call call, String id) {
        String teacherId = call.teacher().id;
        for (Store.SchoolClass c : store.classes) {
            for (Store.Student s : c.students) {
                if (s.id.equals(id) && c.teacherId.equals(teacherId)) return s;
            }
        }
        throw new ApiServer.Failure(0, "学生不存在");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
