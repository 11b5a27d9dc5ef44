// Stand-in for the app's backend: one handler per message type (MessageType ids 1-38), each
// reading the request's fields and answering from, and updating, the in-memory State.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;
import stubs.server.State.Account;
import stubs.server.State.Device;
import stubs.server.State.Vehicle;

final class Handlers {
    /** A server error: answered as message 99 (KindedItem {1 ErrorCode, 2 message}). */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int GENERAL_ERROR = 1, TOKEN_EXPIRED = 3, INCORRECT_TOKEN = 4;
    // AuthorizationStatus
    static final int OK = 1, VULGAR_NICK = 2, BUSY_NICK = 3, WRONG_NICK = 4, EMAIL_BUSY = 5, EMAIL_WRONG = 6,
            PASSWORD_WRONG = 7, EMAIL_NOT_FOUND = 9, NO_EMAIL_IN_SOCIAL = 10, INCORRECT_AUTH_TOKEN = 11,
            RESET_CODE_NOT_FOUND = 12, RESET_CODE_EXPIRED = 13, TOKEN_OK = 15;
    // AutopayResponseStatus
    static final int AP_SUCCESS = 1, AP_ERROR = 2;

    private final State state;
    private final AuthService auth;

    Handlers(State state, AuthService auth) {
        this.state = state;
        this.auth = auth;
    }

    Msg handle(int id, Msg r) throws IOException, Refusal {
        synchronized (state) {
            switch (id) {
                case 1: return register(r);
                case 2: return registerSocial(r);
                case 3: return new Msg().put(1, emailStatus(r.str(2)));
                case 4: return checkNick(r);
                case 6: return remindPassword(r);
                case 16: return resetPassword(r);
            }
            Account a = auth.account(r.msg(1) == null ? "" : r.msg(1).str(1));
            switch (id) {
                case 5: a.statements.addAll(r.ints(2)); return new Msg();
                case 7: return resolveDevice(r);
                case 8: return startApp(a);
                case 9: a.fcmToken = r.str(2); return new Msg();
                case 10: return attachDevice(a, r);
                case 11: return plans(a, r);
                case 12: return lastPositions(a);
                case 13: return new Msg().put(1, records(a));
                case 14: return buy(a, r);
                case 15: return beginPayment(a, r);
                case 17: return share(a, r);
                case 18: return history(a, r);
                case 19: return parseHistory(a, r);
                case 20: return addVehicle(a, r);
                case 21: throw new Refusal(GENERAL_ERROR, "no licence for the Aztec reader");
                case 22: return vehicles(a);
                case 23: return updateDeviceSettings(a, r);
                case 24: return new Msg().put(2, deviceSettings(a));
                case 25: return contact(a, r);
                case 26: return coupons();
                case 27: return autopayLogin(a);
                case 28: return autopayCheck(a, r);
                case 29: return autopayConnect(a, r);
                case 30: return autopayRegister(a, r);
                case 31: return autopayLogout(a, r);
                case 32: return editSubscriptionData(a, r);
                case 33: return alerts(a);
                case 34: return setAlerts(a, r);
                case 35: return activateEtoll(a, r);
                case 36: return deactivateEtoll(a, r);
                case 37: return currentEtoll(a, r);
                case 38: return etollStatus(a, r);
                default: throw new Refusal(GENERAL_ERROR, "unknown message " + id);
            }
        }
    }

    // ---- accounts

    private int emailStatus(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return EMAIL_WRONG;
        return state.byEmail(email) != null ? EMAIL_BUSY : OK;
    }

    private int nickStatus(String nick) {
        if (!nick.matches("[\\p{L}\\p{N}_.-]{3,20}")) return WRONG_NICK;
        for (String banned : state.bannedNicks) if (nick.toLowerCase().contains(banned)) return VULGAR_NICK;
        return state.byNick(nick) != null ? BUSY_NICK : OK;
    }

    private List<String> proposals(String nick, int status) {
        String base = status == BUSY_NICK ? nick : "Driver";
        List<String> out = new ArrayList<>();
        while (out.size() < 3) {
            String p = base + state.randomDigits(3);
            if (state.byNick(p) == null && !out.contains(p)) out.add(p);
        }
        return out;
    }

