/*
 * Answers a fixed set of JSON and page routes on a local HTTP server, routing each request while
 * holding this instance's lock, so requests change the shared maps one at a time. A sign-in by a
 * user with a second factor gets a pending token, and a six-digit code is printed to the log;
 * posting that code with the pending token gives a full token plus a refresh token, and each
 * refresh token works once. A sign-on token is used up by the first self-service page whose query
 * carries it. Wallet requests hash the blob, source id and system id into a reference kept per
 * source id.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the organisation's server that the app signs in to: a small HTTP server with its own state (users and
 * passwords, one-time codes, tokens with expiry and refresh, the user's card and badges, photos, self-service links,
 * sign-on tokens, wallet card requests). Every reply is computed from the request and that state. It listens on this
 * machine on the port given on its command line (0: a free port) and prints the one-time codes it issues, as the
 * mail or text message would carry them.
 */
public final class OrganisationServer {
    static final String TENANT = "Sample Tenant";

    /** A user of the tenant. */
    public static final class User {
        final long id;
        final String masterIdentityId;
        final String username;
        String password;
        final boolean secondFactor;
        boolean passwordChangeRequired;
        final String fullName;
        final String email;
        final String department;
        final int status;
        final long photo;
        final List<Map<String, Object>> badges = new ArrayList<>();

        User(long id, String masterIdentityId, String username, String password, boolean secondFactor, String fullName,
                String email, String department, int status, long photo) {
            this.id = id;
            this.masterIdentityId = masterIdentityId;
            this.username = username;
            this.password = password;
            this.secondFactor = secondFactor;
            this.fullName = fullName;
            this.email = email;
            this.department = department;
            this.status = status;
            this.photo = photo;
        }

        void badge(long id, int status, String subType, String sourceId, long systemId) {
            Map<String, Object> badge = new LinkedHashMap<>();
            badge.put("id", id);
            badge.put("id_str", String.valueOf(id));
            badge.put("intStatus", status);
            badge.put("identityId", this.id);
            badge.put("assetId", id * 10);
            badge.put("assetStatus", status == 0 ? "Active" : "Inactive");
            badge.put("subType", subType);
            badge.put("type", "Badge");
            badge.put("sourceId", sourceId);
            badge.put("systemId", systemId);
            badge.put("mobileCredentialId", "MC-" + id);
            badge.put("validFrom", "2026-01-01");
            badge.put("validTo", "2027-12-31");
            badges.add(badge);
        }
    }

    /** A token the server issued: a full one (any request) or a pending one (second factor only). */
    static final class Token {
        final User user;
        final boolean pending;
        final long expiresAt;

        Token(User user, boolean pending, long expiresAt) {
            this.user = user;
            this.pending = pending;
            this.expiresAt = expiresAt;
        }
    }

    /** A one-time code sent to a user. */
    static final class Code {
        final String value;
        final long expiresAt;
        boolean used;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Long, byte[]> photos = new HashMap<>();
    private final Map<String, User> ssoTokens = new HashMap<>();
    private final Map<String, String> digitizations = new LinkedHashMap<>();
    private final List<String[]> routes = new ArrayList<>();
    private HttpServer http;
    /** How long an access token lives, in seconds. */
    public long tokenLifetime = 3600;
    /** How long a one-time code lives, in seconds. */
    public long codeLifetime = 300;

    public OrganisationServer(PrintStream log) {
        this.log = log;
        User alice = user(new User(1001, "MID-1001", "alice", "Passw0rd!", false, "Alice Sample", "alice@example.org",
                "Facilities", 0, 501));
        alice.badge(7001, 0, "Employee", "SRC-7001", 11);
        alice.badge(7002, 0, "Contractor", "SRC-7002", 12);
        alice.badge(7003, 9, "Visitor", "SRC-7003", 13);
        User bob = user(new User(1002, "MID-1002", "bob", "Secur3#Pass", true, "Bob Example", "bob@example.org",
                "Security", 9, 502));
        bob.badge(7101, 0, "Employee", "SRC-7101", 11);
        photo(501, new Color(0x2E7D32));
        photo(502, new Color(0x1565C0));
        routes.add(new String[]{"Visitor request", "/selfservice/visitor?view=new"});
        routes.add(new String[]{"Access request", "/selfservice/access?view=##random_id##"});
    }

    public User user(User user) {
        users.put(user.username, user);
        return user;
    }

    private void photo(long id, Color color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        photos.put(id, out.toByteArray());
    }

