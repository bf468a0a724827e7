/*
 * Stand-in for the school platform's account endpoints (a stub, not the real service): the captcha
 * app id, the safe id and SMS code of a mobile number (the code is printed, as an SMS gateway would
 * send it), registering a teacher by mobile, resetting a password by mobile, the regions, schools and
 * subjects the register steps list, and the validated-ticket and token sign-on answers: the regional
 * sign-on pages' tickets (issued by /sso/signIn, standing in for those pages' own sign-in, per region
 * ahjygl, jiangbei or jlwx) are validated to their teacher by validateTgt and
 * getUserInfoByJiangBeiTokenId / getUserInfoByJlwxTokenId.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountEndpoints {

    /** The captcha app id the app's auth page gets; a verified ticket starts with it. */
    static final String CAPTCHA_APP_ID = "captcha-app";

    /** A safe id's mobile, its SMS code, and whether the code was checked. */
    static final class Sms {
        String mobile;
        String code;
        boolean checked;
    }

    /** guid -> the SMS sent under it; read by tests as the phone would. */
    public static final Map<String, Sms> SMS = new ConcurrentHashMap<>();
    /** A regional sign-on ticket -> {region, teacher id}. */
    private static final Map<String, String[]> TICKETS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    /** The last SMS code sent to a mobile number, or null. */
    public static String lastCode(String mobile) {
        String code = null;
        for (Sms sms : SMS.values()) {
            if (mobile.equals(sms.mobile)) code = sms.code;
        }
        return code;
    }

    static void register(ApiServer server) {
        Store store = server.store;
        server.on("/base/verificationCode/getAppId", call -> CAPTCHA_APP_ID);
        server.on("/base/register/getsafetyid", call -> {
            String guid = UUID.randomUUID().toString();
            SMS.put(guid, new Sms());
            return guid;
        });
        server.on("/base/register/getNewSMSCodeByMobileNumber", call -> {
            Sms sms = SMS.get(call.require("guid"));
            if (sms == null) throw new ApiServer.Failure(0, "安全码无效");
            if (!call.require("verificationCode").startsWith(CAPTCHA_APP_ID + ".") || call.param("randstr").isEmpty()) {
                throw new ApiServer.Failure(0, "图形验证未通过");
            }
            String mobile = call.require("mobile");
            boolean registered = store.teacherByAccount(mobile) != null;
            if ("1".equals(call.param("isRegister")) && registered) throw new ApiServer.Failure(0, "该手机号已注册");
            if (!"1".equals(call.param("isRegister")) && !registered) throw new ApiServer.Failure(0, "该手机号未注册");
            sms.mobile = mobile;
            sms.code = String.format("%06d", RANDOM.nextInt(1_000_000));
            sms.checked = false;
            System.out.println("stand-in SMS to " + mobile + ": " + sms.code);
            return null;
        });
        server.on("/base/register/checkMobileCode", call -> {
            Sms sms = sent(call);
            if (!sms.code.equals(call.param("mobilecode"))) throw new ApiServer.Failure(0, "验证码错误");
            sms.checked = true;
            return null;
        });
        server.on("/base/register/registByMobile", call -> {
            Sms sms = checked(call);
            if (store.teacherByAccount(sms.mobile) != null) throw new ApiServer.Failure(0, "该手机号已注册");
            if (!store.school.id.equals(call.require("schoolId"))) throw new ApiServer.Failure(0, "学校不存在");
            Store.Teacher t = new Store.Teacher();
            t.id = "t" + (store.teachers.size() + 1) + "-" + sms.mobile;
            t.account = sms.mobile;
            t.mobile = sms.mobile;
            t.password = call.require("password");
            t.realname = call.require("realname");
            t.subjectid = call.require("subjectId");
            t.subjectName = subjectName(t.subjectid);
            t.phase = "2";
            store.teachers.add(t);
            SMS.remove(call.param("guid"));
            return null;
        });
        server.on("/base/register/resetPassWordByMobile", call -> {
            Sms sms = checked(call);
            String password = call.require("password");
            if (!password.equals(call.param("repassword"))) throw new ApiServer.Failure(0, "两次密码不一致");
            store.teacherByAccount(sms.mobile).password = password;
            SMS.remove(call.param("guid"));
            return null;
        });
        server.on("/base/baseclient/regionalQuery", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String parent = call.param("parentCode");
            if (parent.isEmpty()) {
                list.add(region("3201", "Nanjing"));
            } else if ("3201".equals(parent)) {
                list.add(region("320106", "Gulou"));
                list.add(region("320111", "Pukou"));
            }
            return list;
        });
        server.on("/base/baseclient/regionalSchoolList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("320106".equals(call.param("regionCode"))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("id", store.school.id);
                s.put("name", store.school.name);
                s.put("pinyinFirst", store.school.name.substring(0, 1));
                s.put("phaseName", "初中");
                s.put("level", "2");
                list.add(s);
            }
            return list;
        });
        server.on("/base/basesubject/getSubjectListByPhase", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("2".equals(call.param("phase"))) {
                for (String[] s : SUBJECTS) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", s[0]);
                    m.put("name", s[1]);
                    list.add(m);
                }
            }
            return list;
        });
        server.on("/sso/signIn", call -> {
            Store.Teacher t = store.teacherByAccount(call.require("account"));
            if (t == null || !t.password.equals(call.param("password"))) throw new ApiServer.Failure(0, "账号或密码错误");
            String ticket = UUID.randomUUID().toString();
            TICKETS.put(ticket, new String[]{call.require("region"), t.id});
            return ticket;
        });
        server.on("/base/baselogin/validateTgt", call -> ticketTeacher(store, "ahjygl", call.require("tgt")).id);
        server.on("/base/baselogin/getUserInfoByJiangBeiTokenId", call -> {
            Store.Teacher t = ticketTeacher(store, "jiangbei", call.require("tokenId"));
            return LoginEndpoints.user(store, t, store.newToken(t));
        });
        server.on("/base/baselogin/getUserInfoByJlwxTokenId", call -> {
            Store.Teacher t = ticketTeacher(store, "jlwx", call.require("tokenId"));
            return LoginEndpoints.user(store, t, store.newToken(t));
        });
        server.on("/public/commonPublic/getTechnicalSupport", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userMobile", "400-000-0000");
            list.add(m);
            return list;
        });
    }

    private static final String[][] SUBJECTS = {{"1", "Chinese"}, {"2", "Mathematics"}, {"3", "English"}};

    private static String subjectName(String id) {
        for (String[] s : SUBJECTS) {
            if (s[0].equals(id)) return s[1];
        }
        throw new ApiServer.Failure(0, "学科不存在");
    }

    private static Map<String, Object> region(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("areaName", name);
        return m;
    }

    /** The teacher a region's sign-on ticket was issued to. */
    private static Store.Teacher ticketTeacher(Store store, String region, String ticket) {
        String[] issued = TICKETS.get(ticket);
        if (issued == null || !issued[0].equals(region)) throw new ApiServer.Failure(0, "登录凭证无效");
        return store.teacherById(issued[1]);
    }

    /** The SMS sent under the request's guid to its mobile number. */
    private static Sms sent(ApiServer.Call call) {
        Sms sms = SMS.get(call.require("guid"));
        if (sms == null || sms.code == null || !sms.mobile.equals(call.require("mobile"))) {
            throw new ApiServer.Failure(0, "请先获取验证码");
        }
        return sms;
    }

    /** As sent, and its code already checked. */
    private static Sms checked(ApiServer.Call call) {
        Sms sms = sent(call);
        if (!sms.checked) throw new ApiServer.Failure(0, "验证码未校验");
        return sms;
    }
}
