/*
 * Stand-in for the lock server, which can't be had: a small HTTP server on loopback that keeps
 * accounts, locks, sub-account authorisations and unlock records in memory and answers the app's
 * form posts with ResultBean JSON ({code, message, data}). The app's URLs stay as written: start()
 * points the JVM's proxy settings at this server, whichever host a URL names, and answers CONNECT
 * with TLS under a certificate made at start that the JVM is told to trust. It serves HTTPS only.
 */
package com.fq.bluetooth.stubs;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * start() makes the certificate and trust store once per JVM. Each server then binds a free
 * loopback port and takes over the proxy properties, so the server started last receives the
 * traffic. acceptLoop() hands each socket to its own thread running serve(), which reads requests
 * one after another on the same connection. A CONNECT turns that socket into a TLS server socket,
 * and serve() repeats over it; the decoded form then goes to handle(). handle() is synchronized,
 * so concurrent connections change one set of maps. It finds the caller from the id field and the
 * lock from macAddress before it looks at the path. The caller counts as owner when the lock's
 * ownerId is that id, and is allowed when the caller is the owner or is listed in the lock's
 * auths. Tests can read or seed accounts, locks and records directly, and addAccount() gives out
 * ids as 8 uppercase hex digits, counting up from 10000001. close() shuts the listener and every
 * accepted socket.
 */
public class LockServer implements Closeable {

    /** Made once a JVM, so a client that trusted it once trusts every later server. */
    private static SSLSocketFactory sTls;

    public static class Account {
        public String id, telephone, password, email, userName;
    }

    public static class Lock {
        public String macAddress, deviceName, deviceNo, deviceKey, ownerId, bindTime;
        /** Authorised account id to the time of authorisation. */
        public final Map<String, String> auths = new LinkedHashMap<>();
    }

    public static class Record {
        public String macAddress, userId, openTime;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Lock> locks = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();
    private int nextId = 0x10000001;

    private final ServerSocket serverSocket;
    private final List<Socket> connections = new ArrayList<>();
    private final Gson gson = new Gson();

