package standin.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * TLS for the stand-in's CONNECT tunnels: its own CA, and certificates signed by it, all made with the JDK's
 * keytool in one folder (system property {@code standin.tls.dir}, else a temporary one): one for the https
 * hosts the app names, made at the start (keytool runs are slow on a loaded machine), and one for any other
 * tunnelled host on its first tunnel. Clients trust the CA through {@link #trustStore()}.
 */
final class Tls {
    private static final String PASS = "changeit";
    /** The https hosts of the app's code, and of the seed's images and videos. */
    private static final List<String> HOSTS = List.of("app.example", "api.example", "app.host.example", "app.registration.example",
            "app.server-one.example", "app.shop-api.example", "app.shop.example", "shop.example", "img.example", "video.example",
            "service.example", "api.service.example", "app.api-host.example", "app.tradedesk.example", "app.invite.example");
    private final File dir;
    private final Map<String, SSLContext> contexts = new HashMap<>();

    Tls() throws IOException {
        String d = System.getProperty("standin.tls.dir");
        dir = d != null ? new File(d) : java.nio.file.Files.createTempDirectory("standin-tls").toFile();
        dir.mkdirs();
        if (!new File(dir, "trust.p12").exists()) {
            keytool("-genkeypair", "-keystore", "ca.p12", "-alias", "ca", "-dname", "CN=standin-ca",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-ext", "bc:c");
            keytool("-exportcert", "-keystore", "ca.p12", "-alias", "ca", "-rfc", "-file", "ca.pem");
            keytool("-importcert", "-noprompt", "-keystore", "trust.p12", "-alias", "ca", "-file", "ca.pem");
        }
        SSLContext c = context("hosts", HOSTS);
        for (String host : HOSTS) {
            contexts.put(host, c);
        }
    }

    String trustStore() {
        return new File(dir, "trust.p12").getAbsolutePath();
    }

    SSLSocket serverSocket(Socket plain, String host) throws IOException {
        SSLSocket s = (SSLSocket) context(host).getSocketFactory().createSocket(plain, host, plain.getPort(), true);
        s.setUseClientMode(false);
        return s;
    }

    private synchronized SSLContext context(String host) throws IOException {
        SSLContext c = contexts.get(host);
        if (c == null) {
            c = context(host, List.of(host));
            contexts.put(host, c);
        }
        return c;
    }

    /** A certificate named {@code name} for the hosts (the first one its CN), and its context. */
    private SSLContext context(String name, List<String> hosts) throws IOException {
        SSLContext c;
        String ks = "host-" + name + ".p12";
        if (!new File(dir, ks).exists()) {
            keytool("-genkeypair", "-keystore", ks, "-alias", "host", "-dname", "CN=" + hosts.get(0),
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650");
            keytool("-certreq", "-keystore", ks, "-alias", "host", "-file", name + ".csr");
            keytool("-gencert", "-keystore", "ca.p12", "-alias", "ca", "-infile", name + ".csr", "-outfile", name + ".pem",
                    "-rfc", "-validity", "3650", "-ext", "SAN=dns:" + String.join(",dns:", hosts));
            keytool("-importcert", "-noprompt", "-keystore", ks, "-alias", "ca", "-file", "ca.pem");
            keytool("-importcert", "-keystore", ks, "-alias", "host", "-file", name + ".pem");
        }
        try (FileInputStream in = new FileInputStream(new File(dir, ks))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASS.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASS.toCharArray());
            c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
        } catch (Exception e) {
            throw new IOException(e);
        }
        return c;
    }

    private void keytool(String... args) throws IOException {
        String[] cmd = new String[args.length + 5];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        cmd[args.length + 1] = "-storepass";
        cmd[args.length + 2] = PASS;
        cmd[args.length + 3] = "-storetype";
        cmd[args.length + 4] = "PKCS12";
        try {
            Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) {
                throw new IOException("keytool " + Arrays.toString(args) + ": " + out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
