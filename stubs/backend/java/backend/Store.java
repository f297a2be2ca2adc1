// Stand-in for the app's REST backend: its in-memory state (accounts, sessions, SMS codes, orders,
// contracts, messages, bank cards, salary, awards, wallet, uploads) and the server settings.
package backend;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything one server instance knows. Callers hold the instance's lock while they use it. */
final class Store {

    static final class User {
        String userId;
        String phone = "";
        String passwordMd5 = "";
        String unionId = "";
        String nickName = "";
        String avatar = "";
        /** "1" male, "2" female, "" unknown. */
        String sex = "";
        String invitationCode;
        String inviterId = "";
        String createTime;
        int faceAuth;
        String applyId = "";
        /** Set once an ID photo of this user has been checked; confirming then verifies the identity. */
        boolean idPhotoChecked;
        String userName = "";
        String idNum = "";
        String birthday = "";
        String birthplace = "";
        String education = "";
        String currPlace = "";
        String labels = "";
        String city = "";
        Prepaid prepaid;
    }

    /** A personal sign-up, accepted at once: the user is employed under employeeId until leaving. */
    static final class Order {
        String orderNo;
        String employeeId;
        String userId;
        Catalog.Position pos;
        String createTime;
        String leaveTime = "";

        boolean active() {
            return leaveTime.isEmpty();
        }
    }

    static final class TeamOrder {
        String orderNo;
        /** Null for a team sign-up sent while signed out. */
        String ownerId;
        Catalog.Position pos;
        String userName, userPhone, applyNum, arrivalDate, qq, wechat, remark;
        String createTime;
        /** Set when the on-site resident confirms the team's arrival; the order can't be edited after. */
        boolean confirmed;
        final List<String[]> members = new ArrayList<>(); // {userName, entryDate}
    }

    static final class Contract {
        String id;
        String userId;
        Order order;
        String name;
        String createTime;
        int status; // 0 waiting to be signed, 1 signed
    }

    static final class Message {
        String id;
        String userId;
        int type; // 1 system, 2 job
        int status; // what tapping opens: 2 personal order, 3 team order, 4 contracts, 7 withdrawal
        String operatId = "";
        String title;
        String desc;
        String sendTime;
        int isRead;
        /** The page tapping opens instead, "" for none. */
        String actionUrl = "";
    }

    static final class Bank {
        String bankId;
        String userId;
        String bankNo;
        String bankName;
        String phone;
        int defaultU;
    }

    static final class Salary {
        String id;
        String userId;
        String belongMonth; // yyyy-MM
        int status; // 1 paid, 0 not yet
        long cents;
    }

    static final class Prepaid {
        String id;
        int status; // 1 submitted
        String prepaidSalary;
        String createTime;
    }

    /** A wallet movement: type 0 income (kind "work" or "activity"), type 1 expense (kind "withdraw"). */
    static final class Award {
        String id;
        String userId;
        String userName;
        int type;
        String kind;
        long cents;
        String description;
        String createTime;
        YearMonth month;
    }

    static final class Withdrawal {
        String id;
        String userId;
        long moneyCents, serviceCents, taxCents;
        String applyTo, bankName, noOrder, createTime, receiptTime;
    }

    static final class Upload {
        String id;
        byte[] bytes;
        String contentType;
    }

    record Sms(String code, String purpose) {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final String base;
    final SecureRandom random = new SecureRandom();
    private int seq = 100000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> userId
    final Map<String, Sms> sms = new HashMap<>(); // phone -> last code sent to it
    final List<Order> orders = new ArrayList<>();
    final List<TeamOrder> teamOrders = new ArrayList<>();
    final List<Contract> contracts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Bank> banks = new ArrayList<>();
    final List<Salary> salaries = new ArrayList<>();
    final List<Award> awards = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<String> feedback = new ArrayList<>(); // the texts received, oldest first
    final Map<String, String> pushIds = new HashMap<>(); // deviceId -> pushId
    final Map<String, String> pushReports = new HashMap<>(); // userId ("" signed out) -> last token reported

    int offeredVersion;
    boolean forceUpdate;
    String apkUrl = "";
    String activityLink = "";

    Store(String base) {
        this.base = base;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDateTime.now().format(DATE);
    }

