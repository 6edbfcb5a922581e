package com.ixravio.descentegym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravio.descentegym.manager.LoginManager2;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ixravio.descentegym.network.NetworkConst;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as a phone would under Robolectric: the replacement backend on this machine, the
 * launcher from the manifest, and each activity that a screen starts.
 */
public final class AppDriver {

    public static StubServer server;

    private AppDriver() {
    }

    /** Starts the replacement backend once per JVM and points the app at it. */
    public static StubServer startServer() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 0));
        }
        NetworkConst.DESENTE_URL = server.baseUrl();
        NetworkConst.REQUEST_NAVER_USER_INFO = server.baseUrl() + "/v1/nid/me";
        return server;
    }

    /**
     * Sends a form to the backend as the app does and returns the reply's body. Tests use it to
     * make the accounts a screen needs.
     */
    public static JsonNode post(String path, String... namesAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(startServer().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JsonNode reply = new ObjectMapper().readTree(c.getInputStream());
        if (!"Y".equals(reply.path("is_success").asText())) {
            throw new IOException(path + ": " + reply.path("error_msg").asText());
        }
        return reply.path("body");
    }

    /** A new e-mail member, signed up through the backend; returns its token. */
    public static String signUp(String email, String password) throws IOException {
        return post("/member/register.do", "channel_type", "1", "channel_id", email, "password", password,
                "nickname", "tester", "first_name", "tester", "gender", "1", "birth", "19900101", "platform", "1",
                "terms_yn", "y").path("certify_id").asText();
    }

    /**
     * Signs up a member at the given training level ("0": none yet) and leaves the app logged in as
     * the start leaves it after an auto-login: token, push id and login saved, tutorial seen.
     */
    public static String logIn(String email, String level) throws IOException {
        String token = signUp(email, "pass1234!");
        if (!"0".equals(level)) {
            post("/member/setLevel.do", "certify_id", token, "training_level", level, "level_type", "1", "plan_id", "");
        }
        autoLogin(token);
        Context context = RuntimeEnvironment.getApplication();
        GymUtils.saveToken(context, token);
        GymUtils.savePushId(context, "push-id-of-this-phone");
        GymUtils.saveTutorialDone(context, true);
        return token;
    }

    /** Saves the member's login as the backend now gives it, as an auto-login at the start does. */
    public static void autoLogin(String token) throws IOException {
        String json = "{\"is_success\":\"Y\",\"body\":" + post("/member/autoLogin.do", "certify_id", token) + "}";
        ObjectMapper om = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LoginManager2.getInstance().saveLogin(om.readValue(json, LoginVo.class), RuntimeEnvironment.getApplication(), json);
    }

    /** A phone has Google Play services installed; the start needs them for push registration. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A phone has free storage, which FileDownloader checks before a download. */
    public static void freeStorage() {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 100000, 100000);
    }

    /** Waits for downloads to end, running FileDownloader's service when the app asks for it, as the phone does. */
    public static boolean downloaded(BooleanSupplier done, long timeoutMs) {
        return waitFor(() -> {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            return done.getAsBoolean();
        }, timeoutMs);
    }

    public static Activity launchLauncher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper while the app's background requests answer, until the condition holds.
     * The looper's clock moves on as real time passes, so delayed tasks run too.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for the activity to start another one; returns its intent, null when none came. */
    public static Intent nextIntent(Activity from, long timeoutMs) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return started[0];
    }

    /** Waits for the activity to start another one, then starts that one. Null when none came. */
    public static Activity next(Activity from, long timeoutMs) {
        Intent started = nextIntent(from, timeoutMs);
        return started == null ? null : start(started);
    }

    /** The message of the latest popup, null when it has none. */
    public static String popupText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** An 800x600 photo in the phone's storage; returns its path. */
    public static String photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Puts a picture or video and its thumbnail into the phone's media store, as the gallery or camera app leaves them. */
    public static void putMedia(String path, String thumbnail) {
        Media.path = path;
        Media.thumbnail = thumbnail;
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** The phone's media store: every row is the file that putMedia put there, or its thumbnail. */
    public static class Media extends ContentProvider {
        static String path;
        static String thumbnail;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = "_id".equals(projection[i]) ? (Object) 1L : uri.getPath().contains("thumbnails") ? thumbnail : path;
            }
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(row);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The texts that the screen shows, one per line. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
