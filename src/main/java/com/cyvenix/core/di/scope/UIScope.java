/*
 * Memberless annotation kept at runtime; with no Target, it can mark most declarations.
 */
package com.cyvenix.core.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UIScope {
}
