/*
 * Runnable that connects the target when action is 0 and disconnects it for any other value.
 */
package gatt;

import app.codec.GattTarget;

public final class RunnableTask implements Runnable {

    public final int action;
    public final GattTarget target;

    public RunnableTask(GattTarget target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
        case 0:
            target.connect();
            break;

        default:
            target.disconnect();
            break;
        }
    }

}
