// Stands in for the app's API server together with ApiServer: the public port, relaying each connection to its HTTP server.
package apistub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * The JDK server reads a request target that starts with "//" (the app opens `base + "/?page=..."`) as an empty
 * authority and answers 404 before any handler runs, so the public port relays the bytes and collapses those leading
 * slashes in each request line.
 */
class Front {
    private final ServerSocket socket;

    Front(int port, int target) throws IOException {
        InetAddress host = InetAddress.getByName("127.0.0.1");
        socket = new ServerSocket(port, 50, host);
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept(), server = new Socket(host, target);
                    daemon(() -> pipe(client, server, true));
                    daemon(() -> pipe(server, client, false));
                } catch (IOException e) {
                    // closed, or the HTTP server has stopped
                }
            }
        });
    }

    int port() { return socket.getLocalPort(); }

    void close() throws IOException { socket.close(); }

    /** Copies one direction; requests get their "METHOD //path" lines collapsed to "METHOD /path". */
    private static void pipe(Socket from, Socket to, boolean requests) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                if (requests) out.write(new String(buf, 0, n, ISO_8859_1).replaceAll("(?m)^([A-Z]+ )/{2,}", "$1/").getBytes(ISO_8859_1));
                else out.write(buf, 0, n);
                out.flush();
            }
            if (requests) {
                to.shutdownOutput();
                return;
            }
        } catch (IOException e) {
            // a side went away; both are closed below
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "apistub-front");
        t.setDaemon(true);
        t.start();
    }
}
