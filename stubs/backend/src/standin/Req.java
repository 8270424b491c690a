// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: one parsed request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Method, path, query, headers, body (JSON or multipart) and the current user of one call. */
public final class Req {
    /** Thrown by {@link #user()} when no valid token came with the call; answered with 401. */
    public static final class NotLoggedIn extends RuntimeException {
        NotLoggedIn() { super("not logged in"); }
    }
    /** A multipart part: a text value or an uploaded file. */
    public static final class Part {
        public String name, filename, contentType;
        public byte[] data;
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    public final String method, path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>(); // lower-case names
    public final byte[] body;
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final Store store;
    public Matcher match;
    private JsonObject json;

    Req(String method, String path, String rawQuery, Map<String, String> headers, byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.headers.putAll(headers);
        this.body = body;
        this.store = store;
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        String ct = header("content-type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(ct);
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    public String header(String name) { return headers.get(name.toLowerCase()); }
    public String group(int i) { return dec(match.group(i)); }

    /** The JSON body as an object (empty when there is none or it is not an object). */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                try { json = JsonParser.parseString(s).getAsJsonObject(); } catch (RuntimeException ignored) { }
            }
        }
        return json;
    }

    private JsonElement field(String... names) {
        for (String n : names) for (Map.Entry<String, JsonElement> e : json().entrySet())
            if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
        for (String n : names) {
            for (Map.Entry<String, String> q : query.entrySet()) if (q.getKey().equalsIgnoreCase(n)) return new com.google.gson.JsonPrimitive(q.getValue());
            for (Part p : parts.values()) if (p.name.equalsIgnoreCase(n) && p.filename == null) return new com.google.gson.JsonPrimitive(p.text());
        }
        return null;
    }
    /** A body, query or multipart text value by any of the names (case-insensitive), or "" when absent. */
    public String str(String... names) {
        JsonElement e = field(names);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    public int num(int dflt, String... names) {
        String s = str(names);
        try { return s.isEmpty() ? dflt : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return dflt; }
    }
    public double dbl(double dflt, String... names) {
        String s = str(names);
        try { return s.isEmpty() ? dflt : Double.parseDouble(s); } catch (NumberFormatException e) { return dflt; }
    }
    public boolean bool(String... names) { return Boolean.parseBoolean(str(names)) || str(names).equals("1"); }
    public List<String> list(String... names) {
        List<String> out = new ArrayList<>();
        JsonElement e = field(names);
        if (e == null) return out;
        if (e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        else if (!e.getAsString().isEmpty()) for (String x : e.getAsString().split(",")) out.add(x.trim());
        return out;
    }

    // ---- authentication ----

    /** The token the call carries: Authorization (oauthToken="x" or Bearer x), Token / HeadToken (JWT with AuthToken or DeviceToken claim, or plain). */
    public List<String> tokens() {
        List<String> out = new ArrayList<>();
        String auth = header("authorization");
        if (auth != null) {
            String a = auth.trim();
            if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
            else if (a.startsWith("oauthToken=")) a = a.substring(11).replace("\"", "").trim();
            addToken(out, a);
        }
        for (String h : new String[]{"token", "headtoken"}) {
            String v = header(h);
            if (v != null) addToken(out, v.trim());
        }
        return out;
    }
    private static void addToken(List<String> out, String v) {
        if (v.isEmpty()) return;
        Map<String, String> claims = jwtClaims(v);
        if (claims.isEmpty()) { out.add(v); return; }
        for (String k : new String[]{"AuthToken", "DeviceToken", "WebToken", "Token"}) {
            String c = claims.get(k);
            if (c != null && !c.isEmpty()) out.add(c);
        }
    }

    /** The current user, or null when the call carries no known token. */
    public Store.Account userOrNull() {
        synchronized (store) {
            for (String t : tokens()) {
                Store.Account a = store.account(store.tokens.get(t));
                if (a != null) return a;
            }
        }
        return null;
    }
    /** The current user; throws {@link NotLoggedIn} when there is none. */
    public Store.Account user() {
        Store.Account a = userOrNull();
        if (a == null) throw new NotLoggedIn();
        return a;
    }

    /** Claims of a JWT-like token (header.payload.signature); the signature is not checked. Empty when not a JWT. */
    public static Map<String, String> jwtClaims(String token) {
        Map<String, String> out = new LinkedHashMap<>();
        String[] p = token == null ? new String[0] : token.split("\\.");
        if (p.length < 2) return out;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(p[1].replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8);
            JsonObject o = JsonParser.parseString(payload).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } catch (RuntimeException ignored) { }
        return out;
    }

    /** A claim value the app AES-encodes (Account, Pwd, Uid, Email); plain values pass through unchanged. */
    public static String unseal(String v) {
        if (v == null) return "";
        try {
            byte[] key = "AES_SECRET_16CHR".getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(v.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return v;
        }
    }

    /** Fields of a login-style body: the claims of its Token JWT, else the body fields themselves. */
    public Map<String, String> credentials() {
        Map<String, String> m = jwtClaims(str("Token"));
        if (m.isEmpty()) for (Map.Entry<String, JsonElement> e : json().entrySet())
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : m.entrySet()) out.put(e.getKey().toLowerCase(), e.getValue());
        return out;
    }

    // ---- multipart ----

    private void parseMultipart(String ct) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        int n = 0;
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    p.name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (l.startsWith("content-type")) p.contentType = line.substring(line.indexOf(':') + 1).trim();
            }
            int end = next - 2; // drop the CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (p.name == null) p.name = "part" + n;
            parts.put(parts.containsKey(p.name) ? p.name + "#" + n : p.name, p);
            n++;
            pos = next;
        }
    }
    private static String param(String line, String key) {
        Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