    private Account newAccount(String email, String password, String nick, List<Integer> statements) {
        Account a = new Account();
        a.activationId = state.nextId();
        a.email = email;
        a.password = password;
        a.nick = nick;
        a.statements.addAll(statements);
        state.accounts.put(a.activationId, a);
        return a;
    }

    private Msg register(Msg r) throws IOException {
        String nick = r.str(4);
        int status = emailStatus(r.str(2));
        if (status == OK) status = r.str(3).length() < 6 ? PASSWORD_WRONG : nickStatus(nick);
        Msg out = new Msg().put(1, status);
        if (status == OK) out.put(2, newAccount(r.str(2), r.str(3), nick, r.ints(6)).activationId);
        else if (status >= VULGAR_NICK && status <= WRONG_NICK) out.put(3, proposals(nick, status));
        return out;
    }

    private Msg registerSocial(Msg r) throws IOException {
        int type = r.i32(2);
        String token = r.str(3), nick = r.str(4);
        int status = type <= 1 || token.isEmpty() ? INCORRECT_AUTH_TOKEN
                : state.bySocial(type, token) != null ? EMAIL_BUSY : nickStatus(nick);
        Msg out = new Msg().put(1, status);
        if (status == OK) {
            Account a = newAccount("", null, nick, r.ints(6));
            a.socialType = type;
            a.socialToken = token;
            out.put(2, a.activationId);
        } else if (status >= VULGAR_NICK && status <= WRONG_NICK) {
            out.put(3, proposals(nick, status));
        }
        return out;
    }

    private Msg checkNick(Msg r) {
        int status = nickStatus(r.str(2));
        return new Msg().put(1, status).put(2, status == OK ? null : proposals(r.str(2), status));
    }

