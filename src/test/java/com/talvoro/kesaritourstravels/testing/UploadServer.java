/*
 * Brings up a real HTTPS server on a free loopback port and points Constants.imageFileUploadPath
 * at it, so the app's upload code sends its multipart request over the network into this process.
 * The handler stores the latest request's Content-Type and body in volatile fields. The test reads
 * them through part and disposition after await has run the main looper until its condition holds.
 * Use the server in try-with-resources so that close stops it; nothing here puts the upload path
 * back.
 */
package com.talvoro.kesaritourstravels.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talvoro.kesaritourstravels.utils.Constants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The file upload endpoint a test plays: Constants.imageFileUploadPath (a hidden route) is pointed
 * at this local https server, which keeps the multipart body it receives and answers with the
 * test's reply. It serves with stubs/server's key, which the tests' truststore trusts.
 */
public class UploadServer implements AutoCloseable {

    private final HttpsServer server;
    private final String reply;
    /**
     * Read as ISO-8859-1 so that each byte maps to exactly one char and file bytes survive the
     * String unchanged.
     */
    public volatile String body;
    public volatile String contentType;

    public UploadServer(String reply) throws IOException {
        this.reply = reply;
        // Port 0 lets the system choose a free port; backlog 0 takes the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the build gives the key store and the truststore one password
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream("target/server/server.p12")) {
            KeyStore key = KeyStore.getInstance("PKCS12");
            key.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(key, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            // Default trust managers and random source; clients are not asked for certificates.
            tls.init(keys.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // One handler serves every path. contentType is written before body, so a test that waits
        // for body to be non-null also sees the matching type; each new request overwrites both.
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            byte[] answer = this.reply.getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the reply is sent with a Content-Length.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // getAddress gives the port the system chose; any path under it reaches the single
        // handler.
        Constants.imageFileUploadPath = "https://localhost:" + server.getAddress().getPort() + "/route/";
    }

    /** The text of the multipart part called name, or null. */
    public String part(String name) {
        // Takes everything after "boundary="; the 9 is the length of that text. Example:
        // "multipart/form-data; boundary=XyZ" gives XyZ.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        // Splitting on "--" plus the boundary gives the preamble, each part and the closing "--"
        // tail; the first piece that names name is used.
        for (String part : body.split("--" + boundary)) {
            if (part.contains("name=\"" + name + "\"")) {
                // The content starts after the blank line that ends the part's headers, and the
                // CRLF before the next delimiter is dropped. Example: a part that reads CRLF, the
                // disposition line with name="a", CRLF, CRLF, hi, CRLF gives hi.
                return part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2);
            }
        }
        return null;
    }

    /** The disposition line of the part called name (it names the file sent), or null. */
    public String disposition(String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        // Runs from the start of the line holding the first name="…" match to the next CRLF, so
        // the whole Content-Disposition line, filename included, is returned.
        return at < 0 ? null : body.substring(body.lastIndexOf("\r\n", at) + 2, body.indexOf("\r\n", at));
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        // The condition is tested before the deadline, so one that already holds returns after a
        // single idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
