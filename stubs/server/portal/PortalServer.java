// Stand-in for the dealer's rates portal: answers the app's calls from a JSON data file.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call is a form POST to "/name" answered with a JSON object: Status "1", or Status "0"
 * and Message. Rates, companies and products come from the data file, re-read whenever its
 * modification time changes; flags, High/Low/Change and graph points come from the rates this
 * server has served and recorded. GET /images/name.png gives a one-colour placeholder.
 */
public class PortalServer {
    private static final String[] PROFILE_FIELDS = {"PartyName", "ContactNo", "OtherContactNo", "Email", "Fax",
            "Website", "Address", "FaceBook", "Twitter", "WhatsApp", "InstaGram", "YouTube"};
    private static final String[] BANK_FIELDS = {"bankname", "nameinbank", "branchname", "accountno", "ifsccode", "note"};
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DAY_MONTH = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A call that is answered with Status "0" and this message. */
    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private record Point(long at, BigDecimal rate) {
    }

    private final HttpServer server;
    private final Path dataFile;
    private JSONObject data;
    private FileTime loadedTime;
    private final Map<String, List<Point>> history = new HashMap<>();
    private final Map<String, BigDecimal> served = new HashMap<>();
    private final Map<String, List<Map<String, String>>> stored = new HashMap<>();

