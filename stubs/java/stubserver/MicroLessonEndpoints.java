/*
 * Stand-in for the school platform's micro-lesson endpoints (a stub, not the real service): the
 * micro-lessons a teacher records for a homework question, kept in memory (saved after the video
 * is in object storage, renamed or re-scoped, deleted; one for a student's answer is seeded), which the
 * correction lists send with each answer.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class MicroLessonEndpoints {

    /** The saved micro-lessons by id; each is the saved form plus id, teacher and createTime. */
    private final Map<String, Map<String, String>> lessons = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private MicroLessonEndpoints() {
        // seeded: the teacher's micro-lesson for Wang Fang's answer to question 2 of "Fractions, week 3"
        String[] kv = {"id", "mc0", "teacherId", "t1", "workId", "hw1", "stuId", "s1", "stuName", "Wang Fang", "questionId", "q2",
                "cardQuestionId", "q2", "title", "Adding fractions, explained", "microCourseUrl", "microlesson/hw1-q2-s1.mp4",
                "targetType", "2", "duration", "95", "fileSize", "1048576", "createTime", "2026-03-04 18:00:00"};
        Map<String, String> lesson = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) lesson.put(kv[i], kv[i + 1]);
        lessons.put("mc0", lesson);
    }

    static MicroLessonEndpoints register(ApiServer server) {
        MicroLessonEndpoints m = new MicroLessonEndpoints();
        server.on("/homework/teahomework/saveHomeWorkMicroCourse", call -> {
            Store.Teacher t = call.teacher();
            Map<String, String> lesson = new LinkedHashMap<>(call.params);
            lesson.put("microCourseUrl", call.require("microCourseUrl"));
            lesson.put("title", call.require("title"));
            lesson.put("targetType", call.param("targetType").isEmpty() ? "1" : call.param("targetType"));
            lesson.put("teacherId", t.id);
            lesson.put("id", "mc" + m.ids.incrementAndGet());
            lesson.put("createTime", now());
            m.lessons.put(lesson.get("id"), lesson);
            return m.idAndTime(lesson);
        });
        // A new scope makes a new lesson id; the title alone keeps it.
        server.on("/homework/teahomework/editHomeWorkMicroCourse", call -> {
            Map<String, String> lesson = m.own(call);
            String before = call.param("beforeTargetType");
            if (!before.isEmpty() && !before.equals(lesson.get("targetType"))) {
                throw new ApiServer.Failure(0, "微课范围已变更，请刷新");
            }
            lesson.put("title", call.require("title"));
            String after = call.param("afterTargetType");
            if (!after.isEmpty() && !after.equals(lesson.get("targetType"))) {
                m.lessons.remove(lesson.get("id"));
                lesson.put("targetType", after);
                lesson.put("id", "mc" + m.ids.incrementAndGet());
                m.lessons.put(lesson.get("id"), lesson);
            }
            lesson.put("createTime", now());
            return m.idAndTime(lesson);
        });
        // The question and answer files of a custom homework, for the pages of its micro-lesson.
        server.on("/homework/teahomework/getQuesInfoByWorkId", call -> {
            Map<String, String> params = new LinkedHashMap<>(call.params);
            params.put("id", call.require("workId"));
            Map<?, ?> work = (Map<?, ?>) server.route("/homework/teahomework/getWorkInfoByWorkId")
                    .handle(server.new Call(call.path, params, call.exchange));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("docList", files(work.get("docList")));
            data.put("answerdocList", files(work.get("anwserDocList")));
            return data;
        });
        server.on("/homework/teahomework/deleteQuesMicroCourse", call -> {
            Map<String, String> lesson = m.own(call);
            m.lessons.remove(lesson.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", lesson.get("id"));
            return data;
        });
        return m;
    }

    /** A question's lessons for one student (targetType 2) or for all (1), as the app's MicroLesson reads them. */
    List<Map<String, Object>> of(String workId, String questionId, String stuId, String targetType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> l : lessons.values()) {
            if (!workId.equals(l.get("workId")) || !questionId.equals(l.get("questionId")) || !targetType.equals(l.get("targetType"))
                    || (targetType.equals("2") && !stuId.equals(l.get("stuId")))) continue;
            Map<String, Object> lesson = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "duration", "fileSize", "createTime", "targetType"}) lesson.put(key, l.get(key));
            lesson.put("url", l.get("microCourseUrl"));
            list.add(lesson);
        }
        return list;
    }

    /** The teacher's own lesson named by the id parameter. */
    private Map<String, String> own(ApiServer.Call call) {
        Store.Teacher t = call.teacher();
        Map<String, String> lesson = lessons.get(call.require("id"));
        if (lesson == null || !t.id.equals(lesson.get("teacherId"))) {
            throw new ApiServer.Failure(0, "微课不存在");
        }
        return lesson;
    }

    /** Registered homework files as the app's HomeWorkResourceListBean reads them; a picture is its own page. */
    private static List<Map<String, Object>> files(Object docs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) docs) {
            Map<?, ?> doc = (Map<?, ?>) o;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", doc.get("id"));
            f.put("title", doc.get("title"));
            f.put("fileUrl", doc.get("file_url"));
            f.put("imgUrl", doc.get("file_url"));
            f.put("convertState", doc.get("convert_state"));
            f.put("imgCount", "0");
            f.put("resultUrl", "");
            out.add(f);
        }
        return out;
    }

    private Map<String, Object> idAndTime(Map<String, String> lesson) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", lesson.get("id"));
        data.put("createTime", lesson.get("createTime"));
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
