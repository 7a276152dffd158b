package apiserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server replacement's answers to the app's own API (api.app.AppApiImpl): log-in, register, tokens, time in
 * the app, newest apk, home page.
 */
public class AppHandlers {

    /** The app's Des3 key and IV (utils.util.Des3). */
    private static final String DES3_KEY = "sunmobile-des3-key-24chr";
    private static final String DES3_IV = "01234567";
    private static final String WRONG_LOGIN = "Wrong account or password";

    static void register(Routes r) {
        r.add("user!login", AppHandlers::login);
        r.add("user!register", AppHandlers::register);
        r.open("user!updateToken", AppHandlers::updateToken);
        r.add("user!saveMonitoringTime", AppHandlers::saveMonitoringTime);
        r.add("apk!getNewestApk", AppHandlers::getNewestApk);
        r.add("home!getHome", AppHandlers::getHome);
        r.add("home!getHomeLive", AppHandlers::getHomeLive);
    }

    /** Decodes a password the app sent through Des3.encode (Triple-DES CBC, Base64). */
    static String des3Decode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES3_KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                new IvParameterSpec(DES3_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static JsonObject login(Req r) throws Exception {
        JsonObject user = r.store.find("users", "loginName", r.get("loginName"));
        String password;
        try {
            password = des3Decode(r.get("password", ""));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            password = null;
        }
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return Req.fail(1, WRONG_LOGIN);
        }
        int userId = user.get("userId").getAsInt();
        JsonObject token = ApiServer.issueToken(r.store, userId, null);
        JsonObject reply = r.ok(tokenFields(token));
        reply.add("userEntity", r.store.userEntity(userId));
        reply.add("defaultProject", r.store.find("projects", "id", user.get("projectId")));
        return reply;
    }

    private static JsonObject register(Req r) throws Exception {
        String loginName = r.get("loginName");
        if (r.store.find("users", "loginName", loginName) != null) {
            return Req.fail(1, "The account name is already taken");
        }
        List<JsonObject> projects = r.store.list("projects");
        r.store.insert("users", "userId", Req.obj(
                "loginName", loginName,
                "password", des3Decode(r.get("password", "")),
                "email", r.get("email"),
                "userName", loginName,
                "nickName", loginName,
                "sex", "",
                "sign", "",
                "userImg", "",
                "bgImg", "",
                "isGuest", 0,
                "talent", "",
                "talentImage", "",
                "zanTotal", 0,
                "projectId", projects.isEmpty() ? 0 : projects.get(0).get("id").getAsInt()));
        JsonObject reply = r.ok();
        reply.addProperty("codeDesc", "Registered");
        return reply;
    }

    private static JsonObject updateToken(Req r) {
        JsonObject row = r.store.find("tokens", "refresh_token", r.get("refresh_token"));
        if (row == null) {
            // Not -98: the app's TokenInterceptor would answer -98 with another refresh.
            return Req.fail(1, "Invalid refresh token");
        }
        ApiServer.issueToken(r.store, row.get("userId").getAsInt(), row);
        return r.ok(tokenFields(row));
    }

    private static JsonObject tokenFields(JsonObject token) {
        return Req.obj(
                "token", token.get("token"),
                "refresh_token", token.get("refresh_token"),
                "expires_in", token.get("expires_in"),
                "create_timestamp", token.get("create_timestamp"),
                "tokenTimeStamp", token.get("create_timestamp"));
    }

    private static JsonObject saveMonitoringTime(Req r) {
        r.store.insert("monitoringTimes", "id", Req.obj(
                "userId", r.userId(),
                "intoAppDate", r.getLong("intoAppDate", 0),
                "outAppDate", r.getLong("outAppDate", 0),
                "identification", r.get("identification")));
        return r.ok();
    }

    private static JsonObject getNewestApk(Req r) {
        List<JsonObject> versions = r.store.list("apkVersions");
        versions.sort(Comparator.comparingInt((JsonObject v) -> v.get("id").getAsInt()).reversed());
        return r.ok(Req.obj("apkversion", versions.isEmpty() ? null : versions.get(0)));
    }

    private static JsonObject getHome(Req r) {
        int userId = r.userId();
        List<JsonObject> announces = r.store.list("announces");
        announces.sort(Comparator.comparing((JsonObject a) -> a.get("modifiedDate").getAsString()).reversed());
        List<JsonObject> hot = r.store.list("courses");
        hot.sort(Comparator.comparingInt((JsonObject c) -> c.get("studyTotal").getAsInt()).reversed());
        List<JsonObject> newest = r.store.list("courses");
        newest.sort(Comparator.comparing((JsonObject c) -> c.get("createDate").getAsString()).reversed());
        return r.ok(Req.obj(
                "userEntity", r.store.userEntity(userId),
                "posterList", r.store.list("posters"),
                "announceList", announces,
                "hostCourseList", hot.subList(0, Math.min(4, hot.size())),
                "newCourseList", newest.subList(0, Math.min(4, newest.size()))));
    }

    private static JsonObject getHomeLive(Req r) {
        r.user();
        List<JsonObject> lives = r.store.list("lives");
        lives.sort(Comparator.comparing((JsonObject l) -> l.get("starttime").getAsString()).reversed());
        List<JsonObject> playbacks = r.store.list("playbacks");
        playbacks.sort(Comparator.comparingInt((JsonObject p) -> p.get("playbackid").getAsInt()).reversed());
        return r.ok(Req.obj("newLiveList", lives, "playbackList", playbacks));
    }
}
