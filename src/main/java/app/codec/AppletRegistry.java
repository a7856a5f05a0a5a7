/*
 * Process-wide singleton that owns one jCardSim simulator and its runtime, and installs each
 * AbstractCipherStream behind a Hosted applet. register hands the applet to Hosted.install through
 * the static pending field, under a lock on Hosted.class, and install records the host and
 * registers it with the runtime. Commands then reach the applet through exchange, exchangeDirect
 * or select, and Hosted forwards process, select, deselect and shareable lookups to it.
 * clearSessions empties every map and resets the runtime together.
 */
package app.codec;

import com.licel.jcardsim.base.Simulator;
import com.licel.jcardsim.base.SimulatorRuntime;
import com.licel.jcardsim.utils.AIDUtil;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

import javacard.framework.AID;
import javacard.framework.APDU;
import javacard.framework.Applet;
import javacard.framework.Shareable;

import session.ServiceSession;

/**
 * The applet runtime behind ApduChannelImpl: jCardSim's simulator, in which every
 * AbstractCipherStream is installed through a {@link Hosted} applet, plus the sessions registered
 * per AID and the AID an install runs under.
 */
public final class AppletRegistry {
    private static final AppletRegistry INSTANCE = new AppletRegistry();

    private final SimulatorRuntime runtime = new SimulatorRuntime();
    private final Simulator simulator = new Simulator(runtime);
    /**
     * Keyed with AIDUtil's comparator, so two AID objects holding the same bytes find the same
     * entry.
     */
    private final Map<AID, ServiceSession> sessions = new TreeMap<>(AIDUtil.comparator());
    /**
     * Identity map: each applet object maps to its own host, whatever its equals method says.
     */
    private final Map<AbstractCipherStream, Hosted> hosted = new IdentityHashMap<>();
    private final Map<AID, AbstractCipherStream> applets = new TreeMap<>(AIDUtil.comparator());
    private AID selectedAid;

    private AppletRegistry() {
    }

    public static AppletRegistry getInstance() {
        return INSTANCE;
    }

    public AID getSelectedAid() {
        return selectedAid;
    }

    public void setSelectedAid(AID aid) {
        selectedAid = aid;
    }

    public ServiceSession findSession(AID aid) {
        return sessions.get(aid);
    }

    public void addSession(AID aid, ServiceSession session) {
        sessions.put(aid, session);
    }

    public AbstractCipherStream findApplet(AID aid) {
        return applets.get(aid);
    }

    /**
     * Resets the simulator only; the maps here keep their entries.
     */
    public void resetState() {
        simulator.reset();
    }

    public void clearSessions() {
        sessions.clear();
        applets.clear();
        hosted.clear();
        // The runtime reset follows the map clears, so no entry survives for an applet the runtime
        // no longer holds.
        simulator.resetRuntime();
    }

    /** Installs the applet in the simulator under the given AID. */
    void register(AbstractCipherStream applet, AID aid) {
        if (aid == null) {
            StatusException.raise(StatusException.ILLEGAL_AID);
        }
        // The lock keeps concurrent installs from overwriting pending before Hosted.install reads
        // it. Clearing it in finally leaves no stale applet for a later install, even when
        // installApplet throws, and in that case the applet is also not recorded below.
        synchronized (Hosted.class) {
            Hosted.pending = applet;
            try {
                simulator.installApplet(aid, Hosted.class);
            } finally {
                Hosted.pending = null;
            }
        }
        applets.put(aid, applet);
    }

    boolean isSelecting(AbstractCipherStream applet) {
        Hosted host = hosted.get(applet);
        // False for an applet that was never installed here.
        return host != null && runtime.isAppletSelecting(host);
    }

    public static ApduResponse exchange(ApduCommand command) {
        return new ApduResponse(INSTANCE.simulator.transmitCommand(command.getBytes()));
    }

    public static ApduResponse exchangeDirect(ApduCommand command) {
        // Goes to the runtime directly, bypassing the Simulator wrapper that exchange uses.
        return new ApduResponse(INSTANCE.runtime.transmitCommand(command.getBytes()));
    }

    public static ApduResponse select(AID aid) {
        return new ApduResponse(INSTANCE.simulator.selectAppletWithResult(aid));
    }

    public static AID load(byte[] data, short offset, byte length) {
        return INSTANCE.runtime.lookupAID(data, offset, length);
    }

    public static void useProtocol(byte protocol) {
        INSTANCE.runtime.changeProtocol(protocol);
    }

    /** The applet jCardSim runs for one AbstractCipherStream. */
    public static final class Hosted extends Applet {
        static AbstractCipherStream pending;
        private final AbstractCipherStream applet;

        private Hosted(AbstractCipherStream applet) {
            this.applet = applet;
        }

        public static void install(byte[] data, short offset, byte length) {
            // Reads the applet that register placed in pending; jCardSim calls this during
            // installApplet, so it only runs while that lock is held.
            Hosted host = new Hosted(pending);
            INSTANCE.hosted.put(host.applet, host);
            host.register();
        }

        @Override
        public void process(APDU apdu) {
            applet.processBlock(apdu);
        }

        @Override
        public boolean select() {
            return applet.select();
        }

        @Override
        public void deselect() {
            applet.deselect();
        }

        @Override
        public Shareable getShareableInterfaceObject(AID clientAid, byte parameter) {
            return applet.getShareableInterfaceObject(clientAid, parameter);
        }
    }
}
