package com.velravik.sdk.netport;

import com.velravik.sdk.Velravik;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

/**
 * Finds another port of a platform host when the usual one does not answer: it tries the Velravik
 * builder's ports in turn and takes the first that accepts a connection. A port found is kept per
 * network and host and tried first next time.
 */
public class NetPortManager {
    private static final NetPortManager sInstance = new NetPortManager();
    private static final int CONNECT_TIMEOUT = 3000;

    private final Map<String, Integer> mFound = new ConcurrentHashMap<>();

    public static NetPortManager get() {
        return sInstance;
    }

    public Task newTask(Request request, String netId) {
        return new Task(request, netId);
    }

    public class Task {
        private final Request mRequest;
        private final String mKey;

        Task(Request request, String netId) {
            mRequest = request;
            mKey = netId + "/" + request.url().host();
        }

        /**
         * The port to retry on, or -1 when none answers. Blocks while it tries.
         */
        public int syncExecute() {
            Integer known = mFound.get(mKey);
            if (known != null && known != mRequest.url().port() && answers(known)) {
                return known;
            }
            for (int port : Velravik.get().getBuilder().getNetPorts()) {
                if (port != mRequest.url().port() && answers(port)) {
                    mFound.put(mKey, port);
                    return port;
                }
            }
            mFound.remove(mKey);
            return -1;
        }

        private boolean answers(int port) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(mRequest.url().host(), port), CONNECT_TIMEOUT);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
