// Stand-in for the app's API server, which can't be had here: the community page's settings and
// the communities near a point, from communities.json beside this file, on 127.0.0.1.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.talvonex.hry.network.Urls;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {
    private static final int PAGE_SIZE = 5;

    public static HttpServer start(int port) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/apiserver/communities.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            JSONObject answer = new JSONObject();
            try {
                Map<String, String> params = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] nameValue = pair.split("=");
                    params.put(nameValue[0], nameValue[nameValue.length - 1]);
                }
                String path = exchange.getRequestURI().getPath();
                if (path.equals(Urls.COMMUNITY_SETTING)) {
                    answer.put("data", data.getJSONObject("setting"));
                } else if (path.equals(Urls.COMMUNITY_LIST)) {
                    answer.put("data", near(data.getJSONArray("communities"), Double.parseDouble(params.get("lat")),
                            Double.parseDouble(params.get("lng")), Integer.parseInt(params.get("page"))));
                }
                answer.put("success", "1");
            } catch (RuntimeException e) {
                answer.put("success", "0");
                answer.put("msg", e.toString());
            }
            byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // One page of the communities within 3 km of the point, nearest first; within 500 m is one's own.
    private static JSONArray near(JSONArray communities, double lat, double lng, int page) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < communities.size(); i++) {
            JSONObject community = new JSONObject(new HashMap<>(communities.getJSONObject(i)));
            double metres = 111195 * Math.hypot(community.getDoubleValue("lat") - lat, (community.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat)));
            if (metres <= 3000) {
                community.put("distance", metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.US, "%.1fkm", metres / 1000));
                community.put("in_cot", metres <= 500 ? "1" : "0");
                community.put("metres", metres);
                found.add(community);
            }
        }
        found.sort(Comparator.comparingDouble(community -> community.getDoubleValue("metres")));
        JSONArray result = new JSONArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < found.size() && i < page * PAGE_SIZE; i++) {
            found.get(i).remove("metres");
            result.add(found.get(i));
        }
        return result;
    }
}
