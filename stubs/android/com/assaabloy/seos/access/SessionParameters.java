package com.assaabloy.seos.access;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: the parameters of a session (named as a type only in this project).
 */
public class SessionParameters {
}
