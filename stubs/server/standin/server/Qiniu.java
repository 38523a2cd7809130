/*
 * Stand-in for the Qiniu cloud storage the app uploads homework attachments to (com.qiniu:qiniu-android-sdk
 * UploadManager) and the bucket domain it downloads them from. The SDK asks the zone server
 * https://uc.qbox.me/v2/query?ak=&bucket= for the upload hosts, then posts a multipart form (token, key,
 * crc32, file) to http://<upload host>/ and hands the JSON reply to the app. Upload tokens are Qiniu's
 * "accessKey:urlsafeBase64(HmacSHA1(secretKey, encodedPolicy)):encodedPolicy", the put policy holding
 * scope ("bucket" or "bucket:key"), deadline (Unix seconds) and returnBody (a JSON template with $(key),
 * $(etag), $(fname), $(fsize), $(mimeType), $(bucket)). Uploaded files are kept in memory and served at
 * GET <domain><key> on any host. Hosts: stubs/hosts; uc.qbox.me is reached over HTTPS (build/android.sh).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Qiniu {
    static final String BUCKET = "teacher-homework";
    private static final String DOMAIN_HOST = "files.teacher-service.example";
    private static final String[] UP_HOSTS = {"upload.qiniup.com", "up.qiniup.com", "upload.qbox.me", "up.qbox.me"};

    private final StandInServer server;
    private final String accessKey = UUID.randomUUID().toString().replace("-", "");
    private final byte[] secretKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, Stored> files = new ConcurrentHashMap<>();

    private static final class Stored {
        final byte[] bytes;
        final String mimeType;

        Stored(byte[] bytes, String mimeType) {
            this.bytes = bytes;
            this.mimeType = mimeType;
        }
    }

    Qiniu(StandInServer server) {
        this.server = server;
    }

    /** Drops every uploaded file. */
    void reset() {
        files.clear();
    }

    /** A token for uploading any key into the bucket during the next hour, replying key, hash and domain. */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("returnBody", "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"fname\":\"$(fname)\","
                + "\"fsize\":$(fsize),\"domain\":\"http://" + host(DOMAIN_HOST) + "/\"}");
        String encoded = base64(StandInServer.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    /** Answers the Qiniu paths; false when the request is not one of them. */
    boolean handle(HttpExchange exchange, String path, Map<String, List<String>> query, byte[] body)
            throws IOException {
        String method = exchange.getRequestMethod();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("GET".equals(method) && path.equals("/v2/query")) {
            if (!accessKey.equals(first(query, "ak")) || !BUCKET.equals(first(query, "bucket"))) {
                return reply(exchange, 631, error("no such bucket"));
            }
            JsonObject up = new JsonObject();
            String[] kinds = {"acc", "src", "old_acc", "old_src"};
            for (int i = 0; i < kinds.length; i++) {
                JsonArray main = new JsonArray();
                main.add(host(UP_HOSTS[i]));
                JsonObject kind = new JsonObject();
                kind.add("main", main);
                up.add(kinds[i], kind);
            }
            JsonObject zone = new JsonObject();
            zone.addProperty("ttl", 86400);
            zone.add("up", up);
            return reply(exchange, 200, zone);
        }
        if ("POST".equals(method) && path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
            return reply(exchange, upload(type, body));
        }
        Stored file = "GET".equals(method) ? files.get(path.substring(1)) : null;
        if (file == null) {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", file.mimeType);
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
        return true;
    }

    /** Form upload: checks the token and the CRC, stores the file and renders the policy's returnBody. */
    private Object[] upload(String type, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        Map<String, String> fileInfo = new HashMap<>();
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        parts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), fields, fileInfo);
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : "";
        String[] t = token.split(":");
        if (t.length != 3 || !t[0].equals(accessKey) || !t[1].equals(sign(t[2]))) {
            return new Object[]{401, error("bad token")};
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return new Object[]{401, error("token out of date")};
        }
        byte[] data = fields.get("file");
        if (data == null) {
            return new Object[]{400, error("file is empty")};
        }
        if (fields.containsKey("crc32")) {
            CRC32 crc = new CRC32();
            crc.update(data);
            if (!String.valueOf(crc.getValue()).equals(new String(fields.get("crc32"), StandardCharsets.UTF_8))) {
                return new Object[]{406, error("crc32 not match")};
            }
        }
        String etag = etag(data);
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : etag;
        String[] scope = policy.get("scope").getAsString().split(":", 2);
        if (!scope[0].equals(BUCKET) || scope.length == 2 && !scope[1].equals(key)) {
            return new Object[]{403, error("key doesn't match with scope")};
        }
        if (scope.length == 1 && files.containsKey(key)) {
            return new Object[]{614, error("file exists")};
        }
        files.put(key, new Stored(data, fileInfo.get("mimeType")));
        if (!policy.has("returnBody")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("hash", etag);
            reply.addProperty("key", key);
            return new Object[]{200, reply};
        }
        // Only these six variables are filled in. Any of Qiniu's other magic or custom (x:)
        // variables in a returnBody stays as literal text here, where Qiniu would substitute it.
        String rendered = policy.get("returnBody").getAsString()
                .replace("$(key)", escaped(key)).replace("$(etag)", etag).replace("$(bucket)", BUCKET)
                .replace("$(fname)", escaped(fileInfo.get("fname"))).replace("$(fsize)", String.valueOf(data.length))
                .replace("$(mimeType)", escaped(fileInfo.get("mimeType")));
        return new Object[]{200, JsonParser.parseString(rendered).getAsJsonObject()};
    }

    /** Splits a multipart body into its fields; the "file" part's name and type go to fileInfo. */
    private static void parts(byte[] body, byte[] delimiter, Map<String, byte[]> fields, Map<String, String> fileInfo) {
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past "\r\n" (or "--" after the last part)
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                fields.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2)); // less the "\r\n" before --
                if ("file".equals(name)) {
                    fileInfo.put("fname", attribute(headers, "filename"));
                    String mime = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            mime = line.substring(13).trim();
                        }
                    }
                    fileInfo.put("mimeType", mime);
                }
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        return at < 0 ? null : headers.substring(at + name.length() + 3, headers.indexOf('"', at + name.length() + 3));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag of a file up to 4 MB: urlsafe base64 of 0x16 followed by the SHA-1 of the bytes. */
    private static String etag(byte[] data) {
        try {
            // The whole file is hashed as one block with the 0x16 prefix whatever its size. For
            // files over 4 MB, Qiniu instead uses the 0x96 prefix followed by the SHA-1 of the
            // joined SHA-1s of each 4 MB block, so large uploads get a different hash here.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tagged = new byte[sha1.length + 1];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, sha1.length);
            return base64(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** host, with the stand-in's HTTP port when it is not 80. */
    private String host(String name) {
        return server.httpPort() == 80 ? name : name + ":" + server.httpPort();
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String escaped(String value) {
        String json = StandInServer.toJson(new JsonPrimitive(value == null ? "" : value));
        return json.substring(1, json.length() - 1);
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static boolean reply(HttpExchange exchange, Object[] statusAndBody) throws IOException {
        return reply(exchange, (Integer) statusAndBody[0], (JsonObject) statusAndBody[1]);
    }

    private static boolean reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = StandInServer.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }
}
