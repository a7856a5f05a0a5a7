/*
 * Turns setup-command outcomes into event objects and passes them to an EventReporter, keeping two
 * counters per instance that both success and error paths update. A CDM result sends no event and
 * only raises cdmCount; the running total then goes out with each later POLL event. AKE events
 * carry a sequence number that counts up across all AKE results.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;

public class SetupReporter {

    private final EventReporter reporter;
    /**
     * Counts CDM results since construction, successes and errors alike, and is never reset.
     */
    private int cdmCount;
    private int akeCount;

    public SetupReporter(EventReporter reporter) {
        this.reporter = reporter;
        cdmCount = 0;
        akeCount = 0;
    }

    /**
     * A null code becomes UNKNOWN_ERROR, so error events built through this helper carry a code.
     */
    private InternalErrorCode normalizeCode(InternalErrorCode internalErrorCode) {
        return internalErrorCode != null ? internalErrorCode : InternalErrorCode.UNKNOWN_ERROR;
    }

    public void reportInternalError(int statusCode, InternalErrorCode internalErrorCode) {
        reporter.report(new ProtocolErrorEvent(statusCode, normalizeCode(internalErrorCode)));
    }

    public void reportApiError(ApiException apiException, int originalHandle) {
        reporter.report(new ApiErrorDetails(apiException, Integer.valueOf(originalHandle)));
    }

    public void reportCommandError(SetupCommand command, InternalErrorCode internalErrorCode, int originalHandle) {
        InternalErrorCode actualCode = normalizeCode(internalErrorCode);
        // A type with no case here reports nothing, and a null command throws
        // NullPointerException.
        switch (command.getCommandType()) {
            case PERSONALIZE:
                reporter.report(new PersonalizeEvent(originalHandle, actualCode));
                break;
            case CDM:
                // only counted; the count goes out with POLL
                cdmCount++;
                break;
            case POLL:
                reporter.report(new CodedErrorDetails(originalHandle, actualCode, cdmCount));
                break;
            case AKE:
                // Pre-increment, so the first AKE result reports 1. For example, CDM, CDM, then
                // POLL gives a POLL event carrying 2.
                reporter.report(new InternalEventError(originalHandle, ++akeCount, actualCode));
                break;
        }
    }

    /**
     * Unlike reportInternalError, this event carries only the status code, with no internal code.
     */
    public void reportProtocol(int statusCode) {
        reporter.report(new ProtocolErrorEvent(statusCode));
    }

    public void reportText(String s) {
        reporter.reportText(s);
    }

    public void reportSuccess() {
        reporter.report(new SuccessMessage());
    }

    public void reportCommandSuccess(SetupCommand command, int originalHandle) {
        switch (command.getCommandType()) {
            case PERSONALIZE:
                reporter.report(new PersonalizeEvent(originalHandle));
                break;
            case CDM:
                // only counted; the count goes out with POLL
                cdmCount++;
                break;
            case POLL:
                // Same counter as the error path, so CDM errors and successes are added together
                // in this count.
                reporter.report(new CodedErrorDetails(originalHandle, cdmCount));
                break;
            case AKE:
                reporter.report(new InternalEventError(originalHandle, ++akeCount));
                break;
        }
    }
}
