package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.StandInBackend.Refusal;

/**
 * Part of the stand-in backend (see StandInBackend): users, sign-in, auth codes, profiles and the
 * user's own content: head images, news and banners, areas, the version check, health archives
 * and their reports, family members, push messages, doctors for the chat and evaluations. Seeded
 * from accounts.json; the service agreement and privacy pages are served from there, the head
 * images, banners, report pages, report PDFs and the update package are made here and served with
 * putFile.
 */
public class Accounts {

    /** A registered user. The public fields are the keys of the app's UserBean. */
    public static class User {
        public String userId = "";
        public String tel = "";
        public String name = "";
        public String sex = "";
        public String picture = "";
        public String cid = "";
        public String homeTel = "";
        public String daId = "";
        public String areaId = "";
        public String idNo = "";
        public String provinceId = "";
        public String cityId = "";
        public String add = "";
        public String birthday = "";
        public String idMarriage = "";
        String password = "";
    }

    /** A health archive (健康档案) and the exams kept in it. */
    static class Archive {
        String id;
        String name;
        String tel;
        String idcardno;
        List<Exam> exams = new ArrayList<>();
    }

    static class Exam {
        String code;
        String date;
        String cid;
        boolean done;
        List<String> doctors = new ArrayList<>();
        List<Map<String, String>> labs = new ArrayList<>();
        List<Map<String, String>> stations;
    }

    static class Doctor {
        String id;
        String name;
        String depId;
        String depName;
        boolean consults;
        String color;
    }

    static class Evaluation {
        String userId;
        String doctorId;
        String level;
        String note;
        String datetime;
    }

    static class Message {
        String userId;
        String title;
        String content;
        String datetime;
    }

    private final StandInBackend backend;
    private final JsonObject data;
    private final Random random = new Random();

    // Tests read these from their own thread.
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** The code last sent to each phone. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Archive> archives = new LinkedHashMap<>();
    /** Archive ids of the family members each user has bound. */
    private final Map<String, Set<String>> bindings = new HashMap<>();
    private final Map<String, Doctor> doctors = new LinkedHashMap<>();
    /** Doctor id to the id of the user the doctor is serving. */
    private final Map<String, String> serving = new HashMap<>();
    private final List<Evaluation> evaluations;
    private final List<Message> messages;
    /** The feedback texts each user has sent. */
    private final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
    private int nextUserId = 10001;
    private int nextArchive = 1;
    private int avatarCount = 0;

