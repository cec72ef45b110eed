/*
 * Keeps one Server per port in a map, creating it on the first transform or filter call for that
 * port and announcing each creation through send. A Server opens a socket from the shared default
 * factory when given "start", then runs its own thread that accepts connections one after another.
 * It keeps only the newest socket for provide and sends an event for each one. A "stop" command
 * closes the socket, which ends that thread. The constructor hooks stopAllServers onto
 * System2.finalTasks, so when those listeners fire, every running server is stopped.
 */
package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ServerSocketFactory;

public class AppServerManager extends DefaultSupport implements Transform, Filter, Provide, Retrieve {
    private ServerSocketFactory factory;
    /**
     * Maps each port to its Server; entries are only ever added, and getMap and provide return
     * this same map object.
     */
    private HashMap map = new HashMap();
    /**
     * Port of the most recently created Server, or null until the first one exists; callers read
     * it through retrieve("lastPort").
     */
    private Integer lastPort;

    public HashMap getMap() {
        return this.map;
    }

    public AppServerManager() {
        this.factory = ServerSocketFactory.getDefault();
        System2.finalTasks.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                stopAllServers();
            }
        });
    }

    /**
     * Lazy lookup: the first call for port 8080 builds Server(8080) and fires the creation event,
     * and later calls return that same instance whether or not it has been started.
     */
    private Server server(Integer port) {
        if (!this.map.containsKey(port)) {
            this.createServer(port);
        }
        return (Server) this.map.get(port);
    }

    private void createServer(Integer port) {
        this.map.put(port, new Server(port));
        // Set before send so a listener reacting to "createServer(Integer)" can read the new port
        // through retrieve.
        this.lastPort = port;
        this.send(this, "createServer(Integer)");
    }

    @Override
    public Object transform(Object port) throws Exception {
        return this.server((Integer) port);
    }

    @Override
    public boolean filter(Object port) throws Exception {
        return this.server((Integer) port).isRunning();
    }

    @Override
    public Object provide() throws Exception {
        return this.map;
    }

    @Override
    public Object retrieve(String s) throws Exception {
        if (s.equals("lastPort")) {
            return this.lastPort;
        } else if (s.equals("keys")) {
            return new String[]{"lastPort"};
        } else {
            throw new Exception("Unknown key: " + s);
        }
    }

    /**
     * Only started servers are closed; the rest are skipped by stopServer.
     */
    private void stopAllServers() {
        Iterator i = this.map.keySet().iterator();
        while (i.hasNext()) {
            Integer port = (Integer) i.next();
            Server server = (Server) this.map.get(port);
            server.stopServer();
        }
    }

    private class Server extends DefaultSupport implements Provide, Give, Retrieve, Runnable {
        private Integer port;
        private ServerSocket serverSocket;
        private Socket lastSocket;
        /**
         * Volatile because startServer sets it on the caller's thread while run clears it on the
         * accept thread.
         */
        private volatile boolean running;

        public Server(Integer port) {
            this.port = port;
            this.running = false;
        }

        public boolean isRunning() {
            return this.running;
        }

        @Override
        public Object provide() throws Exception {
            return this.lastSocket;
        }

        @Override
        public void give(Object c) throws Exception {
            String command = (String) c;
            if (command.equals("start")) {
                startServer();
            }
            if (command.equals("stop")) {
                stopServer();
            }
        }

        @Override
        public Object retrieve(String s) throws Exception {
            if (s.equals("port")) {
                return this.port;
            } else if (s.equals("keys")) {
                return new String[]{"port"};
            } else {
                throw new Exception("Unknown key: " + s);
            }
        }

        @Override
        public void run() {
            while (!this.serverSocket.isClosed()) {
                this.waitingForNextConnection();
            }
            this.running = false;
        }

        public void startServer() {
            try {
                // A second start while running keeps the existing socket and thread.
                if (this.running) {
                    return;
                }
                // If opening the socket throws, for example because the port is taken, running
                // stays false, no thread starts and serverFailed reports it.
                this.serverSocket = AppServerManager.this.factory.createServerSocket(this.port);
                // Set before the thread starts, so a stop right after this start closes the socket.
                this.running = true;
                new Thread(this).start();
                this.serverStarted();
            } catch (Exception e) {
                serverFailed();
            }
        }

        /**
         * Only closes the socket; running drops later on the accept thread, so isRunning can still
         * be true briefly. The early return skips serverStopped, but a close that throws is logged
         * and still reported as stopped.
         */
        public void stopServer() {
            try {
                if (!this.running) {
                    return;
                }
                this.serverSocket.close();
            } catch (Exception e) {
                System2.printError(this, "stopServer", e);
            }
            this.serverStopped();
        }

        private void waitingForNextConnection() {
            try {
                // Blocks until a client connects; lastSocket is replaced before newSocket fires so
                // listeners can fetch it with provide.
                this.lastSocket = this.serverSocket.accept();
                this.newSocket();
            } catch (SocketException e) {
                // only used to stop the waitingForNextConnection() thread
            } catch (IOException e) {
                // Other I/O errors are logged, and the loop tries again while the socket stays
                // open.
                System2.printError(this, "waitingForNextConnection()", e);
            }
        }

        private void serverStarted() {
            System2.printMessage(this, "serverStarted()", "server started on port " + this.port);
            send(this, "serverStarted()");
        }

        private void serverStopped() {
            System2.printMessage(this, "serverStarted()", "server stopped on port " + this.port);
            send(this, "serverStopped()");
        }

        private void serverFailed() {
            System2.printMessage(this, "serverStarted()", "server failed on port " + this.port);
            send(this, "serverFailed()");
        }

        private void newSocket() {
            System2.printMessage(this, "newSocket()", "new socket accepted on port " + this.port + ": " + this.lastSocket.getInetAddress().getHostAddress());
            send(this, "newSocket()");
        }

    }

}
