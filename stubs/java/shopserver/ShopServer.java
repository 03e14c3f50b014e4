// Stand-in for the shop's server, written for running the app under Robolectric (and by hand with
// curl). It is NOT the real server: everything lives in memory, the catalogue is read from
// stubs/catalog.json (or the file named by -Dshopserver.data), and OTPs are returned in the reply.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A customer, keyed by mobile number. */
    private static final class User {
        final String id;
        String mobile;
        boolean verified;
        String otp, fname = "", lname = "", email = "";
        JsonObject address;                       // null until update_address.php
        final List<JsonObject> cart = new ArrayList<>();
        User(String id, String mobile) { this.id = id; this.mobile = mobile; }
    }

    private static final class Order {
        final String id, orderNo, userId, total, promoId, created;
        String status = "";                       // "" = pending until the shop changes it
        final List<JsonObject> lines;
        Order(String id, String orderNo, String userId, String total, String promoId, String created, List<JsonObject> lines) {
            this.id = id; this.orderNo = orderNo; this.userId = userId; this.total = total;
            this.promoId = promoId; this.created = created; this.lines = lines;
        }
    }

    // ---- catalogue (read-only after start) ----
    private final JsonObject data;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>(), subCats = new LinkedHashMap<>(),
            subSubCats = new LinkedHashMap<>(), products = new LinkedHashMap<>(), variants = new HashMap<>();
    private final Map<String, String> parent = new HashMap<>();      // "sub:<id>" -> category id, "subsub:<id>" -> sub id
    private final Map<String, Integer> firstImageId = new HashMap<>(); // product id -> id of its first image

    // ---- mutable state, guarded by "this" ----
    private final Map<String, User> usersByMobile = new HashMap<>(), usersById = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextUserId = 1, nextLineId = 1, nextOrderId = 1;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private ShopServer(JsonObject data) {
        this.data = data;
        int imageCount = 0;
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            categories.put(s(cat, "id"), cat);
            for (JsonElement sc : cat.getAsJsonArray("sub_categories")) {
                JsonObject sub = sc.getAsJsonObject();
                subCats.put(s(sub, "id"), sub);
                parent.put("sub:" + s(sub, "id"), s(cat, "id"));
                for (JsonElement ssc : sub.getAsJsonArray("sub_sub_categories")) {
                    JsonObject ss = ssc.getAsJsonObject();
                    subSubCats.put(s(ss, "id"), ss);
                    parent.put("subsub:" + s(ss, "id"), s(sub, "id"));
                }
            }
        }
        for (JsonElement p : data.getAsJsonArray("products")) {
            JsonObject prod = p.getAsJsonObject();
            products.put(s(prod, "id"), prod);
            firstImageId.put(s(prod, "id"), imageCount + 1);
            imageCount += prod.getAsJsonArray("images").size();
            for (JsonElement v : prod.getAsJsonArray("variants")) variants.put(s(v.getAsJsonObject(), "id"), v.getAsJsonObject());
        }
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("conform_otp", this::confirmOtp);
        routes.put("resend_otp", this::resendOtp);
        routes.put("update_detail", this::updateDetail);
        routes.put("get_profile", this::getProfile);
        routes.put("update_profile", this::updateProfile);
        routes.put("category", this::category);
        routes.put("sub_category", this::subCategory);
        routes.put("sub_sub_category", this::subSubCategory);
        routes.put("product", this::product);
        routes.put("product_details", this::productDetails);
        routes.put("images", this::images);
        routes.put("offers", this::offers);
        routes.put("search_product", this::search);
        routes.put("city_spinner", this::cities);
        routes.put("addto_cart", this::addToCart);
        routes.put("cart_count", this::cartCount);
        routes.put("delete_cart_item", this::deleteCartItem);
        routes.put("delete_cart", this::deleteCart);
        routes.put("address_details", this::addressDetails);
        routes.put("update_address", this::updateAddress);
        routes.put("promo_code", this::promoCode);
        routes.put("checkout", this::checkout);
        routes.put("my_orders", this::myOrders);
        routes.put("order_product", this::orderProduct);
        routes.put("help_center", f -> ok("data", s(data, "help")));
        routes.put("aboutus", f -> ok("data", s(data, "about")));
    }

    // ================= lifecycle =================

    /** Starts the server on 127.0.0.1:port (0 = any free port), reading the catalogue file. */
    public static ShopServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("shopserver.data", "stubs/catalog.json"));
        if (!Files.isRegularFile(file)) throw new IOException("Shop data file not found: " + file.toAbsolutePath());
        ShopServer server = new ShopServer(parse(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "shopserver"); t.setDaemon(true); return t; });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in server running at http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".php")) name = name.substring(0, name.length() - 4);
            Function<Map<String, String>, JsonElement> route = routes.get(name);
            int code = route == null ? 404 : 200;
            JsonElement reply;
            if (route == null) {
                reply = fail("Not found: " + path);
            } else {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                synchronized (this) { reply = route.apply(form); }
            }
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = GSON.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ================= accounts =================

    private String newOtp(User u) {
        u.otp = String.format("%06d", random.nextInt(1_000_000));
        return u.otp;
    }

    private JsonElement register(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile_no", "").trim();
        if (mobile.isEmpty()) return fail("Mobile number required");
        User u = usersByMobile.get(mobile);
        if (u != null && u.verified) return fail("Mobile number already registered");
        if (u == null) {
            u = new User(String.valueOf(nextUserId++), mobile);
            usersByMobile.put(mobile, u);
            usersById.put(u.id, u);
        }
        return ok("msg", "OTP sent", "otp", newOtp(u));
    }

    private JsonElement login(Map<String, String> f) {
        User u = usersByMobile.get(f.getOrDefault("mobile_no", "").trim());
        if (u == null || !u.verified) return fail("Mobile number not registered");
        return ok("msg", "OTP sent", "otp", newOtp(u));
    }

    private JsonElement confirmOtp(Map<String, String> f) {
        User u = usersByMobile.get(f.getOrDefault("mobile_no", "").trim());
        String otp = f.getOrDefault("otp", "").trim();
        if (u == null || u.otp == null || !u.otp.equals(otp)) return fail("Invalid OTP");
        u.verified = true;
        u.otp = null;                             // one use only
        return ok("msg", "OTP verified", "user_id", u.id);
    }

    private JsonElement resendOtp(Map<String, String> f) {
        User u = usersByMobile.get(f.getOrDefault("mobile_no", "").trim());
        if (u == null) return fail("Mobile number not registered");
        return ok("msg", "OTP sent", "otp", newOtp(u));
    }

    private User user(Map<String, String> f) { return usersById.get(f.getOrDefault("user_id", "").trim()); }

    private JsonElement updateDetail(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        u.fname = f.getOrDefault("first_name", "");
        u.lname = f.getOrDefault("last_name", "");
        u.email = f.getOrDefault("email", "");
        return ok("msg", "Details updated successfully");
    }

    private JsonElement getProfile(Map<String, String> f) {
        User u = user(f);
        if (u == null) return withData(fail("User not found"));
        JsonObject a = u.address != null ? addressJson(u) : new JsonObject();
        JsonObject p = obj("id", u.id, "fname", u.fname, "lname", u.lname, "email", u.email, "mob_no", u.mobile,
                "addr", s(a, "addr"), "city", s(a, "c_name"), "state", s(a, "st_name"), "country", s(a, "count_name"),
                "pincode", s(a, "pincode"), "prof_img", "");
        return withData(ok(), p);
    }

    private JsonElement updateProfile(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        String mobile = f.getOrDefault("mob_no", "").trim();
        if (!mobile.isEmpty() && !mobile.equals(u.mobile)) {
            if (usersByMobile.containsKey(mobile)) return fail("Mobile number already registered");
            usersByMobile.remove(u.mobile);
            usersByMobile.put(mobile, u);
            u.mobile = mobile;
        }
        if (f.containsKey("fname")) u.fname = f.get("fname");
        if (f.containsKey("lname")) u.lname = f.get("lname");
        if (f.containsKey("email_id")) u.email = f.get("email_id");
        return ok("msg", "Profile updated successfully");
    }

    // ================= catalogue =================

    private JsonElement category(Map<String, String> f) {
        JsonArray list = new JsonArray();
        categories.values().forEach(c -> list.add(obj("id", s(c, "id"), "cat_name", s(c, "name"), "cat_image", s(c, "image"))));
        return withData(ok(), list);
    }

    private JsonElement subCategory(Map<String, String> f) {
        JsonObject cat = categories.get(f.getOrDefault("category_id", ""));
        JsonArray list = new JsonArray();
        if (cat != null) for (JsonElement e : cat.getAsJsonArray("sub_categories")) {
            JsonObject sc = e.getAsJsonObject();
            list.add(obj("id", s(sc, "id"), "sub_category_name", s(sc, "name"), "sub_categoryimg", s(sc, "image")));
        }
        return list.size() == 0 ? withData(fail("No sub categories")) : withData(ok(), list);
    }

    private JsonElement subSubCategory(Map<String, String> f) {
        JsonObject sub = subCats.get(f.getOrDefault("sub_category_id", ""));
        JsonArray list = new JsonArray();
        if (sub != null) for (JsonElement e : sub.getAsJsonArray("sub_sub_categories")) {
            JsonObject ss = e.getAsJsonObject();
            list.add(obj("id", s(ss, "id"), "sub_sub_cat_name", s(ss, "name"), "subsub_cat_img", s(ss, "image")));
        }
        return list.size() == 0 ? withData(fail("No sub sub categories")) : withData(ok(), list);
    }

    /** Catalogue ids and names for a product: category_id, sub_category_id, sub_sub_cat_id and their names. */
    private JsonObject placement(JsonObject p) {
        String ssId = s(p, "sub_sub_category_id"), subId = parent.getOrDefault("subsub:" + ssId, ""),
                catId = parent.getOrDefault("sub:" + subId, "");
        return obj("category_id", catId, "sub_category_id", subId, "sub_sub_cat_id", ssId,
                "cat_name", s(categories.get(catId), "name"), "sub_category_name", s(subCats.get(subId), "name"),
                "sub_sub_cat_name", s(subSubCats.get(ssId), "name"));
    }

    private static JsonObject firstVariant(JsonObject p) { return p.getAsJsonArray("variants").get(0).getAsJsonObject(); }

    private static void putVariant(JsonObject target, JsonObject v) {
        target.addProperty("prod_quantity", s(v, "quantity"));
        target.addProperty("prod_quantity_type", s(v, "quantity_type"));
        target.addProperty("prod_price", s(v, "price"));
        target.addProperty("prod_cross_price", s(v, "cross_price"));
        target.addProperty("prod_discount", s(v, "discount"));
    }

    private JsonObject productJson(JsonObject p) {
        JsonObject o = obj("id", s(p, "id"), "prod_name", s(p, "name"), "prod_code", s(p, "code"),
                "prod_brand", s(p, "brand"), "prod_desp", s(p, "description"));
        JsonArray imgs = p.getAsJsonArray("images");
        o.addProperty("prod_img1", imgs.size() == 0 ? "" : imgs.get(0).getAsString());
        for (int i = 1; i < Math.min(imgs.size(), 5); i++) o.addProperty("prod_img" + (i + 1), imgs.get(i).getAsString()); // absent ones left out
        placement(p).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("status", "1");
        putVariant(o, firstVariant(p));
        return o;
    }

    private JsonElement product(Map<String, String> f) {
        String ssId = f.getOrDefault("sub_sub_category_id", "");
        JsonArray list = new JsonArray();
        products.values().stream().filter(p -> s(p, "sub_sub_category_id").equals(ssId)).forEach(p -> list.add(productJson(p)));
        return list.size() == 0 ? withData(fail("No Products details found")) : withData(ok(), list);
    }

    private JsonElement productDetails(Map<String, String> f) {
        JsonObject p = products.get(f.getOrDefault("product_id", ""));
        JsonArray list = new JsonArray();
        if (p != null) for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject(), o = obj("id", s(v, "id"), "prod_id", s(p, "id"));
            putVariant(o, v);
            o.addProperty("total_no_prod_quantity", s(v, "stock"));
            list.add(o);
        }
        return list;
    }

    private JsonElement images(Map<String, String> f) {
        JsonObject p = products.get(f.getOrDefault("product_id", ""));
        JsonArray list = new JsonArray();
        if (p != null) {
            JsonArray imgs = p.getAsJsonArray("images");
            for (int i = 0; i < imgs.size(); i++)
                list.add(obj("id", String.valueOf(firstImageId.get(s(p, "id")) + i), "prod_id", s(p, "id"), "image", imgs.get(i).getAsString()));
        }
        return list;
    }

    private JsonElement offers(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject p = products.get(s(e.getAsJsonObject(), "product_id")), v = variants.get(s(e.getAsJsonObject(), "variant_id"));
            if (p == null || v == null) continue;
            JsonObject o = productJson(p);
            o.addProperty("id", s(v, "id"));
            o.addProperty("prod_id", s(p, "id"));
            putVariant(o, v);
            o.addProperty("total_no_prod_quantity", s(v, "stock"));
            list.add(o);
        }
        return list.size() == 0 ? withData(fail("No offers")) : withData(ok(), list);
    }

    private JsonElement search(Map<String, String> f) {
        String q = f.getOrDefault("product_id", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) for (JsonObject p : products.values()) {
            if (!s(p, "name").toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject full = productJson(p), o = new JsonObject();
            for (String k : List.of("id", "prod_name", "prod_img1", "category_id", "sub_category_id", "sub_sub_cat_id", "status")) o.add(k, full.get(k));
            list.add(o);
        }
        return list.size() == 0 ? withData(fail("No products found")) : withData(ok(), list);
    }

    private JsonElement cities(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) list.add(obj("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
        return withData(ok(), list);
    }

    // ================= cart =================

    private JsonElement addToCart(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("Please login to add items to the cart");
        JsonObject p = products.get(f.getOrDefault("product_id", ""));
        if (p == null) return fail("Product not found");
        String detailsId = f.getOrDefault("product_details_id", ""), price = f.getOrDefault("price", "").trim();
        int qty = wholeNumber(f.getOrDefault("qty", "1"));
        if (qty <= 0) return fail("Invalid quantity");
        if (wholeNumber(price) < 0) return fail("Invalid price");
        JsonObject line = findLine(u, detailsId, price);
        if (line != null) {
            line.addProperty("quantity", String.valueOf(wholeNumber(s(line, "quantity")) + qty));
        } else {
            JsonObject where = placement(p);
            String q = f.getOrDefault("prod_quantity", ""), qt = f.getOrDefault("prod_quantity_type", "");
            line = obj("id", String.valueOf(nextLineId++), "user_id", u.id, "prod_details_id", detailsId,
                    "quantity", String.valueOf(qty), "price", price, "cross_price", f.getOrDefault("mrp_cross_price", ""),
                    "discount", f.getOrDefault("discount", ""), "prod_name", s(p, "name"),
                    "cat_name", s(where, "cat_name"), "sub_category_name", s(where, "sub_category_name"),
                    "sub_sub_cat_name", s(where, "sub_sub_cat_name"), "image", s(productJson(p), "prod_img1"),
                    "prod_code", s(p, "code"), "category_id", s(where, "category_id"),
                    "sub_category_id", s(where, "sub_category_id"), "sub_subcategory_id", s(where, "sub_sub_cat_id"),
                    "prod_qty", q, "prod_qty_type", qt, "prod_size", q + qt, "status", "1");
            u.cart.add(line);
        }
        return ok("msg", "Added to cart", "count", String.valueOf(u.cart.size()));
    }

    private static JsonObject findLine(User u, String detailsId, String price) {
        for (JsonObject l : u.cart) if (s(l, "prod_details_id").equals(detailsId) && s(l, "price").equals(price)) return l;
        return null;
    }

    private JsonElement cartCount(Map<String, String> f) {
        User u = user(f);
        if (u == null) { JsonObject r = fail("User not found"); r.addProperty("count", "0"); return withData(r); }
        JsonArray list = new JsonArray();
        u.cart.forEach(l -> list.add(l.deepCopy()));
        JsonObject r = ok("count", String.valueOf(u.cart.size()));
        return withData(r, list);
    }

    private JsonElement deleteCartItem(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        JsonObject line = findLine(u, f.getOrDefault("product_details_id", ""), f.getOrDefault("price", "").trim());
        if (line == null) return fail("Cart item not found");
        u.cart.remove(line);
        return ok("msg", "Cart item removed");
    }

    private JsonElement deleteCart(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        u.cart.clear();
        return ok("msg", "Cart cleared");
    }

    // ================= address =================

    private JsonObject addressJson(User u) {
        JsonObject a = u.address;
        String cityName = "";
        for (JsonElement e : data.getAsJsonArray("cities"))
            if (s(e.getAsJsonObject(), "id").equals(s(a, "city"))) cityName = s(e.getAsJsonObject(), "name");
        return obj("id", s(a, "id"), "addr", s(a, "addr"), "pincode", s(a, "pincode"), "c_name", cityName,
                "st_name", s(data.getAsJsonObject("states"), s(a, "state")),
                "count_name", s(data.getAsJsonObject("countries"), s(a, "country")),
                "city", s(a, "city"), "state", s(a, "state"), "country", s(a, "country"));
    }

    private JsonElement addressDetails(Map<String, String> f) {
        User u = user(f);
        if (u == null || u.address == null) return withData(fail("No address found"));
        return withData(ok(), addressJson(u));
    }

    private JsonElement updateAddress(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        String country = f.getOrDefault("country", "").trim(), state = f.getOrDefault("state", "").trim(),
                city = f.getOrDefault("city", "").trim(), zip = f.getOrDefault("zip_code", "").trim(),
                addr = f.getOrDefault("address", "").trim();
        if (!data.getAsJsonObject("countries").has(country)) return fail("Invalid country");
        if (!data.getAsJsonObject("states").has(state)) return fail("Invalid state");
        boolean cityKnown = city.isEmpty();
        for (JsonElement e : data.getAsJsonArray("cities")) cityKnown |= s(e.getAsJsonObject(), "id").equals(city);
        if (!cityKnown) return fail("Invalid city");
        if (addr.isEmpty() || zip.isEmpty()) return fail("Address and zip code are required");
        u.address = obj("id", u.id, "addr", addr, "pincode", zip, "city", city, "state", state, "country", country);
        return ok("msg", "Address updated");
    }

    // ================= promo, checkout, orders =================

    private JsonElement promoCode(Map<String, String> f) {
        String code = f.getOrDefault("promo_code", "").trim();
        for (JsonElement e : data.getAsJsonArray("promo_codes")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "code").equalsIgnoreCase(code))
                return ok("id", s(p, "id"), "discount", s(p, "discount"), "msg", "Promo code applied");
        }
        return fail("Invalid Promo Code");
    }

    private JsonElement checkout(Map<String, String> f) {
        User u = user(f);
        if (u == null) return fail("User not found");
        List<JsonObject> lines = new ArrayList<>();
        try {
            JsonElement parsed = parse(f.getOrDefault("data", ""));
            if (parsed.isJsonArray()) for (JsonElement e : parsed.getAsJsonArray()) {
                if (!e.isJsonObject()) return fail("Invalid order data");
                JsonObject in = e.getAsJsonObject();
                if (s(in, "prod_name").isEmpty() || wholeNumber(s(in, "quantity")) <= 0) return fail("Invalid order data");
                JsonObject line = new JsonObject();
                for (String k : List.of("prod_details_id", "prod_name", "quantity", "price", "cross_price", "discount",
                        "image", "prod_size", "prod_qty", "prod_qty_type", "prod_code")) line.addProperty(k, s(in, k));
                if (s(line, "prod_size").isEmpty()) line.addProperty("prod_size", s(in, "prod_qty") + s(in, "prod_qty_type"));
                lines.add(line);
            }
        } catch (RuntimeException e) {            // JsonSyntaxException and friends
            return fail("Invalid order data");
        }
        if (lines.isEmpty()) return fail("Cart is empty");
        String total = f.getOrDefault("total_price", "").trim();
        if (total.isEmpty()) return fail("Total price required");
        String id = String.valueOf(nextOrderId++), orderNo = String.format("ORD%06d", Integer.parseInt(id));
        lines.forEach(l -> l.addProperty("order_no", orderNo));
        orders.add(new Order(id, orderNo, u.id, total, f.getOrDefault("promo_id", ""), LocalDateTime.now().format(DATE), lines));
        u.cart.clear();
        return ok("msg", "Order placed successfully", "order_no", orderNo);
    }

    private JsonElement myOrders(Map<String, String> f) {
        User u = user(f);
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (u != null && o.userId.equals(u.id))
                list.add(obj("id", o.id, "order_no", o.orderNo, "order_final_price", o.total, "status", o.status,
                        "user_id", o.userId, "created_date", o.created, "promo_id", o.promoId));
        }
        return list.size() == 0 ? withData(fail("No orders")) : withData(ok(), list);
    }

    private JsonElement orderProduct(Map<String, String> f) {
        String userId = f.getOrDefault("user_id", "").trim(), orderNo = f.getOrDefault("order_no", "").trim();
        for (Order o : orders) {
            if (!o.orderNo.equals(orderNo) || !o.userId.equals(userId)) continue;
            JsonArray list = new JsonArray();
            for (JsonObject l : o.lines) {
                JsonObject r = new JsonObject();
                for (String k : List.of("order_no", "prod_name", "quantity", "prod_size", "price", "cross_price", "image")) r.addProperty(k, s(l, k));
                list.add(r);
            }
            return withData(ok(), list);
        }
        return withData(fail("Order not found"));
    }

    // ================= helpers =================

    /** The string value of a field, or "" when it is missing or null (never returns null). */
    private static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    @SuppressWarnings("deprecation")              // JsonParser.parseString needs Gson 2.8.6+; the app uses 2.8.5
    private static JsonElement parse(String json) { return new JsonParser().parse(json); }

    /** The value as a non-negative whole number, or -1 if it is not one. */
    private static int wholeNumber(String v) {
        try { return v.matches("\\d{1,9}") ? Integer.parseInt(v) : -1; } catch (RuntimeException e) { return -1; }
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JsonObject ok(String... kv) {
        JsonObject o = obj(kv);
        JsonObject r = obj("status", "1");
        o.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    private static JsonObject fail(String msg) { return obj("status", "0", "msg", msg); }

    /** Adds "data": [items...] (an empty array when none are given). */
    private static JsonObject withData(JsonObject reply, JsonElement... items) {
        JsonArray arr;
        if (items.length == 1 && items[0].isJsonArray()) arr = items[0].getAsJsonArray();
        else { arr = new JsonArray(); for (JsonElement e : items) arr.add(e); }
        reply.add("data", arr);
        return reply;
    }
}
