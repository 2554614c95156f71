/*
 * Drives the session channel through Host the way Dart would. A written value reads back. A
 * session-v1- file under the no-backup directory with one bit of its last byte flipped reads as
 * null and is deleted. Clearing one key leaves another key's value in place. An empty key, or a
 * write without a value, answers with the SESSION_STORAGE error.
 */
package app.norrira.norrira_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.start.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {
    /**
     * Insists that the channel answered success, so a key that is missing or damaged shows as a
     * null value rather than as an error.
     */
    private static Object read(Host host, String key) {
        Host.Reply r = host.call("norrira/session", "read", Map.of("key", key));
        assertEquals("success", r.kind);
        return r.value;
    }

    @Test
    public void writeReadClearAndErrors() throws Exception {
        Host host = new Host();
        assertEquals("success", host.call("norrira/session", "write", Map.of("key", "token", "value", "abc")).kind);
        assertEquals("abc", read(host, "token"));

        // A damaged file reads as null and is removed.
        File[] files = host.activity.getNoBackupFilesDir().listFiles((d, n) -> n.startsWith("session-v1-"));
        // Only token has been written so far, so exactly one session file must exist before it is
        // tampered with.
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        // Flipping the lowest bit of the last byte damages the content but keeps the file length.
        bytes[bytes.length - 1] ^= 1;
        Files.write(files[0].toPath(), bytes);
        assertNull(read(host, "token"));
        assertFalse(files[0].exists());

        // These are the same writes as script lines, so the arguments pass through run's JSON
        // parsing before they reach the channel.
        host.run("call norrira/session write {\"key\":\"token\",\"value\":\"abc\"}");
        host.run("call norrira/session write {\"key\":\"other\",\"value\":\"xyz\"}");
        assertEquals("abc", read(host, "token"));
        assertEquals("xyz", read(host, "other"));
        Host.Reply cleared = host.call("norrira/session", "clear", Map.of("key", "token"));
        assertEquals("success", cleared.kind);
        assertNull(cleared.value);
        assertNull(read(host, "token"));
        assertEquals("xyz", read(host, "other"));
        assertNull(read(host, "unknown"));

        Host.Reply empty = host.call("norrira/session", "read", Map.of("key", ""));
        assertEquals("error", empty.kind);
        assertEquals("SESSION_STORAGE", empty.code);
        Host.Reply noValue = host.call("norrira/session", "write", Map.of("key", "token"));
        assertEquals("error", noValue.kind);
        assertEquals("SESSION_STORAGE", noValue.code);
    }
}
