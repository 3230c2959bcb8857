package com.ck.sdk;

/** Stand-in for the channel SDK's init result, which the game reads nothing from. */
public class InitResult {
}
