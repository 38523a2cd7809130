/*
 * The endpoints of the stand-in backend (see StandInServer): one method per path under
 * "/chinadeaf-api/", answering from and writing to the server's in-memory data tree. Callers hold
 * the server's lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Endpoints {
    /** Offstate values: 1 缺勤, 2 请假, 3 出勤, 4 节假日, 5 未签到 (a day without a record). */
    private static final int PRESENT = 3;
    private static final int NOT_SIGNED = 5;
    /** A revoked sign-in (type 1) marks the student absent, the state the app then shows. */
    private static final int ABSENT = 1;
    /** Teach record state 7 = 删除. */
    private static final String DELETED = "7";
    /** Reachable without a token: the Kotlin client sends none on these. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "api/teacherLogin/login", "upload/token", "api/contacts/queryDocumentById"));
    private static final String[] PLAN_FIELDS = {"monthPlanId", "classId", "className", "planDate", "monthTitle",
            "titleDesc", "monthTarget", "environment", "homeEducation", "createTeacherId", "createTeacherName",
            "createTime", "updateTime", "status"};
    private static final String[] CONSULT_FIELDS = {"consultId", "parentId", "parentName", "question", "questionDate",
            "answer", "answerDate"};
    private static final String[] MESSAGE_FIELDS = {"msgId", "msgTitle", "msgContent", "createDate", "isRead"};

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A refused request: becomes {"code": code, "message": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** Parameters from the query string (or a form body), then from a JSON body. */
    static final class Req {
        private final Map<String, List<String>> query;
        private final JsonObject body;
        String operatorId;

        Req(Map<String, List<String>> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        List<String> all(String key) {
            List<String> values = query.get(key);
            return values == null ? Collections.<String>emptyList() : values;
        }

        String get(String key) {
            for (String v : all(key)) {
                if (!v.isEmpty()) {
                    return v;
                }
            }
            return body == null ? null : str(body, key);
        }

        String need(String key) {
            String v = get(key);
            if (blank(v)) {
                throw new Fail("101", "缺少参数：" + key);
            }
            return v.trim();
        }

        int number(String key, int fallback) {
            String v = get(key);
            if (blank(v)) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("101", "参数格式错误：" + key + "=" + v);
            }
        }

        LocalDate day(String key) {
            LocalDate day = Dates.day(need(key));
            if (day == null) {
                throw new Fail("101", "日期格式错误：" + key + "=" + get(key));
            }
            return day;
        }
    }

    private final StandInServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    Endpoints(StandInServer server) {
        this.server = server;
        routes.put("api/teacherLogin/login", this::login);
        routes.put("upload/token", r -> ok("获取成功", new JsonPrimitive(server.qiniu.uploadToken())));
        routes.put("api/homework/queryTeachClass", this::queryTeachClass);
        routes.put("api/dayOffStudent/queryDayoffByClass", this::queryDayoffByClass);
        routes.put("api/dayOffStudent/setStudentDayOffState", this::setStudentDayOffState);
        routes.put("api/dayOffStudent/queryDayoffByStudent", this::queryDayoffByStudent);
        routes.put("api/dayOffTeacher/save", this::saveTeacherLeave);
        routes.put("api/homework/queryStudentByClassId", this::queryStudentByClassId);
        routes.put("api/homework/queryTeachStudent", this::queryTeachStudent);
        routes.put("api/homework/saveHomeWork", this::saveHomeWork);
        routes.put("api/homework/queryHomeworkList", this::queryHomeworkList);
        routes.put("api/homework/queryHomeworkDetail", this::queryHomeworkDetail);
        routes.put("api/homework/queryFeedbackDetail", r -> ok("查询成功", blank(r.get("feedbackId")) ? null
                : need("feedback", "feedbackId", r.get("feedbackId").trim(), "反馈不存在").deepCopy()));
        routes.put("api/homework/saveStudent", this::saveStudent);
        routes.put("api/menu/queryMenus", this::queryMenus);
        routes.put("api/expertOnline/getExpertOnlineStatus", this::getOnlineStatus);
        routes.put("api/expertOnline/setOnline", this::setOnline);
        routes.put("api/classTeachingPlan/queryClassTeachingMonthPlanList", this::queryClassPlans);
        routes.put("api/classTeachingPlan/queryClassTeachingMonthPlanListByOperator", this::queryClassPlansByOperator);
        routes.put("api/classTeachingPlan/queryTeachingMonthPlan", this::queryMonthPlan);
        routes.put("api/teachPlan/queryTeachPlanList", this::queryTeachPlanList);
        routes.put("api/teachPlan/customTeachRecordListData", this::queryTeachRecords);
        routes.put("api/teachPlan/deleteTeachRecord", this::deleteTeachRecord);
        routes.put("api/teachPlan/queryTeachPlans", this::queryTeachPlans);
        routes.put("api/student/isFinishFirst", r -> ok("查询成功", new JsonPrimitive(
                bool(need("students", "studentId", r.need("studentId"), "学生不存在"), "firstAssessFinished"))));
        routes.put("api/workLog/queryWorkLogList", this::queryWorkLogs);
        routes.put("api/workLog/delWorklog", this::deleteWorkLog);
        routes.put("api/contacts/queryDocumentById", this::queryDocument);
        routes.put("api/contacts/queryClassContacts", this::queryClassContacts);
        routes.put("api/message/doctPanel", this::doctPanel);
        routes.put("api/message/messageList", this::messageList);
        routes.put("api/message/doctConsultList", this::consultList);
        routes.put("api/message/answerConsult", this::answerConsult);
        routes.put("api/order/getOrgs", this::getOrgs);
        routes.put("api/order/getDoctsByOrgId", this::getDoctors);
        routes.put("api/order/getDoctSchedule", this::getSchedule);
        routes.put("api/order/add", this::addOrder);
    }

    /** The reply for an endpoint, or null when there is no such endpoint. */
    JsonObject dispatch(String endpoint, Req r) {
        Handler handler = routes.get(endpoint);
        if (handler == null) {
            return null;
        }
        try {
            if (!OPEN.contains(endpoint)) {
                r.operatorId = server.tokenOwner(r.all("token"));
                if (r.operatorId == null || profile(r.operatorId) == null) {
                    return fail("8000", "登录已失效，请重新登录");
                }
            }
            return handler.handle(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    // ---------------------------------------------------------------- login, menus, online status

    private JsonObject login(Req r) {
        String user = r.get("userName");
        String password = r.get("password");
        if (blank(user) || blank(password)) {
            throw new Fail("101", "账号或密码不能为空");
        }
        for (JsonObject teacher : rows("teachers")) {
            JsonObject profile = teacher.getAsJsonObject("profile");
            if (user.equals(str(teacher, "userName")) || user.equals(str(profile, "operatorCode"))) {
                if (!password.equals(str(teacher, "password"))) {
                    break;
                }
                JsonObject reply = profile.deepCopy();
                reply.addProperty("token", server.issueToken(str(profile, "operatorId")));
                return ok("登录成功", reply);
            }
        }
        throw new Fail("101", "用户名或密码错误");
    }

    private JsonObject queryMenus(Req r) {
        String code = r.need("operatorCode");
        for (JsonObject teacher : rows("teachers")) {
            if (code.equals(str(teacher.getAsJsonObject("profile"), "operatorCode")) || code.equals(str(teacher, "userName"))) {
                List<JsonObject> menus = objects(teacher.getAsJsonArray("menus"));
                // with isPad, the device's menus as the old CommFragment picked them: a pad drops the phone twins of
                // its _PAD pages, a phone drops every _PAD page
                String isPad = r.get("isPad");
                if (isPad != null) {
                    menus.removeIf(m -> Boolean.parseBoolean(isPad)
                            ? Arrays.asList("teachPlan", "teachingplan").contains(str(m, "appMenuCode"))
                            : str(m, "appMenuCode").endsWith("_PAD"));
                }
                menus.sort(Comparator.comparingInt(m -> Integer.parseInt(str(m, "menuOrder"))));
                return ok("查询成功", array(menus, "appMenuId", "appMenuCode", "appMenuName", "menuOrder", "menuType", "umMenuId"));
            }
        }
        throw new Fail("101", "用户不存在：" + code);
    }

    private JsonObject expert(String id) {
        JsonObject expert = profile(id);
        if (expert == null) {
            expert = find("doctors", "operatorId", id);
        }
        if (expert == null) {
            throw new Fail("101", "专家不存在");
        }
        return expert;
    }

    private JsonObject getOnlineStatus(Req r) {
        String status = str(expert(r.need("expertId")), "onlineStatus");
        return ok("查询成功", new JsonPrimitive("1".equals(status) ? "1" : "0"));
    }

    private JsonObject setOnline(Req r) {
        String id = r.need("expertId");
        String status = r.need("onlineStatus");
        JsonObject expert = expert(id);
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new Fail("101", "在线状态只能是1（在线）或0（离线）");
        }
        if (!id.equals(r.operatorId)) {
            throw new Fail("101", "只能设置本人的在线状态");
        }
        expert.addProperty("onlineStatus", status);
        expert.addProperty("statusTime", Dates.now());
        return ok("1".equals(status) ? "已设置为在线" : "已设置为离线", new JsonPrimitive(status));
    }

    // ---------------------------------------------------------------- classes, students, attendance

    private JsonObject queryTeachClass(Req r) {
        String teacherId = r.need("teacherId");
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("classes")) {
            if (contains(c.getAsJsonArray("teacherIds"), teacherId)) {
                list.add(pick(c, "classId", "className"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("classList", list);
        return ok("查询成功", data);
    }

    private List<JsonObject> studentsOfClass(String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : rows("students")) {
            if (classId.equals(str(s, "classId"))) {
                list.add(s);
            }
        }
        return list;
    }

    private static JsonObject studentList(List<JsonObject> students) {
        JsonObject data = new JsonObject();
        data.add("studentList", array(students, "studentId", "studentName", "teacherId", "classId"));
        return data;
    }

    private JsonObject queryStudentByClassId(Req r) {
        String classId = need("classes", "classId", r.need("classId"), "班级不存在").get("classId").getAsString();
        return ok("查询成功", studentList(studentsOfClass(classId)));
    }

    private JsonObject queryTeachStudent(Req r) {
        String teacherId = r.need("teacherId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : rows("students")) {
            if (teacherId.equals(str(s, "teacherId"))) {
                list.add(s);
            }
        }
        return ok("查询成功", studentList(list));
    }

    private JsonObject attendanceRecord(String studentId, String date) {
        for (JsonObject a : rows("attendance")) {
            if (studentId.equals(str(a, "studentId")) && date.equals(str(a, "date"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject attendanceRow(JsonObject student, LocalDate day) {
        String studentId = str(student, "studentId");
        JsonObject record = attendanceRecord(studentId, day.toString());
        JsonObject row = new JsonObject();
        row.addProperty("esDayoffStudentInfoId", record != null ? str(record, "esDayoffStudentInfoId")
                : studentId + "-" + day.toString().replace("-", ""));
        row.addProperty("studentId", studentId);
        row.addProperty("studentName", str(student, "studentName"));
        row.addProperty("classId", str(student, "classId"));
        row.addProperty("date", day.toString());
        row.addProperty("offState", record != null ? record.get("offState").getAsInt() : NOT_SIGNED);
        if (record != null && record.has("remark")) {
            row.add("remark", record.get("remark"));
        }
        return row;
    }

    private JsonObject queryDayoffByClass(Req r) {
        JsonObject cls = need("classes", "classId", r.need("classId"), "班级不存在");
        LocalDate day = r.day("date");
        JsonArray list = new JsonArray();
        for (JsonObject s : studentsOfClass(str(cls, "classId"))) {
            list.add(attendanceRow(s, day));
        }
        return ok("查询成功", list);
    }

    private JsonObject setStudentDayOffState(Req r) {
        JsonObject cls = need("classes", "classId", r.need("createId"), "班级不存在");
        String studentId = !blank(r.get("qrCode")) ? r.get("qrCode").trim() : r.need("studentId");
        LocalDate day = r.day("date");
        int type = r.number("type", -1);
        JsonObject student = need("students", "studentId", studentId, "未找到该学生：" + studentId);
        if (!str(cls, "classId").equals(str(student, "classId"))) {
            throw new Fail("101", str(student, "studentName") + "不是" + str(cls, "className") + "的学生");
        }
        if (day.isAfter(Dates.today())) {
            throw new Fail("101", "不能修改未来日期的考勤");
        }
        JsonObject record = attendanceRecord(studentId, day.toString());
        int current = record == null ? NOT_SIGNED : record.get("offState").getAsInt();
        int next;
        if (type == 3) {
            next = PRESENT;
        } else if (type == 1) {
            if (current != PRESENT) {
                throw new Fail("101", str(student, "studentName") + "当前不是出勤状态，无需撤销");
            }
            next = ABSENT;
        } else {
            throw new Fail("101", "不支持的考勤类型：" + r.get("type"));
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("esDayoffStudentInfoId", newId());
            record.addProperty("studentId", studentId);
            record.addProperty("classId", str(cls, "classId"));
            record.addProperty("date", day.toString());
            table("attendance").add(record);
        }
        record.addProperty("offState", next);
        record.addProperty("updateId", r.operatorId);
        record.addProperty("updateDate", Dates.now());
        return ok(next == PRESENT ? "签到成功" : "已撤销签到", attendanceRow(student, day));
    }

    private JsonObject queryDayoffByStudent(Req r) {
        JsonObject student = need("students", "studentId", r.need("studentId"), "学生不存在");
        YearMonth month = blank(r.get("date")) ? YearMonth.now() : Dates.month(r.get("date"));
        if (month == null) {
            throw new Fail("101", "日期格式错误：date=" + r.get("date"));
        }
        JsonArray list = new JsonArray();
        LocalDate last = month.atEndOfMonth().isAfter(Dates.today()) ? Dates.today() : month.atEndOfMonth();
        for (LocalDate d = month.atDay(1); !d.isAfter(last); d = d.plusDays(1)) {
            list.add(attendanceRow(student, d));
        }
        return ok("查询成功", list);
    }

    private JsonObject saveTeacherLeave(Req r) {
        String teacherId = r.need("teacherId");
        JsonObject profile = profile(teacherId);
        if (profile == null) {
            throw new Fail("101", "教师不存在");
        }
        if (blank(r.get("remark"))) {
            throw new Fail("101", "请假原因不能为空");
        }
        LocalDate start = r.day("dateStart");
        LocalDate end = r.day("dateEnd");
        if (start.isAfter(end)) {
            throw new Fail("101", "结束日期不能早于开始日期");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("dayoffTeacherId", newId());
        leave.addProperty("teacherId", teacherId);
        leave.addProperty("teacherName", str(profile, "operatorName"));
        leave.addProperty("createId", blank(r.get("createId")) ? r.operatorId : r.get("createId"));
        leave.addProperty("dateStart", start.toString());
        leave.addProperty("dateEnd", end.toString());
        leave.addProperty("days", end.toEpochDay() - start.toEpochDay() + 1);
        leave.addProperty("tel", r.get("tel"));
        leave.addProperty("remark", r.get("remark"));
        leave.addProperty("state", "0");
        leave.addProperty("createDate", Dates.now());
        table("teacherLeaves").add(leave);
        return ok("请假申请已提交，请等待审批", leave.deepCopy());
    }

    // ---------------------------------------------------------------- homework

    private List<JsonObject> assignsOf(String homeworkId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows("homeworkAssign")) {
            if (homeworkId.equals(str(a, "homeworkId"))) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject homeworkRow(JsonObject homework) {
        JsonObject row = pick(homework, "homeworkId", "classId", "className", "homeworkTitle", "homeworkAim",
                "homeworkContent", "homeworkAttachment", "createTime", "createUserId", "createUserName", "timeLimit", "extend1");
        List<JsonObject> assigns = assignsOf(str(homework, "homeworkId"));
        int done = 0;
        for (JsonObject a : assigns) {
            done += blank(str(a, "feedbackId")) ? 0 : 1;
        }
        double ratio = assigns.isEmpty() ? 0 : done * 100.0 / assigns.size();
        row.addProperty("finishRatio", String.format(Locale.ROOT, "%.2f%%", ratio));
        return row;
    }

    private JsonObject queryHomeworkList(Req r) {
        String classId = r.get("classId");
        String studentId = r.get("studentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : rows("homework")) {
            boolean match = !blank(classId) ? classId.equals(str(h, "classId")) : false;
            if (blank(classId) && !blank(studentId)) {
                for (JsonObject a : assignsOf(str(h, "homeworkId"))) {
                    match |= studentId.equals(str(a, "studentId"));
                }
            }
            if (match) {
                list.add(homeworkRow(h));
            }
        }
        sortDesc(list, "createTime");
        return ok("查询成功", array(list));
    }

    private JsonObject queryHomeworkDetail(Req r) {
        JsonObject homework = need("homework", "homeworkId", r.need("homeworkId"), "作业不存在");
        JsonArray students = new JsonArray();
        JsonArray assignList = new JsonArray();
        for (JsonObject a : assignsOf(str(homework, "homeworkId"))) {
            JsonObject student = find("students", "studentId", str(a, "studentId"));
            students.add(pick(student != null ? student : a, "studentId", "studentName", "teacherId"));
            assignList.add(pick(a, "homeworkAssignId", "homeworkId", "studentId", "studentName", "feedbackId"));
        }
        JsonObject data = new JsonObject();
        data.add("homework", homeworkRow(homework));
        data.add("studentList", students);
        data.add("assignList", assignList);
        return ok("查询成功", data);
    }

    private JsonObject saveHomeWork(Req r) {
        JsonObject cls = need("classes", "classId", r.need("classId"), "班级不存在");
        String classId = str(cls, "classId");
        if (blank(r.get("homeworkTitle"))) {
            throw new Fail("101", "作业标题不能为空");
        }
        if (blank(r.get("homeworkContent"))) {
            throw new Fail("101", "作业内容不能为空");
        }
        JsonObject teacher = profile(r.need("operatorId"));
        if (teacher == null) {
            throw new Fail("101", "教师不存在");
        }
        List<JsonObject> students = new ArrayList<>();
        for (String id : assignedIds(r.get("assignList"))) {
            JsonObject s = find("students", "studentId", id);
            if (s == null || !classId.equals(str(s, "classId"))) {
                throw new Fail("101", "学生" + id + "不是" + str(cls, "className") + "的学生");
            }
            students.add(s);
        }
        if (students.isEmpty()) {
            students = studentsOfClass(classId);
        }
        JsonObject homework = new JsonObject();
        homework.addProperty("homeworkId", newId());
        homework.addProperty("classId", classId);
        homework.addProperty("className", str(cls, "className"));
        homework.addProperty("homeworkTitle", r.get("homeworkTitle"));
        homework.addProperty("homeworkAim", blank(r.get("homeworkAim")) ? "" : r.get("homeworkAim"));
        homework.addProperty("homeworkContent", r.get("homeworkContent"));
        homework.addProperty("homeworkAttachment", blank(r.get("homeworkAttachment")) ? "" : r.get("homeworkAttachment"));
        homework.addProperty("extend1", blank(r.get("fileName")) ? "" : r.get("fileName"));
        homework.addProperty("createTime", Dates.now());
        homework.addProperty("createUserId", str(teacher, "operatorId"));
        homework.addProperty("createUserName", str(teacher, "operatorName"));
        homework.addProperty("timeLimit", timeLimit(r.get("timeLimit")));
        table("homework").add(homework);
        for (JsonObject s : students) {
            JsonObject assign = new JsonObject();
            assign.addProperty("homeworkAssignId", newId());
            assign.addProperty("homeworkId", str(homework, "homeworkId"));
            assign.addProperty("studentId", str(s, "studentId"));
            assign.addProperty("studentName", str(s, "studentName"));
            assign.addProperty("feedbackId", "");
            table("homeworkAssign").add(assign);
        }
        return ok("作业布置成功", homeworkRow(homework));
    }

    /** assignList as a JSON array of ids or of {studentId}, or as ids separated by commas. */
    private static Set<String> assignedIds(String assignList) {
        Set<String> ids = new LinkedHashSet<>();
        if (blank(assignList)) {
            return ids;
        }
        String text = assignList.trim();
        if (text.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                    String id = e.isJsonObject() ? str(e.getAsJsonObject(), "studentId") : e.getAsString();
                    if (!blank(id)) {
                        ids.add(id.trim());
                    }
                }
                return ids;
            } catch (RuntimeException e) {
                throw new Fail("101", "assignList格式错误");
            }
        }
        for (String id : text.split("[,;|\\s]+")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** timeLimit as epoch milliseconds, a number of days from today, or a date (time). */
    private static String timeLimit(String value) {
        if (blank(value)) {
            return "";
        }
        String v = value.trim();
        if (v.matches("\\d+")) {
            long n = Long.parseLong(v);
            if (n > 100_000_000_000L) {
                return Dates.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(n), ZoneId.systemDefault()));
            }
            return Dates.today().plusDays(n) + " 23:59:59";
        }
        LocalDate day = Dates.day(v);
        if (day == null) {
            throw new Fail("101", "参数格式错误：timeLimit=" + v);
        }
        return v.length() > 10 ? v : day + " 23:59:59";
    }

    private JsonObject saveStudent(Req r) {
        JsonObject base;
        JsonArray parents = new JsonArray();
        try {
            base = JsonParser.parseString(r.need("baseInfo")).getAsJsonObject();
            if (!blank(r.get("parentInfo"))) {
                parents = JsonParser.parseString(r.get("parentInfo")).getAsJsonArray();
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail("101", "学生信息格式错误");
        }
        if (blank(str(base, "studentName"))) {
            throw new Fail("101", "学生姓名不能为空");
        }
        if (blank(str(base, "guardian"))) {
            throw new Fail("101", "监护人不能为空");
        }
        String certNum = str(base, "certNum");
        JsonObject record = null;
        for (JsonObject old : rows("studentRecords")) {
            if (!blank(certNum) && certNum.equals(str(old.getAsJsonObject("baseInfo"), "certNum"))) {
                record = old;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("recordId", newId());
            record.addProperty("createUserId", blank(str(base, "createUserId")) ? r.operatorId : str(base, "createUserId"));
            record.addProperty("createDate", Dates.now());
            table("studentRecords").add(record);
        }
        record.add("baseInfo", base);
        record.add("parentInfo", parents);
        record.addProperty("updateDate", Dates.now());
        return ok("保存成功", record.deepCopy());
    }

    // ---------------------------------------------------------------- plans and teach records

    private JsonObject queryClassPlans(Req r) {
        r.need("teacherId");
        String classId = str(need("classes", "classId", r.need("classId"), "班级不存在"), "classId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("monthPlans")) {
            if (classId.equals(str(p, "classId"))) {
                list.add(pick(p, PLAN_FIELDS));
            }
        }
        sortDesc(list, "planDate");
        return ok("查询成功", array(list));
    }

    private JsonObject queryClassPlansByOperator(Req r) {
        String operatorId = r.need("operatorId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("monthPlans")) {
            if (operatorId.equals(str(p, "createTeacherId"))) {
                list.add(pick(p, PLAN_FIELDS));
            }
        }
        sortDesc(list, "planDate");
        return page(list, r.number("start", 0), r.number("pageSize", 10));
    }

    private JsonObject queryMonthPlan(Req r) {
        JsonObject plan = need("monthPlans", "monthPlanId", r.need("monthPlanId"), "教学计划不存在");
        JsonObject data = new JsonObject();
        data.add("monthPlan", pick(plan, PLAN_FIELDS));
        data.add("weekPlans", plan.has("weekPlans") ? plan.get("weekPlans").deepCopy() : new JsonArray());
        return ok("查询成功", data);
    }

    private JsonObject queryTeachPlanList(Req r) {
        String studentId = r.need("studentId");
        String createId = r.need("createId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows("teachRecords")) {
            if (!DELETED.equals(str(t, "state")) && studentId.equals(str(t, "studentId")) && createId.equals(str(t, "createId"))) {
                list.add(pick(t, "esTeachRecordId", "className", "createDate", "studentId", "studentName"));
            }
        }
        sortDesc(list, "createDate");
        return ok("查询成功", array(list));
    }

    private List<JsonObject> ownRows(String table, Req r, String sortField) {
        String operatorId = r.need("operatorId");
        String orgId = r.get("orgId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows(table)) {
            if (!DELETED.equals(str(t, "state")) && operatorId.equals(str(t, "createId"))
                    && (blank(orgId) || orgId.equals(str(t, "tenantId")))) {
                list.add(t.deepCopy());
            }
        }
        sortDesc(list, sortField);
        return list;
    }

    private JsonObject queryTeachRecords(Req r) {
        return page(ownRows("teachRecords", r, "classTime"), r.number("iDisplayStart", 0), r.number("iDisplayLength", 10));
    }

    private JsonObject queryTeachPlans(Req r) {
        return page(ownRows("teachPlans", r, "createDate"), r.number("iDisplayStart", 0), r.number("iDisplayLength", 10));
    }

    private JsonObject deleteTeachRecord(Req r) {
        JsonObject record = find("teachRecords", "esTeachRecordId", r.need("esTeachRecordId"));
        if (record == null || DELETED.equals(str(record, "state"))) {
            throw new Fail("101", "教学记录不存在或已删除");
        }
        if (!r.operatorId.equals(str(record, "createId"))) {
            throw new Fail("101", "不能删除其他教师的教学记录");
        }
        record.addProperty("state", Integer.parseInt(DELETED));
        record.addProperty("updateDate", Dates.now());
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- work logs

    private JsonObject queryWorkLogs(Req r) {
        String createId = r.need("createId");
        Set<String> types = new HashSet<>();
        if (!blank(r.get("workLogTypeS"))) {
            types.addAll(Arrays.asList(r.get("workLogTypeS").trim().split("\\s*,\\s*")));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : rows("workLogs")) {
            if (createId.equals(str(log, "createId")) && (types.isEmpty() || types.contains(str(log, "workLogType")))) {
                list.add(log.deepCopy());
            }
        }
        sortDesc(list, "createDate");
        if (blank(r.get("pageSize"))) {
            return page(list, 0, list.size());
        }
        int size = r.number("pageSize", 10);
        return page(list, r.number("pageNo", 0) * size, size);
    }

    private JsonObject deleteWorkLog(Req r) {
        JsonObject log = need("workLogs", "esWorkLogId", r.need("esWorkLogId"), "日志不存在或已删除");
        if (!r.operatorId.equals(str(log, "createId"))) {
            throw new Fail("101", "不能删除其他教师的日志");
        }
        table("workLogs").remove(log);
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- contacts, messages, consultations

    private JsonObject queryDocument(Req r) {
        String id = r.need("id");
        JsonObject student = find("students", "studentId", id);
        if (student != null) {
            return ok("查询成功", student.deepCopy());
        }
        return ok("查询成功", need("studentRecords", "recordId", id, "档案不存在").deepCopy());
    }

    private JsonObject queryClassContacts(Req r) {
        String id = r.need("id");
        JsonObject me = profile(id);
        if (me == null) {
            throw new Fail("101", "用户不存在");
        }
        if (!"1".equals(blank(r.get("type")) ? "1" : r.get("type").trim())) {
            throw new Fail("101", "不支持的联系人类型：" + r.get("type"));
        }
        Set<String> classIds = new HashSet<>();
        Set<String> colleagues = new LinkedHashSet<>();
        for (JsonObject c : rows("classes")) {
            if (contains(c.getAsJsonArray("teacherIds"), id)) {
                classIds.add(str(c, "classId"));
                for (JsonElement t : c.getAsJsonArray("teacherIds")) {
                    colleagues.add(t.getAsString());
                }
            }
        }
        for (JsonObject t : rows("teachers")) {
            JsonObject p = t.getAsJsonObject("profile");
            if (str(me, "orgId") != null && str(me, "orgId").equals(str(p, "orgId"))) {
                colleagues.add(str(p, "operatorId"));
            }
        }
        colleagues.remove(id);
        JsonArray parents = new JsonArray();
        for (JsonObject s : rows("students")) {
            if (classIds.contains(str(s, "classId")) && s.has("parents")) {
                for (JsonObject p : objects(s.getAsJsonArray("parents"))) {
                    JsonObject c = contact(str(p, "parentId"), str(p, "name"), str(p, "email"), str(p, "sex"), str(p, "telNo"), "2");
                    c.addProperty("stuName", str(s, "studentName"));
                    c.add("relation", p.get("relation"));
                    parents.add(c);
                }
            }
        }
        JsonArray teachers = new JsonArray();
        for (String colleague : colleagues) {
            JsonObject p = profile(colleague);
            if (p != null) {
                teachers.add(contact(colleague, str(p, "operatorName"), str(p, "email"), str(p, "sexCode"), str(p, "telNo"), "1"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("parentList", parents);
        data.add("teachersList", teachers);
        return ok("查询成功", data);
    }

    private static JsonObject contact(String id, String name, String email, String sex, String telNo, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("email", email == null ? "" : email);
        c.addProperty("sex", sex);
        c.addProperty("telNo", telNo);
        c.addProperty("type", type);
        c.addProperty("stuName", "");
        return c;
    }

    private List<JsonObject> rowsOf(String table, String field, String value, String sortField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (value.equals(str(o, field))) {
                list.add(o);
            }
        }
        sortDesc(list, sortField);
        return list;
    }

    private JsonObject doctPanel(Req r) {
        String doctId = r.need("doctId");
        List<JsonObject> consults = rowsOf("consults", "doctId", doctId, "questionDate");
        List<JsonObject> messages = rowsOf("messages", "userId", doctId, "createDate");
        int unanswered = 0;
        JsonObject lastAnswered = null;
        for (JsonObject c : consults) {
            unanswered += blank(str(c, "answer")) ? 1 : 0;
            if (lastAnswered == null && !blank(str(c, "answer"))) {
                lastAnswered = c;
            }
        }
        int unread = 0;
        for (JsonObject m : messages) {
            unread += bool(m, "isRead") ? 0 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("unReadConsult", unanswered);
        data.add("lastConsult", lastAnswered == null ? JsonNull.INSTANCE : pick(lastAnswered, CONSULT_FIELDS));
        data.addProperty("unReadMessage", unread);
        data.add("lastMessage", messages.isEmpty() ? JsonNull.INSTANCE : pick(messages.get(0), MESSAGE_FIELDS));
        return ok("查询成功", data);
    }

    private JsonObject messageList(Req r) {
        List<JsonObject> messages = rowsOf("messages", "userId", r.need("userId"), "createDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages) {
            rows.add(pick(m, MESSAGE_FIELDS));
        }
        int start = r.number("pageNo", 0);
        JsonObject reply = page(rows, start, r.number("pageSize", 10));
        for (int i = Math.max(start, 0); i < messages.size() && i < start + r.number("pageSize", 10); i++) {
            messages.get(i).addProperty("isRead", true);
        }
        return reply;
    }

    private JsonObject consultList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : rowsOf("consults", "doctId", r.need("doctId"), "questionDate")) {
            rows.add(pick(c, CONSULT_FIELDS));
        }
        return page(rows, r.number("pageNo", 0), r.number("pageSize", 10));
    }

    private JsonObject answerConsult(Req r) {
        JsonObject consult = need("consults", "consultId", r.need("consultId"), "咨询不存在");
        if (blank(r.get("answer"))) {
            throw new Fail("101", "回复内容不能为空");
        }
        if (!r.operatorId.equals(str(consult, "doctId"))) {
            throw new Fail("101", "只能回复向您提出的咨询");
        }
        if (!blank(str(consult, "answer"))) {
            throw new Fail("101", "该咨询已回复");
        }
        consult.addProperty("answer", r.get("answer").trim());
        consult.addProperty("answerDate", Dates.now());
        return ok("回复成功", pick(consult, CONSULT_FIELDS));
    }

    // ---------------------------------------------------------------- hospitals and bookings

    private JsonObject getOrgs(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject org : rows("orgs")) {
            if (find("doctors", "orgId", str(org, "orgId")) != null) {
                list.add(pick(org, "orgId", "orgName", "contactTel", "address"));
            }
        }
        return ok("查询成功", array(list));
    }

    private JsonObject getDoctors(Req r) {
        String orgId = str(need("orgs", "orgId", r.need("orgId"), "机构不存在"), "orgId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : rows("doctors")) {
            if (orgId.equals(str(d, "orgId"))) {
                list.add(pick(d, "operatorId", "operatorName", "orgId", "jobTitle", "specialty"));
            }
        }
        return ok("查询成功", array(list));
    }

    private JsonObject getSchedule(Req r) {
        String doctId = str(need("doctors", "operatorId", r.need("doctId"), "医生不存在"), "operatorId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : rows("schedules")) {
            LocalDate day = Dates.day(str(s, "orderDate"));
            if (doctId.equals(str(s, "doctId")) && day != null && !day.isBefore(Dates.today())) {
                list.add(pick(s, "scheduleId", "doctId", "orderDate", "orderMax", "orderCnt"));
            }
        }
        list.sort(Comparator.comparing(s -> str(s, "orderDate")));
        return ok("查询成功", array(list));
    }

    private JsonObject addOrder(Req r) {
        String patientId = r.need("patientId");
        JsonObject doctor = need("doctors", "operatorId", r.need("doctorId"), "医生不存在");
        LocalDate day = r.day("orderDate");
        if (day.isBefore(Dates.today())) {
            throw new Fail("101", "不能预约今天之前的日期");
        }
        JsonObject slot = null;
        for (JsonObject s : rows("schedules")) {
            if (str(doctor, "operatorId").equals(str(s, "doctId")) && day.equals(Dates.day(str(s, "orderDate")))) {
                slot = s;
            }
        }
        if (slot == null) {
            throw new Fail("101", str(doctor, "operatorName") + "医生" + day + "没有排班");
        }
        int count = slot.get("orderCnt").getAsInt();
        if (count >= slot.get("orderMax").getAsInt()) {
            throw new Fail("101", day + "的号源已约满，请选择其他日期");
        }
        slot.addProperty("orderCnt", count + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", newId());
        order.addProperty("patientId", patientId);
        order.addProperty("doctorId", str(doctor, "operatorId"));
        order.addProperty("doctorName", str(doctor, "operatorName"));
        order.addProperty("orgId", str(doctor, "orgId"));
        order.addProperty("orderDate", day.toString());
        order.addProperty("createUserId", r.operatorId);
        order.addProperty("createDate", Dates.now());
        order.addProperty("state", "1");
        table("orders").add(order);
        return ok("预约成功", order.deepCopy());
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray table(String name) {
        JsonObject data = server.data();
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name) {
        return objects(table(name));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject need(String table, String field, String value, String message) {
        JsonObject o = find(table, field, value);
        if (o == null) {
            throw new Fail("101", message);
        }
        return o;
    }

    /** The login profile of a teacher, or null. */
    private JsonObject profile(String operatorId) {
        for (JsonObject t : rows("teachers")) {
            JsonObject p = t.getAsJsonObject("profile");
            if (operatorId != null && operatorId.equals(str(p, "operatorId"))) {
                return p;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : StandInServer.toJson(e);
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key)) || "1".equals(str(o, key));
    }

    private static boolean contains(JsonArray array, String value) {
        return array != null && array.contains(new JsonPrimitive(value));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject pick(JsonObject source, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (source.has(f)) {
                o.add(f, source.get(f).deepCopy());
            }
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list, String... fields) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(fields.length == 0 ? o : pick(o, fields));
        }
        return array;
    }

    private static void sortDesc(List<JsonObject> list, String field) {
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, field))).reversed());
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = fail("100", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** rows[start, start + size) under "data", with "total" = all rows. */
    private static JsonObject page(List<JsonObject> rows, int start, int size) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(start, 0); i < rows.size() && i < start + size; i++) {
            array.add(rows.get(i));
        }
        JsonObject reply = ok("查询成功", array);
        reply.addProperty("total", rows.size());
        return reply;
    }
}