    String img(String name) {
        return base + "/img/" + name + ".png";
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken(User u) {
        String t;
        do {
            t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        } while (tokens.containsKey(t));
        tokens.put(t, u.userId);
        return t;
    }

    /** The upload served under the file name (its id and an extension), or null. */
    Upload upload(String fileName) {
        int dot = fileName.indexOf('.');
        return uploads.get(dot < 0 ? fileName : fileName.substring(0, dot));
    }

    /** The user the session token belongs to, or null. */
    User byToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User byUnionId(String unionId) {
        for (User u : users.values()) {
            if (unionId.equals(u.unionId)) return u;
        }
        return null;
    }

    User byInvitationCode(String code) {
        for (User u : users.values()) {
            if (u.invitationCode.equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    /** A new account with its invitation code, its welcome message, and the salary and reward history it starts with. */
    User newUser(String phone, String nickName) {
        User u = new User();
        u.phone = phone;
        u.nickName = nickName;
        u.userId = String.valueOf(10000 + users.size() + 1);
        String code;
        do {
            code = "";
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 6; i++) code += alphabet.charAt(random.nextInt(alphabet.length()));
        } while (byInvitationCode(code) != null);
        u.invitationCode = code;
        u.createTime = now();
        users.put(u.userId, u);

        message(u.userId, 1, 1, "", "欢迎加入", "完善个人信息并通过实名认证后，即可一键报名心仪岗位。").actionUrl =
                base + "/appwebview/#/guide";

        YearMonth thisMonth = YearMonth.now();
        int h = Math.abs(u.userId.hashCode());
        for (int i = 1; i <= 3; i++) {
            Salary s = new Salary();
            s.id = nextId("S");
            s.userId = u.userId;
            s.belongMonth = thisMonth.minusMonths(i).toString();
            s.status = i == 1 ? 0 : 1;
            s.cents = (480000 + (h % 90000) + i * 12345L) / 10 * 10;
            salaries.add(s);
        }
        award(u, 0, "work", 20000, "推荐好友入职奖励", thisMonth.minusMonths(1));
        award(u, 0, "activity", 10000, "新人活动奖励", thisMonth);
        return u;
    }

    Award award(User u, int type, String kind, long cents, String description, YearMonth month) {
        Award a = new Award();
        a.id = nextId("R");
        a.userId = u.userId;
        a.userName = displayName(u);
        a.type = type;
        a.kind = kind;
        a.cents = cents;
        a.description = description;
        a.month = month;
        a.createTime = month.equals(YearMonth.now()) ? now() : month.atDay(15).atTime(10, 0).format(TIME);
        awards.add(a);
        return a;
    }

    Message message(String userId, int type, int status, String operatId, String title, String desc) {
        Message m = new Message();
        m.id = nextId("M");
        m.userId = userId;
        m.type = type;
        m.status = status;
        m.operatId = operatId;
        m.title = title;
        m.desc = desc;
        m.sendTime = now();
        messages.add(m);
        return m;
    }

    long balanceCents(User u) {
        long sum = 0;
        for (Award a : awards) {
            if (a.userId.equals(u.userId)) sum += a.type == 0 ? a.cents : -a.cents;
        }
        return sum;
    }

    long rewardCents(User u, String kind) {
        long sum = 0;
        for (Award a : awards) {
            if (a.userId.equals(u.userId) && a.type == 0 && a.kind.equals(kind)) sum += a.cents;
        }
        return sum;
    }

    Order activeOrder(User u) {
        Order last = null;
        for (Order o : orders) {
            if (o.userId.equals(u.userId) && o.active()) last = o;
        }
        return last;
    }

    static String displayName(User u) {
        if (!u.userName.isEmpty()) return u.userName;
        if (!u.nickName.isEmpty()) return u.nickName;
        return u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
    }

    /**
     * What the ID card of this user reads: the identity service can't be had here, so the fields are
     * derived from the account, the same each time; a verified identity wins.
     */
    String[] identityOf(User u) {
        if (u.faceAuth == 1 && !u.idNum.isEmpty()) {
            return new String[]{u.userName, u.sex, u.idNum, u.birthday, u.birthplace};
        }
        int h = Math.abs((u.userId + "id").hashCode());
        String name = Catalog.SURNAMES.charAt(h % Catalog.SURNAMES.length())
                + Catalog.GIVEN_NAMES[(h / 16) % Catalog.GIVEN_NAMES.length]
                + ((h / 256) % 2 == 0 ? "" : Catalog.GIVEN_NAMES[(h / 512) % Catalog.GIVEN_NAMES.length]);
        String sex = (h / 8192) % 2 == 0 ? "1" : "2";
        String[] region = Catalog.REGIONS[(h / 16384) % Catalog.REGIONS.length];
        int year = 1980 + (h / 7) % 24;
        int month = 1 + (h / 11) % 12;
        int day = 1 + (h / 13) % 28;
        String birthday = String.format("%04d-%02d-%02d", year, month, day);
        int order = 10 + (h / 17) % 89;
        int sexDigit = ((h / 19) % 5) * 2 + (sex.equals("1") ? 1 : 0);
        String body = region[0] + String.format("%04d%02d%02d", year, month, day) + order + sexDigit;
        return new String[]{name, sex, body + idCheckDigit(body), birthday, region[1]};
    }

    /** The ISO 7064 MOD 11-2 check character of a 17-digit identity number. */
    static char idCheckDigit(String body17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body17.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11);
    }
}
