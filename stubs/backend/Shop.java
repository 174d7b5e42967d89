// Stand-in for the app's backend, which can't be had: customers, catalogue, carts, addresses and
// orders kept in memory, answering in the JSON shapes of the app's Response classes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Not thread-safe: BackendServer calls it under a lock. */
final class Shop {

    static final String JSON = "application/json; charset=utf-8";

    static final class Reply {
        final int status;
        final String type;
        final String body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    // ---- seed -------------------------------------------------------------------------------

    static final class Seed {
        Map<String, Integer> settings;
        List<Map<String, String>> states, cities, services, categories, banners;
        List<SeedProduct> products;
        List<SeedCoupon> coupons;
    }

    static final class SeedProduct {
        String id, name, image_name, description, category_id;
        Map<String, String> rates;
    }

    static final class SeedCoupon {
        String code, description;
        int points;
    }

    /** Reads stubs/backend/seed.json (relative to the working directory) or -Dbackend.seed. */
    static Seed readSeed() throws IOException {
        Path path = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        Gson gson = new Gson();
        if (Files.exists(path)) {
            try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return gson.fromJson(r, Seed.class);
            }
        }
        InputStream in = Shop.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("seed not found: " + path.toAbsolutePath());
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(r, Seed.class);
        }
    }

    // ---- state ------------------------------------------------------------------------------

    /** One rate of one product for one service: what the app calls ProductServiceRate. */
    static final class Rate {
        String id;
        SeedProduct product;
        Map<String, String> service;
        int rate;
    }

    static final class Line {
        int id, qty;
        Rate rate;
    }

    static final class Cart {
        final Map<String, Line> lines = new LinkedHashMap<>();
        String serviceId = "", notes = "", pickupDate = "", pickupTime = "", deliveryDate = "", deliveryTime = "";
        String addressId = "";
        boolean redeem;
    }

    static final class Customer {
        int id, points;
        String name, mobile, email, salt, passwordHash, otp, referralCode;
        String gender = "", dob = "";
        Customer referrer;
        boolean verified;
        final Set<String> coupons = new HashSet<>();
        Cart cart = new Cart();
    }

    static final class Address implements Cloneable {
        int id, customerId;
        String name = "", mobile = "", flat = "", locality = "", landmark = "", pincode = "", type = "";
        String stateId = "", cityId = "", latitude = "", longitude = "";

        Address copy() {
            try {
                return (Address) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static final class OrderLine {
        int id, rate, qty;
        String product, image, service, category;
    }

    static final class Order {
        int id, customerId, amount, gst, redeemed, total, earned, status;
        String pickupDate, pickupTime, deliveryDate, deliveryTime, notes, mode, isPayment, paymentStatus = "";
        String created, checksum = "";
        boolean cancelled;
        Address address;
        final List<OrderLine> lines = new ArrayList<>();
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final List<String> MODES = Arrays.asList("COD", "PAYTM", "CCAVENUE");
    private static final List<String> ADDRESS_TYPES = Arrays.asList("Home", "Office", "Other");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<String, Rate> rates = new LinkedHashMap<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private final int gstPercent, referralPoints, rupeesPerPoint, minRedeem;
    private final KeyPair rsa;
    private final byte[] checksumSecret = new byte[32];

    private final List<Customer> customers = new ArrayList<>();
    private final Map<String, Customer> tokens = new HashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextCustomer = 1, nextAddress = 1, nextOrder = 1001, nextLine = 1;

    Shop(Seed seed) {
        this.seed = seed;
        gstPercent = seed.settings.getOrDefault("gst_percent", 18);
        referralPoints = seed.settings.getOrDefault("referral_points", 25);
        rupeesPerPoint = seed.settings.getOrDefault("rupees_per_point", 10);
        minRedeem = seed.settings.getOrDefault("min_redeem_points", 50);
        int n = 1;
        for (SeedProduct p : seed.products) {
            for (Map.Entry<String, String> e : p.rates.entrySet()) {
                Rate r = new Rate();
                r.id = "" + n++;
                r.product = p;
                r.service = byId(seed.services, e.getKey());
                r.rate = Integer.parseInt(e.getValue());
                rates.put(r.id, r);
            }
        }
        for (SeedCoupon c : seed.coupons) {
            coupons.put(c.code.toUpperCase(Locale.ROOT), c.points);
        }
        random.nextBytes(checksumSecret);
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048, random);
            rsa = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- routing ----------------------------------------------------------------------------

    private static final Set<String> AUTHED = new HashSet<>(Arrays.asList(
            "customers/loggedInCustomer", "customers/updateProfile", "customers/changePassword", "customers/addCoupon",
            "states/getList", "cities/getList", "services/getAll", "categories/getAll", "banners/getAll",
            "product_service_rates/getProducts", "product_service_rates/addToCart", "carts/view", "carts/update_data",
            "addresses/getAaddress", "addresses/add", "addresses/edit", "addresses/delete",
            "orders/place_order", "orders/getActiveOrders", "orders/getAllOrders", "orders/getOrderDetail",
            "orders/getOrderStatus", "orders/getOrder", "orders/rescheduleOrder", "orders/cancel_order",
            "orders/update_order", "orders/generate_checksum", "orders/get_rsa"));

    Reply dispatch(List<String> seg, Map<String, String> p) {
        String route = seg.size() >= 2 ? seg.get(0) + "/" + seg.get(1) : String.join("/", seg);
        List<String> a = seg.size() > 2 ? seg.subList(2, seg.size()) : new ArrayList<>();
        switch (route) {
            case "customers/register": return json(register(p));
            case "customers/verification": return json(verify(p));
            case "customers/resend_sms": return json(resend(p));
            case "customers/login": return json(login(p));
            case "customers/forget_password": return json(forgotPassword(p));
            case "orders/ccavResponseHandler": return ccavResponse(p);
            default: break;
        }
        if (!AUTHED.contains(route)) {
            return new Reply(404, JSON, gson.toJson(err("Resource not found", "message", "Resource not found")));
        }
        Customer c = tokens.get(p.getOrDefault("token", ""));
        if (c == null) {
            return json(err("Invalid token, please login again"));
        }
        switch (route) {
            case "customers/loggedInCustomer": return json(ok("Customer details", "customer", customerJson(c)));
            case "customers/updateProfile": return json(updateProfile(c, p));
            case "customers/changePassword": return json(changePassword(c, p));
            case "customers/addCoupon": return json(addCoupon(c, p));
            case "states/getList": return json(ok("States", "stateList", namesById(seed.states, null)));
            case "cities/getList": return json(ok("Cities", "cityList", namesById(seed.cities, p.get("state_id"))));
            case "services/getAll": return json(ok("Services", "services", wrapAll("Service", seed.services)));
            case "categories/getAll": return json(ok("Categories", "categories", wrapAll("Category", seed.categories)));
            case "banners/getAll": return json(ok("Banners", "banners", wrapAll("Banner", seed.banners)));
            case "product_service_rates/getProducts": return json(products(c, arg(a, 0), arg(a, 1)));
            case "product_service_rates/addToCart": return json(addToCart(c, arg(a, 0), arg(a, 1), arg(a, 2)));
            case "carts/view": return json(cartJson(c, "Cart details"));
            case "carts/update_data": return json(updateCart(c, p));
            case "addresses/getAaddress": return json(addressList(c));
            case "addresses/add": return json(saveAddress(c, null, p));
            case "addresses/edit": return json(editAddress(c, arg(a, 0), p));
            case "addresses/delete": return json(deleteAddress(c, arg(a, 0)));
            case "orders/place_order": return json(placeOrder(c, p));
            case "orders/getActiveOrders": return json(orderList(c, true));
            case "orders/getAllOrders": return json(orderList(c, false));
            default: return json(orderAction(route, c, orderIdOf(a, p), p));
        }
    }

    private Reply json(Map<String, Object> body) {
        return new Reply(200, JSON, gson.toJson(body));
    }

    private static String arg(List<String> a, int i) {
        return i < a.size() ? a.get(i).trim() : "";
    }

    private static String orderIdOf(List<String> a, Map<String, String> p) {
        String id = arg(a, 0);
        if (id.isEmpty()) {
            id = p.getOrDefault("id", "").trim();
        }
        return id.isEmpty() ? p.getOrDefault("order_id", "").trim() : id;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = obj("result", 1, "msg", msg);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> err(String msg, Object... kv) {
        Map<String, Object> m = obj("result", 0, "msg", msg);
        m.putAll(obj(kv));
        return m;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- customers --------------------------------------------------------------------------

    private Customer byMobile(String mobile) {
        return customers.stream().filter(c -> c.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private Customer byEmail(String email) {
        return customers.stream().filter(c -> c.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private String hash(Customer c, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((c.salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Customer c, String password) {
        c.salt = Long.toHexString(random.nextLong());
        c.passwordHash = hash(c, password);
    }

    /** Stands in for the SMS gateway: the OTP goes to the server's log. */
    private void sendOtp(Customer c) {
        c.otp = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[backend] OTP for " + c.mobile + ": " + c.otp);
    }

    String otpFor(String mobile) {
        Customer c = byMobile(mobile);
        return c == null ? null : c.otp;
    }

    private Map<String, Object> register(Map<String, String> p) {
        String name = str(p, "name"), mobile = str(p, "mobile_no"), email = str(p, "email_address");
        String password = p.getOrDefault("password", ""), referral = str(p, "referral_code");
        if (name.isEmpty()) return err("Please enter your name");
        if (!mobile.matches("\\d{10}")) return err("Please enter a valid 10 digit mobile number");
        if (!EMAIL.matcher(email).matches()) return err("Please enter a valid email address");
        if (password.length() < 6) return err("Password must be at least 6 characters long");
        Customer same = byMobile(mobile);
        if (same != null) {
            return err("Mobile number Already exists", "is_verify", same.verified ? 1 : 0, "mobile_no", mobile);
        }
        if (byEmail(email) != null) return err("Email address Already exists");
        Customer referrer = null;
        if (!referral.isEmpty()) {
            referrer = customers.stream().filter(x -> x.referralCode.equalsIgnoreCase(referral)).findFirst().orElse(null);
            if (referrer == null) return err("Please enter valid referral code");
        }
        Customer c = new Customer();
        c.id = nextCustomer++;
        c.name = name;
        c.mobile = mobile;
        c.email = email.toLowerCase(Locale.ROOT);
        c.referrer = referrer;
        setPassword(c, password);
        String letters = (name.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "") + "USER").substring(0, 4);
        c.referralCode = letters + (100 + c.id);
        customers.add(c);
        sendOtp(c);
        return ok("Registered successfully, an OTP has been sent to " + mobile, "is_verify", 0,
                "customer_id", "" + c.id, "mobile_no", mobile, "email_id", c.email, "name", name);
    }

    private Map<String, Object> verify(Map<String, String> p) {
        Customer c = byMobile(str(p, "mobile_no"));
        if (c == null) return err("Mobile number is not registered");
        if (c.verified) return ok("Mobile number is already verified.", "is_verify", 1, "mobile_no", c.mobile);
        if (c.otp == null || !c.otp.equals(str(p, "otp"))) return err("Invalid OTP, please try again", "is_verify", 0);
        c.verified = true;
        c.otp = null;
        if (c.referrer != null) {
            // Both sides of a referral earn points once the new number is verified.
            c.points += referralPoints;
            c.referrer.points += referralPoints;
        }
        return ok("Mobile number verified successfully.", "is_verify", 1, "mobile_no", c.mobile, "customer_id", "" + c.id);
    }

    private Map<String, Object> resend(Map<String, String> p) {
        Customer c = byMobile(str(p, "mobile_no"));
        if (c == null) return err("Mobile number is not registered");
        if (c.verified) return err("Mobile number is already verified, please login", "is_verify", 1);
        sendOtp(c);
        return ok("OTP has been sent again to " + c.mobile, "is_verify", 0);
    }

    private Map<String, Object> login(Map<String, String> p) {
        Customer c = byEmail(str(p, "email_address"));
        if (c == null) return err("Email address is not registered");
        if (!hash(c, p.getOrDefault("password", "")).equals(c.passwordHash)) return err("Incorrect password");
        // LoginActivity only toasts a failure; CreateAccountActivity is where an unverified number
        // gets a new OTP ("Mobile number Already exists" with is_verify 0).
        if (!c.verified) {
            return err("Mobile number not verified. Sign up again with the same number to get a new OTP", "is_verify", 0, "mobile_no", c.mobile);
        }
        byte[] t = new byte[16];
        random.nextBytes(t);
        StringBuilder token = new StringBuilder();
        for (byte b : t) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), c);
        return ok("Login successful", "token", token.toString(), "customer_id", "" + c.id, "name", c.name,
                "email_id", c.email, "mobile_no", c.mobile, "is_verify", 1);
    }

    /** Stands in for the reset e-mail: the new password goes to the server's log. */
    private Map<String, Object> forgotPassword(Map<String, String> p) {
        Customer c = byEmail(str(p, "email_address"));
        if (c == null) return err("Email address is not registered");
        String password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
        setPassword(c, password);
        System.out.println("[backend] new password for " + c.email + ": " + password);
        return ok("A new password has been sent to your email address");
    }

    private Map<String, Object> customerJson(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.customerId == c.id) {
                list.add(addressJson(a, false));
            }
        }
        String badge = c.points >= 500 ? "platinum.png" : c.points >= 100 ? "gold.png" : "silver.png";
        return obj("Customer", obj("id", "" + c.id, "name", c.name, "email_address", c.email, "mobile_no", c.mobile,
                "gender", c.gender, "dob", c.dob, "profile_picture", "", "membership_badge", badge,
                "loyalty_points", c.points, "referral_code", c.referralCode), "Address", list);
    }

    private Map<String, Object> updateProfile(Customer c, Map<String, String> p) {
        String name = p.containsKey("name") ? str(p, "name") : c.name;
        String email = p.containsKey("email_address") ? str(p, "email_address").toLowerCase(Locale.ROOT) : c.email;
        String mobile = p.containsKey("mobile_no") ? str(p, "mobile_no") : c.mobile;
        String dob = c.dob;
        if (name.isEmpty()) return err("Please enter your name");
        if (!EMAIL.matcher(email).matches()) return err("Please enter a valid email address");
        Customer other = byEmail(email);
        if (other != null && other != c) return err("Email address Already exists");
        if (!mobile.matches("\\d{10}")) return err("Please enter a valid 10 digit mobile number");
        other = byMobile(mobile);
        if (other != null && other != c) return err("Mobile number Already exists");
        if (!str(p, "dob").isEmpty()) {
            dob = isoDate(str(p, "dob"));
            if (dob == null || LocalDate.parse(dob).isAfter(LocalDate.now())) return err("Please enter a valid date of birth");
        }
        c.name = name;
        c.email = email;
        c.mobile = mobile;
        c.dob = dob;
        if (p.containsKey("gender")) {
            c.gender = str(p, "gender");
        }
        return ok("Profile updated successfully", "customer", customerJson(c));
    }

    private Map<String, Object> changePassword(Customer c, Map<String, String> p) {
        if (!hash(c, p.getOrDefault("current_password", "")).equals(c.passwordHash)) return err("Current password is incorrect");
        String password = p.getOrDefault("password1", "");
        if (password.length() < 6) return err("New password must be at least 6 characters long");
        if (!password.equals(p.getOrDefault("password2", ""))) return err("New password and retyped password do not match");
        setPassword(c, password);
        return ok("Password changed successfully");
    }

    private Map<String, Object> addCoupon(Customer c, Map<String, String> p) {
        String code = str(p, "coupon").toUpperCase(Locale.ROOT);
        if (code.isEmpty()) return err("Please enter a coupon code");
        Integer points = coupons.get(code);
        if (points == null) return err("Invalid coupon code");
        if (!c.coupons.add(code)) return err("Coupon already used");
        c.points += points;
        return ok("Coupon applied, " + points + " loyalty points added", "loyalty_points", c.points);
    }

    // ---- catalogue --------------------------------------------------------------------------

    private static Map<String, String> byId(List<Map<String, String>> list, String id) {
        return list.stream().filter(m -> m.get("id").equals(id)).findFirst().orElse(null);
    }

    /** {"id": "name", ...}: the shape AddAddressFragment iterates for states and cities. */
    private static Map<String, Object> namesById(List<Map<String, String>> list, String stateId) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, String> e : list) {
            if (stateId == null || stateId.isEmpty() || stateId.equals(e.get("state_id"))) {
                m.put(e.get("id"), e.get("name"));
            }
        }
        return m;
    }

    private static Map<String, Object> entity(Map<String, String> e) {
        Map<String, Object> m = new LinkedHashMap<>(e);
        m.putIfAbsent("image_name", "");
        m.putIfAbsent("description", "");
        m.putIfAbsent("is_active", "1");
        return m;
    }

    private static List<Object> wrapAll(String key, List<Map<String, String>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> e : list) {
            out.add(obj(key, entity(e)));
        }
        return out;
    }

    private Map<String, Object> productJson(Rate r, int qty) {
        SeedProduct p = r.product;
        return obj("id", p.id, "name", p.name, "image_name", p.image_name == null ? "" : p.image_name,
                "description", p.description == null ? "" : p.description, "category_id", p.category_id,
                "is_active", "1", "quantity", qty);
    }

    private static Map<String, Object> rateJson(Rate r) {
        return obj("id", r.id, "product_id", r.product.id, "service_id", r.service.get("id"),
                "category_id", r.product.category_id, "rate", "" + r.rate);
    }

    private static int inCart(Customer c, Rate r) {
        Line l = c.cart.lines.get(r.id);
        return l == null ? 0 : l.qty;
    }

    private Map<String, Object> products(Customer c, String serviceId, String categoryId) {
        if (byId(seed.services, serviceId) == null) return err("Unknown service");
        if (byId(seed.categories, categoryId) == null) return err("Unknown category");
        List<Object> list = new ArrayList<>();
        for (Rate r : rates.values()) {
            if (r.service.get("id").equals(serviceId) && r.product.category_id.equals(categoryId)) {
                list.add(obj("Product", productJson(r, inCart(c, r)), "ProductServiceRate", rateJson(r)));
            }
        }
        return ok("Products", "products", list);
    }

    // ---- cart -------------------------------------------------------------------------------

    /** Path addToCart/TYPE/RATE_ID[/QTY]: type 1 adds, 2 removes; QTY defaults to 1. */
    private Map<String, Object> addToCart(Customer c, String type, String rateId, String qtyText) {
        int qty;
        try {
            qty = qtyText.isEmpty() ? 1 : Integer.parseInt(qtyText);
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty <= 0) return err("Invalid quantity");
        Rate r = rates.get(rateId);
        if (r == null) return err("Product not found");
        Line l = c.cart.lines.get(rateId);
        String msg;
        if (type.equals("1")) {
            if (l == null) {
                l = new Line();
                l.id = nextLine++;
                l.rate = r;
                c.cart.lines.put(rateId, l);
            }
            l.qty += qty;
            msg = "Product added to cart";
        } else if (type.equals("2")) {
            if (l == null) return err("Product is not in your cart");
            if (qty > l.qty) return err("Only " + l.qty + " of this product in your cart");
            l.qty -= qty;
            if (l.qty == 0) {
                c.cart.lines.remove(rateId);
            }
            msg = "Product removed from cart";
        } else {
            return err("Invalid cart action");
        }
        return ok(msg, "products", List.of(obj("Product", productJson(r, l.qty), "ProductServiceRate", rateJson(r))));
    }

    /** Cart lines grouped by service, as CartAdapter draws a header where the service changes. */
    private static List<Line> sortedLines(Cart cart) {
        List<Line> lines = new ArrayList<>(cart.lines.values());
        lines.sort(Comparator.comparingInt(l -> Integer.parseInt(l.rate.service.get("id"))));
        return lines;
    }

    /** [items, amount, gst, redeemed points, total]; all whole rupees. */
    private int[] totals(Customer c) {
        int items = 0, amount = 0;
        for (Line l : c.cart.lines.values()) {
            items += l.qty;
            amount += l.qty * l.rate.rate;
        }
        int gst = (int) Math.round(amount * gstPercent / 100.0);
        int redeemed = c.cart.redeem ? Math.min(c.points, amount + gst) : 0;
        return new int[]{items, amount, gst, redeemed, amount + gst - redeemed};
    }

    private Map<String, Object> cartJson(Customer c, String msg) {
        Cart k = c.cart;
        List<Object> list = new ArrayList<>();
        for (Line l : sortedLines(k)) {
            list.add(obj("Product", productJson(l.rate, l.qty), "ProductServiceRate", rateJson(l.rate),
                    "Service", entity(l.rate.service), "Cart", List.of(obj("id", "" + l.id, "quantity", l.qty))));
        }
        int[] t = totals(c);
        return ok(msg, "totalItems", "" + t[0], "amount", "" + t[1], "gst", "" + t[2], "redeemed_points", "" + t[3],
                "totalAmount", "" + t[4], "cart_meta", obj("CartRaw", obj("notes", k.notes, "service_id", k.serviceId,
                        "pickup_date", k.pickupDate, "pickup_time", k.pickupTime, "delivery_date", k.deliveryDate,
                        "delivery_time", k.deliveryTime, "address_id", k.addressId, "redeemed_points", k.redeem ? "1" : "0")),
                "pInCart", list);
    }

    /** Accepts yyyy/MM/dd, yyyy-MM-dd and unpadded forms; returns yyyy-MM-dd or null. */
    static String isoDate(String s) {
        String[] x = s.trim().split("[-/]");
        if (x.length != 3) return null;
        try {
            return LocalDate.of(Integer.parseInt(x[0]), Integer.parseInt(x[1]), Integer.parseInt(x[2])).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Checks the schedule fields present in p against the current ones; null when fine. */
    private static String checkSchedule(Map<String, String> p, String pickup, String delivery, String[] out) {
        String pd = p.containsKey("pickup_date") ? isoDate(str(p, "pickup_date")) : pickup;
        String dd = p.containsKey("delivery_date") ? isoDate(str(p, "delivery_date")) : delivery;
        if (pd == null) return "Please select a valid pickup date";
        if (dd == null) return "Please select a valid delivery date";
        if (!pd.isEmpty() && !dd.isEmpty() && LocalDate.parse(dd).isBefore(LocalDate.parse(pd))) {
            return "Delivery date cannot be before pickup date";
        }
        for (String key : new String[]{"pickup_time", "delivery_time"}) {
            if (p.containsKey(key) && !str(p, key).contains(" - ")) return "Please select a valid time slot";
        }
        out[0] = pd;
        out[1] = dd;
        return null;
    }

    private Map<String, Object> updateCart(Customer c, Map<String, String> p) {
        Cart k = c.cart;
        String serviceId = p.containsKey("service_id") ? str(p, "service_id") : k.serviceId;
        if (p.containsKey("service_id") && byId(seed.services, serviceId) == null) return err("Unknown service");
        String addressId = p.containsKey("address_id") ? str(p, "address_id") : k.addressId;
        if (p.containsKey("address_id") && address(c, addressId) == null) return err("Address not found");
        String[] dates = new String[2];
        String problem = checkSchedule(p, k.pickupDate, k.deliveryDate, dates);
        if (problem != null) return err(problem);
        String redeem = str(p, "redeemed_points");
        if (redeem.equals("1") && c.points < minRedeem) return err("At least " + minRedeem + " loyalty points are needed to redeem");
        k.serviceId = serviceId;
        k.addressId = addressId;
        k.pickupDate = dates[0];
        k.deliveryDate = dates[1];
        if (p.containsKey("pickup_time")) k.pickupTime = str(p, "pickup_time");
        if (p.containsKey("delivery_time")) k.deliveryTime = str(p, "delivery_time");
        if (p.containsKey("notes")) k.notes = str(p, "notes");
        if (p.containsKey("redeemed_points")) k.redeem = redeem.equals("1");
        return cartJson(c, p.containsKey("redeemed_points")
                ? (k.redeem ? "Loyalty points will be redeemed on this order" : "Loyalty points will not be redeemed")
                : "Cart updated successfully");
    }

    // ---- addresses --------------------------------------------------------------------------

    private Address address(Customer c, String id) {
        return addresses.stream().filter(a -> a.customerId == c.id && ("" + a.id).equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> stateJson(String id) {
        Map<String, String> s = byId(seed.states, id);
        return obj("id", id, "name", s == null ? "" : s.get("name"));
    }

    private Map<String, Object> cityJson(String id) {
        Map<String, String> s = byId(seed.cities, id);
        return obj("id", id, "name", s == null ? "" : s.get("name"), "state_id", s == null ? "" : s.get("state_id"));
    }

    /** nested adds "state": {"State": ...} and "city": {"City": ...}, as AddressData reads them. */
    private Map<String, Object> addressJson(Address a, boolean nested) {
        String title = a.type.matches("[012]") ? ADDRESS_TYPES.get(Integer.parseInt(a.type)) : "";
        Map<String, Object> m = obj("id", "" + a.id, "customer_id", "" + a.customerId, "title", title, "name", a.name,
                "mobile_no", a.mobile, "flat_no", a.flat, "locality", a.locality, "landmark", a.landmark, "pincode", a.pincode,
                "address_type", a.type, "state_id", a.stateId, "city_id", a.cityId, "latitude", a.latitude, "longitude", a.longitude);
        if (nested) {
            m.put("state", obj("State", stateJson(a.stateId)));
            m.put("city", obj("City", cityJson(a.cityId)));
        }
        return m;
    }

    private Map<String, Object> addressList(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.customerId == c.id) {
                list.add(obj("Address", addressJson(a, false), "State", stateJson(a.stateId), "City", cityJson(a.cityId)));
            }
        }
        return ok("Addresses", "address", list);
    }

    private Map<String, Object> saveAddress(Customer c, Address old, Map<String, String> p) {
        Address a = old == null ? new Address() : old.copy();
        a.name = p.containsKey("name") ? str(p, "name") : a.name;
        a.mobile = p.containsKey("mobile_no") ? str(p, "mobile_no") : a.mobile;
        a.flat = p.containsKey("flat_no") ? str(p, "flat_no") : a.flat;
        a.locality = p.containsKey("locality") ? str(p, "locality") : a.locality;
        a.landmark = p.containsKey("landmark") ? str(p, "landmark") : a.landmark;
        a.pincode = p.containsKey("pincode") ? str(p, "pincode") : a.pincode;
        a.type = p.containsKey("address_type") ? str(p, "address_type") : a.type;
        a.stateId = p.containsKey("state_id") ? str(p, "state_id") : a.stateId;
        a.cityId = p.containsKey("city_id") ? str(p, "city_id") : a.cityId;
        a.latitude = p.containsKey("latitude") ? str(p, "latitude") : a.latitude;
        a.longitude = p.containsKey("longitude") ? str(p, "longitude") : a.longitude;
        if (a.name.isEmpty()) return err("Please enter the contact name");
        if (a.flat.isEmpty()) return err("Please enter flat / house no");
        if (a.locality.isEmpty()) return err("Please enter colony / street / locality");
        if (!a.pincode.isEmpty() && !a.pincode.matches("\\d{6}")) return err("Please enter a valid 6 digit pincode");
        if (!a.mobile.isEmpty() && !a.mobile.matches("\\d{10}")) return err("Please enter a valid 10 digit contact number");
        if (byId(seed.states, a.stateId) == null) return err("Please select a valid state");
        Map<String, String> city = byId(seed.cities, a.cityId);
        if (city == null) return err("Please select a valid city");
        if (!city.get("state_id").equals(a.stateId)) return err("Selected city is not in the selected state");
        if (!a.type.matches("[012]")) return err("Please select the address type");
        try {
            if (!a.latitude.isEmpty()) Double.parseDouble(a.latitude);
            if (!a.longitude.isEmpty()) Double.parseDouble(a.longitude);
        } catch (NumberFormatException e) {
            return err("Invalid location");
        }
        if (old == null) {
            a.id = nextAddress++;
            a.customerId = c.id;
            addresses.add(a);
            return ok("Address added successfully", "address_id", "" + a.id);
        }
        addresses.set(addresses.indexOf(old), a);
        return ok("Address updated successfully", "address_id", "" + a.id);
    }

    private Map<String, Object> editAddress(Customer c, String id, Map<String, String> p) {
        Address old = address(c, id);
        return old == null ? err("Address not found") : saveAddress(c, old, p);
    }

    private Map<String, Object> deleteAddress(Customer c, String id) {
        Address a = address(c, id);
        if (a == null) return err("Address not found");
        addresses.remove(a);
        if (c.cart.addressId.equals(id)) {
            c.cart.addressId = "";
        }
        return ok("Address deleted successfully");
    }

    // ---- orders -----------------------------------------------------------------------------

    private Map<String, Object> placeOrder(Customer c, Map<String, String> p) {
        Cart k = c.cart;
        if (k.lines.isEmpty()) return err("Your cart is empty");
        if (k.pickupDate.isEmpty() || k.pickupTime.isEmpty()) return err("Please select pickup date and time");
        if (k.deliveryDate.isEmpty() || k.deliveryTime.isEmpty()) return err("Please select delivery date and time");
        Address a = address(c, k.addressId);
        if (a == null) return err("Please select a delivery address");
        String mode = str(p, "payment_mode").toUpperCase(Locale.ROOT);
        if (!MODES.contains(mode)) return err("Invalid payment mode");
        int[] t = totals(c);
        Order o = new Order();
        o.id = nextOrder++;
        o.customerId = c.id;
        o.amount = t[1];
        o.gst = t[2];
        o.redeemed = t[3];
        o.total = t[4];
        o.earned = o.total / rupeesPerPoint;
        o.pickupDate = k.pickupDate;
        o.pickupTime = k.pickupTime;
        o.deliveryDate = k.deliveryDate;
        o.deliveryTime = k.deliveryTime;
        o.notes = k.notes;
        o.mode = mode;
        o.isPayment = str(p, "is_payment").equalsIgnoreCase("YES") ? "YES" : "NO";
        o.address = a.copy();
        o.created = LocalDate.now().toString();
        for (Line l : sortedLines(k)) {
            OrderLine ol = new OrderLine();
            ol.id = l.id;
            ol.rate = l.rate.rate;
            ol.qty = l.qty;
            ol.product = l.rate.product.name;
            ol.image = l.rate.product.image_name;
            ol.service = l.rate.service.get("name");
            Map<String, String> cat = byId(seed.categories, l.rate.product.category_id);
            ol.category = cat == null ? "" : cat.get("name");
            o.lines.add(ol);
        }
        c.points += o.earned - o.redeemed;
        orders.add(o);
        c.cart = new Cart();
        return ok("Order placed successfully", "Order ID", "" + o.id, "order_id", "" + o.id,
                "total_amount", "" + o.total, "loyalty_points", "" + o.earned);
    }

    private Map<String, Object> orderJson(Order o) {
        return obj("id", "" + o.id, "customer_id", "" + o.customerId, "amount", "" + o.amount, "gst_amt", "" + o.gst,
                "redeemed_points", "" + o.redeemed, "total_amount", "" + o.total, "order_status_id", "" + o.status,
                "pickup_date", o.pickupDate, "pickup_time", o.pickupTime, "delivery_date", o.deliveryDate,
                "delivery_time", o.deliveryTime, "address_id", "" + o.address.id, "notes", o.notes,
                "payment_mode", o.mode, "is_payment", o.isPayment, "payment_status", o.paymentStatus,
                "loyalty_points", "" + o.earned, "is_cancelled", o.cancelled ? "1" : "0", "created", o.created);
    }

    private Map<String, Object> orderList(Customer c, boolean active) {
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.customerId != c.id || (active && (o.cancelled || o.status >= 4))) {
                continue;
            }
            if (!active) {
                list.add(obj("Order", orderJson(o)));
                continue;
            }
            List<Object> amounts = new ArrayList<>();
            for (OrderLine l : o.lines) {
                amounts.add(obj("id", "" + l.id, "order_id", "" + o.id, "amount", l.rate * l.qty, "quantity", "" + l.qty));
            }
            list.add(obj("Order", orderJson(o), "OrderDetail", amounts));
        }
        return active ? ok("Active orders", "activeOrders", list) : ok("All orders", "allOrders", list);
    }

    private Order order(Customer c, String id) {
        return orders.stream().filter(o -> o.customerId == c.id && ("" + o.id).equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> orderAction(String route, Customer c, String id, Map<String, String> p) {
        Order o = order(c, id);
        if (o == null) return err("Order not found");
        switch (route) {
            case "orders/getOrderStatus":
                return ok("Order status", "order", obj("Order", orderJson(o)));
            case "orders/getOrder":
                return ok("Order", "order", orderJson(o));
            case "orders/getOrderDetail": {
                List<Object> lines = new ArrayList<>();
                for (OrderLine l : o.lines) {
                    lines.add(obj("VorderDetail", obj("order_id", "" + o.id, "image_name", l.image, "amount", "" + l.rate * l.qty,
                            "quantity", "" + l.qty, "rate", "" + l.rate, "service_name", l.service, "product_name", l.product,
                            "category_name", l.category)));
                }
                return ok("Order details", "orderDetails", lines, "order", obj("Order", orderJson(o), "Address", addressJson(o.address, true)));
            }
            case "orders/rescheduleOrder": {
                if (o.cancelled) return err("Cancelled orders cannot be rescheduled");
                if (o.status >= 4) return err("Delivered orders cannot be rescheduled");
                String[] dates = new String[2];
                String problem = checkSchedule(p, o.pickupDate, o.deliveryDate, dates);
                if (problem != null) return err(problem);
                o.pickupDate = dates[0];
                o.deliveryDate = dates[1];
                if (p.containsKey("pickup_time")) o.pickupTime = str(p, "pickup_time");
                if (p.containsKey("delivery_time")) o.deliveryTime = str(p, "delivery_time");
                return ok("Order rescheduled successfully", "order", orderJson(o));
            }
            case "orders/cancel_order": {
                if (o.cancelled) return err("Order is already cancelled");
                if (o.status >= 3) return err("Order is already dispatched and cannot be cancelled");
                o.cancelled = true;
                // Points earned by the order are taken back and points it redeemed are returned.
                c.points = Math.max(0, c.points - o.earned) + o.redeemed;
                return ok("Order cancelled successfully", "order_id", "" + o.id);
            }
            case "orders/update_order": {
                if (!str(p, "payment_mode").isEmpty()) {
                    String mode = str(p, "payment_mode").toUpperCase(Locale.ROOT);
                    if (!MODES.contains(mode)) return err("Invalid payment mode");
                    o.mode = mode;
                }
                o.isPayment = str(p, "is_payment").equalsIgnoreCase("YES") ? "YES" : "NO";
                o.paymentStatus = p.getOrDefault("payment_status", "");
                return ok(o.isPayment.equals("YES") ? "Payment received, order confirmed" : "Order updated, payment not received",
                        "Order ID", "" + o.id, "order_id", "" + o.id);
            }
            case "orders/generate_checksum":
                o.checksum = checksum(p);
                return ok("Checksum generated", "checkSum", o.checksum, "order_id", "" + o.id);
            default: // orders/get_rsa
                return ok("RSA key", "response", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()), "order_id", "" + o.id);
        }
    }

    boolean setOrderStatus(String id, int status) {
        Order o = orders.stream().filter(x -> ("" + x.id).equals(id)).findFirst().orElse(null);
        if (o == null || status < 0 || status > 4) return false;
        o.status = status;
        return true;
    }

    // ---- payments ---------------------------------------------------------------------------

    /** HMAC-SHA256 with the server secret over the sorted "key=value" pairs (token left out). */
    private String checksum(Map<String, String> p) {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("token")) {
                data.append(data.length() == 0 ? "" : "|").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(checksumSecret, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String decryptRsa(String base64) {
        String s = base64.trim();
        if (s.contains("%")) {
            s = URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
        // A form decode turns '+' into ' '; the MIME decoder skips the line breaks Android adds.
        byte[] data = Base64.getMimeDecoder().decode(s.replace(' ', '+'));
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot decrypt: " + e.getMessage(), e);
        }
    }

    /**
     * The gateway's return page. It takes order_id and either enc_val (the RSA-encrypted
     * "amount=..&currency=.." the app built) or a plain order_status, and answers a page whose
     * text holds exactly one of Success, Failure or Aborted, which WebViewActivity looks for.
     */
    private Reply ccavResponse(Map<String, String> p) {
        String id = str(p, "order_id");
        Order o = orders.stream().filter(x -> ("" + x.id).equals(id)).findFirst().orElse(null);
        String status = "Failure";
        if (o != null && !o.cancelled) {
            String given = str(p, "order_status");
            if (given.equalsIgnoreCase("Aborted") || given.equalsIgnoreCase("Failure") || given.equalsIgnoreCase("Success")) {
                status = Character.toUpperCase(given.charAt(0)) + given.substring(1).toLowerCase(Locale.ROOT);
            } else if (p.containsKey("enc_val")) {
                try {
                    Map<String, String> q = new LinkedHashMap<>();
                    BackendServer.parseForm(decryptRsa(p.get("enc_val")), q);
                    boolean paid = "INR".equals(q.get("currency"))
                            && new BigDecimal(q.getOrDefault("amount", "-1")).compareTo(BigDecimal.valueOf(o.total)) == 0;
                    status = paid ? "Success" : "Failure";
                } catch (RuntimeException e) {
                    status = "Failure";
                }
            }
            o.paymentStatus = status;
            if (status.equals("Success")) {
                o.isPayment = "YES";
                o.mode = "CCAVENUE";
            }
        }
        String html = "<html><head><title>Payment</title></head><body><p>order_id=" + id + "</p><p>order_status="
                + status + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html);
    }
}
