package com.selvavik.testing;

import org.junit.rules.ExternalResource;

/**
 * Sends every request of the app's start to this machine, where nothing answers. HBApplication
 * takes its server host from the system property "hb.server.host" as it starts, which is before
 * any {@code @Before}, so this is a {@code @ClassRule}:
 * <pre>
 * &#64;ClassRule
 * public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();
 * </pre>
 * The property stays set after the class, unless the rule is made with
 * {@link #clearedAfterTheClass()}.
 */
public class ServerOnThisMachineRule extends ExternalResource {
    private final boolean clearedAfterTheClass;

    public ServerOnThisMachineRule() {
        this(false);
    }

    private ServerOnThisMachineRule(boolean clearedAfterTheClass) {
        this.clearedAfterTheClass = clearedAfterTheClass;
    }

    /** The same, but the property is cleared once the class has run. */
    public static ServerOnThisMachineRule clearedAfterTheClass() {
        return new ServerOnThisMachineRule(true);
    }

    @Override
    protected void before() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Override
    protected void after() {
        if (clearedAfterTheClass) {
            System.clearProperty("hb.server.host");
        }
    }
}
