package app.codec;

import com.licel.jcardsim.base.SimulatorSystem;

import javacard.framework.AID;
import javacard.framework.JCSystem;
import javacard.framework.Shareable;

/**
 * The runtime under ChannelUtils (the JCSystem copy) and AbstractCipherStream (the Applet copy):
 * jCardSim's JCSystem and simulator runtime, with applets hosted by AppletRegistry.
 */
public final class CipherApi {
    private CipherApi() {
    }

    /**
     * kind must be JCSystem's CLEAR_ON_RESET or CLEAR_ON_DESELECT; JCSystem rejects other values.
     */
    public static short[] allocateShortArray(short length, byte kind) {
        return JCSystem.makeTransientShortArray(length, kind);
    }

    public static Object[] allocateObjectArray(short length, byte kind) {
        return JCSystem.makeTransientObjectArray(length, kind);
    }

    public static boolean[] allocateFlagArray(short length, byte kind) {
        return JCSystem.makeTransientBooleanArray(length, kind);
    }

    public static byte[] allocateByteArray(short length, byte kind) {
        return JCSystem.makeTransientByteArray(length, kind);
    }

    /**
     * JCSystem throws a TransactionException on a nested begin; getTransactionDepth tells whether
     * one is open.
     */
    public static void beginTransaction() {
        JCSystem.beginTransaction();
    }

    /**
     * Rolls back persistent writes made since beginTransaction, and throws if none is open.
     */
    public static void abortTransaction() {
        JCSystem.abortTransaction();
    }

    public static void commitTransaction() {
        JCSystem.commitTransaction();
    }

    public static void requestObjectDeletion() {
        JCSystem.requestObjectDeletion();
    }

    public static byte getTransactionDepth() {
        return JCSystem.getTransactionDepth();
    }

    public static byte getAssignedChannel() {
        return JCSystem.getAssignedChannel();
    }

    public static boolean isObjectDeletionSupported() {
        return JCSystem.isObjectDeletionSupported();
    }

    /**
     * The commit capacity still unused in the current transaction.
     */
    public static short getSequence() {
        return JCSystem.getUnusedCommitCapacity();
    }

    /**
     * The largest commit capacity the runtime offers.
     */
    public static short getDefaultSize() {
        return JCSystem.getMaxCommitCapacity();
    }

    /**
     * The second argument goes to lookupAID as the offset and the third as the length. The result
     * is null when no applet has that AID.
     */
    public static AID wrapBuffer(byte[] src, short length, byte kind) {
        return JCSystem.lookupAID(src, length, kind);
    }

    /**
     * AID of the applet currently running.
     */
    public static AID newBuffer() {
        return JCSystem.getAID();
    }

    /**
     * AID of the applet context active before the current one.
     */
    public static AID createEncoder() {
        return JCSystem.getPreviousContextAID();
    }

    /**
     * These three each report free memory of one type, saturating at 32767 when more is free.
     */
    public static short sizeForLevelNone() {
        return JCSystem.getAvailableMemory(JCSystem.MEMORY_TYPE_PERSISTENT);
    }

    public static short sizeForLevelLow() {
        return JCSystem.getAvailableMemory(JCSystem.MEMORY_TYPE_TRANSIENT_RESET);
    }

    public static short sizeForLevelHigh() {
        return JCSystem.getAvailableMemory(JCSystem.MEMORY_TYPE_TRANSIENT_DESELECT);
    }

    /**
     * Null when the server applet is absent or gives no object; format goes over as its parameter
     * byte.
     */
    public static Shareable convertFormat(AID params, byte format) {
        return JCSystem.getAppletShareableInterfaceObject(params, format);
    }

    /**
     * One of JCSystem's NOT_A_TRANSIENT_OBJECT, CLEAR_ON_RESET or CLEAR_ON_DESELECT.
     */
    public static byte isTransient(Object obj) {
        return JCSystem.isTransient(obj);
    }

    /**
     * Changes the simulator's protocol; this is a jCardSim call, not one of JCSystem.
     */
    public static void setMode(byte mode) {
        SimulatorSystem.instance().changeProtocol(mode);
    }

    public static boolean isAppletActive(AID aid) {
        return JCSystem.isAppletActive(aid);
    }

    /** Registers the applet under the AID being installed. */
    public static void registerApplet(AbstractCipherStream applet) {
        // The registry's selected AID is read at call time, so this must run while that AID is
        // selected.
        AppletRegistry.getInstance().register(applet, AppletRegistry.getInstance().getSelectedAid());
    }

    /** Registers the applet under the AID held in bytes offset..offset+length. */
    public static void registerApplet(AbstractCipherStream applet, byte[] data, short offset, byte length) {
        AppletRegistry.getInstance().register(applet, new AID(data, offset, length));
    }

    /** Whether the applet is being selected by the current command. */
    public static boolean isSelectingApplet(AbstractCipherStream applet) {
        return AppletRegistry.getInstance().isSelecting(applet);
    }

    // The calls that the gatt package's tasks make on the card runtime from their own thread.

    private static final CipherApi INSTANCE = new CipherApi();

    public static CipherApi instance() {
        return INSTANCE;
    }

    /** Opens a transaction. */
    public void open() {
        // open and close make the same JCSystem calls as beginTransaction and commitTransaction,
        // with the same rules.
        JCSystem.beginTransaction();
    }

    /** Commits the open transaction. */
    public void close() {
        JCSystem.commitTransaction();
    }

    /** The AID held in bytes offset..offset+length. */
    public static AID lookupAid(byte[] data, short offset, byte length) {
        return wrapBuffer(data, offset, length);
    }

    /** Switches the transport protocol. */
    public static void changeProtocol(byte protocol) {
        setMode(protocol);
    }

    /**
     * Both key calls hand straight to the handle; nothing is cached here.
     */
    public static Object loadKey(KeyHandle handle) {
        return handle.load();
    }

    public static Object lookupKey(KeyHandle handle) {
        return handle.lookup();
    }

    /** Whether the applet of that AID is active. */
    public boolean queryAid(AID aid) {
        return isAppletActive(aid);
    }

    /** The session hosted under that AID, or null. */
    public static Object getAidValue(AID aid) {
        return AppletRegistry.getInstance().findSession(aid);
    }
}
