package app.codec;

import callbacks.Callback;

import results.CallbackResult;

public final class SetupTask implements Runnable {
    public final ScanHost host;
    public final Callback callback;

    public SetupTask(ScanHost scanHost, Callback callback) {
        host = scanHost;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (host.getFilter(host).matches(host)) {
            host.clearReceiver(host);
            host.setStarted(host, true);
            host.setCallback(host, callback);
            return;
        }
        host.getSetupSession().getBleController().stopAndUnregisterAll();
        host.clearReceiver(host);
        ScanHost.SetupToken setupToken = host.getSetupSession();
        setupToken.setConnecting(true);
        setupToken.getGatt().destroy();
        setupToken.getBleController().stopAndUnregister();
        setupToken.getScanner().stop();
        setupToken.getCallbacks().clear();
        host.getHandle(host).setListener(null);
        Callback stored = host.getCallback(host);
        if (stored == null || (CallbackResult) stored.invoke() == null) {
            Callback fallback = callback;
            if (fallback != null) {
                CallbackResult result = (CallbackResult) fallback.invoke();
            }
        }
        host.getSetupSession().getBleController().setPaused(false);
    }
}
