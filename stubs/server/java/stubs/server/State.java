// Stand-in for the app's backend and auth service: their in-memory state (accounts, devices,
// plans, purchases and payments, vehicles, coupons, autopay), seeded from seed.json beside it.
package stubs.server;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final long DAY = 86_400_000L;

    static final class Account {
        long activationId;
        String email, password, nick;
        int socialType;
        String socialToken;
        String fcmToken = "";
        int rating, reportCount, thanks;
        Set<Integer> statements = new LinkedHashSet<>();
        List<String> devices = new ArrayList<>();
        List<Long> vehicles = new ArrayList<>();
        boolean nightStop, antiTheft, speedLimit;
        int speedLimitValue = 90;
        List<Integer> pois = new ArrayList<>(List.of(1, 2, 4, 5, 7, 8, 9, 10));
        int volume = 5, brightness;
        boolean welcomeSound = true;
        List<String> contactMessages = new ArrayList<>();
    }

    static final class DeviceType {
        String name, pairing, image;
        List<Integer> plans;
    }

    static final class Position {
        double lat, lng;
        long minutesAgo, time;
        int speed, course, satellites;
    }

    static final class Etoll {
        int status = 1;
        String businessNumber = "", pin = "";
    }

    static final class Device {
        String number, type;
        int pin, freeDays;
        long[] metres = new long[4];
        Position position;
        Etoll etoll = new Etoll();
        Long owner;
        long activationTime, endTime;
        String activationEmail = "", activationPhone = "";
        boolean lifetime;
        Payment payment;
    }

    static final class Plan {
        int id, months, price;
    }

    static final class Purchase {
        long id;
        long owner;
        String device;
        Plan plan;
        Map<String, String> billing = new LinkedHashMap<>();
    }

    /** A payment stays PENDING (2) until a test pays it: SUCCESS (1) or FAILED (3). */
    static final class Payment {
        long purchaseId, time;
        int status = 2;
        String details = "awaiting payment";
    }

    static final class Coupon {
        int id, codeType, validDays;
        String name, text, discount, image, imageBig, imageClick, logo, code, button, buttonUrl;
    }

    static final class Event {
        String date, name;
        int type;
        Map<String, String> tags = new LinkedHashMap<>();
    }

    static final class Vehicle {
        long id;
        String registration, brand, model, vin, firstRegistration, aztec;
        List<Event> history = new ArrayList<>();
        Long owner;
    }

    static final class Reset {
        String email;
        long until;
    }

    static final class AutopayProfile {
        String email, phonePrefix, phone;
        int type;
        boolean[] consents;
        long owner;
        String token;
    }

    static final class SmsCode {
        long owner;
        String email, phonePrefix, phone, code;
        boolean used;
    }

    static final class Share {
        long owner, time;
        double lat, lng;
    }

    /** The seed file's shape. */
    static final class Seed {
        Map<String, DeviceType> deviceTypes;
        List<Plan> plans;
        List<Device> devices;
        List<Coupon> coupons;
        List<Vehicle> vehicles;
        List<Account> accounts;
        List<String> bannedNicks;
    }

    final SecureRandom random = new SecureRandom();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, DeviceType> deviceTypes;
    final Map<Integer, Plan> plans = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Coupon> coupons;
    final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    final List<String> bannedNicks;
    final Map<Long, Purchase> purchases = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    final Map<String, AutopayProfile> autopay = new HashMap<>();
    final Map<Long, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Share> shares = new HashMap<>();
    final List<Server.Message> sent = new ArrayList<>();
    final long seededAt = System.currentTimeMillis();
    private long nextId = 1_000_001;

    State(Path seedFile) throws IOException {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        long now = seededAt;
        deviceTypes = seed.deviceTypes;
        for (Plan p : seed.plans) plans.put(p.id, p);
        for (Device d : seed.devices) {
            if (d.position != null) d.position.time = now - d.position.minutesAgo * 60_000;
            devices.put(d.number, d);
        }
        coupons = seed.coupons;
        for (Vehicle v : seed.vehicles) vehicles.put(v.id, v);
        bannedNicks = seed.bannedNicks;
        for (Account a : seed.accounts) {
            a.activationId = nextId();
            accounts.put(a.activationId, a);
            for (String number : a.devices) attach(a, devices.get(number), a.email, "");
            for (long id : a.vehicles) vehicles.get(id).owner = a.activationId;
        }
    }

    long nextId() {
        return nextId++;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account byNick(String nick) {
        for (Account a : accounts.values()) if (a.nick != null && a.nick.equalsIgnoreCase(nick)) return a;
        return null;
    }

    Account bySocial(int type, String token) {
        for (Account a : accounts.values()) if (a.socialType == type && token.equals(a.socialToken)) return a;
        return null;
    }

    void attach(Account a, Device d, String email, String phone) {
        long now = System.currentTimeMillis();
        d.owner = a.activationId;
        d.activationTime = now;
        d.endTime = Math.max(d.endTime, now) + d.freeDays * DAY;
        d.activationEmail = email;
        d.activationPhone = phone;
        if (!a.devices.contains(d.number)) a.devices.add(d.number);
    }

    /** Sends a mail or an SMS: keeps it, and prints it as the server's log of what it sent. */
    void send(String kind, String to, String text, String value) {
        sent.add(new Server.Message(kind, to, text, value));
        System.out.println("   -> " + kind + " to " + to + ": " + text);
    }

    static long dateMillis(String isoDate) {
        return LocalDate.parse(isoDate).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** Settles a purchase's payment; a paid one extends the device's transmission by the plan's months. */
    synchronized void settle(long purchaseId, boolean paid) {
        Purchase p = purchases.get(purchaseId);
        if (p == null) throw new IllegalArgumentException("no purchase " + purchaseId);
        Device d = devices.get(p.device);
        if (d.payment == null || d.payment.purchaseId != purchaseId) throw new IllegalStateException("payment not begun");
        if (d.payment.status != 2) throw new IllegalStateException("payment already settled");
        d.payment.status = paid ? 1 : 3;
        d.payment.time = System.currentTimeMillis();
        d.payment.details = paid ? "paid" : "payment failed";
        if (paid) d.endTime = Math.max(d.endTime, d.payment.time) + p.plan.months * 30 * DAY;
    }
}
