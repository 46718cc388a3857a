/*
 * Part of the replacement for the app's servers (see MyAirServer); NOT the real member centre.
 * The member centre the login screens talk to (api/CustomRegistrationClient, "memberCenter/..."
 * form posts), in memory: registration (member check, carrier identity check, one-time code),
 * login by account or phone, forgotten and changed passwords, binding an e-mail to an account.
 * Answers are flat JSON beans (bean/Json*): "result" "ok" once a request is understood ("error"
 * when a field is missing), "status" "0000" on success, else the refusal's code and text.
 * The app encrypts ids, passwords and codes with a key it keeps hidden; they are kept and compared
 * here as the opaque strings they arrive as (never decrypted), which is all the checks need.
 * One-time codes go to the member's outbox (sentCodes), which stands in for SMS and e-mail.
 * Carrier customers (who register through the identity check) come from the data file's
 * optional "memberCenter.carrierCustomers" {account: identity code}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MemberCenterEndpoints {
    private static final String OK = "0000";
    /** The last one-time code sent to each account or e-mail (SMS / mail outbox). */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    private static final class Member {
        final String account;
        String password;
        final String memberGuid = UUID.randomUUID().toString();
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String memberId;
        String email;

        Member(String account, String password, String memberId) {
            this.account = account;
            this.password = password;
            this.memberId = memberId;
        }
    }

    /** A registration or password request in progress, known by its access token. */
    private static final class Pending {
        final String account;
        final String password;
        final boolean carrier;
        boolean identityChecked;
        String code;

        Pending(String account, String password, boolean carrier) {
            this.account = account;
            this.password = password;
            this.carrier = carrier;
        }
    }

    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Session tokens (authCode) handed out at login, to their account. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** E-mail bindings waiting for their code, per member uid: "email\naccessToken\ncode". */
    private final Map<String, String> emailBinding = new ConcurrentHashMap<>();
    private final Map<String, String> carrierCustomers = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private MemberCenterEndpoints(JsonObject section) {
        if (section != null && section.has("carrierCustomers")) {
            for (Map.Entry<String, JsonElement> e : section.getAsJsonObject("carrierCustomers").entrySet()) {
                carrierCustomers.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    static void install(MyAirServer server) {
        MemberCenterEndpoints m = new MemberCenterEndpoints(server.data("memberCenter"));
        server.route("memberCenter/registerMember", m::registerMember);
        server.route("memberCenter/checkCbgIdentity", m::checkCbgIdentity);
        server.route("memberCenter/sendVerifyCode", m::sendVerifyCode);
        server.route("memberCenter/checkVerifyCode", m::checkVerifyCode);
        server.route("memberCenter/getMemberInfoByAccount", m::getMemberInfoByAccount);
        server.route("memberCenter/getMemberInfoByPhone", m::getMemberInfoByPhone);
        server.route("memberCenter/forgetPassword", m::forgetPassword);
        server.route("memberCenter/confirmForgetPassword", m::confirmForgetPassword);
        server.route("memberCenter/changePassword", m::changePassword);
        server.route("memberCenter/recoverAccount", m::recoverAccount);
        server.route("memberCenter/checkEmailVerifyCode", m::checkEmailVerifyCode);
        server.route("memberCenter/getMsisdnByIp", m::getMsisdnByIp);
        server.route("memberCenter/inactiveSsoToken", m::inactiveSsoToken);
    }

    /** The last one-time code sent to an account or e-mail address, or null. */
    public static String sentCode(String recipient) {
        return OUTBOX.get(recipient);
    }

    private MyAirServer.Reply registerMember(MyAirServer.Request r) {
        String account = r.param("msisdn");
        String password = r.param("authCode");
        if (isEmpty(account) || isEmpty(password)) return error();
        if (members.containsKey(account)) {
            return refuse("0001", "This account is already registered");
        }
        boolean carrier = carrierCustomers.containsKey(account);
        String token = UUID.randomUUID().toString();
        pending.put(token, new Pending(account, password, carrier));
        JsonObject o = ok("Registration started");
        o.addProperty("isCBG", carrier ? "Y" : "N");
        o.addProperty("accessToken", token);
        return reply(o);
    }

    private MyAirServer.Reply checkCbgIdentity(MyAirServer.Request r) {
        Pending p = pending.get(nonNull(r.param("accessToken")));
        String account = r.param("account");
        if (isEmpty(account) || r.param("identity") == null) return error();
        if (p == null || !p.account.equals(account)) return refuse("2001", "The request has expired, please start again");
        if (!r.param("identity").equals(carrierCustomers.get(account))) {
            return refuse("2005", "The identity code is wrong");
        }
        p.identityChecked = true;
        return reply(ok("Identity confirmed"));
    }

    private MyAirServer.Reply sendVerifyCode(MyAirServer.Request r) {
        String account = r.param("msisdn");
        if (isEmpty(account)) return error();
        Pending p = pending.get(nonNull(r.param("accessToken")));
        if (p == null || !p.account.equals(account)) return refuse("2001", "The request has expired, please start again");
        if (p.carrier && !p.identityChecked) return refuse("2005", "Confirm your identity first");
        p.code = String.format("%06d", random.nextInt(1_000_000));
        OUTBOX.put(account, p.code);
        JsonObject o = ok(account);
        return reply(o);
    }

    private MyAirServer.Reply checkVerifyCode(MyAirServer.Request r) {
        String account = r.param("msisdn");
        String code = r.param("verifyCode");
        if (isEmpty(account) || isEmpty(code)) return error();
        String token = nonNull(r.param("accessToken"));
        Pending p = pending.get(token);
        if (p == null || !p.account.equals(account) || p.code == null) {
            return refuse("2001", "The request has expired, please start again");
        }
        if (!p.code.equals(code)) return refuse("2003", "The verification code is wrong");
        pending.remove(token);
        Member m = new Member(account, p.password, String.valueOf(100000 + members.size() + 1));
        members.put(account, m);
        return reply(ok(m.memberGuid));
    }

    private MyAirServer.Reply getMemberInfoByAccount(MyAirServer.Request r) {
        String account = r.param("memberMail");
        String password = r.param("authPass");
        if (isEmpty(account) || isEmpty(password)) return error();
        Member m = members.get(account);
        if (m == null) return refuseLogin("0001", "This account is not registered");
        if (!m.password.equals(password)) return refuseLogin("0003", "The password is wrong");
        return reply(loggedIn(m));
    }

    private MyAirServer.Reply getMemberInfoByPhone(MyAirServer.Request r) {
        String phone = r.param("memberPhone");
        if (isEmpty(phone)) return error();
        Member m = members.get(phone);
        if (m == null) return refuseLogin("0001", "This number is not registered");
        JsonObject o = loggedIn(m);
        o.addProperty("authPass", m.uid);
        return reply(o);
    }

    private MyAirServer.Reply forgetPassword(MyAirServer.Request r) {
        String account = r.param("email");
        if (isEmpty(account)) return error();
        Member m = members.get(account);
        if (m == null) return refuse("0001", "This account is not registered");
        boolean carrier = carrierCustomers.containsKey(account);
        String token = UUID.randomUUID().toString();
        Pending p = new Pending(account, null, carrier);
        pending.put(token, p);
        JsonObject o;
        if (carrier) {
            o = ok("Confirm your identity to reset the password");
        } else {
            p.code = String.format("%06d", random.nextInt(1_000_000));
            OUTBOX.put(account, p.code);
            o = ok("A password reset code was sent to " + account);
        }
        o.addProperty("isCBG", carrier ? "Y" : "N");
        o.addProperty("isPotentialMember", "N");
        o.addProperty("accessToken", token);
        return reply(o);
    }

    private MyAirServer.Reply confirmForgetPassword(MyAirServer.Request r) {
        String account = r.param("email");
        if (isEmpty(account) || r.param("authPass") == null) return error();
        Pending p = pending.get(nonNull(r.param("accessToken")));
        if (p == null || !p.account.equals(account)) return refuse("2001", "The request has expired, please start again");
        if (!r.param("authPass").equals(carrierCustomers.get(account))) {
            return refuse("2003", "The identity code is wrong");
        }
        p.identityChecked = true;
        p.code = String.format("%06d", random.nextInt(1_000_000));
        OUTBOX.put(account, p.code);
        return reply(ok("A password reset code was sent to " + account));
    }

    private MyAirServer.Reply changePassword(MyAirServer.Request r) {
        String uid = r.param("uid");
        String oldPassword = r.param("authOld");
        String newPassword = r.param("authNew");
        if (isEmpty(uid) || isEmpty(oldPassword) || isEmpty(newPassword)) return error();
        Member m = byUid(uid);
        if (m == null) return refuse("0001", "This account is not registered");
        if (!m.password.equals(oldPassword)) return refuse("0003", "The current password is wrong");
        m.password = newPassword;
        return reply(ok("Password changed"));
    }

    /** Binds an e-mail to the member (uid) once the code sent to it comes back (checkEmailVerifyCode). */
    private MyAirServer.Reply recoverAccount(MyAirServer.Request r) {
        String uid = r.param("uid");
        String email = r.param("email");
        if (isEmpty(uid) || isEmpty(email)) return error();
        Member m = byUid(uid);
        if (m == null) return refuse("1001", "This account is not registered");
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailBinding.put(uid, email + "\n" + nonNull(r.param("accessToken")) + "\n" + code);
        OUTBOX.put(email, code);
        return reply(ok("A verification code was sent to " + email));
    }

    /** The code recoverAccount sent, with the same uid and access token: the e-mail is bound. */
    private MyAirServer.Reply checkEmailVerifyCode(MyAirServer.Request r) {
        String uid = r.param("uid");
        String code = r.param("verifyCode");
        if (isEmpty(uid) || isEmpty(code)) return error();
        String binding = emailBinding.get(uid);
        Member m = byUid(uid);
        if (binding == null || m == null) return refuse("2001", "The request has expired, please start again");
        String[] parts = binding.split("\n", -1);
        if (!parts[1].equals(nonNull(r.param("accessToken")))) return refuse("2001", "The request has expired, please start again");
        if (!parts[2].equals(code)) return refuse("2003", "The verification code is wrong");
        emailBinding.remove(uid);
        m.email = parts[0];
        JsonObject o = ok("Account bound");
        o.addProperty("memberGuid", m.memberGuid);
        o.addProperty("authCode", session(m));
        return reply(o);
    }

    /** The phone number of the requesting line: this server sees no carrier line, so none. */
    private MyAirServer.Reply getMsisdnByIp(MyAirServer.Request r) {
        if (r.param("shopCode") == null) return error();
        JsonObject o = new JsonObject();
        o.addProperty("msisdn", "");
        return reply(o);
    }

    private MyAirServer.Reply inactiveSsoToken(MyAirServer.Request r) {
        String token = r.param("ssoToken");
        if (isEmpty(token)) return error();
        JsonObject o = new JsonObject();
        boolean ended = sessions.remove(token) != null;
        o.addProperty("status", ended ? "0" : "1");
        o.addProperty("message", ended ? "Signed out" : "Unknown session");
        return reply(o);
    }

    private JsonObject loggedIn(Member m) {
        JsonObject o = ok("Logged in");
        o.addProperty("uid", m.uid);
        o.addProperty("memberGuid", m.memberGuid);
        o.addProperty("memberId", m.memberId);
        o.addProperty("memberType", OK);
        o.addProperty("authCode", session(m));
        return o;
    }

    private String session(Member m) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, m.account);
        return token;
    }

    private Member byUid(String uid) {
        for (Member m : members.values()) {
            if (m.uid.equals(uid)) return m;
        }
        return null;
    }

    /** A refused login: no uid or token; the code travels as memberType, which the app routes on. */
    private MyAirServer.Reply refuseLogin(String code, String text) {
        JsonObject o = base(code, text);
        o.addProperty("memberType", code);
        return reply(o);
    }

    private MyAirServer.Reply refuse(String code, String text) {
        return reply(base(code, text));
    }

    private static JsonObject ok(String message) {
        JsonObject o = base(OK, null);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject base(String status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        o.addProperty("status", status);
        if (text != null) {
            o.addProperty("errorCode", status);
            o.addProperty("description", text);
            o.addProperty("message", text);
        }
        return o;
    }

    private MyAirServer.Reply error() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "error");
        return reply(o);
    }

    private MyAirServer.Reply reply(JsonObject o) {
        return MyAirServer.Reply.bytes(gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
