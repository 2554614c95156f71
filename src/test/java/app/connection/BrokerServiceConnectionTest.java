/*
 * Tests how a service connection passes a binder to a client and reports connect, disconnect and
 * null-binder events as messages on the client's main-looper handler. The handler records each
 * message as "what,arg1,arg2" and keeps the last message object, so assertions can read what was
 * posted once the looper is idled.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrokerServiceConnectionTest {
    private final List<String> messages = new ArrayList<>();
    private Object lastObject;
    private final BaseGmsClient client = new BaseGmsClient(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what + "," + msg.arg1 + "," + msg.arg2);
            lastObject = msg.obj;
        }
    });
    /**
     * The connection's id 42 comes back as arg1 of connect and disconnect messages.
     */
    private final BrokerServiceConnection connection = new BrokerServiceConnection(client, 42);

    /**
     * Messages are posted rather than delivered at once, so the main looper is idled before they
     * are read.
     */
    private List<String> posted() {
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    @Test
    public void connectStoresTheBrokerAndDisconnectClearsIt() {
        Binder remote = new Binder();
        // A binder with no local interface is wrapped, the broker's asBinder returns it, and
        // message 7 carries a TokenDecoder tied to the client.
        connection.onServiceConnected(null, remote);
        assertSame(remote, client.serviceBroker.asBinder());
        assertEquals(List.of("7,42,-1"), posted());
        assertSame(client, ((TokenDecoder) lastObject).client);

        // A binder with a local interface attached under the descriptor is used as the broker
        // itself.
        Binder local = new Binder();
        SingleText broker = new SingleText(local);
        local.attachInterface(broker, SingleText.DESCRIPTOR);
        connection.onServiceConnected(null, local);
        assertSame(broker, client.serviceBroker);

        connection.onServiceDisconnected(null);
        assertNull(client.serviceBroker);
        assertEquals(List.of("7,42,-1", "7,42,-1", "6,42,1"), posted());
    }

    @Test
    public void aNullBinderPostsFourOrInStateThreeFive() {
        // A null binder posts message 4 in state 2 and message 5 in state 3, each with the attempt
        // count 9 as arg1 and 16 as arg2; only state 3 sets nullBinderInStateThree.
        client.connectionAttempts.set(9);
        client.connectionState = 2;
        connection.onServiceConnected(null, null);
        assertFalse(client.nullBinderInStateThree);
        client.connectionState = 3;
        connection.onServiceConnected(null, null);
        assertTrue(client.nullBinderInStateThree);
        assertNull(client.serviceBroker);
        assertEquals(List.of("4,9,16", "5,9,16"), posted());
    }
}
