/*
 * Stand-in for the school platform's homework checking endpoints (a stub, not the real service):
 * correcting answers and comments, cloud-exam marking, the report statistics of a sent homework, and the
 * chosen students' answers a classroom report compares.
 * The sent homework, its questions and the students' answers are seeded from stubs/data/hwcheck.json
 * (an answer may come already marked, with the student's revision 订正); the teacher's marks, comments
 * and urges are kept in memory. Every answer is computed from that state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

final class CheckEndpoints {

    static final class Res {
        String resId;
        String source;
        int resType;
        int duration;
    }

    static final class Item {
        String stuAnswer = "";
        List<Res> res = new ArrayList<>();
        /** The student's revised answer (订正) after the answer was marked; empty until one is handed in. */
        List<Res> revised = new ArrayList<>();
        /** The teacher's correction the seed starts with, if any. */
        Mark mark;
        /** The blanks of a fill-blank answer (typeId 7), in order. */
        List<Blank> blanks = new ArrayList<>();
    }

    /** One blank a student filled in: 1 right, 0 wrong; marked by the question's blanks until the teacher flips it. */
    static final class Blank {
        String stuAnswer = "";
        Integer isRight;
    }

    static final class Answer {
        String stuId;
        String submitTime;
        int useTime;
        Map<String, Item> items = new LinkedHashMap<>();
    }

    static final class Question {
        String quesId;
        String title;
        String typeId;
        String answer = "";
        String score;
        String point = "";
        /** The right answer of each blank of a fill-blank question (typeId 7). */
        List<String> blanks = new ArrayList<>();

        boolean objective() {
            return "1".equals(typeId) || "2".equals(typeId) || "7".equals(typeId) || "8".equals(typeId);
        }

        float full() {
            return Float.parseFloat(score);
        }
    }

    static final class Homework {
        String workId;
        String examId = "";
        boolean exam;
        String title;
        String teacherId;
        String cardId;
        String sendtime;
        String endtime;
        List<String> classIds = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();
    }

    static final class Comment {
        int id;
        String comments;
        boolean isPublic;
        String teacherId = "";
    }

    static final class Seed {
        List<Homework> homeworks = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** The teacher's correction of one student's answer to one question. */
    static final class Mark {
        String score;
        String comment = "";
        int againReviseState;
        int reviseNumber;
        boolean returned;
        String correctName = "";
        List<Map<String, Object>> resList = new ArrayList<>();
    }

    private final Store store;
    private final Seed seed;
    private final Map<String, Mark> marks = new ConcurrentHashMap<>();
    private final Map<String, Integer> urges = new ConcurrentHashMap<>();
    private final AtomicInteger commentIds = new AtomicInteger(100);
    /** HomeworkEndpoints' sent homework by id, which holds this seed's sent homework too. */
    private ApiServer.Endpoint sentOne;

    private CheckEndpoints(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
        for (Homework hw : seed.homeworks) {
            for (Answer a : hw.answers) {
                a.items.forEach((quesId, item) -> {
                    if (item.mark != null) marks.put(shwId(hw, a) + "/" + quesId, item.mark);
                    List<String> right = question(hw, quesId).blanks;
                    for (int i = 0; i < item.blanks.size(); i++) {
                        Blank b = item.blanks.get(i);
                        if (b.isRight == null) b.isRight = i < right.size() && right.get(i).equals(b.stuAnswer) ? 1 : 0;
                    }
                });
            }
        }
    }

    static void register(ApiServer server, Path seedFile) {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
        new CheckEndpoints(server.store, seed).routes(server);
    }

    private void routes(ApiServer server) {
        // correcting homework
        server.on("/homework/teahomework/getQuesCorrectOrReviseList", call -> correctClasses(call, homework(call)));
        server.on("/homework/teahomework/getAllQuesCorrectOrReviseList", call -> correctStudents(call, server));
        server.on("/homework/stuhomework/saveCorrectResult", this::saveCorrectResult);
        server.on("/homework/teahomework/listComments", call -> {
            String teacher = call.teacher().id;
            return seed.comments.stream().filter(c -> c.isPublic || c.teacherId.equals(teacher)).collect(Collectors.toList());
        });
        server.on("/homework/teahomework/addComments", call -> {
            Comment c = new Comment();
            c.id = commentIds.incrementAndGet();
            c.comments = call.require("comments");
            c.teacherId = call.teacher().id;
            seed.comments.add(0, c);
            return c;
        });
        server.on("/homework/teahomework/deleteComments", call -> {
            int id = Integer.parseInt(call.require("id"));
            if (!seed.comments.removeIf(c -> c.id == id && !c.isPublic)) throw new ApiServer.Failure(0, "评语不存在");
            return id;
        });
        // the sent list as HomeworkEndpoints keeps it (this seed's homeworks among them, older), to correct and report on
        ApiServer.Endpoint made = server.route("/homework/teahomework/getTeaHomeWorkList");
        server.on("/homework/teahomework/getTeaHomeWorkList", call -> {
            Map<String, String> all = new HashMap<>(call.params);
            all.put("page", "1");
            all.put("limit", String.valueOf(Integer.MAX_VALUE / 2));
            List<Object> rows = new ArrayList<>((List<?>) ((Map<?, ?>) made.handle(server.new Call(call.path, all, call.exchange))).get("rows"));
            rows.forEach(this::counted);
            return page(call, rows);
        });
        sentOne = server.route("/homework/teahomework/getTeaHomeWorkById");
        server.on("/homework/teahomework/getTeaHomeWorkById", call -> counted(sentOne.handle(call)));
        // cloud exams
        server.on("/homework/cloudexam/getExamTeacherList", call -> page(call, exams(call, false).stream().map(this::examRow).collect(Collectors.toList())));
        server.on("/homework/cloudexam/getExamDetailAnalyzeList", call -> page(call, exams(call, true).stream().map(this::analyzeRow).collect(Collectors.toList())));
        server.on("/homework/cloudexam/getTeaCorrectQuesList", this::examQuestions);
        server.on("/homework/cloudexam/getCorrectStuList", this::examStudents);
        server.on("/homework/cloudexam/saveCorrectData", this::saveExamMark);
        // report
        server.on("/homework/teahomework/getClassListByWorkId", this::reportClasses);
        server.on("/homework/teahomework/getStaticByWorkId", this::gradeAnalysis);
        server.on("/homework/statsanalysis/getStuRankingList", call -> page(call, ranking(call)));
        server.on("/homework/statsanalysis/getWorkTimeAnalysis", this::timeAnalysis);
        server.on("/homework/statsanalysis/getAnswerStatic", this::answerStatistics);
        server.on("/homework/stuhomework/getStuListByState", this::studentsByState);
        server.on("/homework/teahomework/expeditingHomeWork", call -> {
            Homework hw = homework(call);
            if (submitted(hw, "").size() == studentsOf(hw, "").size()) {
                throw new ApiServer.Failure(0, "学生都已提交");
            }
            urges.merge(hw.workId, 1, Integer::sum);
            return null;
        });
        server.on("/homeworkstatic/analysis/getWrongQuesAnalysis", this::knowledgePoints);
        server.on("/homework/stuhomework/stuDoHomework", this::studentHomework);
        server.on("/homework/stuhomework/getStuQuesResources", call -> {
            Answer a = answer(homework(call), call.require("stuId"));
            Item item = a == null ? null : a.items.get(call.require("quesId"));
            // HomeWorkResBrowseListFragment reads the list as the whole body (asList), without the envelope
            return new ApiServer.Bare(item == null ? List.of() : item.res.stream().map(r -> map("resId", r.resId, "url", r.source, "resType", r.resType, "duration", r.duration)).collect(Collectors.toList()));
        });
        // the classroom report page's 讲解 (WebViewAction.toCompare): the chosen students' answers to one question, in the envelope
        server.on("/homework/stuhomework/getQuesStudentsResources", call -> {
            Homework hw = homework(call);
            String quesId = call.require("quesId");
            List<Object> list = new ArrayList<>();
            for (String stuId : call.require("stuIds").split(",")) {
                Answer a = answer(hw, stuId);
                Item item = a == null ? null : a.items.get(quesId);
                list.add(map("stuResList", item == null ? List.of() : item.res.stream().map(r -> map("url", r.source)).collect(Collectors.toList())));
            }
            return list;
        });
        // the full review of a fill-blank question: each student's blanks; the teacher flips one blank's mark
        server.on("/homework/teahomework/getFillBlankStuAnswers", call -> page(call, fillBlankAnswers(call)));
        server.on("/homework/teahomework/modifyStuFillCorrect", this::markBlank);
    }

    // ---- state helpers ----

    private Homework homework(ApiServer.Call call) {
        String workId = call.require("workId");
        Store.Teacher t = call.teacher();
        for (Homework hw : seed.homeworks) {
            // a sent one (HomeworkEndpoints keeps it) is gone from checking once deleted from the list
            if (hw.workId.equals(workId) && hw.teacherId.equals(t.id) && (hw.exam || sentOne.handle(call) != null)) return hw;
        }
        throw new ApiServer.Failure(0, "作业不存在");
    }

    private Question question(Homework hw, String quesId) {
        for (Question q : hw.questions) {
            if (q.quesId.equals(quesId)) return q;
        }
        throw new ApiServer.Failure(0, "题目不存在");
    }

    private List<Store.Student> studentsOf(Homework hw, String classId) {
        List<Store.Student> list = new ArrayList<>();
        for (Store.SchoolClass c : store.classes) {
            if (hw.classIds.contains(c.id) && (classId.isEmpty() || c.id.equals(classId))) list.addAll(c.students);
        }
        return list;
    }

    private Store.Student student(String stuId) {
        for (Store.SchoolClass c : store.classes) {
            for (Store.Student s : c.students) {
                if (s.id.equals(stuId)) return s;
            }
        }
        return null;
    }

    private Answer answer(Homework hw, String stuId) {
        for (Answer a : hw.answers) {
            if (a.stuId.equals(stuId)) return a;
        }
        return null;
    }

    private List<Answer> submitted(Homework hw, String classId) {
        List<String> ids = studentsOf(hw, classId).stream().map(s -> s.id).collect(Collectors.toList());
        return hw.answers.stream().filter(a -> ids.contains(a.stuId)).sorted(Comparator.comparing(a -> a.stuId)).collect(Collectors.toList());
    }

    private static String shwId(Homework hw, Answer a) {
        return hw.workId + "-" + a.stuId;
    }

    private Mark mark(Homework hw, Answer a, Question q) {
        return marks.get(shwId(hw, a) + "/" + q.quesId);
    }

    /** The score of an answer, or null while a subjective answer is uncorrected. */
    private Float score(Homework hw, Answer a, Question q) {
        Item item = a.items.get(q.quesId);
        // a fill-blank answer scores its share of right blanks
        if (!q.blanks.isEmpty()) return item == null || item.blanks.isEmpty() ? 0f : q.full() * item.blanks.stream().filter(b -> b.isRight == 1).count() / item.blanks.size();
        if (q.objective()) return item != null && q.answer.equals(item.stuAnswer) ? q.full() : 0f;
        Mark m = mark(hw, a, q);
        return m == null || m.score == null || m.returned ? null : Float.parseFloat(m.score);
    }

    private boolean corrected(Homework hw, Answer a) {
        return hw.questions.stream().allMatch(q -> score(hw, a, q) != null);
    }

    private float total(Homework hw, Answer a) {
        float sum = 0;
        for (Question q : hw.questions) {
            Float s = score(hw, a, q);
            if (s != null) sum += s;
        }
        return sum;
    }

    private float fullScore(Homework hw) {
        float sum = 0;
        for (Question q : hw.questions) sum += q.full();
        return sum;
    }

    private boolean late(Homework hw, Answer a) {
        return a.submitTime.compareTo(hw.endtime) > 0;
    }

    /** Whether the teacher sent an answer of the student's back to be done again (打回). */
    private boolean returned(Homework hw, Answer a) {
        return hw.questions.stream().anyMatch(q -> mark(hw, a, q) != null && mark(hw, a, q).returned);
    }

    /** Whether the teacher asked for a question of the answer to be revised again (重订) and it is not handed in yet. */
    private boolean revising(Homework hw, Answer a) {
        return hw.questions.stream().anyMatch(q -> mark(hw, a, q) != null && mark(hw, a, q).againReviseState == 2);
    }

    /** How many revisions (订正) of a question the student has handed in, at most: the latest and one before each 重订 since. */
    private int revisions(Homework hw, Answer a) {
        int n = 0;
        for (Question q : hw.questions) {
            Item item = a.items.get(q.quesId);
            Mark m = mark(hw, a, q);
            if (item != null && !item.revised.isEmpty()) n = Math.max(n, m == null ? 1 : m.reviseNumber + (m.againReviseState == 2 ? 0 : 1));
        }
        return n;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> page(ApiServer.Call call, List<?> rows) {
        int limit = call.param("limit").isEmpty() ? 10 : Integer.parseInt(call.param("limit"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<?> part = limit < 0 ? rows : rows.stream().skip((long) (page - 1) * limit).limit(limit).collect(Collectors.toList());
        int pages = limit <= 0 ? 1 : (rows.size() + limit - 1) / limit;
        return map("page", page, "page_count", pages, "total_rows", rows.size(), "rows", part);
    }

    /** The grade levels the report shows (setting 010), from 90 %, 75 % and 60 % of the full score. */
    private static final String[] LEVELS = {"优秀", "良好", "合格", "待合格"};

    private static int level(float rate) {
        return rate >= 0.9f ? 0 : rate >= 0.75f ? 1 : rate >= 0.6f ? 2 : 3;
    }

    private static String fmt(float f) {
        return f % 1 == 0 ? String.valueOf((int) f) : String.valueOf(f);
    }

    // ---- correcting ----

    private List<Map<String, Object>> correctClasses(ApiServer.Call call, Homework hw) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> ques = hw.questions.stream().filter(q -> !q.objective())
                .map(q -> map("quesId", q.quesId, "title", q.title, "typeId", q.typeId, "quesType", q.typeId,
                        "totalScore", q.score, "iscorrect", 1, "childs", List.of()))
                .collect(Collectors.toList());
        for (Store.SchoolClass c : store.classes) {
            if (!hw.classIds.contains(c.id)) continue;
            long waiting = submitted(hw, c.id).stream().filter(a -> !corrected(hw, a)).count();
            // a class that handed in opens too when all is corrected (its corrected and revise lists)
            list.add(map("classid", c.id, "classname", c.name, "notcount", waiting, "indexId", submitted(hw, c.id).isEmpty() ? "" : hw.workId, "queslist", ques));
        }
        return list;
    }

    /**
     * A page of students for one question: type 1 uncorrected, 2 corrected, 3 revised (订正; reviseType -1 all,
     * 1 to review, 2 合格, 3 重订); after the stuId cursor.
     */
    private Map<String, Object> correctStudents(ApiServer.Call call, ApiServer server) {
        Homework hw = homework(call);
        Question q = question(hw, call.require("queId"));
        int type = Integer.parseInt(call.require("type"));
        int limit = call.param("limit").isEmpty() ? 10 : Integer.parseInt(call.param("limit"));
        String cursor = call.param("stuId");
        int reviseType = call.param("reviseType").isEmpty() ? -1 : Integer.parseInt(call.param("reviseType"));
        List<Answer> all = submitted(hw, call.param("classId")).stream().filter(a -> a.items.containsKey(q.quesId)).collect(Collectors.toList());
        List<Answer> list = all.stream().filter(a -> {
            Mark m = mark(hw, a, q);
            if (type == 1) return score(hw, a, q) == null;
            if (type == 2) return score(hw, a, q) != null;
            return m != null && !a.items.get(q.quesId).revised.isEmpty() && (reviseType == -1 || m.againReviseState == reviseType - 1);
        }).collect(Collectors.toList());
        List<Answer> pageList = list.stream().filter(a -> a.stuId.compareTo(cursor) > 0).collect(Collectors.toList());
        if (!call.param("page").isEmpty()) {
            int page = Integer.parseInt(call.param("page"));
            pageList = list.stream().skip((long) (page - 1) * limit).collect(Collectors.toList());
        }
        List<Map<String, Object>> rows = pageList.stream().limit(limit).map(a -> {
            Mark m = mark(hw, a, q);
            Store.Student s = student(a.stuId);
            Float score = score(hw, a, q);
            List<Object> res = m != null && !m.resList.isEmpty() && type != 3 ? new ArrayList<>(m.resList)
                    : (type == 3 ? a.items.get(q.quesId).revised : a.items.get(q.quesId).res).stream().map(r -> map("resId", r.resId, "source", r.source, "resType", r.resType, "duration", r.duration)).collect(Collectors.toList());
            return map("stuId", a.stuId, "shwId", shwId(hw, a), "displayName", s == null ? a.stuId : s.realname,
                    "stuScores", score == null ? "" : fmt(score), "comment", m == null ? "" : m.comment,
                    "isRevise", m != null && m.reviseNumber > 0 ? 1 : 0, "againReviseState", m == null ? 0 : m.againReviseState,
                    "reviseNumber", m == null ? 0 : m.reviseNumber, "corrected", score != null, "resList", res,
                    "stuMicroCourse", server.gson.toJson(server.microLessons.of(hw.workId, q.quesId, a.stuId, "2")),
                    "commonMicroCourse", server.gson.toJson(server.microLessons.of(hw.workId, q.quesId, a.stuId, "1")));
        }).collect(Collectors.toList());
        return map("totalCount", list.size(), "resultList", rows);
    }

    private Object saveCorrectResult(ApiServer.Call call) {
        String shwId = call.require("shwId");
        Homework hw = null;
        Answer answer = null;
        for (Homework h : seed.homeworks) {
            for (Answer a : h.answers) {
                if (shwId(h, a).equals(shwId)) {
                    hw = h;
                    answer = a;
                }
            }
        }
        if (hw == null || !hw.teacherId.equals(call.teacher().id)) throw new ApiServer.Failure(0, "作业不存在");
        JsonObject json = JsonParser.parseString(call.require("correctJson")).getAsJsonObject();
        Question q = question(hw, json.get("queId").getAsString());
        Mark m = marks.computeIfAbsent(shwId + "/" + q.quesId, k -> new Mark());
        m.correctName = call.param("realname");
        if ("1".equals(call.param("isRepulse"))) {
            // returned to the student: the answer waits to be done again
            m.returned = true;
            m.score = null;
            return shwId;
        }
        String score = json.get("score").getAsString();
        int revise = json.get("againReviseState").getAsInt();
        if (score.isEmpty() && revise == 0) throw new ApiServer.Failure(0, "请先批改");
        if (!score.isEmpty()) {
            float value;
            try {
                value = Float.parseFloat(score);
            } catch (NumberFormatException e) {
                throw new ApiServer.Failure(0, "分数格式错误");
            }
            if (value < 0 || value > q.full()) throw new ApiServer.Failure(0, "得分超出本题满分");
            m.score = score;
        }
        m.returned = false;
        if (revise == 2 && m.againReviseState != 2) m.reviseNumber++;
        m.againReviseState = revise;
        m.comment = json.has("comment") ? json.get("comment").getAsString() : "";
        m.resList = new ArrayList<>();
        for (var r : json.getAsJsonArray("resList")) {
            JsonObject o = r.getAsJsonObject();
            Res original = answer.items.get(q.quesId).res.stream().filter(x -> x.resId.equals(o.get("resId").getAsString())).findFirst().orElse(null);
            m.resList.add(map("resId", o.get("resId").getAsString(), "source", o.get("source").getAsString(),
                    "resType", original == null ? 2 : original.resType, "duration", original == null ? 0 : original.duration));
        }
        // the app reads the save as done only when data is present
        return shwId;
    }

    // ---- cloud exams ----

    private List<Homework> exams(ApiServer.Call call, boolean analyzed) {
        String teacher = call.teacher().id;
        String key = call.param("keyWord");
        return seed.homeworks.stream().filter(h -> h.exam && h.teacherId.equals(teacher) && h.title.contains(key))
                .filter(h -> !analyzed || remaining(h) == 0)
                .collect(Collectors.toList());
    }

    private long remaining(Homework hw) {
        long n = 0;
        for (Answer a : hw.answers) {
            for (Question q : hw.questions) {
                if (a.items.containsKey(q.quesId) && score(hw, a, q) == null) n++;
            }
        }
        return n;
    }

    private Map<String, Object> examRow(Homework hw) {
        long all = hw.answers.stream().mapToLong(a -> a.items.size()).sum();
        return map("workId", hw.workId, "examId", hw.examId, "title", hw.title, "sendtime", hw.sendtime, "endtime", hw.endtime,
                "allStuQuesCount", all, "remainStuQuesCount", remaining(hw), "isOver", 0);
    }

    /** A sent-list row of this seed's homework, with how many handed it in and are corrected (obj_or_sub 1: nothing to correct by hand). */
    @SuppressWarnings("unchecked")
    private Object counted(Object row) {
        Map<String, Object> r = (Map<String, Object>) row;
        for (Homework hw : seed.homeworks) {
            if (hw.workId.equals(r.get("id"))) {
                r.put("submitcount", hw.answers.size());
                r.put("completecount", hw.answers.stream().filter(a -> corrected(hw, a)).count());
                r.put("obj_or_sub", hw.questions.stream().allMatch(Question::objective) ? 1 : 0);
            }
        }
        return r;
    }

    private Map<String, Object> analyzeRow(Homework hw) {
        String classes = store.classes.stream().filter(c -> hw.classIds.contains(c.id)).map(c -> c.name).collect(Collectors.joining(","));
        return map("workId", hw.workId, "title", hw.title, "sendtime", hw.sendtime, "endtime", hw.endtime, "classnames", classes);
    }

    private List<Map<String, Object>> examQuestions(ApiServer.Call call) {
        Homework hw = homework(call);
        return hw.questions.stream().map(q -> {
            long submitted = hw.answers.stream().filter(a -> a.items.containsKey(q.quesId)).count();
            long done = hw.answers.stream().filter(a -> a.items.containsKey(q.quesId) && score(hw, a, q) != null).count();
            return map("quesId", q.quesId, "quesName", "第" + q.title + "题", "quesLevel", 1, "totalScore", q.score,
                    "submitStudents", submitted, "completeStus", done);
        }).collect(Collectors.toList());
    }

    /** Students of an exam question in marking order (sort 1, 2...): type 1 unmarked, 2 marked; after the sort cursor. */
    private List<Map<String, Object>> examStudents(ApiServer.Call call) {
        Homework hw = homework(call);
        Question q = question(hw, call.require("quesId"));
        int type = Integer.parseInt(call.require("type"));
        int after = call.param("sort").isEmpty() ? 0 : Integer.parseInt(call.param("sort"));
        int limit = call.param("limit").isEmpty() ? 10 : Integer.parseInt(call.param("limit"));
        List<Answer> answers = hw.answers.stream().filter(a -> a.items.containsKey(q.quesId)).sorted(Comparator.comparing(a -> a.stuId)).collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            Answer a = answers.get(i);
            boolean done = score(hw, a, q) != null;
            if (i + 1 <= after || done != (type == 2) || rows.size() >= limit) continue;
            Mark m = mark(hw, a, q);
            rows.add(map("stuId", a.stuId, "shwId", shwId(hw, a), "sort", i + 1, "stuScores", done ? fmt(score(hw, a, q)) : "",
                    "comment", m == null ? "" : m.comment,
                    "stuResList", a.items.get(q.quesId).res.stream().map(r -> map("resId", r.resId, "source", r.source, "resType", r.resType, "duration", r.duration)).collect(Collectors.toList())));
        }
        return rows;
    }

    private Object saveExamMark(ApiServer.Call call) {
        Homework hw = homework(call);
        Question q = question(hw, call.require("quesId"));
        Answer a = answer(hw, call.require("stuId"));
        if (a == null || !a.items.containsKey(q.quesId)) throw new ApiServer.Failure(0, "学生未作答本题");
        float value = Float.parseFloat(call.require("score"));
        if (value < 0 || value > q.full()) throw new ApiServer.Failure(0, "得分超出本题满分");
        Mark m = marks.computeIfAbsent(shwId(hw, a) + "/" + q.quesId, k -> new Mark());
        m.score = call.param("score");
        m.comment = call.param("comment");
        return null;
    }

    // ---- report ----

    private List<Map<String, Object>> reportClasses(ApiServer.Call call) {
        Homework hw = homework(call);
        return store.classes.stream().filter(c -> hw.classIds.contains(c.id))
                .map(c -> map("id", c.id, "workId", hw.workId, "class_name", c.name)).collect(Collectors.toList());
    }

    private Map<String, Object> gradeAnalysis(ApiServer.Call call) {
        Homework hw = homework(call);
        String classId = call.param("classId");
        List<Answer> answers = submitted(hw, classId);
        int stuCount = studentsOf(hw, classId).size();
        float full = fullScore(hw);
        List<Float> totals = answers.stream().filter(a -> corrected(hw, a)).map(a -> total(hw, a)).collect(Collectors.toList());
        int[] levels = new int[4];
        for (float t : totals) levels[level(full == 0 ? 0 : t / full)]++;
        long late = answers.stream().filter(a -> late(hw, a)).count();
        long revising = answers.stream().filter(a -> revising(hw, a)).count();
        long revised = answers.stream().filter(a -> !revising(hw, a) && revisions(hw, a) > 0).count();
        // nothing to analyse before anyone hands the homework in: no id
        return map("id", answers.isEmpty() ? "" : hw.workId + "-" + (classId.isEmpty() ? "all" : classId), "cardId", hw.cardId,
                "fullScore", fmt(full),
                "avgScore", fmt(totals.isEmpty() ? 0 : Math.round(totals.stream().reduce(0f, Float::sum) / totals.size() * 10) / 10f),
                "maxScore", fmt(totals.stream().max(Float::compare).orElse(0f)), "minScore", fmt(totals.stream().min(Float::compare).orElse(0f)),
                "avgUserTime", answers.isEmpty() ? 0 : (int) answers.stream().mapToInt(a -> a.useTime).average().orElse(0),
                "stuCount", stuCount, "submitCount", answers.size() - late, "lateSubmitCount", late, "nosubmitCount", stuCount - answers.size(),
                "revisionCount", revised, "totalRevisionCount", revising + revised,
                "fineCount", levels[0], "goodCount", levels[1], "passCount", levels[2], "nopassCount", levels[3]);
    }

    private List<Map<String, Object>> ranking(ApiServer.Call call) {
        Homework hw = homework(call);
        float full = fullScore(hw);
        return submitted(hw, call.param("classId")).stream().map(a -> {
            Store.Student s = student(a.stuId);
            boolean done = corrected(hw, a);
            long right = hw.questions.stream().filter(q -> {
                Float sc = score(hw, a, q);
                return sc != null && sc == q.full();
            }).count();
            return map("stuId", a.stuId, "shwId", shwId(hw, a), "stuName", s == null ? a.stuId : s.realname, "score", total(hw, a),
                    "useTime", a.useTime, "rightRate", hw.questions.isEmpty() ? 0 : (float) right / hw.questions.size(),
                    "correctState", done ? 1 : 0, "totalLevel", done ? LEVELS[level(full == 0 ? 0 : total(hw, a) / full)] : "",
                    "isRepulse", returned(hw, a) ? 1 : 0);
        }).collect(Collectors.toList());
    }

    private Map<String, Object> timeAnalysis(ApiServer.Call call) {
        Homework hw = homework(call);
        List<Answer> answers = submitted(hw, call.param("classId"));
        List<Map<String, Object>> buckets = new ArrayList<>();
        int max = answers.stream().mapToInt(a -> a.useTime).max().orElse(0);
        // five-minute buckets up to the slowest student
        for (int start = 0; start <= max && !answers.isEmpty(); start += 300) {
            int from = start;
            long n = answers.stream().filter(a -> a.useTime >= from && a.useTime < from + 300).count();
            buckets.add(map("startSecond", String.valueOf(start), "endSecond", String.valueOf(start + 300), "stuCount", n));
        }
        return map("answerTime", buckets);
    }

    private List<Map<String, Object>> answerStatistics(ApiServer.Call call) {
        Homework hw = homework(call);
        List<Answer> answers = submitted(hw, call.param("classId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : hw.questions) {
            List<Answer> done = answers.stream().filter(a -> a.items.containsKey(q.quesId)).collect(Collectors.toList());
            List<Float> scores = done.stream().map(a -> score(hw, a, q)).filter(s -> s != null).collect(Collectors.toList());
            float percent = scores.isEmpty() ? 0 : Math.round(scores.stream().reduce(0f, Float::sum) / scores.size() / q.full() * 1000) / 10f;
            Map<String, List<Answer>> byResult = new LinkedHashMap<>();
            for (Answer a : done) {
                Float s = score(hw, a, q);
                Item item = a.items.get(q.quesId);
                String result = !item.blanks.isEmpty() ? item.blanks.stream().map(b -> b.stuAnswer).collect(Collectors.joining("，"))
                        : q.objective() ? item.stuAnswer : s == null ? "未批改" : fmt(s);
                byResult.computeIfAbsent(result.isEmpty() ? "未作答" : result, k -> new ArrayList<>()).add(a);
            }
            List<Map<String, Object>> answerList = byResult.entrySet().stream().map(e -> map("result", e.getKey(), "stuCount", e.getValue().size(),
                    "stuId", e.getValue().stream().map(a -> a.stuId).collect(Collectors.joining(",")),
                    "stuName", e.getValue().stream().map(a -> student(a.stuId) == null ? a.stuId : student(a.stuId).realname).collect(Collectors.joining(",")),
                    "stuScore", e.getValue().stream().map(a -> score(hw, a, q) == null ? "0" : fmt(score(hw, a, q))).collect(Collectors.joining(","))))
                    .collect(Collectors.toList());
            list.add(map("bigId", q.quesId, "questionId", q.quesId, "title", q.title, "typeid", q.typeId, "optionType", 0,
                    "percent", percent, "isHaveCorrect", scores.isEmpty() ? 0 : 1, "answerList", answerList,
                    "excellentList", List.of(), "wrongList", List.of(), "slist", !q.objective() ? List.of()
                            // an objective question as its one small question, with its right answer (the details mark the right
                            // option by it) and, for a fill-blank one, the right answer of each blank for the full review
                            : List.of(map("bigId", q.quesId, "smallId", q.quesId, "questionId", q.quesId, "sort", 1, "typeid", q.typeId,
                            "answer", q.answer, "percent", percent, "isHaveCorrect", scores.isEmpty() ? 0 : 1, "answerList", answerList,
                            "fullAnswer", map("answer", q.blanks.stream().map(b -> map("detailAnswer", List.of(map("blankAnswer", b, "containFormula", false))))
                                    .collect(Collectors.toList()))))));
        }
        return list;
    }

    /** The students of a class who answered a fill-blank question, each with a JSON of their blanks. */
    private List<Map<String, Object>> fillBlankAnswers(ApiServer.Call call) {
        Homework hw = homework(call);
        Question q = question(hw, call.require("bigQueId"));
        return submitted(hw, call.param("classId")).stream().filter(a -> a.items.containsKey(q.quesId)).map(a -> {
            List<Blank> blanks = a.items.get(q.quesId).blanks;
            List<Map<String, Object>> answer = new ArrayList<>();
            for (int i = 0; i < blanks.size(); i++) {
                answer.add(map("sort", i + 1, "stuAnswer", blanks.get(i).stuAnswer, "containFormula", false, "isRight", blanks.get(i).isRight));
            }
            return map("shwId", shwId(hw, a), "bigQueId", q.quesId, "smallQueId", q.quesId, "smallSubQueId", "",
                    "stuName", student(a.stuId) == null ? a.stuId : student(a.stuId).realname, "stuAnswer", new Gson().toJson(map("answer", answer)));
        }).collect(Collectors.toList());
    }

    /** Marks one blank (emptyIndex, from 1) of a student's fill-blank answer right (isRight 1) or wrong (0). */
    private Object markBlank(ApiServer.Call call) {
        String shwId = call.require("shwId");
        for (Homework hw : seed.homeworks) {
            for (Answer a : hw.answers) {
                if (!shwId(hw, a).equals(shwId) || !hw.teacherId.equals(call.teacher().id)) continue;
                Item item = a.items.get(question(hw, call.require("bigQuesId")).quesId);
                int index = Integer.parseInt(call.require("emptyIndex")) - 1;
                if (item == null || index < 0 || index >= item.blanks.size()) throw new ApiServer.Failure(0, "该空不存在");
                item.blanks.get(index).isRight = "1".equals(call.require("isRight")) ? 1 : 0;
                return null;
            }
        }
        throw new ApiServer.Failure(0, "作业不存在");
    }

    /** 201 on time, 202 late, 203 not handed in, 401 uncorrected, 402 corrected, 302/303 revising/revised, 101-104 grade levels. */
    private List<Map<String, Object>> studentsByState(ApiServer.Call call) {
        Homework hw = homework(call);
        int state = Integer.parseInt(call.require("state"));
        String classId = call.param("classId");
        float full = fullScore(hw);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Student s : studentsOf(hw, classId)) {
            Answer a = answer(hw, s.id);
            boolean match;
            if (a == null) {
                match = state == 203;
            } else {
                boolean done = corrected(hw, a);
                float rate = full == 0 ? 0 : total(hw, a) / full;
                int level = 101 + level(rate);
                match = state == (late(hw, a) ? 202 : 201) || state == (done ? 402 : 401) || (done && state == level)
                        || state == (revising(hw, a) ? 302 : revisions(hw, a) > 0 ? 303 : 0);
            }
            if (!match) continue;
            rows.add(map("stu_id", s.id, "display_name", s.realname, "submit_time", a == null ? null : a.submitTime,
                    "total_score", a == null ? 0 : total(hw, a),
                    "total_level", a != null && corrected(hw, a) ? LEVELS[level(full == 0 ? 0 : total(hw, a) / full)] : "", "isRepulse", a != null && returned(hw, a) ? 1 : 0, "reviseNumber", a == null ? 0 : revisions(hw, a),
                    "revise_state", 0, "revise_time", "", "correctName", call.teacher().realname));
        }
        return rows;
    }

    private List<Map<String, Object>> knowledgePoints(ApiServer.Call call) {
        Homework hw = homework(call);
        List<Answer> answers = submitted(hw, call.param("classId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : hw.questions) {
            List<Float> scores = answers.stream().map(a -> score(hw, a, q)).filter(s -> s != null).collect(Collectors.toList());
            if (scores.isEmpty()) continue;
            list.add(map("sort", q.title, "pointName", q.point, "scoreAverage", scores.stream().reduce(0f, Float::sum) / scores.size() / q.full()));
        }
        return list;
    }

    private Map<String, Object> studentHomework(ApiServer.Call call) {
        Homework hw = homework(call);
        Answer a = answer(hw, call.require("stuId"));
        if (a == null) throw new ApiServer.Failure(0, "该学生未提交");
        List<Map<String, Object>> big = hw.questions.stream().map(q -> {
            Item item = a.items.getOrDefault(q.quesId, new Item());
            Float s = score(hw, a, q);
            List<Map<String, Object>> res = item.res.stream().map(r -> map("resId", r.resId, "url", r.source, "resType", r.resType, "duration", r.duration)).collect(Collectors.toList());
            Map<String, Object> small = map("smallId", q.quesId, "questionId", q.quesId, "sort", 1, "typeId", q.typeId, "optionType", "0",
                    "answer", q.answer, "stuAnswer", item.stuAnswer, "stuScores", s == null ? 0 : s, "correctState", s == null ? 0 : 1,
                    "isObjQues", q.objective(), "answerResList", res);
            return map("bigId", q.quesId, "questionId", q.quesId, "title", "第" + q.title + "题", "typeId", q.typeId, "totalScore", q.score,
                    "stuScores", s == null ? 0 : s, "isObjQues", q.objective(), "isPhoto", 0, "correctState", s == null ? 0 : 1,
                    "smallQuesList", List.of(small), "answerResList", res);
        }).collect(Collectors.toList());
        return map("workInfo", map("workId", hw.workId, "title", hw.title, "shwId", shwId(hw, a), "submitTime", a.submitTime,
                "hwDuration", a.useTime, "correctState", corrected(hw, a) ? 1 : 0), "bigQuesList", big);
    }
}
