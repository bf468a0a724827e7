package app.support.internal;

/** Internal constants. */
public final class Constants {

  /**
   * The constructor is private so the class cannot be instantiated. It has no members.
   */
  private Constants() {
    // Static class
  }
}
