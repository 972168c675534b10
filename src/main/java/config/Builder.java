/*
 * Declares a builder contract whose one method, reset, returns a Builder.
 */
package config;

public interface Builder {
    Builder reset();
}
