package com.assaabloy.seos.access;

import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: a session with a Seos credential, written from its callers in this project.
 */
public interface Session {
    <T> CommandResult<T> execute(Command<T> command);

    void close();

    boolean isOpen();

    void reSelect(SessionParameters sessionParameters);

    SelectionResult selectionResult();
}
