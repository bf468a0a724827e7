/*
 * Stand-in for the school platform's resource endpoints (a stub, not the real service): the
 * teacher's cloud disk (files and folders, chapters of a textbook, sharing into the school), the
 * uploaded micro-lessons, shares to classes with who looked at them, and the textbook catalogue.
 * State lives in memory, seeded from stubs/data/resources.json; uploads only record the OSS key.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ResourceEndpoints {

    /** A file or folder of a teacher's cloud disk. */
    static class Resource {
        String id, userId, title, ext = "", url = "", md5 = "", createTime, parentId = "0";
        String bookCode = "", bookName = "", cataCode = "", cataName = "";
        long size;
        int imgCount, downloads, previews;
        boolean folder, shared;
    }

    /** An uploaded micro-lesson video. */
    static class Micro {
        String id, userId, title, file1, timeLong, createdAt;
        long fileSize;
    }

    /** One share of a resource to one class. */
    static class Share {
        String shareId, batchId, objectId, type, classId, className, userId, gmtCreate, lookTime, tag;
    }

    static class Seed {
        List<Resource> resources = new ArrayList<>();
        List<Micro> micros = new ArrayList<>();
        JsonArray subjects, grades, editions, books;
        JsonObject catalogues;
    }

    private static final Gson GSON = new Gson();
    private final Store store;
    private final Seed seed;
    private final List<Share> shares = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    private ResourceEndpoints(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
        seed.resources = new CopyOnWriteArrayList<>(seed.resources);
        seed.micros = new CopyOnWriteArrayList<>(seed.micros);
    }

    static ResourceEndpoints register(ApiServer server, Path seedFile) {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
        ResourceEndpoints endpoints = new ResourceEndpoints(server.store, seed);
        endpoints.on(server);
        return endpoints;
    }

    /** A file of the cloud disk as a list row, or null (a homework picks files from it by id). */
    Map<String, Object> file(String id) {
        return seed.resources.stream().filter(r -> r.id.equals(id) && !r.folder).findFirst().map(this::row).orElse(null);
    }

    private void on(ApiServer server) {
        // cloud disk
        server.on("/resource/resource/getList", call -> page(call, mine(call).stream()
                .filter(listFilter(call)).map(this::row).collect(Collectors.toList())));
        server.on("/resource/resource/getSchoolResList", call -> page(call, seed.resources.stream()
                .filter(r -> r.shared).filter(listFilter(call)).map(this::row).collect(Collectors.toList())));
        server.on("/resource/resource/insert", call -> {
            Store.Teacher t = call.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(call.require("files")).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                Resource r = new Resource();
                r.id = "r" + ids.incrementAndGet();
                r.userId = t.id;
                r.title = text(f, "title");
                if (r.title.isEmpty()) throw new ApiServer.Failure(0, "名称不能为空");
                r.folder = "1".equals(call.param("isFolder"));
                r.ext = text(f, "ext");
                // the title is kept without the extension, which the list gives as file_ext
                if (!r.ext.isEmpty() && r.title.endsWith("." + r.ext)) {
                    r.title = r.title.substring(0, r.title.length() - r.ext.length() - 1);
                }
                r.url = text(f, "url");
                r.md5 = text(f, "md5");
                r.size = f.has("size") ? f.get("size").getAsLong() : 0;
                r.parentId = call.param("parentId").isEmpty() ? "0" : call.param("parentId");
                r.bookCode = call.param("bookCode");
                r.bookName = call.param("bookName");
                r.cataCode = call.param("cataCode");
                r.cataName = call.param("cataName");
                r.createTime = now();
                seed.resources.add(0, r);
                rows.add(row(r));
            }
            return rows;
        });
        server.on("/resource/resource/rename", call -> {
            String title = call.require("title").trim();
            resource(call.require("id")).title = title;
            return null;
        });
        server.on("/resource/resource/delete", call -> {
            List<String> idList = idList(call.param("ids").isEmpty() ? call.require("id") : call.param("ids"));
            if (!seed.resources.removeIf(r -> idList.contains(r.id) || idList.contains(r.parentId))) {
                throw new ApiServer.Failure(0, "资源不存在");
            }
            return null;
        });
        server.on("/resource/resource/move", call -> {
            String target = call.require("targetId");
            for (String id : idList(call.require("ids"))) resource(id).parentId = target;
            return null;
        });
        server.on("/resource/resource/getFolderTree", call -> folders(mine(call), "0", 0));
        server.on("/resource/resource/validatemd5", call -> {
            List<String> asked = Arrays.asList(GSON.fromJson(call.require("md5List"), String[].class));
            return seed.resources.stream().map(r -> r.md5).filter(asked::contains).distinct().collect(Collectors.toList());
        });
        server.on("/resource/resource/addDownloadsOrPreviews", call -> {
            Resource r = resource(call.require("id"));
            if ("downloads".equals(call.param("type"))) r.downloads++; else r.previews++;
            return null;
        });
        server.on("/resource/resource/setResCatalog", call -> {
            for (String id : idList(call.require("ids"))) setChapter(resource(id), call);
            return null;
        });
        server.on("/resource/resource/removeResCatalog", call -> {
            for (String id : idList(call.require("ids"))) {
                Resource r = resource(id);
                r.bookCode = r.bookName = r.cataCode = r.cataName = "";
            }
            return null;
        });
        server.on("/resource/resource/copyResources", call -> {
            for (String id : idList(call.require("resIds"))) {
                Resource copy = GSON.fromJson(GSON.toJson(resource(id)), Resource.class);
                copy.id = "r" + ids.incrementAndGet();
                copy.userId = call.teacher().id;
                copy.shared = false;
                setChapter(copy, call);
                seed.resources.add(0, copy);
            }
            return null;
        });
        server.on("/resource/resource/shareToSchool", call -> {
            call.teacher();
            for (String id : idList(call.require("id"))) {
                Resource r = resource(id);
                setChapter(r, call);
                r.shared = true;
            }
            return null;
        });
        server.on("/resource/resource/cancelShareToSchool", call -> {
            for (String id : idList(call.require("ids"))) resource(id).shared = false;
            return null;
        });

        // micro-lessons
        server.on("/online/courseWares/list", call -> {
            String user = call.param("userid").isEmpty() ? call.teacher().id : call.param("userid");
            String key = call.param("keyWord");
            return page(call, seed.micros.stream().filter(m -> m.userId.equals(user) && m.title.contains(key))
                    .map(this::microRow).collect(Collectors.toList()));
        });
        server.on("/online/courseWares/upload", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(call.require("list")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Micro m = new Micro();
                m.id = "m" + ids.incrementAndGet();
                m.userId = text(o, "userId");
                m.title = text(o, "title");
                m.file1 = text(o, "file1");
                m.fileSize = Long.parseLong(text(o, "fileSize").isEmpty() ? "0" : text(o, "fileSize"));
                m.timeLong = text(o, "timeLong");
                m.createdAt = now();
                seed.micros.add(0, m);
                rows.add(microRow(m));
            }
            return rows;
        });
        server.on("/online/courseWares/delete", call -> {
            List<String> idList = idList(call.require("ids"));
            if (!seed.micros.removeIf(m -> idList.contains(m.id))) throw new ApiServer.Failure(0, "微课不存在");
            return null;
        });
        server.on("/online/courseWares/coursewareUpdate", call -> {
            String title = call.require("title");
            seed.micros.stream().filter(m -> m.id.equals(call.param("id"))).findFirst()
                    .orElseThrow(() -> new ApiServer.Failure(0, "微课不存在")).title = title;
            return null;
        });
        server.on("/online/courseWares/shareToSchool", call -> {
            call.require("courseWaresIds");
            return null;
        });

        // shares to classes and who looked at them
        server.on("/online/common/addShareRecord", call -> {
            Store.Teacher t = call.teacher();
            JsonArray records = JsonParser.parseString(call.require("recordList")).getAsJsonArray();
            if (records.size() == 0) throw new ApiServer.Failure(0, "请选择分享对象");
            String batch = "b" + ids.incrementAndGet();
            for (JsonElement e : records) {
                Store.SchoolClass c = schoolClass(text(e.getAsJsonObject(), "classId"));
                Share s = new Share();
                s.shareId = "s" + ids.incrementAndGet();
                s.batchId = batch;
                s.objectId = call.require("objectId");
                s.type = "1".equals(call.param("type")) ? "2" : "1";
                s.classId = c.id;
                s.className = c.name;
                s.userId = t.id;
                s.gmtCreate = now();
                s.lookTime = call.param("lookTime");
                s.tag = call.param("tag");
                shares.add(0, s);
            }
            return null;
        });
        server.on("/resource/share/getMyShare", call -> {
            String user = call.teacher().id;
            String type = call.param("type").isEmpty() ? "1" : call.param("type");
            return page(call, shares.stream().filter(s -> s.userId.equals(user) && s.type.equals(type))
                    .map(this::shareRow).collect(Collectors.toList()));
        });
        server.on("/resource/share/deleteShare", call -> {
            String id = call.require("id");
            if (!shares.removeIf(s -> s.shareId.equals(id) || s.batchId.equals(id))) {
                throw new ApiServer.Failure(0, "分享不存在");
            }
            return null;
        });
        // Students have not opened anything in the stand-in: all are "not looked" (2) and "no answer" (5).
        server.on("/resource/share/getStuSituation", call -> {
            String shareId = call.require("shareId");
            String type = call.param("type");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Share s : shares) {
                if (!s.shareId.equals(shareId)) continue;
                Store.SchoolClass c = schoolClass(s.classId);
                List<Map<String, Object>> students = new ArrayList<>();
                if (type.equals("2") || type.equals("5")) {
                    for (Store.Student st : c.students) {
                        students.add(map("id", st.id, "realname", st.realname, "avatar", "", "create_time", "", "watch_time", 0));
                    }
                }
                groups.add(map("id", c.id, "class_name", c.name, "gradeName", "", "type", type,
                        "total", c.students.size(), "students", students));
            }
            return groups;
        });

        // textbooks and their catalogues
        server.on("/base/basesubject/getSubjects", call -> seed.subjects);
        server.on("/resource/grade/list", call -> seed.grades);
        server.on("/resource/edition/list", call -> seed.editions);
        server.on("/resource/book/list", call -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : seed.books) {
                JsonObject b = e.getAsJsonObject();
                if (matches(call, b, "gradeCode") && matches(call, b, "subjectCode") && matches(call, b, "editionCode")) books.add(b);
            }
            return books;
        });
        server.on("/resource/catalog/getStructureCatalogList", call -> {
            JsonElement tree = seed.catalogues.get(call.param("bookCode"));
            return tree == null ? new JsonArray() : tree;
        });
    }

    private List<Resource> mine(ApiServer.Call call) {
        String user = call.teacher().id;
        return seed.resources.stream().filter(r -> r.userId.equals(user)).collect(Collectors.toList());
    }

    /** The list filters the app sends: name, folder/file, parent folder, file types, textbook chapter. */
    private static Predicate<Resource> listFilter(ApiServer.Call call) {
        String key = call.param("keyWord");
        String isFolder = call.param("isFolder");
        String parent = call.param("parentId");
        List<String> suffix = call.param("suffix").isEmpty() ? null : Arrays.asList(call.param("suffix").split(","));
        String book = call.param("bookCode");
        String cata = call.param("catalogCode");
        return r -> r.title.contains(key)
                && (isFolder.isEmpty() || isFolder.equals("-1") || isFolder.equals(r.folder ? "1" : "0"))
                && (parent.isEmpty() || !book.isEmpty() || parent.equals(r.parentId))
                && (suffix == null || r.folder || suffix.contains(kind(r.ext)))
                && (book.isEmpty() || book.equals(r.bookCode))
                && (cata.isEmpty() || cata.equals(r.cataCode));
    }

    /** The app's file-type names for an extension. */
    private static String kind(String ext) {
        switch (ext.toLowerCase(Locale.ROOT)) {
            case "ppt": case "pptx": return "ppt";
            case "doc": case "docx": return "word";
            case "xls": case "xlsx": return "excel";
            case "pdf": return "pdf";
            case "txt": return "txt";
            case "png": case "jpg": case "jpeg": case "gif": case "bmp": return "image";
            case "mp3": case "wav": case "aac": case "m4a": return "audio";
            case "mp4": case "avi": case "mov": case "3gp": return "video";
            default: return "other";
        }
    }

    private Map<String, Object> row(Resource r) {
        Store.Teacher owner = store.teacherById(r.userId);
        String dir = r.url.contains("/") ? r.url.substring(0, r.url.lastIndexOf('/')) : r.url;
        return map("id", r.id, "title", r.title, "file_ext", r.ext, "file_url", r.url, "file_size", r.size,
                "file_md5", r.md5, "create_time", r.createTime, "is_folder", r.folder ? 1 : 0, "parent_id", r.parentId,
                "user_id", r.userId, "user_realname", owner == null ? "" : owner.realname,
                "convert_state", r.imgCount > 0 ? 1 : 0, "result_url", r.imgCount > 0 ? dir + "/result" : "",
                "img_url", r.imgCount > 0 && kind(r.ext).equals("image") ? r.url : "", "img_count", r.imgCount,
                "downloads", r.downloads, "previews", r.previews, "share_state", r.shared ? 1 : 0,
                "book_code", r.bookCode, "book_name", r.bookName, "cata_code", r.cataCode, "cata_name", r.cataName);
    }

    private Map<String, Object> microRow(Micro m) {
        return map("id", m.id, "title", m.title, "file1", m.file1, "file_size", m.fileSize,
                "time_long", m.timeLong, "created_at", m.createdAt);
    }

    private Map<String, Object> shareRow(Share s) {
        Resource r = seed.resources.stream().filter(x -> x.id.equals(s.objectId)).findFirst().orElse(null);
        Micro m = seed.micros.stream().filter(x -> x.id.equals(s.objectId)).findFirst().orElse(null);
        int students = schoolClass(s.classId).students.size();
        return map("share_id", s.shareId, "share_batch_id", s.batchId, "id", s.objectId,
                "title", r != null ? r.title : m != null ? m.title : "",
                "file_url", r != null ? r.url : m != null ? m.file1 : "",
                "class_ids", s.classId, "class_names", s.className, "gmt_create", s.gmtCreate, "look_time", s.lookTime,
                "seen", 0, "unseen", students, "know", 0, "unknow", 0, "noFeedbackCount", students,
                "img_count", r == null ? 0 : r.imgCount, "result_url", "", "img_url", "", "create_type", 0);
    }

    private List<Map<String, Object>> folders(List<Resource> all, String parent, int level) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Resource r : all) {
            if (r.folder && r.parentId.equals(parent)) {
                list.add(map("id", r.id, "title", r.title, "level", level, "children", folders(all, r.id, level + 1)));
            }
        }
        return list;
    }

    private Resource resource(String id) {
        return seed.resources.stream().filter(r -> r.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.Failure(0, "资源不存在"));
    }

    private Store.SchoolClass schoolClass(String id) {
        return store.classes.stream().filter(c -> c.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.Failure(0, "班级不存在"));
    }

    private static void setChapter(Resource r, ApiServer.Call call) {
        r.bookCode = call.param("bookCode");
        r.bookName = call.param("bookName");
        r.cataCode = call.param("cataCode");
        r.cataName = call.param("cataName");
    }

    private static boolean matches(ApiServer.Call call, JsonObject o, String key) {
        return call.param(key).isEmpty() || call.param(key).equals(o.get(key).getAsString());
    }

    private static Map<String, Object> page(ApiServer.Call call, List<Map<String, Object>> rows) {
        int page = Math.max(1, parse(call.param("page"), 1));
        int limit = Math.max(1, parse(call.param("limit"), 10));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return map("page", page, "page_count", (rows.size() + limit - 1) / limit, "total_rows", rows.size(),
                "rows", rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<String> idList(String ids) {
        return Arrays.stream(ids.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
