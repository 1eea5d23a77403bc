import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTPS server (the JDK's
 * com.sun.net.httpserver) for the routes the app's code writes in plain text, working on its own
 * data files (data/) and on what the app sends; anything else is 404. Tours, seats and room prices,
 * sectors, guest communications and the named collections are read from data/ at start; temp
 * forms, orders, bookings, job applications and uploaded files are kept in memory while it runs.
 *
 * Payment is billing and is not rebuilt: an order stays unpaid (status NEW) and the payment page
 * takes no payment. Only POST /test/charge/{order_id}, which no app code calls, marks an order
 * paid (CHARGED): it is there for a test's own call.
 *
 * Usage: java -cp gson.jar:classes StubServer DATA_DIR KEYSTORE.p12 STOREPASS PORT [PIDFILE]
 */
public class StubServer {

    private static final int ADVANCE_PER_TRAVELLER = 2000;

    private final Path data;
    private final Map<String, JsonObject> tours = new LinkedHashMap<>();
    private final Map<String, JsonElement> collections = new HashMap<>();
    private final JsonArray communications;
    private final Map<String, Integer> booked = new HashMap<>();
    private final Map<Integer, JsonObject> tempForms = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> bookings = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray applications = new JsonArray();
    private int lastNumber = 1000;

    StubServer(Path data) throws IOException {
        this.data = data;
        for (JsonElement tour : read("tours.json").getAsJsonArray()) {
            tours.put(tour.getAsJsonObject().get("tourCode").getAsString(), tour.getAsJsonObject());
        }
        communications = read("communications.json").getAsJsonArray();
        try (var listing = Files.list(data.resolve("collections"))) {
            for (Path file : (Iterable<Path>) listing::iterator) {
                collections.put(file.getFileName().toString().replace(".json", ""), read("collections/" + file.getFileName()));
            }
        }
        try (var listing = Files.list(data.resolve("files"))) {
            for (Path file : (Iterable<Path>) listing::iterator) {
                files.put(file.getFileName().toString(), Files.readAllBytes(file));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, args[2].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        StubServer stub = new StubServer(Path.of(args[0]));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[3])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        if (args.length > 4) {
            Files.writeString(Path.of(args[4]), ProcessHandle.current().pid() + "\n");
        }
        System.out.println("stub server on https://127.0.0.1:" + args[3]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Reply reply;
            try {
                synchronized (this) {
                    reply = route(exchange.getRequestMethod(), path, body, exchange);
                }
            } catch (RuntimeException e) {
                reply = json(400, message("bad request: " + e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        }
    }

    private Reply route(String method, String path, byte[] body, HttpExchange exchange) throws IOException {
        String site = "https://" + exchange.getRequestHeaders().getFirst("Host");
        String[] part = path.split("/");
        boolean post = method.equals("POST");
        if (post && path.equals("/route/newBookingForm/checkTourSeatAvialability")) {
            return checkSeats(object(body));
        } else if (path.startsWith("/route/rsData/getRoomTypeForCostEstimation2/") && part.length == 6) {
            return roomTypes(part[4], part[5]);
        } else if (post && path.equals("/route/newBookingForm/saveTempForm")) {
            return saveTempForm(object(body));
        } else if (post && path.equals("/route/onlineAdvanceBooking/makeOnlinePayment")) {
            return makeOrder(object(body), site);
        } else if (path.startsWith("/route/onlineAdvanceBooking/pay/") && part.length == 5) {
            return paymentPage(part[4], site);
        } else if (post && path.equals("/route/onlineAdvanceBooking/statusOnlinePayment")) {
            return orderStatus(object(body).get("order_id").getAsString());
        } else if (post && path.equals("/route/newBookingForm/makePayment")) {
            return makePayment(object(body));
        } else if (post && path.startsWith("/test/charge/") && part.length == 4) {
            return charge(part[3]);
        } else if (path.equals("/route/webHeaderMenu/") || path.equals("/route/webHeaderMenu")) {
            return sectors();
        } else if (path.startsWith("/route/rsData/getGuestDataWithTcdAndForm/") && part.length == 6) {
            return communications(part[4], part[5]);
        } else if (post && path.equals("/route/careerApplicationLists/add")) {
            return addApplication(object(body));
        } else if (post && (path.equals("/route/upload/aws/") || path.equals("/route/upload/aws"))) {
            return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body, site);
        } else if (path.startsWith("/route/rsData/view_schema_wrapper_collection_data/") && part.length == 5
                && collections.containsKey(part[4])) {
            return json(200, collections.get(part[4]));
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            return new Reply(200, "application/octet-stream", files.get(path.substring(7)));
        }
        return json(404, message("no such route: " + method + " " + path));
    }

    // ---- online booking and payment ----

    private int freeSeats(String tourCode) {
        JsonObject tour = tours.get(tourCode);
        return tour == null ? 0 : tour.get("seats").getAsInt() - booked.getOrDefault(tourCode, 0);
    }

    private Reply checkSeats(JsonObject request) {
        String tourCode = text(request, "tourCode");
        if (tourCode.isEmpty()) {
            return json(400, message("tourCode is required"));
        }
        int pax = Integer.parseInt(text(request, "noOfPax").isEmpty() ? "0" : text(request, "noOfPax"));
        JsonObject reply = new JsonObject();
        reply.addProperty("seatsAvailable", String.valueOf(pax > 0 && pax <= freeSeats(tourCode)));
        reply.addProperty("availableSeats", freeSeats(tourCode));
        return json(200, reply);
    }

    /** Each room type's price for the travellers in "pax+adult+child+infant"; [] when they don't fit. */
    private Reply roomTypes(String tourCode, String travellers) {
        String[] count = travellers.split("\\+");
        int pax = Integer.parseInt(count[0]);
        int adult = Integer.parseInt(count[1]), child = Integer.parseInt(count[2]), infant = Integer.parseInt(count[3]);
        JsonArray rooms = new JsonArray();
        if (tours.containsKey(tourCode) && pax == adult + child + infant && pax > 0 && pax <= freeSeats(tourCode)) {
            for (JsonElement element : tours.get(tourCode).getAsJsonArray("rooms")) {
                JsonObject room = element.getAsJsonObject();
                JsonObject roomType = new JsonObject();
                roomType.add("F_ROOMTYP", room.get("F_ROOMTYP"));
                roomType.add("F_ROOMDESC", room.get("F_ROOMDESC"));
                JsonObject details = new JsonObject();
                details.addProperty("price", adult * room.get("adult").getAsInt()
                        + child * room.get("child").getAsInt() + infant * room.get("infant").getAsInt());
                roomType.add("details", details);
                rooms.add(roomType);
            }
        }
        return json(200, rooms);
    }

    private Reply saveTempForm(JsonObject form) {
        String tourCode = text(form, "tourCode");
        int pax = form.get("noOfPax").getAsInt();
        String problem = null;
        if (!tours.containsKey(tourCode)) {
            problem = "no such tour: " + tourCode;
        } else if (text(form, "firstName").isEmpty() || text(form, "lastName").isEmpty() || text(form, "mobileNo").isEmpty()) {
            problem = "name and mobile number are required";
        } else if (!roomCodes(tourCode).contains(text(form, "roomType"))) {
            problem = "choose one of the tour's room types " + roomCodes(tourCode);
        } else if (pax != form.get("adult").getAsInt() + form.get("child").getAsInt() + form.get("infant").getAsInt()) {
            problem = "noOfPax is not adult + child + infant";
        } else if (pax < 1 || pax > freeSeats(tourCode)) {
            problem = "seats available: " + freeSeats(tourCode);
        }
        if (problem != null) {
            return json(400, message(problem));
        }
        JsonObject saved = form.deepCopy();
        saved.addProperty("tempFormNo", ++lastNumber);
        tempForms.put(lastNumber, saved);
        JsonObject reply = message("Form saved");
        reply.add("data", saved);
        return json(200, reply);
    }

    private TreeSet<String> roomCodes(String tourCode) {
        TreeSet<String> codes = new TreeSet<>();
        for (JsonElement room : tours.get(tourCode).getAsJsonArray("rooms")) {
            codes.add(room.getAsJsonObject().get("F_ROOMTYP").getAsString());
        }
        return codes;
    }

    /** The order of an advance payment of 2000 per traveller for a saved temp form. */
    private Reply makeOrder(JsonObject request, String site) {
        JsonObject form = tempForms.get(request.getAsJsonObject("saveTempForm").get("tempFormNo").getAsInt());
        if (form == null) {
            return json(400, error("TEMP_FORM_NOT_FOUND", "save the booking form first"));
        }
        int amount = ADVANCE_PER_TRAVELLER * form.get("noOfPax").getAsInt();
        if (request.get("amount").getAsInt() != amount) {
            return json(400, error("INVALID_AMOUNT", "the advance for " + form.get("noOfPax") + " travellers is " + amount));
        }
        String orderId = "ORD" + (++lastNumber);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("status", "NEW");
        order.addProperty("amount", amount);
        order.add("bookingData", request.deepCopy());
        orders.put(orderId, order);

        JsonObject links = new JsonObject();
        links.addProperty("web", site + "/route/onlineAdvanceBooking/pay/" + orderId);
        links.addProperty("mobile", site + "/route/onlineAdvanceBooking/pay/" + orderId);
        JsonObject orderResponse = new JsonObject();
        orderResponse.addProperty("status", "CREATED");
        orderResponse.addProperty("order_id", orderId);
        orderResponse.addProperty("amount", amount);
        orderResponse.add("payment_links", links);
        JsonObject reply = new JsonObject();
        reply.add("data", new JsonObject());
        reply.getAsJsonObject("data").add("orderResponse", orderResponse);
        return json(200, reply);
    }

    /** The gateway's page, which takes no payment: its link returns to the app with the status. */
    private Reply paymentPage(String orderId, String site) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return json(404, message("no such order: " + orderId));
        }
        String back = site + "/route/onlineAdvanceBooking/paymentResponse?order_id=" + orderId
                + "&status=" + order.get("status").getAsString();
        String page = "<html><body><h3>Order " + orderId + "</h3><p>Advance: Rs " + order.get("amount")
                + "</p><p>This stand-in takes no payment; the order stays unpaid.</p>"
                + "<a href=\"" + back + "\">Return to the merchant</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Reply orderStatus(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return json(404, message("no such order: " + orderId));
        }
        JsonObject status = new JsonObject();
        status.addProperty("order_id", orderId);
        status.add("status", order.get("status"));
        status.add("amount", order.get("amount"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.add("orderStatus", status);
        data.add("bookingData", order.get("bookingData"));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return json(200, reply);
    }

    /** For a test's own call only: no app code calls it. */
    private Reply charge(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return json(404, message("no such order: " + orderId));
        }
        order.addProperty("status", "CHARGED");
        return json(200, order);
    }

    /** The final booking of a paid order: takes its seats and gives the guest an internet pass. */
    private Reply makePayment(JsonObject finalForm) {
        String orderId = finalForm.getAsJsonObject("onlineBookingData").get("order_id").getAsString();
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return json(404, message("no such order: " + orderId));
        } else if (!order.get("status").getAsString().equals("CHARGED")) {
            return json(402, message("order " + orderId + " is not paid"));
        } else if (bookings.containsKey(orderId)) {
            return json(409, message("order " + orderId + " is already booked"));
        }
        String tourCode = text(finalForm, "tourCode");
        int pax = finalForm.get("noOfPax").getAsInt();
        if (pax > freeSeats(tourCode)) {
            return json(409, message("seats available: " + freeSeats(tourCode)));
        }
        booked.merge(tourCode, pax, Integer::sum);
        JsonObject booking = finalForm.deepCopy();
        booking.addProperty("bookingDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")));
        booking.addProperty("interNetPass", Long.toString(Math.abs((orderId + System.nanoTime()).hashCode()), 36).toUpperCase());
        booking.getAsJsonObject("payment").add("advanceAmount", order.get("amount"));
        bookings.put(orderId, booking);
        JsonObject reply = message("Your booking is confirmed");
        reply.add("data", booking);
        return json(200, reply);
    }

    // ---- other areas' routes ----

    /** The group-tour sectors, by zone (I international, D domestic), from the tours. */
    private Reply sectors() {
        Map<String, TreeSet<String>> byZone = new LinkedHashMap<>();
        for (JsonObject tour : tours.values()) {
            byZone.computeIfAbsent(tour.get("zone").getAsString(), zone -> new TreeSet<>()).add(tour.get("country").getAsString());
        }
        JsonArray git = new JsonArray();
        byZone.forEach((zone, countries) -> {
            JsonObject sector = new JsonObject();
            sector.addProperty("_id", zone);
            sector.add("COUNTRY", new Gson().toJsonTree(countries));
            git.add(sector);
        });
        JsonObject reply = new JsonObject();
        reply.add("GIT", git);
        return json(200, reply);
    }

    private Reply communications(String tourCode, String form) {
        JsonArray found = new JsonArray();
        for (JsonElement element : communications) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "tourCode").equals(tourCode) && text(item, "form").equals(form)) {
                found.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("communication", found);
        return json(200, reply);
    }

    private Reply addApplication(JsonObject application) {
        if (text(application, "firstname").isEmpty() || text(application, "mobileNo").isEmpty()) {
            return json(400, message("name and mobile number are required"));
        }
        JsonObject saved = application.deepCopy();
        saved.addProperty("_id", ++lastNumber);
        applications.add(saved);
        JsonObject reply = message("Application saved");
        reply.addProperty("success", "true");
        reply.add("data", saved);
        return json(200, reply);
    }

    /** A multipart upload: the file part is stored under the "path" part's folder; replies its url. */
    private Reply upload(String contentType, byte[] body, String site) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split.
        String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("\r?\n?--" + java.util.regex.Pattern.quote(boundary));
        String folder = "uploads", fileName = null;
        byte[] content = null;
        for (String part : parts) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (headers.contains("filename=\"")) {
                fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^\\w.-]", "_");
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (headers.contains("name=\"path\"")) {
                folder = value.trim();
            }
        }
        if (content == null) {
            return json(400, message("no file part"));
        }
        String key = folder + "/" + (++lastNumber) + "_" + fileName;
        files.put(key, content);
        JsonObject reply = new JsonObject();
        reply.addProperty("url", site + "/files/" + key);
        return json(200, reply);
    }

    // ---- helpers ----

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name)));
    }

    private static JsonObject object(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    private static JsonObject error(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_message", text);
        JsonObject object = new JsonObject();
        object.add("error", error);
        return object;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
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
}