    private LockServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "LockServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server with no data and points the JVM's HTTP and HTTPS proxies at it. */
    public static synchronized LockServer start() throws Exception {
        if (sTls == null) {
            HeldCertificate.Builder names = new HeldCertificate.Builder();
            for (String host : new String[]{"app.example", "api.example", "ble-service.example", "lock-cloud.example", "lockservice.example", "lock-service.example"}) {
                names.addSubjectAlternativeName(host);
            }
            HeldCertificate certificate = names.build();
            sTls = new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("lock-server", certificate.certificate());
            File file = File.createTempFile("lock-server", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        }
        LockServer server = new LockServer();
        String port = String.valueOf(server.serverSocket.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
            System.setProperty(scheme + ".nonProxyHosts", "");
        }
        return server;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        synchronized (connections) {
            for (Socket socket : connections) {
                socket.close();
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                synchronized (connections) {
                    connections.add(socket);
                }
                Thread thread = new Thread(() -> serve(socket), "LockServer connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine;
            while ((requestLine = readLine(in)) != null && !requestLine.isEmpty()) {
                String[] parts = requestLine.split(" ");
                int length = 0;
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                if (parts[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    SSLSocket tls = (SSLSocket) sTls.createSocket(s, s.getInetAddress().getHostAddress(), s.getPort(), false);
                    tls.setUseClientMode(false);
                    serve(tls);
                    return;
                }
                byte[] body = in.readNBytes(length);
                // Only requests that came through CONNECT and TLS are served; plain HTTP gets a 404.
                String reply = s instanceof SSLSocket ? handle(URI.create(parts[1]).getPath(), parseForm(new String(body, StandardCharsets.UTF_8))) : null;
                byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
                String head = (reply == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                        + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private String reply(int code, String message, Object data) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("message", message);
        bean.put("data", data);
        return gson.toJson(bean);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private Account byPhone(String telephone) {
        for (Account account : accounts.values()) {
            if (account.telephone.equals(telephone)) {
                return account;
            }
        }
        return null;
    }

    public Account addAccount(String telephone, String password, String email, String userName) {
        Account account = new Account();
        account.id = String.format("%08X", nextId++);
        account.telephone = telephone;
        account.password = password;
        account.email = email;
        account.userName = userName;
        accounts.put(account.id, account);
        return account;
    }

    private Map<String, Object> item(Lock lock, String flag) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("macAddress", lock.macAddress);
        item.put("deviceName", lock.deviceName);
        item.put("bindTime", lock.bindTime);
        item.put("deviceNo", lock.deviceNo);
        item.put("deviceKey", lock.deviceKey);
        item.put("userFlag", flag);
        return item;
    }

    /** Answers one form post, or null for a path the server does not have. */
    synchronized String handle(String path, Map<String, String> f) {
        String id = f.getOrDefault("id", "");
        Account user = accounts.get(id);
        Lock lock = locks.get(f.getOrDefault("macAddress", ""));
        boolean owner = lock != null && id.equals(lock.ownerId);
        boolean allowed = owner || lock != null && lock.auths.containsKey(id);
        switch (path) {
            case "/system/user/register": {
                if (byPhone(f.get("telephone")) != null) {
                    return reply(-1, "该手机号已注册", null);
                }
                addAccount(f.get("telephone"), f.get("password"), f.get("email"), "");
                return reply(200, "注册成功", null);
            }
            case "/system/user/login": {
                Account account = byPhone(f.get("telephone"));
                if (account == null || !account.password.equals(f.get("password"))) {
                    return reply(-1, "手机号或密码错误", null);
                }
                int bindCount = 0;
                for (Lock l : locks.values()) {
                    if (account.id.equals(l.ownerId)) {
                        bindCount++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", account.id);
                data.put("telephone", account.telephone);
                data.put("email", account.email);
                data.put("bindCount", bindCount);
                return reply(200, "登录成功", data);
            }
            case "/system/user/findPassword": {
                Account account = byPhone(f.get("telephone"));
                if (account == null || !account.email.equals(f.get("email"))) {
                    return reply(-1, "手机号与邮箱不匹配", null);
                }
                return reply(200, "密码已发送到您的邮箱", null);
            }
            case "/system/user/updatePassword": {
                if (user == null || !user.password.equals(f.get("password"))) {
                    return reply(-1, "原密码错误", null);
                }
                user.password = f.get("newPassword");
                return reply(200, "密码修改成功", null);
            }
            case "/system/device/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Lock l : locks.values()) {
                    if (id.equals(l.ownerId)) {
                        list.add(item(l, "1"));
                    } else if (l.auths.containsKey(id)) {
                        list.add(item(l, "2"));
                    }
                }
                return reply(200, "查询成功", list);
            }
            case "/system/user/getDeviceKey": {
                if (lock == null || lock.ownerId == null) {
                    return reply(404, "设备未绑定", null);
                }
                if (allowed) {
                    return reply(200, "查询成功", lock.deviceKey);
                }
                return reply(-500, "无访问权限", null);
            }
            case "/system/user/bindDevice": {
                if (user == null || lock != null && !owner) {
                    return reply(-500, "设备已被绑定", null);
                }
                lock = new Lock();
                lock.macAddress = f.get("macAddress");
                lock.deviceName = f.get("deviceName");
                lock.deviceNo = f.get("deviceNo");
                lock.deviceKey = f.get("deviceKey");
                lock.ownerId = id;
                lock.bindTime = now();
                locks.put(lock.macAddress, lock);
                return reply(200, "绑定成功", null);
            }
            case "/system/user/unbindDevice": {
                if (!owner) {
                    return reply(-500, "无访问权限", null);
                }
                locks.remove(lock.macAddress);
                return reply(200, "解绑成功", null);
            }
            case "/system/device/updateDeviceName": {
                if (!allowed) {
                    return reply(-500, "无访问权限", null);
                }
                lock.deviceName = f.get("deviceName");
                return reply(200, "修改成功", null);
            }
            case "/system/record/saveRecord": {
                if (!allowed) {
                    return reply(-500, "无访问权限", null);
                }
                Record record = new Record();
                record.macAddress = lock.macAddress;
                record.userId = id;
                record.openTime = now();
                records.add(record);
                return reply(200, "保存成功", null);
            }
            case "/system/record/findRecord": {
                if (!allowed) {
                    return reply(-500, "无访问权限", null);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Record record : records) {
                    if (record.macAddress.equals(lock.macAddress)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("openTime", record.openTime);
                        item.put("userName", record.userId.equals(lock.ownerId) ? "" : accounts.get(record.userId).userName);
                        list.add(item);
                    }
                }
                return reply(200, "查询成功", list);
            }
            case "/system/subuser/auth": {
                if (!owner) {
                    return reply(-500, "无访问权限", null);
                }
                Account sub = byPhone(f.get("telephone"));
                if (sub == null) {
                    sub = addAccount(f.get("telephone"), f.get("password"), "", f.get("userName"));
                }
                if (sub.id.equals(id) || lock.auths.containsKey(sub.id)) {
                    return reply(-1, "该账户已授权", null);
                }
                lock.auths.put(sub.id, now());
                return reply(200, "授权成功", null);
            }
            case "/system/subuser/list": {
                if (!owner) {
                    return reply(-500, "无访问权限", null);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> auth : lock.auths.entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("subId", auth.getKey());
                    item.put("userName", accounts.get(auth.getKey()).userName);
                    item.put("authTime", auth.getValue());
                    list.add(item);
                }
                return reply(200, "查询成功", list);
            }
            case "/system/subuser/cancelAuth": {
                if (!owner) {
                    return reply(-500, "无访问权限", null);
                }
                if (lock.auths.remove(f.get("subId")) == null) {
                    return reply(-1, "该账户未授权", null);
                }
                return reply(200, "已取消授权", null);
            }
            default:
                return null;
        }
    }
}
