/*
 * Stand-in for the school platform's homework endpoints (a stub, not the real service): the
 * question bank (seeded from stubs/data/homework.json), the teacher's classes and students from
 * the Store, drafts and homework kept in memory (save, read back, send to classes or students,
 * list by state, rename, delete, share with a teacher, correction type) and answer-sheet
 * templates. Data the app parses from a string (the question bank's answers) is sent as a JSON
 * string in data, as the platform does.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads the question bank JSON in register and the checking seed in the constructor, then
 * registers each path's handler through routes. Bank answers are built from that one JsonObject,
 * mostly returned as a JSON string, and deep copies are made wherever fields are added, so the
 * bank itself is left unchanged. Drafts and homework share one list of Work records.
 * createHomework and createQuesHomework save a draft when sendType is absent or 2, and send
 * otherwise. Sending a draft removes it and makes a new record with a new id. Ids for drafts,
 * documents and templates come from one counter with different prefixes. Seeded homework sits at
 * the front of the list and listing walks it backwards, so homework made in the app is listed
 * newest first, ahead of the seeded ones.
 */
final class HomeworkEndpoints {

    /** A homework or a draft: state 2 draft, 0 waiting for its send time, 1 sent, 5 sent to the whole school. */
    static final class Work {
        String id;
        String teacherId;
        String title;
        String workJson;
        int hwtype;
        String hwtypecode;
        int state;
        String subjectId;
        int correctType;
        List<String> classIds = new ArrayList<>();
        String classnames = "";
        int stucount;
        String sendtime;
        String endtime;
        String updateTime;
        String cardid;
        int isshare;
        String shareTeaName = "";
    }

    private final ApiServer server;
    private final Store store;
    private final JsonObject bank;
    private final List<Work> works = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> templates = new CopyOnWriteArrayList<>();
    private final Map<String, String> catches = new LinkedHashMap<>();
    private final Map<String, String> press = new LinkedHashMap<>();
    /** Question and answer files registered after their upload to object storage, by id. */
    private final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private HomeworkEndpoints(ApiServer server, JsonObject bank) {
        this.server = server;
        this.store = server.store;
        this.bank = bank;
        seedSent();
    }

