// Stand-in replacement server for the app's backend: the in-memory store and the rules behind each API call.
package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Seed data (cities, companies, jobs, contacts, customer service, banners, sys codes, images) comes
 * from seed.json; users, codes, tokens, cards, sign-ups, bills, salaries, messages and uploaded
 * objects live here in memory. Callers hold the store's lock around every call.
 */
final class Store {

    /** A refused call: code 401 and 411 become HTTP statuses, any other code a {code, msg} answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- seed types (field names as in seed.json)
    static final class City { String id, name; }
    static final class Company { String id, name, address, imgs, intro; Double lat, lon; }
    static final class Job {
        String id, name, jobName, cityId, companyId, salaryUnit, description, recruitAsk, createTime;
        BigDecimal salary, upperLimit, platformSubsidy;
    }
    static final class Contact { String jobId, type, number, remarks; }
    static final class Customer { String number, remarks, type; }
    static final class Banner { String id, cityId, imgs, associationDetail; Integer associationType, sort; }
    static final class SysCode { String codeKey, type, title, content; }
    static final class Image { String key, color; }
    static final class AppVersion { String version, updateLog, apkKey; }
    static final class Seed {
        String bucket;
        List<City> cities = new ArrayList<City>();
        List<Company> companies = new ArrayList<Company>();
        List<Job> jobs = new ArrayList<Job>();
        List<Contact> contacts = new ArrayList<Contact>();
        List<Customer> customers = new ArrayList<Customer>();
        List<Banner> banners = new ArrayList<Banner>();
        List<SysCode> sysCodes = new ArrayList<SysCode>();
        List<Image> images = new ArrayList<Image>();
        AppVersion app;
    }

    // ---- state types
    static final class User {
        String id, token, account, openId, headImg, nickname, fullname, nation, censusRegister, idcard;
        Integer sex, checkState;
        BigDecimal balance = BigDecimal.ZERO;
    }
    static final class Card { String id, userId, bankName, bankFullname, bankAccount, bankInfo; }
    static final class Bill { String id, userId, createTime; int state; BigDecimal money; }
    static final class Msg { String id, userId, objId, type, createTime, content; boolean read; }
    static final class SignUp { String id, userId, jobId, createTime; }
    static final class Salary { String userId, companyId, yearMonth; Map<String, Object> fields; }
    static final class Code { String code; long expires; }
    static final class Obj { byte[] data; String contentType; }

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern YEAR_MONTH = Pattern.compile("\\d{4}-\\d{2}");
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;

    final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    private final List<User> users = new ArrayList<User>();
    private final Map<String, Code> codes = new LinkedHashMap<String, Code>();
    private final List<Card> cards = new ArrayList<Card>();
    private final List<Bill> bills = new ArrayList<Bill>();
    private final List<Msg> msgs = new ArrayList<Msg>();
    private final List<SignUp> signUps = new ArrayList<SignUp>();
    private final List<Salary> salaries = new ArrayList<Salary>();
    final Map<String, Obj> objects = new LinkedHashMap<String, Obj>();

    Store(Seed seed) {
        this.seed = seed;
    }

    // ---------------------------------------------------------------- login

    Object issueCode(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Fail(400, "请输入正确的手机号码");
        // No SMS goes out in this stub: the six-digit code is only kept under the phone number for
        // five minutes, where sentCode reads it back, and a newer request for the same phone
        // replaces the older code.
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(phone, c);
        return null;
    }

    /** The code last sent to the phone by SMS, or null. */
    String sentCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Login by phone and SMS code; the account is made at its first login; an openId binds WeChat to it. */
    Object login(String account, String msgCode, String openId) {
        if (account == null || !PHONE.matcher(account).matches()) throw new Fail(400, "请输入正确的手机号码");
        if (empty(msgCode)) throw new Fail(400, "请输入验证码");
        Code c = codes.get(account);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(msgCode)) {
            throw new Fail(400, "验证码错误或已过期");
        }
        User u = null;
        for (User x : users) if (account.equals(x.account)) u = x;
        if (!empty(openId)) {
            for (User x : users) {
                if (openId.equals(x.openId) && x != u) throw new Fail(400, "该微信已绑定其他手机号");
            }
            if (u != null && u.openId != null && !u.openId.equals(openId)) throw new Fail(400, "该手机号已绑定其他微信");
        }
        codes.remove(account);
        if (u == null) {
            u = new User();
            u.id = nextId();
            u.account = account;
            users.add(u);
        }
        if (!empty(openId)) u.openId = openId;
        return obj("user", userJson(issueToken(u)));
    }

    /** WeChat login: a bound openId logs in; an unbound one answers a user with an empty account. */
    Object loginWx(String openId) {
        if (empty(openId)) throw new Fail(400, "微信授权失败");
        for (User u : users) if (openId.equals(u.openId)) return obj("user", userJson(issueToken(u)));
        return obj("user", obj("account", ""));
    }

    /** One session per user: a new login ends the previous token. */
    private User issueToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    User userByToken(String token) {
        if (empty(token)) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    // ---------------------------------------------------------------- user

    Object userInfo(User u) {
        return userJson(u);
    }

    Object saveUser(User u, Map<String, String> f) {
        String nickname = trim(f.get("nickname"));
        String sex = trim(f.get("sex"));
        String headImg = trim(f.get("headImg"));
        if (empty(nickname) && empty(sex) && empty(headImg)) throw new Fail(400, "请先填写信息");
        if (!empty(sex) && !"0".equals(sex) && !"1".equals(sex)) throw new Fail(400, "性别不正确");
        if (!empty(nickname) && nickname.length() > 20) throw new Fail(400, "昵称不能超过20个字");
        if (!empty(nickname)) u.nickname = nickname;
        if (!empty(sex)) u.sex = Integer.valueOf(sex);
        if (!empty(headImg)) u.headImg = headImg;
        return null;
    }

    /** Real-name submission: 1 while in review; staff review (reviewAuth) makes it 2 or 0. */
    Object auth(User u, Map<String, String> f) {
        String fullname = trim(f.get("fullname"));
        String nation = trim(f.get("nation"));
        String census = trim(f.get("censusRegister"));
        String idcard = trim(f.get("idcard"));
        if (empty(fullname) || empty(nation) || empty(census) || empty(idcard)) throw new Fail(400, "请填写完整的认证信息");
        if (!validIdCard(idcard)) throw new Fail(400, "请输入正确的身份证号");
        if (u.checkState != null && u.checkState == 2) throw new Fail(400, "您已完成实名认证");
        if (u.checkState != null && u.checkState == 1) throw new Fail(400, "实名认证审核中");
        for (User x : users) {
            if (x != u && idcard.equalsIgnoreCase(x.idcard)) throw new Fail(400, "该身份证号已被其他账号使用");
        }
        u.fullname = fullname;
        u.nation = nation;
        u.censusRegister = census;
        u.idcard = idcard.toUpperCase();
        u.checkState = 1;
        message(u, "3", u.id, "您的实名认证资料已提交，请等待审核");
        return null;
    }

    void reviewAuth(String account, boolean approve) {
        User u = userByAccount(account);
        if (u.checkState == null || u.checkState != 1) throw new IllegalStateException("no real-name check in review for " + account);
        u.checkState = approve ? 2 : 0;
        message(u, "3", u.id, approve ? "您的实名认证已通过" : "您的实名认证未通过，请重新提交");
    }

    // ---------------------------------------------------------------- bank cards

    Object cards(User u) {
        List<Object> out = new ArrayList<Object>();
        for (Card c : cards) if (c.userId.equals(u.id)) out.add(cardJson(c));
        return out;
    }

    Object addCard(User u, Map<String, String> f) {
        Card c = new Card();
        c.id = nextId();
        c.userId = u.id;
        fillCard(u, c, f);
        cards.add(c);
        return null;
    }

    Object updateCard(User u, Map<String, String> q) {
        fillCard(u, ownCard(u, q.get("id")), q);
        return null;
    }

    Object delCard(User u, String id) {
        cards.remove(ownCard(u, id));
        return null;
    }

    private void fillCard(User u, Card c, Map<String, String> m) {
        String bankName = trim(m.get("bankName"));
        String fullname = trim(m.get("bankFullname"));
        String account = trim(m.get("bankAccount"));
        String info = trim(m.get("bankInfo"));
        if (empty(bankName) || empty(fullname) || empty(account) || empty(info)) throw new Fail(400, "请填写完整的银行卡信息");
        for (Card x : cards) {
            if (x != c && x.userId.equals(u.id) && x.bankAccount.equals(account)) throw new Fail(400, "该银行卡已添加");
        }
        c.bankName = bankName;
        c.bankFullname = fullname;
        c.bankAccount = account;
        c.bankInfo = info;
    }

    private Card ownCard(User u, String id) {
        for (Card c : cards) if (c.id.equals(id) && c.userId.equals(u.id)) return c;
        throw new Fail(400, "银行卡不存在");
    }

    // ---------------------------------------------------------------- jobs

    Object jobNames() {
        LinkedHashSet<String> names = new LinkedHashSet<String>();
        for (Job j : seed.jobs) names.add(j.jobName);
        List<Object> out = new ArrayList<Object>();
        int i = 0;
        for (String n : names) out.add(obj("id", String.valueOf(++i), "name", n));
        return out;
    }

    /**
     * Filters: cityId, jobName (category), searchName (in name, category or company), salaryBlock
     * "start-end" on the monthly figure (hourly x208, daily x26); synthetical "1" newest first,
     * "2" best paid first; otherwise seed order.
     */
    Object jobList(Map<String, String> q, String origin) {
        String cityId = q.get("cityId"), jobName = q.get("jobName"), search = trim(q.get("searchName"));
        BigDecimal low = null, high = null;
        String block = q.get("salaryBlock");
        if (!empty(block)) {
            String[] p = block.split("-");
            try {
                low = new BigDecimal(p[0].trim());
                high = new BigDecimal(p[1].trim());
            } catch (RuntimeException e) {
                throw new Fail(400, "薪资区间不正确");
            }
        }
        List<Job> found = new ArrayList<Job>();
        for (Job j : seed.jobs) {
            if (!empty(cityId) && !cityId.equals(j.cityId)) continue;
            if (!empty(jobName) && !jobName.equals(j.jobName)) continue;
            if (!empty(search) && !(j.name + j.jobName + company(j).name).contains(search)) continue;
            if (low != null && (monthly(j).compareTo(low) < 0 || monthly(j).compareTo(high) > 0)) continue;
            found.add(j);
        }
        if ("1".equals(q.get("synthetical"))) {
            Collections.sort(found, (a, b) -> b.createTime.compareTo(a.createTime));
        } else if ("2".equals(q.get("synthetical"))) {
            Collections.sort(found, (a, b) -> monthly(b).compareTo(monthly(a)));
        }
        List<Object> rows = new ArrayList<Object>();
        for (Job j : found) rows.add(jobJson(j, origin));
        return page(rows, q);
    }

    Object jobDetail(String id, String origin) {
        return jobJson(job(id), origin);
    }

    Object contacts(String jobId) {
        job(jobId);
        List<Object> rows = new ArrayList<Object>();
        for (Contact c : seed.contacts) {
            if (c.jobId.equals(jobId)) rows.add(obj("number", c.number, "remarks", c.remarks, "type", c.type));
        }
        return obj("list", rows, "total", rows.size());
    }

    /** Sign-up needs a verified user; signing up again for the same job changes nothing. */
    Object signUp(User u, String jobId) {
        Job j = job(jobId);
        if (u.checkState == null || u.checkState != 2) throw new Fail(400, "请先完成实名认证");
        for (SignUp s : signUps) if (s.userId.equals(u.id) && s.jobId.equals(jobId)) return null;
        SignUp s = new SignUp();
        s.id = nextId();
        s.userId = u.id;
        s.jobId = jobId;
        s.createTime = now();
        signUps.add(s);
        message(u, "1", jobId, "您已成功报名「" + j.name + "」，企业将尽快与您联系");
        return null;
    }

    Object enrolled(User u, Map<String, String> q, String origin) {
        List<Object> rows = new ArrayList<Object>();
        for (SignUp s : reversed(signUps)) {
            if (!s.userId.equals(u.id)) continue;
            Job j = job(s.jobId);
            Map<String, Object> row = jobJson(j, origin);
            row.put("id", s.id);
            row.put("jobId", s.jobId);
            row.put("jobName", j.name);
            rows.add(row);
        }
        return page(rows, q);
    }

    Object delEnroll(User u, String id) {
        for (SignUp s : signUps) {
            if (s.id.equals(id) && s.userId.equals(u.id)) {
                signUps.remove(s);
                return null;
            }
        }
        throw new Fail(400, "报名记录不存在");
    }

    /** Everyone signed up for the job, each with the job's platform subsidy, and their total. */
    Object subsidies(Map<String, String> q) {
        Job j = job(q.get("jobId"));
        List<Object> rows = new ArrayList<Object>();
        BigDecimal total = BigDecimal.ZERO;
        for (SignUp s : reversed(signUps)) {
            if (!s.jobId.equals(j.id)) continue;
            User u = userById(s.userId);
            rows.add(obj("shareAccount", mask(u.account), "shareNickname", u.nickname, "shareHeadImg", u.headImg,
                    "platformSubsidy", j.platformSubsidy));
            total = total.add(j.platformSubsidy);
        }
        return obj("platformSubsidy", total, "upperLimit", j.upperLimit, "pageInfo", page(rows, q));
    }

    // ---------------------------------------------------------------- wallet

    Object balance(User u, Map<String, String> q) {
        return obj("balance", u.balance, "bankCardState", cardState(u), "pageInfo", billPage(u, null, q));
    }

    Object bills(User u, Map<String, String> q) {
        String ym = q.get("yearMonth");
        if (!empty(ym) && !YEAR_MONTH.matcher(ym).matches()) throw new Fail(400, "月份格式不正确");
        return billPage(u, ym, q);
    }

    private Object billPage(User u, String yearMonth, Map<String, String> q) {
        List<Object> rows = new ArrayList<Object>();
        for (Bill b : reversed(bills)) {
            if (!b.userId.equals(u.id) || (!empty(yearMonth) && !b.createTime.startsWith(yearMonth))) continue;
            rows.add(obj("id", b.id, "createTime", b.createTime, "state", b.state, "money", b.money));
        }
        return page(rows, q);
    }

    Object withdraw(User u, String bankId, String money) {
        Card c = ownCard(u, bankId);
        BigDecimal m;
        try {
            m = new BigDecimal(money.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "请输入正确的提现金额");
        }
        if (m.scale() > 2) throw new Fail(400, "提现金额最多两位小数");
        if (m.compareTo(new BigDecimal("0.01")) < 0) throw new Fail(400, "提现金额不能低于0.01");
        if (m.compareTo(u.balance) > 0) throw new Fail(400, "余额不足");
        u.balance = u.balance.subtract(m);
        Bill b = bill(u, 1, m);
        String tail = c.bankAccount.length() > 4 ? c.bankAccount.substring(c.bankAccount.length() - 4) : c.bankAccount;
        message(u, "2", b.id, "您的提现申请¥" + m.toPlainString() + "已提交，到账银行卡尾号" + tail);
        return null;
    }

    private Bill bill(User u, int state, BigDecimal money) {
        Bill b = new Bill();
        b.id = nextId();
        b.userId = u.id;
        b.createTime = now();
        b.state = state;
        b.money = money;
        bills.add(b);
        return b;
    }

    // ---------------------------------------------------------------- salary

    /** Companies that have paid this user a salary. */
    Object companies(User u) {
        List<Object> out = new ArrayList<Object>();
        for (Company c : seed.companies) {
            for (Salary s : salaries) {
                if (s.userId.equals(u.id) && s.companyId.equals(c.id)) {
                    out.add(obj("id", c.id, "name", c.name));
                    break;
                }
            }
        }
        return out;
    }

    Object salary(User u, String companyId, String yearMonth) {
        for (Salary s : salaries) {
            if (s.userId.equals(u.id) && s.companyId.equals(companyId) && s.yearMonth.equals(yearMonth)) return s.fields;
        }
        return null;
    }

    /**
     * Payroll run by a company for one user and month: builds the pay slip (monthly income tax on
     * the part above 5000), credits the platform subsidy to the balance and tells the user.
     */
    void paySalary(String account, String companyId, String yearMonth, BigDecimal hours, BigDecimal hourlyWage,
                   BigDecimal platformSubsidy) {
        User u = userByAccount(account);
        Company co = null;
        for (Company c : seed.companies) if (c.id.equals(companyId)) co = c;
        if (co == null || !YEAR_MONTH.matcher(yearMonth).matches()) throw new IllegalArgumentException("company or month");
        BigDecimal payable = hours.multiply(hourlyWage).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tax = incomeTax(payable);
        String entry = yearMonth + "-01";
        for (SignUp s : signUps) {
            if (s.userId.equals(u.id) && job(s.jobId).companyId.equals(companyId)) entry = s.createTime.substring(0, 10);
        }
        Card card = null;
        for (Card c : cards) if (c.userId.equals(u.id) && card == null) card = c;
        Map<String, Object> f = obj("id", nextId(), "jobNumber", companyId + "-" + u.id, "fullname", u.fullname,
                "idcard", u.idcard, "bankCardNo", card == null ? "" : card.bankAccount,
                "bankName", card == null ? "" : card.bankName, "entryDate", entry, "leaveDate", "", "leaveType", "",
                "workDays", hours.divide(new BigDecimal(8), 0, RoundingMode.CEILING).toPlainString(),
                "totalWorkHours", hours.toPlainString(), "attendanceWorkHours", hours.toPlainString(),
                "durationWorkHours", hours.toPlainString(), "retainWorkHours", "0",
                "durationWages", hourlyWage.toPlainString(), "retainWages", "0", "hourlyWage", hourlyWage.toPlainString(),
                "personalIncomeTax", tax.toPlainString(), "commercialInsurance", "0",
                "totalFactoryDeductions", tax.toPlainString(), "payrollPayable", payable.toPlainString(),
                "firstEqualworkpay", "0", "socialSecurityReissue", "0", "makeupDifference", "0",
                "totalIssued", payable.subtract(tax).toPlainString(), "platformSubsidy", platformSubsidy.toPlainString(),
                "quota", "", "createTime", now());
        for (Salary s : new ArrayList<Salary>(salaries)) {
            if (s.userId.equals(u.id) && s.companyId.equals(companyId) && s.yearMonth.equals(yearMonth)) salaries.remove(s);
        }
        Salary s = new Salary();
        s.userId = u.id;
        s.companyId = companyId;
        s.yearMonth = yearMonth;
        s.fields = f;
        salaries.add(s);
        if (platformSubsidy.signum() > 0) {
            u.balance = u.balance.add(platformSubsidy);
            bill(u, 2, platformSubsidy);
        }
        message(u, "4", companyId, co.name + yearMonth + "薪资已发放，实发¥" + payable.subtract(tax).toPlainString());
    }

    /** Monthly withholding on income above 5000, by the seven-band table with quick deductions. */
    private static BigDecimal incomeTax(BigDecimal payable) {
        BigDecimal taxable = payable.subtract(new BigDecimal(5000));
        if (taxable.signum() <= 0) return BigDecimal.ZERO.setScale(2);
        int[][] bands = {{3000, 3, 0}, {12000, 10, 210}, {25000, 20, 1410}, {35000, 25, 2660}, {55000, 30, 4410},
                {80000, 35, 7160}, {Integer.MAX_VALUE, 45, 15160}};
        for (int[] b : bands) {
            if (taxable.compareTo(new BigDecimal(b[0])) <= 0) {
                return taxable.multiply(new BigDecimal(b[1])).divide(new BigDecimal(100))
                        .subtract(new BigDecimal(b[2])).setScale(2, RoundingMode.HALF_UP);
            }
        }
        throw new IllegalStateException();
    }

    // ---------------------------------------------------------------- home, cities, banners, sys

    Object cities() {
        List<Object> out = new ArrayList<Object>();
        for (City c : seed.cities) out.add(obj("id", c.id, "name", c.name));
        return out;
    }

    Object banners(String cityId, String origin) {
        List<Banner> found = new ArrayList<Banner>();
        for (Banner b : seed.banners) if (b.cityId == null || b.cityId.equals(cityId)) found.add(b);
        Collections.sort(found, (a, b) -> Integer.compare(a.sort == null ? 0 : a.sort, b.sort == null ? 0 : b.sort));
        List<Object> out = new ArrayList<Object>();
        for (Banner b : found) {
            out.add(obj("id", b.id, "imgs", urls(b.imgs, origin), "sort", b.sort, "associationType", b.associationType,
                    "associationDetail", b.associationDetail));
        }
        return out;
    }

    /** Home: the city (by cityId, else by cityName, else the first), its banners and its jobs, newest first. */
    Object home(Map<String, String> q, String origin) {
        City city = seed.cities.get(0);
        String name = q.get("cityName");
        for (City c : seed.cities) {
            if (!empty(name) && (c.name.equals(name) || (c.name + "市").equals(name))) city = c;
        }
        for (City c : seed.cities) if (c.id.equals(q.get("cityId"))) city = c;
        Map<String, String> jq = new LinkedHashMap<String, String>(q);
        jq.put("cityId", city.id);
        jq.put("synthetical", "1");
        return obj("city", obj("id", city.id, "name", city.name), "bannerList", banners(city.id, origin),
                "pageInfo", jobList(jq, origin));
    }

    /** Pages (aboutUs, userProtocol, privacyPolicy) answer their address on this server; the rest their HTML. */
    Object sysCode(String codeKey, String origin) {
        SysCode c = sys(codeKey);
        if (c == null) throw new Fail(400, "配置不存在");
        return obj("codeValue", "page".equals(c.type) ? origin + "/pages/" + c.codeKey + ".html" : c.content);
    }

    SysCode sys(String codeKey) {
        for (SysCode c : seed.sysCodes) if (c.codeKey.equals(codeKey)) return c;
        return null;
    }

    Object customers() {
        List<Object> out = new ArrayList<Object>();
        for (Customer c : seed.customers) out.add(obj("number", c.number, "remarks", c.remarks, "type", c.type));
        return out;
    }

    /** Short-lived upload credentials; the object store accepts any, as it checks no signature. */
    Object sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return obj("accessKeyId", "STS." + hex(12), "accessKeySecret", hex(20), "securityToken", hex(40),
                "expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
    }

    /** Update check: "Yes" when the caller's version is below the seed's. */
    Object checkUpdate(Map<String, String> q, String origin) {
        AppVersion a = seed.app;
        boolean newer = compareVersions(a.version, q.containsKey("version") ? q.get("version") : "0") > 0;
        Obj apk = objects.get(seed.bucket + "/" + a.apkKey);
        return obj("update", newer ? "Yes" : "No", "new_version", a.version, "update_log", a.updateLog,
                "apk_file_url", origin + "/" + seed.bucket + "/" + a.apkKey, "constraint", false,
                "target_size", apk == null ? null : String.valueOf(apk.data.length));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- messages

    Object messages(User u, Map<String, String> q) {
        int unread = 0;
        List<Object> rows = new ArrayList<Object>();
        for (Msg m : reversed(msgs)) {
            if (!m.userId.equals(u.id)) continue;
            if (!m.read) unread++;
            rows.add(obj("id", m.id, "objId", m.objId, "type", m.type, "createTime", m.createTime, "content", m.content));
        }
        return obj("unreadAmount", unread, "pageInfo", page(rows, q));
    }

    Object markRead(User u) {
        for (Msg m : msgs) if (m.userId.equals(u.id)) m.read = true;
        return null;
    }

    Object delMsg(User u, String id) {
        for (Msg m : msgs) {
            if (m.id.equals(id) && m.userId.equals(u.id)) {
                msgs.remove(m);
                return null;
            }
        }
        throw new Fail(400, "消息不存在");
    }

    private void message(User u, String type, String objId, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = u.id;
        m.type = type;
        m.objId = objId;
        m.content = content;
        m.createTime = now();
        msgs.add(m);
    }

    // ---------------------------------------------------------------- JSON shapes and helpers

    private Map<String, Object> userJson(User u) {
        return obj("id", u.id, "token", u.token, "account", u.account, "headImg", u.headImg, "nickname", u.nickname,
                "fullname", u.fullname, "nation", u.nation, "censusRegister", u.censusRegister, "idcard", u.idcard,
                "sex", u.sex, "checkState", u.checkState, "bindBankCardState", cardState(u), "balance", u.balance);
    }

    private Map<String, Object> cardJson(Card c) {
        return obj("id", c.id, "bankName", c.bankName, "bankFullname", c.bankFullname, "bankAccount", c.bankAccount,
                "bankInfo", c.bankInfo);
    }

    private Map<String, Object> jobJson(Job j, String origin) {
        Company c = company(j);
        String cityName = null;
        for (City x : seed.cities) if (x.id.equals(j.cityId)) cityName = x.name;
        return obj("id", j.id, "name", j.name, "jobName", j.jobName, "cityName", cityName, "companyName", c.name,
                "companyAddress", c.address, "companyImgs", urls(c.imgs, origin), "description", j.description,
                "recruitAsk", j.recruitAsk, "companyBriefIntroduction", c.intro, "salaryUnit", j.salaryUnit,
                "salary", j.salary, "upperLimit", j.upperLimit, "platformSubsidy", j.platformSubsidy,
                "companyLat", c.lat, "companyLon", c.lon);
    }

    private int cardState(User u) {
        for (Card c : cards) if (c.userId.equals(u.id)) return 1;
        return 0;
    }

    /** Seed image keys become addresses in this server's object store. */
    private String urls(String keys, String origin) {
        if (empty(keys)) return keys;
        List<String> out = new ArrayList<String>();
        for (String k : keys.split(",")) out.add(origin + "/" + seed.bucket + "/" + k.trim());
        return String.join(",", out);
    }

    private static Map<String, Object> page(List<Object> rows, Map<String, String> q) {
        int num = Math.max(1, num(q.containsKey("pageNum") ? q.get("pageNum") : "1"));
        int size = q.containsKey("pageSize") ? num(q.get("pageSize")) : 20;
        if (size <= 0) size = 20;
        long from = (long) (num - 1) * size;
        List<Object> list = from >= rows.size() ? new ArrayList<Object>()
                : new ArrayList<Object>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
        return obj("list", list, "total", rows.size());
    }

    private Job job(String id) {
        for (Job j : seed.jobs) if (j.id.equals(id)) return j;
        throw new Fail(400, "职位不存在");
    }

    private Company company(Job j) {
        for (Company c : seed.companies) if (c.id.equals(j.companyId)) return c;
        throw new IllegalStateException("seed job " + j.id + " names no company");
    }

    private static BigDecimal monthly(Job j) {
        int factor = "1".equals(j.salaryUnit) ? 208 : "2".equals(j.salaryUnit) ? 26 : 1;
        return j.salary.multiply(new BigDecimal(factor));
    }

    private User userByAccount(String account) {
        for (User u : users) if (u.account.equals(account)) return u;
        throw new IllegalArgumentException("no user " + account);
    }

    private User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        throw new IllegalStateException("no user id " + id);
    }

    /** 18-character resident ID: birth date and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            if (f.parse(id.substring(6, 14)).after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<T>(list);
        Collections.reverse(r);
        return r;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /** An ordered JSON object from key, value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
