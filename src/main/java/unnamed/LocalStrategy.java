/*
 * Runs the blocking check inside this process against an ordered list of clients. insertClient
 * keeps the list sorted by descending service state, and dispatch asks clients in that order until
 * one answers 2 or 3. A client that answers -1 is removed on the spot. One shared instance exists
 * until release cancels its clients and clears it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

class LocalStrategy implements BlockStrategy {
    private static final String TAG = LocalStrategy.class.getSimpleName();

    private Context context = null;
    private ArrayList clients = null;
    private StrategyListener listener = null;
    private static LocalStrategy instance = null;

    /**
     * Only claimHandler sets this, and nothing here clears it, so only the first claim on an
     * instance succeeds.
     */
    private boolean handlerClaimed = false;

    /**
     * Creates the shared instance lazily. After release clears it, the next call builds a new
     * instance with no clients.
     */
    public static LocalStrategy getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStrategy(context);
        }

        return instance;
    }

    private LocalStrategy(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setListener(StrategyListener listener) {
        this.listener = listener;
    }

    @Override
    public void addClient(BlockClient client) {
        insertClient(client);
    }

    @Override
    public int dispatch(Intent intent) {
        Log.d(TAG, context.getPackageName() + " - handlerMsgReceived.");

        // Stays 1 when there are no clients. Otherwise it holds the latest answer, so if the last
        // client asked answers -1, the result is -1.
        int ret = 1;
        int errorCount = 0;

        synchronized (this) {
            if (clients != null && !clients.isEmpty()) {
                Iterator i = clients.iterator();
                BlockServiceApi client;
                while ((i.hasNext())) {
                    client = (BlockServiceApi) i.next();
                    // The flag is rewritten before each client is asked. It is true only when that
                    // client is running and not handover ready.
                    IntentUtils.setLocalFlag(intent, !client.isHandoverReady() && client.isRunning());

                    // After a client answers 2, the remaining clients only get reportMessage. For
                    // example, if the first two answer 1 and then 2, the third is only reported to
                    // and the result is 2.
                    if (ret != 2) {
                        ret = client.checkIntent(intent);
                        switch (ret) {
                        case -1:
                            // Removes the client through the iterator, so the loop goes on with
                            // the next one.
                            errorCount = removeFailed(errorCount, i);

                            break;
                        case 2:
                            if (ret == 2) {
                                Log.d(TAG, context.getPackageName() + " - message handled by client : " + client);
                            }
                            break;
                        case 3:

                            // Blocking ends dispatch at once with 3 after every other client is
                            // told. notifyOtherClients takes this same lock again, which Java
                            // allows for the thread that already holds it.
                            Log.d(TAG, context.getPackageName() + " - message blocked by client : " + client);

                            // notify handling clients
                            notifyOtherClients(intent, client);
                            return 3;
                        default:
                            break;
                        }
                    } else {
                        if (client.reportMessage(intent) == -1) {
                            errorCount = removeFailed(errorCount, i);
                        }
                    }
                }
            }
        }

        if (errorCount > 0) {
            Log.d(TAG, context.getPackageName() + " - notifyClientHandleMessage() errorCount =  "
                    + errorCount);
        }

        return ret;
    }

    /**
     * Removes the current element and returns the count plus one. Callers use the count only for
     * logging.
     */
    private int removeFailed(int errorCount, Iterator i) {
        Log.d(TAG, "resolveError clients = " + i);
        i.remove();
        errorCount++;
        return errorCount;
    }

    /**
     * Sends the intent through reportMessage to every client except the one that blocked it, and
     * drops clients that answer -1.
     */
    private void notifyOtherClients(Intent message, BlockServiceApi handlingService) {
        int errorCount = 0;
        synchronized (this) {
            if ((clients != null) && (clients.size() > 0)) {
                // 每一项都通知一下
                BlockServiceApi client;
                for (Iterator i = clients.iterator(); i.hasNext();) {
                    client = (BlockServiceApi) i.next();

                    if (client != handlingService) {
                        if (client.reportMessage(message) == -1) {
                            errorCount = removeFailed(errorCount, i);
                        }
                    }
                }
            }
        }

        if (errorCount > 0) {
            Log.d(TAG, context.getPackageName() + " - notifyClientMsgBlocked() errorCount =  " + errorCount);
        }
    }

    @Override
    public ArrayList getClients() {
        // Returns the live list, not a copy. It is null until the first client is added.
        return this.clients;
    }

    void insertClient(BlockServiceApi client) {
        synchronized (this) {
            if (clients == null) {
                clients = new ArrayList();
            }

            Log.d(TAG, context.getPackageName() + ": " + client);

            // Finds the first position whose client has a lower state, or has the same state and
            // is handover ready while the new client is not. With states 5, 3, 1, a new state-3
            // client goes to index 2, or to index 1 if the new client is not handover ready and
            // the existing state-3 one is.
            int i = 0;
            for (BlockServiceApi srv : (ArrayList<BlockServiceApi>) clients) {
                int state = srv.getServiceState();
                int currentState = client.getServiceState();
                if ((state < currentState) || ((state == currentState) && (!client.isHandoverReady()) && (srv.isHandoverReady())))
                    break;
                i++;
            }

            clients.add(i, client);
        }
    }

    /**
     * Removes the first client whose package equals the name and stops there. Clients with a null
     * package that come before it are removed as well. A null list or an empty name does nothing.
     */
    void removeClient(String packageName) {
        synchronized (this) {
            if ((clients == null) || (TextUtils.isEmpty(packageName))) {
                return;
            }

            BlockServiceApi m;
            for (Iterator i = clients.iterator(); i.hasNext();) {
                m = (BlockServiceApi) i.next();
                String clientPackage = m.getServicePackageName();
                if (clientPackage == null) {
                    i.remove();
                } else if (packageName.equals(clientPackage)) {
                    i.remove();
                    break;
                }
            }

            return;
        }
    }

    /**
     * Locks on the application context rather than on this. The first caller gets true and every
     * later caller gets false.
     */
    boolean claimHandler() {
        synchronized (context) {
            if (handlerClaimed) {
                Log.d(TAG, context.getPackageName() + " - 申请handlerover，不确认");
                return false;
            } else {
                handlerClaimed = true;
            }
        }

        Log.d(TAG, context.getPackageName() + " - 申请handlerover，确认");

        return true;
    }

    /**
     * Reports a type 3 state carrying the package name to the listener, if one is set.
     */
    void reportBlockedPackage(String packageName) {
        if (listener != null) {
            listener.onStrategyChange(new StrategyState(3, packageName));
        }
    }

    /**
     * Cancels every client but leaves the list itself in place, then clears the shared instance so
     * that getInstance builds a new one.
     */
    public void release() {
        synchronized (this) {
            if ((clients != null) && (clients.size() > 0)) {
                // 每一项都通知一下
                BlockServiceApi m;
                for (Iterator i = clients.iterator(); i.hasNext();) {
                    m = (BlockServiceApi) i.next();
                    m.cancelService();
                }
            }
        }

        Log.d(TAG, context.getPackageName() + " - finish");
        instance = null;
    }
}
