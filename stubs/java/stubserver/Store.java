/*
 * Stand-in for the school platform's data (a stub, not the real service): the in-memory state of
 * the stand-in API server, seeded from stubs/data/school.json (a school, its teachers with their
 * accounts and passwords, classes with their students). Each area's endpoints read and change it.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    public static class School {
        public String id;
        public String name;
    }

    public static class Teacher {
        public String id;
        public String account;
        public String password;
        public String realname;
        public String mobile;
        public String subjectid;
        public String subjectName;
        public String phase;
        public String avatar = "";
    }

    public static class Student {
        public String id;
        public String account;
        public String password;
        public String realname;
    }

    public static class SchoolClass {
        public String id;
        public String name;
        public String grade;
        public String teacherId;
        public List<Student> students = new ArrayList<>();
    }

    public School school;
    public List<Teacher> teachers = new ArrayList<>();
    public List<SchoolClass> classes = new ArrayList<>();
    /** token -> teacher id, given out at login */
    public final transient Map<String, String> tokens = new ConcurrentHashMap<>();
    /** teacher id -> push device id bound to it */
    public final transient Map<String, String> devices = new ConcurrentHashMap<>();

    public static Store load(Path seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Store.class);
        }
    }

    public Teacher teacherById(String id) {
        for (Teacher t : teachers) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    /** A teacher signs in with the account or the mobile number. */
    public Teacher teacherByAccount(String account) {
        for (Teacher t : teachers) {
            if (t.account.equals(account) || account.equals(t.mobile)) return t;
        }
        return null;
    }

    public String newToken(Teacher teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacher.id);
        return token;
    }

    public List<SchoolClass> classesOf(Teacher teacher) {
        List<SchoolClass> list = new ArrayList<>();
        for (SchoolClass c : classes) {
            if (teacher.id.equals(c.teacherId)) list.add(c);
        }
        return list;
    }
}
