/*
 * Memberless annotation kept at runtime, used here to mark the application Context.
 */
package com.cyvenix.core.di.context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