    Accounts(StandInBackend backend) {
        this.backend = backend;
        data = StandInBackend.readData("accounts.json");

        for (Archive archive : StandInBackend.GSON.fromJson(data.get("archives"), Archive[].class)) {
            archives.put(archive.id, archive);
            nextArchive = Math.max(nextArchive, Integer.parseInt(archive.id.substring(2)) + 1);
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            User user = StandInBackend.GSON.fromJson(seed, User.class);
            user.picture = backend.putFile("head_" + user.userId + ".png",
                    Catalogue.solidPng(120, 120, seed.get("headColor").getAsString()));
            users.put(user.userId, user);
            bindings.put(user.userId, new LinkedHashSet<>(
                    Arrays.asList(StandInBackend.GSON.fromJson(seed.get("bound"), String[].class))));
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.userId) + 1);
        }
        for (Doctor doctor : StandInBackend.GSON.fromJson(data.get("doctors"), Doctor[].class)) {
            doctors.put(doctor.id, doctor);
        }
        evaluations = new ArrayList<>(Arrays.asList(
                StandInBackend.GSON.fromJson(data.get("evaluations"), Evaluation[].class)));
        messages = new ArrayList<>(Arrays.asList(StandInBackend.GSON.fromJson(data.get("messages"), Message[].class)));

        for (Map.Entry<String, JsonElement> page : data.getAsJsonObject("pages").entrySet()) {
            backend.putFile(page.getKey(), page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }

        on("common!login", this::login);
        on("common!sendAuthcode", this::sendAuthcode);
        on("common!regist", this::regist);
        on("common!forgetPassword", this::forgetPassword);
        on("common!modifyPassword", this::modifyPassword);
        on("common!changeTel", this::changeTel);
        on("common!feedback", this::feedback);
        on("common!getPersonInfo", this::getPersonInfo);
        on("common!editPersonInfo", this::editPersonInfo);
        on("common!changeAvatar", this::changeAvatar);
        on("common!getAds", this::getAds);
        on("common!getInformationList", this::getInformationList);
        on("common!getVersionInfo", this::getVersionInfo);
        on("common!getAreaList", this::getAreaList);
        on("common!allotService", this::allotService);
        on("common!endService", this::endService);
        on("mine!getPushMsgList", this::getPushMsgList);
        on("mine!getBindList", this::getBindList);
        on("mine!getBindCode", this::getBindCode);
        on("mine!bindArchive", this::bindArchive);
        on("mine!getInspectList", this::getInspectList);
        on("mine!getReportUrl", this::getReportUrl);
        on("medical!getArchiveList", this::getArchiveList);
        on("medical!savePj", this::rateConsultation);
        on("mine!getPjList", this::getPjList);
        on("mine!savePj", this::savePj);
        on("medical!getMeidcalStateList", this::getMeidcalStateList);
    }

    /** True when code is the one last sent to tel by common!sendAuthcode (or mine!getBindCode). */
    public boolean checkAuthCode(String tel, String code) {
        return tel != null && code != null && code.equals(codes.get(tel));
    }

    /** The code last sent to tel: what the user reads in the text message. */
    public String sentCode(String tel) {
        return codes.get(tel);
    }

    /** The feedback texts the user has sent, oldest first. */
    public List<String> feedbackOf(String userId) {
        return feedback.getOrDefault(userId, Collections.<String>emptyList());
    }

    /** The user with this id, or null. */
    public User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    private void on(String name, StandInBackend.Action action) {
        backend.register(name, action);
    }

    // ---- sign-in and credentials ----

    private Object login(Map<String, String> p) throws Refusal {
        User user = byTel(p.get("tel"));
        if (user == null) {
            throw new Refusal("该手机号尚未注册");
        }
        if (!user.password.equals(p.get("password"))) {
            throw new Refusal("密码错误");
        }
        return profile(user);
    }

    private Object sendAuthcode(Map<String, String> p) {
        issueCode(p.get("tel"));
        return "验证码已发送";
    }

    private Object regist(Map<String, String> p) throws Refusal {
        String tel = p.get("tel");
        if (!checkAuthCode(tel, p.get("authCode"))) {
            throw new Refusal("验证码错误");
        }
        if (byTel(tel) != null) {
            throw new Refusal("该手机号已注册");
        }
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.tel = tel;
        user.password = p.get("password");
        users.put(user.userId, user);
        bindings.put(user.userId, new LinkedHashSet<String>());
        addMessage(user.userId, "欢迎使用", "欢迎注册成为会员，请完善个人信息。");
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("id", user.userId);
        answer.put("tel", user.tel);
        answer.put("password", user.password);
        return answer;
    }

    private Object forgetPassword(Map<String, String> p) throws Refusal {
        String tel = p.get("tel");
        if (!checkAuthCode(tel, p.get("authCode"))) {
            throw new Refusal("验证码错误");
        }
        User user = byTel(tel);
        if (user == null) {
            throw new Refusal("该手机号尚未注册");
        }
        user.password = p.get("password");
        return "密码已重置，请用新密码登录";
    }

    private Object modifyPassword(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        if (!user.password.equals(p.get("password"))) {
            throw new Refusal("原密码错误");
        }
        user.password = p.get("newPassword");
        return "密码修改成功";
    }

    private Object changeTel(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        String tel = p.get("tel");
        if (!checkAuthCode(user.tel, p.get("oldAuthCode")) || !checkAuthCode(tel, p.get("authCode"))) {
            throw new Refusal("验证码错误");
        }
        User other = byTel(tel);
        if (other != null && other != user) {
            throw new Refusal("该手机号已被其他账号使用");
        }
        user.tel = tel;
        return "手机号已更换";
    }

    private Object feedback(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        if (p.get("content").trim().isEmpty()) {
            throw new Refusal("请输入反馈内容");
        }
        feedback.computeIfAbsent(user.userId, id -> new ArrayList<>()).add(p.get("content").trim());
        return "感谢您的反馈，我们会尽快处理";
    }

    // ---- profile ----

    private Object getPersonInfo(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        Map<String, String> bean = profile(user);
        // Here cname is the city's name, beside the province's (pname) and the district's (aname).
        bean.put("cname", areaName(user.cityId));
        return bean;
    }

    private Object editPersonInfo(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        user.name = p.get("name");
        user.sex = p.get("sex");
        user.idNo = p.get("idNo");
        user.provinceId = p.get("provinceId");
        user.cityId = p.get("cityId");
        user.areaId = p.get("areaId");
        user.add = p.get("add");
        user.idMarriage = p.get("idMarriage");
        user.birthday = p.get("birthday");
        user.cid = p.get("cid");
        if (!archives.containsKey(user.daId)) {
            // An archive the centre already keeps for this identity number is taken over;
            // otherwise a new, empty one is opened.
            Archive archive = null;
            for (Archive a : archives.values()) {
                if (!user.idNo.isEmpty() && a.idcardno.equalsIgnoreCase(user.idNo)) {
                    archive = a;
                }
            }
            if (archive == null) {
                archive = new Archive();
                archive.id = String.format("DA%04d", nextArchive++);
                archive.name = user.name;
                archive.tel = user.tel;
                archive.idcardno = user.idNo;
                archives.put(archive.id, archive);
            }
            user.daId = archive.id;
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("daId", user.daId);
        return answer;
    }

    private Object changeAvatar(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        byte[] image = Base64.getMimeDecoder().decode(p.get("picture"));
        boolean isPng = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P';
        user.picture = backend.putFile("head_" + user.userId + "_" + (++avatarCount)
                + (isPng ? ".png" : ".jpg"), image);
        return user.picture;
    }

    private Map<String, String> profile(User user) {
        Map<String, String> bean = new LinkedHashMap<>();
        String centre = backend.catalogue.centreName(user.cid);
        bean.put("userId", user.userId);
        bean.put("tel", user.tel);
        bean.put("name", user.name);
        bean.put("sex", user.sex);
        bean.put("picture", user.picture);
        bean.put("cid", user.cid);
        // cname is the centre's name, as everywhere the app keeps it beside cid.
        bean.put("cname", centre);
        bean.put("homeTel", user.homeTel);
        bean.put("daId", user.daId);
        bean.put("areaId", user.areaId);
        bean.put("idNo", user.idNo);
        bean.put("provinceId", user.provinceId);
        bean.put("cityId", user.cityId);
        bean.put("pname", areaName(user.provinceId));
        bean.put("aname", areaName(user.areaId));
        bean.put("add", user.add);
        bean.put("birthday", user.birthday);
        bean.put("idMarriage", user.idMarriage);
        bean.put("fzx", centre);
        return bean;
    }

    // ---- home content, areas, version ----

    private Object getAds(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("loc").getAsString().equals(p.get("loc"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("url", backend.putFile("ad_" + ad.get("id").getAsString() + ".png",
                        Catalogue.solidPng(640, 260, ad.get("color").getAsString())));
                rows.add(row);
            }
        }
        return rows;
    }

    private Object getInformationList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject news = element.getAsJsonObject();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("title", news.get("title").getAsString());
            row.put("releaseDate", news.get("releaseDate").getAsString());
            row.put("brief", news.get("brief").getAsString());
            row.put("content", "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + news.get("title").getAsString() + "</h3><p>" + news.get("releaseDate").getAsString()
                    + "</p><p>" + news.get("brief").getAsString() + "</p></body></html>");
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    private Object getVersionInfo(Map<String, String> p) {
        JsonObject version = data.getAsJsonObject("version");
        String verCode = version.get("verCode").getAsString();
        String versionName = version.get("versionName").getAsString();
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("url", backend.putFile("zkgj_" + versionName + ".apk", updatePackage(versionName, verCode)));
        answer.put("verCode", verCode);
        answer.put("updateFlag", version.get("updateFlag").getAsString());
        answer.put("verInfo", version.get("verInfo").getAsString());
        return answer;
    }

    private Object getAreaList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("areas")) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("pid").getAsString().equals(p.get("pid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", area.get("id").getAsString());
                row.put("name", area.get("name").getAsString());
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- doctor consultation ----

    private Object allotService(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        Doctor chosen = null;
        for (Doctor doctor : doctors.values()) {
            if (doctor.consults && user.userId.equals(serving.get(doctor.id))) {
                chosen = doctor;
            }
        }
        for (Doctor doctor : doctors.values()) {
            if (chosen == null && doctor.consults && !serving.containsKey(doctor.id)) {
                chosen = doctor;
            }
        }
        if (chosen == null) {
            throw new Refusal("医生繁忙，暂无空闲医生");
        }
        serving.put(chosen.id, user.userId);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("serviceId", chosen.id);
        answer.put("name", chosen.name);
        answer.put("picture", backend.putFile("doctor_" + chosen.id + ".png",
                Catalogue.solidPng(120, 120, chosen.color)));
        return answer;
    }

    private Object endService(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        String doctorId = p.get("serviceId");
        if (user.userId.equals(serving.get(doctorId))) {
            serving.remove(doctorId);
        }
        return "服务已结束";
    }

    private Object rateConsultation(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        if (!doctors.containsKey(p.get("doctorId"))) {
            throw new Refusal("医生不存在");
        }
        keepEvaluation(user.userId, p.get("doctorId"), p.get("level"), p.get("content").trim());
        return "评价成功，感谢您的反馈";
    }

    // ---- messages ----

    private Object getPushMsgList(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        List<Message> own = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId.equals(user.userId)) {
                own.add(message);
            }
        }
        Collections.sort(own, (a, b) -> b.datetime.compareTo(a.datetime));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Message message : own) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("title", message.title);
            row.put("content", message.content);
            row.put("datetime", message.datetime);
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    // ---- family members ----

    private Object getBindList(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : bindings.get(user.userId)) {
            Archive archive = archives.get(id);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("name", archive.name);
            row.put("tel", archive.tel);
            row.put("idcardno", archive.idcardno);
            rows.add(row);
        }
        return StandInBackend.page(rows, p);
    }

    private Object getBindCode(Map<String, String> p) throws Refusal {
        userOf(p);
        Archive found = null;
        for (Archive archive : archives.values()) {
            if (archive.name.equals(p.get("name")) && archive.tel.equals(p.get("tel"))
                    && archive.idcardno.equalsIgnoreCase(p.get("idcardno"))) {
                found = archive;
            }
        }
        if (found == null) {
            throw new Refusal("未找到该档案，请核对姓名、手机号和身份证号");
        }
        Map<String, String> answer = new LinkedHashMap<>();
        issueCode(found.tel);
        answer.put("id", found.id);
        return answer;
    }

    private Object bindArchive(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        Archive archive = archives.get(p.get("archiveId"));
        if (archive == null) {
            throw new Refusal("档案不存在");
        }
        if (!archive.tel.equals(p.get("tel")) || !checkAuthCode(archive.tel, p.get("code"))) {
            throw new Refusal("验证码错误");
        }
        bindings.get(user.userId).add(archive.id);
        addMessage(user.userId, "家庭成员绑定成功", "您已绑定" + archive.name + "的健康档案。");
        return "绑定成功";
    }

    // ---- exams, reports, progress ----

    private Object getInspectList(Map<String, String> p) throws Refusal {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Archive archive : archivesOf(userOf(p))) {
            Exam latest = null;
            for (Exam exam : archive.exams) {
                if (exam.done && (latest == null || exam.date.compareTo(latest.date) > 0)) {
                    latest = exam;
                }
            }
            if (latest != null) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("patientcode", latest.code);
                row.put("patientname", archive.name);
                rows.add(row);
            }
        }
        return rows;
    }

    private Object getReportUrl(Map<String, String> p) throws Refusal {
        for (Archive archive : archivesOf(userOf(p))) {
            for (Exam exam : archive.exams) {
                if (exam.done && exam.code.equals(p.get("patientCode"))) {
                    return backend.putFile("lab_" + exam.code + ".html",
                            labPage(archive, exam).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        throw new Refusal("暂无检验报告");
    }

    private Object getArchiveList(Map<String, String> p) throws Refusal {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Archive archive : archivesOf(userOf(p))) {
            for (Exam exam : archive.exams) {
                if (exam.done) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("code", exam.code);
                    row.put("name", archive.name);
                    row.put("datetime", exam.date);
                    row.put("pdfurl", backend.putFile("report_" + exam.code + ".pdf", reportPdf(archive, exam)));
                    rows.add(row);
                }
            }
        }
        Collections.sort(rows, (a, b) -> b.get("datetime").compareTo(a.get("datetime")));
        return StandInBackend.page(rows, p);
    }

    private Object getMeidcalStateList(Map<String, String> p) throws Refusal {
        Archive archive = archives.get(userOf(p).daId);
        Exam latest = null;
        if (archive != null) {
            for (Exam exam : archive.exams) {
                if (latest == null || exam.date.compareTo(latest.date) > 0) {
                    latest = exam;
                }
            }
        }
        if (latest == null) {
            throw new Refusal("暂无体检信息");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        if (latest.stations != null) {
            for (Map<String, String> station : latest.stations) {
                rows.add(new LinkedHashMap<>(station));
            }
        } else {
            // A finished exam passed every station on its day.
            for (JsonElement name : data.getAsJsonArray("stationNames")) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("name", name.getAsString());
                row.put("datetime", latest.date);
                rows.add(row);
            }
        }
        int passed = 0;
        for (Map<String, String> row : rows) {
            if (!row.get("datetime").isEmpty()) {
                passed++;
            }
        }
        for (Map<String, String> row : rows) {
            // flg: how many stations of the exam are passed (the screen marks steps 3 to flg done)
            row.put("flg", String.valueOf(passed));
        }
        return rows;
    }

    // ---- evaluations ----

    private Object getPjList(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        List<Map<String, String>> rows = new ArrayList<>();
        if ("1".equals(p.get("type"))) {
            List<Evaluation> others = new ArrayList<>();
            for (Evaluation e : evaluations) {
                if (!e.userId.equals(user.userId)) {
                    others.add(e);
                }
            }
            Collections.sort(others, (a, b) -> b.datetime.compareTo(a.datetime));
            for (Evaluation e : others) {
                rows.add(evaluationRow(e.userId, doctors.get(e.doctorId), e.datetime, e));
            }
        } else {
            // The user's own doctors, from the latest exam where each was seen.
            Map<String, String> seen = new LinkedHashMap<>();
            for (Exam exam : ownExamsNewestFirst(user)) {
                for (String doctorId : exam.doctors) {
                    if (!seen.containsKey(doctorId)) {
                        seen.put(doctorId, exam.date);
                    }
                }
            }
            for (Map.Entry<String, String> entry : seen.entrySet()) {
                rows.add(evaluationRow(user.userId, doctors.get(entry.getKey()), entry.getValue(),
                        ownEvaluation(user.userId, entry.getKey())));
            }
        }
        return StandInBackend.page(rows, p);
    }

    private Object savePj(Map<String, String> p) throws Refusal {
        User user = userOf(p);
        String doctorId = p.get("doctorId");
        boolean seen = false;
        for (Exam exam : ownExamsNewestFirst(user)) {
            seen |= exam.doctors.contains(doctorId);
        }
        if (!seen) {
            throw new Refusal("没有该医生的就诊记录");
        }
        String level = p.get("level");
        if (!level.matches("[1-5]")) {
            throw new Refusal("请输入星级");
        }
        String content = p.get("content").trim();
        if (content.isEmpty()) {
            throw new Refusal("请填写您对医生的评价");
        }
        keepEvaluation(user.userId, doctorId, level, content);
        return "评价成功";
    }

    /** The user's rating of the doctor, replacing an earlier one. */
    private void keepEvaluation(String userId, String doctorId, String level, String content) {
        Evaluation own = ownEvaluation(userId, doctorId);
        if (own == null) {
            own = new Evaluation();
            own.userId = userId;
            own.doctorId = doctorId;
            evaluations.add(own);
        }
        own.level = level;
        own.note = content;
        own.datetime = StandInBackend.now().substring(0, 10);
    }

    private Map<String, String> evaluationRow(String userId, Doctor doctor, String date, Evaluation e) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("pjid", "PJ" + userId + "-" + doctor.id);
        row.put("doctorId", doctor.id);
        row.put("doctorName", doctor.name);
        row.put("depId", doctor.depId);
        row.put("depName", doctor.depName);
        row.put("datetime", date);
        row.put("month", date.substring(5, 7) + "月");
        row.put("level", e == null ? "0" : e.level);
        row.put("note", e == null ? "" : e.note);
        return row;
    }

    private Evaluation ownEvaluation(String userId, String doctorId) {
        for (Evaluation e : evaluations) {
            if (e.userId.equals(userId) && e.doctorId.equals(doctorId)) {
                return e;
            }
        }
        return null;
    }

    // ---- helpers ----

    private User userOf(Map<String, String> p) throws Refusal {
        User user = user(p.get("id"));
        if (user == null) {
            throw new Refusal("用户不存在，请重新登录");
        }
        return user;
    }

    private User byTel(String tel) {
        for (User user : users.values()) {
            if (user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }

    private String issueCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        return code;
    }

    /** The user's own archive, then the archives of the bound family members. */
    private List<Archive> archivesOf(User user) {
        List<Archive> list = new ArrayList<>();
        if (archives.containsKey(user.daId)) {
            list.add(archives.get(user.daId));
        }
        for (String id : bindings.get(user.userId)) {
            if (!id.equals(user.daId)) {
                list.add(archives.get(id));
            }
        }
        return list;
    }

    private List<Exam> ownExamsNewestFirst(User user) {
        List<Exam> list = new ArrayList<>();
        Archive archive = archives.get(user.daId);
        if (archive != null) {
            for (Exam exam : archive.exams) {
                if (exam.done) {
                    list.add(exam);
                }
            }
        }
        Collections.sort(list, (a, b) -> b.date.compareTo(a.date));
        return list;
    }

    private void addMessage(String userId, String title, String content) {
        Message message = new Message();
        message.userId = userId;
        message.title = title;
        message.content = content;
        message.datetime = StandInBackend.now();
        messages.add(message);
    }

    private String areaName(String id) {
        for (JsonElement element : data.getAsJsonArray("areas")) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("id").getAsString().equals(id)) {
                return area.get("name").getAsString();
            }
        }
        return "";
    }

    // ---- files made here ----

    /** The lab report page of one exam, with each result marked against its reference range. */
    private String labPage(Archive archive, Exam exam) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"><title>检验报告</title></head><body>")
                .append("<h3>检验报告</h3><p>姓名：").append(archive.name)
                .append("　体检号：").append(exam.code)
                .append("　日期：").append(exam.date)
                .append("</p><p>").append(backend.catalogue.centreName(exam.cid)).append("</p>")
                .append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">")
                .append("<tr><th>项目</th><th>代号</th><th>结果</th><th>单位</th><th>参考范围</th><th>提示</th></tr>");
        for (Map<String, String> lab : exam.labs) {
            html.append("<tr><td>").append(lab.get("name")).append("</td><td>").append(lab.get("code"))
                    .append("</td><td>").append(lab.get("result")).append("</td><td>").append(lab.get("unit"))
                    .append("</td><td>").append(lab.get("range")).append("</td><td>").append(flag(lab))
                    .append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /** "↑" above the range, "↓" below it, "" inside. */
    private static String flag(Map<String, String> lab) {
        String[] range = lab.get("range").split("-");
        double result = Double.parseDouble(lab.get("result"));
        if (result > Double.parseDouble(range[1])) {
            return "↑";
        }
        return result < Double.parseDouble(range[0]) ? "↓" : "";
    }

    /** A one-page PDF of the exam report (ASCII text in a standard font). */
    private byte[] reportPdf(Archive archive, Exam exam) {
        List<String> lines = new ArrayList<>();
        lines.add("Health Examination Report");
        lines.add("Exam code: " + exam.code);
        lines.add("Exam date: " + exam.date);
        lines.add("Archive: " + archive.id + "   Centre id: " + exam.cid);
        lines.add("");
        for (Map<String, String> lab : exam.labs) {
            String flag = flag(lab);
            lines.add(lab.get("code") + "   " + lab.get("result") + " " + lab.get("unit")
                    + "   (" + lab.get("range") + ")" + (flag.equals("↑") ? "  H" : flag.equals("↓") ? "  L" : ""));
        }
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 20 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                        + "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The update package: a zip naming the version it carries. */
    private static byte[] updatePackage(String versionName, String verCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionName=" + versionName + "\nversionCode=" + verCode + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