    /** Starts listening on 127.0.0.1 at the port (0: a free one) and returns the tenant's URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The one-time code that the last mail to the user carried. */
    public synchronized String lastCode(String username) {
        return lastCodes.get(username);
    }

    /** The wallet card references the server issued, by source id. */
    public synchronized Map<String, String> digitizations() {
        return new LinkedHashMap<>(digitizations);
    }

    /** Flags the user so that the server asks for a new password (as an administrator's reset does). */
    public synchronized void requirePasswordChange(String username) {
        users.get(username).passwordChangeRequired = true;
    }

    public synchronized User find(String username) {
        return users.get(username);
    }

    public static void main(String[] args) throws Exception {
        OrganisationServer server = new OrganisationServer(System.out);
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Organisation server stand-in for tenant \"" + TENANT + "\" at " + url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            synchronized (this) {
                reply = route(exchange);
            }
            log.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String code, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageText", text);
        message.put("messageType", "ERROR");
        message.put("messageCode", code);
        message.put("messageDisplayText", text);
        message.put("priority", 1);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("messages", List.of(message));
        return json(status, body);
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        JsonObject body = "POST".equals(method) ? readJson(exchange) : new JsonObject();
        switch (method + " " + path) {
            case "POST /api/auth/login":
                return login(body);
            case "POST /api/auth/refreshtoken":
                return refresh(body);
            case "POST /api/auth/verifyuser2f":
                return verifyUser(body);
            case "POST /api/auth/twofactor/generate":
                return generateCode(bearer(exchange, true));
            case "POST /api/auth/twofactor/validate":
                return validateCode(bearer(exchange, true), body);
            case "POST /api/user/changePassword":
                return changePassword(bearer(exchange, false), body);
            case "GET /api/user/current":
                return currentUser(bearer(exchange, false));
            case "GET /api/auth/ssotoken":
                return ssoToken(bearer(exchange, false));
            case "POST /api/wallet/digitizationToken":
                return digitizationToken(bearer(exchange, false), body);
            case "GET /nfcconfig.json":
                return links();
            default:
                if ("GET".equals(method) && path.startsWith("/api/binaryresource/download/")) {
                    return download(bearer(exchange, false), path.substring(path.lastIndexOf('/') + 1));
                }
                if ("GET".equals(method) && path.startsWith("/selfservice/")) {
                    return page(exchange.getRequestURI());
                }
                return error(404, "NOT_FOUND", "No such resource: " + path);
        }
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject object = gson.fromJson(reader, JsonObject.class);
            return object == null ? new JsonObject() : object;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    /** The token that the Authorization header carries, if the server issued it, it has not expired and it fits. */
    private Token bearer(HttpExchange exchange, boolean pending) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Token token = tokens.get(header.substring("Bearer ".length()).trim());
        if (token == null || token.pending != pending || token.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return token;
    }

    private String newSecret() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private Map<String, Object> issue(User user, boolean pending) {
        long lifetime = pending ? codeLifetime : tokenLifetime;
        long expiresAt = System.currentTimeMillis() + lifetime * 1000;
        String access = newSecret();
        tokens.put(access, new Token(user, pending, expiresAt));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", access);
        response.put("token_type", "Bearer");
        response.put("expires_in", lifetime);
        response.put("require2FA", pending);
        response.put("tenantName", TENANT);
        response.put("expiryDate", expiresAt);
        if (!pending) {
            String refresh = newSecret();
            refreshTokens.put(refresh, user);
            response.put("refresh_token", refresh);
        }
        return response;
    }

    private Reply login(JsonObject body) {
        String username = text(body, "username");
        String password = text(body, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return error(400, "MISSING_CREDENTIALS", "Username and password are required");
        }
        User user = users.get(username);
        if (user == null || !user.password.equals(password)) {
            return error(401, "INVALID_CREDENTIALS", "Invalid username or password");
        }
        if (user.status == 3) {
            return error(423, "USER_TERMINATED", "This account has been terminated");
        }
        Map<String, Object> response = issue(user, user.secondFactor);
        if (user.secondFactor) {
            sendCode(user);
        }
        return json(200, response);
    }

    private Reply refresh(JsonObject body) {
        User user = refreshTokens.remove(String.valueOf(text(body, "refresh_token")));
        if (user == null) {
            return error(401, "INVALID_REFRESH_TOKEN", "The session has ended, please sign in");
        }
        return json(200, issue(user, false));
    }

    private Reply verifyUser(JsonObject body) {
        User user = users.get(String.valueOf(text(body, "username")));
        if (user == null) {
            return error(404, "USER_NOT_FOUND", "No user with this username");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("success", true);
        response.put("numberOfElements", 1);
        response.put("data", issue(user, true));
        return json(200, response);
    }

    private Reply generateCode(Token token) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        sendCode(token.user);
        return json(200, Map.of("success", true));
    }

    /** A new one-time code for the user, valid for codeLifetime seconds and once; the last one sent replaces older ones. */
    private void sendCode(User user) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(user.username, new Code(code, System.currentTimeMillis() + codeLifetime * 1000));
        lastCodes.put(user.username, code);
        log.println("One-time code for " + user.username + " <" + user.email + ">: " + code);
    }

