/*
 * Stand-in for the school platform's classroom evaluation endpoints (a stub, not the real
 * service): the classes a teacher evaluates, the teacher's evaluation types (defaults given on
 * first use; add, edit, reorder, delete), praise and criticism given to students or groups with
 * the totals that follow, and the groups of a class. Kept in memory, for the Store's classes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes each evaluation path to a lambda that reads and writes three in-memory collections shared
 * by all requests: evaluation types, groups, and a map from student or group id to a two-slot
 * total. Every lookup of a teacher's types goes through typesOf, which creates the four default
 * types when that teacher has none, so listing, scoring or editing a type first creates them.
 * Giving an evaluation turns the type into a signed score and adds it to slot 0 when it is
 * positive, otherwise to slot 1; a group evaluation adds it to the group and to each of its
 * members. Saving groups checks the whole list, then replaces every group of the class at once.
 */
final class EvaluationEndpoints {

    /** An evaluation type of a teacher: praise 1 (a praise) or -1 (a criticism), and its score. */
    static final class EvaType {
        String id = UUID.randomUUID().toString();
        String teacherId;
        String name;
        String img;
        int score;
        int praise;
        int sort;
    }

    static final class Group {
        String id = UUID.randomUUID().toString();
        String classId;
        String title;
        String img;
        int sort;
        List<String> studentIds = new ArrayList<>();
    }

    private static final String ICON = "https://files.edu-platform.example/classroomeva/evatype/default/";

    private final Store store;
    private final List<EvaType> types = new CopyOnWriteArrayList<>();
    private final List<Group> groups = new CopyOnWriteArrayList<>();
    /** student or group id -> {praise total, criticism total (negative)} */
    private final Map<String, int[]> totals = new ConcurrentHashMap<>();

