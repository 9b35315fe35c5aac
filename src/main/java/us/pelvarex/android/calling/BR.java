/*
 * Constant integer ids, one per bindable property name, numbered from zero with _all first and the
 * rest alphabetical.
 */
package us.pelvarex.android.calling;

public class BR {
  public static final int _all = 0;

  public static final int email = 1;

  public static final int name = 2;

  public static final int orgList = 3;

  public static final int password = 4;

  public static final int productList = 5;

  public static final int text = 6;

  public static final int userdata = 7;
}
