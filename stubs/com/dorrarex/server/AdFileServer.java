// Stand-in for the Dorrarex ad network's file server (not rebuilt): a small HTTP server on 127.0.0.1,
// on a free port, serving the files of one folder with GET and honouring "Range: bytes=N-".
// Each request is printed; close() stops it, and its threads are daemons, so it ends with the JVM.
package com.dorrarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdFileServer implements AutoCloseable {
    private final File folder;
    private final HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AdFileServer");
        t.setDaemon(true);
        return t;
    });

    public AdFileServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(threads);
        server.start();
    }

    /** The URL of a file in the served folder. */
    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean ranged = range != null && range.matches("bytes=\\d+-");
        long from = ranged ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
        int status = !file.isFile() ? 404 : from > 0 && from >= file.length() ? 416 : ranged ? 206 : 200;
        System.out.println("AdFileServer: GET " + exchange.getRequestURI() + (range != null ? " Range " + range : "") + " -> " + status);
        try (OutputStream out = exchange.getResponseBody()) {
            if (status >= 400) {
                byte[] body = ("HTTP " + status + " " + exchange.getRequestURI().getPath()).getBytes("UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                out.write(body);
                return;
            }
            if (status == 206) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
            }
            long length = file.length() - from;
            exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(from);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
        threads.shutdownNow();
    }
}