    private EvaluationEndpoints(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        EvaluationEndpoints e = new EvaluationEndpoints(server.store);
        server.on("/base/baseclass/getTeacherSchoolClassList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SchoolClass c : e.store.classesOf(call.teacher())) {
                list.add(map("id", c.id, "className", c.name, "class_name", c.name, "grade_name", "",
                        "schoolid", e.store.school.id, "phase", call.teacher().phase, "year", 0));
            }
            return list;
        });
        server.on("/screen/evaluate/getStuEvaList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Student s : e.schoolClass(call.require("classId")).students) list.add(e.student(s));
            return sorted(list, call.param("sort"));
        });
        server.on("/screen/evagroup/getGroupEvaList", call -> {
            Store.SchoolClass c = e.schoolClass(call.require("classId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group g : e.groupsOf(c.id)) {
                List<String> names = new ArrayList<>();
                for (String id : g.studentIds) names.add(e.studentById(c, id).realname);
                int[] total = e.total(g.id);
                list.add(map("id", g.id, "title", g.title, "img", g.img, "pinyin_first", initials(g.title),
                        "praise", total[0], "impro", total[1], "students", String.join("、", names)));
            }
            return sorted(list, call.param("sort"));
        });
        server.on("/base/group/getGroupStuByClassId", call -> {
            Store.SchoolClass c = e.schoolClass(call.require("classId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group g : e.groupsOf(c.id)) {
                List<Map<String, Object>> students = new ArrayList<>();
                for (String id : g.studentIds) students.add(e.student(e.studentById(c, id)));
                list.add(map("id", g.id, "title", g.title, "img", g.img, "sort", g.sort, "students", students));
            }
            return map("groups", list);
        });
        server.on("/base/group/saveGroupList", call -> {
            Store.SchoolClass c = e.schoolClass(call.require("classId"));
            List<Group> saved = new ArrayList<>();
            for (JsonElement item : JsonParser.parseString(call.require("groupList")).getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                Group g = new Group();
                g.classId = c.id;
                g.title = o.get("title").getAsString();
                g.img = o.has("img") && !o.get("img").isJsonNull() ? o.get("img").getAsString() : "";
                g.sort = o.get("sort").getAsInt();
                for (String id : o.get("studentIds").getAsString().split(",")) {
                    if (id.isEmpty()) continue;
                    e.studentById(c, id);
                    for (Group other : saved) {
                        if (other.studentIds.contains(id)) throw new ApiServer.Failure(0, "学生不能同时在两个小组");
                    }
                    g.studentIds.add(id);
                }
                saved.add(g);
            }
            e.groups.removeAll(e.groupsOf(c.id));
            e.groups.addAll(saved);
            return null;
        });
        server.on("/screen/evaltype/getList", call -> {
            String teacherId = e.teacherId(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (EvaType t : e.typesOf(teacherId)) {
                list.add(map("id", t.id, "name", t.name, "img", t.img, "score", t.score, "praise", t.praise, "sort", t.sort));
            }
            return list;
        });
        server.on("/screen/evaltype/addEvaType", call -> {
            String teacherId = e.teacherId(call);
            EvaType t = "update".equals(call.param("type")) ? e.type(teacherId, call.require("id")) : new EvaType();
            t.teacherId = teacherId;
            t.name = call.require("name");
            t.img = call.require("img");
            t.score = Integer.parseInt(call.require("score"));
            t.praise = Integer.parseInt(call.require("praise"));
            if (!e.types.contains(t)) {
                t.sort = e.typesOf(teacherId).size();
                e.types.add(t);
            }
            return null;
        });
        server.on("/screen/evaltype/updateSort", call -> {
            String teacherId = e.teacherId(call);
            for (JsonElement item : JsonParser.parseString(call.require("jsonData")).getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                e.type(teacherId, o.get("id").getAsString()).sort = o.get("sort").getAsInt();
            }
            return null;
        });
        server.on("/screen/evaltype/deleteEvaType", call -> {
            e.types.remove(e.type(e.teacherId(call), call.require("id")));
            return null;
        });
        server.on("/screen/evaluate/insert", call -> {
            Store.SchoolClass c = e.schoolClass(call.require("classId"));
            int score = e.score(call);
            for (String id : call.require("stuIds").split(",")) e.add(e.studentById(c, id).id, score);
            return null;
        });
        server.on("/screen/evagroup/insert", call -> {
            Store.SchoolClass c = e.schoolClass(call.require("classId"));
            int score = e.score(call);
            for (String id : call.require("groupIds").split(",")) {
                Group g = e.group(c.id, id);
                e.add(g.id, score);
                for (String studentId : g.studentIds) e.add(studentId, score);
            }
            return null;
        });
    }

    private String teacherId(ApiServer.Call call) {
        return call.teacher().id;
    }

    /** The score given with an evaluation type of the teacher: the type's, with its sign. */
    private int score(ApiServer.Call call) {
        EvaType t = type(teacherId(call), call.require("evaTypeId"));
        return t.praise > 0 ? t.score : -t.score;
    }

    private void add(String id, int score) {
        int[] total = total(id);
        total[score > 0 ? 0 : 1] += score;
    }

    private int[] total(String id) {
        return totals.computeIfAbsent(id, k -> new int[2]);
    }

    /** The teacher's types by their order; the platform's defaults the first time. */
    private List<EvaType> typesOf(String teacherId) {
        List<EvaType> list = new ArrayList<>();
        for (EvaType t : types) if (t.teacherId.equals(teacherId)) list.add(t);
        if (list.isEmpty()) {
            Object[][] defaults = {{"回答正确", "huidazhengque", 2, 1}, {"积极发言", "jijifayan", 1, 1},
                    {"上课说话", "shangkeshuohua", 1, -1}, {"迟到早退", "chidaozaotui", 2, -1}};
            for (Object[] d : defaults) {
                EvaType t = new EvaType();
                t.teacherId = teacherId;
                t.name = (String) d[0];
                t.img = ICON + d[1] + ".png";
                t.score = (int) d[2];
                t.praise = (int) d[3];
                t.sort = list.size();
                types.add(t);
                list.add(t);
            }
        }
        list.sort(Comparator.comparingInt(t -> t.sort));
        return list;
    }

    private EvaType type(String teacherId, String id) {
        for (EvaType t : typesOf(teacherId)) if (t.id.equals(id)) return t;
        throw new ApiServer.Failure(0, "评价类型不存在");
    }

    private List<Group> groupsOf(String classId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) if (g.classId.equals(classId)) list.add(g);
        list.sort(Comparator.comparingInt(g -> g.sort));
        return list;
    }

    private Group group(String classId, String id) {
        for (Group g : groupsOf(classId)) if (g.id.equals(id)) return g;
        throw new ApiServer.Failure(0, "小组不存在");
    }

    private Store.SchoolClass schoolClass(String id) {
        for (Store.SchoolClass c : store.classes) if (c.id.equals(id)) return c;
        throw new ApiServer.Failure(0, "班级不存在");
    }

    private Store.Student studentById(Store.SchoolClass c, String id) {
        for (Store.Student s : c.students) if (s.id.equals(id)) return s;
        throw new ApiServer.Failure(0, "学生不在该班级");
    }

    private Map<String, Object> student(Store.Student s) {
        int[] total = total(s.id);
        return map("id", s.id, "realname", s.realname, "avatar", "", "pinyin_first", initials(s.realname),
                "praise", total[0], "impro", total[1]);
    }

    /** The first letters of the words of a name, e.g. "Wang Fang" -> "WF". */
    static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String word : name.split("\\s+")) {
            if (!word.isEmpty() && word.charAt(0) < 128) b.append(Character.toUpperCase(word.charAt(0)));
        }
        return b.toString();
    }

    /** pingyin by initials, praise by the highest praise, impro by the most criticism. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list, String sort) {
        if ("praise".equals(sort)) {
            list.sort(Comparator.comparingInt(m -> -(int) m.get("praise")));
        } else if ("impro".equals(sort)) {
            list.sort(Comparator.comparingInt(m -> (int) m.get("impro")));
        } else {
            list.sort(Comparator.comparing(m -> (String) m.get("pinyin_first")));
        }
        return list;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
