// Stand-in for the app's REST backend, which can't be had here: a small in-memory server
// (JDK HttpServer + Moshi, entities kept as JSON maps) that answers the calls made by the app's
// Retrofit interfaces, its token refresh and its health check. Seed: /fsa-backend-seed.json.
package com.selberen.fsa.stubs.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendStub {
    /** Seeded technician login (must match a user in the seed file; checked at load). */
    public static final String SEED_EMAIL = "alex.tech@example.com";
    public static final String SEED_PASSWORD = "FieldTech#2024";
    public static final String SEED_RESOURCE = "/fsa-backend-seed.json";
    /** Access token lifetime; sent to the app as AuthResponse.expiresIn ("PT2H"). */
    public static final Duration ACCESS_TTL = Duration.ofHours(2);

    /** An HTTP error answered as ErrorResponse {status, message, details}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String details;

        ApiError(int code, String message, String details) {
            super(message);
            this.code = code;
            this.details = details == null ? "" : details;
        }
    }

    private record Reply(int code, Object body) {}

    /** An HTML page of the maker's web site, served as text/html. */
    private record Page(String html) {}

    private record Session(long userId, Instant expires) {}

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final JsonAdapter<Object> JSON_OUT = JSON.serializeNulls();
    /** URL segment after api/v1 -> table, for the plain CRUD resources. */
    private static final Map<String, String> RESOURCES = Map.of("customers", "customers", "servlocs", "servlocs",
            "workrequests", "workrequests", "worktypeitems", "worktypeitems", "datastores", "datastores",
            "invoices", "invoices", "work-types", "worktypes", "scheduleitems", "scheduleitems", "estimates", "estimates");
    private static final Map<String, String> NAMES = Map.ofEntries(Map.entry("customers", "Customer"),
            Map.entry("servlocs", "ServLoc"), Map.entry("workrequests", "WorkRequest"),
            Map.entry("worktypeitems", "WorkTypeItem"), Map.entry("datastores", "Datastore"),
            Map.entry("invoices", "Invoice"), Map.entry("worktypes", "WorkType"),
            Map.entry("scheduleitems", "ScheduleItem"), Map.entry("estimates", "Estimate"),
            Map.entry("workedhours", "ScheduleItemWorkedHour"), Map.entry("notes", "Note"),
            Map.entry("users", "FsaUser"), Map.entry("clients", "Client"), Map.entry("techStatuses", "TechStatus"),
            Map.entry("gps", "GpsLocation"), Map.entry("propertyClients", "PropertyClient"), Map.entry("payments", "Payment"));
    private static final List<String> TABLES = List.copyOf(NAMES.keySet());
    /** Fields a row must carry (the app's entity has no default for them). */
    private static final Map<String, List<String>> REQUIRED = Map.ofEntries(
            Map.entry("servlocs", List.of("customerId")), Map.entry("workrequests", List.of("servLocId")),
            Map.entry("worktypeitems", List.of("workRequestId", "name", "description", "quantity", "unitPrice", "totalPrice", "isTaxable")),
            Map.entry("datastores", List.of("clientId", "resellerId", "description", "dataName", "length")),
            Map.entry("invoices", List.of("workRequestId")), Map.entry("worktypes", List.of("name")),
            Map.entry("scheduleitems", List.of("workRequestServerId", "scheduleDay")),
            Map.entry("estimates", List.of("workRequestId", "subTotal", "taxable", "taxPercentage", "tax", "itemCost", "hours", "deposit", "total")),
            Map.entry("workedhours", List.of("scheduleItemId", "startTime", "startTimeLatitude", "startTimeLongitude")),
            Map.entry("notes", List.of("noteType", "noteValue")),
            Map.entry("techStatuses", List.of("timestamp", "latitude", "longitude", "status")),
            Map.entry("gps", List.of("timestamp", "reasonCode", "gpsTime")));
    /** {table, field, referenced table}: a non-zero value must name a live row. */
    private static final String[][] REFS = {{"servlocs", "customerId", "customers"}, {"workrequests", "servLocId", "servlocs"},
            {"worktypeitems", "workRequestId", "workrequests"}, {"datastores", "workRequestId", "workrequests"},
            {"invoices", "workRequestId", "workrequests"}, {"estimates", "workRequestId", "workrequests"},
            {"scheduleitems", "workRequestServerId", "workrequests"}, {"scheduleitems", "techId", "users"},
            {"workedhours", "scheduleItemId", "scheduleitems"}, {"notes", "workRequestId", "workrequests"},
            {"notes", "servLocId", "servlocs"}};
    private static final List<String> WR_STATUS = List.of("Created", "EstCreated", "EstScheduled", "EstStarted",
            "EstCompleted", "EstSent", "EstApproved", "EstDenied", "Cancelled", "Scheduled", "Started", "Completed",
            "InvoiceCreated", "InvoiceSent", "Collected", "Archived", "None");
    /** {table, field, allowed enum constant names...}. */
    private static final List<List<String>> ENUMS = List.of(
            List.of("scheduleitems", "scheduleType", "EstimateSchedule", "JobSchedule"),
            List.of("notes", "noteType", "JOB", "ESTIMATE", "INVOICE"),
            List.of("worktypeitems", "type", "SERVICE", "INVENTORY"), List.of("worktypes", "type", "SERVICE", "INVENTORY"),
            List.of("datastores", "purpose", "LogoHigh", "LogoMedium", "LogoLow", "WorkRequest", "StreetView",
                    "Signature", "Document", "Testing", "General", "Unknown"),
            List.of("techStatuses", "status", "ON_DUTY", "OFF_DUTY", "LUNCH_START", "LUNCH_END", "NONE"),
            List.of("gps", "reasonCode", "None", "Periodic"),
            concat(List.of("workrequests", "status"), WR_STATUS), concat(List.of("workrequests", "prevStatus"), WR_STATUS));
    private static final Set<String> LOCAL_DATES = Set.of("scheduleDay", "actualDay");
    private static final Set<String> LOCAL_TIMES = Set.of("beginTime", "endTime", "actualBeginTime", "actualEndTime",
            "driveStartTime", "startTime");
    private static final Set<String> OFFSET_TIMES = Set.of("actualBeginDateTime", "actualEndDateTime", "startDateTime",
            "endDateTime", "dateSent", "dateDue", "datePaid", "dateApproved", "timestamp", "gpsTime");
    private static final Set<String> DURATIONS = Set.of("estimateDuration", "estimatedDuration", "duration",
            "actualDuration", "hours");
    private static final Set<String> NUMBERS = Set.of("customerId", "servLocId", "workRequestId", "workRequestServerId",
            "scheduleItemId", "techId", "scheduledById", "clientId", "resellerId", "createdById", "num", "quantity",
            "unitPrice", "totalPrice", "subTotal", "taxable", "taxPercentage", "tax", "deposit", "total", "itemCost",
            "price", "cost", "length", "latitude", "longitude", "startTimeLatitude", "startTimeLongitude",
            "endTimeLatitude", "endTimeLongitude", "beginTimeLatitude", "beginTimeLongitude");
    /** Set by the server only; ignored in request bodies. */
    private static final Set<String> SERVER_FIELDS = Set.of("id", "dateCreated", "dateModified", "dateDeleted",
            "isDeleted", "restState");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Map<Long, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> fcmTokens = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> checkouts = new HashMap<>();
    private final List<Map<String, Object>> sentEmails = new ArrayList<>();
    /** The card processor behind the app's payment page, served at /helcim-pay/ (declines unless set to approve). */
    public final CardProcessorStub cardProcessor = new CardProcessorStub(this::checkoutFor);
    private long nextId;
    private volatile boolean log;

    private BackendStub(int port) throws IOException {
        loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.createContext("/helcim-pay/", cardProcessor::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Ends every access token now, as if ACCESS_TTL had passed; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        accessTokens.replaceAll((token, s) -> new Session(s.userId(), Instant.now().minusSeconds(1)));
    }

    /** Revokes every session, access and refresh tokens alike (a sign-out everywhere). */
    public synchronized void revokeTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Enables or disables a user's account: a disabled account can neither log in nor use its tokens. */
    public synchronized void setUserEnabled(String email, boolean enabled) {
        userByEmail(email).put("isEnabled", enabled);
    }

    /** Adds a row as the office's own client would (a new visit, customer, ...), checked like any write; returns its id. */
    public synchronized long add(String table, Map<String, Object> fields) {
        return num(create(table, cast((Map<?, ?>) normalize(new LinkedHashMap<>(fields))), null).get("id"));
    }

    /** Deletes a row as the office's own client would. */
    public synchronized void remove(String table, long id) {
        delete(table, id);
    }

    /** Changes a row as the office's own client would (e.g. cancels a visit), checked like any write. */
    public synchronized void change(String table, long id, Map<String, Object> fields) {
        update(table, id, cast((Map<?, ?>) normalize(new LinkedHashMap<>(fields))), null);
    }

    /** The live rows whose field holds the value, as the API answers them (e.g. a schedule item's worked hours). */
    public synchronized List<Map<String, Object>> find(String table, String field, long value) {
        return rows(table, r -> num(r.get(field)) == value && !truthy(r.get("isDeleted"))).stream().map(r -> out(table, r)).toList();
    }

    /** The push token registered for a device (POST api/v1/fcm-token/{deviceId}), as the push sender reads it; null if none. */
    public synchronized String fcmToken(String deviceId) {
        Map<String, Object> row = fcmTokens.get(deviceId);
        return row == null ? null : str(row.get("token"));
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.log = true;
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println(stub.baseUrl());
        System.out.flush();
        System.err.println("login: " + SEED_EMAIL + " / " + SEED_PASSWORD);
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    private void loadSeed() throws IOException {
        String text;
        try (InputStream in = BackendStub.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) throw new IOException("seed resource " + SEED_RESOURCE + " not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        LocalDate today = LocalDate.now();
        String now = now();
        Map<String, Object> seed = (Map<String, Object>) resolve(normalize(JSON.fromJson(text)), today, now);
        long maxId = 0;
        for (String t : TABLES) {
            Map<Long, Map<String, Object>> rows = new TreeMap<>();
            for (Object o : (List<Object>) seed.getOrDefault(t, List.of())) {
                Map<String, Object> row = (Map<String, Object>) o;
                long id = num(row.get("id"));
                row.putIfAbsent("dateCreated", now);
                row.putIfAbsent("dateModified", now);
                row.putIfAbsent("isDeleted", false);
                row.put("restState", "None");
                rows.put(id, row);
                maxId = Math.max(maxId, id);
            }
            tables.put(t, rows);
        }
        nextId = Math.max(1000, maxId + 1);
        Map<String, Object> u = userByEmail(SEED_EMAIL);
        if (u == null || !SEED_PASSWORD.equals(u.get("password")))
            throw new IllegalStateException("seed has no user " + SEED_EMAIL + " with the expected password");
    }

    private static final Pattern DATE_PH = Pattern.compile("@date\\((-?\\d+)\\)");
    private static final Pattern DATETIME_PH = Pattern.compile("@datetime\\((-?\\d+),(\\d{2}:\\d{2})\\)");

    @SuppressWarnings("unchecked")
    private static Object resolve(Object v, LocalDate today, String now) {
        if (v instanceof Map<?, ?> m) {
            ((Map<String, Object>) m).replaceAll((k, x) -> resolve(x, today, now));
        } else if (v instanceof List<?> l) {
            ((List<Object>) l).replaceAll(x -> resolve(x, today, now));
        } else if (v instanceof String s) {
            if (s.equals("@now")) return now;
            Matcher d = DATE_PH.matcher(s);
            if (d.matches()) return today.plusDays(Long.parseLong(d.group(1))).toString();
            Matcher dt = DATETIME_PH.matcher(s);
            if (dt.matches())
                return today.plusDays(Long.parseLong(dt.group(1))).atTime(LocalTime.parse(dt.group(2)))
                        .atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
        }
        return v;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            List<String> path = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) path.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String part : rawQuery.split("&")) {
                if (part.isEmpty()) continue;
                int i = part.indexOf('=');
                query.put(URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (this) {
                reply = route(ex.getRequestMethod().toUpperCase(), path, query, ex.getRequestHeaders(), body);
            }
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage(), e.details);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Internal server error", String.valueOf(e));
        }
        if (log) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code());
        boolean html = reply.body() instanceof Page;
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (reply.body() == null || ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(reply.code(), -1);
        } else {
            byte[] out = html ? ((Page) reply.body()).html().getBytes(StandardCharsets.UTF_8)
                    : JSON_OUT.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(reply.code(), out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static Reply error(int code, String message, String details) {
        return new Reply(code, map("status", String.valueOf(code), "message", message, "details", details));
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, what + " not found", "");
    }

    private static ApiError badRequest(String message) {
        return new ApiError(400, message, "");
    }

    private static ApiError notAllowed(String method) {
        return new ApiError(405, "Method " + method + " not allowed", "");
    }

    // ---------------------------------------------------------------- routing

    private Reply route(String m, List<String> p, Map<String, String> q, Headers h, byte[] raw) {
        if (p.isEmpty()) {
            if (m.equals("HEAD") || m.equals("GET")) return new Reply(200, null); // health check
            throw notAllowed(m);
        }
        if (p.size() == 2 && p.get(0).equals("directions") && p.get(1).equals("json")) return directions(m, q);
        if (p.size() == 1 && m.equals("GET") && page(p.get(0)) != null) return ok(page(p.get(0)));
        if (p.size() < 3 || !p.get(0).equals("api") || !p.get(1).equals("v1")) throw notFound("/" + String.join("/", p));
        p = p.subList(2, p.size());
        String head = p.get(0);
        if (head.equals("auth") && p.size() == 2) {
            if (!m.equals("POST")) throw notAllowed(m);
            if (p.get(1).equals("login")) return login(object(raw), h);
            if (p.get(1).equals("reset-password")) return resetPassword(object(raw));
        }
        Map<String, Object> me = authenticate(h);
        switch (head) {
            case "fsausers": return users(m, p, q, raw, me);
            case "fcm-token": return fcmToken(m, p, raw, me);
            case "schedule-items": return workedHours(m, p, raw, me);
            case "notes": return notes(m, p, q, raw, me);
            case "property-client": return propertyClient(m, p);
            case "gps": return gps(m, p, raw, me);
            case "payment": return payment(m, p, raw);
            case "quickbooks": return quickbooks(m, p, raw, me);
            default:
                String table = RESOURCES.get(head);
                if (table == null) throw notFound("/api/v1/" + String.join("/", p));
                return crud(table, m, p, q, raw, me);
        }
    }

    private Reply crud(String t, String m, List<String> p, Map<String, String> q, byte[] raw, Map<String, Object> me) {
        if (t.equals("worktypes") && p.size() == 2 && p.get(1).equals("sync")) {
            if (!m.equals("GET")) throw notAllowed(m);
            return ok(workTypeSync(q, me));
        }
        if (t.equals("workrequests") && p.size() == 4 && p.get(1).equals("email-template")) {
            if (!m.equals("POST")) throw notAllowed(m);
            return ok(emailTemplate(id(p.get(2)), p.get(3), me));
        }
        if (p.size() == 1) {
            switch (m) {
                case "POST": return ok(out(t, create(t, object(raw), me)));
                case "PUT": return ok(upsert(t, raw, me));
                case "GET":
                    if (t.equals("datastores")) return ok(datastoresByWorkRequest(q));
                    throw notAllowed(m);
                default: throw notAllowed(m);
            }
        }
        if (p.size() != 2) throw notFound("/api/v1/" + String.join("/", p));
        long id = id(p.get(1));
        switch (m) {
            case "GET":
                return ok(out(t, live(t, id), "true".equalsIgnoreCase(q.get("inclData"))));
            case "PUT": return ok(out(t, update(t, id, object(raw), me)));
            case "DELETE":
                delete(t, id);
                return new Reply(204, null);
            default: throw notAllowed(m);
        }
    }

    // ---------------------------------------------------------------- auth

    private Reply login(Map<String, Object> body, Headers h) {
        if (body.containsKey("refreshToken")) { // token refresh (AuthTokenInterceptor)
            String rt = str(body.get("refreshToken"));
            String bearer = bearer(h);
            if (rt == null || rt.isBlank() || (bearer != null && !bearer.equals(rt)))
                throw new ApiError(401, "Invalid refresh token", "Refresh token missing or not matching the bearer token");
            Long uid = refreshTokens.remove(rt);
            Map<String, Object> user = uid == null ? null : tables.get("users").get(uid);
            if (user == null || truthy(user.get("isDeleted")))
                throw new ApiError(401, "Invalid refresh token", "Unknown or already used refresh token");
            return ok(issueTokens(user));
        }
        String email = str(body.get("email")), password = str(body.get("password"));
        if (email == null || password == null) throw badRequest("email and password are required");
        Map<String, Object> user = userByEmail(email);
        if (user == null || !password.equals(user.get("password")))
            throw new ApiError(401, "Invalid credentials", "Bad credentials");
        if (!truthy(user.get("isEnabled")))
            throw new ApiError(403, "User is disabled", "User account is disabled");
        return ok(issueTokens(user));
    }

    private Map<String, Object> issueTokens(Map<String, Object> user) {
        long uid = num(user.get("id"));
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Session(uid, Instant.now().plus(ACCESS_TTL)));
        refreshTokens.put(refresh, uid);
        return map("accessToken", access, "tokenType", "Bearer", "expiresIn", ACCESS_TTL.toString(),
                "refreshToken", refresh, "resellerId", user.get("resellerId"), "clientId", user.get("clientId"),
                "fsaUserId", uid);
    }

    private Reply resetPassword(Map<String, Object> body) {
        String email = str(body.get("email"));
        if (email == null || email.isBlank()) throw badRequest("email is required");
        if (userByEmail(email) == null)
            throw new ApiError(404, "FsaUser not found", "FsaUser not found with email: " + email);
        return ok(map("message", "Password reset instructions were sent to " + email,
                "referenceId", UUID.randomUUID().toString()));
    }

    private static String bearer(Headers h) {
        String a = h.getFirst("Authorization");
        return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
    }

    private Map<String, Object> authenticate(Headers h) {
        String token = bearer(h);
        if (token == null) throw new ApiError(401, "Unauthorized", "Missing bearer token");
        Session s = accessTokens.get(token);
        if (s == null) throw new ApiError(401, "Unauthorized", "Invalid access token");
        if (Instant.now().isAfter(s.expires())) {
            accessTokens.remove(token);
            throw new ApiError(401, "Unauthorized", "Access token expired");
        }
        Map<String, Object> user = tables.get("users").get(s.userId());
        if (user == null || truthy(user.get("isDeleted"))) throw new ApiError(401, "Unauthorized", "Unknown user");
        if (!truthy(user.get("isEnabled"))) throw new ApiError(403, "User is disabled", "User account is disabled");
        return user;
    }

    private Map<String, Object> userByEmail(String email) {
        return tables.get("users").values().stream()
                .filter(u -> !truthy(u.get("isDeleted")) && email.equalsIgnoreCase(str(u.get("email"))))
                .findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- web pages

    /**
     * The maker's web pages the app reads (its terms of use and privacy policy, fetched with Jsoup from
     * BASE_URL + name + "/"), which can't be had: resources /fsa-pages/{name}.html; null if there is none.
     */
    private static Page page(String name) {
        if (!name.matches("[a-z-]+")) return null;
        try (InputStream in = BackendStub.class.getResourceAsStream("/fsa-pages/" + name + ".html")) {
            return in == null ? null : new Page(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- directions

    /** Typical speeds (km/h) of the Directions API's travel modes. */
    private static final Map<String, Double> SPEEDS = Map.of("driving", 40.0, "bicycling", 15.0, "walking", 5.0, "transit", 25.0);

    /**
     * Stand-in for the Google Directions API (GET directions/json?origin=&destination=&mode=&key=), which can't be
     * had here: origin and destination as "lat,lng"; the route follows a street grid, first along the origin's
     * parallel, then along the destination's meridian, and takes as long as the mode's typical speed needs.
     */
    private Reply directions(String m, Map<String, String> q) {
        if (!m.equals("GET")) throw notAllowed(m);
        // Any non-blank key is accepted here. The Directions API answers REQUEST_DENIED for a key
        // it does not recognize, so a wrong key in the app goes unnoticed against this server.
        if (q.getOrDefault("key", "").isBlank())
            return ok(map("status", "REQUEST_DENIED", "error_message", "The request is missing an API key.", "routes", List.of()));
        String mode = q.getOrDefault("mode", "driving");
        if (q.get("origin") == null || q.get("destination") == null || !SPEEDS.containsKey(mode))
            return ok(map("status", "INVALID_REQUEST", "routes", List.of()));
        // Only "lat,lng" pairs are understood. An address or place name, which the Directions API
        // would geocode, gets NOT_FOUND here.
        double[] from = latLng(q.get("origin")), to = latLng(q.get("destination"));
        if (from == null || to == null) return ok(map("status", "NOT_FOUND", "routes", List.of()));
        List<double[]> path = new ArrayList<>(List.of(from));
        double[] corner = {from[0], to[1]};
        if (!java.util.Arrays.equals(corner, from) && !java.util.Arrays.equals(corner, to)) path.add(corner);
        if (!java.util.Arrays.equals(to, from)) path.add(to);
        double meters = 0;
        for (int i = 1; i < path.size(); i++) meters += haversine(path.get(i - 1), path.get(i));
        // Travel time comes from a fixed speed per mode, not from road data or traffic as in the
        // Directions API. For example, driving 10 km at 40 km/h (about 11.1 m/s) gives 900 s.
        long seconds = Math.round(meters / (SPEEDS.get(mode) / 3.6));
        // The leg carries no steps, unlike the Directions API's legs. Its duration text says
        // "mins" even for one minute, where that API writes "1 min".
        Map<String, Object> leg = map(
                "distance", map("text", String.format(java.util.Locale.US, "%.1f km", meters / 1000), "value", Math.round(meters)),
                "duration", map("text", Math.max(1, Math.round(seconds / 60.0)) + " mins", "value", seconds),
                "start_location", map("lat", from[0], "lng", from[1]), "end_location", map("lat", to[0], "lng", to[1]),
                "start_address", q.get("origin"), "end_address", q.get("destination"), "steps", List.of());
        Map<String, Object> route = map("summary", "", "legs", List.of(leg), "overview_polyline", map("points", polyline(path)),
                "bounds", map("northeast", map("lat", Math.max(from[0], to[0]), "lng", Math.max(from[1], to[1])),
                        "southwest", map("lat", Math.min(from[0], to[0]), "lng", Math.min(from[1], to[1]))),
                "warnings", List.of(), "waypoint_order", List.of());
        // geocoded_waypoints is left empty, whereas the Directions API lists one entry for the
        // origin and one for the destination.
        return ok(map("status", "OK", "geocoded_waypoints", List.of(), "routes", List.of(route)));
    }

    /** "lat,lng" -> {lat, lng}; null for anything else (the stand-in geocodes no addresses). */
    private static double[] latLng(String s) {
        String[] parts = s.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] {lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline: each coordinate in 1e-5 degrees, as a delta from the previous point. */
    private static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[] {lat - lastLat, lng - lastLng}) {
                long z = v < 0 ? ~(v << 1) : v << 1;
                while (z >= 0x20) {
                    out.append((char) ((0x20 | (z & 0x1f)) + 63));
                    z >>= 5;
                }
                out.append((char) (z + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- users, status, devices, sync

    private Reply users(String m, List<String> p, Map<String, String> q, byte[] raw, Map<String, Object> me) {
        if (p.size() == 1) {
            if (!m.equals("GET")) throw notAllowed(m);
            return ok(rows("users", u -> !truthy(u.get("isDeleted")) && num(u.get("clientId")) == num(me.get("clientId")))
                    .stream().map(u -> out("users", u)).toList());
        }
        if (p.size() == 2 && p.get(1).equals("status")) {
            long uid = num(me.get("id"));
            if (m.equals("GET")) {
                return ok(out("techStatuses", rows("techStatuses", s -> num(s.get("fsaUserId")) == uid && !truthy(s.get("isDeleted")))
                        .stream().reduce((a, b) -> b).orElseThrow(() -> notFound("TechStatus of FsaUser " + uid))));
            }
            if (!m.equals("POST")) throw notAllowed(m);
            Map<String, Object> body = object(raw);
            body.put("fsaUserId", uid);
            return ok(out("techStatuses", create("techStatuses", body, me)));
        }
        Map<String, Object> user = live("users", id(p.get(1)));
        if (!m.equals("GET")) throw notAllowed(m);
        if (p.size() == 2) return ok(out("users", user));
        if (p.get(2).equals("schedule-items")) return ok(sync(user, String.join("/", p.subList(2, p.size())), q));
        throw notFound("/api/v1/" + String.join("/", p));
    }

    /** The sync collections under a user: everything reached from the user's schedule items. */
    private List<Map<String, Object>> sync(Map<String, Object> user, String sub, Map<String, String> q) {
        boolean inclDeleted = "true".equalsIgnoreCase(q.get("include-deleted"));
        LocalDate from = qDate(q, "schedule-day-from"), to = qDate(q, "schedule-day-to");
        if ((from == null) != (to == null)) throw badRequest("schedule-day-from and schedule-day-to go together");
        OffsetDateTime modifiedFrom = qDateTime(q, "modified-date-from");
        long uid = num(user.get("id"));
        Predicate<Map<String, Object>> parentOk = r -> inclDeleted || !truthy(r.get("isDeleted"));
        List<Map<String, Object>> schedule = rows("scheduleitems", s -> num(s.get("techId")) == uid && parentOk.test(s)
                && (from == null || !LocalDate.parse(str(s.get("scheduleDay"))).isBefore(from)
                && !LocalDate.parse(str(s.get("scheduleDay"))).isAfter(to)));
        List<Map<String, Object>> result;
        if (sub.equals("schedule-items")) {
            result = schedule;
        } else if (sub.equals("schedule-items/worked-hours")) {
            result = rows("workedhours", in("scheduleItemId", ids(schedule, "id")));
        } else {
            List<Map<String, Object>> wrs = rows("workrequests", in("id", ids(schedule, "workRequestServerId")).and(parentOk));
            Set<Long> wrIds = ids(wrs, "id");
            switch (sub) {
                case "schedule-items/work-requests" -> result = wrs;
                case "schedule-items/work-requests/serv-locs" -> result = rows("servlocs", in("id", ids(wrs, "servLocId")));
                case "schedule-items/work-requests/serv-locs/customers" -> result = rows("customers", in("id",
                        ids(rows("servlocs", in("id", ids(wrs, "servLocId")).and(parentOk)), "customerId")));
                case "schedule-items/work-requests/work-type-items" -> result = rows("worktypeitems", in("workRequestId", wrIds));
                case "schedule-items/work-requests/datastores" -> result = rows("datastores", in("workRequestId", wrIds));
                case "schedule-items/work-requests/invoices" -> result = rows("invoices", in("workRequestId", wrIds));
                default -> throw notFound("/api/v1/fsausers/" + uid + "/" + sub);
            }
        }
        String table = sub.endsWith("worked-hours") ? "workedhours" : sub.endsWith("customers") ? "customers"
                : sub.endsWith("serv-locs") ? "servlocs" : sub.endsWith("work-type-items") ? "worktypeitems"
                : sub.endsWith("datastores") ? "datastores" : sub.endsWith("invoices") ? "invoices"
                : sub.endsWith("work-requests") ? "workrequests" : "scheduleitems";
        return result.stream().filter(r -> (inclDeleted || !truthy(r.get("isDeleted")))
                        && (modifiedFrom == null || !OffsetDateTime.parse(str(r.get("dateModified"))).isBefore(modifiedFrom)))
                .map(r -> out(table, r)).toList();
    }

    private List<Map<String, Object>> workTypeSync(Map<String, String> q, Map<String, Object> me) {
        Map<String, Object> user = q.containsKey("id") ? live("users", qLong(q, "id")) : me;
        boolean inclDeleted = "true".equalsIgnoreCase(q.get("include-deleted"));
        OffsetDateTime modifiedFrom = qDateTime(q, "modified-date-from");
        qDate(q, "schedule-day-from"); // accepted (full variant) but work types are not scheduled
        qDate(q, "schedule-day-to");
        return rows("worktypes", w -> num(w.get("clientId")) == num(user.get("clientId"))
                && (inclDeleted || !truthy(w.get("isDeleted")))
                && (modifiedFrom == null || !OffsetDateTime.parse(str(w.get("dateModified"))).isBefore(modifiedFrom)))
                .stream().map(w -> out("worktypes", w)).toList();
    }

    private Reply fcmToken(String m, List<String> p, byte[] raw, Map<String, Object> me) {
        if (p.size() != 2) throw notFound("/api/v1/" + String.join("/", p));
        if (!m.equals("POST")) throw notAllowed(m);
        String token = str(object(raw).get("token"));
        if (token == null || token.isBlank()) throw badRequest("token is required");
        String deviceId = p.get(1), now = now();
        Map<String, Object> old = fcmTokens.get(deviceId);
        Map<String, Object> row = map("deviceId", deviceId, "token", token, "fsaUserId", me.get("id"),
                "dateCreated", old == null ? now : old.get("dateCreated"), "dateModified", now);
        fcmTokens.put(deviceId, row);
        me.put("fcmToken", token);
        return ok(map("deviceId", deviceId, "token", token, "dateCreated", row.get("dateCreated"), "dateModified", now));
    }

    private Reply propertyClient(String m, List<String> p) {
        if (p.size() != 3 || !p.get(1).equals("client")) throw notFound("/api/v1/" + String.join("/", p));
        if (!m.equals("GET")) throw notAllowed(m);
        long clientId = num(live("clients", id(p.get(2))).get("id"));
        return ok(rows("propertyClients", r -> num(r.get("clientId")) == clientId && !truthy(r.get("isDeleted")))
                .stream().map(r -> out("propertyClients", r)).toList());
    }

    // ---------------------------------------------------------------- worked hours, notes, datastores

    private Reply workedHours(String m, List<String> p, byte[] raw, Map<String, Object> me) {
        if (p.size() == 1) {
            if (!m.equals("PUT")) throw notAllowed(m);
            return ok(upsert("workedhours", raw, me));
        }
        if (p.size() == 3 && p.get(1).equals("worked-hours")) {
            if (m.equals("DELETE")) { // one worked hour (the entity sync's delete)
                delete("workedhours", id(p.get(2)));
                return new Reply(204, null);
            }
            if (!m.equals("GET")) throw notAllowed(m);
            return ok(out("workedhours", live("workedhours", id(p.get(2)))));
        }
        if (p.size() < 3 || p.size() > 4 || !p.get(2).equals("worked-hours")) throw notFound("/api/v1/" + String.join("/", p));
        long si = num(live("scheduleitems", id(p.get(1))).get("id"));
        if (p.size() == 4) {
            if (!m.equals("PUT")) throw notAllowed(m);
            long wid = id(p.get(3));
            if (num(live("workedhours", wid).get("scheduleItemId")) != si)
                throw notFound("ScheduleItemWorkedHour " + wid + " of ScheduleItem " + si);
            Map<String, Object> body = object(raw);
            body.put("scheduleItemId", si);
            return ok(out("workedhours", update("workedhours", wid, body, me)));
        }
        List<Map<String, Object>> hours = rows("workedhours", r -> num(r.get("scheduleItemId")) == si && !truthy(r.get("isDeleted")));
        switch (m) {
            case "POST":
                Map<String, Object> body = object(raw);
                body.put("scheduleItemId", si);
                return ok(out("workedhours", create("workedhours", body, me)));
            case "GET": return ok(hours.stream().map(r -> out("workedhours", r)).toList());
            case "DELETE": // "clear": every worked hour of the schedule item
                hours.forEach(r -> delete("workedhours", num(r.get("id"))));
                return new Reply(204, null);
            default: throw notAllowed(m);
        }
    }

    private Reply notes(String m, List<String> p, Map<String, String> q, byte[] raw, Map<String, Object> me) {
        if (p.size() == 2) {
            long id = id(p.get(1));
            switch (m) {
                case "GET": return ok(out("notes", live("notes", id)));
                case "DELETE":
                    delete("notes", id);
                    return new Reply(204, null);
                default: throw notAllowed(m);
            }
        }
        if (p.size() != 1) throw notFound("/api/v1/" + String.join("/", p));
        switch (m) {
            case "POST": return ok(out("notes", create("notes", object(raw), me)));
            case "PUT": {
                Object body = parse(raw);
                if (body instanceof List<?>) return ok(upsert("notes", raw, me));
                Map<String, Object> put = object(raw);
                if (put.get("noteId") == null) throw badRequest("noteId is required");
                if (!(put.get("noteValue") instanceof String value)) throw badRequest("noteValue is required");
                return ok(out("notes", update("notes", num(put.get("noteId")), map("noteValue", value), me)));
            }
            case "GET": {
                boolean inclDeleted = "true".equalsIgnoreCase(q.get("include-deleted"));
                String field;
                long id;
                if (q.containsKey("work-request-id")) {
                    field = "workRequestId";
                    id = num(live("workrequests", qLong(q, "work-request-id")).get("id"));
                } else if (q.containsKey("serv-loc-id")) {
                    field = "servLocId";
                    id = num(live("servlocs", qLong(q, "serv-loc-id")).get("id"));
                } else throw badRequest("work-request-id or serv-loc-id is required");
                return ok(rows("notes", r -> num(r.get(field)) == id && (inclDeleted || !truthy(r.get("isDeleted"))))
                        .stream().map(r -> out("notes", r)).toList());
            }
            default: throw notAllowed(m);
        }
    }

    private List<Map<String, Object>> datastoresByWorkRequest(Map<String, String> q) {
        if (!q.containsKey("workRequestId")) throw badRequest("workRequestId is required");
        long wr = num(live("workrequests", qLong(q, "workRequestId")).get("id"));
        String purpose = q.get("purpose");
        return rows("datastores", r -> num(r.get("workRequestId")) == wr && !truthy(r.get("isDeleted"))
                && (purpose == null || purpose.equals(r.get("purpose"))))
                .stream().map(r -> out("datastores", r)).toList();
    }

    // ---------------------------------------------------------------- gps, payments, QuickBooks, e-mail

    private Reply gps(String m, List<String> p, byte[] raw, Map<String, Object> me) {
        if (p.size() != 2 || !p.get(1).equals("track")) throw notFound("/api/v1/" + String.join("/", p));
        if (!m.equals("POST")) throw notAllowed(m);
        if (!(object(raw).get("events") instanceof List<?> events)) throw badRequest("events must be a list");
        int saved = 0;
        List<String> problems = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            try {
                if (!(events.get(i) instanceof Map<?, ?>)) throw badRequest("not an object");
                @SuppressWarnings("unchecked") Map<String, Object> e = new LinkedHashMap<>((Map<String, Object>) events.get(i));
                e.put("fsaUserId", me.get("id"));
                create("gps", e, me);
                saved++;
            } catch (ApiError e) {
                problems.add("event " + i + ": " + e.getMessage());
            }
        }
        return ok(map("status", saved == events.size() ? "OK" : "PARTIAL", "totalCount", events.size(),
                "savedCount", saved, "message", "Saved " + saved + " of " + events.size() + " GPS events",
                "details", String.join("; ", problems)));
    }

    private Reply payment(String m, List<String> p, byte[] raw) {
        if (p.size() != 2) throw notFound("/api/v1/" + String.join("/", p));
        String what = p.get(1);
        if (what.equals("checkout") || what.equals("confirm")) {
            if (!m.equals("POST")) throw notAllowed(m);
            Map<String, Object> body = object(raw);
            if (what.equals("checkout")) {
                double amount = decimal(body.get("amount"), "amount");
                if (amount <= 0) throw badRequest("amount must be positive");
                String currency = str(body.get("currency"));
                if (currency == null || currency.isBlank()) throw badRequest("currency is required");
                String secret = UUID.randomUUID().toString(), checkout = UUID.randomUUID().toString();
                checkouts.put(secret, map("amount", amount, "currency", currency.toUpperCase(), "checkoutToken", checkout));
                return ok(map("secretToken", secret, "checkoutToken", checkout));
            }
            for (String f : List.of("invoiceId", "responseData", "responseHash", "secretToken"))
                if (body.get(f) == null) throw badRequest(f + " is required");
            Map<String, Object> session = checkouts.get(str(body.get("secretToken")));
            if (session == null) throw badRequest("Unknown or already used secretToken");
            Map<String, Object> invoice = live("invoices", num(body.get("invoiceId")));
            String data = str(body.get("responseData"));
            String expected = sha256Hex(data + body.get("secretToken"));
            if (!expected.equalsIgnoreCase(str(body.get("responseHash")).trim()))
                throw badRequest("responseHash does not match responseData");
            Map<String, Object> response;
            try {
                response = parse(data.getBytes(StandardCharsets.UTF_8)) instanceof Map<?, ?> mm ? cast(mm) : Map.of();
            } catch (ApiError e) {
                throw badRequest("responseData is not JSON");
            }
            double amount = response.get("amount") != null ? decimal(response.get("amount"), "responseData.amount")
                    : (Double) session.get("amount");
            if (amount <= 0) throw badRequest("amount must be positive");
            Object cur = response.get("currency") != null ? response.get("currency") : session.get("currency");
            String currency = str(cur).toUpperCase();
            if (!List.of("USD", "CAD", "MXN").contains(currency)) currency = "USD";
            checkouts.remove(str(body.get("secretToken")));
            Map<String, Object> wr = tables.get("workrequests").get(num(invoice.get("workRequestId")));
            String invoiceNumber = String.valueOf(wr != null ? wr.get("num") : invoice.get("id"));
            Map<String, Object> pay = create("payments", map("invoiceId", invoice.get("id"), "amount", amount,
                    "currency", currency, "invoiceNumber", invoiceNumber, "quickbooksId", null), null);
            if (invoice.get("quickbooksBalance") instanceof Number balance) {
                invoice.put("quickbooksBalance", round2(balance.doubleValue() - amount));
                invoice.put("dateModified", now());
            }
            return ok(map("paymentId", pay.get("id"), "invoiceId", invoice.get("id"), "amount", amount,
                    "currency", currency, "invoiceNumber", invoiceNumber));
        }
        if (!m.equals("GET")) throw notAllowed(m);
        long invoiceId = num(live("invoices", id(what)).get("id"));
        return ok(rows("payments", r -> num(r.get("invoiceId")) == invoiceId && !truthy(r.get("isDeleted")))
                .stream().map(r -> out("payments", r)).toList());
    }

    /** The open checkout a card processor charges for checkoutToken: {secretToken, amount, currency}, or null. */
    private synchronized Map<String, Object> checkoutFor(String checkoutToken) {
        return checkouts.entrySet().stream().filter(e -> checkoutToken.equals(e.getValue().get("checkoutToken")))
                .findFirst().map(e -> map("secretToken", e.getKey(), "amount", e.getValue().get("amount"),
                        "currency", e.getValue().get("currency"))).orElse(null);
    }

    /** The e-mails sent to customers so far (workRequestId, templateType, to, sentBy, date). */
    public synchronized List<Map<String, Object>> sentEmails() {
        return List.copyOf(sentEmails);
    }

    private Reply quickbooks(String m, List<String> p, byte[] raw, Map<String, Object> me) {
        String qbToken = rows("propertyClients", r -> num(r.get("clientId")) == num(me.get("clientId"))
                && "quickbooks.authToken".equals(r.get("propertyName")) && !truthy(r.get("isDeleted")))
                .stream().map(r -> str(r.get("propertyValue"))).filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
        if (p.size() == 2 && p.get(1).equals("is-logged-in")) {
            if (!m.equals("GET")) throw notAllowed(m);
            return ok(map("isLoggedIn", qbToken != null, "expireTime", "",
                    "message", qbToken != null ? "QuickBooks is connected" : "QuickBooks is not connected for this client"));
        }
        if (p.size() != 3 || !(p.get(1).equals("invoice-export") || p.get(1).equals("invoice-update-balance")))
            throw notFound("/api/v1/" + String.join("/", p));
        if (!m.equals("POST")) throw notAllowed(m);
        long id = id(p.get(2));
        live("invoices", id);
        if (qbToken == null) throw badRequest("QuickBooks is not connected for this client");
        Map<String, Object> invoice = update("invoices", id, object(raw), me);
        if (p.get(1).equals("invoice-export")) {
            if (invoice.get("quickbooksId") == null) invoice.put("quickbooksId", "QB-INV-" + id);
        } else if (invoice.get("quickbooksId") == null) {
            throw badRequest("Invoice " + id + " has not been exported to QuickBooks");
        }
        double paid = rows("payments", r -> num(r.get("invoiceId")) == id && !truthy(r.get("isDeleted")))
                .stream().mapToDouble(r -> ((Number) r.get("amount")).doubleValue()).sum();
        invoice.put("quickbooksBalance", round2(decimal(invoice.get("total"), "total") - paid));
        return ok(out("invoices", invoice));
    }

    private Map<String, Object> emailTemplate(long wrId, String templateType, Map<String, Object> me) {
        Map<String, Object> wr = live("workrequests", wrId);
        if (!templateType.equals("Invoice") && !templateType.equals("Estimate"))
            throw badRequest("Unknown templateType " + templateType);
        String owner = templateType.equals("Invoice") ? "invoices" : "estimates";
        if (rows(owner, r -> num(r.get("workRequestId")) == wrId && !truthy(r.get("isDeleted"))).isEmpty())
            throw badRequest("WorkRequest " + wrId + " has no " + NAMES.get(owner));
        Map<String, Object> servLoc = tables.get("servlocs").get(num(wr.get("servLocId")));
        Map<String, Object> customer = servLoc == null ? null : tables.get("customers").get(num(servLoc.get("customerId")));
        String to = customer == null ? null : str(customer.get("email"));
        if (to == null || to.isBlank()) throw badRequest("The customer of WorkRequest " + wrId + " has no e-mail address");
        sentEmails.add(map("workRequestId", wrId, "templateType", templateType, "to", to, "sentBy", me.get("id"), "date", now()));
        return out("workrequests", wr);
    }

    // ---------------------------------------------------------------- generic store

    private Map<String, Object> create(String t, Map<String, Object> body, Map<String, Object> me) {
        Map<String, Object> row = clean(t, body);
        prepare(t, row, null, me);
        validate(t, row);
        long id = nextId++;
        row.put("id", id);
        stamp(row, null);
        tables.get(t).put(id, row);
        linkToWorkRequest(t, row, id);
        return row;
    }

    private Map<String, Object> update(String t, long id, Map<String, Object> body, Map<String, Object> me) {
        Map<String, Object> old = live(t, id);
        Map<String, Object> row = new LinkedHashMap<>(old);
        row.putAll(clean(t, body));
        prepare(t, row, old, me);
        validate(t, row);
        row.put("id", id);
        stamp(row, old);
        tables.get(t).put(id, row);
        return row;
    }

    private List<Map<String, Object>> upsert(String t, byte[] raw, Map<String, Object> me) {
        if (!(parse(raw) instanceof List<?> list)) throw badRequest("Expected a JSON array");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object o : list) {
            if (!(o instanceof Map<?, ?> mm)) throw badRequest("Expected an array of objects");
            Map<String, Object> item = cast(mm);
            long id = item.get("id") instanceof Number n ? n.longValue() : 0;
            Map<String, Object> existing = tables.get(t).get(id);
            boolean exists = id > 0 && existing != null && !truthy(existing.get("isDeleted"));
            result.add(out(t, exists ? update(t, id, item, me) : create(t, item, me)));
        }
        return result;
    }

    private void delete(String t, long id) {
        Map<String, Object> row = live(t, id);
        String now = now();
        row.put("isDeleted", true);
        row.put("dateDeleted", now);
        row.put("dateModified", now);
        String link = t.equals("invoices") ? "invoiceId" : t.equals("estimates") ? "estimateId" : null;
        Map<String, Object> wr = link == null ? null : tables.get("workrequests").get(num(row.get("workRequestId")));
        if (wr != null && num(wr.get(link)) == id) {
            wr.put(link, null);
            wr.put("dateModified", now);
        }
    }

    /** A new invoice/estimate becomes its work request's invoiceId/estimateId if that is empty. */
    private void linkToWorkRequest(String t, Map<String, Object> row, long id) {
        String link = t.equals("invoices") ? "invoiceId" : t.equals("estimates") ? "estimateId" : null;
        Map<String, Object> wr = link == null ? null : tables.get("workrequests").get(num(row.get("workRequestId")));
        if (wr != null && num(wr.get(link)) == 0) {
            wr.put(link, id);
            wr.put("dateModified", now());
        }
    }

    /** Copy of a request body without the server-managed fields (and with the app's renames). */
    private static Map<String, Object> clean(String t, Map<String, Object> body) {
        Map<String, Object> row = new LinkedHashMap<>(body);
        SERVER_FIELDS.forEach(row::remove);
        if (t.equals("scheduleitems") && row.containsKey("workRequestId")) {
            Object wr = row.remove("workRequestId"); // ScheduleItemRequestDto name; the entity uses workRequestServerId
            row.putIfAbsent("workRequestServerId", wr);
        }
        if (t.equals("invoices")) { // kept by the server (QuickBooks export/balance, payments)
            row.remove("quickbooksId");
            row.remove("quickbooksBalance");
        }
        if (t.equals("users")) row.remove("password");
        return row;
    }

    private void prepare(String t, Map<String, Object> row, Map<String, Object> old, Map<String, Object> me) {
        Object uid = me == null ? null : me.get("id");
        switch (t) {
            case "customers", "worktypes" -> { if (me != null) row.putIfAbsent("clientId", me.get("clientId")); }
            case "invoices", "estimates" -> {
                if (row.get("notes") == null) row.put("notes", "");
                if (row.get("createdById") == null) row.put("createdById", uid);
            }
            case "notes" -> {
                if (old == null) {
                    row.put("createdBy", uid);
                    row.put("createdByName", fullName(me));
                }
                row.put("modifiedBy", uid);
                row.put("modifiedByName", fullName(me));
                long wrId = row.get("workRequestId") instanceof Number n ? n.longValue() : 0;
                if (wrId != 0) {
                    Map<String, Object> wr = live("workrequests", wrId);
                    row.put("servLocId", wr.get("servLocId"));
                    row.put("workRequestNumber", wr.get("num"));
                } else {
                    row.put("workRequestId", 0L);
                    row.putIfAbsent("workRequestNumber", 0L);
                    if (!(row.get("servLocId") instanceof Number n) || n.longValue() == 0)
                        throw badRequest("workRequestId or servLocId is required");
                }
            }
            default -> { }
        }
    }

    private void validate(String t, Map<String, Object> row) {
        for (String f : REQUIRED.getOrDefault(t, List.of()))
            if (row.get(f) == null) throw badRequest(f + " is required");
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String f = e.getKey();
            Object v = e.getValue();
            if (v == null) continue;
            try {
                if (NUMBERS.contains(f) && !(v instanceof Number)) throw new IllegalArgumentException("not a number");
                if (LOCAL_DATES.contains(f)) LocalDate.parse(str(v));
                if (LOCAL_TIMES.contains(f)) LocalTime.parse(str(v));
                if (OFFSET_TIMES.contains(f)) OffsetDateTime.parse(str(v));
                if (DURATIONS.contains(f)) Duration.parse(str(v));
            } catch (RuntimeException ex) {
                throw badRequest("Invalid value for " + f + ": " + v);
            }
        }
        for (List<String> en : ENUMS)
            if (en.get(0).equals(t) && row.get(en.get(1)) != null && !en.subList(2, en.size()).contains(str(row.get(en.get(1)))))
                throw badRequest("Invalid value for " + en.get(1) + ": " + row.get(en.get(1)));
        for (String[] ref : REFS)
            if (ref[0].equals(t) && row.get(ref[1]) instanceof Number n && n.longValue() != 0) live(ref[2], n.longValue());
    }

    private static void stamp(Map<String, Object> row, Map<String, Object> old) {
        String now = now();
        row.put("dateCreated", old == null ? now : old.get("dateCreated"));
        row.put("dateModified", now);
        row.put("isDeleted", false);
        row.remove("dateDeleted");
        row.put("restState", "None");
    }

    /** A row that exists and is not deleted, else 404. */
    private Map<String, Object> live(String t, long id) {
        Map<String, Object> row = tables.get(t).get(id);
        if (row == null || truthy(row.get("isDeleted"))) throw notFound(NAMES.get(t) + " " + id);
        return row;
    }

    private List<Map<String, Object>> rows(String t, Predicate<Map<String, Object>> filter) {
        return tables.get(t).values().stream().filter(filter).collect(Collectors.toList());
    }

    /** Answer copy of a row: no password, base64 data only on request. */
    private static Map<String, Object> out(String t, Map<String, Object> row) {
        return out(t, row, false);
    }

    private static Map<String, Object> out(String t, Map<String, Object> row, boolean withData) {
        Map<String, Object> copy = new LinkedHashMap<>();
        copy.put("id", row.get("id"));
        copy.putAll(row);
        if (t.equals("users")) copy.remove("password");
        if (t.equals("datastores") && !withData) copy.remove("dataB64");
        return copy;
    }

    // ---------------------------------------------------------------- small helpers

    private static Object parse(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) throw badRequest("Request body is required");
        try {
            return normalize(JSON.fromJson(text));
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "Malformed JSON", String.valueOf(e.getMessage()));
        }
    }

    private static Map<String, Object> object(byte[] raw) {
        if (parse(raw) instanceof Map<?, ?> m) return cast(m);
        throw badRequest("Expected a JSON object");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Map<?, ?> m) {
        return (Map<String, Object>) m;
    }

    /** Mutable copies; whole-number doubles become longs (ids, counts). */
    private static Object normalize(Object v) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<>();
            m.forEach((k, x) -> copy.put(String.valueOf(k), normalize(x)));
            return copy;
        }
        if (v instanceof List<?> l) return new ArrayList<>(l.stream().map(BackendStub::normalize).toList());
        if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        return v;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private static Predicate<Map<String, Object>> in(String field, Set<Long> ids) {
        return r -> ids.contains(num(r.get(field)));
    }

    private static Set<Long> ids(List<Map<String, Object>> rows, String field) {
        Set<Long> s = new HashSet<>();
        rows.forEach(r -> s.add(num(r.get(field))));
        return s;
    }

    private static long num(Object v) {
        return v instanceof Number n ? n.longValue() : 0L;
    }

    private static double decimal(Object v, String field) {
        if (v instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            throw badRequest(field + " must be a number");
        }
    }

    private static double round2(double d) {
        return Math.round(d * 100.0) / 100.0;
    }

    private static String str(Object v) {
        return v == null ? null : String.valueOf(v);
    }

    private static boolean truthy(Object v) {
        return Boolean.TRUE.equals(v);
    }

    private static String fullName(Map<String, Object> user) {
        return user == null ? "" : user.get("firstname") + " " + user.get("lastname");
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static long id(String segment) {
        try {
            return Long.parseLong(segment);
        } catch (NumberFormatException e) {
            throw notFound("Resource " + segment);
        }
    }

    private static long qLong(Map<String, String> q, String name) {
        try {
            return Long.parseLong(q.get(name).trim());
        } catch (RuntimeException e) {
            throw badRequest("Query parameter " + name + " must be a number");
        }
    }

    private static LocalDate qDate(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) return null;
        try {
            return LocalDate.parse(v.trim());
        } catch (RuntimeException e) {
            throw badRequest("Query parameter " + name + " must be a date (yyyy-MM-dd)");
        }
    }

    private static OffsetDateTime qDateTime(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) return null;
        try { // an unencoded '+' of the offset arrives as a space
            return OffsetDateTime.parse(v.trim().replace(' ', '+'));
        } catch (RuntimeException e) {
            throw badRequest("Query parameter " + name + " must be an ISO date-time with offset");
        }
    }

    private static String sha256Hex(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
