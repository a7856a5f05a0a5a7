package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the Seos access library of the mobile-keys SDK: the result of selecting a credential (named as a type only in this project).
 */
public class SelectionResult {
}
