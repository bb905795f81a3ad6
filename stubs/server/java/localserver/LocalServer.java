// Stands in for the app's servers: the vendor API, each country's API, the news API, the studio
// server's init.json, Google Directions and the image hosts, served on 127.0.0.1 from stubs/server/data.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class LocalServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    private static final double DRIVING_METRES_PER_SECOND = 30 / 3.6;
    private static final Map<String, String[]> UNITS = Map.of(
            "en", new String[] {"min", "mins", "hour", "hours"},
            "de", new String[] {"Minute", "Minuten", "Stunde", "Stunden"},
            "sv", new String[] {"minut", "minuter", "timme", "timmar"});

    private final HttpServer server;
    private final String base;
    private final JsonNode worldwide;
    private final Map<String, JsonNode> countries = new HashMap<>();
    private final JsonNode news;
    private final ObjectNode init;
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, String>> positions = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private volatile boolean initBlocking = Boolean.getBoolean("localserver.initBlocking");

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Path dir = Paths.get(System.getProperty("localserver.data", "stubs/server/data"));
        worldwide = read(dir.resolve("countries.json"));
        for (JsonNode country : worldwide) {
            String id = country.path("country").asText();
            countries.put(id, read(dir.resolve(id + ".json")));
            addImages(countries.get(id), null);
        }
        news = read(dir.resolve("news.json"));
        addImages(news, null);
        init = (ObjectNode) read(dir.resolve("init.json"));
        server.createContext("/", this::handle);
        server.start();
    }

    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("localserver on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).base);
    }

    public void stop() {
        server.stop(0);
    }

    public void setInitBlocking(boolean initBlocking) {
        this.initBlocking = initBlocking;
    }

    public List<Map<String, String>> getPositions() {
        return positions;
    }

    public List<Map<String, String>> getReports() {
        return reports;
    }

    private JsonNode read(Path file) throws IOException {
        return MAPPER.readTree(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base));
    }

    // Each image URL on this server gets a solid square: an operator's logo in its logo_background.
    private void addImages(JsonNode node, String colour) throws IOException {
        String prefix = base + "images/";
        if (node.isTextual() && node.textValue().startsWith(prefix)) {
            String name = node.textValue().substring(prefix.length());
            int rgb = colour != null ? Integer.parseInt(colour.substring(1), 16) : name.hashCode() & 0xFFFFFF;
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[32 * 32];
            Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, 32, 32, pixels, 0, 32);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            images.put(name, out.toByteArray());
        }
        for (JsonNode child : node) {
            addImages(child, node.path("logo_background").textValue());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] image = path.startsWith("/images/") ? images.get(path.substring(8)) : null;
        int status = 200;
        byte[] body;
        try {
            body = image != null ? image : MAPPER.writeValueAsBytes(reply(path, form(exchange.getRequestURI().getRawQuery()), exchange));
        } catch (NoSuchElementException e) {
            status = 404;
            body = MAPPER.writeValueAsBytes(result(true, "Not found: " + path, "404"));
        } catch (Exception e) {
            status = 500;
            body = MAPPER.writeValueAsBytes(result(true, e.toString(), "500"));
        }
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonNode reply(String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        switch (path) {
            case "/vendor-api/api/app/getWorldwide.json":
                ArrayNode list = MAPPER.createArrayNode();
                for (JsonNode country : worldwide) {
                    ObjectNode copy = country.deepCopy();
                    list.add(copy.put("url", base + "country/" + country.path("country").asText() + "/"));
                }
                return MAPPER.createObjectNode().set("worldwide", list);
            case "/vendor-api/api/app/setUserPosition.json":
                positions.add(log("setUserPosition", form(body(exchange))));
                return result(false, "Position stored", "200");
            case "/vendor-news/api/article":
                return news.has(query.get("id")) ? news.get(query.get("id")) : MAPPER.createArrayNode();
            case "/studio-api/fileadmin/foodtrucks/init.json":
                return init.deepCopy().put("blocking_screen_enabled", initBlocking);
            case "/maps/api/directions/json":
                // Google's Directions API refuses requests without a valid key parameter; this
                // server ignores any key, and a missing origin or destination ends as HTTP 500
                // rather than as a Directions error status.
                return directions(query.get("origin"), query.get("destination"), query.getOrDefault("language", "en"));
        }
        String[] parts = path.split("/", 4);
        JsonNode country = parts.length == 4 && parts[1].equals("country") ? countries.get(parts[2]) : null;
        if (country == null) {
            throw new NoSuchElementException();
        }
        switch (parts[3]) {
            case "api/app/getOperators.json":
                return MAPPER.createObjectNode().set("operators", dated(country.path("operators"), null));
            case "api/app/getLocations.json":
                return MAPPER.createObjectNode().set("locations", dated(country.path("locations"), query));
            case "api/app/getEvents.json":
                return MAPPER.createObjectNode().set("events", dated(country.path("events"), query));
            case "api/app/getCities.json":
                return MAPPER.createObjectNode().set("cities", country.path("cities"));
            case "api/app/getOperatorDetails.json":
                JsonNode detail = country.path("details").get(query.get("id"));
                if (detail == null) {
                    throw new NoSuchElementException();
                }
                ObjectNode operator = detail.deepCopy();
                return MAPPER.createObjectNode().set("operator", operator.put("id", query.get("id")));
            case "api/app/setReportTruck.json":
                Map<String, String> report = form(body(exchange));
                report.put("country", parts[2]);
                reports.add(log("setReportTruck", report));
                return result(false, "Report received", "200");
        }
        throw new NoSuchElementException();
    }

    // Keyed by id; with a query, only the stops of today (or the week's seven days) in its timezone,
    // their day offset and local times turned into ISO-8601 date-times.
    private static ObjectNode dated(JsonNode entries, Map<String, String> query) {
        ObjectNode out = MAPPER.createObjectNode();
        ZoneId zone = query != null ? ZoneId.of(query.getOrDefault("timezone", ZoneId.systemDefault().getId())) : null;
        for (JsonNode entry : entries) {
            ObjectNode copy = entry.deepCopy();
            if (zone != null) {
                int day = entry.path("day").asInt();
                if (day > ("week".equals(query.get("dt")) ? 6 : 0)) {
                    continue;
                }
                LocalDate date = LocalDate.now(zone).plusDays(day);
                copy.remove(Arrays.asList("day", "start", "end"));
                copy.put("start_date", ZonedDateTime.of(date, LocalTime.parse(entry.path("start").asText()), zone).format(DATE_TIME));
                copy.put("end_date", ZonedDateTime.of(date, LocalTime.parse(entry.path("end").asText()), zone).format(DATE_TIME));
            }
            out.set(entry.path("id").asText(), copy);
        }
        return out;
    }

    // Great-circle distance and the time to drive it at city speed, worded like Google's reply.
    private static ObjectNode directions(String origin, String destination, String language) {
        // Google also accepts addresses and place IDs as origin and destination; here only
        // "lat,lng" parses, and any other text throws, so handle answers HTTP 500 instead of a
        // Directions status such as NOT_FOUND.
        String[] from = origin.split(",");
        String[] to = destination.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(from[0]));
        double lng1 = Math.toRadians(Double.parseDouble(from[1]));
        double lat2 = Math.toRadians(Double.parseDouble(to[0]));
        double lng2 = Math.toRadians(Double.parseDouble(to[1]));
        // Google measures along the road route, so its distances are usually longer than this
        // straight line; for example 0.01 degrees of latitude gives about 1112 m here.
        double metres = 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2)));
        // Google's durations follow roads and traffic; this fixed 30 km/h turns the 1112 m above
        // into 133 s, which rounds to 2 minutes and reads "2 mins".
        long seconds = Math.round(metres / DRIVING_METRES_PER_SECOND);
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        // Google answers in many more languages; any language other than en, de or sv falls back
        // to English words here.
        String lang = UNITS.containsKey(language) ? language : "en";
        String[] units = UNITS.get(lang);
        String duration = minutes % 60 + " " + units[minutes % 60 == 1 ? 0 : 1];
        if (minutes >= 60) {
            duration = minutes / 60 + " " + units[minutes / 60 == 1 ? 2 : 3] + (minutes % 60 > 0 ? " " + duration : "");
        }
        ObjectNode leg = MAPPER.createObjectNode();
        leg.putObject("distance").put("text", metres < 1000 ? Math.round(metres) + " m"
                : String.format(new Locale(lang), "%.1f km", metres / 1000)).put("value", Math.round(metres));
        leg.putObject("duration").put("text", duration).put("value", seconds);
        leg.putObject("start_location").put("lat", Double.parseDouble(from[0])).put("lng", Double.parseDouble(from[1]));
        leg.putObject("end_location").put("lat", Double.parseDouble(to[0])).put("lng", Double.parseDouble(to[1]));
        // Google lists the turn-by-turn steps of each leg; this stub always sends an empty list.
        leg.putArray("steps");
        ObjectNode root = MAPPER.createObjectNode();
        root.putArray("routes").addObject().putArray("legs").add(leg);
        // The status is always OK, with exactly one route of one leg, while Google can return no
        // routes with a status such as ZERO_RESULTS, or several routes when alternatives are asked
        // for.
        return root.put("status", "OK");
    }

    private static ObjectNode result(boolean error, String message, String code) {
        return MAPPER.createObjectNode().put("error", error).put("message", message).put("code", code);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                map.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static Map<String, String> log(String call, Map<String, String> fields) {
        System.out.println("localserver " + call + " " + fields);
        return fields;
    }
}
