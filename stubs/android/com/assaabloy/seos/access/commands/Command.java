package com.assaabloy.seos.access.commands;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: a command run in a session (named as a type only in this project).
 */
public interface Command<T> {
}
