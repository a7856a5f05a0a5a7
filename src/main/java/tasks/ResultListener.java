package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the device's location, as the success of a location task.
 */
public interface ResultListener extends OnSuccessListener<Object> {
    void onLocationReceived(Object location);

    @Override
    default void onSuccess(Object result) {
        // Implementers override onLocationReceived only; the task result is passed on unchanged.
        onLocationReceived(result);
    }
}