    private Msg remindPassword(Msg r) {
        String email = r.str(2);
        Account a = state.byEmail(email);
        int status = !email.contains("@") ? EMAIL_WRONG : a == null ? EMAIL_NOT_FOUND
                : a.password == null ? NO_EMAIL_IN_SOCIAL : OK;
        if (status == OK) {
            State.Reset reset = new State.Reset();
            reset.email = a.email;
            reset.until = System.currentTimeMillis() + State.DAY;
            state.resets.values().removeIf(x -> x.email.equals(a.email));
            String token = Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong());
            state.resets.put(token, reset);
            String link = "https://" + Server.HOST + "/reset-password?token=" + token;
            state.send("mail", a.email, "To set a new password, open " + link, link);
        }
        return new Msg().put(1, status);
    }

    private Msg resetPassword(Msg r) {
        State.Reset reset = state.resets.get(r.str(2));
        int status;
        if (reset == null) status = RESET_CODE_NOT_FOUND;
        else if (reset.until < System.currentTimeMillis()) status = RESET_CODE_EXPIRED;
        else if (!r.has(3)) status = TOKEN_OK;
        else if (r.str(3).length() < 6) status = PASSWORD_WRONG;
        else {
            state.byEmail(reset.email).password = r.str(3);
            state.resets.remove(r.str(2));
            status = OK;
        }
        return new Msg().put(1, status);
    }

    private Msg startApp(Account a) throws IOException {
        long[] metres = new long[4];
        for (String number : a.devices) {
            for (int i = 0; i < 4; i++) metres[i] += state.devices.get(number).metres[i];
        }
        int[] rankKm = {0, 100, 400, 900, 1600, 3000, 5200, 10700, 22000, 54000, 111000, 240000, 400000, 600000};
        int rank = 0;
        while (rank + 1 < rankKm.length && metres[0] / 1000 >= rankKm[rank + 1]) rank++;
        Msg counters = new Msg().put(1, metres[0]).put(2, metres[1]).put(3, metres[2]).put(4, metres[3]);
        return new Msg().put(1, a.activationId).put(2, records(a)).put(3, new ArrayList<>(a.statements))
                .put(4, a.fcmToken).put(5, a.rating).put(6, a.reportCount).put(7, a.thanks).put(8, counters).put(9, rank);
    }

    // ---- devices and subscriptions

    private Device owned(Account a, String number) {
        Device d = state.devices.get(number);
        return d != null && d.owner != null && d.owner == a.activationId ? d : null;
    }

    private List<Msg> records(Account a) {
        List<Msg> out = new ArrayList<>();
        for (String number : a.devices) {
            Device d = state.devices.get(number);
            Msg rec = new Msg().put(1, d.number).put(2, state.deviceTypes.get(d.type).name).put(3, d.endTime)
                    .put(4, d.activationTime).put(5, d.activationEmail).put(6, d.activationPhone).put(8, d.lifetime);
            if (d.payment != null) {
                rec.put(7, new Msg().put(1, d.payment.purchaseId).put(2, d.payment.time).put(3, d.payment.status).put(4, d.payment.details));
            }
            out.add(rec);
        }
        return out;
    }

    private Msg resolveDevice(Msg r) {
        Device d = state.devices.get(r.str(2));
        if (d == null) return new Msg().put(1, 0);
        State.DeviceType t = state.deviceTypes.get(d.type);
        return new Msg().put(1, 1).put(2, t.name).put(3, t.pairing).put(4, t.image);
    }

    private Msg attachDevice(Account a, Msg r) {
        Device d = state.devices.get(r.str(2));
        int status;
        if (d == null || d.pin != r.i32(3)) status = 2;
        else if (d.owner != null) status = 3;
        else {
            state.attach(a, d, r.str(5), r.str(4));
            status = 1;
        }
        return new Msg().put(1, status).put(2, records(a));
    }

    private Msg plans(Account a, Msg r) {
        Msg out = new Msg();
        Device d = owned(a, r.str(2));
        if (d == null) return out;
        for (int id : state.deviceTypes.get(d.type).plans) {
            State.Plan p = state.plans.get(id);
            out.put(1, new Msg().put(1, p.id).put(2, p.months).put(3, p.price));
        }
        return out;
    }

    private Msg buy(Account a, Msg r) {
        Device d = owned(a, r.str(2));
        State.Plan plan = state.plans.get(r.i32(3));
        int status;
        boolean invoice = r.bool(4);
        if (d == null) status = 4;
        else if (plan == null || !state.deviceTypes.get(d.type).plans.contains(plan.id)) status = 3;
        else if (r.str(9).isBlank() || r.str(10).isBlank()
                || invoice && (r.str(5).isBlank() || r.str(6).isBlank() || r.str(7).isBlank() || r.str(8).isBlank() || r.str(11).isBlank())) status = 2;
        else {
            State.Purchase p = new State.Purchase();
            p.id = state.nextId();
            p.owner = a.activationId;
            p.device = d.number;
            p.plan = plan;
            String[] keys = {"name", "street", "city", "postCode", "email", "phone", "nip"};
            for (int i = 0; i < keys.length; i++) p.billing.put(keys[i], r.str(5 + i));
            p.billing.put("invoice", String.valueOf(invoice));
            state.purchases.put(p.id, p);
            return new Msg().put(1, 1).put(2, p.id);
        }
        return new Msg().put(1, status);
    }

    private Msg beginPayment(Account a, Msg r) {
        State.Purchase p = state.purchases.get(r.num(2));
        if (p == null || p.owner != a.activationId) return new Msg().put(1, 2);
        Device d = state.devices.get(p.device);
        if (d.payment == null || d.payment.purchaseId != p.id) {
            d.payment = new State.Payment();
            d.payment.purchaseId = p.id;
            d.payment.time = System.currentTimeMillis();
        }
        return new Msg().put(1, 1).put(2, auth.baseUrl() + "/pay/" + p.id);
    }

    private Msg editSubscriptionData(Account a, Msg r) {
        boolean ok = r.str(2).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && r.str(3).matches("\\+?[0-9 ]{9,15}");
        if (ok) {
            for (String number : a.devices) {
                state.devices.get(number).activationEmail = r.str(2);
                state.devices.get(number).activationPhone = r.str(3);
            }
        }
        return new Msg().put(1, ok);
    }

    // ---- positions and settings

    private Msg lastPositions(Account a) {
        Msg out = new Msg();
        for (String number : a.devices) {
            State.Position p = state.devices.get(number).position;
            if (p == null) continue;
            Msg metrics = new Msg().put(1, point(p.lat, p.lng)).put(2, p.time).put(3, p.speed).put(4, p.course);
            out.put(1, new Msg().put(1, number).put(2, metrics));
        }
        return out;
    }

    private static Msg point(double lat, double lng) {
        return new Msg().put(1, (float) lat).put(2, (float) lng);
    }

    private Msg share(Account a, Msg r) throws IOException, Refusal {
        Msg pos = r.msg(2);
        if (pos == null) throw new Refusal(GENERAL_ERROR, "no position");
        State.Share s = new State.Share();
        s.owner = a.activationId;
        s.lat = pos.flt(1);
        s.lng = pos.flt(2);
        s.time = System.currentTimeMillis();
        String id = Long.toHexString(state.random.nextLong() & Long.MAX_VALUE);
        state.shares.put(id, s);
        return new Msg().put(1, auth.baseUrl() + "/share/" + id);
    }

    private Msg alerts(Account a) {
        return new Msg().put(1, a.nightStop).put(2, a.antiTheft).put(3, a.speedLimit).put(4, a.speedLimitValue);
    }

    private Msg setAlerts(Account a, Msg r) {
        a.nightStop = r.bool(2);
        a.antiTheft = r.bool(3);
        a.speedLimit = r.bool(4);
        a.speedLimitValue = r.i32(5);
        return alerts(a);
    }

    private Msg deviceSettings(Account a) {
        return new Msg().put(1, a.pois).put(2, a.volume).put(3, a.brightness).put(4, a.welcomeSound);
    }

    private Msg updateDeviceSettings(Account a, Msg r) throws IOException {
        Msg s = r.msg(2);
        boolean ok = s != null && s.i32(2) >= 0 && s.i32(2) <= 10 && s.i32(3) >= 0 && s.i32(3) <= 2;
        if (ok) for (int poi : s.ints(1)) ok &= poi >= 1 && poi <= 14;
        if (ok) {
            a.pois = s.ints(1);
            a.volume = s.i32(2);
            a.brightness = s.i32(3);
            a.welcomeSound = s.bool(4);
        }
        return new Msg().put(1, ok ? 1 : 0);
    }

    private Msg contact(Account a, Msg r) {
        boolean ok = !r.str(4).isBlank() && (r.str(2).contains("@") || !r.str(3).isBlank());
        if (ok) a.contactMessages.add(r.str(2) + " / " + r.str(3) + ": " + r.str(4));
        return new Msg().put(1, ok ? 0 : 1);
    }

    private Msg coupons() {
        Msg out = new Msg();
        for (State.Coupon c : state.coupons) {
            long validUntil = state.seededAt + c.validDays * State.DAY;
            if (validUntil <= System.currentTimeMillis()) continue;
            out.put(1, new Msg().put(1, c.image).put(2, c.logo).put(3, c.buttonUrl).put(4, c.name).put(5, validUntil)
                    .put(6, c.code).put(7, c.text).put(8, c.id).put(9, c.imageClick).put(10, c.codeType)
                    .put(11, c.button).put(12, c.imageBig).put(13, c.discount));
        }
        return out;
    }

    // ---- vehicles

    private static Msg vehicle(Vehicle v) {
        return new Msg().put(1, v.id).put(2, v.brand).put(3, v.model).put(8, v.registration).put(9, v.vin)
                .put(14, State.dateMillis(v.firstRegistration));
    }

    private Msg vehicles(Account a) {
        Msg out = new Msg();
        for (long id : a.vehicles) out.put(1, vehicle(state.vehicles.get(id)));
        return out;
    }

    private Msg addVehicle(Account a, Msg r) {
        for (Vehicle v : state.vehicles.values()) {
            if (!v.aztec.equals(r.str(2).trim())) continue;
            if (v.owner != null && v.owner != a.activationId) return new Msg().put(1, 2);
            v.owner = a.activationId;
            if (!a.vehicles.contains(v.id)) a.vehicles.add(v.id);
            return new Msg().put(1, 0).put(2, vehicle(v));
        }
        return new Msg().put(1, 1);
    }

    private Vehicle ownedVehicle(Account a, long id) throws Refusal {
        Vehicle v = state.vehicles.get(id);
        if (v == null || v.owner == null || v.owner != a.activationId) throw new Refusal(GENERAL_ERROR, "no vehicle " + id);
        return v;
    }

    private Msg history(Account a, Msg r) throws Refusal {
        Vehicle v = ownedVehicle(a, r.num(2));
        Msg out = new Msg().put(1, vehicle(v));
        for (State.Event e : v.history) {
            Msg event = new Msg().put(1, State.dateMillis(e.date)).put(2, e.type).put(4, e.name);
            for (Map.Entry<String, String> t : e.tags.entrySet()) event.put(3, new Msg().put(1, t.getKey()).put(2, t.getValue()));
            out.put(2, event);
        }
        return out;
    }

    private static final Pattern ROW = Pattern.compile("<tr[^>]*data-type=\"(-?\\d+)\"[^>]*>(.*?)</tr>", Pattern.DOTALL);
    private static final Pattern CELL = Pattern.compile("<td[^>]*>(.*?)</td>", Pattern.DOTALL);

    /**
     * Reads the zipped history page: one row per event, {@code <tr data-type="N">} with cells date
     * (yyyy-MM-dd), event name, then label/value pairs. Replaces the vehicle's history.
     * Mode: 0 parsed, 1 page not understood, 2 not a zip.
     */
    private Msg parseHistory(Account a, Msg r) throws Refusal {
        Vehicle v = ownedVehicle(a, r.num(2));
        String html;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.bytes(3)))) {
            if (zip.getNextEntry() == null) return new Msg().put(1, 2);
            html = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return new Msg().put(1, 2);
        }
        List<State.Event> events = new ArrayList<>();
        Matcher row = ROW.matcher(html);
        while (row.find()) {
            List<String> cells = new ArrayList<>();
            Matcher cell = CELL.matcher(row.group(2));
            while (cell.find()) cells.add(cell.group(1).replaceAll("<[^>]+>", "").trim());
            State.Event e = new State.Event();
            try {
                e.type = Integer.parseInt(row.group(1));
                State.dateMillis(cells.get(0));
                e.date = cells.get(0);
                e.name = cells.get(1);
            } catch (RuntimeException ex) {
                return new Msg().put(1, 1);
            }
            for (int i = 2; i + 1 < cells.size(); i += 2) e.tags.put(cells.get(i), cells.get(i + 1));
            events.add(e);
        }
        if (events.isEmpty()) return new Msg().put(1, 1);
        v.history = events;
        return new Msg().put(1, 0);
    }

    // ---- e-toll

    private Msg etollName(Device d) {
        return new Msg().put(1, d.etoll.status).put(2, d.etoll.businessNumber).put(3, d.etoll.pin);
    }

    private Msg activateEtoll(Account a, Msg r) {
        Device d = owned(a, r.str(2));
        if (d == null) return new Msg().put(1, 0);
        if (d.etoll.status == 1) {
            d.etoll.status = 2;
            d.etoll.businessNumber = "EB" + d.number;
            d.etoll.pin = state.randomDigits(4);
        }
        return etollName(d);
    }

    private Msg etollStatus(Account a, Msg r) {
        Device d = owned(a, r.str(2));
        return d == null ? new Msg().put(1, 0) : etollName(d);
    }

    private Msg deactivateEtoll(Account a, Msg r) {
        Device d = owned(a, r.str(2));
        if (d == null || d.etoll.status == 1) return new Msg().put(1, 1);
        d.etoll = new State.Etoll();
        return new Msg().put(1, 2);
    }

    private Msg currentEtoll(Account a, Msg r) {
        Device d = owned(a, r.str(2));
        if (d == null) return new Msg().put(1, r.str(2)).put(2, 0);
        State.Position p = d.position;
        int current = d.etoll.status != 3 || p == null ? 3 : System.currentTimeMillis() - p.time <= 600_000 ? 1 : 2;
        Msg out = new Msg().put(1, d.number).put(2, current);
        if (p != null) out.put(3, point(p.lat, p.lng)).put(4, p.satellites).put(5, p.time);
        return out;
    }

    // ---- autopay

    private Msg autopayLogin(Account a) {
        for (State.AutopayProfile p : state.autopay.values()) {
            if (p.owner != a.activationId) continue;
            p.token = Long.toHexString(state.random.nextLong() & Long.MAX_VALUE);
            Msg contact = new Msg().put(1, p.email).put(2, p.token).put(4, auth.baseUrl() + "/autopay/" + p.token)
                    .put(5, "+" + p.phonePrefix + " " + p.phone).put(12, true);
            return new Msg().put(1, AP_SUCCESS).put(3, contact);
        }
        return new Msg().put(1, AP_ERROR).put(2, "no autopay profile");
    }

    private Msg autopayCheck(Account a, Msg r) throws IOException {
        Msg phone = r.msg(3);
        String email = r.str(2);
        if (!email.contains("@") || phone == null || !phone.str(2).matches("[0-9]{9}")) {
            return new Msg().put(1, AP_ERROR).put(4, "incorrect email or phone");
        }
        State.AutopayProfile profile = state.autopay.get(email.toLowerCase());
        State.SmsCode sms = new State.SmsCode();
        sms.owner = a.activationId;
        sms.email = email;
        sms.phonePrefix = phone.str(1);
        sms.phone = phone.str(2);
        sms.code = state.randomDigits(6);
        long id = state.nextId();
        state.smsCodes.put(id, sms);
        state.send("sms", "+" + sms.phonePrefix + " " + sms.phone, "Your code: " + sms.code, sms.code);
        return new Msg().put(1, AP_SUCCESS).put(2, profile != null ? "ACTIVE" : "").put(3, id);
    }

    /** The unused SMS code sent to this account under that id, if the code (and the phone, when given) match; uses it up. */
    private State.SmsCode confirm(Account a, long id, String code, String phone) {
        State.SmsCode sms = state.smsCodes.get(id);
        if (sms == null || sms.used || sms.owner != a.activationId || !sms.code.equals(code)) return null;
        if (phone != null && !phone.equals(sms.phone)) return null;
        sms.used = true;
        return sms;
    }

    private Msg confirmed(State.AutopayProfile p) {
        return new Msg().put(1, AP_SUCCESS).put(3, new Msg().put(1, p.email).put(2, "+" + p.phonePrefix + " " + p.phone).put(3, p.type));
    }

    private Msg autopayConnect(Account a, Msg r) throws IOException {
        Msg phone = r.msg(2);
        State.SmsCode sms = confirm(a, r.num(3), r.str(4), phone == null ? "" : phone.str(2));
        State.AutopayProfile p = sms == null ? null : state.autopay.get(sms.email.toLowerCase());
        if (p == null) return new Msg().put(1, AP_ERROR).put(2, "incorrect SMS code");
        p.owner = a.activationId;
        return confirmed(p);
    }

    private Msg autopayRegister(Account a, Msg r) throws IOException {
        if (!r.bool(7) || !r.bool(10)) return new Msg().put(1, AP_ERROR).put(2, "the rules and the data statement must be accepted");
        State.SmsCode sms = confirm(a, r.num(4), r.str(5), r.msg(3) == null ? "" : r.msg(3).str(2));
        if (sms == null) return new Msg().put(1, AP_ERROR).put(2, "incorrect SMS code");
        if (state.autopay.containsKey(sms.email.toLowerCase())) return new Msg().put(1, AP_ERROR).put(2, "profile exists");
        State.AutopayProfile p = new State.AutopayProfile();
        p.email = sms.email;
        p.phonePrefix = sms.phonePrefix;
        p.phone = sms.phone;
        p.type = r.i32(6);
        p.consents = new boolean[] {r.bool(7), r.bool(8), r.bool(9), r.bool(10)};
        p.owner = a.activationId;
        state.autopay.put(p.email.toLowerCase(), p);
        return confirmed(p);
    }

    private Msg autopayLogout(Account a, Msg r) {
        for (State.AutopayProfile p : state.autopay.values()) {
            if (p.owner == a.activationId && p.token != null && p.token.equals(r.str(2))) {
                p.token = null;
                return new Msg().put(1, AP_SUCCESS);
            }
        }
        return new Msg().put(1, AP_ERROR).put(2, "not logged in");
    }
}
