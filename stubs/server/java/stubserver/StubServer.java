/*
 * Stand-in for the app's backend (which can't be had here). A small HTTP server on 127.0.0.1 that
 * answers every API path of NetworkConst the way the client code (RequestFeed, RequestThread,
 * JsonClient and the VO classes) expects: form or multipart POSTs, HTTP 200 with the envelope
 * {is_success, error_msg, body}, the token certify_id sent back as a form field. Members, feeds,
 * comments, uploads and progress live in memory; catalogue data (plans, programs, exercises,
 * challenges, products, notices, banners, messages, the app version) comes from
 * stubs/server/seed.json. Images and videos are served under /media/ (placeholders from
 * stubs/server/media/, uploads from memory), level-test videos under /level/, and the WebView pages
 * as plain HTML.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final ObjectMapper JSON = new ObjectMapper();
    /** The seed file and the placeholder media; builds and runs start in the project's folder. */
    static final File DIR = new File("stubs/server");
    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    static final Pattern IMAGE = Pattern.compile("(?i).*\\.(png|jpe?g|gif|webp)$");

    interface Api { JsonNode call(Req q) throws Exception; }

    /** A logical failure: answered with is_success "N" and this message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message); }
    }

    static class Upload {
        final String name;
        final byte[] data;
        Upload(String name, byte[] data) { this.name = name; this.data = data; }
    }

    /** Request fields (query, form or multipart text parts) and multipart file parts. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k, int def) { String v = s(k).trim(); return v.isEmpty() ? def : Integer.parseInt(v); }
    }

    static class Member {
        final long id;
        final ObjectNode info;      // the LoginVo body fields, all strings
        String password = "";
        final List<JsonNode> badges = new ArrayList<>(), rows = new ArrayList<>(), plans = new ArrayList<>(),
                programs = new ArrayList<>(), challenges = new ArrayList<>();
        Member(long id, ObjectNode info) { this.id = id; this.info = info; }
        String get(String k) { return info.path(k).asText(""); }
    }

    static class Feed {
        final ObjectNode vo;
        final Set<Long> likes = new HashSet<>();
        Feed(ObjectNode vo) { this.vo = vo; }
        int id() { return vo.path("feed_id").asInt(); }
        long owner() { return vo.path("member_id").asLong(); }
    }

    private final byte[] png, mp4;
    private final Map<String, Api> api = new HashMap<>();
    private final HttpServer http;
    private final Random random = new Random();
    private JsonNode seed;
    private String appVersion;
    private final Map<Long, Member> members = new LinkedHashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final TreeMap<Integer, Feed> feeds = new TreeMap<>();
    private final TreeMap<Integer, ObjectNode> comments = new TreeMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextMember;
    private int nextFeed, nextComment, nextUpload;

    private StubServer(int port) throws IOException {
        png = Files.readAllBytes(new File(DIR, "media/placeholder.png").toPath());
        mp4 = Files.readAllBytes(new File(DIR, "media/placeholder.mp4").toPath());
        reset();
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.createContext("/v1/nid/me", this::naverProfile);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** Changes the version that /config/check.do reports. */
    public synchronized void setAppVersion(String version) { appVersion = version; }

    /** Drops all members, feeds, comments and uploads and reloads the seed file. */
    public synchronized void reset() {
        try {
            seed = JSON.readTree(new File(DIR, "seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        appVersion = seed.path("app").path("version").asText("0");
        members.clear(); tokens.clear(); feeds.clear(); comments.clear(); uploads.clear();
        nextMember = 1000; nextFeed = 0; nextComment = 0; nextUpload = 0;
        long t = now() - 3600L * seed.path("feeds").size();
        for (JsonNode f : seed.path("feeds")) {
            ObjectNode vo = newFeed(f.path("member_id").asLong(), f.path("nickname").asText(), f.path("authority").asInt(1));
            vo.setAll((ObjectNode) f);
            vo.put("create_dt", t += 3600);
        }
    }

    // ---------------------------------------------------------------- API

    private void on(String path, Api a) { api.put(path, a); }

    private void routes() {
        on("/config/check.do", q -> obj("open_yn", seed.path("app").path("open_yn").asText("Y"),
                "unix_timestamp", "" + now(), "version", appVersion));
        on("/notice/list.do", q -> obj("list", seed.path("notices")));
        on("/member/push/update.do", q -> { me(q); return null; });
        on("/member/login.do", q -> {
            Member m = byChannel(q.s("channel_type"), q.s("channel_id"));
            if (m == null || "1".equals(q.s("channel_type")) && !m.password.equals(q.s("password"))) {
                throw new Fail("Login failed.");
            }
            return login(m, newToken(m));
        });
        on("/member/autoLogin.do", q -> login(me(q), q.s("certify_id")));
        on("/member/register.do", q -> {
            String type = q.s("channel_type"), id = q.s("channel_id");
            if (type.isEmpty() || id.isEmpty()) throw new Fail("channel_type and channel_id are required.");
            if ("1".equals(type) && q.s("password").isEmpty()) throw new Fail("A password is required.");
            if (byChannel(type, id) != null) throw new Fail("This account is already registered.");
            long mid = ++nextMember;
            Member m = new Member(mid, obj("member_id", "" + mid, "certify_id", "",
                    "authority", q.s("authority").isEmpty() ? "1" : q.s("authority"),
                    "profile_image", q.s("profile_image"), "platform", q.s("platform"), "nickname", q.s("nickname"),
                    "last_name", q.s("last_name"), "first_name", q.s("first_name"), "plan_id", "0", "mileage", "0",
                    "level_type", "0", "barbell", "0", "training_level", "0", "birth", q.s("birth"),
                    "gender", q.s("gender"), "last_login_dt", "", "barbell_gauge", "0", "review_yn", "N",
                    "terms_yn", q.s("terms_yn"), "push_yn", "Y", "badge_01", "-1", "badge_02", "-1",
                    "badge_03", "-1", "badge_04", "-1", "medal", "0", "channel_type", type, "channel_id", id,
                    "password", ""));
            m.password = q.s("password");
            members.put(mid, m);
            return login(m, newToken(m));
        });
        on("/member/setLevel.do", q -> {
            Member m = me(q);
            m.info.put("training_level", "" + q.i("training_level", 0));
            m.info.put("level_type", q.s("level_type"));
            setPlan(m, q.s("plan_id"));
            return null;
        });
        on("/member/update.do", q -> {
            Member m = me(q);
            for (String k : new String[] {"first_name", "last_name", "nickname", "gender", "birth"}) {
                if (q.p.containsKey(k)) m.info.put(k, q.s(k));
            }
            return loginBody(m, q.s("certify_id"));
        });
        on("/member/profile/upload.do", q -> {
            Member m = me(q);
            Upload f = q.files.get("file");
            if (f == null) throw new Fail("No image was sent.");
            m.info.put("profile_image", store(f, ".jpg"));
            return null;
        });
        on("/member/pass/update.do", q -> {
            Member m = me(q);
            if (!m.password.equals(q.s("old_pass")) || q.s("new_pass").isEmpty()) {
                throw new Fail("The current password is wrong.");
            }
            m.password = q.s("new_pass");
            return null;
        });
        on("/member/info2.do", q -> loginBody(me(q), q.s("certify_id")));
        on("/member/pass/reset.do", q -> {
            Member m = byChannel(q.s("channel_type"), q.s("channel_id"));
            if (m == null) throw new Fail("No account uses this e-mail address.");
            m.password = "Tmp" + (10000 + random.nextInt(90000)) + "!";
            // The stand-in for the reset mail.
            System.out.println("[stub mail] to " + m.get("channel_id") + ": temporary password " + m.password);
            return null;
        });
        on("/member/badge/list.do", q -> obj("list_badge", arr(me(q).badges)));
        on("/member/badge/update.do", q -> {
            Member m = me(q);
            for (String k : new String[] {"badge_01", "badge_02", "badge_03"}) m.info.put(k, q.s(k).isEmpty() ? "-1" : q.s(k));
            return null;
        });
        on("/member/setReview.do", q -> { me(q).info.put("review_yn", "Y"); return null; });
        on("/event/join.do", q -> { me(q); return null; });

        on("/plan/organize/all2.do", q -> {
            me(q);
            ArrayNode l = arr(null);
            for (JsonNode p : seed.path("plans")) l.add(plan(p));
            return obj("list_plan", l);
        });
        on("/plan/member/list.do", q -> obj("list", arr(me(q).rows)));
        on("/plan/member/set2.do", q -> {
            Member m = me(q);
            setPlan(m, q.s("plan_id"));
            return obj("list", arr(m.rows));
        });
        on("/plan/member/setState.do", q -> {
            Member m = me(q);
            ObjectNode row = null;
            for (JsonNode r : m.rows) {
                if (r.path("program_id").asText().equals(q.s("program_id"))
                        && (q.s("order").isEmpty() || r.path("order").asText().equals(q.s("order")))) {
                    row = (ObjectNode) r;
                    break;
                }
            }
            if (row == null || !q.s("plan_id").equals(m.get("plan_id"))) {
                throw new Fail("This program is not in your current plan.");
            }
            String badge = null;
            if (!"2".equals(row.path("state").asText()) && "2".equals(q.s("state"))) {
                row.put("state", "2");
                row.put("complete_dt", "" + now());
                ObjectNode plan = plan(find("plans", "plan_id", m.get("plan_id")));
                ObjectNode prog = program(find("programs", "program_id", q.s("program_id")));
                if (m.rows.stream().allMatch(r -> "2".equals(r.path("state").asText()))) {
                    badge = award(m, plan.path("badge_id").asText(), "1");
                }
                m.plans.add(0, obj("badge_id", plan.path("badge_id").asText(), "complete_dt", "" + now(),
                        "plan_id", m.get("plan_id"), "plan_image_url", plan.get("image_url"),
                        "plan_image_thumb_url", plan.get("image_url"), "plan_level", plan.get("plan_level"),
                        "plan_title", plan.get("title"), "program_id", prog.get("program_id"),
                        "program_image_url", prog.get("image_url"), "program_image_thumb_url", prog.get("image_thumb_url"),
                        "program_level", prog.get("program_level"), "program_title", prog.get("title"),
                        "weeks", row.get("weeks")));
                gauge(m);
            } else if (!"2".equals(row.path("state").asText())) {
                row.put("state", q.s("state"));
            }
            return stateBody(m, badge);
        });
        on("/plan/member/history.do", q -> obj("list", arr(me(q).plans)));
        on("/main/plan/message.do", q -> {
            me(q);
            return obj("message", seed.path("plan_messages").path(q.s("level")).asText(""));
        });

        on("/program/organize/all.do", q -> {
            me(q);
            ArrayNode l = arr(null);
            for (JsonNode p : seed.path("programs")) l.add(program(p));
            return obj("list_program", l);
        });
        on("/program/member/history/insert.do", q -> {
            Member m = me(q);
            ObjectNode prog = program(need("programs", "program_id", q.s("program_id")));
            if ("2".equals(q.s("state"))) {
                m.programs.add(0, obj("badge_id", "", "complete_dt", "" + now(), "program_id", prog.get("program_id"),
                        "program_image_url", prog.get("image_url"), "program_image_thumb_url", prog.get("image_thumb_url"),
                        "program_level", prog.get("program_level"), "program_title", prog.get("title"),
                        "weeks", prog.get("weeks")));
                gauge(m);
            }
            return stateBody(m, null);
        });
        on("/program/member/history.do", q -> obj("list", arr(me(q).programs)));
        on("/exercise/list.do", q -> {
            me(q);
            ArrayNode l = arr(null);
            for (JsonNode e : seed.path("exercises")) l.add(exercise(e.path("exercise_id").asText()));
            return obj("list", l);
        });
        on("/exercise/product/list.do", q -> {
            me(q);
            String key = "1".equals(q.s("menu_type")) ? "challenge_ids" : "exercise_ids";
            ArrayNode l = arr(null);
            for (JsonNode p : seed.path("products")) {
                for (JsonNode id : p.path(key)) {
                    if (id.asText().equals(q.s("exercise_id"))) l.add(product(p, "name", "link_url", "image_url", "price"));
                }
            }
            return obj("list", l);
        });
        on("/product/list.do", q -> {
            me(q);
            ArrayNode l = arr(null);
            for (JsonNode p : seed.path("products")) {
                if (matches(q.s("level"), p.path("level").asText()) && matches(q.s("type"), p.path("type").asText())) {
                    l.add(product(p, "name", "image_url", "link_url", "content", "level", "type"));
                }
            }
            return obj("list", l);
        });

        on("/challenge/list.do", q -> {
            me(q);
            ObjectNode b = seed.path("challenge_videos").deepCopy();
            ArrayNode l = b.putArray("list");
            for (JsonNode c : seed.path("challenges")) l.add(challenge(c));
            return b;
        });
        on("/challenge/rank.do", q -> {
            me(q);
            JsonNode c = need("challenges", "challenge_id", q.s("challenge_id"));
            return obj("badge_id", c.path("badge_id").asInt(), "challenge_id", c.path("challenge_id").asText(),
                    "level", c.path("level").asInt(), "title", c.path("title").asText(), "list", ranking(c));
        });
        on("/challenge/exercise/list.do", q -> {
            me(q);
            return obj("list", exercises(need("challenges", "challenge_id", q.s("challenge_id")).path("exercise_ids")));
        });
        on("/challenge/member/history.do", q -> obj("list", arr(me(q).challenges)));
        on("/challenge/member/update.do", q -> {
            Member m = me(q);
            JsonNode c = need("challenges", "challenge_id", q.s("challenge_id"));
            String id = c.path("challenge_id").asText(), badge = null;
            if (q.i("state", 0) == 1 && m.challenges.stream().noneMatch(h -> h.path("challenge_id").asText().equals(id))) {
                ObjectNode ch = challenge(c);
                m.challenges.add(0, obj("badge_id", c.path("badge_id").asInt(), "challenge_id", id,
                        "challenge_level", c.path("level").asInt(), "challenge_title", ch.get("title"), "complete_dt", now(),
                        "image_url", ch.get("image_url"), "image_thumb_url", ch.get("image_thumb_url"), "state", 1));
                badge = award(m, c.path("badge_id").asText(), "2");
            }
            return obj("badge_id", badge);
        });

        on("/feed/list2.do", q -> {
            Member m = me(q);
            int cursor = q.i("feed_id", 0), end = q.i("end", 30);
            boolean mine = "Y".equalsIgnoreCase(q.s("myfeed_yn"));
            ArrayNode l = arr(null);
            for (Feed f : feeds.descendingMap().values()) {
                if (l.size() >= end) break;
                boolean own = f.owner() == m.id;
                if (cursor > 0 && f.id() >= cursor || mine && !own
                        || !own && "y".equalsIgnoreCase(f.vo.path("private_yn").asText())
                        || !q.s("authority").isEmpty() && !q.s("authority").equals(f.vo.path("authority").asText())
                        || !mine && !ofType(f.vo, q.s("feed_type"))) continue;
                l.add(feedOut(f, m));
            }
            return obj("list", l);
        });
        on("/feed/write.do", q -> {
            Member m = me(q);
            ObjectNode vo = newFeed(m.id, m.get("nickname"), Integer.parseInt(m.get("authority")));
            vo.put("feed_type", q.i("feed_type", 3));
            vo.put("related_id", q.s("related_id"));
            vo.put("related_week", q.i("related_week", -1));
            vo.put("text", q.s("text"));
            vo.put("private_yn", q.p.getOrDefault("private_yn", "n"));
            vo.put("id", (long) q.i("id", 1));
            media(vo, q);
            return obj("list", arr(List.of(feedOut(feeds.get(vo.get("feed_id").asInt()), m))));
        });
        on("/feed/update.do", q -> {
            Member m = me(q);
            Feed f = ownFeed(q, m);
            f.vo.put("text", q.s("text"));
            if (q.p.containsKey("private_yn")) f.vo.put("private_yn", q.s("private_yn"));
            media(f.vo, q);
            return feedOut(f, m);
        });
        on("/feed/delete2.do", q -> {
            int id = ownFeed(q, me(q)).id();
            feeds.remove(id);
            comments.values().removeIf(c -> c.path("feed_id").asInt() == id);
            return obj("list", arr(null));
        });
        on("/feed/like.do", q -> like(q, true));
        on("/feed/like/cancel.do", q -> like(q, false));
        on("/feed/comment/list2.do", q -> {
            me(q);
            return obj("list", commentPage(feed(q).id(), q.i("comment_seq", 0), q.i("end", 30)));
        });
        on("/feed/comment/write.do", q -> {
            Member m = me(q);
            int feedId = feed(q).id();
            comments.put(++nextComment, obj("nickname", m.get("nickname"), "profile_image", "", "member_id", m.id,
                    "feed_id", feedId, "comment_seq", nextComment, "text", q.s("text"), "create_dt", now(),
                    "target", q.s("target"), "authority", Integer.parseInt(m.get("authority"))));
            return obj("list", commentPage(feedId, 0, q.i("end", 30)));
        });
        on("/feed/comment/delete2.do", q -> {
            Member m = me(q);
            ObjectNode c = comments.get(q.i("comment_seq", 0));
            if (c == null) throw new Fail("This comment no longer exists.");
            Feed f = feeds.get(c.path("feed_id").asInt());
            if (c.path("member_id").asLong() != m.id && (f == null || f.owner() != m.id)) {
                throw new Fail("You can only delete your own comments.");
            }
            comments.remove(c.path("comment_seq").asInt());
            return null;
        });

        on("/main/issue.do", q -> {
            me(q);
            JsonNode i = seed.path("issues").path(0);
            if (i.isMissingNode()) throw new Fail("There is no issue training now.");
            return obj("issue_id", i.path("issue_id").asInt(), "issue_name", i.path("issue_name").asText(),
                    "img_path", i.path("img_path").asText());
        });
        on("/main/issue/list.do", q -> {
            me(q);
            return obj("list", exercises(need("issues", "issue_id", q.s("issue_id")).path("exercise_ids")));
        });
        on("/main/event/list.do", q -> { me(q); return obj("list", seed.path("banners")); });
        on("/main/event/woman.do", q -> {
            me(q);
            JsonNode w = need("woman_programs", "w_program_id", q.s("w_program_id"));
            return obj("title", w.get("title"), "image_url", w.get("image_url"), "des_url", w.get("des_url"),
                    "mov_url", w.get("mov_url"));
        });
    }

    // ---------------------------------------------------------------- members

    private Member me(Req q) {
        Member m = tokens.get(q.s("certify_id"));
        if (m == null) throw new Fail("Your login has expired. Please log in again.");
        return m;
    }

    private Member byChannel(String type, String id) {
        for (Member m : members.values()) {
            if (m.get("channel_type").equals(type) && m.get("channel_id").equalsIgnoreCase(id)) return m;
        }
        return null;
    }

    /** Gives the member a new token and drops its earlier ones: one phone is logged in at a time. */
    private String newToken(Member m) {
        tokens.values().removeIf(m::equals);
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, m);
        return t;
    }

    private ObjectNode login(Member m, String token) {
        m.info.put("last_login_dt", "" + now());
        return loginBody(m, token);
    }

    private ObjectNode loginBody(Member m, String token) {
        ObjectNode b = m.info.deepCopy();
        b.put("certify_id", token);
        b.set("list_badge", arr(m.badges));
        return b;
    }

    /** Gives the badge unless it is empty or already owned; returns the id when given, else null. */
    private String award(Member m, String badge, String type) {
        if (badge.isEmpty() || m.badges.stream().anyMatch(b -> b.path("badge_id").asText().equals(badge))) return null;
        m.badges.add(obj("badge_id", badge, "badge_type", type, "create_dt", "" + now(), "member_id", "" + m.id));
        return badge;
    }

    /** Every finished workout fills the barbell gauge by 10%; a full gauge adds one barbell. */
    private void gauge(Member m) {
        int g = Integer.parseInt(m.get("barbell_gauge")) + 10, b = Integer.parseInt(m.get("barbell"));
        if (g >= 100) { g -= 100; b++; }
        m.info.put("barbell_gauge", "" + g);
        m.info.put("barbell", "" + b);
    }

    private ObjectNode stateBody(Member m, String badge) {
        return obj("badge_id", badge, "barbell", m.get("barbell"), "barbell_gauge", m.get("barbell_gauge"));
    }

    /** Makes plan_id the member's current plan with one fresh progress row per program; "0" drops it. */
    private void setPlan(Member m, String planId) {
        JsonNode p = planId.isEmpty() || "0".equals(planId) ? null : need("plans", "plan_id", planId);
        m.rows.clear();
        m.info.put("plan_id", p == null ? "0" : planId);
        if (p == null) return;
        String t = "" + now();
        for (JsonNode e : p.path("programs")) {
            m.rows.add(obj("member_id", "" + m.id, "plan_id", planId, "program_id", e.get(0).asText(), "order", e.get(2).asText(),
                    "weeks", e.get(1).asText(), "state", "0", "complete_dt", "", "create_dt", t));
        }
    }

    // ---------------------------------------------------------------- catalogue (seed)

    private JsonNode find(String list, String key, String id) {
        for (JsonNode n : seed.path(list)) if (n.path(key).asText().equals(id)) return n;
        return null;
    }

    private JsonNode need(String list, String key, String id) {
        JsonNode n = find(list, key, id);
        if (n == null) throw new Fail("Unknown " + key + " " + id + ".");
        return n;
    }

    private static ObjectNode copy(JsonNode n, String... drop) {
        ObjectNode o = n.deepCopy();
        o.remove(Arrays.asList(drop));
        return o;
    }

    private static void def(ObjectNode o, String key, Object value) {
        if (!o.has(key)) o.set(key, JSON.valueToTree(value));
    }

    private ObjectNode exercise(String id) {
        ObjectNode e = copy(need("exercises", "exercise_id", id));
        def(e, "image_url", "/media/" + id + ".png");
        def(e, "image_thumb_url", "/media/" + id + "_t.png");
        def(e, "guide_url", "/media/guide_" + id + ".mp4");
        def(e, "product_url", "");
        def(e, "set_group", "1");
        def(e, "order", "1");
        return e;
    }

    private ArrayNode exercises(JsonNode ids) {
        ArrayNode l = arr(null);
        for (JsonNode id : ids) l.add(exercise(id.asText()));
        return l;
    }

    private ObjectNode program(JsonNode p) {
        ObjectNode o = copy(p, "exercises");
        String id = p.path("program_id").asText();
        def(o, "image_url", "/media/" + id + ".png");
        def(o, "image_thumb_url", "/media/" + id + "_t.png");
        def(o, "product_url", "");
        def(o, "weeks", "0");
        def(o, "order", "0");
        ArrayNode l = o.putArray("list_exercise");
        int order = 0;
        for (JsonNode e : p.path("exercises")) {
            ObjectNode x = exercise(e.get(0).asText());
            x.put("set_group", e.get(1).asText());
            x.put("order", "" + ++order);
            l.add(x);
        }
        return o;
    }

    private ObjectNode plan(JsonNode p) {
        ObjectNode o = copy(p, "programs");
        def(o, "image_url", "/media/plan_" + p.path("plan_id").asText() + ".png");
        def(o, "product_url", "");
        ArrayNode l = o.putArray("list_program");
        for (JsonNode e : p.path("programs")) {
            ObjectNode x = program(need("programs", "program_id", e.get(0).asText()));
            x.put("weeks", e.get(1).asText());
            x.put("order", e.get(2).asText());
            l.add(x);
        }
        return o;
    }

    private ObjectNode challenge(JsonNode c) {
        ObjectNode o = copy(c, "badge_id", "exercise_ids", "ranking");
        String id = c.path("challenge_id").asText();
        def(o, "image_url", "/media/" + id + ".png");
        def(o, "image_thumb_url", "/media/" + id + "_t.png");
        def(o, "guide_url", "/media/guide_" + id + ".mp4");
        def(o, "start_dt", 1500000000L);
        def(o, "end_dt", 1900000000L);
        o.put("count", ranking(c).size());
        return o;
    }

    /** Seeded entries plus every member who completed the challenge, earliest first. */
    private ArrayNode ranking(JsonNode c) {
        String id = c.path("challenge_id").asText();
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode e : c.path("ranking")) {
            l.add(obj("create_dt", e.get(4).asText(), "member_id", e.get(0).asLong(), "nickname", e.get(1).asText(),
                    "profile_image", e.get(2).asText(), "rank", "", "video_url", e.get(3).asText()));
        }
        for (Member m : members.values()) {
            for (JsonNode h : m.challenges) {
                if (!h.path("challenge_id").asText().equals(id)) continue;
                String video = "";
                for (Feed f : feeds.values()) {
                    if (f.owner() == m.id && f.vo.path("feed_type").asInt() == 4 && f.vo.path("related_id").asText().equals(id)
                            && !f.vo.path("video_url").asText().isEmpty()) video = f.vo.path("video_url").asText();
                }
                l.add(obj("create_dt", h.path("complete_dt").asText(), "member_id", m.id, "nickname", m.get("nickname"),
                        "profile_image", m.get("profile_image"), "rank", "", "video_url", video));
            }
        }
        l.sort((a, b) -> Long.compare(a.path("create_dt").asLong(), b.path("create_dt").asLong()));
        for (int i = 0; i < l.size(); i++) l.get(i).put("rank", "" + (i + 1));
        return arr(l);
    }

    /** A seed product with the default image and shop link, reduced to the given fields. */
    private ObjectNode product(JsonNode p, String... fields) {
        String id = p.path("product_id").asText();
        ObjectNode o = obj("image_url", "/media/" + id + ".png", "link_url", "/shop/item.do?product_id=" + id);
        o.setAll((ObjectNode) p);
        return o.retain(fields);
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || "0".equals(filter) || filter.equals(value);
    }

    // ---------------------------------------------------------------- feed

    private ObjectNode newFeed(long memberId, String nickname, int authority) {
        ObjectNode o = obj("feed_id", ++nextFeed, "id", 1L, "member_id", memberId, "nickname", nickname, "profile_image", "",
                "create_dt", now(), "feed_type", 3, "title", "", "text", "", "related_id", "", "related_week", -1,
                "image_url", "", "video_url", "", "video_thumb_url", "", "private_yn", "n", "training_level", 1,
                "link_url", "", "badge_01", -1, "badge_02", -1, "badge_03", -1, "authority", authority);
        feeds.put(nextFeed, new Feed(o));
        return o;
    }

    /** Tabs of the feed screen: 0 all, 1 trainer, 2 auth posts, 3 exercise shares, 4 free posts. */
    private static boolean ofType(JsonNode vo, String tab) {
        int t = vo.path("feed_type").asInt(), a = vo.path("authority").asInt();
        switch (tab) {
            case "1": return a == 2 || t == 7;
            case "2": return t == 5;
            case "3": return t == 1 || t == 2 || t == 4;
            case "4": return t == 3;
            default: return true;
        }
    }

    private Feed feed(Req q) {
        Feed f = feeds.get(q.i("feed_id", 0));
        if (f == null) throw new Fail("This post no longer exists.");
        return f;
    }

    private Feed ownFeed(Req q, Member m) {
        Feed f = feed(q);
        if (f.owner() != m.id) throw new Fail("You can only change your own posts.");
        return f;
    }

    /** The stored feed with the author's current profile and the counts as the viewer sees them. */
    private ObjectNode feedOut(Feed f, Member viewer) {
        ObjectNode o = f.vo.deepCopy();
        Member a = members.get(f.owner());
        if (a != null) {
            o.put("nickname", a.get("nickname"));
            o.put("profile_image", a.get("profile_image"));
            o.put("training_level", Integer.parseInt(a.get("training_level")));
            for (String k : new String[] {"badge_01", "badge_02", "badge_03"}) o.put(k, Integer.parseInt(a.get(k)));
        }
        o.put("like", f.likes.size());
        o.put("like_yn", f.likes.contains(viewer.id) ? "Y" : "N");
        o.put("count", (int) comments.values().stream().filter(c -> c.path("feed_id").asInt() == f.id()).count());
        return o;
    }

    private JsonNode like(Req q, boolean like) {
        Member m = me(q);
        Feed f = feed(q);
        if (like) f.likes.add(m.id); else f.likes.remove(m.id);
        return obj("list", arr(List.of(feedOut(f, m))));
    }

    /** Comments of a feed, oldest first, after the cursor comment_seq. */
    private ArrayNode commentPage(int feedId, int cursor, int end) {
        ArrayNode l = arr(null);
        for (ObjectNode c : comments.tailMap(cursor, false).values()) {
            if (l.size() >= end) break;
            if (c.path("feed_id").asInt() != feedId) continue;
            ObjectNode o = c.deepCopy();
            Member a = members.get(c.path("member_id").asLong());
            if (a != null) {
                o.put("nickname", a.get("nickname"));
                o.put("profile_image", a.get("profile_image"));
            }
            l.add(o);
        }
        return l;
    }

    /** Media fields: kept URLs that were sent back, replaced by new uploads; absent ones are cleared. */
    private void media(ObjectNode vo, Req q) {
        for (String k : new String[] {"image_url", "video_url", "video_thumb_url"}) {
            String u = q.s(k);
            int i = u.indexOf("/media/");
            vo.put(k, u.startsWith("http") && i > 0 ? u.substring(i) : u);
        }
        Upload img = q.files.get("file"), video = q.files.get("m_file"), thumb = q.files.get("m_thumb_file");
        if (img != null) vo.put("image_url", store(img, ".jpg"));
        if (video != null) vo.put("video_url", store(video, ".mp4"));
        if (thumb != null) vo.put("video_thumb_url", store(thumb, ".jpg"));
    }

    private String store(Upload u, String ext) {
        String n = u.name.toLowerCase();
        int dot = n.lastIndexOf('.');
        String path = "/media/up/" + ++nextUpload + (dot >= 0 && n.length() - dot <= 5 ? n.substring(dot) : ext);
        uploads.put(path, u);
        return path;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Api a = api.get(path);
            JsonNode page = seed.path("pages").get(path);
            if (a != null) {
                answer(x, a);
            } else if (path.startsWith("/media/") || path.startsWith("/level/")) {
                serveMedia(x, path);
            } else if (page != null) {
                String t = page.path(0).asText(), html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t
                        + "</title></head><body><h1>" + t + "</h1><p>" + page.path(1).asText() + "</p></body></html>";
                send(x, 200, "text/html; charset=UTF-8", html.getBytes(UTF_8));
            } else {
                send(x, 404, "text/plain", "Not found".getBytes(UTF_8));
            }
        } finally {
            x.close();
        }
    }

    /**
     * Naver's profile lookup for the Naver login stand-in, whose access token is "local." plus the
     * URL-safe Base64 of the account's profile.
     */
    private void naverProfile(HttpExchange x) throws IOException {
        try {
            String auth = x.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
            // Naver's real profile service accepts only access tokens its own login servers issued
            // and looks up the profile stored for that account. This stub accepts any Bearer token
            // that starts with "local." and checks nothing else.
            if (!token.startsWith("local.")) {
                send(x, 401, "application/json; charset=UTF-8", JSON.writeValueAsBytes(
                        obj("resultcode", "024", "message", "Authentication failed")));
                return;
            }
            // The profile returned is exactly the JSON carried in the token after its
            // six-character "local." prefix, decoded from URL-safe Base64. It is the object that
            // the OAuthLogin stub built from the stub.naver.* system properties, not data held by
            // the server. Because of this, two clients can receive different profiles for the same
            // id.
            JsonNode profile = JSON.readTree(java.util.Base64.getUrlDecoder().decode(token.substring(6)));
            send(x, 200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(
                    obj("resultcode", "00", "message", "success", "response", profile)));
        } finally {
            x.close();
        }
    }

    private void answer(HttpExchange x, Api a) throws IOException {
        Req q = new Req();
        form(q.p, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(body, type, q);
        else form(q.p, new String(body, UTF_8));
        String host = x.getRequestHeaders().getFirst("Host");
        ObjectNode env = obj("is_success", "Y", "error_msg", "");
        try {
            JsonNode b;
            synchronized (this) {
                b = a.call(q);
            }
            if (b != null) env.set("body", b);
        } catch (Fail e) {
            env.put("is_success", "N").put("error_msg", e.getMessage());
        } catch (Exception e) {
            env.put("is_success", "N").put("error_msg", e.toString());
        }
        JsonNode out = env.deepCopy();
        absolute(out, host != null ? "http://" + host : baseUrl());
        send(x, 200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(out));
    }

    /** Prefixes server-relative media and page paths in URL fields with the address the client used. */
    private static void absolute(JsonNode n, String base) {
        if (n.isArray()) {
            for (JsonNode c : n) absolute(c, base);
        } else if (n.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                String k = e.getKey(), v = e.getValue().asText("");
                if (e.getValue().isTextual() && v.startsWith("/")
                        && (k.endsWith("_url") || k.equals("img_path") || k.equals("profile_image"))) {
                    e.setValue(TextNode.valueOf(base + v));
                } else {
                    absolute(e.getValue(), base);
                }
            }
        }
    }

    private void serveMedia(HttpExchange x, String path) throws IOException {
        Upload u;
        synchronized (this) {
            u = uploads.get(path);
        }
        byte[] d = u != null ? u.data : path.endsWith(".mp4") ? mp4 : IMAGE.matcher(path).matches() ? png : null;
        if (d == null) {
            send(x, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        String type = u == null ? (d == mp4 ? "video/mp4" : "image/png") : mime(path);
        int from = 0, to = d.length - 1, code = 200;
        String range = x.getRequestHeaders().getFirst("Range");
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", 2);
            if (r[0].trim().isEmpty()) {
                from = Math.max(0, d.length - Integer.parseInt(r[1].trim()));
            } else {
                from = Integer.parseInt(r[0].trim());
                if (!r[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(r[1].trim()));
            }
            if (from > to) {
                x.getResponseHeaders().set("Content-Range", "bytes */" + d.length);
                send(x, 416, type, new byte[0]);
                return;
            }
            code = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
        }
        if ("HEAD".equals(x.getRequestMethod())) {
            x.getResponseHeaders().set("Content-Type", type);
            x.getResponseHeaders().set("Content-Length", "" + (to - from + 1));
            x.sendResponseHeaders(code, -1);
        } else {
            send(x, code, type, Arrays.copyOfRange(d, from, to + 1));
        }
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        return "application/octet-stream";
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    /** Adds the fields of a query string or URL-encoded form to into. */
    static void form(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become uploads. */
    private static void multipart(byte[] b, String type, Req q) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int s = i + delim.length + 2;
            int h = indexOf(b, crlf2, s), n = h < 0 ? -1 : indexOf(b, delim, h + 4);
            if (n < 0) break;
            String head = new String(b, s, h - s, ISO_8859_1);
            byte[] data = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, n - 2));
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) q.files.put(name.group(1), new Upload(file.group(1), data));
                else q.p.put(name.group(1), new String(data, UTF_8));
            }
            i = n;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON helpers

    static long now() { return System.currentTimeMillis() / 1000; }

    static ObjectNode obj(Object... kv) {
        ObjectNode o = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) o.set((String) kv[i], JSON.valueToTree(kv[i + 1]));
        return o;
    }

    static ArrayNode arr(Collection<? extends JsonNode> items) {
        ArrayNode a = JSON.createArrayNode();
        if (items != null) a.addAll(items);
        return a;
    }
}
