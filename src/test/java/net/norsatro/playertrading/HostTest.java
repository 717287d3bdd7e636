package net.norsatro.playertrading;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import host.Host;
import net.minecraftforge.common.config.ConfigManager;

/** Starts the mod in the host with a config folder of its own, and runs input lines as the start does. */
public abstract class HostTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Host host;

    @Before
    public void start() throws Exception {
        // Each test gets an empty folder of its own, so a config file written by one test never
        // reaches the next.
        ConfigManager.dir = folder.getRoot();
        host = new Host(new PrintStream(output, true, "UTF-8"));
    }

    @After
    public void defaults() {
        // MyConfig fields are static and outlive a test; these restore the values the other tests
        // assume.
        MyConfig.tradeWidth = 4;
        MyConfig.tradeHeight = 4;
        MyConfig.tradeDist = -1;
        MyConfig.preventDimension = false;
    }

    /** The lines printed while these input lines ran. */
    String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines)
            host.handle(line);
        return output.toString("UTF-8");
    }
}
