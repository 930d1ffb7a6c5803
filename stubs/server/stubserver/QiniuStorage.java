/*
 * Stand-in for the Qiniu storage service the app uploads pictures to (through com.qiniu:qiniu-android-sdk 7.3.15), run
 * inside ShopServer, for tests and the start. It answers what that SDK sends: upload tokens as the SDK parses them
 * (access key, sign, base64 policy with scope and deadline), issued per request by upload/get_qiniu_token; the
 * up-host query (https://uc.qbox.me/v2/query?ak=..&bucket=..), which names this stand-in's own upload host; the form
 * upload there (multipart: token, key, file), which stores the bytes under the key and answers key and hash; and GETs
 * of http://uploads.example/<key> and http://images.example/<key>, the URLs the app saves, which return the stored
 * bytes. Files live in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QiniuStorage {
    static final String ACCESS_KEY = "stand-in-ak", BUCKET = "shop-pictures", UP_HOST = "up.storage.example";
    private static final List<String> FILE_HOSTS = Arrays.asList("uploads.example", "images.example");
    private static final byte[] SECRET_KEY = "stand-in-sk".getBytes(StandardCharsets.UTF_8);
    /** key -> stored bytes. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();

    /** An upload token for the bucket, good for an hour: access key, sign and the encoded put policy. */
    public String token() {
        String policy = b64(gson.toJson(ShopServer.m("scope", BUCKET,
                "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Answers the request when it is one for the storage service (else false: ShopServer answers it). */
    boolean answer(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        host = host.replaceFirst(":\\d+$", "");
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        Map<String, Object> out;
        if (host.equals("uc.qbox.me") && path.equals("v2/query")) {
            String query = "&" + uri.getRawQuery() + "&";
            if (!query.contains("&ak=" + ACCESS_KEY + "&") || !query.contains("&bucket=" + BUCKET + "&")) {
                return send(ex, 404, ShopServer.m("error", "no such bucket"));
            }
            Map<String, Object> up = ShopServer.m("main", Arrays.asList(UP_HOST));
            out = ShopServer.m("ttl", 86400, "up", ShopServer.m("acc", up, "src", up, "old_acc", up, "old_src", up));
        } else if (host.equals(UP_HOST) && ex.getRequestMethod().equals("POST")) {
            Map<String, byte[]> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), ShopServer.readAll(ex.getRequestBody()));
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            if (!valid(token)) {
                return send(ex, 401, ShopServer.m("error", "bad token"));
            }
            byte[] data = form.get("file");
            if (data == null) {
                return send(ex, 400, ShopServer.m("error", "file missing"));
            }
            String hash = etag(data);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
            synchronized (this) {
                files.put(key, data);
            }
            out = ShopServer.m("key", key, "hash", hash);
        } else if (FILE_HOSTS.contains(host) && ex.getRequestMethod().equals("GET") && file(path) != null) {
            byte[] data = file(path);
            // Every file comes back as application/octet-stream, since the part's own Content-Type
            // is not kept; Qiniu stores a MIME type at upload and serves the file with it.
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
            return true;
        } else {
            return false;
        }
        return send(ex, 200, out);
    }

    /** Signed by this stand-in, not expired, for this bucket. */
    private boolean valid(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        try {
            JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000
                    && policy.get("scope").getAsString().split(":")[0].equals(BUCKET);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = type == null ? "" : type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** Qiniu's hash of a file up to one 4 MB block: 0x16, then the SHA-1 of the bytes, URL-safe base64. */
    private static String etag(byte[] data) {
        // Files over 4 MB get this single-block form too; Qiniu hashes them by 4 MB blocks, with
        // 0x96 and the SHA-1 of the blocks' SHA-1s.
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] hash = new byte[21];
            hash[0] = 0x16;
            System.arraycopy(sha1, 0, hash, 1, 20);
            return b64(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return b64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private boolean send(HttpExchange ex, int status, Map<String, Object> json) throws IOException {
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        return true;
    }
}
