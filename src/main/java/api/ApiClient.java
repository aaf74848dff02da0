/*
 * Sends a form-encoded POST to the server's api path and unwraps the JSON envelope. Callers pass a
 * numeric service id and their parameters, and get back the data object. The list method can then
 * turn one of that object's arrays into a typed list. One shared Gson instance does that
 * conversion.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 接口请求：POST {base}api，参数 service 加业务参数；返回 {"code","msg","data"}，code 非 0 时抛出带 msg 的 IOException
 */
public final class ApiClient {
    public static final Gson GSON = new Gson();

    /**
     * 服务器地址，可用系统属性 api.base 设置
     */
    public static String baseUrl() {
        // The property is read on every call, so setting it at runtime redirects all later
        // requests.
        return System.getProperty("api.base", "http://127.0.0.1:8977/");
    }

    public static JsonObject call(int service, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder("service=" + service);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Values are URL-encoded and null values are sent as empty. For example, service 10301
            // with appId "a b" produces the body service=10301&appId=a+b.
            body.append('&').append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + "api").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject result;
        // getInputStream throws IOException when the HTTP status is an error, so such a response
        // never reaches the code check.
        try (InputStream in = conn.getInputStream()) {
            result = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            conn.disconnect();
        }
        if (result.get("code").getAsInt() != 0) {
            throw new IOException(result.get("msg").getAsString());
        }
        JsonElement data = result.get("data");
        // If data is absent, JSON null or not an object, the caller gets an empty object, so
        // callers can read fields from it without first checking for null.
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    public static <T> List<T> list(JsonObject data, String key, Class<T> type) {
        // Builds the runtime type List<type> so Gson creates elements of the given class. If the
        // key is absent, Gson returns null rather than an empty list.
        return GSON.fromJson(data.get(key), TypeToken.getParameterized(List.class, type).getType());
    }
}
