package app.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The start: runs MainActivity on the script file named by -Dscript (README), one action a line,
 * and prints every reply the Dart side gets and every call the app sends to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Host host = null;
        for (String raw : Files.readAllLines(Path.of(System.getProperty("script")))) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("launch ")) {
                if (host == null) {
                    host = new Host(line.substring(7).trim(), System.out);
                } else {
                    System.out.println("launch: the activity is already running");
                }
                continue;
            }
            if (host == null) {
                host = new Host(null, System.out);
            }
            try {
                host.run(line);
            } catch (Exception e) {
                System.out.println("error " + e);
            }
        }
    }
}
