/*
 * Stand-in for the GM platform's servers (*.gameportal.example; a game's server, not rebuilt:
 * see README.md). An HTTP server on 127.0.0.1 that serves the paths of GMAPI's URLs, reached
 * through the JVM's HTTP proxy setting so that those URLs stay as written. It reads each request's
 * Hash with the API's key, answers its cmd from what it keeps in memory (accounts, balances,
 * items, orders, the log) and answers {code, msg, data} with the platform's error codes.
 */
package example.gameportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlatformServer {
    // The keys that GMAPI encrypts each API's requests with.
    private static final String LOGIN_KEY = "RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMwJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RUM4QkM2NURERjg0QTYwRDJBNTZEOUJBODUwNjVDNzA=";
    private static final String USER_KEY = "RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDMzQUE1REYwNEY2MkM1MTExQUI2QTBDNDYxOTkzMkE=";
    private static final String PAY_KEY = "RGF0ZT0yMDE2LzEwLzE4IDE2OjM5OjMxJkNvcHlyaWdodD1AIDIwMTYgdWRmdW4uY29tIEdN5Zyo57ea6YGK5oiy5bmz5Y+wJkdBTUVOQU1FPeWKjemdiOS/ruecnyZTaWduYXR1cmU9RDE1RjA0QzI5OTREMkNCRjQ3RjRFRjVERjQ3QTJGMDE=";

    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(0, "Success");
        MESSAGES.put(3, "Parameter Error");
        MESSAGES.put(6, "Verification failed");
        MESSAGES.put(11, "Package does not exist");
        MESSAGES.put(12, "Payment data validation failed");
        MESSAGES.put(15, "Repeat order");
        MESSAGES.put(16, "Insufficient balance");
        MESSAGES.put(28, "Order data error");
        MESSAGES.put(29, "User does not exist");
        MESSAGES.put(30, "User already exists");
        MESSAGES.put(32, "Wrong password");
        MESSAGES.put(33, "This account already been upgraded");
        MESSAGES.put(35, "Username null");
        MESSAGES.put(36, "Password null");
        MESSAGES.put(39, "This account has been linked to other FB account");
        MESSAGES.put(41, "This FB account has been linked to other account");
    }

    private static class Account {
        String uid;
        String userName = "";
        String pwd = "";
        String email = "";
        String fbId = "";
        String device = "";
        String usign;
        boolean up;
        int balance;
    }

    private static class Order {
        String sn;
        String cmd;
        String uid;
        String itemCode;
        String authCode = "";
        boolean done;
    }

    /** A failed request: the platform's error code. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code) {
            this.code = code;
        }
    }

    private final HttpServer server;
    private final int startBalance;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, String[]> items = new HashMap<String, String[]>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final List<String[]> log = new ArrayList<String[]>();
    private int nextUid = 10000001;
    private int nextOrder = 1;

    /** Starts the server on a free port of 127.0.0.1; each new account gets startBalance. */
    public PlatformServer(int startBalance) throws IOException {
        this.startBalance = startBalance;
        items.put("com.quadanor.ho3ks1_1", new String[] {"60 Gems", "30", "TWD"});
        items.put("com.quadanor.ho3ks1_2", new String[] {"300 Gems", "150", "TWD"});
        items.put("com.quadanor.ho3ks1_3", new String[] {"980 Gems", "490", "TWD"});
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/v1/LoginAPI.ashx", LOGIN_KEY);
        serve("/v1/RegisterAPI.ashx", LOGIN_KEY);
        serve("/v1/UserAPI.ashx", USER_KEY);
        serve("/v2/PayAPI.ashx", PAY_KEY);
        server.start();
    }

    /** Points the JVM's HTTP proxy at this server, so the platform's host names reach it. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the server and takes the proxy setting back. */
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The GMLog records received, as {tag, msg}. */
    public synchronized List<String[]> getLog() {
        return new ArrayList<String[]>(log);
    }

    private void serve(String path, final String key) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = parse(read(exchange.getRequestBody()));
                String hash = form.containsKey("Hash") ? URLDecoder.decode(form.get("Hash"), "UTF-8") : "";
                String answer = answer(decrypt(hash, key));
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    /** "a=1&b=2" as a map; a value keeps any '=' after the first. */
    private static Map<String, String> parse(String text) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    /** The request fields in the Hash, or null when it was not made with this key. */
    private static Map<String, String> decrypt(String hash, String key) {
        try {
            byte[] data = new byte[hash.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hash.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(digest, 16, 16));
            return parse(new String(cipher.doFinal(data), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized String answer(Map<String, String> request) {
        JSONObject json = new JSONObject();
        int code = 0;
        Object data = "";
        try {
            if (request == null) {
                throw new Refusal(6);
            }
            data = run(request);
        } catch (Refusal refusal) {
            code = refusal.code;
        } catch (JSONException | RuntimeException e) {
            code = 3;
        }
        try {
            json.put("code", code);
            json.put("msg", MESSAGES.get(code));
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private Object run(Map<String, String> q) throws Refusal, JSONException {
        String cmd = String.valueOf(q.get("cmd"));
        switch (cmd) {
            case "99":
                log.add(new String[] {q.get("tag"), q.get("msg")});
                return "";
            case "1": {
                Account account = find("userName", q.get("username"));
                if (account == null) {
                    throw new Refusal(29);
                }
                if (!account.pwd.equals(q.get("pwd"))) {
                    throw new Refusal(32);
                }
                return signIn(account);
            }
            case "2": {
                String userName = q.get("username");
                if (userName == null || userName.isEmpty()) {
                    throw new Refusal(35);
                }
                if (q.get("pwd") == null || q.get("pwd").isEmpty()) {
                    throw new Refusal(36);
                }
                if (find("userName", userName) != null) {
                    throw new Refusal(30);
                }
                Account account = create();
                account.userName = userName;
                account.pwd = q.get("pwd");
                account.up = true;
                return signIn(account);
            }
            case "3": {
                Account account = find("fbId", q.get("id"));
                if (account == null) {
                    account = create();
                    account.fbId = q.get("id");
                    account.email = q.get("email");
                    account.up = true;
                }
                return signIn(account);
            }
            case "4": {
                Account account = find("device", q.get("id"));
                if (account == null) {
                    account = create();
                    account.device = q.get("id");
                }
                return signIn(account);
            }
            case "12":
                return user(q).balance;
            case "5": {
                Account account = user(q);
                String[] item = item(q.get("itemcode"));
                int money = Integer.parseInt(item[1]);
                if (account.balance < money) {
                    throw new Refusal(16);
                }
                account.balance -= money;
                return paid(q.get("itemcode"));
            }
            case "6":
            case "10":
            case "15":
            case "17": {
                Order order = order(cmd, q);
                if (cmd.equals("6") || cmd.equals("17")) {
                    return order.sn;
                }
                if (cmd.equals("10")) {
                    return order.authCode;
                }
                String[] item = items.get(order.itemCode);
                return new JSONObject().put("ReferenceId", order.sn).put("CustomerId", order.uid)
                        .put("Description", item[0]).put("Amount", item[1]).put("CurrencyCode", item[2]);
            }
            case "7":
                return complete("6", q.get("ordersn"), q, true);
            case "11":
                for (Order order : orders.values()) {
                    if (order.cmd.equals("10") && order.authCode.equals(q.get("verifydata"))) {
                        return complete("10", order.sn, q, false);
                    }
                }
                throw new Refusal(28);
            case "16":
                return complete("15", q.get("ordersn"), q, false);
            case "18":
                return complete("17", q.get("ordersn"), q, true);
            case "20":
                return complete("17", q.get("ordersn"), q, false);
            case "13": {
                Account account = user(q);
                if (account.up) {
                    throw new Refusal(33);
                }
                if (find("userName", q.get("n_username")) != null) {
                    throw new Refusal(30);
                }
                account.userName = q.get("n_username");
                account.pwd = q.get("n_password");
                account.email = q.get("n_email");
                account.up = true;
                return signIn(account);
            }
            case "14": {
                Account account = user(q);
                if (!account.fbId.isEmpty()) {
                    throw new Refusal(39);
                }
                if (find("fbId", q.get("n_fbid")) != null) {
                    throw new Refusal(41);
                }
                account.fbId = q.get("n_fbid");
                account.email = q.get("n_email");
                return signIn(account);
            }
            default:
                throw new Refusal(3);
        }
    }

    /** The account whose userName, fbId or device is the value. */
    private Account find(String field, String value) {
        for (Account account : accounts.values()) {
            String have = field.equals("userName") ? account.userName
                    : field.equals("fbId") ? account.fbId : account.device;
            if (!have.isEmpty() && have.equals(value)) {
                return account;
            }
        }
        return null;
    }

    private Account create() {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.balance = startBalance;
        accounts.put(account.uid, account);
        return account;
    }

    /** A new login sign for the account, and the account as the SDK reads it. */
    private static JSONObject signIn(Account account) throws JSONException {
        account.usign = UUID.randomUUID().toString().replace("-", "");
        return new JSONObject().put("uid", account.uid).put("usign", account.usign)
                .put("isup", account.up ? "1" : "0");
    }

    private Account user(Map<String, String> q) throws Refusal {
        Account account = accounts.get(q.get("uid"));
        if (account == null) {
            throw new Refusal(29);
        }
        return account;
    }

    private String[] item(String code) throws Refusal {
        String[] item = items.get(code);
        if (item == null) {
            throw new Refusal(11);
        }
        return item;
    }

    private Order order(String cmd, Map<String, String> q) throws Refusal {
        user(q);
        item(q.get("itemcode"));
        Order order = new Order();
        order.sn = String.format("GM%08d", nextOrder++);
        order.cmd = cmd;
        order.uid = q.get("uid");
        order.itemCode = q.get("itemcode");
        if (cmd.equals("10")) {
            order.authCode = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        orders.put(order.sn, order);
        return order;
    }

    /**
     * Completes an order of step 1 cmd once: it must be the user's, for the item given (when the
     * request names one), and, where verify is set, come with the payment's verify data.
     */
    private JSONObject complete(String cmd, String sn, Map<String, String> q, boolean verify)
            throws Refusal, JSONException {
        Order order = orders.get(sn);
        String itemCode = q.get("itemcode");
        if (order == null || !order.cmd.equals(cmd) || !order.uid.equals(q.get("uid"))
                || (itemCode != null && !order.itemCode.equals(itemCode))) {
            throw new Refusal(28);
        }
        if (verify && (q.get("verifydata") == null || q.get("verifydata").isEmpty())) {
            throw new Refusal(12);
        }
        if (order.done) {
            throw new Refusal(15);
        }
        order.done = true;
        return paid(order.itemCode);
    }

    private JSONObject paid(String itemCode) throws JSONException {
        String[] item = items.get(itemCode);
        return new JSONObject().put("currency", item[2]).put("title", item[0])
                .put("itemcode", itemCode).put("money", Double.parseDouble(item[1]));
    }
}
