/*
 * Serves the app's HTTP and HTTPS calls from memory: JSON inserts, AMF user operations and form
 * posts. start() makes one instance per JVM, and down() stops listening but keeps the data.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.ArrayType;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.util.io.Serializer;
import weborb.v3types.AckMessage;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;
import weborb.v3types.V3Message;

/**
 * Stand-in for the servers that the app calls and that can't be had here, keeping its data in
 * memory:
 * - the Backendless service (api.backendless.com): REST inserts POST /v1/data/&lt;Table&gt;, and the
 *   user service that the SDK calls with AMF at POST /v1/binary (login, logout, restorePassword,
 *   update), read and written with the SDK's own weborb classes;
 * - the app's PHP endpoints: register.php and confirm.php (www.appserver.example/api), which make
 *   and check a one-time code per phone, and servicesN.php (www.appserver.example/api,
 *   www.service-portal.example/app, www.webhost.example/water), which record a service call.
 * HTTPS on port 443 with the key pair that the build makes (system property standin.keystore), and
 * plain HTTP on port 80 for Config's http addresses. The build's hosts file points those names here.
 */
public class StandInServers {

    /** One store per data table, rows in insert order. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** The one-time code that register.php made for each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Each servicesN.php call: its path, then its form fields. */
    public final List<Map<String, String>> serviceCalls = new CopyOnWriteArrayList<>();

    private static StandInServers running;
    private final SecureRandom random = new SecureRandom();
    private HttpsServer https;
    private HttpServer http;

    /** Starts the one stand-in of this JVM, or returns it when it runs already. */
    public static synchronized StandInServers start() throws Exception {
        if (running == null) {
            running = new StandInServers();
        }
        running.up();
        return running;
    }

    /** Stops listening, keeping the data, as a server that is down; start() brings it back. */
    public synchronized void down() {
        if (https != null) {
            https.stop(0);
            http.stop(0);
            https = null;
        }
    }