    private PortalServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        try {
            reloadIfChanged();
        } catch (JSONException e) {
            throw new IOException(dataFile + ": " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PortalServer start(int port, Path dataFile) throws IOException {
        return new PortalServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = System.getProperty("portal.url", "http://localhost:8765/");
        int port = URI.create(url).getPort();
        Path data = Paths.get(System.getProperty("portal.data", "stubs/portal-data.json"));
        start(port == -1 ? 80 : port, data);
        System.out.println("Rates portal stand-in listening on " + url + " (data " + data.toAbsolutePath() + ")");
    }

    /** The form fields of the registrations, enquiries or feedback received, oldest first. */
    public synchronized List<Map<String, String>> stored(String call) {
        return new ArrayList<>(stored.getOrDefault(call, List.of()));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, "image/png", png(path.substring(8, path.length() - 4)));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null)
                host = "localhost:" + server.getAddress().getPort();
            String answer;
            try {
                reloadIfChanged();
                answer = answer(path.substring(path.lastIndexOf('/') + 1), parseForm(body), host).toString();
            } catch (Refusal r) {
                answer = failure(r.getMessage());
            } catch (Exception e) {
                answer = failure("Portal error: " + e.getMessage());
            }
            send(exchange, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String call, Map<String, String> form, String host) throws JSONException, Refusal {
        JSONObject ok = new JSONObject().put("Status", "1");
        return switch (call) {
            case "bachchelalauserregistration1" -> {
                String name = require(form, "name");
                company(require(form, "companyname"));
                String userCompany = require(form, "usercompanyname");
                String mobile = require(form, "mobileno");
                String address = require(form, "address");
                store(call, form);
                yield ok.put("Name", name).put("CompanyName", userCompany).put("MobileNo", mobile)
                        .put("Address", address).put("GSTVATNo", "").put("PANNo", "").put("Margin", "")
                        .put("AccountStatus", "Active");
            }
            case "partygoldrate", "partysilverrate" ->
                    ok.put("Company", cityRates(form, call.equals("partygoldrate") ? "gold" : "silver"));
            case "partynewsline" -> ok.put("Message", company(require(form, "companyname")).optString("news"));
            case "FirstTargetForHomePage" -> ok.put("FirstTargetC", scripRows("firstTargets"));
            case "LiveRateForHomePage" -> ok.put("LiveRateC", scripRows("liveRates"));
            case "partyadvertise" -> {
                JSONArray ads = new JSONArray();
                for (String image : strings(company(require(form, "companyname")), "ads"))
                    ads.put(new JSONObject().put("ImageUrl", imageUrl(host, image)));
                yield ok.put("AdvertiseA", ads);
            }
            case "CompanyProfile" -> {
                JSONObject company = company(require(form, "companyname"));
                JSONObject profile = company.optJSONObject("profile");
                JSONObject row = new JSONObject().put("CompanyName", company.getString("name"));
                for (String field : PROFILE_FIELDS)
                    row.put(field, profile == null ? "" : profile.optString(field));
                yield ok.put("CompanyProfileA", new JSONArray().put(row));
            }
            case "ProductListForCompanyProfile" -> {
                JSONArray products = new JSONArray();
                for (JSONObject p : objects(company(require(form, "companyname")), "products"))
                    products.put(new JSONObject().put("ProductId", p.getString("ProductId"))
                            .put("ProductName", p.getString("ProductName"))
                            .put("ImageUrl", imageUrl(host, p.getString("image")))
                            .put("Wastage", p.optString("Wastage")));
                yield ok.put("ProductForCPA", products);
            }
            case "partyenquiry" -> {
                String name = require(form, "name");
                company(require(form, "companyname"));
                for (String field : new String[]{"contactno", "email", "city", "enquiryfor"})
                    require(form, field);
                store(call, form);
                yield ok.put("Message", "Thank you, " + name + ". Your enquiry has been received; we will contact you soon.");
            }
            case "FeedBack" -> {
                String name = require(form, "name");
                require(form, "contactno");
                require(form, "feedback");
                store(call, form);
                yield ok.put("Message", "Thank you for your feedback, " + name + ".");
            }
            case "GraphApi" -> graph(ok, require(form, "scripname"), require(form, "type"));
            case "ProductWiseParty" -> ok.put("CityC", productWiseParty(require(form, "productname")));
            case "partyaboutus" -> ok.put("aboutus", company(require(form, "companyname")).optString("aboutUs"));
            case "partybankdetails" -> {
                JSONObject company = company(require(form, "companyname"));
                JSONArray banks = new JSONArray();
                for (JSONObject b : objects(company, "bank")) {
                    JSONObject row = new JSONObject().put("companyname", company.getString("name"));
                    for (String field : BANK_FIELDS)
                        row.put(field, b.optString(field));
                    banks.put(row);
                }
                yield ok.put("PartyBankDetailsA", banks);
            }
            case "partynotification" -> {
                JSONArray notes = new JSONArray();
                for (JSONObject n : objects(company(require(form, "companyname")), "notifications"))
                    notes.put(new JSONObject().put("Notification", n.getString("Notification")).put("Date", n.optString("Date")));
                yield ok.put("PartyNotificationDetailsA", notes);
            }
            case "ProductCatalogue" -> {
                JSONArray images = new JSONArray();
                List<String> catalogue = strings(product(require(form, "productid")), "catalogue");
                for (int i = 0; i < catalogue.size(); i++)
                    images.put(new JSONObject().put("ImageUrl", imageUrl(host, catalogue.get(i))).put("SrNo", String.valueOf(i + 1)));
                yield ok.put("CatalogueA", images);
            }
            case "partyproductname" -> {
                JSONArray names = new JSONArray();
                for (JSONObject p : objects(company(require(form, "companyname")), "products"))
                    names.put(new JSONObject().put("ProductName", p.getString("ProductName")));
                yield ok.put("ProductNameA", names);
            }
            default -> throw new Refusal("Unknown call: /" + call);
        };
    }

    /** The gold or silver rate rows of every company in the form's city. */
    private JSONArray cityRates(Map<String, String> form, String kind) throws JSONException, Refusal {
        String city = require(form, "city");
        company(require(form, "companyname"));
        JSONArray companies = new JSONArray();
        for (JSONObject c : objects(data, "companies")) {
            if (!c.getString("city").equalsIgnoreCase(city))
                continue;
            String name = c.getString("name");
            JSONArray rates = new JSONArray();
            for (JSONObject r : objects(c, kind)) {
                String scrip = r.getString("scrip");
                BigDecimal rate = number(r, "rate");
                rates.put(new JSONObject().put("ScripName", scrip).put("Rate", plain(rate))
                        .put("flag", flag(name + "|" + scrip, rate)));
            }
            companies.put(new JSONObject().put("CompanyName", name).put("LiveRate", rates));
        }
        if (companies.length() == 0)
            throw new Refusal("Unknown city: " + city);
        return companies;
    }

    /** Rows for the home page: live rates (Ask, Change) or first targets (Rate, Target). */
    private JSONArray scripRows(String list) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject s : objects(data, list)) {
            String name = s.getString("name");
            BigDecimal rate = number(s, "rate");
            BigDecimal high = rate, low = rate, open = null;
            LocalDate today = LocalDate.now();
            for (Point p : history.getOrDefault(name, List.of())) {
                if (!localTime(p.at()).toLocalDate().equals(today))
                    continue;
                high = high.max(p.rate());
                low = low.min(p.rate());
                if (open == null)
                    open = p.rate();
            }
            if (s.has("open"))
                open = number(s, "open");
            JSONObject row = new JSONObject().put("Name", name);
            if (list.equals("liveRates"))
                row.put("Ask", plain(rate)).put("High", plain(high)).put("Low", plain(low))
                        .put("Change", plain(rate.subtract(open == null ? rate : open)));
            else
                row.put("Rate", plain(rate)).put("High", plain(high)).put("Low", plain(low))
                        .put("Target", plain(number(s, "target")));
            rows.put(row.put("flag", flag(name, rate)));
        }
        return rows;
    }

    private JSONObject graph(JSONObject ok, String scripName, String type) throws JSONException, Refusal {
        String name = null;
        for (JSONObject s : scrips())
            if (s.getString("name").equalsIgnoreCase(scripName))
                name = s.getString("name");
        if (name == null)
            throw new Refusal("Unknown scrip: " + scripName);
        long minutes = switch (type) {
            case "1hour" -> 60;
            case "24hour" -> 24 * 60;
            case "1month" -> 30 * 24 * 60;
            default -> throw new Refusal("Unknown graph type: " + type);
        };
        long since = System.currentTimeMillis() - minutes * 60_000;
        List<Point> points = new ArrayList<>();
        for (Point p : history.getOrDefault(name, List.of()))
            if (p.at() >= since)
                points.add(p);
        if (points.isEmpty())
            throw new Refusal("No rates recorded for " + name + " in this range");
        points.sort(Comparator.comparingLong(Point::at).reversed());
        DateTimeFormatter label = type.equals("1month") ? DAY_MONTH : HOUR_MINUTE;
        JSONArray rows = new JSONArray();
        for (Point p : points)
            rows.put(new JSONObject().put("Bid", plain(p.rate())).put("Time", label.format(localTime(p.at()))));
        return ok.put("LastUpdateDate", DATE_TIME.format(localTime(points.get(0).at())))
                .put("SpotBullionGraphA", rows);
    }

    /** Cities dealing the product, each with its companies, in data-file order. */
    private JSONArray productWiseParty(String productName) throws JSONException, Refusal {
        Map<String, JSONArray> byCity = new LinkedHashMap<>();
        for (JSONObject c : objects(data, "companies")) {
            for (JSONObject p : objects(c, "products")) {
                if (p.getString("ProductName").equalsIgnoreCase(productName)) {
                    JSONObject company = new JSONObject().put("CompanyName", c.getString("name"));
                    byCity.computeIfAbsent(c.getString("city"), k -> new JSONArray()).put(company);
                    break;
                }
            }
        }
        if (byCity.isEmpty())
            throw new Refusal("Unknown product: " + productName);
        JSONArray cities = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byCity.entrySet())
            cities.put(new JSONObject().put("City", e.getKey()).put("Company1", e.getValue()));
        return cities;
    }

    /** Re-reads the data file when its modification time changed and records every scrip's rate. */
    private void reloadIfChanged() throws IOException, JSONException {
        FileTime time = Files.getLastModifiedTime(dataFile);
        if (time.equals(loadedTime))
            return;
        JSONObject fresh = new JSONObject(Files.readString(dataFile));
        long now = System.currentTimeMillis();
        data = fresh;
        loadedTime = time;
        for (JSONObject s : scrips()) {
            String name = s.getString("name");
            List<Point> points = history.get(name);
            if (points == null) {
                points = new ArrayList<>();
                history.put(name, points);
                for (JSONObject h : objects(s, "history"))
                    points.add(new Point(now - h.getLong("minutesAgo") * 60_000, number(h, "rate")));
                points.sort(Comparator.comparingLong(Point::at));
            }
            points.add(new Point(now, number(s, "rate")));
        }
    }

    private List<JSONObject> scrips() throws JSONException {
        List<JSONObject> all = objects(data, "liveRates");
        all.addAll(objects(data, "firstTargets"));
        return all;
    }

    private JSONObject company(String name) throws JSONException, Refusal {
        for (JSONObject c : objects(data, "companies"))
            if (c.getString("name").equalsIgnoreCase(name))
                return c;
        throw new Refusal("Unknown company: " + name);
    }

    private JSONObject product(String id) throws JSONException, Refusal {
        for (JSONObject c : objects(data, "companies"))
            for (JSONObject p : objects(c, "products"))
                if (p.getString("ProductId").equals(id))
                    return p;
        throw new Refusal("Unknown product id: " + id);
    }

    /** "2" up, "1" down, "0" same or first time, against the rate last served for this row. */
    private String flag(String row, BigDecimal rate) {
        BigDecimal previous = served.put(row, rate);
        if (previous == null || previous.compareTo(rate) == 0)
            return "0";
        return rate.compareTo(previous) > 0 ? "2" : "1";
    }

    private void store(String call, Map<String, String> form) {
        stored.computeIfAbsent(call, k -> new ArrayList<>()).add(new LinkedHashMap<>(form));
    }

    private static String require(Map<String, String> form, String field) throws Refusal {
        String value = form.get(field);
        if (value == null || value.trim().isEmpty())
            throw new Refusal(field + " is required");
        return value.trim();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static List<JSONObject> objects(JSONObject parent, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = parent.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.getJSONObject(i));
        return list;
    }

    private static List<String> strings(JSONObject parent, String key) throws JSONException {
        List<String> list = new ArrayList<>();
        JSONArray array = parent.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.getString(i));
        return list;
    }

    private static BigDecimal number(JSONObject o, String key) throws JSONException {
        return new BigDecimal(o.get(key).toString());
    }

    /** 61250 stays "61250", 2035.40 becomes "2035.4". */
    private static String plain(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static LocalDateTime localTime(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static String imageUrl(String host, String image) {
        return "http://" + host + "/images/" + image + ".png";
    }

    private static String failure(String message) {
        try {
            return new JSONObject().put("Status", "0").put("Message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 PNG in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() * 0x9E3779B1) >>> 8;
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 48; x++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
