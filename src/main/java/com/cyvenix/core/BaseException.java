/*
 * Checked exception type adding nothing beyond what Exception provides.
 */
package com.cyvenix.core;

public class BaseException extends Exception {
}
