/*
 * Stand-in server for the outside services the app talks to (the ticket service, its pay pages, the
 * app's own servers), run by the tests and by the start command: an HTTP server on loopback, to which
 * the "professional.server" setting points every host. It keeps its state in memory and computes every reply from the request
 * and that state; its data files are in stubs/data (paths relative to the project root, the working
 * directory of the tests and of the start command).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

    /** Answers one path, from the request and the in-memory state. */
    interface Handler {
        Reply handle(Request request);
    }

    /** A request: its parameters (query and form merged), its session and its headers. */
    static final class Request {
        final Map<String, String> params;
        /** The client's session id (the JSESSIONID cookie; a new one is handed out when it has none). */
        final String session;
        final Headers headers;

        Request(Map<String, String> params, String session, Headers headers) {
            this.params = params;
            this.session = session;
            this.headers = headers;
        }
    }

    static final class Reply {
        final String contentType;
        final byte[] body;

        Reply(String contentType, String body) {
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final int port;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private final AtomicLong sessions = new AtomicLong();
    private final Set<String> emptyPaths = ConcurrentHashMap.newKeySet();
    private final AdminServer adminServer;
    private final PayService payService;
    private final OrderCentreService orderCentre;

    /**
     * @param port the port to listen on, 0 for any free one
     */
    public StandInServer(int port) throws IOException {
        this.port = port;
        Timetable timetable = new Timetable(new File("stubs/data"));
        Accounts accounts = new Accounts(new File("stubs/data/accounts.txt"));
        AppServer appServer = new AppServer(this);
        new TicketService(timetable).addRoutes(this);
        new LoginService(accounts, appServer).addRoutes(this);
        adminServer = new AdminServer(this, new File("stubs/data/bulletins.json"));
        new RecommendService(this, appServer, new File("stubs/data/recommends.json"));
        new PassengerService(accounts).addRoutes(this);
        Orders orders = new Orders();
        new BookingService(timetable, accounts, orders).addRoutes(this);
        AgentOrders agentOrders = new AgentOrders(timetable);
        agentOrders.addActions(appServer);
        payService = new PayService(accounts, orders, new PayGateways(this));
        payService.addRoutes(this);
        new AgentPay(agentOrders, new File("stubs/data/pay.json")).addActions(appServer);
        orderCentre = new OrderCentreService(timetable, accounts, orders, agentOrders);
        orderCentre.addRoutes(this, appServer);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** @return the admin server's stand-in (bulletins) */
    public AdminServer getAdminServer() {
        return adminServer;
    }

    /** @return the ticket service's pay steps */
    public PayService getPayService() {
        return payService;
    }

    /** @return the order centres' stand-in (a test pays orders through it) */
    public OrderCentreService getOrderCentre() {
        return orderCentre;
    }

    /** A test's own call: from now on the path answers with an empty body, as a failing host may. */
    public void answerEmpty(String path) {
        emptyPaths.add(path);
    }

    /** @return the port the server listens on */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** @return the value for the "professional.server" setting, e.g. http://127.0.0.1:8080 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Handler handler = routes.get(exchange.getRequestURI().getPath());
        String session = session(exchange);
        if (emptyPaths.contains(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        Reply reply;
        try {
            reply = handler == null ? null
                    : handler.handle(new Request(params(exchange), session, exchange.getRequestHeaders()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(200, reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** @return the JSESSIONID cookie of the request; without one, a new id set on the reply */
    private String session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("JSESSIONID")) {
                        return pair[1];
                    }
                }
            }
        }
        String session = Long.toHexString(sessions.incrementAndGet()) + Long.toHexString(System.nanoTime());
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        return session;
    }

    /** @return the parameters of the query string and of a form body, each value decoded until stable */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        addForm(params, new String(body.toByteArray(), StandardCharsets.UTF_8));
        return params;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Values may come URL-encoded once or twice: decodes until nothing changes. */
    private static String decode(String value) {
        String decoded = value;
        do {
            value = decoded;
            try {
                decoded = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                return value;
            }
        } while (!decoded.equals(value));
        return decoded;
    }

    static Reply json(Object value) {
        return new Reply("application/json;charset=utf-8", JSON.toJSONString(value,
                SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNonStringKeyAsString));
    }

    static Reply text(String contentType, String text) {
        return new Reply(contentType, text);
    }
}
