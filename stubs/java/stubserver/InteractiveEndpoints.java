/*
 * Stand-in for the school platform's interaction endpoints (a stub, not the real service):
 * messages between a teacher and the students of the Store's classes (list with the last message
 * and unread marks, a conversation, saving a message — role 1 from the teacher, role 2 from a
 * student's app —, forwarding, the speaking ban), and the teacher's class notices (send, list by
 * page, read counts, who has read, delete). Kept in memory.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import static stubserver.EvaluationEndpoints.map;

final class InteractiveEndpoints {

    /** A message of a conversation: role 1 the teacher wrote it, 2 the student; type 1 text, 2 video, 3 voice, 4 picture, 5 speaking ban. */
    static final class Message {
        long id;
        String teacherId;
        String studentId;
        int type;
        String content;
        int role;
        int timeLength;
        long timeStamp;
        boolean read;
    }

    static final class Notice {
        String id;
        String teacherId;
        String teacherName;
        List<String> classIds;
        Map<String, Object> contentModel;
        String sendTime;
        Set<String> readBy = new HashSet<>();
    }

    private final ApiServer server;
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final List<Notice> notices = new CopyOnWriteArrayList<>();
    /** teacher id + "/" + student id -> 1 while the student may not write */
    private final Map<String, Integer> prohibits = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    private InteractiveEndpoints(ApiServer server) {
        this.server = server;
    }

    static void register(ApiServer server) {
        InteractiveEndpoints e = new InteractiveEndpoints(server);
        server.on("/public/interact/getTeaInteractList", call -> {
            Store.Teacher t = call.teacher();
            String classId = call.param("classId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SchoolClass c : server.store.classesOf(t)) {
                if (!classId.isEmpty() && !classId.equals(c.id)) continue;
                for (Store.Student s : c.students) {
                    Message last = null;
                    boolean unread = false;
                    for (Message m : e.conversation(t.id, s.id)) {
                        last = m;
                        unread |= m.role == 2 && !m.read;
                    }
                    list.add(map("id", last == null ? 0 : last.id, "stuId", s.id, "stuName", s.realname, "avatar", "",
                            "classId", c.id, "className", c.name, "pinyin", EvaluationEndpoints.initials(s.realname).substring(0, 1),
                            "type", last == null ? 0 : last.type, "content", last == null ? "" : last.content,
                            "timeStamp", last == null ? 0 : last.timeStamp, "isRead", unread ? 0 : 1,
                            "isProhibit", e.prohibits.getOrDefault(t.id + "/" + s.id, 0)));
                }
            }
            // one class by name, all classes with the latest conversations first
            list.sort(classId.isEmpty() ? Comparator.comparingLong(m -> -(long) m.get("timeStamp"))
                    : Comparator.comparing(m -> (String) m.get("pinyin")));
            return list;
        });
        server.on("/public/interact/getTeaStuInteractContent", call -> {
            Store.Teacher t = call.teacher();
            Store.Student s = e.student(call.require("stuId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Message m : e.conversation(t.id, s.id)) {
                if (m.role == 2) m.read = true;
                list.add(map("id", m.id, "type", m.type, "content", m.content, "sendRole", m.role, "timeLength", m.timeLength,
                        "timeStamp", m.timeStamp, "avatar", "", "stuId", s.id, "stuName", s.realname));
            }
            return list;
        });
        server.on("/public/interact/saveInteractContent", call -> {
            Store.Teacher t = call.teacher();
            Store.Student s = e.student(call.require("stuId"));
            int role = Integer.parseInt(call.require("role"));
            if (role == 2 && e.prohibits.getOrDefault(t.id + "/" + s.id, 0) == 1) {
                throw new ApiServer.Failure(0, "老师已禁止你发消息");
            }
            return e.add(t.id, s.id, Integer.parseInt(call.require("type")), call.require("content"), role,
                    call.param("timeLength").isEmpty() ? 0 : Integer.parseInt(call.param("timeLength"))).id;
        });
        server.on("/public/interact/relayInteractContent", call -> {
            Store.Teacher t = call.teacher();
            List<Message> forwarded = new ArrayList<>();
            for (String id : call.require("interactIds").split(",")) {
                for (Message m : e.messages) if (String.valueOf(m.id).equals(id) && m.teacherId.equals(t.id)) forwarded.add(m);
            }
            if (forwarded.isEmpty()) throw new ApiServer.Failure(0, "消息不存在");
            for (JsonElement student : JsonParser.parseString(call.require("stuList")).getAsJsonArray()) {
                Store.Student s = e.student(student.getAsJsonObject().get("id").getAsString());
                for (Message m : forwarded) e.add(t.id, s.id, m.type, m.content, 1, m.timeLength);
            }
            return null;
        });
        server.on("/public/interact/setStuProhibit", call -> {
            Store.Teacher t = call.teacher();
            Store.Student s = e.student(call.require("stuId"));
            int prohibit = Integer.parseInt(call.require("isProhibit"));
            e.prohibits.put(t.id + "/" + s.id, prohibit);
            e.add(t.id, s.id, 5, String.valueOf(prohibit), 1, 0);
            return null;
        });
        server.on("/public/interact/getStuIsProhibit", call ->
                e.prohibits.getOrDefault(call.teacher().id + "/" + e.student(call.require("stuId")).id, 0));
        server.on("/public/teaSendNotice", call -> {
            Store.Teacher t = call.teacher();
            Notice n = new Notice();
            n.id = String.valueOf(e.ids.incrementAndGet());
            n.teacherId = t.id;
            n.teacherName = t.realname;
            n.classIds = Arrays.asList(call.require("classIds").split(","));
            for (String classId : n.classIds) e.schoolClass(t, classId);
            n.contentModel = server.gson.fromJson(call.require("contentModel"), new TypeToken<Map<String, Object>>() { }.getType());
            if (String.valueOf(n.contentModel.get("content")).isEmpty() && ((List<?>) n.contentModel.get("images")).isEmpty()
                    && String.valueOf(n.contentModel.get("audioPath")).isEmpty()) {
                throw new ApiServer.Failure(0, "通知内容不能为空");
            }
            n.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            e.notices.add(0, n);
            return n.id;
        });
        server.on("/public/getTeaSendNoticeList", call -> {
            Store.Teacher t = call.teacher();
            int limit = Integer.parseInt(call.require("limit"));
            String after = call.param("noticeId");
            List<Map<String, Object>> rows = new ArrayList<>();
            int total = 0;
            boolean started = after.isEmpty();
            for (Notice n : e.notices) {
                if (!n.teacherId.equals(t.id)) continue;
                total++;
                if (started && rows.size() < limit) rows.add(e.notice(n));
                if (n.id.equals(after)) started = true;
            }
            return map("total_rows", total, "rows", rows);
        });
        server.on("/public/getPublicNoticeInfo", call -> e.notice(e.notice(call)));
        server.on("/public/deleteNoticeId", call -> {
            e.notices.remove(e.notice(call));
            return null;
        });
        server.on("/public/getNoticeStuList", call -> {
            Notice n = e.notice(call);
            boolean read = "1".equals(call.require("isRead"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String classId : n.classIds) {
                Store.SchoolClass c = e.schoolClass(server.store.teacherById(n.teacherId), classId);
                for (Store.Student s : c.students) {
                    if (n.readBy.contains(s.id) == read) {
                        list.add(map("stuId", s.id, "stuName", s.realname, "avatar", "", "classId", c.id, "className", c.name));
                    }
                }
            }
            return list;
        });
    }

    private Message add(String teacherId, String studentId, int type, String content, int role, int timeLength) {
        Message m = new Message();
        m.id = ids.incrementAndGet();
        m.teacherId = teacherId;
        m.studentId = studentId;
        m.type = type;
        m.content = content;
        m.role = role;
        m.timeLength = timeLength;
        m.timeStamp = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    private List<Message> conversation(String teacherId, String studentId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.teacherId.equals(teacherId) && m.studentId.equals(studentId)) list.add(m);
        return list;
    }

    private Store.Student student(String id) {
        for (Store.SchoolClass c : server.store.classes) {
            for (Store.Student s : c.students) if (s.id.equals(id)) return s;
        }
        throw new ApiServer.Failure(0, "学生不存在");
    }

    private Store.SchoolClass schoolClass(Store.Teacher t, String id) {
        for (Store.SchoolClass c : server.store.classesOf(t)) if (c.id.equals(id)) return c;
        throw new ApiServer.Failure(0, "班级不存在");
    }

    private Notice notice(ApiServer.Call call) {
        String id = call.require("noticeId");
        for (Notice n : notices) if (n.id.equals(id)) return n;
        throw new ApiServer.Failure(0, "通知不存在");
    }

    /** A notice as the app's NoticeModel reads it; isReadCount is how many students it went to. */
    private Map<String, Object> notice(Notice n) {
        int receivers = 0;
        for (String classId : n.classIds) receivers += schoolClass(server.store.teacherById(n.teacherId), classId).students.size();
        return map("id", n.id, "teaName", n.teacherName, "teaAvatar", "", "sendTime", n.sendTime, "isToBeReleased", false,
                "readCount", String.valueOf(n.readBy.size()), "isReadCount", receivers, "contentModel", n.contentModel);
    }
}
