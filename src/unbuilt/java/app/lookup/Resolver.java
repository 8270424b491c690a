/*
 * Maps an app id string to an AdClickListener through its single resolve method.
 */
package app.lookup;

public interface Resolver {
  AdClickListener resolve(String appId);
}
