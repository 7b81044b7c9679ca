// Stand-in replacement server for the app's backend: its HTTP API and its object store, on 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * The app's API under /app/ (Retrofit joins HttpService's relative paths to the base URL
 * http://127.0.0.1:PORT/app/), the pages of the sys codes under /pages/, and an object store for
 * everything else: path style /bucket/key, or virtual-host style when the Host is bucket.name.
 *
 * <p>Every API answer is {code, msg, data} with code 200 for success. A user's endpoint without a
 * live token header answers HTTP 401 (a new login ends the previous token); a missing or wrong
 * apiSecret header (MD5(MD5(timestamp + comName)), lowercase hex) answers HTTP 411. comName is a
 * constructor argument; {@link #start(int)} takes it from the system property stub.comName, else
 * {@link #DEFAULT_COM_NAME}. The seed file is the system property stub.seed, else
 * {@link #DEFAULT_SEED} relative to the working directory, else the class-path resource
 * /stubs/server/seed.json.
 */
public final class StubServer {

    public static final String DEFAULT_COM_NAME = "recruit";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private interface Api {
        Object call(Req r);
    }

    /** One API request: query and form parameters kept apart, as HttpService declares them. */
    private final class Req {
        final Map<String, String> q, f;
        final String token, origin;

        Req(Map<String, String> q, Map<String, String> f, String token, String origin) {
            this.q = q;
            this.f = f;
            this.token = token;
            this.origin = origin;
        }

        Store.User user() {
            Store.User u = store.userByToken(token);
            if (u == null) throw new Store.Fail(401, "登录已失效，请重新登录");
            return u;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new LinkedHashMap<String, Api>();
    private final Store store;
    private final String comName;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public StubServer(int port, String seedPath, String comName) throws IOException {
        this.comName = comName;
        Store.Seed seed;
        try (Reader in = new InputStreamReader(openSeed(seedPath), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Store.Seed.class);
        }
        store = new Store(seed);
        for (Store.Image i : seed.images) store.objects.put(seed.bucket + "/" + i.key, picture(i.color));
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port, System.getProperty("stub.seed", DEFAULT_SEED),
                    System.getProperty("stub.comName", DEFAULT_COM_NAME));
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return ossEndpoint() + "/app/";
    }

    public String ossEndpoint() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Staff review of a submitted real-name check: checkState 2 when approved, else 0. */
    public void reviewAuth(String account, boolean approve) {
        synchronized (store) {
            store.reviewAuth(account, approve);
        }
    }

    /** The SMS code the phone received: the answer to getMsgCode carries none. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.sentCode(phone);
        }
    }

    /** A company's payroll for one user and month (see Store.paySalary). */
    public void paySalary(String account, String companyId, String yearMonth, BigDecimal hours, BigDecimal hourlyWage,
                          BigDecimal platformSubsidy) {
        synchronized (store) {
            store.paySalary(account, companyId, yearMonth, hours, hourlyWage, platformSubsidy);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API " + s.baseUrl() + "  OSS " + s.ossEndpoint() + "  comName " + s.comName);
    }

    private void routes() {
        on("POST v2/userLogin/authorizeLogin", r -> store.loginWx(r.q.get("openId")));
        on("POST v2/userLogin/loginApp", r -> store.login(r.q.get("account"), r.q.get("msgCode"), r.q.get("openId")));
        on("GET v2/verifyCode/getMsgCode", r -> store.issueCode(r.q.get("phone")));
        on("GET v2/code/find", r -> store.sysCode(r.q.get("codeKey"), r.origin));
        on("GET app/my/getCurUser", r -> store.userInfo(r.user()));
        on("POST app/my/identityFilling", r -> store.saveUser(r.user(), r.f));
        on("POST app/my/personalAuth", r -> store.auth(r.user(), r.f));
        on("GET app/my/bankCard/findList", r -> store.cards(r.user()));
        on("POST app/my/bankCard/change", r -> store.addCard(r.user(), r.f));
        on("PUT app/my/bankCard/change", r -> store.updateCard(r.user(), r.q));
        on("DELETE app/my/bankCard/change", r -> store.delCard(r.user(), r.q.get("id")));
        on("GET app/my/findCompanyList", r -> store.companies(r.user()));
        on("GET app/job/findSelectList", r -> store.jobNames());
        on("GET app/job/findJobList", r -> store.jobList(r.q, r.origin));
        on("GET app/job/findJobById", r -> store.jobDetail(r.q.get("id"), r.origin));
        on("POST app/job/signup", r -> store.signUp(r.user(), r.q.get("jobId")));
        on("DELETE app/my/delAlreadySignup", r -> store.delEnroll(r.user(), r.q.get("id")));
        on("GET app/my/findAlreadySignupList", r -> store.enrolled(r.user(), r.q, r.origin));
        on("GET app/my/findWithdrawalMessage", r -> store.bills(r.user(), r.q));
        on("POST app/my/withdrawal", r -> store.withdraw(r.user(), r.f.get("bankId"), r.f.get("money")));
        on("GET app/my/findBalance", r -> store.balance(r.user(), r.q));
        on("GET app/my/findSalary", r -> store.salary(r.user(), r.q.get("companyId"), r.q.get("yearMonth")));
        on("GET app/my/findCustomerServiceList", r -> store.customers());
        on("GET app/job/contactway/findListByJobId", r -> store.contacts(r.q.get("jobId")));
        on("GET app/job/findPlatformSubsidyByJobId", r -> store.subsidies(r.q));
        on("GET commonsApi/getSTSInfo", r -> store.sts());
        on("GET app/homepage/findList", r -> store.home(r.q, r.origin));
        on("GET app/city/findSelectList", r -> store.cities());
        on("GET app/banner/findListByCityId", r -> store.banners(r.q.get("cityId"), r.origin));
        on("GET app/message/findList", r -> store.messages(r.user(), r.q));
        on("POST app/message/markRead", r -> store.markRead(r.user()));
        on("DELETE app/message/del", r -> store.delMsg(r.user(), r.q.get("id")));
    }

    private void on(String methodAndPath, Api api) {
        routes.put(methodAndPath, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String hostName = host == null ? "" : host.replaceFirst(":\\d+$", "");
            boolean virtualHost = hostName.contains(".") && !hostName.matches("[\\d.]+|\\[.*]");
            if (!virtualHost && path.startsWith("/app/")) {
                api(ex, path.substring("/app/".length()), host == null ? ossEndpoint() : "http://" + host);
            } else if (!virtualHost && path.startsWith("/pages/") && path.endsWith(".html")) {
                page(ex, path.substring("/pages/".length(), path.length() - ".html".length()));
            } else if (virtualHost) {
                oss(ex, hostName.substring(0, hostName.indexOf('.')), path.substring(1));
            } else {
                int slash = path.indexOf('/', 1);
                oss(ex, slash < 0 ? path.substring(1) : path.substring(1, slash), slash < 0 ? "" : path.substring(slash + 1));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=UTF-8", json(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- API

    private void api(HttpExchange ex, String path, String origin) throws IOException {
        Headers h = ex.getRequestHeaders();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String type = h.getFirst("Content-Type");
        Map<String, String> f = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)) : new LinkedHashMap<String, String>();
        String ts = h.getFirst("timestamp"), secret = h.getFirst("apiSecret");
        if (ts == null || secret == null || !secret.equals(md5Hex(md5Hex(ts + comName)))) {
            send(ex, 411, "application/json;charset=UTF-8", json(411, "非法请求", null));
            return;
        }
        String method = ex.getRequestMethod();
        if (path.equals("commonsApi/checkUpdate") && (method.equals("GET") || method.equals("POST"))) {
            Object bean;
            synchronized (store) {
                bean = store.checkUpdate(q, origin);
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(bean));
            return;
        }
        Api api = routes.get(method + " " + path);
        if (api == null) {
            boolean other = false;
            for (String k : routes.keySet()) other |= k.endsWith(" " + path);
            send(ex, other ? 405 : 404, "application/json;charset=UTF-8", json(other ? 405 : 404, "请求路径不存在", null));
            return;
        }
        int status = 200;
        String body;
        try {
            Object data;
            synchronized (store) {
                data = api.call(new Req(q, f, h.getFirst("token"), origin));
            }
            body = json(200, "操作成功", data);
        } catch (Store.Fail e) {
            if (e.code == 401 || e.code == 411) status = e.code;
            body = json(e.code, e.getMessage(), null);
        }
        send(ex, status, "application/json;charset=UTF-8", body);
    }

    private String json(int code, String msg, Object data) {
        return gson.toJson(Store.obj("code", code, "msg", msg, "data", data));
    }

    private void page(HttpExchange ex, String codeKey) throws IOException {
        Store.SysCode c;
        synchronized (store) {
            c = store.sys(codeKey);
        }
        if (c == null || !"page".equals(c.type) || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain;charset=UTF-8", "Not Found");
            return;
        }
        send(ex, 200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + c.title
                + "</title></head><body>" + c.content + "</body></html>");
    }

    // ---------------------------------------------------------------- object store

    /** PUT stores the body (checking Content-MD5 when sent); GET returns it. Signatures are not checked. */
    private void oss(HttpExchange ex, String bucket, String key) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
        Headers out = ex.getResponseHeaders();
        out.set("x-oss-request-id", requestId);
        String method = ex.getRequestMethod();
        // An empty bucket or key always gets InvalidObjectName here, so a GET on a bucket root
        // returns an error; a real object store answers that request with a listing of the
        // bucket's objects.
        if (bucket.isEmpty() || key.isEmpty()) {
            ossError(ex, 400, "InvalidObjectName", "The object name is missing.", requestId);
        } else if (method.equals("PUT")) {
            byte[] data = readAll(ex.getRequestBody());
            byte[] md5 = md5(data);
            String sentMd5 = ex.getRequestHeaders().getFirst("Content-MD5");
            if (sentMd5 != null && !sentMd5.trim().equals(Base64.getEncoder().encodeToString(md5))) {
                ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
                return;
            }
            Store.Obj o = new Store.Obj();
            o.data = data;
            // Only the body and Content-Type are kept. x-oss-meta-* headers and other object
            // metadata are dropped, so a later GET does not return them, unlike a real object
            // store.
            o.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                // Any bucket name is accepted and comes into being on its first PUT; a real object
                // store rejects a bucket that was never created with NoSuchBucket.
                store.objects.put(bucket + "/" + key, o);
            }
            objectHeaders(out, data);
            out.set("Content-MD5", Base64.getEncoder().encodeToString(md5));
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET")) {
            Store.Obj o;
            synchronized (store) {
                o = store.objects.get(bucket + "/" + key);
            }
            if (o == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            objectHeaders(out, o.data);
            send(ex, 200, o.contentType == null ? "application/octet-stream" : o.contentType, o.data);
        } else {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
    }

    private static void objectHeaders(Headers out, byte[] data) {
        out.set("ETag", "\"" + hex(md5(data)).toUpperCase() + "\"");
        out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
    }

    private void ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        send(ex, status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>" + requestId + "</RequestId><HostId>"
                + ex.getRequestHeaders().getFirst("Host") + "</HostId></Error>");
    }

    private static final long[] CRC64_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC64_TABLE[i] = c;
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected, all-ones start and final xor), as the object store reports it. */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) crc = CRC64_TABLE[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
        return ~crc;
    }

    // ---------------------------------------------------------------- helpers

    private static InputStream openSeed(String path) throws IOException {
        File file = new File(path);
        if (file.isFile()) return new FileInputStream(file);
        InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) throw new IOException("seed file not found: " + file.getAbsolutePath());
        return in;
    }

    /** A plain 240x160 picture in the seed's colour, so seed image addresses load. */
    private static Store.Obj picture(String color) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        Store.Obj o = new Store.Obj();
        o.data = bytes.toByteArray();
        o.contentType = "image/png";
        return o;
    }

    /** application/x-www-form-urlencoded pairs (query strings and form bodies), UTF-8. */
    private static Map<String, String> parse(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String s) {
        return hex(md5(s.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