    private Reply validateCode(Token token, JsonObject body) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        Code code = codes.get(token.user.username);
        String given = text(body, "otp");
        if (code == null || code.used || code.expiresAt < System.currentTimeMillis() || !code.value.equals(given)) {
            return error(400, "INVALID_OTP", "The code is not valid, please try again");
        }
        code.used = true;
        return json(200, issue(token.user, false));
    }

    private Reply changePassword(Token token, JsonObject body) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        String password = text(body, "newPassword");
        if (password == null || password.length() < 8 || !password.equals(text(body, "confirmPassword"))) {
            return error(400, "INVALID_PASSWORD", "The new password does not meet the rules");
        }
        if (password.equals(token.user.password)) {
            return error(400, "PASSWORD_REUSED", "The new password must differ from the current one");
        }
        token.user.password = password;
        token.user.passwordChangeRequired = false;
        return json(200, Map.of("success", true));
    }

    private Reply currentUser(Token token) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        User user = token.user;
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("id", user.id);
        identity.put("intStatus", user.status);
        identity.put("type", "Employee");
        identity.put("masterIdentityId", user.masterIdentityId);
        identity.put("photo", user.photo);
        identity.put("fullName", user.fullName);
        identity.put("email", user.email);
        identity.put("firstName", user.fullName.split(" ")[0]);
        identity.put("lastName", user.fullName.split(" ")[1]);
        identity.put("userId", user.id);
        identity.put("extDepartment", user.department);
        identity.put("passwordChangeRequired", user.passwordChangeRequired);
        identity.put("extServerUrl", url());
        identity.put("badges", user.badges);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("success", true);
        response.put("numberOfElements", 1);
        response.put("data", identity);
        return json(200, response);
    }

    private Reply download(Token token, String id) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        byte[] photo;
        try {
            photo = photos.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            photo = null;
        }
        return photo == null ? error(404, "NOT_FOUND", "No such resource") : new Reply(200, "image/png", photo);
    }

    private Reply links() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] route : routes) {
            list.add(Map.of("name", route[0], "url", route[1]));
        }
        return json(200, Map.of("routes", list));
    }

    private Reply ssoToken(Token token) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        String sso = newSecret();
        ssoTokens.put(sso, token.user);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("success", true);
        response.put("totalPages", 1);
        response.put("pageSize", 1);
        response.put("numberOfElements", 1);
        response.put("totalElements", 1);
        response.put("pageNumber", 0);
        response.put("data", Map.of("sso_token", sso));
        return json(200, response);
    }

    private Reply page(URI uri) {
        String token = null;
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (ssoTokens.containsKey(value)) {
                    token = value;
                }
            }
        }
        User user = token == null ? null : ssoTokens.remove(token);
        String html = user == null
                ? "<html><body><h1>Sign-on required</h1></body></html>"
                : "<html><body><h1>" + uri.getPath() + "</h1><p>Signed on as " + user.fullName + "</p></body></html>";
        return new Reply(user == null ? 403 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Reply digitizationToken(Token token, JsonObject body) {
        if (token == null) {
            return error(401, "UNAUTHORIZED", "Authorization expired");
        }
        String blob = text(body, "deviceProvBlob");
        String sourceId = text(body, "sourceId");
        boolean owned = token.user.badges.stream().anyMatch(badge -> badge.get("sourceId").equals(sourceId));
        if (blob == null || blob.isEmpty() || !owned) {
            return error(400, "INVALID_REQUEST", "The badge cannot be added to a wallet");
        }
        String reference;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((blob + "|" + sourceId + "|" + text(body, "systemId")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder("DR-");
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02X", digest[i]));
            }
            reference = hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        digitizations.put(sourceId, reference);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_code", "00");
        data.put("msg_desc", "Approved");
        data.put("digit_ref", reference);
        return json(200, Map.of("success", true, "data", data));
    }
}
