package com.assaabloy.seos.access.commands;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: the result of a command (named as a type only in this project).
 */
public class CommandResult<T> {
}
