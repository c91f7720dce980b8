// Replacement server for the app's backend (not reachable): accounts (codes, sign-in, passwords, mobile, email, nickname, third-party binding).
package appserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Passwords are kept as hex SHA-256 digests. Sign-in by account sends time + ":" + hex(SHA-256(digest + ":" + time)),
 * time from /api/index/getTime, good for 60 s; the other screens send passwords raw. Codes are sent per (purpose, account)
 * through the SMS/mail outbox {@link State#outbox}, last 10 minutes and are used once.
 */
public class UserApi {

    static final long CODE_MILLIS = 10 * 60 * 1000;
    static final long SIGN_SECONDS = 60;

    /** A third-party identity (type + openid); userId 0 until it is bound to an account. */
    public static class Oauth {
        public final int id;
        public final String type;
        public final String openid;
        public int userId;

        Oauth(int id, String type, String openid) {
            this.id = id;
            this.type = type;
            this.openid = openid;
        }
    }

    public static class State {
        /** Stands for the SMS gateway and mail: account -> the last code sent to it. */
        public final Map<String, String> outbox = new HashMap<>();
        /** purpose + ":" + account -> {code, expiry millis}. */
        final Map<String, Object[]> codes = new HashMap<>();
        public final List<Oauth> oauths = new ArrayList<>();
        final Random random = new Random();

        /** The identity of this type and openid, made on first sign-in. */
        public Oauth oauth(String type, String openid) {
            for (Oauth oauth : oauths) {
                if (oauth.type.equals(type) && oauth.openid.equals(openid)) {
                    return oauth;
                }
            }
            Oauth oauth = new Oauth(oauths.size() + 1, type, openid);
            oauths.add(oauth);
            return oauth;
        }
    }

    static void register() {
        AppServer.route("/api/code/sendCode", UserApi::sendCode);
        AppServer.route("/api/index/getTime", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", System.currentTimeMillis() / 1000);
            return data;
        });
        AppServer.route("/api/user/loginByMobile", UserApi::loginByMobile);
        AppServer.route("/api/user/loginByAccount", UserApi::loginByAccount);
        AppServer.route("/api/third_login/oauthUserLogin", UserApi::oauthUserLogin);
        AppServer.route("/api/third_login/bindAccount", UserApi::bindAccount);
        AppServer.route("/api/third_login/bindNewAccount", UserApi::bindNewAccount);
        AppServer.route("/api/user/forgetLoginPassword", UserApi::forgetLoginPassword);
        AppServer.route("/api/user/changePassword", UserApi::changePassword);
        AppServer.route("/api/user/changeMobile", UserApi::changeMobile);
        AppServer.route("/api/user/bindEmail", UserApi::bindEmail);
        AppServer.route("/api/user/updateInfo", UserApi::updateInfo);
    }

    static State state() {
        return AppServer.state().area(State.class);
    }

    /** Sends a code for the purpose "type" to "account"; data.status 10001 tells that the account exists (CodeEntity). */
    static Object sendCode(Req req) {
        String type = req.required("type");
        String account = req.required("account");
        Store.User owner = AppServer.state().userByMobile(account);
        switch (type) {
            case "login_mobile":
            case "bind_mobile":
                break;
            case "find_password_mobile":
                if (owner == null) {
                    throw new ApiError(0, "no account with this mobile");
                }
                break;
            case "change_mobile":
                req.requireUser();
                if (owner != null) {
                    throw new ApiError(0, "this mobile already has an account");
                }
                break;
            case "bind_email":
                req.requireUser();
                break;
            default:
                throw new ApiError(0, "unknown code type " + type);
        }
        String code = String.format("%06d", state().random.nextInt(1000000));
        state().codes.put(type + ":" + account, new Object[]{code, System.currentTimeMillis() + CODE_MILLIS});
        state().outbox.put(account, code);
        System.err.println("appserver: code " + code + " for " + type + " sent to " + account);
        JsonObject data = new JsonObject();
        data.addProperty("status", owner != null ? 10001 : 0);
        return data;
    }

    /** Uses up the code sent for the purpose to the account, or refuses. */
    static void useCode(String type, String account, String code) {
        Object[] sent = state().codes.get(type + ":" + account);
        if (sent == null || (long) sent[1] < System.currentTimeMillis()) {
            throw new ApiError(0, "code expired or not sent, please get a new one");
        }
        if (!sent[0].equals(code)) {
            throw new ApiError(0, "wrong code");
        }
        state().codes.remove(type + ":" + account);
    }

    /** A number with no account gets one (registering is the hidden path). */
    static Object loginByMobile(Req req) {
        String mobile = req.required("mobile");
        useCode("login_mobile", mobile, req.required("code"));
        Store.User user = AppServer.state().userByMobile(mobile);
        return loginAnswer(user != null ? user : AppServer.state().addUser(mobile));
    }

    static Object loginByAccount(Req req) {
        Store.User user = AppServer.state().userByMobile(req.required("account"));
        String[] signed = req.required("password").split(":");
        if (user == null || user.password.isEmpty() || signed.length != 2
                || !signed[1].equals(digest(user.password + ":" + signed[0]))) {
            throw new ApiError(0, "wrong account or password");
        }
        long age = System.currentTimeMillis() / 1000 - Long.parseLong(signed[0]);
        if (age < 0 || age > SIGN_SECONDS) {
            throw new ApiError(0, "sign-in expired, please try again");
        }
        return loginAnswer(user);
    }

    /** A known identity bound to an account signs in; otherwise access_token "" and the id to bind (ThirdLoginEntity). */
    static Object oauthUserLogin(Req req) {
        Oauth oauth = state().oauth(req.required("type"), req.required("openid"));
        Store.User user = userById(oauth.userId);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", user == null ? "" : user.token);
        data.addProperty("user_id", oauth.userId);
        data.addProperty("bind_oauth_id", oauth.id);
        data.addProperty("im_token", user == null ? "" : user.imToken);
        return data;
    }

    static Object bindAccount(Req req) {
        String mobile = req.required("bind_number");
        Oauth oauth = unboundOauth(req);
        useCode("bind_mobile", mobile, req.required("code"));
        Store.User user = AppServer.state().userByMobile(mobile);
        if (user == null) {
            throw new ApiError(0, "no account with this mobile");
        }
        oauth.userId = user.id;
        return loginAnswer(user);
    }

    static Object bindNewAccount(Req req) {
        String mobile = req.required("bind_number");
        Oauth oauth = unboundOauth(req);
        String password = newPassword(req, "password", "password_again");
        if (AppServer.state().userByMobile(mobile) != null) {
            throw new ApiError(0, "this mobile already has an account");
        }
        useCode("bind_mobile", mobile, req.required("code"));
        Store.User user = AppServer.state().addUser(mobile);
        user.password = password;
        oauth.userId = user.id;
        return loginAnswer(user);
    }

    static Object forgetLoginPassword(Req req) {
        String mobile = req.required("mobile");
        String password = newPassword(req, "password", "password_again");
        useCode("find_password_mobile", mobile, req.required("code"));
        AppServer.state().userByMobile(mobile).password = password;
        return new JsonObject();
    }

    static Object changePassword(Req req) {
        Store.User user = req.requireUser();
        String password = newPassword(req, "new_password", "new_password_again");
        if (!digest(req.required("old_password")).equals(user.password)) {
            throw new ApiError(0, "wrong old password");
        }
        user.password = password;
        return new JsonObject();
    }

    static Object changeMobile(Req req) {
        Store.User user = req.requireUser();
        String mobile = req.required("mobile");
        if (AppServer.state().userByMobile(mobile) != null) {
            throw new ApiError(0, "this mobile already has an account");
        }
        useCode("change_mobile", mobile, req.required("code"));
        user.mobile = mobile;
        return new JsonObject();
    }

    static Object bindEmail(Req req) {
        Store.User user = req.requireUser();
        String email = req.required("email");
        useCode("bind_email", email, req.required("code"));
        user.email = email;
        return new JsonObject();
    }

    /** Sets the fields sent: username, avatar. */
    static Object updateInfo(Req req) {
        Store.User user = req.requireUser();
        if (req.param("username") != null) {
            user.username = req.required("username");
        }
        if (req.param("avatar") != null) {
            user.avatar = req.param("avatar");
        }
        return new JsonObject();
    }

    /** LoginUserEntity. */
    static Object loginAnswer(Store.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", user.token);
        data.addProperty("uid", user.id);
        data.addProperty("im_token", user.imToken);
        return data;
    }

    static Oauth unboundOauth(Req req) {
        int id = req.intParam("bind_oauth_id", 0);
        if (id < 1 || id > state().oauths.size() || state().oauths.get(id - 1).userId != 0) {
            throw new ApiError(0, "no third-party sign-in to bind");
        }
        return state().oauths.get(id - 1);
    }

    static Store.User userById(int id) {
        for (Store.User user : AppServer.state().users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The digest of a raw new password sent twice. */
    static String newPassword(Req req, String name, String againName) {
        String password = req.required(name);
        if (password.length() < 6 || password.length() > 12) {
            throw new ApiError(0, "the password must have 6 to 12 characters");
        }
        if (!password.equals(req.param(againName))) {
            throw new ApiError(0, "the passwords differ");
        }
        return digest(password);
    }

    /** Lowercase hex SHA-256 of the UTF-8 text. */
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
