/*
 * Holds one static int resource id; the private constructor prevents instances.
 */
package coil.base;

public final class R$id {
  public static int coil_request_manager = 0x7f0a00ec;

  private R$id() {
  }
}