    private synchronized void up() throws Exception {
        if (https != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/v1/data/", new Handler() {
                String answer(HttpExchange exchange, byte[] body) throws Exception {
                    return insert(exchange.getRequestURI().getPath().substring("/v1/data/".length()), body);
                }
            });
            server.createContext("/v1/binary", this::userService);
            server.createContext("/api/register.php", new Handler() {
                String answer(HttpExchange exchange, byte[] body) {
                    return register(form(body));
                }
            });
            server.createContext("/api/confirm.php", new Handler() {
                String answer(HttpExchange exchange, byte[] body) throws Refused {
                    return confirm(form(body));
                }
            });
            Handler service = new Handler() {
                String answer(HttpExchange exchange, byte[] body) {
                    Map<String, String> call = new LinkedHashMap<>();
                    call.put("path", exchange.getRequestURI().getPath());
                    call.putAll(form(body));
                    serviceCalls.add(call);
                    return "success";
                }
            };
            for (String path : new String[]{"/api/services1.php", "/app/services2.php", "/water/services3.php", "/app/services4.php"}) {
                server.createContext(path, service);
            }
            server.start();
        }
    }

    /** A refusal: an HTTP status for the PHP and REST handlers, a fault code for the user service. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers a request with 200 and the text that answer() returns, or a refusal's status. */
    abstract static class Handler implements HttpHandler {
        abstract String answer(HttpExchange exchange, byte[] body) throws Exception;

        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            String text;
            try {
                text = answer(exchange, read(exchange.getRequestBody()));
            } catch (Refused refused) {
                status = refused.code;
                text = refused.getMessage();
            } catch (Exception e) {
                status = 500;
                text = String.valueOf(e);
            }
            send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return fields;
    }

    /** Stores a JSON object in its table with a new objectId; a Users email must be new. */
    public String insert(String table, byte[] body) throws Refused, JSONException {
        JSONObject object = new JSONObject(new String(body, StandardCharsets.UTF_8));
        Map<String, Object> row = new LinkedHashMap<>();
        for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, object.get(key));
        }
        List<Map<String, Object>> rows = tables.computeIfAbsent(table, name -> new CopyOnWriteArrayList<>());
        synchronized (rows) {
            if (table.equals("Users") && user("email", row.get("email")) != null) {
                throw new Refused(400, "{\"code\":3033,\"message\":\"User already exists.\"}");
            }
            row.put("objectId", UUID.randomUUID().toString().toUpperCase());
            row.put("created", System.currentTimeMillis());
            rows.add(row);
        }
        return new JSONObject(row).toString();
    }

    Map<String, Object> user(String property, Object value) {
        for (Map<String, Object> row : tables.getOrDefault("Users", new ArrayList<Map<String, Object>>())) {
            if (value != null && value.equals(row.get(property))) {
                return row;
            }
        }
        return null;
    }

    /** Makes the phone's one-time code and prints it, as the SMS would bring it. */
    String register(Map<String, String> fields) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(fields.get("phone"), code);
        System.out.println("register.php: one-time code for " + fields.get("user_name") + " (" + fields.get("phone") + "): " + code);
        return "success";
    }

    String confirm(Map<String, String> fields) throws Refused {
        String code = codes.get(fields.get("phone"));
        if (code == null || !code.equals(fields.get("otp"))) {
            throw new Refused(400, "Wrong code");
        }
        codes.remove(fields.get("phone"));
        return "success";
    }

    /** The SDK's user service: one AMF request message in, one acknowledgement or error out. */
    void userService(HttpExchange exchange) throws IOException {
        try {
            Message request = new MessageDataReader().readMessage(exchange.getRequestBody());
            ReqMessage call = (ReqMessage) ((IAdaptingType) ((Object[]) request.getRequestBodyData())[0]).defaultAdapt();
            List<?> args = (List<?>) ((List<?>) plain(call.body.body)).get(0);
            V3Message reply;
            try {
                reply = new AckMessage(call.messageId, call.clientId, userOperation(call.operation, args), new Hashtable());
            } catch (Refused refused) {
                ErrMessage error = new ErrMessage();
                error.correlationId = call.messageId;
                error.clientId = call.clientId;
                error.faultCode = String.valueOf(refused.code);
                error.faultString = refused.getMessage();
                error.faultDetail = refused.getMessage();
                reply = error;
            }
            Message response = new Message(3.0f, new Header[0], new Body[]{new Body("/1/onResult", "null", -1, null)});
            response.setRequestBodyData(new Object[]{reply});
            exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
            send(exchange, 200, Serializer.toBytes(response, Serializer.AMF3));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** args: the application id, the version, then the operation's own arguments. */
    Object userOperation(String operation, List<?> args) throws Refused {
        if (operation.equals("login")) {
            Map<String, Object> user = user("email", args.get(2));
            if (user == null || !user.get("password").equals(args.get(3))) {
                throw new Refused(3003, "Invalid login or password.");
            }
            Map<String, Object> answer = withoutPassword(user);
            answer.put("user-token", UUID.randomUUID().toString().toUpperCase());
            return answer;
        } else if (operation.equals("logout")) {
            return null;
        } else if (operation.equals("restorePassword")) {
            // Only checks that the user exists and sends no mail, unlike Backendless, which emails
            // the user a way to reset the password.
            if (user("email", args.get(2)) == null) {
                throw new Refused(3020, "Unable to find user with the specified login.");
            }
            return null;
        } else if (operation.equals("update")) {
            Map<?, ?> properties = (Map<?, ?>) args.get(2);
            Map<String, Object> user = user("objectId", properties.get("objectId"));
            if (user == null) {
                throw new Refused(3018, "Unable to find user with the specified id.");
            }
            for (Map.Entry<?, ?> property : properties.entrySet()) {
                if (property.getValue() != null) {
                    user.put(String.valueOf(property.getKey()), property.getValue());
                }
            }
            return withoutPassword(user);
        }
        throw new Refused(5000, "Unknown operation " + operation);
    }

    static Map<String, Object> withoutPassword(Map<String, Object> user) {
        Map<String, Object> copy = new HashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** Turns the weborb types that the reader makes into plain maps, lists and values. */
    static Object plain(Object value) {
        if (value instanceof NamedObject) {
            return plain(((NamedObject) value).getTypedObject());
        } else if (value instanceof AnonymousObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Object entry : ((AnonymousObject) value).getProperties().entrySet()) {
                Map.Entry<?, ?> property = (Map.Entry<?, ?>) entry;
                map.put(String.valueOf(property.getKey()), plain(property.getValue()));
            }
            return map;
        } else if (value instanceof ArrayType) {
            return plain(((ArrayType) value).getArray());
        } else if (value instanceof IAdaptingType) {
            return ((IAdaptingType) value).defaultAdapt();
        } else if (value != null && value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(plain(Array.get(value, i)));
            }
            return list;
        }
        return value;
    }
}