    /**
     * The sent homework of the checking seed (stubs/data/hwcheck.json, its 17-bank questions), kept
     * as one made in the app, so 更多's actions find them; CheckEndpoints adds their answers.
     */
    private void seedSent() {
        CheckEndpoints.Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "data", "hwcheck.json"), StandardCharsets.UTF_8)) {
            seed = server.gson.fromJson(in, CheckEndpoints.Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("checking seed stubs/data/hwcheck.json", e);
        }
        for (CheckEndpoints.Homework h : seed.homeworks) {
            if (h.exam) continue;
            Work w = new Work();
            w.id = h.workId;
            w.teacherId = h.teacherId;
            w.title = h.title;
            w.hwtype = 1;
            w.hwtypecode = "101";
            w.state = 1;
            w.subjectId = store.teacherById(h.teacherId).subjectid;
            w.classIds = h.classIds;
            List<String> names = new ArrayList<>();
            for (Store.SchoolClass c : store.classes) {
                if (h.classIds.contains(c.id)) {
                    names.add(c.name);
                    w.stucount += c.students.size();
                }
            }
            w.classnames = String.join(",", names);
            w.sendtime = h.sendtime;
            w.endtime = h.endtime;
            w.cardid = h.cardId;
            // one big question each, read back as a sent homework is (times in milliseconds, class ids)
            List<Map<String, Object>> big = new ArrayList<>();
            for (CheckEndpoints.Question q : h.questions) {
                big.add(map("id", q.quesId, "version", 3, "typeid", q.typeId, "title", "第" + q.title + "题", "quecount", 1,
                        "perscore", q.score, "bigscore", q.score, "ques", List.of(map("id", q.quesId, "questionId", q.quesId,
                                "smallIndex", 1, "typeid", q.typeId, "score", q.score, "answer", q.answer, "iscorrect", 1, "isphoto", 1))));
            }
            w.workJson = json(map("workId", w.id, "title", w.title, "hwTypeCode", w.hwtypecode, "sendType", 1,
                    "sendTime", millis(w.sendtime), "endtime", millis(w.endtime), "classIds", w.classIds, "cardId", w.cardid,
                    "creatType", 1, "correctType", 0, "quesdatas", big));
            // older than any made in the app, listed after them in the seed's order
            works.add(0, w);
        }
    }

    static void register(ApiServer server) {
        JsonObject bank;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "data", "homework.json"), StandardCharsets.UTF_8)) {
            bank = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("question bank seed stubs/data/homework.json", e);
        }
        new HomeworkEndpoints(server, bank).routes();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private String json(Object o) {
        return server.gson.toJson(o);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int intParam(ApiServer.Call call, String name, int def) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of rows, as the platform pages its lists. */
    private static Map<String, Object> page(ApiServer.Call call, List<?> all) {
        int page = Math.max(1, intParam(call, "page", 1));
        int limit = Math.max(1, intParam(call, "limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return map("page", page, "total_rows", all.size(), "page_count", (all.size() + limit - 1) / limit,
                "rows", new ArrayList<>(all.subList(from, to)));
    }

    private Work work(String id) {
        for (Work w : works) {
            if (w.id.equals(id)) return w;
        }
        throw new ApiServer.Failure(0, "作业不存在");
    }

    private JsonArray questions() {
        return bank.getAsJsonArray("questions");
    }

    private List<JsonElement> questionsWhere(String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement q : questions()) {
            JsonObject o = q.getAsJsonObject();
            if (value.isEmpty() || (o.has(field) && Arrays.asList(value.split(",")).contains(o.get(field).getAsString()))) {
                out.add(q);
            }
        }
        return out;
    }

    /**
     * Copies of the questions, each also carrying its html as q_html, its knowledge point as tag_ids,
     * and each sub-question's stem, options and answer as desc_html, opts_htmls and ansList, which
     * the school bank's readers take.
     */
    private List<JsonElement> questionsById(String idList) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement q : questionsWhere("_id", idList.isEmpty() ? "-" : idList)) {
            JsonObject copy = q.getAsJsonObject().deepCopy();
            JsonObject data = copy.getAsJsonObject("data");
            data.addProperty("q_html", data.get("html").getAsString());
            data.add("tag_ids", tagIds(copy));
            for (JsonElement sub : data.getAsJsonArray("qs")) {
                JsonObject qs = sub.getAsJsonObject();
                JsonArray optsHtmls = new JsonArray();
                if (qs.has("opts")) qs.getAsJsonArray("opts").forEach(o -> optsHtmls.add("<p>" + o.getAsString() + "</p>"));
                qs.add("opts_htmls", optsHtmls);
                qs.addProperty("desc_html", "<p>" + str(qs, "desc") + "</p>");
                JsonArray ansList = new JsonArray();
                ansList.add(str(qs, "ans"));
                qs.add("ansList", ansList);
            }
            out.add(copy);
        }
        return out;
    }

    /** A question's knowledge point as the tag list its readers take ({id, name}). */
    private JsonElement tagIds(JsonObject question) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (JsonElement k : bank.getAsJsonArray("knowledge")) {
            JsonObject tag = k.getAsJsonObject();
            if (str(tag, "_id").equals(str(question, "knowledge"))) tags.add(map("id", str(tag, "_id"), "name", str(tag, "name")));
        }
        return server.gson.toJsonTree(tags);
    }

    private void routes() {
        questionBank();
        jyeoo();
        classes();
        homework();
        templates();
    }

    // ---- the question bank (17question, paper, school bank) ----

    private void questionBank() {
        server.on("/questionbank/questionWork/getSearchInfo", call -> {
            call.teacher();
            Map<String, Object> tags = map("data", map(
                    "difficulties", List.of(map("name", "容易", "value", 1), map("name", "较易", "value", 2), map("name", "中等", "value", 3)),
                    "item_types", List.of(map("name", "单选题", "value", 1, "childs", List.of()), map("name", "填空题", "value", 4, "childs", List.of())),
                    "provinces", List.of(map("_id", "11", "name", "北京"))));
            return map("yiqiInfo", json(tags), "jyeooInfo", "");
        });
        // Chapter and knowledge-point questions, filtered by type and difficulty, one page at a time.
        ApiServer.Endpoint byTag = call -> {
            call.teacher();
            boolean chapter = call.path.endsWith("questionList");
            List<JsonElement> found = questionsWhere(chapter ? "chapter" : "knowledge", call.param(chapter ? "idList" : "tageId"));
            found.removeIf(q -> !matches(q, "type", call.param("type")) || !matches(q, "difficulty", call.param("difficulty")));
            Map<String, Object> rows = page(call, found);
            return json(map("data", map("total", found.size(), "items", rows.get("rows"))));
        };
        server.on("/questionbank/17question/questionList", byTag);
        server.on("/questionbank/17question/getQuesByKnowLedge", byTag);
        ApiServer.Endpoint suitPaper = call -> json(map("data", map("suit_paper", paperParts(call.require("paperId")))));
        // 课时套题: with paperId one paper; else a page of the papers of a book or of one chapter (textBookId) and series (company).
        server.on("/questionbank/17question/teachingSupplementsPaper", call -> {
            if (!call.param("paperId").isEmpty()) return suitPaper.handle(call);
            call.teacher();
            String book = call.require("textBookId"), company = call.param("company");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : bank.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                String chapter = str(paper, "textbook");
                boolean inBook = chapter.equals(book);
                for (JsonElement t : bank.getAsJsonArray("textbooks")) {
                    inBook |= str(t.getAsJsonObject(), "_id").equals(chapter) && str(t.getAsJsonObject(), "parent").equals(book);
                }
                if (inBook && (company.isEmpty() || company.equals(str(paper, "company")))) {
                    rows.add(map("_id", str(paper, "id"), "name", str(paper, "name"), "company", str(paper, "company"),
                            "year", 2024, "view_count", 0, "district", List.of()));
                }
            }
            return json(map("data", map("subject", "数学", "total_count", rows.size(), "suit_papers", page(call, rows).get("rows"))));
        });
        server.on("/questionbank/17paper/getPaperInfos", suitPaper);
        server.on("/questionbank/quesbasket/paperPriview", call ->
                json(map("data", map("paper_info", List.of(questionsById(call.param("idList")))))));
        server.on("/questionbank/questionWork/getTeaQuestionUseData", call -> {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (String q : call.param("queIds").split(",")) {
                int used = 0;
                for (Work w : works) {
                    if (w.state != 2 && w.workJson.contains("\"" + q + "\"")) used++;
                }
                if (!q.isEmpty()) counts.add(map("questionId", q, "useCount", used));
            }
            return counts;
        });
        server.on("/questionbank/17question/getUserTextbooks", call ->
                json(map("data", map("textbooks", bank.getAsJsonArray("textbooks")))));
        server.on("/questionbank/17question/getKnowLedgeInfos", call ->
                json(map("data", map("tags", bank.getAsJsonArray("knowledge")))));
        server.on("/questionbank/17question/getUserPress", call ->
                json(map("data", map("textbook_vers", bank.getAsJsonArray("press")))));
        server.on("/questionbank/17question/updateUserPress", call -> {
            press.put(call.teacher().id, call.require("testbook"));
            return json(map("data", map("textbook_vers", bank.getAsJsonArray("press"))));
        });
        server.on("/questionbank/basequestion/getUser17InfoById", call -> {
            String mine = press.getOrDefault(call.teacher().id, bank.getAsJsonArray("press").get(0).getAsString());
            return json(map("data", map("texbook_ver", mine)));
        });
        // Review: suit papers with their filters (the paper itself comes from getPaperInfos).
        server.on("/questionbank/17paper/getPaperProperty", call -> json(map("data", map("subject", "数学",
                "years", List.of(2024), "companies", List.of("同步练"), "provinces", List.of(map("_id", "0", "name", "全国"))))));
        server.on("/questionbank/17paper/getPaperList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : bank.getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                rows.add(map("_id", str(paper, "id"), "name", str(paper, "name"), "company", str(paper, "company"),
                        "year", 2024, "view_count", 0, "district", List.of()));
            }
            return json(map("data", map("subject", "数学", "total_count", rows.size(), "suit_papers", page(call, rows).get("rows"))));
        });
        // Teaching supplements: the books (no textBookId), a book's chapters, and the series.
        server.on("/questionbank/17question/teachingSupplementsChapter", call -> {
            String book = call.param("textBookId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : bank.getAsJsonArray("textbooks")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "parent").equals(book)) rows.add(map("_id", str(t, "_id"), "title", str(t, "title")));
            }
            return json(map("data", map("textbooks", rows)));
        });
        server.on("/questionbank/17question/teachingSupplementsType", call -> json(map("data", map("companies", List.of("同步练")))));
        // One question of the bank by id, as the question cache reads it, with its knowledge point
        // as tag_ids (the question page shows an answer only with them).
        server.on("/questionbank/17question/getQuesDetails", call -> {
            for (JsonElement q : questions()) {
                JsonObject o = q.getAsJsonObject();
                if (str(o, "_id").equals(call.require("questionId"))) {
                    JsonObject data = o.getAsJsonObject("data").deepCopy();
                    data.addProperty("id", str(o, "_id"));
                    data.add("tag_ids", tagIds(o));
                    return json(map("data", map("data", data)));
                }
            }
            throw new ApiServer.Failure(0, "题目不存在");
        });
        // School question bank: papers, their questions and their big-question structure.
        // The school's papers (type 1), or those the teacher made (type 0), each with its maker's name.
        server.on("/testbank/testBank/getTestPaperList", call -> {
            Store.Teacher t = call.teacher();
            List<JsonElement> papers = new ArrayList<>();
            for (JsonElement e : bank.getAsJsonArray("schoolPapers")) {
                JsonObject paper = e.getAsJsonObject().deepCopy();
                if (call.param("type").equals("0") && !str(paper, "creatorId").equals(t.id)) continue;
                paper.addProperty("creatorName", store.teacherById(str(paper, "creatorId")).realname);
                papers.add(paper);
            }
            return page(call, papers);
        });
        // The school bank's filters: grades, subjects and paper sources.
        server.on("/testbank/testBank/getTestBankSearchInfo", call -> bank.getAsJsonObject("schoolPaperTags"));
        server.on("/testbank/TBQuestion/getTestBankQuestionInfo", call -> schoolQuestions(schoolPaper(call.require("testBankId"))));
        server.on("/testbank/testBank/loadTestStructure", call -> map("bigList", schoolPaper(call.require("testBankId")).get("bigList")));
        server.on("/testbank/TBQuestion/getQuestionInfoBatch", call -> questionsById(call.param("qIds")));
        server.on("/testbank/DtQuestion/getDtQuestionBatch", call -> questionsById(call.param("queIds")));
    }

    private static boolean matches(JsonElement q, String field, String value) {
        JsonObject data = q.getAsJsonObject().getAsJsonObject("data");
        return value.isEmpty() || (data.has(field) && data.get(field).getAsString().equals(value));
    }

    private Map<String, Object> paperParts(String paperId) {
        for (JsonElement p : bank.getAsJsonArray("papers")) {
            JsonObject paper = p.getAsJsonObject();
            if (paper.get("id").getAsString().equals(paperId)) {
                List<String> qs = new ArrayList<>();
                paper.getAsJsonArray("questions").forEach(q -> qs.add(q.getAsString()));
                return map("name", paper.get("name").getAsString(), "parts", List.of(questionsById(String.join(",", qs))));
            }
        }
        throw new ApiServer.Failure(0, "试卷不存在");
    }

    private JsonObject schoolPaper(String id) {
        for (JsonElement p : bank.getAsJsonArray("schoolPapers")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        throw new ApiServer.Failure(0, "试卷不存在");
    }

    private List<JsonElement> schoolQuestions(JsonObject paper) {
        List<String> ids = new ArrayList<>();
        for (JsonElement big : paper.getAsJsonArray("bigList")) {
            big.getAsJsonObject().getAsJsonArray("smallList").forEach(s -> ids.add(s.getAsJsonObject().get("Id").getAsString()));
        }
        List<JsonElement> qs = questionsById(String.join(",", ids));
        for (JsonElement q : qs) {
            q.getAsJsonObject().getAsJsonObject("data").addProperty("isSchool", true);
        }
        return qs;
    }

    // ---- JingYou bank and the photo search ----

    private void jyeoo() {
        JsonObject jy = bank.getAsJsonObject("jyeoo");
        server.on("/questionbank/jyeooques/getEditions", call -> jy.getAsJsonArray("editions"));
        server.on("/questionbank/jyeooques/getBooksByEdition", call -> jy.getAsJsonArray("books"));
        // The question types of the asked subject, each with its name, score and objOrSub (1 objective).
        server.on("/questionbank/jyeooques/getQueTypeList", call -> {
            List<JsonElement> types = new ArrayList<>();
            for (JsonElement t : jy.getAsJsonArray("quesTypes")) {
                if (str(t.getAsJsonObject(), "subId").equals(call.require("subjectId"))) types.add(t);
            }
            return types;
        });
        server.on("/public/catch/getCommonCatchList", call ->
                map("catch_list", catches.getOrDefault(call.require("uId") + "_" + call.param("appType"), "")));
        server.on("/public/catch/insertCommonCatch", call -> {
            catches.put(call.require("uId") + "_" + call.param("appType"), call.require("catchList"));
            return null;
        });
        server.on("/questionbank/jyeooques/getSearchInfoBySubJect", call -> json(map(
                "difficulties", List.of(map("name", "基础题", "value", 1)),
                "item_types", List.of(map("name", "选择题", "value", 1)),
                "provinces", List.of(map("name", "北京", "value", "11")))));
        ApiServer.Endpoint jyQuestions = call -> {
            List<JsonElement> qs = new ArrayList<>();
            jy.getAsJsonArray("questions").forEach(qs::add);
            return map("PageIndex", intParam(call, "page", 1), "PageSize", qs.size(), "Count", qs.size(), "Data", page(call, qs).get("rows"));
        };
        server.on("/questionbank/jyeooques/getQuesByCategoryId", jyQuestions);
        server.on("/questionbank/jyeooques/getQuesByPointId", jyQuestions);
        server.on("/questionbank/jyeooques/getBatchQues", call -> jy.getAsJsonArray("questions"));
        // A photo of a question is matched to the bank: the stand-in answers the bank's questions
        // for any picture that was uploaded (the image URL must be given).
        // Chapters of a book and the knowledge points of the subject, as trees (childs).
        server.on("/questionbank/jyeooques/getCatalogByBookId", call -> jy.getAsJsonArray("catalog"));
        server.on("/questionbank/jyeooques/getPointsBySubId", call -> jy.getAsJsonArray("points"));
        // Suit papers: hot keywords, a search by keyword, and a paper's questions by group.
        server.on("/questionbank/jyeooques/getSearchKeyWord", call -> List.of(map("key_word", "期中")));
        server.on("/questionbank/jyeooques/SearchReport", call -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement r : jy.getAsJsonArray("reports")) {
                if (str(r.getAsJsonObject(), "Title").contains(call.param("key"))) found.add(r);
            }
            return map("Count", found.size(), "PageIndex", intParam(call, "page", 1), "PageSize", intParam(call, "limit", 10),
                    "Keys", List.of(call.param("key")), "Data", page(call, found).get("rows"));
        });
        server.on("/questionbank/jyeooques/getReportDetail", call -> {
            for (JsonElement r : jy.getAsJsonArray("reports")) {
                if (str(r.getAsJsonObject(), "ID").equals(call.require("id"))) {
                    return map("ID", call.param("id"), "Title", str(r.getAsJsonObject(), "Title"),
                            "Groups", List.of(map("Key", "一、选择题", "Value", jy.getAsJsonArray("questions"))));
                }
            }
            throw new ApiServer.Failure(0, "试卷不存在");
        });
        server.on("/questionbank/jyeooques/getQues", call -> {
            for (JsonElement q : jy.getAsJsonArray("questions")) {
                if (str(q.getAsJsonObject(), "ID").equals(call.require("id"))) return q;
            }
            throw new ApiServer.Failure(0, "题目不存在");
        });
        server.on("/questionbank/jyeooques/ocrSearchQues", call -> {
            call.require("imgUrl");
            return jyQuestions.handle(call);
        });
    }

    // ---- classes, students and teachers ----

    private void classes() {
        // The school's feature switches (homework sources among them), each asked-for code with its
        // state; a code the school has not set reads "0".
        server.on("/public/config/getPublicConfigBySchoolInfo", call -> {
            call.teacher();
            JsonObject settings = bank.getAsJsonObject("schoolSettings");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String code : call.require("dictCode").split(",")) {
                rows.add(map("dictCode", code, "state", settings.has(code) ? settings.get(code).getAsString() : "0"));
            }
            return rows;
        });
        // The teacher's school roles of the asked type (2: grade leader of a subject, year being the grade).
        server.on("/base/baseSchoolRole/getUserRole", call -> {
            Store.Teacher t = call.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : bank.getAsJsonArray("roles")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "userId").equals(t.id) && str(r, "roleType").equals(call.param("roleType"))) {
                    rows.add(map("school_id", store.school.id, "year", r.get("year").getAsInt(), "subject_id", str(r, "subjectId")));
                }
            }
            return rows;
        });
        server.on("/base/baseclass/getTeacherClassList", call -> {
            List<Map<String, Object>> xz = new ArrayList<>();
            for (Store.SchoolClass c : store.classesOf(call.teacher())) xz.add(classRow(c));
            return map("xzList", xz, "fcList", List.of());
        });
        // A grade leader's classes: the school's classes of that grade (year) taught in that subject.
        server.on("/homework/teahomework/getLeaderClassList", call -> {
            call.teacher();
            List<Map<String, Object>> xz = new ArrayList<>();
            for (Store.SchoolClass c : store.classes) {
                Store.Teacher teacher = store.teacherById(c.teacherId);
                if (store.school.id.equals(call.require("schoolId")) && c.grade.equals(call.require("year"))
                        && teacher != null && teacher.subjectid.equals(call.require("subjectId"))) {
                    xz.add(classRow(c));
                }
            }
            return map("xzList", xz, "fcList", List.of());
        });
        server.on("/base/baseclass/getStuListByClassId", call -> {
            String classId = call.require("classId");
            for (Store.SchoolClass c : store.classes) {
                if (c.id.equals(classId)) {
                    List<Map<String, Object>> students = new ArrayList<>();
                    for (Store.Student s : c.students) {
                        students.add(map("id", s.id, "realname", s.realname, "user_name", s.account, "classid", c.id, "class_name", c.name));
                    }
                    // in the order of the students' initials, as the platform answers it
                    students.sort(Comparator.comparing(m -> EvaluationEndpoints.initials((String) m.get("realname"))));
                    return students;
                }
            }
            throw new ApiServer.Failure(0, "班级不存在");
        });
        server.on("/base/baselogin/getTeaListBySubjectId", call -> {
            Store.Teacher me = call.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Teacher t : store.teachers) {
                if (t.subjectid.equals(me.subjectid)) rows.add(map("id", t.id, "realname", t.realname));
            }
            return page(call, rows);
        });
    }

    private Map<String, Object> classRow(Store.SchoolClass c) {
        return map("id", c.id, "class_name", c.name, "gradename", "", "grade_id", c.grade,
                "student_count", c.students.size(), "schoolid", store.school.id, "class_type", 1);
    }

    // ---- drafts and homework ----

    private void homework() {
        ApiServer.Endpoint create = call -> {
            Store.Teacher t = call.teacher();
            JsonObject workJson = JsonParser.parseString(call.require("workJson")).getAsJsonObject();
            boolean tiku = call.path.endsWith("createQuesHomework");
            int sendType = workJson.has("sendType") ? workJson.get("sendType").getAsInt() : 2;
            if (sendType == 2) {
                return saveDraft(call, t, workJson, tiku);
            }
            return send(call, t, workJson, tiku);
        };
        server.on("/homework/teahomework/createHomework", create);
        server.on("/homework/quesTeaHomeWork/createQuesHomework", create);
        // A file already in object storage gets an id the homework's docids can name.
        server.on("/homework/teahomework/uploadHomeworkFile", call -> {
            call.teacher();
            String id = "doc" + ids.incrementAndGet();
            docs.put(id, map("id", id, "file_url", call.require("url"), "title", call.param("title"),
                    "file_md5", call.param("md5"), "convert_state", 0));
            return map("id", id, "url", call.param("url"));
        });
        ApiServer.Endpoint detail = call -> {
            Work w = work(call.require("id"));
            JsonObject json = JsonParser.parseString(w.workJson).getAsJsonObject();
            return map("id", w.id, "workJson", w.workJson, "docList", docsOf(str(json, "docids")),
                    "anwserDocList", docsOf(str(json, "anwserdocids")));
        };
        server.on("/homework/teaHomeworkDarft/getDarftById", detail);
        server.on("/homework/teaHomeworkDarft/getQuesDarftById", detail);
        server.on("/homework/teahomework/getWorkInfoByWorkId", detail);
        server.on("/homework/quesTeaHomeWork/getQueWorkInfoByWorkId", detail);
        server.on("/homework/teahomework/getTeaHomeWorkList", call -> {
            Store.Teacher t = call.teacher();
            int state = intParam(call, "state", 1);
            String key = call.param("keyWord");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = works.size() - 1; i >= 0; i--) {
                Work w = works.get(i);
                boolean stateMatches = state == 1 ? w.state == 1 || w.state == 5 : w.state == state;
                if (w.teacherId.equals(t.id) && stateMatches && (key.isEmpty() || w.title.contains(key))) {
                    rows.add(row(w));
                }
            }
            return page(call, rows);
        });
        server.on("/homework/teahomework/getTeaHomeWorkById", call -> row(work(call.require("workId"))));
        server.on("/homework/teahomework/modifyDraftHomeWork", call -> {
            Work w = work(call.require("darftId"));
            w.title = call.require("workTitle");
            JsonObject json = JsonParser.parseString(w.workJson).getAsJsonObject();
            json.addProperty("title", w.title);
            w.workJson = json.toString();
            return null;
        });
        server.on("/homework/teaHomeworkDarft/delDarftById", call -> {
            Work w = work(call.require("id"));
            if (w.state != 2) throw new ApiServer.Failure(0, "不是草稿");
            works.remove(w);
            return null;
        });
        server.on("/homework/teahomework/delHomeworkById", call -> {
            works.remove(work(call.require("id")));
            return null;
        });
        server.on("/homework/teahomework/setCorrectType", call -> {
            Work w = work(call.require("workId"));
            w.correctType = intParam(call, "type", w.correctType);
            return null;
        });
        // Sharing puts a copy into each chosen teacher's drafts, marked with the sharer's name.
        server.on("/homework/quesTeaHomeWork/shareTeaHomeWork", call -> {
            Store.Teacher me = call.teacher();
            Work w = work(call.require("workId"));
            for (String teaId : call.require("teaIds").split(",")) {
                if (store.teacherById(teaId) == null) throw new ApiServer.Failure(0, "老师不存在");
                Work copy = newWork(teaId, w.title, w.workJson, w.hwtype, w.hwtypecode, w.subjectId);
                copy.isshare = 1;
                copy.shareTeaName = me.realname;
            }
            return null;
        });
    }

    private List<Map<String, Object>> docsOf(String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (docs.containsKey(id)) out.add(docs.get(id));
            else if (server.resources.file(id) != null) out.add(server.resources.file(id));
        }
        return out;
    }

    private Work newWork(String teacherId, String title, String workJson, int hwtype, String hwtypecode, String subjectId) {
        Work w = new Work();
        w.id = "w" + ids.incrementAndGet();
        w.teacherId = teacherId;
        w.title = title;
        w.workJson = workJson;
        w.hwtype = hwtype;
        w.hwtypecode = hwtypecode;
        w.subjectId = subjectId;
        w.state = 2;
        w.updateTime = now();
        works.add(w);
        return w;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private Object saveDraft(ApiServer.Call call, Store.Teacher t, JsonObject workJson, boolean tiku) {
        String draftId = call.param("darftId");
        Work w = null;
        for (Work d : works) {
            if (d.id.equals(draftId) && d.state == 2) w = d;
        }
        if (w == null) {
            w = newWork(t.id, str(workJson, "title"), "", tiku ? 1 : 0, str(workJson, "hwTypeCode"), call.param("subjectId"));
        }
        w.title = str(workJson, "title");
        w.correctType = intParam(call, "correctType", 0);
        w.updateTime = now();
        workJson.addProperty("workId", w.id);
        w.workJson = workJson.toString();
        return map("id", w.id);
    }

    /**
     * A send needs classes or chosen students; a send time in the future leaves the homework
     * waiting (state 0). Sending a draft removes the draft.
     */
    private Object send(ApiServer.Call call, Store.Teacher t, JsonObject request, boolean tiku) {
        List<String> classIds = new ArrayList<>();
        if (request.has("classes")) request.getAsJsonArray("classes").forEach(c -> classIds.add(c.getAsString()));
        int stuCount = request.has("stuList") ? request.getAsJsonArray("stuList").size() : 0;
        if (classIds.isEmpty() && stuCount == 0) throw new ApiServer.Failure(0, "请选择班级或学生");
        List<String> names = new ArrayList<>();
        for (Store.SchoolClass c : store.classes) {
            if (classIds.contains(c.id)) {
                names.add(c.name);
                stuCount += c.students.size();
            }
        }
        if (names.size() != classIds.size()) throw new ApiServer.Failure(0, "班级不存在");
        // chosen students name their classes among the receiving ones
        for (JsonElement s : request.has("stuList") ? request.getAsJsonArray("stuList") : new JsonArray()) {
            for (Store.SchoolClass c : store.classes) {
                if (c.id.equals(str(s.getAsJsonObject(), "classid")) && !names.contains(c.name)) names.add(c.name);
            }
        }
        if (str(request, "title").isEmpty()) throw new ApiServer.Failure(0, "作业标题不能为空");
        String draftId = call.param("darftId");
        int state = "1".equals(str(request, "sendType")) ? ("2".equals(call.param("creatType")) ? 5 : 1) : 0;
        Work w = null;
        for (Work old : works) {
            if (old.id.equals(draftId)) w = old;
        }
        if (w == null || w.state == 2) {
            if (w != null) works.remove(w);
            w = newWork(t.id, "", "", tiku ? 1 : 0, str(request, "hwTypeCode"), call.param("subjectId"));
        }
        w.title = str(request, "title");
        w.state = state;
        w.classIds = classIds;
        w.classnames = String.join(",", names);
        w.stucount = stuCount;
        w.sendtime = state == 0 ? str(request, "sendTime") + ":00" : now();
        w.endtime = str(request, "endtime") + ":00";
        w.cardid = call.param("cardId");
        w.correctType = intParam(call, "correctType", 0);
        // Kept as the platform reads a sent homework back: times in milliseconds, the class ids,
        // and the send settings given beside the workJson.
        request.addProperty("sendTime", millis(w.sendtime));
        request.addProperty("endtime", millis(w.endtime));
        if (!str(request, "anwsertime").isEmpty()) request.addProperty("anwsertime", millis(str(request, "anwsertime")));
        if (request.has("classes")) request.add("classIds", request.get("classes"));
        request.addProperty("creatType", intParam(call, "creatType", 1));
        request.addProperty("permissionType", intParam(call, "permissionType", 0));
        request.addProperty("correctType", w.correctType);
        request.addProperty("autoSubmit", intParam(call, "autoSubmit", 0));
        request.addProperty("workId", w.id);
        w.workJson = request.toString();
        return map("id", w.id);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiServer.Failure(0, "时间格式错误");
        }
    }

    /** A list row as the app's sent, unsent and draft entities read it. */
    private Map<String, Object> row(Work w) {
        Map<String, Object> row = map("id", w.id, "title", w.title, "hwtypecode", w.hwtypecode, "hwtype", w.hwtype,
                "bankid", w.subjectId, "workVersion", 3, "correctType", w.correctType, "obj_or_sub", 0);
        if (w.state == 2) {
            row.put("update_time", w.updateTime);
            row.put("subject_id", w.subjectId);
            row.put("isshare", w.isshare);
            row.put("shareTeaName", w.shareTeaName);
        } else {
            row.put("sendtime", w.sendtime);
            row.put("endtime", w.endtime);
            row.put("classnames", w.classnames);
            row.put("creattype", w.state == 5 ? 2 : 1);
            row.put("stucount", w.stucount);
            row.put("submitcount", 0);
            row.put("completecount", 0);
            row.put("cardid", w.cardid);
            // 拍照解答 and 错题集 homework, which the lists show without a 待批改 count or 批改
            row.put("isPhotoAnswer", "202".equals(w.hwtypecode));
            row.put("isUploadWrong", "203".equals(w.hwtypecode));
        }
        return row;
    }

    // ---- answer-sheet templates ----

    private void templates() {
        server.on("/homework/teahomework/getTeaCardTemplateList", call -> {
            Store.Teacher t = call.teacher();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> tpl : templates) {
                if (t.id.equals(tpl.get("teacherId"))) mine.add(tpl);
            }
            return page(call, mine);
        });
        server.on("/homework/teahomework/saveTeaCardTemplate", call -> {
            Store.Teacher t = call.teacher();
            Map<String, Object> tpl = map("id", "tpl" + ids.incrementAndGet(), "teacherId", t.id, "title", call.require("title"),
                    "createTime", now(), "quesdatas", call.require("quesdatas"));
            templates.add(tpl);
            return map("id", tpl.get("id"));
        });
        server.on("/homework/teahomework/editTeaCardTemplate", call -> {
            template(call.require("id")).put("title", call.require("title"));
            return null;
        });
        server.on("/homework/teahomework/deleteTeaCardTemplate", call -> {
            templates.remove(template(call.require("id")));
            return null;
        });
    }

    private Map<String, Object> template(String id) {
        for (Map<String, Object> tpl : templates) {
            if (id.equals(tpl.get("id"))) return tpl;
        }
        throw new ApiServer.Failure(0, "模板不存在");
    }
}
